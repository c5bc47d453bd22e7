/*
 * Cuts the shown text at the last visible character of the line numbered getMaxLines, just before
 * drawing. Where the kept part has no line break, its last three characters are swapped for "...".
 * onDraw reads the current Layout, rewrites the text once through a reused SpannableStringBuilder,
 * and then lets the superclass draw. After the rewrite the text no longer runs past the cut, so
 * later draws leave it unchanged.
 */
package com.seldetia.app.ui.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class EllipsizeTextView extends AppCompatTextView {
    private static final int ELLIPSIS_LENGTH = "...".length();
    private SpannableStringBuilder ellipsizeBuilder;
    /**
     * Checked on every draw. Turning it off only stops further rewrites; text that was already cut
     * is not restored.
     */
    private volatile boolean ellipsizeWorkaroundEnabled = true;

    public EllipsizeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableEllipsizeWorkaround(boolean enable) {
        ellipsizeWorkaroundEnabled = enable;
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        // TextView.getMaxLines exists only from API 16, so older versions skip the rewrite and
        // just draw.
        if (ellipsizeWorkaroundEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            final Layout layout = getLayout();
            // With no layout yet, this pass draws nothing at all, not even the superclass content.
            if (layout == null) {
                return;
            }
            int lines = layout.getLineCount();
            int maxLines = getMaxLines();
            if (lines >= maxLines) {
                final CharSequence text = getText();
                // Offset just past the last non-whitespace character of the final allowed line.
                // Example: maxLines 2, second line visibly ending at 40, text of 100 chars with no
                // newline gives chars 0..36 plus "..." for 40 chars in total.
                int lineEnd = layout.getLineVisibleEnd(getMaxLines() - 1);

                // only rewrite the text when part of it is cut off after the last visible line
                if (lineEnd >= ELLIPSIS_LENGTH && text.length() > lineEnd) {
                    if (ellipsizeBuilder == null) {
                        ellipsizeBuilder = new SpannableStringBuilder();
                    } else {
                        ellipsizeBuilder.clear();
                    }
                    if (text instanceof String) {
                        String textStr = (String) text;
                        // When the kept part already holds a line break, it is kept as it is and
                        // no dots are added.
                        if (textStr.substring(0, lineEnd).contains("\n")) {
                            ellipsizeBuilder.append(text.subSequence(0, lineEnd));
                        } else {
                            ellipsizeBuilder.append(text.subSequence(0, lineEnd - ELLIPSIS_LENGTH)).append("...");
                        }
                    } else {
                        if (text.toString().substring(0, lineEnd).contains("\n")) {
                            ellipsizeBuilder.append(text.subSequence(0, lineEnd));
                        } else {
                            ellipsizeBuilder.append(text.subSequence(0, lineEnd - ELLIPSIS_LENGTH)).append("...");
                        }
                    }

                    // The shortened text replaces the original, so getText returns the cut version
                    // from here on.
                    setText(ellipsizeBuilder);
                }
            }
        }
        super.onDraw(canvas);
    }
}
