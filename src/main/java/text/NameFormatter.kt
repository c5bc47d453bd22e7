package text

/**
 * Formats a nickname for display; a missing name shows as empty text.
 */
object NameFormatter {
    @JvmStatic
    fun format(name: String?): String = name ?: ""
}
