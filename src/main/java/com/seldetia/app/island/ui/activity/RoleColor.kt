/*
 * Wraps a role's colour JSON, reading the color and fancyColor fields once at construction. A
 * companion object maps gradient colour names to drawable resources and renders them into square
 * bitmaps.
 */
package com.seldetia.app.island.ui.activity

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import com.seldetia.app.R
import org.json.JSONException
import org.json.JSONObject

// 角色颜色类
class RoleColor(private val json: String) {
    private var parsed: JSONObject? = null
    val color: String?
    val fancyColor: String?

    init {
        // 首次解析JSON
        if (parsed == null) {
            // parsed is always null when the constructor runs, so the string is parsed exactly
            // once here.
            parseJson()
        }
        // 获取color字段
        color = parsed?.optString("color")
        // 获取fancyColor字段
        fancyColor = parsed?.optString("fancyColor")
    }

    // 解析JSON字符串
    private fun parseJson(): RoleColor {
        try {
            parsed = JSONObject(json)
        } catch (e: JSONException) {
            // 处理解析错误情况
            e.printStackTrace()
        }
        return this
    }

    companion object {
        /**
         * Draws the gradient drawable chosen by getGradientResId over the full area of a new size
         * by size ARGB_8888 bitmap.
         */
        fun createGradientBitmap(context: Context, colorName: String?, size: Int): Bitmap {
            val drawable =
                context.resources.getDrawable(getGradientResId(colorName)) as GradientDrawable
            val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            return bitmap
        }

        // 根据颜色名返回对应的渐变资源ID
        fun getGradientResId(colorName: String?): Int {
            // A null or empty name returns 0 rather than a drawable.
            if (null == colorName || colorName.isEmpty()) {
                return 0
            }
            // Only the three listed names map to their own drawables; any other non-empty name,
            // such as "gradient_blue", falls back to gradient_orange.
            val matchedResId: Int = when (colorName) {
                "gradient_green" -> R.drawable.gradient_green
                "gradient_orange" -> R.drawable.gradient_orange
                "gradient_purple" -> R.drawable.gradient_purple
                else -> R.drawable.gradient_orange
            }
            return matchedResId
        }
    }
}
