/*
 * Sets grid spacing for a RecyclerView. Each item at or after startPosition gets a share of the
 * horizontal spacing based on its column, plus a fixed bottom gap. Items before startPosition get
 * no offset at all.
 */
package com.seldetia.app.island.voicechannel.common;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;

    private int spacing, bottomSpacing;

    public GridSpaceItemDecoration(int spanCount, int spacing, int bottomSpacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.bottomSpacing = bottomSpacing;
    }

    /**
     * Stays 0 with the three-argument constructor, so every adapter position gets spacing.
     */
    private int startPosition;

    /**
     * @param startPosition: 开始有间隔的position
     */
    public GridSpaceItemDecoration(int spanCount, int spacing, int bottomSpacing, int startPosition) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.bottomSpacing = bottomSpacing;
        this.startPosition = startPosition;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // Positions are shifted so that startPosition becomes column 0. A view with no adapter
        // position (RecyclerView.NO_POSITION, -1) also goes negative and is skipped.
        int position = parent.getChildAdapterPosition(view) - startPosition;
        if (position < 0)
            return;
        // split the horizontal spacing evenly across the columns
        int column = position % spanCount;
        // With spanCount 3 and spacing 30, columns 0, 1 and 2 get left/right of 0/20, 10/10 and
        // 20/0. Each item loses 20 pixels, and each gap between neighbours is 30.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        outRect.bottom = bottomSpacing;
    }
}
