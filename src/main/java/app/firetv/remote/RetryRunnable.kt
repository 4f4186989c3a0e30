package app.firetv.remote

/** Runs a connect retry for RemoteController.retryConnect (kind 0), counting the attempt. */
class RetryRunnable(private val callback: () -> Any, private val kind: Int) : Runnable {
    override fun run() {
        RemoteController.retryCount++
        callback()
    }
}
