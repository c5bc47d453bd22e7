/*
 * Draws a filled pie centred in the view, one wedge per PieItem, each wedge sized by its ratio
 * over the sum of all ratios. setData replaces the items, recomputes that sum into maxRatio and
 * requests a redraw; onSizeChanged sets the radius to half the smaller side, and onDraw lays the
 * wedges clockwise from the top.
 */
package com.seldetia.app.ui.view.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import kotlin.math.min

/**
 * simple single pie chart
 */
class SinglePieView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val itemList = mutableListOf<PieItem>()
    private var radius = 0
    /**
     * Holds the sum of all item ratios, not the largest one; only setData refreshes it, so editing
     * itemList or an item's ratio directly leaves it stale.
     */
    var maxRatio = 0

    class PieItem(val id: Int, @ColorInt val color: Int, var ratio: Int) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PieItem) return false

            if (id != other.id) return false
            if (color != other.color) return false
            if (ratio != other.ratio) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id
            result = 31 * result + color
            result = 31 * result + ratio
            return result
        }

        override fun toString(): String {
            return "PieItem(id=$id, color=$color, radio=$ratio)"
        }
    }

    /**
     * With ratios 1 and 3 the sum is 4, giving sweeps of 90 and 270 degrees; an empty or all-zero
     * list yields 0 for every item and draws nothing.
     */
    private fun ratioToAngle(ratio: Int): Float {
        return if (maxRatio == 0) {
            0f
        } else {
            ratio.toFloat() / maxRatio * 360f
        }
    }

    private fun updateMaxRatio() {
        var ratio = 0
        itemList.forEach { item -> ratio += item.ratio }
        maxRatio = ratio
    }

    override fun onDraw(canvas: Canvas) {
        // 270 degrees is the top of the circle in Canvas angles; each wedge starts where the
        // previous one ended.
        var start = 270f
        itemList.forEach { item ->
            paint.color = item.color
            val swipe = ratioToAngle(item.ratio)
            canvas.drawArc(
                width / 2f - radius,
                height / 2f - radius,
                width / 2f + radius,
                height / 2f + radius,
                start,
                swipe,
                true,
                paint
            )
            start += swipe
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        radius = min(w, h) / 2
    }

    fun setData(list: List<PieItem>) {
        itemList.clear()
        itemList.addAll(list)
        updateMaxRatio()
        invalidate()
    }
}
