package com.seldetia.app.ui.view.divline

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.helper.AppUtils

// Adds bottom space below the items of the last row.
class BottomSpaceDecoration : RecyclerView.ItemDecoration() {

    private val spacing = AppUtils.dp2px(30f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val adapter = parent.adapter ?: return
        val itemCount = adapter.itemCount
        if (itemCount == 0) return

        val layoutManager = parent.layoutManager
        // Any layout manager other than the two grid types counts as one span, so only the final
        // item gets the space.
        val spanCount = when (layoutManager) {
            is GridLayoutManager -> layoutManager.spanCount
            is StaggeredGridLayoutManager -> layoutManager.spanCount
            else -> 1
        }

        val childAdapterPosition = parent.getChildAdapterPosition(view)

        // The items after the last full row count as the last row: with 10 items and 3 spans, only
        // position 9 gets the space.
        val lastRowCount = if (itemCount % spanCount == 0) spanCount else itemCount % spanCount
        if (childAdapterPosition >= itemCount - lastRowCount) {
            outRect.bottom = spacing
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
    }
}
