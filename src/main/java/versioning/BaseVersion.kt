package versioning

/**
 * A version made of int parts (major, minor, patch, then any rest); missing parts count as 0.
 */
abstract class BaseVersion(vararg numbers: Int) {
    val major: Int = numbers.getOrElse(0) { 0 }
    val minor: Int = numbers.getOrElse(1) { 0 }

    abstract fun isCompatible(): Boolean

    /** Readable by [other]: the same major version and a minor version no newer than its. */
    fun isCompatibleWith(other: BaseVersion): Boolean = major == other.major && minor <= other.minor
}
