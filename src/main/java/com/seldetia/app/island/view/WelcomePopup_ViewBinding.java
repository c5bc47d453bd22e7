package com.seldetia.app.island.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.makeramen.roundedimageview.RoundedImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Finds each view by its resource id and assigns it to the matching WelcomePopup field, naming the
 * field or method for lookup errors.
 */
public class WelcomePopup_ViewBinding implements Unbinder {
    @UiThread
    public WelcomePopup_ViewBinding(WelcomePopup target, View source) {
        target.ivAvatar = Utils.findRequiredViewAsType(source, 2131362760, "field 'ivAvatar'", RoundedImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, 2131364431, "field 'tvName'", TextView.class);
        target.rvItemList = Utils.findRequiredViewAsType(source, 2131363011, "field 'rvItemList'", RecyclerView.class);
        target.vgBtn = Utils.findRequiredViewAsType(source, 2131364785, "field 'vgBtn'", LinearLayout.class);
        // Clicks on the two button views are forwarded to onClickJoin and onClickDismiss.
        Utils.findRequiredView(source, 2131364384, "method 'onClickJoin'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickJoin();
            }
        });
        Utils.findRequiredView(source, 2131364264, "method 'onClickDismiss'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDismiss();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
