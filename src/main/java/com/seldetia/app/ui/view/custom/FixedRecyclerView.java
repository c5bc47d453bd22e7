/*
 * Makes the RecyclerView report that it can still scroll up while its first attached child sits
 * partly above the top edge, even when the superclass says it cannot.
 */
package com.seldetia.app.ui.view.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class FixedRecyclerView extends RecyclerView {
    public FixedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Only negative and zero directions are adjusted; downward checks go straight to the
        // superclass.
        if (direction < 1) {
            boolean original = super.canScrollVertically(direction);
            return !original && getChildAt(0) != null && getChildAt(0).getTop() < 0 || original;
        }
        return super.canScrollVertically(direction);
    }
}
