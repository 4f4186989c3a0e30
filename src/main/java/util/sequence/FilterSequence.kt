/*
 * Lazily yields only the elements of the wrapped sequence that pass predicate. Each iterator looks
 * ahead by one match and caches it, so repeated hasNext calls consume nothing.
 */
package util.sequence

import java.util.NoSuchElementException

class FilterSequence<T>(
    private val sequence: Sequence<T>,
    private val predicate: (T) -> Boolean
) : Sequence<T> {

    override fun iterator(): Iterator<T> = object : Iterator<T> {
        val iterator = sequence.iterator()
        // -1 means the next match has not been looked for yet, 1 means nextItem holds a match, and
        // 0 means the source is exhausted.
        private var nextState: Int = -1
        private var nextItem: T? = null

        private fun calcNext() {
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (predicate(item)) {
                    nextItem = item
                    nextState = 1
                    return
                }
            }
            nextState = 0
        }

        override fun next(): T {
            if (nextState == -1)
                calcNext()

            if (nextState == 0)
                throw NoSuchElementException()
            val result = nextItem
            // Clearing the cache and resetting to -1 makes the following call search again.
            nextItem = null
            nextState = -1

            @Suppress("UNCHECKED_CAST")
            return result as T
        }

        override fun hasNext(): Boolean {
            if (nextState == -1)
                calcNext()
            return nextState == 1
        }

    }
}
