/*
 * Restricts edits of a text field to non-negative decimal numbers with at most two digits after
 * the point and a value of at most max. Each edit is first checked against the current text. Then
 * the text as it would be after the edit is parsed and compared with max.
 */
package app.helper

import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import java.util.regex.Pattern

class DecimalInputFilter(private val max: Double) : InputFilter {
    private val pattern: Pattern = Pattern.compile("([0-9]|\\.)*")

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence {
        val sourceText = source.toString()
        val destText = dest.toString()

        //验证删除等按键
        if (TextUtils.isEmpty(sourceText)) {
            // Deleting the only digit before the point, as in "5.3", puts a "0" in its place, so
            // the text becomes "0.3"; any other deletion is accepted.
            return if (dstart == 0 && destText.indexOf(".") == 1) "0" else ""
        }
        val matcher = pattern.matcher(source)
        //已经存在小数点的情况下，只能输入数字
        if (destText.contains(".")) {
            if (!matcher.matches()) {
                return ""
            } else {
                if ("." == sourceText) {
                    return ""
                }
            }
            //验证小数位精度是否正确
            val index = destText.indexOf(".")
            var mlength = destText.length
            var first = 0
            var last = mlength - 1
            var mark = false
            // Finds the bounds of the text without leading and trailing characters at or below a
            // space, as trim does.
            while (first <= last) {
                val c = destText[if (!mark) first else last]
                val equal = c <= ' '

                if (!mark) {
                    if (!equal) {
                        mark = true
                    } else {
                        first++
                    }
                } else {
                    if (!equal) {
                        break
                    } else {
                        last--
                    }
                }
            }
            var str = destText.subSequence(first, last + 1).toString()
            mlength = str.length
            // With "1.25" the point is at index 1 and the length is 4, so 4 - 1 = 3 > 2 and typing
            // after the point is refused.
            if (mlength - index > 2 && dstart > index) {
                return ""
            }
        } else {
            if (!matcher.matches()) {
                return ""
            } else {
                if ("." == sourceText && dstart == 0) {
                    return "0."
                }
            }
        }
        val sourceText1 = destText.substring(0, dstart) + sourceText + destText.substring(dend, destText.length)
        val value = sourceText1.toDoubleOrNull() ?: return ""
        if (value > max) {
            // Returning the replaced range of dest leaves the text unchanged when the result would
            // exceed max.
            return dest.subSequence(dstart, dend)
        } else {
            return sourceText
        }

    }
}
