/*
 * Clips a LinearLayout's drawing to a rounded rectangle whose corners come from styled attributes.
 * A positive uniform corner radius overwrites the four per-corner radii on every draw. When all
 * radii are zero, no clip is applied.
 */
package com.seldetia.app.cardmsg.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.util.AttributeSet
import android.widget.LinearLayout

import com.seldetia.app.R
import com.seldetia.app.util.ext.dpToPx

class RoundLinearLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs)
{
    private var cornerRadius: Float = 0f
    private var topRightRadius = 0f
    private var topLeftRadius = 0f
    private var bottomRightRadius = 0f
    private var bottomLeftRadius = 0f

    init {
        // A ViewGroup skips onDraw unless told otherwise, and the rounded clip is applied there.
        setWillNotDraw(false)
        val def = dpToPx(10f)
        context.obtainStyledAttributes(attrs, R.styleable.RoundLinearLayout).apply {
            cornerRadius = getDimension(0, 0f)
            topLeftRadius = getDimension(3, 0f)
            topRightRadius= getDimension(4, 0f)
            bottomLeftRadius = getDimension(1, 0f)
            bottomRightRadius= getDimension(2, 0f)
        }.recycle()
    }

    private fun getRectF(): RectF {
        // getDrawingRect includes the scroll offset, so the clip follows the visible area when
        // content is scrolled.
        return RectF(Rect().also { getDrawingRect(it) })
    }

    override fun onDraw(canvas: Canvas) {
        if(cornerRadius>0f){
            val corner = cornerRadius
            topLeftRadius = corner
            topRightRadius = corner
            bottomLeftRadius = corner
            bottomRightRadius = corner
        }
        if(topLeftRadius>0f || topRightRadius>0f || bottomLeftRadius>0f || bottomRightRadius>0f){
            val path = Path()
            val rectF = getRectF()
            // Path.addRoundRect takes x and y radius pairs clockwise from top-left. With only
            // topLeftRadius at 8, the array is [8, 8, 0, 0, 0, 0, 0, 0], rounding just that
            // corner.
            val radiusArray = FloatArray(8)
            radiusArray[0] = topLeftRadius
            radiusArray[1] = topLeftRadius
            radiusArray[2] = topRightRadius
            radiusArray[3] = topRightRadius
            radiusArray[4] = bottomRightRadius
            radiusArray[5] = bottomRightRadius
            radiusArray[6] = bottomLeftRadius
            radiusArray[7] = bottomLeftRadius
            path.addRoundRect(rectF, radiusArray, Path.Direction.CW)
            // INTERSECT narrows any clip the canvas already has, so super.onDraw and later drawing
            // on this canvas stay inside the rounded shape.
            canvas.clipPath(path, Region.Op.INTERSECT)
        }
        super.onDraw(canvas)
    }
}
