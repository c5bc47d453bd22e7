/*
 * Draws its text with a vertical gradient built from a caller-supplied colour array, spread evenly
 * from the top of the view to the bottom. The shader is rebuilt from the array on every draw, and
 * a null array removes it.
 */
package com.seldetia.app.ui.view.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import com.bilibili.magicasakura.widgets.TintTextView

class GradientColorTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : TintTextView(context, attrs, defStyle) {

    var fancy_color_gradient_green: IntArray? = null

    private fun createGradient(colors: IntArray): LinearGradient {
        return LinearGradient(
            0f, 0f,
            0f, height.toFloat(),
            colors,
            null,
            Shader.TileMode.CLAMP
        )
    }

    private fun clearGradient() {
        fancy_color_gradient_green = null
    }

    override fun onDraw(canvas: Canvas) {
        paint.shader = fancy_color_gradient_green?.let {
            createGradient(it)
        }
        super.onDraw(canvas)
    }

    /**
     * No invalidate is called, so the new colours appear on the next redraw.
     */
    fun setFancyColor(color: IntArray?) {
        clearGradient()
        fancy_color_gradient_green = color
    }
}
