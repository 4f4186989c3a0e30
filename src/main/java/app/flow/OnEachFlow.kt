package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that runs [action] for every value of [upstream] and then passes the
 * same value on to the downstream collector unchanged.
 */
class OnEachFlow<T>(
    private val upstream: Flow<T>,
    private val action: suspend (T) -> Unit
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        // Each collect call wraps the downstream collector again, so every collection runs action
        // for every value.
        upstream.collect(OnEachCollector(collector, action))
    }

    /**
     * Collector placed between the upstream and the downstream collector.
     * For each value it first calls the action, then re-emits the value.
     */
    class OnEachCollector<T>(
        private val downstream: FlowCollector<T>,
        private val action: suspend (T) -> Unit
    ) : FlowCollector<T> {

        /**
         * If action throws, the value is not forwarded and the exception leaves emit.
         */
        override suspend fun emit(value: T) {
            // Side effect first
            action(value)
            // Then forward the same value downstream
            downstream.emit(value)
        }
    }
}
