/*
 * Holds the subclass content in a container pinned to the bottom edge. initPopupContent fills and
 * sizes that container, and the container's own measure caps its height.
 */
package com.seldetia.app.ui.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * A popup whose content sits at the bottom of the screen, full width unless popupInfo.popupWidth
 * is set, and at most getMaxHeight tall when that is above 0.
 */
public class BottomPopupView extends BasePopupView {
    protected FrameLayout bottomPopupContainer;

    public BottomPopupView(@NonNull Context context) {
        super(context);
        bottomPopupContainer = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int max = getMaxHeight();
                if (max > 0) {
                    // The cap limits the parent's height to at most the smaller value; 2000 px
                    // available with a 900 px max allows at most 900.
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(MeasureSpec.getSize(heightMeasureSpec), max), MeasureSpec.AT_MOST);
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        };
        bottomPopupContainer.setClickable(true);
        addView(bottomPopupContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /** Puts the content into bottomPopupContainer. */
    protected void addInnerContent() {
        if (getImplLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), bottomPopupContainer, true);
        }
    }

    @Override
    protected View getPopupContentView() {
        return bottomPopupContainer;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        // Content is added only to an empty container, so addInnerContent, which subclasses may
        // override, runs once.
        if (bottomPopupContainer.getChildCount() == 0) {
            addInnerContent();
        }
        if (getPopupHeight() > 0) {
            // The fixed height replaces wrap_content in place; show runs this before it adds the
            // popup to a window, so the first layout uses the new height.
            bottomPopupContainer.getLayoutParams().height = getPopupHeight();
        }
        if (popupInfo.popupWidth > 0) {
            LayoutParams params = (LayoutParams) bottomPopupContainer.getLayoutParams();
            params.width = popupInfo.popupWidth;
            // With a set width the container no longer spans the screen, so it is also centred
            // horizontally.
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            bottomPopupContainer.setLayoutParams(params);
        }
    }
}
