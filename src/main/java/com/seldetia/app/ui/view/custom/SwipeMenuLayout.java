/*
 * Lays out the first child at full width and the remaining visible children side by side past its
 * right edge, then scrolls the whole row horizontally by touch to uncover them. onMeasure sums the
 * button widths into menuWidth, which both touch handlers rely on; a zero width or a disabled
 * swipe turns swiping off. Interception starts only after a horizontal move exceeds the touch
 * slop. From then on onTouchEvent clamps the scroll to 0..menuWidth and snaps to one end on
 * release, and setOpen tells the listener only when the open state actually flips.
 */
package com.seldetia.app.ui.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A row whose first child is the content and whose other children are menu buttons lying to its
 * right. Dragging the row left reveals the buttons; on release it snaps open when dragged past half
 * of the menu, else closed.
 */
public class SwipeMenuLayout extends ViewGroup {

    public interface SwipeActionListener {
        void onSwipeOpen();

        void onSwipeClose();
    }

    private final int touchSlop;
    private boolean swipeEnable = true;
    private SwipeActionListener actionListener;
    private int menuWidth;
    private float downX;
    private float lastX;
    private boolean dragging;
    private boolean open;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The system's minimum move in px before a touch counts as a drag rather than a tap.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
        // Disabling also closes an open row, so no menu stays uncovered while it cannot be swiped
        // back.
        if (!swipeEnable) {
            quickClose();
        }
    }

    public void setActionListener(SwipeActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /** Closes the menu at once. */
    public void quickClose() {
        scrollTo(0, 0);
        setOpen(false);
    }

    public void close() {
        quickClose();
    }

    /** Opens the menu, as a drag past half of it would. */
    public void smoothExpand() {
        // Scrolling by menuWidth shifts the content left by exactly the buttons' total width, so
        // the buttons laid out past the right edge fill the view's right side.
        scrollTo(menuWidth, 0);
        setOpen(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        menuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (i == 0) {
                // The content is measured exactly as wide as the row, while each button is
                // measured unbounded so it takes its own width.
                measureChild(child, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            } else {
                measureChild(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec);
                menuWidth += child.getMeasuredWidth();
            }
            height = Math.max(height, child.getMeasuredHeight());
        }
        // resolveSize keeps the tallest child's height unless the parent's height spec is exact or
        // smaller.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // The content takes the row's full width and each button follows directly after it;
            // with a 1080 px row and buttons 200 and 150 px wide, they span 1080..1280 and
            // 1280..1430, and menuWidth is 350.
            int width = i == 0 ? getMeasuredWidth() : child.getMeasuredWidth();
            // Every child is stretched to the row's full height.
            child.layout(left, 0, left + width, getMeasuredHeight());
            left += width;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnable || menuWidth == 0) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The down is only recorded and false is returned, so children still receive taps.
                downX = lastX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal distance counts; past the slop the row takes the gesture and
                // stops its parent, such as a scrolling list, from intercepting it.
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        // Returning true once dragging sends the rest of the gesture to onTouchEvent, and the
        // child that had it receives a cancel.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnable || menuWidth == 0) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                // Consuming the down keeps move and up events coming here when no child took the
                // touch.
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving left makes lastX minus x positive, which increases the scroll
                // and uncovers more menu; scroll 100, lastX 500 and x 470 give 130, which is then
                // clamped to 0..menuWidth.
                int x = getScrollX() + (int) (lastX - ev.getX());
                scrollTo(Math.max(0, Math.min(menuWidth, x)), 0);
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Past half snaps open: with menuWidth 350, integer division gives 175, so scroll
                // 176 opens and 175 closes.
                boolean opened = getScrollX() > menuWidth / 2;
                scrollTo(opened ? menuWidth : 0, 0);
                setOpen(opened);
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void setOpen(boolean opened) {
        // Repeated calls with the same state return here, so the listener hears each change only
        // once.
        if (open == opened) {
            return;
        }
        open = opened;
        if (actionListener != null) {
            if (opened) {
                actionListener.onSwipeOpen();
            } else {
                actionListener.onSwipeClose();
            }
        }
    }
}
