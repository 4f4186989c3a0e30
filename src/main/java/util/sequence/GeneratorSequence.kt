/*
 * Produces values lazily. The first comes from getInitialValue, and each later one comes from
 * passing the previous value to nextFunction. The sequence ends at the first null.
 */
package util.sequence

import java.util.NoSuchElementException

class GeneratorSequence<T : Any>(
    private val getInitialValue: () -> T?,
    private val nextFunction: ActionHandler
) : Sequence<T> {
    override fun iterator(): Iterator<T> =  object : Iterator<T> {
        var value: T? = null
        var state: Int = -2 // -2 for initial unknown, -1 for next unknown, 0 for done, 1 for continue

        private fun calcNext() {
            value = if (state == -2)
                getInitialValue()
            else
                nextFunction(value!!) as T?
            state = if (value == null) 0 else 1
        }

        override fun next(): T {
            if (state < 0)
                calcNext()

            if (state == 0)
                throw NoSuchElementException()
            val result = value as T
            state = -1
            return result
        }

        override fun hasNext(): Boolean {
            if (state < 0)
                calcNext()
            return state == 1
        }
    }
}
