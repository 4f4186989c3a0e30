package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [Flow] that is also a [FlowCollector] and whose value can be set directly.
 */
public interface MutableFlowValue<T> : Flow<T>, FlowCollector<T> {

    /**
     * Sets the value of this flow.
     */
    public fun setValue(value: T)
}
