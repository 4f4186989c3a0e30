/*
 * A WebView that applies fixed zoom, storage, file-access and mixed-content settings, and rewrites
 * every URL to https unless it already uses https or is about:blank. JavaScript is switched off in
 * onPause and back on in onResume.
 */
package com.dalvevan.samsung.remote.customView

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebSettings
import android.webkit.WebView

class CustomWebView2(context: Context, attrs: AttributeSet?) : WebView(context, attrs, 0) {
    init {
        settings.apply {
            setSupportZoom(true)
            useWideViewPort = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            loadWithOverviewMode = true

            allowContentAccess = true
            domStorageEnabled = true
            allowFileAccessFromFileURLs = false
            allowFileAccess = true
            allowUniversalAccessFromFileURLs = false

            mediaPlaybackRequiresUserGesture = true

            javaScriptCanOpenWindowsAutomatically = true

            cacheMode = WebSettings.LOAD_DEFAULT
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
    }

    // Upgrades plain http and scheme-less URLs to https
    override fun loadUrl(url: String) {
        when {
            // about:blank is passed through as it is, because prefixing it would produce an
            // invalid address.
            url.startsWith("https://") || url == "about:blank" -> super.loadUrl(url)
            url.startsWith("http://") -> {
                var httpsUrl = url

                val index = url.indexOf("http://")
                if (index >= 0) httpsUrl = url.replaceRange(index, index + "http://".length, "https://")

                super.loadUrl(httpsUrl)
            }
            else -> super.loadUrl("https://$url")
        }
    }

    override fun onPause() {
        super.onPause()
        // WebSettings leaves JavaScript off by default, so it stays off until the first onResume.
        settings.javaScriptEnabled = false
    }

    override fun onResume() {
        super.onResume()
        settings.javaScriptEnabled = true
    }
}
