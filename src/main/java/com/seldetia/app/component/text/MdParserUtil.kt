/*
 * Two regex helpers for markdown-style markers: one bolds each **…** run in place, and the other
 * replaces each ||…|| run with asterisks.
 */
package com.seldetia.app.component.text

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan

import java.util.regex.Pattern

object MdParserUtil {
    /**
     * Group 1 captures the delimiter, and the backreference \1 requires the same delimiter to
     * close; the lazy .*? stops at the first closing pair and, without DOTALL, never crosses a
     * newline.
     */
    const val REGEX_MARKDOWN_HIDE = "(\\|\\|)(.*?)\\1"//匹配||.||
    const val REGEX_MARKDOWN_BOLD = "(\\*\\*)(.*?)\\1"//匹配**.**


    /**
     * 处理markdown加粗
     *
     * @param text
     */
    @JvmStatic
    fun handleBold(text: String): CharSequence {
        val span = SpannableString(text)
        //正则匹配，**内的文字
        val pBold = Pattern.compile(REGEX_MARKDOWN_BOLD)
        val mBold = pBold.matcher(text)
        // The span covers the whole match including both ** markers, which stay in the text; for
        // "a **b** c" it spans offsets 2 to 7.
        while (mBold.find()) {
            //加粗
            span.setSpan(
                StyleSpan(Typeface.BOLD),
                mBold.start(),
                mBold.end(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        return span
    }

    /**
     * 处理markdown的隐藏文字，每处||..||换成与其内文字等长的*
     *
     * @param text
     */
    @JvmStatic
    fun handleMaskMd(text: String): String {
        try {
            val spoilerMdPattern = Pattern.compile(REGEX_MARKDOWN_HIDE)
            val matcher = spoilerMdPattern.matcher(text)
            val buff = StringBuffer()
            while (matcher.find()) {
                // The match length minus the 4 delimiter characters gives the inner length:
                // "x||abc||y" matches 7 characters and becomes "x***y", and an empty |||| yields
                // no stars.
                val length = matcher.end() - matcher.start()
                var repText: String = "";
                for (index in 0 until length - 4) {
                    repText += "*"
                }
                // The replacement contains only asterisks, so no $ or backslash needs escaping for
                // appendReplacement.
                matcher.appendReplacement(buff, repText)
            }
            val sb = matcher.appendTail(buff)
            return sb.toString()
        } catch (e: Exception) {
        }
        return ""
    }
}
