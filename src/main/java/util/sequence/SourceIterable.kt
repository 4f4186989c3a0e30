/*
 * Each iterator() call creates a fresh SourceIterator over the same SourceSequence.
 */
package util.sequence

import util.source.SourceIterator
import util.source.SourceSequence

class SourceIterable(
    private val source: SourceSequence
) : Iterable<Any?> {
    override fun iterator(): Iterator<Any?> = SourceIterator(source)
}
