/*
 * Screens URLs for likely video streams and hands each match to a PageDetector's background
 * handler. Each constructor fills the same three untyped fields with different kinds of objects.
 * The second constructor builds the detector and two sniffer handlers for checkSniffedUrl. The
 * first stores two providers and a callback that only zza reads. The casts in each method assume
 * the matching constructor was used.
 */
package app.media

import android.content.Context
import android.os.Handler
import app.firetv.remote.CallbackAdapter
import app.video.detect.PageDetector
import app.video.detect.TaskRunnable
import app.video.detect.VideoCallbackHandler
import app.video.detect.VideoFormats
import app.viewmodel.WebsiteResultCallback
import com.dalvevan.samsung.remote.SamsungApplication
import handlers.primary.PrimarySnifferHandler
import handlers.secondary.SecondarySnifferHandler

class VideoUrlSniffer : O4.c_2 {

    val sniffer: Any?
    val snifferHandlers: Any?
    var pageUrl: Any?

    constructor(sniffer: O4.c_2, snifferHandlers: O4.c_2, callbackHandler: VideoCallbackHandler) {
        this.sniffer = sniffer
        this.snifferHandlers = snifferHandlers
        this.pageUrl = callbackHandler
    }

    constructor(application: SamsungApplication, websiteCallback: WebsiteResultCallback) {
        val pageDetector = PageDetector(application, websiteCallback)
        sniffer = pageDetector
        snifferHandlers = ArrayList<Any>()
        pageUrl = ""

        val handlerThread = pageDetector.handlerThread
        // The thread must be started before looper is read, since HandlerThread.getLooper returns
        // null for a thread that is not running.
        handlerThread.start()
        pageDetector.handler = Handler(handlerThread.looper)

        @Suppress("UNCHECKED_CAST")
        val handlers = snifferHandlers as ArrayList<Any>
        handlers.add(PrimarySnifferHandler(application, websiteCallback))
        handlers.add(SecondarySnifferHandler(application, websiteCallback))
    }

    fun checkSniffedUrl(url: String) {
        val currentPage = pageUrl as String
        val detector = sniffer as PageDetector

        // Any URL seen while pageUrl contains one of these hosts is ignored. All matching in this
        // method is case-sensitive.
        if (currentPage.contains("youtube.com", false)) return
        if (currentPage.contains("vimeo.com", false)) return

        if (url.startsWith("https://stream-1-1-ip4.loadshare.org", false) ||
            (url.contains("ixigua.com", false) && url.contains("mime_type=video", false))
        ) {
            val handler = detector.handler
            // The task runs on the detector's handler thread, and if the handler is null, the URL
            // is dropped.
            handler?.post(TaskRunnable(0, url, detector))
            return
        }

        for (format in VideoFormats.formats) {
            // For example, a format "mp4" gives the pattern ".mp4". The first matching format
            // posts one task and stops the loop.
            val pattern = ".$format"
            if (url.length > 0 && url.contains(pattern, false)) {
                val handler = detector.handler
                handler?.post(TaskRunnable(0, url, detector))
                return
            }
        }
    }

    override fun zza(): Any? {
        val detector = (sniffer as O4.c_2).zza()
        val snifferHandlers = (snifferHandlers as O4.c_2).zza() as CastConfig
        val callbackHandler = pageUrl as VideoCallbackHandler
        val callback = callbackHandler.owner
        val context = (callback as CallbackAdapter).target as Context
        return CastSessionHandler(detector as CastManager, snifferHandlers, context)
    }
}
