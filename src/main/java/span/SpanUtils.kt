package span

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/**
 * Coloured spans inside a text.
 */
object SpanUtils {

    /**
     * The text with every occurrence of target drawn in color; the rest keeps the view's colour.
     */
    fun highlight(target: String, text: String, color: Int): SpannableString {
        val spannable = SpannableString(text)
        if (target.isEmpty()) return spannable
        var start = text.indexOf(target)
        while (start >= 0) {
            spannable.setSpan(ForegroundColorSpan(color), start, start + target.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            start = text.indexOf(target, start + target.length)
        }
        return spannable
    }
}
