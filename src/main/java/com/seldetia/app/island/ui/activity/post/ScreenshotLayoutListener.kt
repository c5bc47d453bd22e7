/*
 * Renders a view into a bitmap once its first layout pass completes. It unregisters itself, then
 * measures the target with no size limits and lays it out at that size. It then draws the target
 * onto an RGB_565 bitmap and hands the bitmap to activity.applyBitmap.
 */
package com.seldetia.app.island.ui.activity.post

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import android.view.ViewTreeObserver

class ScreenshotLayoutListener(
    private val target: View,
    private val activity: IsPostDetailV2Activity
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removing the listener first makes it run once, even though the layout call below
        // triggers further layout passes.
        target.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // UNSPECIFIED specs let the view report its full content size, so content taller than the
        // screen is captured whole.
        target.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        target.layout(
            0,
            0,
            target.measuredWidth,
            target.measuredHeight
        )
        //把视图绘制到位图上
        val bitmap: Bitmap = Bitmap.createBitmap(
            target.measuredWidth,
            target.measuredHeight,
            Bitmap.Config.RGB_565
        )
        // A measured width or height of zero makes createBitmap above throw.
        val canvas = Canvas(bitmap)
        val paint = Paint()
        canvas.drawBitmap(bitmap, 0f, target.measuredHeight.toFloat(), paint)
        target.draw(canvas)
        activity.applyBitmap(bitmap)
    }

}
