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

    // Limits to the requested parallelism and name
    override fun limitedParallelism(parallelism: Int, name: String?): TaskDispatcher {
        SerialUtils.checkParallelism(parallelism)
        // A limit at or above CORE_POOL_SIZE adds no restriction, so this returns itself, or a
        // named wrapper when a name is given.
        if (parallelism >= SchedulerConfig.CORE_POOL_SIZE) {
            if (name != null) return LimitedDispatcher(this, name)
            return this
        }
        return super.limitedParallelism(parallelism, name)
    }
}
