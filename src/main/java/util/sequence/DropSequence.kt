/*
 * Lazily skips the first count elements of the wrapped sequence, separately for each iterator.
 * Calling drop(3) on one with count 2 gives a single DropSequence over the same source, with count
 * 5.
 */
package util.sequence

class DropSequence<T>(
    private val sequence: Sequence<T>,
    private val count: Int
) : DroppableSequence<T> {
    // A negative sum means the counts overflowed, so this sequence is wrapped instead
    override fun drop(n: Int): DropSequence<T> =
        (count + n).let { if (it < 0) DropSequence(this, n) else DropSequence(sequence, it) }

    init {
        require(count >= 0) { "count must be non-negative, but was $count." }
    }

    override fun iterator(): Iterator<T> = object : Iterator<T> {
        private val iterator = sequence.iterator()
        private var remaining = count

        // Skipping waits for the first hasNext or next call and stops early if the source runs
        // out.
        private fun drop() {
            while (remaining > 0 && iterator.hasNext()) {
                iterator.next()
                remaining--
            }
        }

        override fun next(): T {
            drop()
            return iterator.next()
        }

        override fun hasNext(): Boolean {
            drop()
            return iterator.hasNext()
        }
    }
}
