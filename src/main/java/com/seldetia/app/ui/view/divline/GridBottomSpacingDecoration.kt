package com.seldetia.app.ui.view.divline

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Only the bottom offset of the last row's positions is set. All other offsets stay zero.
 */
class GridBottomSpacingDecoration(
    // Item的底部偏移量
    private val bottomSpacing: Float
) : RecyclerView.ItemDecoration() {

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
        // An empty adapter leaves every offset at zero.
        if (itemCount == 0) {
            return
        }
        // 获取列数
        val layoutManager = parent.layoutManager
        // Other layout managers count as one column, so only the last item is padded.
        val spanCount = when (layoutManager) {
            is GridLayoutManager -> layoutManager.spanCount
            is StaggeredGridLayoutManager -> layoutManager.spanCount
            else -> 1
        }
        // 获取当前Item的位置
        val position = parent.getChildAdapterPosition(view)

        // 如果在最后一行, 需要下边距
        if (position >= itemCount - ((itemCount - 1) % spanCount + 1)) {
            // With 5 items and spanCount 2, only position 4 (the last row) gets bottomSpacing,
            // truncated to whole pixels.
            outRect.bottom = bottomSpacing.toInt()
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
    }
}
