/*
 * Shows a centred loading layout whose tips text follows the title; setTitle can be called before
 * or after the content is created.
 */
package com.seldetia.app.ui.xpopup.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.seldetia.app.R;
import com.seldetia.app.ui.xpopup.core.CenterPopupView;

/**
 * A centred loading popup: the given layout (loading_layout when 0), with its tv_tips line showing
 * the title when there is one.
 */
public class LoadingPopupView extends CenterPopupView {
    private final int bindLayoutId;
    private CharSequence title;

    public LoadingPopupView(@NonNull Context context, int bindLayoutId) {
        super(context);
        this.bindLayoutId = bindLayoutId;
    }

    @Override
    protected int getImplLayoutId() {
        // A layout id of 0 passed to the constructor falls back to the default loading layout.
        return bindLayoutId != 0 ? bindLayoutId : R.layout.loading_layout;
    }

    public LoadingPopupView setTitle(CharSequence title) {
        this.title = title;
        // Before the content is inflated, findViewById finds nothing and the title is only stored;
        // initPopupContent applies it after inflating.
        applyTitle();
        return this;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        applyTitle();
    }

    private void applyTitle() {
        TextView tips = findViewById(R.id.tv_tips);
        if (tips != null) {
            tips.setText(title);
            // A null or empty title hides the line, so no blank gap remains.
            tips.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        }
    }
}
