/*
 * Turns color strings from data into Android color ints and applies gradient colors to views and
 * text spans. The parse methods add a missing '#', and most of them pass the result through
 * adjustDarkText, which swaps "#333333" for "#EEEEEE" in dark mode. On null, empty or unparsable
 * input, each parser falls back to its own default: a default string, a color resource or a fixed
 * color. The apply methods return whether a gradient was applied, so setTextColorOrDefault can
 * fall back to a plain text color. Several parsers share one StringBuilder, and each clears it
 * before use. compareVersions is a standalone helper for comparing dotted version strings.
 */
package com.seldetia.app.island.util

import android.graphics.Bitmap
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ActivityUtils
import com.seldetia.app.MyApplication
import com.seldetia.app.common.isFullMatch
import com.seldetia.app.component.text.span.LinearGradientForegroundSpan
import com.seldetia.app.data.R
import com.seldetia.app.island.ui.activity.RoleColor
import com.seldetia.app.island.ui.helper.GradientColors
import com.seldetia.app.ui.view.custom.FancyColorTextView
import app.helper.ThemeManager

/**
 * Holds no instance state; all behavior lives in the companion object.
 */
class ColorUtils {

    companion object ColorHelper {

        /** Java callers reach the helper as ColorUtils.HELPER. */
        @JvmField
        val HELPER = this

        /**
         * Scratch buffer used to prefix '#' onto bare hex strings; every parser clears it first,
         * so nothing carries over between calls.
         */
        private val sharedBuilder = StringBuilder(8) // 复用容量优化（如处理十六进制颜色等场景）

        private val nightColor = "#EEEEEE"

        // 黑夜模式下把 #333333 换成 #EEEEEE
        private fun adjustDarkText(color: String): String {
            // True only when the color is exactly "#333333" (with '#', same case) and night mode
            // is on. With a top activity, ThemeManager checks that activity; without one, the app
            // theme is compared with "night". A shorter form such as "#333" never matches.
            val isDarkTheme =
                    if (ActivityUtils.getTopActivity() != null) {
                        // 当 Activity 存在时检查暗黑模式
                        "#333333" == color && ThemeManager.isDarkModeActive(ActivityUtils.getTopActivity())
                    } else {
                        // 当 Activity 不存在时检查主题类型
                        "#333333" == color && ThemeManager.getCurrentTheme(MyApplication.getInstance()) == "night"
                    }
            return if (isDarkTheme) nightColor else color
        }

        fun parseColorOrString(color: String?, defColor: String): Int {
            // The default goes through the same swap, so a defColor of "#333333" becomes "#EEEEEE"
            // in dark mode; defColor must itself parse, because the null and catch branches do not
            // guard it.
            val finalDefaultColor = adjustDarkText(defColor)
            return if (color != null) {
                try {
                    // Examples: "ff0000" becomes "#ff0000" and parses to red; "" and null return
                    // the default; "zz" makes parseColor throw IllegalArgumentException, which is
                    // caught and returns the default.
                    if (!TextUtils.isEmpty(color)) {
                        // 判断是否已包含#
                        if (color.contains("#")) {
                            Color.parseColor(adjustDarkText(color))
                        } else {
                            sharedBuilder.clear()
                            sharedBuilder.append(color)
                            sharedBuilder.insert(0, "#")
                            Color.parseColor(adjustDarkText(sharedBuilder.toString()))
                        }
                    } else {
                        Color.parseColor(finalDefaultColor)
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    Color.parseColor(finalDefaultColor)
                }
            } else {
                Color.parseColor(finalDefaultColor)
            }
        }

        /**
         * In background mode, the view gets RoleColor's gradient drawable for the color, whatever
         * its type. In text mode, only a FancyColorTextView is changed. Returns true only when
         * something was applied.
         */
        fun applyColorOrBackground(view: View, color: String?, isBackgroundMode: Boolean): Boolean {
            return if (!color.isNullOrEmpty()) {
                if (isBackgroundMode) {
                    // 背景模式处理
                    view.setBackgroundResource(RoleColor.getGradientResId(color))
                    true
                } else {
                    // 文字模式处理
                    if (view is FancyColorTextView) {
                        view.setFancyColor(color)
                        true
                    } else {
                        false
                    }
                }
            } else {
                // 重置状态
                if (view is FancyColorTextView) {
                    // Null or empty still reaches setFancyColor as the reset, but the method
                    // returns false so callers apply their own fallback.
                    view.setFancyColor(color)
                }
                false
            }
        }

        // 处理渐变效果的方法
        fun applyFancyColor(view: View, topicColor: String?): Boolean {
            // Always text mode, so a background is never set here.
            return applyColorOrBackground(
                    view = view,
                    color = topicColor,
                    false)
        }

        fun applyImageBitmap(view: View, color: String?, radius: Int): Boolean {
            // Needs a non-empty color and an ImageView; radius goes straight to
            // RoleColor.createGradientBitmap.
            return if (!color.isNullOrEmpty() && view is ImageView) {
                val bitmap: Bitmap =
                        RoleColor.createGradientBitmap(view.context, color, radius)
                view.setImageBitmap(bitmap)
                true
            } else {
                false
            }
        }

        fun applyGradientSpan(
                target: SpannableStringBuilder,
                content: String,
                color: String?
        ): Boolean {
            if (!color.isNullOrEmpty()) {
                // 设置前景色，并传递渐变颜色
                val gradientColors = GradientColors.value.getColors(color)
                // The span covers indices 0 to content.length of target, so target must be at
                // least that long, or setSpan throws IndexOutOfBoundsException; content is also
                // handed to the span itself.
                target.setSpan(
                        LinearGradientForegroundSpan(gradientColors, content),
                        0,
                        content.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                return true // 表示应用了渐变颜色
            } else {
                return false // 未应用渐变颜色
            }
        }

        /**
         * A gradient has priority. Otherwise colorResId is parsed as a color string, falling back
         * to R.color.text_primary, and views that are not TextViews are left unchanged.
         */
        fun setTextColorOrDefault(view: View, color: String?, colorResId: String?) {

            // 处理图标颜色 优先使用渐变色
            if (applyFancyColor(view, color)) {
                // 如果渐变色应用成功，直接返回
                return
            }

            // 设置默认颜色
            val textView = view as? TextView
            textView?.setTextColor(parseColorOrRes(colorResId, R.color.text_primary))
        }

        /**
         * Same normalization and dark-mode swap as parseColorOrString, but every fallback is the
         * given resource, resolved through the application context.
         */
        fun parseColorOrRes(color: String?, @ColorRes colorResId: Int): Int {
            return if (color != null) {
                try {
                    if (!TextUtils.isEmpty(color)) {
                        // 判断是否已包含#
                        if (color.contains("#")) {
                            Color.parseColor(adjustDarkText(color))
                        } else {
                            sharedBuilder.clear()
                            sharedBuilder.append(color)
                            sharedBuilder.insert(0, "#")
                            Color.parseColor(adjustDarkText(sharedBuilder.toString()))
                        }
                    } else {
                        ContextCompat.getColor(MyApplication.getInstance(), colorResId)
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    ContextCompat.getColor(MyApplication.getInstance(), colorResId)
                }
            } else {
                ContextCompat.getColor(MyApplication.getInstance(), colorResId)
            }
        }

        /**
         * @param defaultTextColor 这里不要自动适配白天黑夜
         * */
        fun parseColorOr(color: String?, defaultTextColor: Int): Int {
            // Unlike the other parsers, this one applies no dark-mode swap and does not use
            // sharedBuilder. Blank input, or input failing the hex pattern, returns the caller's
            // default.
            return if (color.isNullOrBlank()) defaultTextColor
            else if (
                    !isFullMatch(
                            color,
                            "^#?([a-fA-F0-9]{6}|[a-fA-F0-9]{3})")
            )
                    defaultTextColor
            else {
                try {
                    // A three-digit value such as "abc" passes the pattern, but Color.parseColor
                    // accepts only the #RRGGBB or #AARRGGBB forms, so it throws and the default is
                    // returned.
                    Color.parseColor(if (color.contains("#")) color else "#$color")
                } catch (ex: IllegalArgumentException) {
                    defaultTextColor
                }
            }
        }

        /**
         * 比较两个版本号字符串的大小。
         *
         * @param version1 第一个版本号字符串
         * @param version2 第二个版本号字符串
         * @return 如果 version1 < version2 返回 -1，如果 version1 > version2 返回 1，如果相等返回 0。
         */
        fun compareVersions(version1: String, version2: String): Int {
            // Walks both strings in one pass, turning each dot-separated part into an int. Once a
            // string runs out, its parts read as 0, so "1.2" equals "1.2.0". Example: "1.10"
            // against "1.9" gives parts 1 and 1, then 10 and 9, and returns a positive result.
            val len1 = version1.length
            val len2 = version2.length
            var i = 0
            var j = 0

            while (i < len1 || j < len2) {
                var part1 = 0
                var part2 = 0

                // 提取 version1 的一部分
                while (i < len1 && version1[i] != '.') {
                    // Builds the number digit by digit from each character minus '0'.
                    part1 = part1 * 10 + (version1[i] - '0')
                    i++
                }
                // When i is already at the end, this moves it past, which keeps the inner loop
                // from running, so that string's later parts stay 0.
                i++ // 跳过 '.'

                // 提取 version2 的一部分
                while (j < len2 && version2[j] != '.') {
                    part2 = part2 * 10 + (version2[j] - '0')
                    j++
                }
                j++ // 跳过 '.'

                // 比较当前部分
                if (part1 != part2) {
                    // The first unequal part decides the result; its sign gives the order.
                    return part1.compareTo(part2)
                }
            }

            return 0
        }

        /**
         * 安全解析颜色值（颜色值可能不符合预期），失败时返回 #cc99ff
         */
        fun parseColorSafe(color: String?): Int {
            // Same normalization and dark-mode swap as the other parsers, but null, empty or
            // failing input always gives the fixed color #cc99ff.
            return if (color != null) {
                try {
                    if (!TextUtils.isEmpty(color)) {
                        // 判断是否已包含#
                        if (color.contains("#")) {
                            Color.parseColor(adjustDarkText(color))
                        } else {
                            sharedBuilder.clear()
                            sharedBuilder.append(color)
                            sharedBuilder.insert(0, "#")
                            Color.parseColor(adjustDarkText(sharedBuilder.toString()))
                        }
                    } else {
                        // 当传入的颜色值为空字符串时
                        Color.parseColor("#cc99ff")
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    Color.parseColor("#cc99ff")
                }
            } else {
                // 当传入的颜色值为null时
                Color.parseColor("#cc99ff")
            }
        }

        /**
         * 解析颜色值，不自动适配白天黑夜
         */
        fun parseColorStrict(color: String?, @ColorRes colorResId: Int): Int {
            // Mirrors parseColorOrRes without adjustDarkText, so "#333333" stays dark even in
            // night mode.
            return if (color != null) {
                try {
                    if (!TextUtils.isEmpty(color)) {
                        // 判断是否已包含#
                        if (color.contains("#")) {
                            Color.parseColor(color)
                        } else {
                            sharedBuilder.clear()
                            sharedBuilder.append(color)
                            sharedBuilder.insert(0, "#")
                            Color.parseColor(sharedBuilder.toString())
                        }
                    } else {
                        ContextCompat.getColor(MyApplication.getInstance(), colorResId)
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    ContextCompat.getColor(MyApplication.getInstance(), colorResId)
                }
            } else {
                ContextCompat.getColor(MyApplication.getInstance(), colorResId)
            }
        }
    }
}
