/*
 * Completion callback that settles a CallbackFutureAdapter completer from a DeferredResult. It
 * cancels on a CancellationException and fails on any other throwable. When cause is null it sets
 * the completed value.
 */
package future.bridge

import java.util.concurrent.CancellationException

import app.concurrent.DeferredResult

import app.futures.CallbackFutureAdapter

class FutureCompletionHandler(
    private val completer: CallbackFutureAdapter.Completer<Any>,
    private val deferred: DeferredResult
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        if (cause != null) {
            if (cause is CancellationException) {
                completer.setCancelled()
            } else {
                completer.setException(cause)
            }
        } else {
            completer.set(deferred.getCompleted())
        }
    }
}
