/*
 * Connects the invite screen's five buttons to its click methods: copy link, forward island,
 * WeChat, QR code and batch invite. Each view is looked up with Butter Knife's findRequiredView
 * and given a DebouncingOnClickListener, which drops clicks that arrive in quick succession.
 */
package com.seldetia.app.island.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldetia.app.R;

public class IsIslandInviteActivity_ViewBinding implements Unbinder {
    @UiThread
    public IsIslandInviteActivity_ViewBinding(final IsIslandInviteActivity target, View source) {
        // findRequiredView throws if the id is absent from the layout; the description string
        // names the bound method in that error.
        Utils.findRequiredView(source, R.id.copy_Btn, "method 'onClickLinkCopy'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickLinkCopy();
            }
        });
        Utils.findRequiredView(source, R.id.module_island, "method 'onClickMenuIsland'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickMenuIsland();
            }
        });

        Utils.findRequiredView(source, R.id.module_wechat, "method 'onClickMenuWechat'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickMenuWechat();
            }
        });

        Utils.findRequiredView(source, R.id.module_qrcode, "method 'onClickMenuQrcode'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickMenuQrcode();
            }
        });

        Utils.findRequiredView(source, R.id.inviteBtn, "method 'onClickInviteBatch'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickInviteBatch();
            }
        });
    }

    /**
     * No view fields are kept, so there is nothing to clear; the listeners stay on their views.
     */
    @Override
    public void unbind() {
    }
}
