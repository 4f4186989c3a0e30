/*
 * Wraps a plain Runnable as a scheduler task with its submission time and blocking flag. toString
 * shows the block's class, hex address, time and mode.
 */
package coroutines.scheduler

import app.concurrent.MarketLauncher

class RunnableTask(
    @JvmField val block: Runnable,
    submissionTime: Long,
    blocking: Boolean
) : SchedulerTask(submissionTime, blocking) {
    override fun run() = block.run()

    override fun toString(): String =
        "Task[" + MarketLauncher.classSimpleName(block) + '@' + MarketLauncher.hexAddress(block) + ", " +
                submissionTime + ", " + (if (blocking) "Blocking" else "Non-blocking") + ']'
}
