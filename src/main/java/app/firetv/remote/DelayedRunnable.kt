package app.firetv.remote

import app.connect.ProgressFetchTask
import app.connect.ProgressFetcher

/**
 * Kind 0 (token key, address): repeats the Fire TV token check. Kind 8 (fetcher, task): asks the
 * TV for the position and runs the task again a second later while the fetcher is not stopped.
 */
class DelayedRunnable(private val kind: Int, private val first: Any?, private val second: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                RemoteController.retryCount++
                val token = first as String
                val ip = second as String
                RemoteController.workHandler.post(TraceRunnable(ip, token, TokenCheckCallback(token, ip), 0))
            }
            else -> {
                val fetcher = first as ProgressFetcher
                if (fetcher.stopped) return
                fetcher.session.launchHolder?.mediaControl?.getPosition(ProgressFetchTask.ProgressPositionListener(fetcher))
                fetcher.handler?.postDelayed(second as Runnable, 1000L)
            }
        }
    }
}
