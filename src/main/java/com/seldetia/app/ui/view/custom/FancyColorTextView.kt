/*
 * Draws its text with one of three preset diagonal gradients, chosen by a string key.
 * setFancyColor clears every flag, then sets hasGradient plus at most one colour flag. On every
 * draw onDraw reads those flags, builds a fresh LinearGradient sized to the current width and
 * height, and installs it on the paint before normal text drawing. A null or unrecognised key
 * leaves every flag false, so the text draws with no shader.
 */
package com.seldetia.app.ui.view.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.bilibili.magicasakura.widgets.TintTextView
import com.seldetia.app.R

class FancyColorTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : TintTextView(context, attrs, defStyle) {

    /**
     * LinearGradient gets null positions, so these colours spread evenly in array order along the
     * gradient line.
     */
    private var greenColors = intArrayOf(
        ContextCompat.getColor(context, R.color.fancy_color_gradient_green_to),
        ContextCompat.getColor(context, R.color.fancy_color_gradient_green_from)
    )

    private var purpleColors = intArrayOf(
        ContextCompat.getColor(context, R.color.fancy_color_gradient_purple_to),
        ContextCompat.getColor(context, R.color.fancy_color_gradient_purple_from),
        ContextCompat.getColor(context, R.color.fancy_color_gradient_purple_midway)
    )

    private var orangeColors = intArrayOf(
        ContextCompat.getColor(context, R.color.fancy_color_gradient_orange_to),
        ContextCompat.getColor(context, R.color.fancy_color_gradient_orange_from)
    )

    private var hasGradient = false
    private var greenGradient = false
    private var purpleGradient = false
    private var orangeGradient = false

    private fun createGradient(colors: IntArray): LinearGradient {
        // The gradient line runs from the view's top-left corner to its bottom-right, so it
        // follows the current size on each draw.
        return LinearGradient(
            0f, 0f,
            width.toFloat(), height.toFloat(),
            colors,
            null,
            Shader.TileMode.CLAMP
        )
    }

    private fun resetGradient() {
        hasGradient = false
        greenGradient = false
        purpleGradient = false
        orangeGradient = false
    }

    override fun onDraw(canvas: Canvas) {
        if (hasGradient) {
            // Purple is checked first, then orange, then green.
            if (purpleGradient) {
                paint.shader = createGradient(purpleColors)
            } else if (orangeGradient) {
                paint.shader = createGradient(orangeColors)
            } else if (greenGradient) {
                paint.shader = createGradient(greenColors)
            } else {
                // The paint keeps its shader between draws, so clearing it here stops an earlier
                // gradient from carrying over.
                paint.shader = null
            }
        } else {
            paint.shader = null
        }
        super.onDraw(canvas)
    }


    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }


    /**
     * No invalidate is called, so the chosen gradient appears on the next redraw triggered
     * elsewhere.
     */
    fun setFancyColor(color: String?) {
        resetGradient()
        if ("gradient_purple" == color) {
            hasGradient = true
            purpleGradient = true
        } else if ("gradient_orange" == color) {
            hasGradient = true
            orangeGradient = true
        } else if ("gradient_green" == color) {
            hasGradient = true
            greenGradient = true
        }
    }
}
