/*
 * Owns one background HandlerThread per session, which drives ProgressFetchTask. stop() only
 * raises the stopped flag and hands teardown to a DispatchRunnable on a new thread.
 */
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

    @JvmField
    val handlerThread = HandlerThread(Strings.getRandomThreadName(System.currentTimeMillis(), "ProgressFetcher_"), Process.THREAD_PRIORITY_BACKGROUND)
    @JvmField
    var handler: Handler? = null
    /**
     * ProgressPositionListener reads this flag to drop position replies that arrive after stop().
     */
    var stopped = false
    @JvmField
    val runnable = ProgressFetchTask(this)

    /** Polls the TV for the position on its own thread, once a second until stopped. */
    fun start() {
        // A HandlerThread can be started only once, so calling start() twice on the same fetcher
        // throws.
        handlerThread.start()
        handler = Handler(handlerThread.looper)
        handler?.post(runnable)
    }

    fun stop() {
        stopped = true
        Thread(DispatchRunnable(this, 10)).start()
    }

}
