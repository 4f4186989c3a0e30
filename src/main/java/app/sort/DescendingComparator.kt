package app.sort

/**
 * Swaps the arguments for reverse natural order; reversed() returns AscendingComparator.
 */
object DescendingComparator : Comparator<Comparable<Any>>{

    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return b.compareTo(a) // will throw exception if input is null
    }

    override fun reversed(): Comparator<Comparable<Any>> {
        return AscendingComparator
    }
}
