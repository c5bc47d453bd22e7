// Stand-in for SmartRefreshLayout v1 (com.scwang.smartrefresh:SmartRefreshLayout 1.1.x; JCenter only, not in
// the registry): a layout around one content view (the first child that is not the header or footer).
// Pulling down while the content's scrolling view is at its top shows the header; let go past the header's
// height, it stays shown and the refresh listener runs until finishRefresh. Pulling up at the bottom (or,
// with auto load-more, scrolling to the bottom) does the same with the footer and the load-more listener,
// until finishLoadMore; after setNoMoreData(true) no load-more starts. An automatic load-more needs the user
// to have scrolled since the last one.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.view.ScrollingView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayDeque;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int IDLE = 0, PULL_DOWN = 1, PULL_UP = 2, REFRESHING = 3, LOADING = 4, FINISHING = 5;

    private final int touchSlop;
    private final int defaultSpinnerHeight;
    private int state = IDLE;
    private RefreshHeader header;
    private RefreshFooter footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore;
    private boolean enableAutoLoadMore = true;
    private boolean enableLoadMoreWhenContentNotFull = true;
    private boolean noMoreData;
    private float dragRate = 0.5f;
    private int spinner;
    private float downX, downY;
    private boolean dragging;
    private boolean userScrolled;
    private View scrollTarget;
    private ValueAnimator animator;
    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher = this::autoLoadMore;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        defaultSpinnerHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    // ---- settings ----

    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        if (this.header != null) removeView(this.header.getView());
        this.header = header;
        if (header != null) addView(header.getView(), spinnerParams(header.getView()));
        return this;
    }

    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (this.footer != null) removeView(this.footer.getView());
        this.footer = footer;
        if (footer != null) {
            addView(footer.getView(), spinnerParams(footer.getView()));
            footer.setNoMoreData(noMoreData);
        }
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /** Whether scrolling the content to its bottom starts a load-more by itself (default on). */
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    /** Whether pulling up starts a load-more while the content is too short to scroll (default on). */
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        enableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    /** Accepted; this stand-in has no over-scroll bounce after a fling. */
    public RefreshLayout setEnableOverScrollBounce(boolean enabled) {
        return this;
    }

    /** How far the spinner moves per px dragged (default 0.5). */
    public RefreshLayout setDragRate(float rate) {
        dragRate = rate;
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /**
     * This stub only stores the listener, so load-more stays off until setEnableLoadMore(true) is
     * called; the library also turns load-more on when a listener is set and setEnableLoadMore was
     * never called.
     */
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (footer != null) footer.setNoMoreData(noMoreData);
        return this;
    }

    public boolean isRefreshing() {
        return state == REFRESHING;
    }

    // ---- finishing ----

    public RefreshLayout finishRefresh() {
        return finishRefresh(0, true);
    }

    /** Ends a running refresh after delayed ms; the header may keep showing for the time its onFinish asks. */
    public RefreshLayout finishRefresh(int delayed, boolean success) {
        postDelayed(() -> finish(REFRESHING, header, success), Math.max(0, delayed));
        return this;
    }

    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    public RefreshLayout finishLoadMore(boolean success) {
        post(() -> finish(LOADING, footer, success));
        return this;
    }

    public RefreshLayout finishLoadMoreWithNoMoreData() {
        setNoMoreData(true);
        return finishLoadMore(true);
    }

    private void finish(int runningState, RefreshInternal view, boolean success) {
        if (state != runningState) return;
        state = FINISHING;
        int keep = view == null ? 0 : view.onFinish(this, success);
        postDelayed(() -> {
            state = IDLE;
            animateTo(0);
        }, Math.max(0, keep));
    }

    // ---- starting ----

    private void startRefresh() {
        state = REFRESHING;
        animateTo(spinnerHeight(header));
        header.onStartAnimator(this, spinnerHeight(header), maxDrag(header));
        refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        state = LOADING;
        userScrolled = false;
        animateTo(-spinnerHeight(footer));
        footer.onStartAnimator(this, spinnerHeight(footer), maxDrag(footer));
        loadMoreListener.onLoadMore(this);
    }

    /** Starts a refresh (header shown, refresh listener called) after delayed ms, if none is running. */
    public boolean autoRefresh(int delayed) {
        postDelayed(() -> {
            if (state == IDLE && canRefresh()) startRefresh();
        }, Math.max(0, delayed));
        // This stub always returns true, even when the posted check later finds a refresh running
        // or refresh not possible; the library returns false when the refresh cannot start.
        return true;
    }

    private void autoLoadMore() {
        if (state == IDLE && userScrolled && !dragging && canLoadMore() && enableAutoLoadMore && scrollTarget != null
                && scrollTarget.canScrollVertically(-1) && !scrollTarget.canScrollVertically(1)) {
            startLoadMore();
        }
    }

    /**
     * A refresh here needs a header given through setRefreshHeader; the library falls back to a
     * default header when none is given, while this stub never starts a refresh without one.
     */
    private boolean canRefresh() {
        return enableRefresh && header != null && refreshListener != null;
    }

    private boolean canLoadMore() {
        return enableLoadMore && !noMoreData && footer != null && loadMoreListener != null;
    }

    // ---- touch ----

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) userScrolled = true;
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return true;
    }

    /** Follows a gesture; returns whether it is pulling the header or footer. */
    private boolean track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!dragging && state == IDLE && Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(ev.getX() - downX)) {
                    if (dy > 0 && canRefresh() && !canScroll(-1)) {
                        dragging = true;
                        state = PULL_DOWN;
                        downY += touchSlop;
                    } else if (dy < 0 && canLoadMore() && !canScroll(1)
                            && (enableLoadMoreWhenContentNotFull || canScroll(-1))) {
                        dragging = true;
                        state = PULL_UP;
                        downY -= touchSlop;
                    }
                }
                if (dragging) {
                    int offset = (int) ((ev.getY() - downY) * dragRate);
                    moveSpinner(state == PULL_DOWN ? Math.max(0, Math.min(offset, maxDrag(header)))
                            : Math.min(0, Math.max(offset, -maxDrag(footer))), true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                    return true;
                }
                break;
        }
        return dragging;
    }

    private void release() {
        if (state == PULL_DOWN && spinner >= spinnerHeight(header)) {
            startRefresh();
        } else if (state == PULL_UP && -spinner >= spinnerHeight(footer)) {
            startLoadMore();
        } else {
            state = IDLE;
            animateTo(0);
        }
    }

    private boolean canScroll(int direction) {
        return scrollTarget != null && scrollTarget.canScrollVertically(direction);
    }

    // ---- moving ----

    private void animateTo(int target) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofInt(spinner, target);
        animator.setDuration(250);
        animator.addUpdateListener(a -> moveSpinner((Integer) a.getAnimatedValue(), false));
        animator.start();
    }

    private void moveSpinner(int value, boolean isDragging) {
        spinner = value;
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setTranslationY(value);
        if (value >= 0 && header != null) {
            int h = spinnerHeight(header);
            header.onMoving(isDragging, value / (float) h, value, h, maxDrag(header));
        }
        if (value <= 0 && footer != null) {
            int h = spinnerHeight(footer);
            footer.onMoving(isDragging, -value / (float) h, -value, h, maxDrag(footer));
        }
    }

    private int spinnerHeight(RefreshInternal view) {
        int h = view == null ? 0 : view.getView().getMeasuredHeight();
        return h > 0 ? h : defaultSpinnerHeight;
    }

    private int maxDrag(RefreshInternal view) {
        return (int) (spinnerHeight(view) * 2.5f);
    }

    // ---- layout ----

    private boolean isSpinnerView(View child) {
        return (header != null && child == header.getView()) || (footer != null && child == footer.getView());
    }

    private static LayoutParams spinnerParams(View view) {
        LayoutParams lp = view.getLayoutParams();
        return lp != null ? lp : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /** The content's own scrolling view (RecyclerView, list, scroll view, web view), else the content. */
    private static View findScrollTarget(View content) {
        ArrayDeque<View> queue = new ArrayDeque<>();
        queue.add(content);
        while (!queue.isEmpty()) {
            View v = queue.poll();
            if (v instanceof ScrollingView || v instanceof AbsListView || v instanceof ScrollView || v instanceof WebView) return v;
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) queue.add(g.getChildAt(i));
            }
        }
        return content;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isSpinnerView(child)) {
                measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            } else if (child.getVisibility() != GONE) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                width = Math.max(width, child.getMeasuredWidth());
                height = Math.max(height, child.getMeasuredHeight());
            }
        }
        setMeasuredDimension(
                resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft(), top = getPaddingTop(), bottom = b - t - getPaddingBottom();
        View content = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (header != null && child == header.getView()) {
                child.layout(left, top - h, left + w, top);
            } else if (footer != null && child == footer.getView()) {
                child.layout(left, bottom, left + w, bottom + h);
            } else {
                // Only views passed to setRefreshHeader or setRefreshFooter count as header or
                // footer in this stub, so a RefreshHeader or RefreshFooter declared as a child in
                // the layout is laid out here as content; the library takes such children as its
                // header or footer.
                child.layout(left, top, left + w, top + h);
                if (content == null) content = child;
            }
        }
        scrollTarget = content == null ? null : findScrollTarget(content);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        if (animator != null) animator.cancel();
        super.onDetachedFromWindow();
    }
}
