/*
 * Base dispatcher that forwards every block to the pool scheduler. pool must be assigned before
 * any dispatch, since both overrides dereference it with !!.
 */
package coroutines.scheduler

import app.context.CoroutineContextHolder

import app.concurrent.ExecutorDispatcher

open class CoroutineDispatcherBase : ExecutorDispatcher() {
    @JvmField
    var pool: CoroutineScheduler? = null

    final override fun dispatch(context: CoroutineContextHolder, block: Runnable) {
        pool!!.dispatch(block)
    }

    final override fun dispatchYield(context: CoroutineContextHolder, block: Runnable) {
        pool!!.dispatch(block, tailDispatch = true)
    }
}
