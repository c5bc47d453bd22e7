/*
 * Adds a horizontal divider below items in a vertical RecyclerView. getItemOffsets reserves
 * dividerHeight pixels under every item plus paddingTop above position 0, and onDraw paints
 * dividers into that space with dividerPaint, inset by paddingLeft and paddingRight. A
 * dividerColor of Color.WHITE keeps the reserved space but paints nothing.
 */
package com.seldetia.app.ui.view.divline

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter

class LinearVerticalDecoration(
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

    //draw the line by paint
    private val dividerPaint: Paint by lazy {
        Paint()
    }

    /**
     * Reading the lazy paint here creates it during construction, so it is colored once for the
     * decoration's lifetime.
     */
    init {
        dividerPaint.color = dividerColor
    }

    /**
     * reserve the layout
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val adapter = parent.adapter
        var itemCount = 0
        if (adapter != null) itemCount = adapter.itemCount
        val position = parent.getChildAdapterPosition(view)
        if (itemCount == 0) {
            return
        }
        // Every item gets dividerHeight below it; with a single item, position 0 matches first and
        // also gets the top padding.
        when (position) {
            0 -> {
                outRect.top = paddingTop
                outRect.bottom = dividerHeight
            }
            itemCount - 1 -> {
                outRect.bottom = dividerHeight
            }
            else -> {
                outRect.bottom = dividerHeight
            }
        }
    }

    /**
     * draw line
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val adapter = parent.adapter
        var count = 0
        if (adapter != null) count = adapter.itemCount
        if (count == 0) {
            return
        }
        if (dividerColor == Color.WHITE) {
            return
        }
        // The lines around position 0 are skipped when the adapter has a header layout or when
        // only one child is attached.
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
            // With one or no attached child, no line is drawn at all.
            if (childCount <= 1) {
                continue
            }
            //draw the head cap line if needed
            val left: Int = childAt.left + paddingLeft
            val right: Int = childAt.right - paddingRight
            when (position) {
                0 -> {
                    if (hasHeader) {
                        continue
                    }
                    // Fills the paddingTop gap reserved above position 0, then the divider below
                    // it.
                    c.drawRect(
                        left * 1f,
                        childAt.top * 1f - paddingTop * 1f,
                        right * 1f,
                        (childAt.top) * 1f,
                        paint
                    )
                    // A child with bottom 300 and dividerHeight 2 gets a bar from 300 to 302,
                    // matching the offset reserved in getItemOffsets.
                    c.drawRect(
                        left * 1f,
                        (childAt.bottom) * 1f,
                        right * 1f,
                        (childAt.bottom + dividerHeight) * 1f,
                        paint
                    )
                }
                // The last adapter position keeps its reserved bottom space, but it is left
                // unpainted.
                count - 1 -> {
                    continue
                }
                else -> {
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
