/*
 * Dark tips bubble attached to an anchor view, showing text4 in tv_content with an ivArrow image
 * positioned by gravity and margin. While the content is built, the arrow's layout params pass
 * through updateLayoutParams into applyLayoutParams and are then applied back to the view. The
 * width cap comes from percentOfScreenWidth(0.83f) unless setMaxWidth supplied a value. Setters
 * chain and must run before initPopupContent.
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

public class CustomBottomAttachDarkPopup extends AttachPopupView {
    /**
     * Centres the arrow horizontally in its row.
     */
    private int gravity = Gravity.CENTER_HORIZONTAL;
    /**
     * No setter writes margin in this class, so the arrow always gets a left margin of 0.
     */
    private int margin = 0;
    private int maxWidth = -1;
    private String text4 = "";

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_flow_tips_dark;
    }

    public CustomBottomAttachDarkPopup(@NonNull Context context) {
        super(context);
    }

    /**
     * Only LinearLayout params carry gravity and margins, so for any other parent type the arrow
     * keeps its params unchanged. The null return satisfies the Function1 signature, and
     * updateLayoutParams ignores it.
     */
    private Unit applyLayoutParams(ViewGroup.LayoutParams layoutParams) {
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams linearLP = (LinearLayout.LayoutParams) layoutParams;
            linearLP.gravity = this.gravity;
            linearLP.setMargins(this.margin, 0, 0, 0);
            return null;
        }
        return null;
    }

    @Override
    protected int getMaxWidth() {
        int i = this.maxWidth;
        // -1 means no explicit width, so passing -1 to setMaxWidth restores the screen-based
        // default.
        if (i == -1) {
            return (int) ViewUtils.percentOfScreenWidth(0.83f);
        }
        return i;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        ((TextView) findViewById(R.id.tv_content)).setText(this.text4);
        final ImageView arrow_view = (ImageView) findViewById(R.id.ivArrow);
        ViewKt.updateLayoutParams(arrow_view, new Function1() {
            @Override
            public final Object invoke(Object obj) {
                return CustomBottomAttachDarkPopup.this.applyLayoutParams((ViewGroup.LayoutParams) obj);
            }
        });
    }

    public CustomBottomAttachDarkPopup setText4(String text4) {
        this.text4 = text4;
        return this;
    }

    public CustomBottomAttachDarkPopup setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        return this;
    }
}
