/*
 * Wraps one existing iterator, so every iterator() call returns that same, shared iterator.
 */
package util.sequence

class IteratorSequence(
    private val iterator: Iterator<Any?>
) : Sequence<Any?> {

    override fun iterator(): Iterator<Any?> = iterator
}
