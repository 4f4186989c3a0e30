package app.video.detect

import android.os.Handler
import android.os.HandlerThread
import app.viewmodel.WebsiteResultCallback
import browse.HistoryEntry
import com.dalvevan.samsung.remote.SamsungApplication
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The videos found on the page the browser shows: URLs the page loads are checked on [handler]'s
 * thread and fetched on [executor]; each find goes to [listener] with the whole list.
 */
class PageDetector(val application: SamsungApplication, val listener: WebsiteResultCallback) {
    var pageUrl: String = ""
    val handlerThread = HandlerThread("PageDetector")
    var handler: Handler? = null
    val executor: Executor = Executors.newFixedThreadPool(3)
    val entries: MutableList<HistoryEntry> = CopyOnWriteArrayList()

    val videos: MutableList<HistoryEntry> get() = entries
    val callback: WebsiteResultCallback get() = listener
}
