/*
 * Tips bubble attached to an anchor view, in a light or dark style fixed at construction, showing
 * text in tv_content above or below an arrow placed by gravity and left margin. Setters chain and
 * only take effect if called before initPopupContent. That method applies the text and then the
 * arrow's layout params, and for the dark style it replaces the bubble background, text colour and
 * arrow drawable. The width cap always comes from percentOfScreenWidth(0.83f).
 */
package com.seldetia.app.island.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewKt;

import com.seldetia.app.data.R;
import com.seldetia.app.ui.xpopup.core.AttachPopupView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.helper.ViewUtils;

public class CustomBottomAttachPopup extends AttachPopupView {
    private boolean dark;
    private int gravity;
    private int margin;
    private String text;

    public CustomBottomAttachPopup(@NonNull Context context) {
        super(context);
        this.dark = false;
        this.text = "";
        this.gravity = Gravity.CENTER_HORIZONTAL;
        this.margin = 0;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_wait_wettlement_mileage_tips;
    }

    /**
     * Assigns the same defaults as the one-argument constructor, then overwrites dark with the
     * argument.
     */
    public CustomBottomAttachPopup(@NonNull Context context, boolean dark) {
        super(context);
        this.dark = false;
        this.text = "";
        this.gravity = Gravity.CENTER_HORIZONTAL;
        this.margin = 0;
        this.dark = dark;
    }

    /**
     * Non-LinearLayout params are returned unchanged. The null result only satisfies Function1,
     * because updateLayoutParams ignores it.
     */
    private Unit applyLayoutParams(ViewGroup.LayoutParams layoutParams) {
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams linearLP = (LinearLayout.LayoutParams) layoutParams;
            // For example, setGravity(Gravity.START) with setMargin(24) puts the arrow at the
            // start of its row, offset 24 px from the left.
            linearLP.gravity = this.gravity;
            linearLP.setMargins(this.margin, 0, 0, 0);
            return null;
        }
        return null;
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
        final ImageView arrow_view = (ImageView) findViewById(R.id.ivArrow);
        ViewKt.updateLayoutParams(arrow_view, new Function1() {
            @Override
            public final Object invoke(Object obj) {
                return CustomBottomAttachPopup.this.applyLayoutParams((ViewGroup.LayoutParams) obj);
            }
        });
        // The light style keeps the drawables and colour declared in the layout; only dark
        // replaces them, after the arrow params are set.
        if (this.dark) {
            text_view.setBackgroundResource(R.drawable.bg_isd_tips_bubble_dark);
            text_view.setTextColor(getResources().getColor(R.color.white));
            arrow_view.setImageResource(R.drawable.ic_isd_tips_arrow_dark);
        }
    }

    public CustomBottomAttachPopup setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public CustomBottomAttachPopup setText(String text) {
        this.text = text;
        return this;
    }

    public CustomBottomAttachPopup setMargin(int margin) {
        this.margin = margin;
        return this;
    }
}
