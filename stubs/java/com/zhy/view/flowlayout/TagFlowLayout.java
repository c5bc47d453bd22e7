// Stand-in for FlowLayout (hongyang, com.zhy:flowlayout-lib; not in the registry): a FlowLayout of tags
// from a TagAdapter. Tapping a tag selects or deselects it (at most max_select tags, -1 = no limit; with
// 1 a tap moves the selection), sets the checked state of its view (for state_checked drawables) and
// tells the adapter and the select and tag-click listeners. max_select is read from the layout attribute
// of that name.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * showTags wraps each adapter view in a checkable TagView, clears the selection and checks again
 * the positions the adapter pre-checked, so child index equals adapter position. Taps go through
 * toggle, which keeps the selected set within maxSelect. setChecked updates the holder's checked
 * state, the set and the adapter together.
 */
public class TagFlowLayout extends FlowLayout {
    private final Set<Integer> selected = new LinkedHashSet<>();
    private int maxSelect = -1;
    private TagAdapter<?> adapter;
    private OnSelectListener onSelectListener;
    private OnTagClickListener onTagClickListener;

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("max_select".equals(attrs.getAttributeName(i))) maxSelect = attrs.getAttributeIntValue(i, -1);
        }
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public TagAdapter<?> getAdapter() {
        return adapter;
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.setOnDataChanged(this::showTags);
        showTags();
    }

    private <T> void showTags() {
        @SuppressWarnings("unchecked") TagAdapter<T> a = (TagAdapter<T>) adapter;
        removeAllViews();
        selected.clear();
        for (int i = 0; i < a.getCount(); i++) {
            View tag = a.getView(this, i, a.getItem(i));
            TagView holder = new TagView(getContext());
            ViewGroup.LayoutParams lp = tag.getLayoutParams();
            holder.setLayoutParams(lp != null ? generateLayoutParams(lp) : generateDefaultLayoutParams());
            tag.setDuplicateParentStateEnabled(true);
            holder.addView(tag, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addView(holder);
            final int position = i;
            holder.setOnClickListener(v -> {
                toggle(position);
                if (onTagClickListener != null) onTagClickListener.onTagClick(holder, position, this);
            });
        }
        for (int position : a.getPreCheckedList()) {
            if (position >= 0 && position < a.getCount()) setChecked(position, true);
        }
    }

    private void toggle(int position) {
        if (selected.contains(position)) {
            setChecked(position, false);
        } else if (maxSelect == 1 && selected.size() == 1) {
            setChecked(selected.iterator().next(), false);
            setChecked(position, true);
        } else if (maxSelect < 0 || selected.size() < maxSelect) {
            setChecked(position, true);
        } else {
            return;
        }
        if (onSelectListener != null) onSelectListener.onSelected(new HashSet<>(selected));
    }

    private void setChecked(int position, boolean checked) {
        TagView holder = (TagView) getChildAt(position);
        holder.setChecked(checked);
        View tag = holder.getChildAt(0);
        if (checked) {
            selected.add(position);
            adapter.onSelected(position, tag);
        } else {
            selected.remove(position);
            adapter.unSelected(position, tag);
        }
    }

    /** Holds one tag view and carries its checked state. */
    static class TagView extends FrameLayout implements Checkable {
        private static final int[] CHECKED = {android.R.attr.state_checked};
        private boolean checked;

        TagView(Context context) {
            super(context);
        }

        @Override
        public void setChecked(boolean checked) {
            if (this.checked != checked) {
                this.checked = checked;
                refreshDrawableState();
            }
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            setChecked(!checked);
        }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            int[] state = super.onCreateDrawableState(extraSpace + 1);
            if (checked) mergeDrawableStates(state, CHECKED);
            return state;
        }
    }
}
