/*
 * Rejects inserted text that is null or exactly one space; longer text containing spaces passes
 * unchanged.
 */
package app.helper

import android.text.InputFilter
import android.text.Spanned

class NoSpaceInputFilter : InputFilter {
    override fun filter(
        sequence: CharSequence?,
        start: Int,
        end: Int,
        spanned: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        return if (sequence == null || sequence == " ") "" else sequence
    }
}
