package handlers.primary

import app.viewmodel.WebsiteResultCallback
import com.dalvevan.samsung.remote.SamsungApplication
import handlers.SnifferHandler
import history.HistoryType

/**
 * YouTube pages (the sniffer skips youtube.com). The app has no YouTube stream extractor, so a
 * watch page reports that no video was found.
 */
class PrimarySnifferHandler(application: SamsungApplication, listener: WebsiteResultCallback) :
    SnifferHandler(application, listener) {
    override fun matches(url: String): Boolean = url.contains("youtube.com/watch") || url.contains("youtu.be/")

    override fun onUrl(url: String) {
        listener.onResult(false, emptyList(), HistoryType.Youtube)
    }
}
