package app.coroutine

import app.context.CoroutineContextHolder
import app.job.AbstractResultJob
import java.util.concurrent.CancellationException

/**
 * The job which returns a result of type [T] after completion.
 */
class ResultCompletion<T>(context: CoroutineContextHolder): AbstractResultJob<T>(context, true) {

    val resultHolder: ResultChannelHolder<T> = ResultChannelHolder(this)

    override fun onCompleted(cancelled: Boolean, cause: Throwable?) {
        val result = resultHolder.result
        // a cancellation is stored as a value, any other failure as an exception
        if (cause is CancellationException) {
            // Returning here keeps failed false for cancellations.
            result.set(CancellationHolder(cause))
            return
        }
        // failed is set only when setException reports that it stored the cause.
        if (result.setException(cause)) {
            resultHolder.failed = true
        }
    }

    override fun onSuccess(value: T) {
        resultHolder.result.set(value)
    }

}
