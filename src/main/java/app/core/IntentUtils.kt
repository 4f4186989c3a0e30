/*
 * Opens an installed app or falls back to its store link, and spins a view by a given angle with a
 * linear animation.
 */
package app.core

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.animation.LinearInterpolator
import util.MarketLauncher

object IntentUtils {

fun launchOrInstall(activity: Context, packageName: String, drainageLink: String) {
  // Any exception from the lookup or the launch is caught, and the store link is opened instead.
  try {
    val intent: Intent? =
      activity.packageManager.getLaunchIntentForPackage(packageName)
    activity.startActivity(intent)
  } catch (e: Exception) {
    e.printStackTrace()
    MarketLauncher.openStoreLink(activity, drainageLink)
  }
}

internal fun rotateView(view: View, duration: Long, angle: Float, animationListener: AnimatorListenerAdapter?) {
  view.animate().apply {
    setDuration(duration)
    rotationBy(angle)
    interpolator = LinearInterpolator()
    // The wrapper forwards only start and end events, so cancel and repeat events never reach the
    // caller's listener. The call replaces any listener already set on the view's animator.
    setListener(object : AnimatorListenerAdapter() {
      override fun onAnimationStart(animation: Animator) {
        animationListener?.onAnimationStart(animation)
      }

      override fun onAnimationEnd(animation: Animator) {
        animationListener?.onAnimationEnd(animation)
      }
    })
  }.start()

}
}
