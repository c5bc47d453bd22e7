/*
 * Drops any inserted text that is not made only of ASCII digits by returning an empty string; text
 * of digits only, including empty text, passes unchanged.
 */
package app.helper

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

class DigitsOnlyFilter : InputFilter {
    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        val p = Pattern.compile("^[0-9]*\$")
        val m = p.matcher(source.toString())
        return if (!m.matches()) "" else source.toString()
    }
}
