/*
 * A LinearLayoutManager whose smoothScrollToPosition runs a LinearSmoothScroller with a
 * configurable per-pixel scroll time. When scrollSpeed is not positive, the scroller's default
 * speed is used. The scroller asks this layout manager for its direction vector, so scrolling
 * follows its orientation and reverse layout.
 */
package com.seldetia.app.island.ui.helper;

import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * ---------------------------------------------------
 * @Description: 改变滚动速度的  LinearLayoutManger
 * ---------------------------------------------------
 */
public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {
    /**
     * 滚动速度，除以屏幕密度后作为每像素的滚动耗时（毫秒）
     */
    private float scrollSpeed;

    /**
     * 重写 smoothScrollToPosition 方法
     * @param recyclerView
     * @param state
     * @param position
     */
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        //创建 LinearSmoothScroller
        LinearSmoothScroller linearSmoothScroller =
                new LinearSmoothScroller(recyclerView.getContext()) {
                    /**
                     *
                     * 获取给LinearSmoothScroller的滚动速度
                     * @param displayMetrics
                     * @return 滚动的速度
                     */
                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // calculateSpeedPerPixel returns milliseconds per pixel, so a larger
                        // scrollSpeed scrolls more slowly.
                        if (ScrollSpeedLinearLayoutManger.this.scrollSpeed <= 0) {
                            return super.calculateSpeedPerPixel(displayMetrics);
                        }
                        // Dividing by density keeps the rate per dp constant: scrollSpeed 3 on a
                        // density-2 screen gives 1.5 ms per pixel, so 1000 px takes about 1.5 s.
                        return ScrollSpeedLinearLayoutManger.this.scrollSpeed / displayMetrics.density;
                    }
                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        // 得到输出矢量
                        return ScrollSpeedLinearLayoutManger.this.computeScrollVectorForPosition(targetPosition);
                    }
                };
        // 设置滚动的目标位置
        linearSmoothScroller.setTargetPosition(position);

        // 使用此线性平滑滚动条开始平滑滚动。
        startSmoothScroll(linearSmoothScroller);
    }

    protected ScrollSpeedLinearLayoutManger() {
        // LinearLayoutManager's Context constructor ignores the context and sets vertical,
        // non-reversed layout.
        super(null);
    }

}
