/*
 * Acts as the WebView's client: it watches page and resource URLs for media sniffing, then hands
 * each WebViewClient callback to an optional BrowserWebViewClient delegate. When a delegate is
 * set, the overridden callbacks return the delegate's result and skip the base implementation;
 * when it is null, they fall back to the base class. History updates reset the page detector and
 * let matching sniffer handlers react to the new URL.
 */
package browse

import android.graphics.Bitmap
import android.os.Message
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import app.actions.BrowserWebViewClient
import app.media.VideoUrlSniffer
import app.video.detect.PageDetector
import handlers.SnifferHandler
import app.viewmodel.WebsiteResultCallback
import com.dalvevan.samsung.remote.SamsungApplication
import history.HistoryType

class BrowserWebClient constructor(application: SamsungApplication,callback: WebsiteResultCallback) : WebViewClient() {
    val tracker: VideoUrlSniffer = VideoUrlSniffer(application, callback)
    /**
     * Last URL seen by doUpdateVisitedHistory; it starts empty, so the first non-empty URL counts
     * as a change.
     */
    var lastUrl: String = ""

    var delegate: BrowserWebViewClient? = null

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
        // The delegate hears every history update, even when the URL has not changed.
        delegate?.doUpdateVisitedHistory(view, url, isReload)

        // The check compares against the raw url, so a null url always counts as a change and is
        // stored as an empty string.
        if (lastUrl != url){
            val url = url ?: ""
            lastUrl = url
            tracker.pageUrl = url
            // The sniffer is cast to PageDetector, so any other type throws here; its entries are
            // cleared and the listener is told of the empty list before any handler sees the new
            // page.
            val sniffer = tracker.sniffer as PageDetector
            sniffer.pageUrl = url
            sniffer.entries.clear()
            sniffer.listener.onEntriesChanged(false, sniffer.entries,
                HistoryType.Other)
            (tracker.snifferHandlers as List<SnifferHandler>).forEach {
                if (it.matches(url)) {
                    it.onUrl(url)
                }
            }
        }


    }

    override fun onFormResubmission(
        view: WebView?,
        dontResend: Message?,
        resend: Message?
    ) {
        // This and the callbacks below follow one rule: a set delegate answers instead of the base
        // class, never alongside it.
        if(delegate != null) return delegate!!.onFormResubmission(view, dontResend, resend)
        super.onFormResubmission(view, dontResend, resend)
    }

    override fun onLoadResource(view: WebView?, url: String?) {
        if(delegate != null) return delegate!!.onLoadResource(view, url)
        super.onLoadResource(view, url)
    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        if(delegate != null) return delegate!!.onPageCommitVisible(view, url)
        super.onPageCommitVisible(view, url)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        if(delegate != null) return delegate!!.onPageFinished(view, url)
        super.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        if(delegate != null) return delegate!!.onPageStarted(view, url, favicon)
        super.onPageStarted(view, url, favicon)
    }

    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        if(delegate != null) return delegate!!.onReceivedError(view, errorCode, description, failingUrl)
        super.onReceivedError(view, errorCode, description, failingUrl)
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        errorResponse: WebResourceResponse?
    ) {
        if(delegate != null) return delegate!!.onReceivedHttpError(view, request, errorResponse)
        super.onReceivedHttpError(view, request, errorResponse)
    }

    override fun onTooManyRedirects(
        view: WebView?,
        cancelMsg: Message?,
        continueMsg: Message?
    ) {
        if(delegate != null) return delegate!!.onTooManyRedirects(view, cancelMsg, continueMsg)
        super.onTooManyRedirects(view, cancelMsg, continueMsg)
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        val url = request?.url.toString()
        // Every request URL is checked by the sniffer before the delegate or the base class
        // decides the response.
        tracker.checkSniffedUrl(url)
        if(delegate != null) return delegate!!.shouldInterceptRequest(view, request)
        return super.shouldInterceptRequest(view, request)
    }

    override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
        // A null url is checked as an empty string.
        val url = url ?: ""
        tracker.checkSniffedUrl(url)
        if(delegate != null) return delegate!!.shouldInterceptRequest(view, url)
        return super.shouldInterceptRequest(view, url)
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        val scheme = request?.url?.scheme

        // HTTP/HTTPS loads in this WebView when no delegate is set; otherwise the delegate decides whether the load is cancelled
        if (scheme == "http" || scheme == "https") {
            if (delegate == null) return false
            return delegate!!.shouldOverrideUrlLoading(view, request)
        }
        // Any scheme other than http or https, or a missing scheme, returns true so the WebView
        // does not load it.
        return true
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        if(delegate != null) return delegate!!.onReceivedError(view, request, error)
        super.onReceivedError(view, request, error)
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        url: String?
    ): Boolean {
        // The older String overload applies the same rule; a null url counts as non-web and is
        // blocked.
        if(url != null && (url.startsWith("https://") || url.startsWith("http://"))) return delegate?.shouldOverrideUrlLoading(view, url) ?: false
        return true
    }
}
