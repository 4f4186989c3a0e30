package util.sequence

/** Avoids wrapping a DropSequence inside a DropSequence **/
interface DroppableSequence<T> : Sequence<T> {
    /**
     * Returns one DropSequence with the counts merged, instead of nesting wrappers.
     */
    fun drop(n: Int): DropSequence<T>
}
