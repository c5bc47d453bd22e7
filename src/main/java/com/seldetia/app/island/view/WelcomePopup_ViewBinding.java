/*
 * Connects a WelcomePopup to its inflated layout. It assigns the four annotated view fields by id
 * and attaches click listeners that call onClickJoin and onClickDismiss.
 */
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
import com.seldetia.app.R;

public class WelcomePopup_ViewBinding implements Unbinder {
    @UiThread
    public WelcomePopup_ViewBinding(WelcomePopup target, View source) {
        // Each required lookup throws an exception naming the field when the id is missing or has
        // another view type, so the layout must contain all of them.
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.avatar5, "field 'ivAvatar'", RoundedImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.level2, "field 'tvName'", TextView.class);
        target.rvItemList = Utils.findRequiredViewAsType(source, R.id.list, "field 'rvItemList'", RecyclerView.class);
        target.vgBtn = Utils.findRequiredViewAsType(source, R.id.container6, "field 'vgBtn'", LinearLayout.class);
        // DebouncingOnClickListener drops further taps until the next main-thread frame, so a
        // double tap reaches the handler once.
        Utils.findRequiredView(source, R.id.secondLabel3, "method 'onClickJoin'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickJoin();
            }
        });
        Utils.findRequiredView(source, R.id.section, "method 'onClickDismiss'").setOnClickListener(new DebouncingOnClickListener() {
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
