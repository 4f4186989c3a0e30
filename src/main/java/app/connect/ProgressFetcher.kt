package app.connect

import ads.internal.Strings
import android.os.Handler
import android.os.HandlerThread
import android.os.Process
import app.cast2.CastPlayer
import app.core.DispatchRunnable

class ProgressFetcher(
    val session: ConnectSdkSession,
    val controller: CastPlayer?
) {

    val handlerThread = HandlerThread(Strings.getRandomThreadName(System.currentTimeMillis(), "ProgressFetcher_"), Process.THREAD_PRIORITY_BACKGROUND)
    var handler: Handler? = null
    var stopped = false
    val runnable = ProgressFetchTask(this)

    fun stop() {
        // The flag is set before the dispatch thread starts, so late position results are dropped
        // at once.
        stopped = true
        Thread(DispatchRunnable(this, 10)).start()
    }

}
