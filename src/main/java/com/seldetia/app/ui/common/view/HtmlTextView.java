/*
 * Parses the given string with Html.fromHtml and shows the styled text through the tinting
 * TextView parent; plain setText calls are unaffected.
 */
package com.seldetia.app.ui.common.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;

import com.bilibili.magicasakura.widgets.TintTextView;

/**
 * TextView that shows HTML markup (setTextHtml).
 */
public class HtmlTextView extends TintTextView {

    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HtmlTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTextHtml(String html) {
        // The Spanned from the parser goes straight to setText, so the styles it produced are kept
        // as spans.
        super.setText(Html.fromHtml(html));
    }
}
