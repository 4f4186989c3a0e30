/*
 * Mirrors page-load progress from the WebView into the browser screen's controls. Each progress
 * callback shows or hides the progress bar and picks a code for the right-hand action icon. It
 * also resyncs the address field when the field no longer matches the loaded URL. Finally it
 * refreshes the back and forward buttons from the WebView's history.
 */
package app.actions

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView

class BrowserChromeClient(
    val activity: com.dalvevan.samsung.remote.ui.WebBrowseActivity,
) : WebChromeClient() {

    override fun onProgressChanged(
        webview: WebView?,
        progress: Int
    ) {
        super.onProgressChanged(webview, progress)
        val activity = activity
        // Both 0 and 100 hide the bar. At 100 the icon becomes 2, or -1 for an empty field.
        if (progress == 0 || 100 == progress) {
            com.dalvevan.samsung.remote.ui.WebBrowseActivity.NONE_CODE
            activity.binding.webProgress.visibility = View.GONE
            if (100 == progress) {
                if (activity.binding.webInputUrl.text.length > 0) {
                    activity.updateRightActionIcon(2)
                } else {
                    activity.updateRightActionIcon(-1)
                }
            }
        } else {
            com.dalvevan.samsung.remote.ui.WebBrowseActivity.NONE_CODE
            // The check skips setting VISIBLE again on every progress tick.
            if (activity.binding.webProgress.visibility != View.VISIBLE) {
                activity.binding.webProgress.visibility = View.VISIBLE
            }
            // During loading an empty field keeps whatever icon it has, and only a non-empty field
            // switches to code 1.
            if (activity.binding.webInputUrl.text.length > 0) {
                activity.updateRightActionIcon(1)
            }
            // Progress is scaled to a fraction, so 45 becomes 0.45.
            activity.binding.webProgress.progress = (progress / 100.0)
        }
        // Two null values count as equal here, so that case does not trigger the resync.
        if (activity.binding.webInputUrl.text?.toString() != activity.binding.webWebView.url) {
            activity.syncUrlInput()
            activity.hideQuickCast()
            activity.binding.ivWebPlayLink.isEnabled = false
        }
        // Runs on every progress callback, so the buttons follow the history as pages load.
        activity.binding.ivWebPrevious.isEnabled = activity.binding.webWebView.canGoBack()
        activity.binding.ivWebNext.isEnabled = activity.binding.webWebView.canGoForward()
    }
}
