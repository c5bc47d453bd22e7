/*
 * Accepts an edit, by returning null, only if the resulting text is an integer no greater than
 * max; returning an empty string rejects it.
 */
package app.helper

import android.text.InputFilter
import android.text.Spanned

class IntRangeInputFilter(private val max: Int) : InputFilter {

    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        if (source == null || (source.isNotEmpty() != true)) return null

        val destText = if (dest.toString().length >= dstart) dest.toString().substring(0, dstart) else ""
        // A 0 typed into an empty field becomes 1; a 0 typed before existing text is refused.
        if (source == "0") {
            if (dest.isNullOrEmpty()) {
                return "1"
            }
            if (destText.isEmpty()) {
                return ""
            }
        }

        val destEnd = if (dest.toString().length > dend) dest.toString().substring(
            dend,
            dest.toString().length
        ) else ""
        val input = destText + source + destEnd
        // Text that does not parse counts as Int.MAX_VALUE.
        val value = input.toIntOrNull() ?: Int.MAX_VALUE
        return if (value <= max) null else ""
    }
}
