/*
 * String helpers for joining lists or int arrays with a separator, splitting text, formatting
 * seconds as minutes and seconds, turning the first match of a substring into a clickable link
 * span, detecting CJK ideographs and trimming characters from either end or both ends.
 * trimSequence uses the predicate-based trimmer on API 24 and up and the whitespace trimmer below
 * that. trimTrailing is a right-only shortcut to it.
 */
package app.helper

import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import androidx.annotation.RequiresApi
import com.seldetia.app.MyApplication
import com.seldetia.app.common.util.CharUtils
import java.util.function.Predicate
import java.util.regex.Pattern

object StringUtils {
    /**
     * 将列表用指定符号拼接成字符串
     * @param list 要拼接的列表
     * @param symbol 分隔符号
     * @return 拼接后的字符串
     */
    @JvmStatic
    fun <T> joinList(list: List<T>?, symbol: String): String {
        // Each item is appended through its string template with the separator after it, and then
        // the last character is dropped. So [1, 2] with "," builds "1,2," and returns "1,2".
        var result = ""
        if (list == null || list.isEmpty()) {
            return result
        }
        for (item in list) {
            result += "$item$symbol"
        }
        return result.dropLast(1) // 删除最后一个字符
    }

    @JvmStatic
    fun joinInts(ints: IntArray?, symbol: String): String {
        // Uses the same trailing-separator removal as joinList, for primitive int arrays.
        var result = ""
        if (ints == null || ints.isEmpty()) {
            return result
        }
        for (item in ints) {
            result += "$item$symbol"
        }
        return result.dropLast(1) // 删除最后一个字符
    }

    /**
     * 将字符串用指定符号分割成列表
     * @param str 要分割的字符串
     * @param symbol 分隔符号
     * @return 分割后的列表
     */
    @JvmStatic
    fun splitToList(str: String?, symbol: String = ","): List<String> {
        // Null or empty input gives an empty list. Otherwise String.split keeps empty pieces, so
        // "a,,b" yields ["a", "", "b"].
        return if (str.isNullOrEmpty()) {
            emptyList()
        } else {
            str.split(symbol)
        }
    }

    /**
     * 设置文本链接样式
     * @param builder 原始文本
     * @param start 开始位置
     * @param end 结束位置
     * @param listener 点击事件监听
     */
    private fun setLinkSpan(
        builder: SpannableStringBuilder, start: Int, end: Int, listener: () -> Unit
    ) {
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text that is inserted at either edge of the range outside
        // the link.
        builder.setSpan(
            LinkClickSpan(listener), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }


    /**
     * 格式化时间秒为“分秒”
     */
    fun formatDuration(position: Long): String {
        var position = position
        // 非正数时返回 0秒
        position = position.takeIf {  it > 0 } ?: return "0秒"

        // Minutes are not folded into hours. For example, 125 gives "2分钟5秒", 120 gives "2分钟" and
        // 3700 gives "61分钟40秒".
        val sec = position % 60
        val min = position / 60


        // 格式化输出
        return if (min == 0L) {
            "${sec}秒"
        } else if (sec == 0L) {
            "${min}分钟"
        } else {
            "${min}分钟${sec}秒"
        }
    }


    fun highlightLink(
        contentText: String,
        highLight: String,
        listener: () -> Unit
    ): SpannableStringBuilder {
        val spanText = SpannableStringBuilder(contentText)
        if (highLight.isBlank()) {
            return spanText
        }
        // Only the first occurrence is linked. A blank or absent highlight returns the text
        // without any span.
        val contentIndex = contentText.indexOf(highLight)
        if (contentIndex < 0) {
            return spanText
        }
        setLinkSpan(spanText, contentIndex, contentIndex + highLight.length, listener)

        return spanText

    }

    
    /**
     * 便捷方法，获取字符串资源
     * @param stringId 字符串资源ID
     * @return 字符串内容
     */
    fun getStringRes(stringId: Int): String = MyApplication.getAppContext().getString(stringId)

    /**
     * 检查字符串是否包含中文字符
     */
    fun containsChinese(str: String): Boolean {
        // Matches any character in the U+4E00 to U+9FA5 range. The pattern is compiled again on
        // every call.
        val pattern = Pattern.compile("[\u4e00-\u9fa5]")
        return pattern.matcher(str).find()
    }

    /**
     * 按 [predicate] 去除字符序列首尾满足条件的字符
     *
     * @param lrtype 1 靠右， 0 左右两边， -1靠左
     * @param predicate character match predicate
     * @return trimmed [String]，序列为 null 时为 "null"
     * @see CharSequence.trim
     */
    @RequiresApi(Build.VERSION_CODES.N)
    fun CharSequence?.trimSequenceWithPredicate(
        lrtype: Int,
        predicate: Predicate<Char>
    ): String {
        // A null receiver returns "null", because toString on a null reference gives that string.
        if (this == null) return toString()

        var startIndex = 0  // this 中第一个不是空格的
        var endIndex = this.length

        // An lrtype at or below 0 trims the start, and one at or above 0 trims the end. So 0 trims
        // both ends, -1 only the left and 1 only the right. Both loops stop when startIndex meets
        // endIndex, so input where every character matches yields an empty string.
        if (lrtype <= 0) {
            while (startIndex < endIndex && predicate.test(this[startIndex])) {
                startIndex++
            }
        }

        if (lrtype >= 0) {
            while (startIndex < endIndex && predicate.test(this[endIndex - 1])) {
                endIndex--
            }
        }


        // When nothing was trimmed, the whole sequence is returned through toString without
        // calling substring.
        return if (startIndex > 0 || endIndex < this.length) {
            this.toString().substring(startIndex, endIndex)
        } else {
            this.toString()
        }
    }

    fun CharSequence?.trimSequenceWhitespace(lrtype: Int): String {
        if (this == null) return toString()

        var startIndex = 0  // this 中第一个不是空格的
        var endIndex = this.length

        if (lrtype <= 0) {
            // From the left only the space character is skipped. From the right the loop drops any
            // character whose string form is blank, such as a tab or newline.
            while (startIndex < endIndex && this.startsWith(" ", startIndex)) {
                startIndex++
            }
        }

        if (lrtype >= 0) {
            while (startIndex < endIndex && this[endIndex - 1].toString().isBlank()) {
                endIndex--
            }
        }

        return if (startIndex > 0 || endIndex < this.length) {
            this.toString().substring(startIndex, endIndex)
        } else {
            this.toString()
        }
    }

    /**
     * @param lrtype 1 靠右， 0 左右两边， -1靠左
     */
    fun trimSequence(s: CharSequence?, lrtype: Int): String {
        // java.util.function.Predicate needs API 24 (N), so older devices fall back to the
        // whitespace-only trimmer.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            s.trimSequenceWithPredicate(lrtype) { CharUtils.isTrimmableChar(it) }

        } else {
            s.trimSequenceWhitespace(lrtype)
        }
    }

    fun trimTrailing(s: CharSequence?): String {
        // lrtype 1 trims only the end. On the fallback path, "  ab " becomes "  ab".
        return trimSequence(s, 1)
    }
}
