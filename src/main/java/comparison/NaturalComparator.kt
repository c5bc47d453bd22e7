/*
 * Ascending comparator using compareTo, whose reversed() returns the descending singleton instead
 * of a wrapper.
 */
package comparison

internal object NaturalComparator: Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return a.compareTo(b)
    }

    override fun reversed(): Comparator<Comparable<Any>> = ReverseNaturalComparator
}
