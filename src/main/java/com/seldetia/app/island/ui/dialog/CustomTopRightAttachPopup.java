/*
 * Top-right tips popup that shows caller text in tv_content, with an optional dark style chosen at
 * construction that replaces the bubble background, text colour and arrow image. Unlike the bottom
 * tips popups, it leaves the arrow's layout params as the layout defines them. setText must run
 * before initPopupContent reads the field, and the width cap comes from
 * percentOfScreenWidth(0.83f).
 */
package com.seldetia.app.island.ui.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.seldetia.app.data.R;
import com.seldetia.app.ui.xpopup.core.AttachPopupView;

import app.helper.ViewUtils;

public class CustomTopRightAttachPopup extends AttachPopupView {
    private boolean dark = false;
    private String text;

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_top_right_tips;
    }

    public CustomTopRightAttachPopup(@NonNull Context context, boolean dark) {
        super(context);
        this.text = "";
        this.dark = dark;
    }

    @Override
    protected int getMaxWidth() {
        return (int) ViewUtils.percentOfScreenWidth(0.83f);
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        TextView text_view = (TextView) findViewById(R.id.tv_content);
        text_view.setText(this.text);
        ImageView arrow_view = (ImageView) findViewById(R.id.ivArrow);
        // Without dark, the layout's own background, text colour and arrow drawable stay in place.
        if (this.dark) {
            text_view.setBackgroundResource(R.drawable.bg_isd_tips_bubble_dark);
            text_view.setTextColor(getResources().getColor(R.color.white));
            arrow_view.setImageResource(R.drawable.ic_isd_tips_arrow_dark);
        }
    }

    public CustomTopRightAttachPopup setText(String text) {
        this.text = text;
        return this;
    }
}
