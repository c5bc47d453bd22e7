package com.seldetia.app.island.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration{
    private int innerSpacing;
    private int outerSpacing;
    private int topSpacing;
    private boolean skipFirstItem;
    private int spanCount;

    public GridSpacingItemDecoration(int spanCount, int innerSpacing, int outerSpacing, int topSpacing, boolean skipFirstItem) {
        this.spanCount = spanCount;
        this.innerSpacing = innerSpacing;
        this.outerSpacing = outerSpacing;
        this.topSpacing = topSpacing;
        this.skipFirstItem = skipFirstItem;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);

        // 跳过首个Item
        if (skipFirstItem && position == 0) return;

        // Column counts from the first item after any skipped one, across spanCount columns; edge
        // columns get the outer spacing on their outer side. With inner 4 and outer 12 a two-column
        // row gets 12|4, a gap of 8, then 4|12.
        int index = skipFirstItem ? position - 1 : position;
        int column = index % spanCount;
        outRect.left = column == 0 ? outerSpacing : innerSpacing;
        outRect.right = column == spanCount - 1 ? outerSpacing : innerSpacing;
        outRect.top = topSpacing;
        outRect.bottom = 0;
    }
}
