/*
 * Moves the line limit out of the flexbox superclass into this class. getMaxLine always answers
 * -1, so the superclass applies no limit of its own. getFlexLinesInternal instead drops every line
 * after maxLines from the list the superclass returns. getSumChildCount and allChildrenShown then
 * tell callers whether any child fell into a dropped line.
 */
package com.seldetia.app.ui.view.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.flexbox.FlexLine;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

public class FlexBoxLayoutMaxLines extends FlexboxLayout {
    /**
     * A value of 0 or below means no limit.
     */
    private int maxLines = -1;

    public FlexBoxLayoutMaxLines(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlexBoxLayoutMaxLines(Context context, AttributeSet attrs, int defStyle) {
        super(context,attrs,defStyle);
        // Copies the limit the superclass holds after construction, for example one set in XML,
        // into maxLines. It then resets the superclass limit to -1; calling super.setMaxLine skips
        // the override here.
        setMaxLine(super.getMaxLine());
        super.setMaxLine(-1);
    }

    /*
     * (non-Javadoc)
     * @see com.google.android.flexbox.FlexboxLayout#setMaxLine(int)
     */
    @Override
    public void setMaxLine(int maxLine) {
        maxLines = maxLine;
    }

    public int getMaxLines() {
        return maxLines;
    }

    /*
     * (non-Javadoc)
     * @see com.google.android.flexbox.FlexboxLayout#getMaxLine()
     * Returns -1 in order to override the internal truncating of the original library
     */
    @Override
    @Deprecated
    public int getMaxLine() {
        return -1;
    }

    public int getSumChildCount() {
        int count = 0;
        for (FlexLine flexLine : getFlexLines()) {
            count += flexLine.getItemCount();
        }
        return count;
    }

    public boolean allChildrenShown() {
        // True only when the items counted across the kept lines equal the child count.
        return getChildCount() == getSumChildCount();
    }

    @Override
    public List<FlexLine> getFlexLinesInternal() {
        List<FlexLine> flexLines = super.getFlexLinesInternal();
        int lineCount = flexLines.size();
        if (maxLines > 0 && lineCount > maxLines) {
            flexLines.subList(maxLines, lineCount).clear();
        }
        return flexLines;
    }

}
