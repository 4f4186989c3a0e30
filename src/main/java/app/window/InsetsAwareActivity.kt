/*
 * Prepares every subclass for edge-to-edge drawing and forwards system bar insets to onApplyInsets
 * through an InsetsListener on the binding root. It also keeps itself in
 * LifecycleManager.activities between onCreate and onDestroy. As a LifecycleManager listener, only
 * the current top activity counts foreground switches for analytics and may show the shared
 * app-open dialog. Going to the background asks AppOpenAdManager to request an ad. Both the dialog
 * and the RewardAd fragment live in the companion, so every instance shares them.
 */
package app.window

import app.core.AnalyticsLogger
import androidx.core.graphics.Insets
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import ads.internal.NavigationBarHelper
import app.ads.AppOpenAdManager
import app.billing.CastSettings
import app.ui3.OpenAdLandingDialog
import app.ui3.RewardAd

import android.graphics.Color
import android.os.Build
import android.os.Bundle

import androidx.activity.enableEdgeToEdge
import androidx.viewbinding.ViewBinding

import remote.common.ui.BaseBindingActivity
import remote.common.ui.LifecycleManager

/**
 * Base activity that passes the system bar insets to [onApplyInsets] and
 * shows the app-open ad flow when the app moves between foreground and background.
 */
abstract class InsetsAwareActivity<VB : ViewBinding> : BaseBindingActivity<VB>(), LifecycleManager.Listener {

    /**
     * Returns unless this instance is the current activity, so only one registered activity
     * handles each switch.
     */
    final override fun onMoveToForeground() {
        val top = LifecycleManager.currentActivity()
        if (top == null || top != this) return

        AnalyticsLogger.sessionCount++
        if (AnalyticsLogger.sessionCount == 1) {
            AnalyticsLogger.logEvent("first_backstage_switch_foreground", null)
        }

        val count = AnalyticsLogger.sessionCount
        // Caps the bucket label: a count of 3 logs "3", and a count of 6 or more logs ">5".
        val status = if (count <= 5) count.toString() else ">5"
        AnalyticsLogger.logEvent(
            "backstage_switch_foreground",
            bundleOf(Pair("status", status))
        )

        // These checks come after logging, so the switch is counted even when the ad is
        // suppressed.
        if (fragmentProvider.value.isAdded) return
        if (CastSettings.isVip()) return

        // The dialog is a shared instance, and showing a fragment that is already added fails, so
        // it is dismissed first.
        if (openAdLandingDialog.value.isAdded) {
            openAdLandingDialog.value.dismiss()
        }

        val className = localClassName
        if (AppOpenAdManager.canShowAd(className, true)) {
            openAdLandingDialog.value.show(
                supportFragmentManager,
                "OpenAdLandingPage"
            )
        }
    }

    /**
     * Unlike the foreground path, this one also proceeds when there is no current activity; only a
     * different top activity blocks it.
     */
    final override fun onMoveToBackground() {
        if (fragmentProvider.value.isAdded) return
        if (CastSettings.isVip()) return

        val top = LifecycleManager.currentActivity()
        if (top != null && top != this) return

        AppOpenAdManager.requestAd(true, this, null, 12)
    }

    /**
     * Default does nothing; InsetsListener calls it with the system bar insets on each insets
     * pass.
     */
    open fun onApplyInsets(insets: Insets) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()
        if (Build.VERSION.SDK_INT >= 29) {
            NavigationBarHelper.disableContrastEnforcement(window)
        } else {
            @Suppress("DEPRECATION")
            window.navigationBarColor = Color.TRANSPARENT
        }

        val decorView = window.decorView
        val controller = WindowInsetsControllerCompat(window, decorView)
        // Light appearance makes the status and navigation bar icons dark, to suit a light
        // background behind the transparent bars.
        controller.isAppearanceLightStatusBars = true
        controller.isAppearanceLightNavigationBars = true

        ViewCompat.setOnApplyWindowInsetsListener(
            binding.root,
            InsetsListener(this)
        )

        val activities = LifecycleManager.activities
        // The check keeps each instance in the shared list at most once; onDestroy removes it
        // again.
        if (!activities.contains(this)) {
            activities.add(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val activities = LifecycleManager.activities
        if (activities.contains(this)) {
            activities.remove(this)
        }
    }

    companion object {
        /**
         * Created on first access and then reused by every instance of every subclass.
         */
        val openAdLandingDialog: Lazy<OpenAdLandingDialog> =
            lazy { OpenAdLandingDialog() }

        val fragmentProvider: Lazy<RewardAd> =
            lazy { RewardAd() }
    }

}
