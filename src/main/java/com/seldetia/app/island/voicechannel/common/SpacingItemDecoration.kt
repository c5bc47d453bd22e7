/*
 * Applies a fixed left and bottom offset to each RecyclerView item and then removes the left
 * offset for items whose layout position starts a row, judged by position modulo spanCount.
 */
package com.seldetia.app.island.voicechannel.common

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(private val leftSpacing: Int,
                            private val bottomSpacing:Int,
                            private val spanCount:Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.left = leftSpacing
        outRect.bottom = bottomSpacing
        // 每行最左侧的item不设置左间距
        if (parent.getChildLayoutPosition(view) % spanCount == 0) {
            // With spanCount 3, positions 0, 3 and 6 get left 0. spanCount must be nonzero, or the
            // modulo throws ArithmeticException.
            outRect.left = 0
        }
    }
}
