/*
 * Draws its text with a horizontal two-colour gradient across the full width of the view. Start
 * and end colours come from the GradientTextView styleable attributes, falling back to resource
 * colours. setGradientColors replaces them and requests a redraw, and onDraw then builds a new
 * shader from the current pair.
 */
package com.seldetia.app.ui.view.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.bilibili.magicasakura.widgets.TintTextView
import com.seldetia.app.R.styleable
import com.seldetia.app.data.R

class GradientTextView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : TintTextView(context, attrs, defStyle) {

    /**
     * These values are overwritten in init by the attributes, which fall back to these same
     * resource colours.
     */
    private var startColor =
        ContextCompat.getColor(context, R.color.color_6F8EFC_start)
    private var endColor = ContextCompat.getColor(context, R.color.color_DA8CFF_end)

    init {
        val typedArray =
            context.obtainStyledAttributes(attrs, styleable.GradientTextView)
        startColor = typedArray.getColor(
            styleable.GradientTextView_gradient_color_start,
            ContextCompat.getColor(context, R.color.color_6F8EFC_start)
        )
        endColor = typedArray.getColor(
            styleable.GradientTextView_gradient_color_end,
            ContextCompat.getColor(context, R.color.color_DA8CFF_end)
        )
        typedArray.recycle()
    }

    fun setGradientColors(startColor: Int, endColor: Int) {
        this.startColor = startColor
        this.endColor = endColor
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // 创建线性渐变（注意必须在onDraw中创建，因为要根据当前宽度确定）
        val textPaint = paint
        // Example: width 200 places startColor at x 0 and endColor at x 200, with the colours
        // blended in between.
        val shader =
            LinearGradient(0f, 0f, width.toFloat(), 0f, startColor, endColor, Shader.TileMode.CLAMP)
        textPaint.shader = shader
        // 调用super.onDraw绘制文本（此时使用的是setter中设置的Shader）
        super.onDraw(canvas)
    }
}
