// Stand-in for a Firebase Remote Config task step (not served): the member ConfigManagerGP calls.
package continuations

import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/** Drops the result of the task before it. */
class IgnoreResultContinuation<T> : SuccessContinuation<T, Void?> {
    override fun then(result: T): Task<Void?> = Tasks.forResult(null)
}
