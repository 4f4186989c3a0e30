/*
 * Runs blocks on the default dispatcher's scheduler with taskContext set, so IO work shares one
 * pool with Dispatchers.Default.
 */
package coroutines.scheduler

import app.context.CoroutineContextHolder

import app.dispatch.SerialUtils

import app.threading.LimitedDispatcher

import app.concurrent.TaskDispatcher

object UnlimitedIoScheduler : TaskDispatcher() {
    final override fun dispatch(context: CoroutineContextHolder, block: Runnable) {
        DefaultDispatcher.defaultInstance.pool!!.dispatch(block, taskContext = true, tailDispatch = false)
    }

    final override fun dispatchYield(context: CoroutineContextHolder, block: Runnable) {
        DefaultDispatcher.defaultInstance.pool!!.dispatch(block, taskContext = true, tailDispatch = true)
    }

    override fun limitedParallelism(parallelism: Int, name: String?): TaskDispatcher {
        SerialUtils.checkParallelism(parallelism)
        // Only a limit at or above MAX_POOL_SIZE counts as no restriction here, whereas the
        // default dispatcher compares with CORE_POOL_SIZE.
        if (parallelism >= SchedulerConfig.MAX_POOL_SIZE) {
            if (name != null) return LimitedDispatcher(this, name)
            return this
        }
        return super.limitedParallelism(parallelism, name)
    }

    override fun toString(): String = "Dispatchers.IO"
}
