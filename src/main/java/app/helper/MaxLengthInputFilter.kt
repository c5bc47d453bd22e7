package app.helper

import android.text.InputFilter
import android.text.Spanned

class MaxLengthInputFilter(private val maxSize: Int) : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence {
        var keep = 0

        //Count the number of characters entered
        var dStart = 0
        // Each char outside the replaced range counts one; the loop stops as soon as keep passes maxSize.
        while(keep <= maxSize && dStart < dest.length) {
            if (dStart < dstart || dStart >= dend) keep++
            dStart++
        }

        //If it exceeds the maximum number of characters, nothing is inserted
        if (keep > maxSize) {
            return ""
        }

        //If the maximum number of characters is not exceeded, count the characters of the input
        var sStart = 0
        while (keep <= maxSize && sStart < source.length) {
            keep++
            sStart++
        }

        //If the limit was passed, the last counted character is dropped
        return source.subSequence(0, if (keep > maxSize) sStart - 1 else sStart)
    }
}
