// Stand-in helper shared by the Google Mobile Ads SDK stand-ins (not served): the placeholder view with the word
// "Ad", the paid value of 0 and the full-screen placeholder that the user closes.
package adsdk

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.TextView

object StandIn {
    /** A load result comes back on the main thread after load returns, as the SDK delivers it. */
    fun later(block: Runnable) = Handler(Looper.getMainLooper()).post(block)

    fun zeroValue() = AdValue(AdValue.PrecisionType.UNKNOWN, "USD", 0L)

    fun placeholder(context: Context) = TextView(context).apply { text = "Ad"; gravity = Gravity.CENTER }

    /** Shows a full-screen "Ad" over the activity; a tap or back closes it, then onClosed runs. */
    fun showFullScreen(activity: Activity, onShown: () -> Unit, onClosed: () -> Unit) {
        val dialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        dialog.setContentView(placeholder(activity).apply { setOnClickListener { dialog.dismiss() } })
        dialog.setOnDismissListener { onClosed() }
        dialog.show()
        onShown()
    }
}
