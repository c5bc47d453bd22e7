/*
 * Builds one child view per adapter item each time an adapter is set, and wires each tag's click
 * and long click to the matching listener. Listeners are read when the event fires, so setting
 * them after setAdapter still takes effect. Each tag keeps the position it had when it was built.
 * The adapter has no change notification and showTags runs only from setAdapter, so a changed list
 * shows only after setAdapter is called again.
 */
package com.seldetia.app.ui.common.tagflowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;

/**
 * A FlowLayout of tags from a TagFlowAdapter; a tap or a long press on a tag is told to its
 * listener with the tag's position.
 */
public class TagFlowLayout extends FlowLayout {
    private TagFlowAdapter<?> adapter;
    private OnTagClickListener onTagClickListener;
    private OnTagLongClickListener onTagLongClickListener;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnTagLongClickListener {
        boolean onTagLongClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public void setOnTagLongClickListener(OnTagLongClickListener listener) {
        onTagLongClickListener = listener;
    }

    public TagFlowAdapter<?> getAdapter() {
        return adapter;
    }

    public void setAdapter(TagFlowAdapter<?> adapter) {
        this.adapter = adapter;
        showTags();
    }

    private <T> void showTags() {
        // The unchecked cast puts getItem's result and getView's parameter under one type
        // variable; both come from the same adapter, so the types match.
        @SuppressWarnings("unchecked") TagFlowAdapter<T> a = (TagFlowAdapter<T>) adapter;
        // Clearing first makes every call a full rebuild; without it a second setAdapter would
        // append its tags after the old ones.
        removeAllViews();
        for (int i = 0; i < a.getCount(); i++) {
            View tag = a.getView(this, i, a.getItem(i));
            addView(tag);
            final int position = i;
            tag.setOnClickListener(v -> {
                // The tap listener's boolean result is ignored.
                if (onTagClickListener != null) onTagClickListener.onTagClick(v, position, this);
            });
            // Without a listener, or when it returns false, the long press is reported as not
            // consumed.
            tag.setOnLongClickListener(v -> onTagLongClickListener != null
                    && onTagLongClickListener.onTagLongClick(v, position, this));
        }
    }
}
