package com.seldetia.app.island.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration{
    private int innerSpacing;
    private int outerSpacing;
    private int topSpacing;
    private boolean skipFirstItem;

    public GridSpacingItemDecoration(int spanCount, int innerSpacing, int outerSpacing, int topSpacing, boolean skipFirstItem) {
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

        // Column is position % 2, so two columns are assumed whatever spanCount is, and parity
        // ignores a skipped first item. With inner 4 and outer 12 a row gets 12|4, a gap of 8,
        // then 4|12.
        int column = position % 2;
        outRect.left = column == 0 ? outerSpacing : innerSpacing;
        outRect.right = column == 0 ? innerSpacing : outerSpacing;
        outRect.top = topSpacing;
        outRect.bottom = 0;
    }
}
