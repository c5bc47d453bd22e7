/*
 * Places the popup content next to an anchor view by hand. The constructor adds a wrap-content
 * container whose measure specs are narrowed by the max width and height, and initPopupContent
 * inflates the subclass layout into it once. onLayout then moves the container after the normal
 * layout pass. Positions are worked out in this view's own coordinates by subtracting its window
 * location from the anchor's.
 */
package com.seldetia.app.ui.xpopup.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.seldetia.app.ui.xpopup.enums.PopupPosition;

/**
 * A popup whose content sits next to popupInfo.atView: centred on it horizontally, below it, or
 * above it when popupPosition is Top or the space below is too small. getMaxWidth/getMaxHeight
 * cap the content (0: no cap).
 */
public class AttachPopupView extends BasePopupView {
    protected FrameLayout attachPopupContainer;

    public AttachPopupView(@NonNull Context context) {
        super(context);
        // The container narrows its specs to the caps before measuring its content.
        attachPopupContainer = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(cap(widthMeasureSpec, getMaxWidth()), cap(heightMeasureSpec, getMaxHeight()));
            }
        };
        attachPopupContainer.setClickable(true);
        addView(attachPopupContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private static int cap(int spec, int max) {
        // A cap of 0 or less leaves the parent's spec unchanged.
        if (max <= 0) {
            return spec;
        }
        int size = MeasureSpec.getSize(spec);
        // An unbounded spec of size 0 becomes at most max; otherwise the smaller value wins, so
        // size 1000 with max 600 gives at most 600.
        return MeasureSpec.makeMeasureSpec(size > 0 ? Math.min(size, max) : max, MeasureSpec.AT_MOST);
    }

    protected int getMaxWidth() {
        return 0;
    }

    @Override
    protected View getPopupContentView() {
        return attachPopupContainer;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        // Inflating only into an empty container keeps a second call from adding the layout twice.
        if (attachPopupContainer.getChildCount() == 0 && getImplLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), attachPopupContainer, true);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The normal pass runs first and gives the container its measured size; the code below
        // then overrides only its position.
        super.onLayout(changed, left, top, right, bottom);
        View anchor = popupInfo.atView;
        if (anchor == null) {
            return;
        }
        int[] anchorPos = new int[2];
        int[] selfPos = new int[2];
        anchor.getLocationInWindow(anchorPos);
        getLocationInWindow(selfPos);
        // Both locations are window coordinates, so their difference is the anchor's position
        // inside this full-screen view.
        int anchorX = anchorPos[0] - selfPos[0];
        int anchorY = anchorPos[1] - selfPos[1];
        int width = attachPopupContainer.getMeasuredWidth();
        int height = attachPopupContainer.getMeasuredHeight();
        // Centres the content on the anchor, then clamps it inside this view; an anchor at x 900
        // that is 100 wide, with content 300 wide in a 1080 wide view, gives 900 - 100 = 800,
        // capped at 1080 - 300 = 780.
        int x = Math.max(0, Math.min(anchorX + (anchor.getWidth() - width) / 2, getWidth() - width));
        // Goes above when Top is requested, or when Bottom is not forced, auto-locate is on and
        // the content would run past this view's bottom.
        boolean above = popupInfo.popupPosition == PopupPosition.Top
                || (popupInfo.popupPosition != PopupPosition.Bottom && popupInfo.autoLocatePopup
                        && anchorY + anchor.getHeight() + height > getHeight());
        // offsetY is added on the side away from the anchor, above or below.
        int y = above ? anchorY - height - popupInfo.offsetY : anchorY + anchor.getHeight() + popupInfo.offsetY;
        attachPopupContainer.layout(x, y, x + width, y + height);
    }
}
