package app.sort

/**
 * reversed() returns the descending singleton instead of wrapping this comparator.
 */
object AscendingComparator : Comparator<Comparable<Any>> {

    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return a.compareTo(b) // will throw exception if input is null
    }

    override fun reversed(): Comparator<Comparable<Any>> {
        return DescendingComparator
    }
}
