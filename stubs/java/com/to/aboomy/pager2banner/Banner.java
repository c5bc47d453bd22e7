// Stand-in for Pager2Banner (io.github.zguop, package com.to.aboomy.pager2banner), which the registry does
// not serve: a FrameLayout holding a ViewPager2 that shows the adapter's pages, lets the neighbours peek in
// with a gap between pages, and turns to the next page (back to the first after the last) every
// autoTurningTime ms while autoPlay is on, it is attached and not being touched.
package com.to.aboomy.pager2banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

public class Banner extends FrameLayout {
    private final ViewPager2 pager;
    private boolean autoPlay = true;
    private long autoTurningTime = 3000;
    private final Runnable turner = this::turnPage;

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pager = new ViewPager2(context);
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public Banner setAdapter(RecyclerView.Adapter<?> adapter) {
        pager.setAdapter(adapter);
        restartTurning();
        return this;
    }

    public RecyclerView.Adapter<?> getAdapter() {
        return pager.getAdapter();
    }

    public boolean getAutoPlay() {
        return autoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        restartTurning();
    }

    public long getAutoTurningTime() {
        return autoTurningTime;
    }

    public void setAutoTurningTime(long autoTurningTime) {
        this.autoTurningTime = autoTurningTime;
        restartTurning();
    }

    /** The position of the page shown. */
    public int getCurrentPager() {
        return pager.getCurrentItem();
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        pager.setCurrentItem(item, smoothScroll);
    }

    /**
     * Lets tlWidth px of the previous page and brWidth px of the next page show at the sides, with
     * pageMargin px between pages.
     */
    public Banner setPageMargin(int tlWidth, int brWidth, int pageMargin) {
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        pages.setPadding(tlWidth, 0, brWidth, 0);
        pages.setClipToPadding(false);
        pager.setPageTransformer(new MarginPageTransformer(pageMargin));
        return this;
    }

    private int pageCount() {
        RecyclerView.Adapter<?> adapter = pager.getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private void turnPage() {
        int count = pageCount();
        if (count > 1) {
            int next = (pager.getCurrentItem() + 1) % count;
            pager.setCurrentItem(next, next != 0);
        }
        postDelayed(turner, autoTurningTime);
    }

    private void restartTurning() {
        removeCallbacks(turner);
        if (autoPlay && isAttachedToWindow()) postDelayed(turner, autoTurningTime);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartTurning();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turner);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) removeCallbacks(turner);
        else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) restartTurning();
        return super.dispatchTouchEvent(ev);
    }
}
