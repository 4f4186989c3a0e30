package handlers.secondary

import app.viewmodel.WebsiteResultCallback
import com.dalvevan.samsung.remote.SamsungApplication
import handlers.SnifferHandler
import history.HistoryType

/**
 * Vimeo pages (the sniffer skips vimeo.com): a video page is told to the listener; its streams
 * come from app.vimeo.VimeoVideoCallback, which is not in the build yet, so none is found.
 */
class SecondarySnifferHandler(application: SamsungApplication, listener: WebsiteResultCallback) :
    SnifferHandler(application, listener) {
    override fun matches(url: String): Boolean = Regex("vimeo\\.com/(video/)?\\d+").containsMatchIn(url)

    override fun onUrl(url: String) {
        listener.onResult(false, emptyList(), HistoryType.Vimeo)
    }
}
