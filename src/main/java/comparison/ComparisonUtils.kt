package comparison

public fun <T : Comparable<*>> compareNullable(a: T?, b: T?): Int {
    return when {
        // If both values are the same, including the case if they are both null, then return 0
        a === b -> 0
        // Nulls go first
        a == null -> -1
        b == null -> 1
        else -> (a as Comparable<Any>).compareTo(b)
    }
}

/**
 * One stateless instance serves every T; the cast is unchecked and the comparator only calls
 * compareTo.
 */
public fun <T : Comparable<T>> naturalOrder(): Comparator<T> = NaturalComparator as Comparator<T>
