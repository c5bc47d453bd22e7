/*
 * Maps a background key string to an array of gradient color ints. The arrays are built from
 * application resources when an instance is made through the LazyValue companion's createValue.
 * Keys other than the three known ones return null, so callers must treat null as "no gradient".
 */
package com.seldetia.app.island.ui.helper

import androidx.core.content.ContextCompat
import com.seldetia.app.MyApplication
import com.seldetia.app.R

/**
 * The private constructor keeps creation inside the companion's createValue.
 */
class GradientColors private constructor() {
    // 渐变颜色定义
    private val greenColors = intArrayOf(
        ContextCompat.getColor(MyApplication.getAppContext(), R.color.color_bg_green2),
        ContextCompat.getColor(MyApplication.getAppContext(), R.color.color_bg_green1)
    )
    /**
     * This array has three stops, while green and orange have two. Callers should not assume a
     * fixed length.
     */
    private val purpleColors = intArrayOf(
        ContextCompat.getColor(MyApplication.getAppContext(), R.color.color_bg_purple3),
        ContextCompat.getColor(MyApplication.getAppContext(), R.color.color_bg_purple1),
        ContextCompat.getColor(MyApplication.getAppContext(), R.color.color_bg_purple2)
    )
    private val orangeColors = intArrayOf(
        ContextCompat.getColor(MyApplication.getAppContext(), R.color.color_bg_orange2),
        ContextCompat.getColor(MyApplication.getAppContext(), R.color.color_bg_orange1)
    )

    fun getColors(bgUrl: String?): IntArray? {
        return when (bgUrl) {
            "gradient_green" -> greenColors
            "gradient_purple" -> purpleColors
            "gradient_orange" -> orangeColors
            else -> null
        }
    }

    companion object : LazyValue<GradientColors>() {
        override fun createValue(): GradientColors {
            return GradientColors()
        }
    }
}
