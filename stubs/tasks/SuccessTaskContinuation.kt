// Stand-in for the tasks library's direct executor (internal, not public): the member ConfigManagerGP calls.
package tasks

import java.util.concurrent.Executor

/** Runs each step on the calling thread. */
enum class SuccessTaskContinuation : Executor {
    INSTANCE;

    override fun execute(command: Runnable) = command.run()
}
