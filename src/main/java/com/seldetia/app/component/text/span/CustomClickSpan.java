/*
 * A link span drawn in a fixed link color without underline that, when enabled, passes clicks to a
 * listener supplied by the caller rather than opening its URL.
 */
package com.seldetia.app.component.text.span;

import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import com.seldetia.app.ui.view.custom.IslandTextView;

public class CustomClickSpan extends URLSpan {
    private boolean clickable;
    private ClickSpanListener listener;
    /**
     * Read from IslandTextView once, when the span is created.
     */
    private Integer linkColor = IslandTextView.linkColor;

    public CustomClickSpan(boolean clickable, String url, ClickSpanListener l) {
        super(url);
        listener = l;
        this.clickable = clickable;
    }

    @Override public void onClick(View widget) {
        // Disabled spans ignore the click, and URLSpan's own onClick is never called, so the URL
        // is not opened here.
        if (!clickable) {
            return;
        }
        if (listener != null) {
            listener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // The super call sets the link color and turns on underline; both are overridden here.
        ds.setUnderlineText(false);
        ds.setColor(this.linkColor);
    }

    public interface ClickSpanListener{
        void onClick(View widget);
    }
}
