/*
 * Reads android:maxHeight once at construction and, on each measure, narrows the height spec
 * passed to NestedScrollView. The view therefore wraps short content and stops growing at the cap,
 * scrolling beyond it.
 */
package com.seldetia.app.ui.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

/**
 * NestedScrollView that grows with its content up to android:maxHeight (no limit when unset), then scrolls.
 */
public class MaxHeightNestedScrollView extends NestedScrollView {
    private int maxHeight;

    public MaxHeightNestedScrollView(@NonNull Context context) {
        this(context, null);
    }

    public MaxHeightNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxHeight});
        // A missing attribute gives 0, which onMeasure treats as no cap.
        maxHeight = a.getDimensionPixelSize(0, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example with maxHeight 300 px: EXACTLY 500 becomes AT_MOST 300, AT_MOST 200 is kept
        // because 200 is not above 300, and UNSPECIFIED has no size to compare, so it is always
        // replaced.
        if (maxHeight > 0 && (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED || MeasureSpec.getSize(heightMeasureSpec) > maxHeight)) {
            // AT_MOST rather than EXACTLY lets content shorter than the cap measure smaller.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
