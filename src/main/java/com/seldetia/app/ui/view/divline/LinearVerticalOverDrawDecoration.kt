/*
 * Paints horizontal dividers in onDrawOver, after the children are drawn, and reserves no item
 * offsets. Each line therefore lies over whatever is drawn just below an item's bottom edge, and
 * the top bar over whatever lies just above position 0. Color.WHITE disables drawing, and lines
 * are inset by paddingLeft and paddingRight.
 */
package com.seldetia.app.ui.view.divline

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter

class LinearVerticalOverDrawDecoration(
    // Divide line height
    private val dividerHeight: Int = 2,

    // Divide line color, Color.WHITE draws no line
    private val dividerColor: Int = Color.WHITE,

    // Divide line margin left
    private val paddingLeft: Int = 0,

    // Divide line margin right
    private val paddingRight: Int = 0,

    // First item has top divide line
    private val paddingTop: Int = 0,

    // Bottom divide line margin, not used
    paddingBottom: Int = 0,
) : RecyclerView.ItemDecoration() {

    private val dividerPaint: Paint by lazy {
        Paint()
    }

    /**
     * Accessing the lazy paint here creates and colors it when the decoration is constructed.
     */
    init {
        dividerPaint.color = dividerColor
    }


    /**
     * draw the line
     */
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val adapter = parent.adapter
        var count = 0
        if (adapter != null) count = adapter.itemCount
        if (count == 0) {
            return
        }
        if (dividerColor == Color.WHITE) {
            return
        }
        // A header layout in a BaseQuickAdapter, or a single attached child, suppresses the lines
        // around position 0.
        var hasHeader = false
        if (parent.adapter is BaseQuickAdapter<*, *> && (parent.adapter as BaseQuickAdapter<*, *>).hasHeaderLayout()) {
            hasHeader = true
        }
        if (parent.childCount == 1) {
            hasHeader = true
        }
        val childCount = parent.childCount
        val paint: Paint = this.dividerPaint
        for (i in 0 until childCount) {
            val childAt = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(childAt)
            // Fewer than two attached children means no line is drawn.
            if (childCount <= 1) {
                continue
            }
            val left: Int = childAt.left + paddingLeft
            val right: Int = childAt.right - paddingRight
            when (position) {
                0 -> {
                    if (hasHeader) {
                        continue
                    }
                    // Bar of paddingTop height ending at the first child's top; for example, top 0
                    // and paddingTop 4 spans -4 to 0. A dividerHeight bar follows below the child.
                    c.drawRect(
                        left * 1f,
                        childAt.top * 1f - paddingTop * 1f,
                        right * 1f,
                        (childAt.top) * 1f,
                        paint
                    )
                    c.drawRect(
                        left * 1f,
                        (childAt.bottom) * 1f,
                        right * 1f,
                        (childAt.bottom + dividerHeight) * 1f,
                        paint
                    )
                }
                count - 1 -> {
                    // Last item not need divide line

                }
                else -> {
                    // Every other attached child gets a dividerHeight bar starting at its bottom
                    // edge. Because this class reserves no gap there, the bar overlaps any content
                    // drawn in those pixels.
                    c.drawRect(
                        left * 1f,
                        (childAt.bottom) * 1f,
                        (right) * 1f,
                        (childAt.bottom + dividerHeight) * 1f,
                        paint
                    )
                }
            }
        }
    }
}
