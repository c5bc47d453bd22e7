/*
 * Descending comparator that swaps the compareTo operands, and reversing it returns the ascending
 * singleton.
 */
package comparison

internal object ReverseNaturalComparator: Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return b.compareTo(a)
    }

    override fun reversed(): Comparator<Comparable<Any>> = NaturalComparator
}
