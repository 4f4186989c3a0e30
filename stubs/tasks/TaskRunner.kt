// Stand-in for an outside SDK's task runner callback (not served), as MultiActionRunnable 6 names it.
package tasks

class TaskRunner {
    interface Callback {
        fun onComplete(result: Any?)

        fun onError(error: Exception)
    }
}
