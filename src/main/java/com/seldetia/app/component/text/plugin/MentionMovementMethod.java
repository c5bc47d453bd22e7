/*
 * Handles taps on clickable spans in a TextView so that a short tap runs the span's onClick, while
 * a press held past the system long-press timeout does not. On ACTION_DOWN a delayed Runnable is
 * posted that sets mHasPerformedLongPress, and ACTION_UP checks that flag before clicking. The
 * touch point is mapped to a character offset to find the spans under it. One shared instance
 * serves every widget, so the flag and the Runnable are state shared across them.
 */
package com.seldetia.app.component.text.plugin;

import android.os.Handler;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.seldetia.app.component.text.span.CustomMentionSpan;
import com.seldetia.app.component.text.span.MaskTextSpan;

public class MentionMovementMethod extends LinkMovementMethod {

    private static MentionMovementMethod mInstance;

    private MentionMovementMethod() {
    }

    public static MentionMovementMethod getInstance() {
        if (mInstance == null) {
            synchronized (MentionMovementMethod.class) {
                if (mInstance == null) {
                    mInstance = new MentionMovementMethod();
                }
            }
        }
        return mInstance;
    }

    private boolean mHasPerformedLongPress;
    private Runnable preformLongEvent = new Runnable() {
        @Override
        public void run() {
            mHasPerformedLongPress = true;
        }
    };
    /**
     * Picks which overlapping span gets the touch: the first MaskTextSpan whose hide state is true
     * wins at once, otherwise the first CustomMentionSpan, otherwise the first span found.
     */
    private ClickableSpan findTargetSpan(ClickableSpan[] candidates) {
        if (candidates != null && candidates.length != 0) {
            ClickableSpan alternate = null;
            for (int i = 0; i < candidates.length; ++i) {
                if (candidates[i] instanceof MaskTextSpan) {
                    MaskTextSpan tmp = (MaskTextSpan) candidates[i];
                    if (tmp.getHideState()) {
                        return candidates[i];
                    }
                }
                if (candidates[i] instanceof CustomMentionSpan) {
                    if (alternate == null) {
                        alternate = candidates[i];
                    }
                }
            }
            if (alternate != null) {
                return alternate;
            }
            return candidates[0];
        }
        return null;
    }

    private void removeLongEvent(View widget) {
        Handler handler = widget.getHandler();
        handler.removeCallbacks(preformLongEvent);
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_DOWN) {
                // Cancels any press timer still pending from an earlier touch before starting a
                // fresh one, so an old timer cannot mark this press as long.
                removeLongEvent(widget);
                mHasPerformedLongPress = false;
                Handler handler = widget.getHandler();
                handler.postDelayed(preformLongEvent, ViewConfiguration.getLongPressTimeout());
            }
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts view coordinates to layout coordinates by removing padding and adding
            // scroll, so the offset lookup matches the text actually under the finger.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
            if (links.length != 0) {
                ClickableSpan target = findTargetSpan(links);
                if (action == MotionEvent.ACTION_UP) {
                    if (!mHasPerformedLongPress) {
                        target.onClick(widget);
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    int targetSdkVersion = widget.getContext().getApplicationInfo().targetSdkVersion;
                    // Selects the span's text on press so it shows as highlighted.
                    Selection.setSelection(buffer, buffer.getSpanStart(target), buffer.getSpanEnd(target));
                }
                // Consuming both DOWN and UP over a span keeps the default LinkMovementMethod
                // handling from also acting on it.
                return true;
            } else {
                Selection.removeSelection(buffer);
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
