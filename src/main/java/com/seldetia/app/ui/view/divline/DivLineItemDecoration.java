/*
 * Works out item spacing for RecyclerView grids so that every column gets the same total inset and
 * neighbouring cells are separated by dividerSize. getItemOffsets skips header and footer
 * positions. It takes the span count and this item's column from a GridLayoutManager's
 * SpanSizeLookup or a StaggeredGridLayoutManager's layout params, and treats any other manager as
 * one column. With includeEdge the outer edges also get spacing. For staggered grids,
 * firstEdgeIndex persists across calls to track full-span items near the top.
 */
package com.seldetia.app.ui.view.divline;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 分割线
 */
public class DivLineItemDecoration extends RecyclerView.ItemDecoration
{
    
    private boolean includeEdge;
    private int dividerSize;
    
    // 第一个边缘的位置 在哪个 index
    private int firstEdgeIndex = -1;
    /**
     * Overwritten on every call, so it holds whatever the most recent item computed.
     */
    private int spanCount;

    /**
     * footer数量
     */
    private int footerCount = 1;
    /**
     * With the defaults of 0 headers and 1 footer, the last adapter position gets no offsets.
     */
    private int headerCount;


    /**
     * Returns this so it can be chained after the constructor.
     */
    public DivLineItemDecoration setHeaderFooterCount(int headerCount, int footerCount)
    {
        this.headerCount = headerCount;
        this.footerCount = footerCount;
        return this;
    }
    
    public DivLineItemDecoration(int dividerSize) {
        // Outer edges get spacing unless the caller asks otherwise.
        this(dividerSize, true);
    }
    
    public DivLineItemDecoration(int dividerSize, boolean includeEdge) {
        this.dividerSize = dividerSize;
        this.includeEdge = includeEdge;
    }
    
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state)
    {
        int itemCount   = state.getItemCount();
        // A view with no adapter position yields −1, which the check below skips because
        // headerCount is at least 0 in normal use.
        int childAdapterPosition = parent.getChildAdapterPosition(view);

        //跳过header和footer
        if (headerCount > childAdapterPosition || childAdapterPosition > itemCount - 1 - footerCount) {
            // Returns without setting outRect. For example, with 10 items, 1 header and 1 footer,
            // positions 0 and 9 are skipped.
            return;
        }

        // The two grid managers set spanCount from their spans; any other manager uses a single
        // span, so the divisions below never divide by zero.
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        int spanIndex = 0; //获取spanIndex
        int currentSpanPosition = -1;
        // Stays −1 for non-grid managers, which sends the top-offset logic below into the
        // staggered branch.
        boolean isFullSpan = false;

        if (layoutManager instanceof GridLayoutManager)
        {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup(); //返回设置的SpanSizeLookup
            int totalSpanCount = gridLayoutManager.getSpanCount();

            int spanSize = spanSizeLookup.getSpanSize(childAdapterPosition);
            // Counts columns in units of this item's span size. A total of 4 spans with span size
            // 2 gives 2.
            this.spanCount = totalSpanCount / spanSize; //待处理：假如每行个数不相等，这里会不准确

            // Dividing by spanSize turns the span index into a column index: span index 2 with
            // size 2 is column 1. The group index gives the row, minus headerCount.
            spanIndex = spanSizeLookup.getSpanIndex(childAdapterPosition, totalSpanCount) / spanSize; //计算此位置的spanIndex
            //去除header后的位置
            currentSpanPosition = spanSizeLookup.getSpanGroupIndex(childAdapterPosition, totalSpanCount) - headerCount;
        }
        else if (layoutManager instanceof StaggeredGridLayoutManager)
        {
            StaggeredGridLayoutManager.LayoutParams staggeredGridLayoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            // Staggered items carry their column in their layout params; currentSpanPosition stays
            // −1.
            spanIndex = staggeredGridLayoutParams.getSpanIndex();
            isFullSpan = staggeredGridLayoutParams.isFullSpan();
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        else
        {
            spanCount = 1;
        }

        // Position counted from the first non-header item.
        int routeAdapterPosition = childAdapterPosition - headerCount;
        if (includeEdge) //带有边缘间隔
        {
            //每列  左边和右边的间隔 （每列宽度相同）
            if (isFullSpan) {
                outRect.left = 0;
                outRect.right = 0;
            } else {
                // With dividerSize 30 and 3 columns, columns 0, 1 and 2 get left/right of 30/10,
                // 20/20 and 10/30. Each column totals 40, and adjacent cells meet with 10+20=30.
                outRect.left = dividerSize - spanIndex * dividerSize / spanCount;
                outRect.right = (spanIndex + 1) * dividerSize / spanCount;
            }
            // In a grid only the first row gets a top inset; later rows are separated by the
            // bottom insets.
            if (currentSpanPosition > -1) {
                if (currentSpanPosition < 1 && routeAdapterPosition < spanCount)
                    outRect.top = dividerSize;
            }
            else {
                //瀑布流
                if (routeAdapterPosition < spanCount) {
                    // Within the first spanCount positions, a full-span item records the lowest
                    // such position. A normal item found at the recorded position clears it.
                    if (isFullSpan && (firstEdgeIndex == -1 || routeAdapterPosition < firstEdgeIndex)) firstEdgeIndex = routeAdapterPosition;
                    else if (!isFullSpan && routeAdapterPosition == firstEdgeIndex) firstEdgeIndex = -1;
                }
                // firstEdgeIndex is a field kept across calls and updated as early items are laid out. It records the
                // first full-span item within the first spanCount positions, and only items before
                // both that index and spanCount get a top offset.
                boolean isForce = firstEdgeIndex != -1 && routeAdapterPosition >= firstEdgeIndex || (routeAdapterPosition >= spanCount);
                if (!isForce) {
                    outRect.top = dividerSize;
                }
            }
            // Every item gets a bottom inset, which supplies both the row gaps and the final outer
            // edge.
            outRect.bottom = dividerSize;
        }
        else //无边缘间隔
        {
            if (isFullSpan) {
                outRect.left = 0;
                outRect.right = 0;
            } else {
                // With dividerSize 30 and 3 columns, columns 0, 1 and 2 get left/right of 0/20,
                // 10/10 and 20/0, so the outer edges stay flush and inner gaps total 30.
                outRect.left = spanIndex * dividerSize / spanCount;
                outRect.right = dividerSize - (spanIndex + 1) * dividerSize / spanCount;
            }
            if (currentSpanPosition > -1) {
                // Without edges, every grid row after the first gets a top inset to separate it
                // from the row above.
                if (currentSpanPosition >= 1) outRect.top = dividerSize;
            }
            else {
                //瀑布流
                if (routeAdapterPosition < spanCount) {
                    if (isFullSpan && (firstEdgeIndex == -1 || routeAdapterPosition < firstEdgeIndex)) firstEdgeIndex = routeAdapterPosition;
                    else if (!isFullSpan && routeAdapterPosition == firstEdgeIndex) firstEdgeIndex = -1;
                }
                // True means no top inset. For example, with spanCount 2 and firstEdgeIndex 1,
                // position 0 gets none, while full-span position 1 gets a top inset.
                boolean isForce = routeAdapterPosition < spanCount && (!isFullSpan || routeAdapterPosition == 0) && (firstEdgeIndex == -1 || routeAdapterPosition == 0);
                if (!isForce) {
                    outRect.top = dividerSize;
                }
            }
        }
    }
}
