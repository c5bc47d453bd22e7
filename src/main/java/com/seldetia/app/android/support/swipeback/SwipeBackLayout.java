/*
 * Puts itself between the activity's decor view and its content, then turns an edge swipe into a
 * back gesture. onInterceptTouchEvent records where a touch starts and claims the gesture only
 * once it moves right from the left edge; onTouchEvent then moves the content with the finger and
 * decides on release. The two methods share downX, tracking and dragging across the gesture. Until
 * attachToActivity has moved a content view in, every touch passes through untouched.
 */
package com.seldetia.app.android.support.swipeback;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps an activity's content: a drag that starts at the left edge moves the content right, and
 * letting go past a third of the width finishes the activity (short of that it springs back).
 */
public class SwipeBackLayout extends FrameLayout {
    private final int edgeSize;
    private final int touchSlop;
    private Activity activity;
    private View content;
    private boolean enableGesture = true;
    private boolean tracking;
    private boolean dragging;
    private float downX;

    public SwipeBackLayout(Context context) {
        super(context);
        // The edge band is 20dp in pixels; at density 3 that is 60px.
        edgeSize = (int) (20 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    /** Moves the window's content view into this layout, which takes its place in the decor view. */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        // An empty decor, or one already wrapped by this layout, is left as it is.
        if (decorChild == null || decorChild == this) {
            return;
        }
        decor.removeView(decorChild);
        addView(decorChild);
        content = decorChild;
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enableGesture || content == null) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                // A touch that starts outside the edge band cannot start a drag at any later point
                // in that gesture.
                tracking = downX <= edgeSize;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a rightward move past the touch slop counts; leftward or purely vertical
                // moves leave dragging false.
                if (tracking && ev.getX() - downX > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture away from the child views and sends it to
        // onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        // Clamping at 0 keeps the content from moving left of its start when the finger goes back
        // past downX.
        float dx = Math.max(0f, ev.getX() - downX);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationX(dx);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                tracking = false;
                // With a width of 1080px the limit is 360px: releasing at dx 400 finishes, at 300
                // springs back; a cancel always springs back.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && dx > getWidth() / 3f) {
                    content.setTranslationX(getWidth());
                    activity.finish();
                    // The content has already slid off screen, so the window's own exit animation
                    // is turned off.
                    activity.overridePendingTransition(0, 0);
                } else {
                    content.setTranslationX(0f);
                }
                break;
            default:
                break;
        }
        return true;
    }
}
