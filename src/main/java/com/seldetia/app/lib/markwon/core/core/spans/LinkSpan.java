/*
 * A text span for links that gives each click, with its URL, to a supplied listener, and lets a
 * supplied styler paint the link text in place of the usual link look.
 */
package com.seldetia.app.lib.markwon.core.core.spans;

import styling.TextStyler;

import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import androidx.annotation.NonNull;

import linking.LinkClickListener;

public class LinkSpan extends URLSpan {

    private final TextStyler styler;
    private final String url;
    private final LinkClickListener clickListener;


    public LinkSpan(
            @NonNull TextStyler styler,
            @NonNull String url,
            @NonNull LinkClickListener clickListener) {

        super(url);
        this.styler = styler;
        this.url = url;
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View widget) {
        // No call to super here, so the framework's default action of opening the URL is skipped
        // and only the listener acts.
        clickListener.onLinkClick(widget, url);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // Without super, the default link colour and underline are not set, so the styler alone
        // decides how the text looks.
        styler.applyStyle(ds);
    }
}
