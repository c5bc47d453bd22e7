/*
 * Wraps the subclass content in a wrap-content container centred in the full-screen popup; touches
 * inside that container count as inside the popup.
 */
package com.seldetia.app.ui.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * A popup whose content sits in the middle of the screen.
 */
public class CenterPopupView extends BasePopupView {
    protected FrameLayout centerPopupContainer;

    public CenterPopupView(@NonNull Context context) {
        super(context);
        centerPopupContainer = new FrameLayout(context);
        // A clickable container consumes taps on empty parts of the content, so they do not reach
        // the popup's outside-touch check.
        centerPopupContainer.setClickable(true);
        addView(centerPopupContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    protected View getPopupContentView() {
        return centerPopupContainer;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        // The layout is inflated only once, and a layout id of 0 leaves the container empty.
        if (centerPopupContainer.getChildCount() == 0 && getImplLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), centerPopupContainer, true);
        }
        if (popupInfo.popupWidth > 0) {
            // The width is changed in place before the first layout, replacing wrap_content.
            centerPopupContainer.getLayoutParams().width = popupInfo.popupWidth;
        }
    }
}
