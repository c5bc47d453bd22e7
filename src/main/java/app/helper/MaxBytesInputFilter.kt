package app.helper

import android.text.InputFilter
import android.text.Spanned

class MaxBytesInputFilter(private val maxBytes: Int) : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence {
        // Compute visible bytes
        var bytes : Int = 0
        var i : Int = 0
        while (bytes <= maxBytes && i < dest.length) {
            // Characters below U+0080 count one byte; every other char counts two.
            if (i in dstart until dend) i++ else if (dest[i++] < '\u0080') bytes++ else bytes += 2
        }
        if (bytes > maxBytes) {
            // Existing text already exceeds the limit
            return ""
        }
        // Compute remaining bytes based on 'source' substring
        var j : Int = 0
        while (bytes <= maxBytes && j < source.length) {
            if (source[j++] < '\u0080') bytes ++ else bytes += 2
        }
        return if (bytes <= maxBytes) {
            // Accept entire substring, no truncation
            source.subSequence(0, j)
        } else {
            // Truncate substring per limit
            source.subSequence(0, j - 1)
        }
    }
}
