package coroutines.scheduler

import app.dispatch.SerialUtils

import app.threading.LimitedDispatcher

import app.concurrent.TaskDispatcher

class DefaultDispatcher : CoroutineDispatcherBase() {

    companion object {
        @JvmField
        val defaultInstance: DefaultDispatcher = DefaultDispatcher().apply {
            // The shared instance gets its scheduler here. dispatch depends on pool being
            // non-null.
            pool = CoroutineScheduler(
                SchedulerConfig.CORE_POOL_SIZE,
                SchedulerConfig.IDLE_WORKER_KEEP_ALIVE_NS,
                SchedulerConfig.MAX_POOL_SIZE,
                SchedulerConfig.DEFAULT_SCHEDULER_NAME
            )
        }
    }

    override fun toString(): String = "Dispatchers.Default"

    override fun close() {
        // The shared default dispatcher must stay open, so closing it always throws.
        throw UnsupportedOperationException("Dispatchers.Default cannot be closed")
    }

    // Always limits to a single "Publisher Callback" worker, whatever is requested
    override fun limitedParallelism(parallelism: Int, name: String?): TaskDispatcher {
        // The requested parallelism and name are ignored. The check and the limit both use 1.
        SerialUtils.checkParallelism(1)
        // With a core pool of at most one thread, wrap this instead of delegating to super.
        if (1 >= SchedulerConfig.CORE_POOL_SIZE) return LimitedDispatcher(this, "Publisher Callback")
        return super.limitedParallelism(1, "Publisher Callback")
    }
}
