/*
 * Caps the length of text in an edit field and blocks unwanted input. An insertion holding an
 * excluded substring, or a CJK ideograph in U+4E00–U+9FA5 while allowChinese is false, is dropped
 * with an optional toast. Existing text is counted in chars, or as 1 per ASCII char and 2 per
 * other char when useDisplayLength and allowChinese are both set. An insertion that fits passes
 * whole, and a longer one is cut to the room left.
 */
package app.helper

import android.text.InputFilter
import android.text.Spanned
import toast.ToastUtils2
import java.util.regex.Pattern

class TextLengthFilter(
    private val gbMaxLength: Int,
    private val excludeCharArray: Array<String> = arrayOf(),
    private val allowChinese: Boolean = false,
    private val showToast: Boolean = false,
    private val toastMsg: String = "",
    private val useDisplayLength: Boolean = true
): InputFilter {

    private fun containsChinese(sequence: CharSequence): Boolean {
        val p = Pattern.compile("[\u4E00-\u9FA5]")
        val m = p.matcher(sequence)
        return m.find()
    }

    private fun containsExcluded(sequence: CharSequence): Boolean {
        if (allowChinese || !containsChinese(sequence)) {
            for (excludeChars in excludeCharArray) {
                if (sequence.contains(excludeChars)) {
                    return true
                }
            }
        } else {
            return true
        }
        return false
    }

    /**
     * Gives Java callers a five-argument form, since Kotlin default arguments are not visible from
     * Java.
     */
    constructor(
        gbMaxLength: Int, excludeCharArray: Array<String>, allowChinese: Boolean,
        showToast: Boolean, toastMsg: String
    ) : this(gbMaxLength, excludeCharArray, allowChinese, showToast, toastMsg, true)

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
        if (containsExcluded(source)) {
            if (showToast) {
                ToastUtils2.show(toastMsg)
            }
            return ""
        }
        var destCalcLength = dest!!.length
        if (useDisplayLength && allowChinese) {
            var i = 0
            destCalcLength = 0
            // Stop counting once the display length exceeds the limit
            while (destCalcLength <= gbMaxLength && i < dest.length) {
                if (dest[i].code < 128.toChar().code) {
                    destCalcLength = destCalcLength + 1
                } else {
                    destCalcLength = destCalcLength + 2
                }
                ++i
            }
        }
        // Example: gbMaxLength 10, dest length 5 and nothing replaced give dif 5. Pasting 8 chars
        // keeps the first 5, while pasting 3 returns null and keeps all of them.
        val resultLength = destCalcLength - (dend - dstart)
        val dif = gbMaxLength - resultLength
        return if (dif <= 0) {
            ""
        } else if (dif >= end - start) {
            null
        } else {
            var i = dif + start
            // Backs off one char so a surrogate pair is never split. For example, dif 3 over "ab"
            // followed by an emoji keeps "ab"; if nothing is left, the insertion is rejected.
            if (Character.isHighSurrogate(source[i - 1]) && --i == start) {
                return ""
            }
            val cSequence = source.subSequence(start, i)
            if (containsExcluded(cSequence)) {
                if (showToast) {
                    ToastUtils2.show(toastMsg)
                }
            } else {
                return cSequence
            }
            ""
        }
    }
}
