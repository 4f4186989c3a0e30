/*
 * Forwards WebView navigation events to the browser screen. The start, commit-visible and finish
 * events of a page all call the same static updateWebVisibility with the page URL, and a history
 * update marks the screen active. Link navigation is loaded in this same WebView.
 */
package app.actions

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class BrowserWebViewClient(
    val activity: com.dalvevan.samsung.remote.ui.WebBrowseActivity,
) : WebViewClient() {

    override fun doUpdateVisitedHistory(
        webview: WebView?,
        url: String?,
        z: Boolean
    ) {
        super.doUpdateVisitedHistory(webview, url, z)
        // Set after the superclass call on each history update.
        activity.isActive = true
    }

    override fun onPageCommitVisible(
        webview: WebView?,
        url: String?
    ) {
        super.onPageCommitVisible(webview, url)
        com.dalvevan.samsung.remote.ui.WebBrowseActivity.updateWebVisibility(activity, url)
    }

    override fun onPageFinished(
        webview: WebView?,
        url: String?
    ) {
        super.onPageFinished(webview, url)
        com.dalvevan.samsung.remote.ui.WebBrowseActivity.updateWebVisibility(activity, url)
    }

    override fun onPageStarted(
        webview: WebView?,
        url: String?,
        favicon: Bitmap?
    ) {
        super.onPageStarted(webview, url, favicon)
        com.dalvevan.samsung.remote.ui.WebBrowseActivity.updateWebVisibility(activity, url)
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        // Returning true tells the WebView the navigation is handled here, and the explicit
        // loadUrl keeps it inside this view. With a null view nothing loads, yet true is still
        // returned, so that navigation is dropped.
        if (view != null) {
            val url = request?.url?.toString() ?: ""
            view.loadUrl(url)
        }
        return true
    }
}
