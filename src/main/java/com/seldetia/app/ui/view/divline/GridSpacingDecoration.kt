package com.seldetia.app.ui.view.divline

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.helper.AppUtils

/**
 * Every side gets edgeSpacing, so neighbouring items sit 2 × edgeSpacing apart, which is 6dp.
 */
class GridSpacingDecoration(// Item的底部偏移量
    private val bottomSpacing: Float
) : RecyclerView.ItemDecoration() {

    // Item的四周偏移量
    private val edgeSpacing: Int = AppUtils.dp2px(3f)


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
        if (itemCount == 0) {
            return
        }
        // 获取列数
        val layoutManager = parent.layoutManager
        // Other layout managers count as one column, so only the last item gets bottomSpacing.
        val spanCount = when (layoutManager) {
            is GridLayoutManager -> layoutManager.spanCount
            is StaggeredGridLayoutManager -> layoutManager.spanCount
            else -> 1
        }
        // 获取当前Item的位置
        val position = parent.getChildAdapterPosition(view)

        //Left -> 0 Top -> 1 Right -> 2 Bottom -> 3
        outRect[edgeSpacing, edgeSpacing, edgeSpacing] = edgeSpacing
        // 如果在最后一行, 需要下边距
        if (position >= itemCount - ((itemCount - 1) % spanCount + 1)) {
            // The positions of the last row get bottomSpacing. With 10 items and spanCount 3, that
            // is position 9 only, since 7 and 8 sit in the row above position 9. toInt
            // drops any fraction of a pixel.
            outRect.bottom = bottomSpacing.toInt()
        } else {
            // A row's bottom plus the next row's top gives 2 × edgeSpacing between rows.
            outRect.bottom = edgeSpacing
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
    }
}
