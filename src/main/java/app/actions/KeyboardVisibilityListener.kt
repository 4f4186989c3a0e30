/*
 * Switches the address field between editing and idle layouts as the soft keyboard appears and
 * disappears. isInitialized marks editing mode: onKeyboardShown sets it only when the field has
 * focus, and onKeyboardHidden acts only while it is set and then clears it. A hide without a
 * preceding focused show therefore does nothing. Both methods skip a destroyed or finishing
 * activity.
 */
package app.actions

import app.core.AnalyticsLogger
import android.os.Bundle
import android.view.Gravity
import android.view.View
import device.SearchView

class KeyboardVisibilityListener(
    val activity: com.dalvevan.samsung.remote.ui.WebBrowseActivity,
) : SearchView.KeyboardListener {

    override fun onKeyboardHidden(i: Int) {
        val activity = activity
        if (!activity.isDestroyed &&
            !activity.isFinishing &&
            activity.isInitialized
        ) {
            activity.isInitialized = false
            activity.binding.webInputUrl.clearFocus()
            // The check avoids a redundant visibility write.
            if (activity.binding.btnCancel.visibility != View.GONE) {
                activity.binding.btnCancel.visibility = View.GONE
            }
            if (activity.binding.webInputUrl.text.length > 0) {
                // Centered for the idle field, while editing uses start plus vertical center.
                activity.binding.webInputUrl.gravity = Gravity.CENTER
                // With text present the icon becomes 2 only when the WebView can go back;
                // otherwise it keeps its current code.
                if (activity.binding.webWebView.canGoBack()) {
                    activity.updateRightActionIcon(2)
                }
            } else {
                activity.updateRightActionIcon(-1)
            }
        }
    }

    override fun onKeyboardShown() {
        com.dalvevan.samsung.remote.ui.WebBrowseActivity.NONE_CODE
        val activity = activity
        if (!activity.isDestroyed &&
            !activity.isFinishing &&
            activity.binding.webInputUrl.hasFocus()
        ) {
            activity.isInitialized = true
            activity.binding.btnCancel.visibility = View.VISIBLE
            // An empty field keeps its current icon, and text present switches it to code 0.
            if (activity.binding.webInputUrl.text.length > 0) {
                activity.updateRightActionIcon(0)
            }
            activity.binding.webInputUrl.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            // Logged on every show that passes the focus check.
            AnalyticsLogger.logEvent("web_video_input", null as Bundle?)
        }
    }
}
