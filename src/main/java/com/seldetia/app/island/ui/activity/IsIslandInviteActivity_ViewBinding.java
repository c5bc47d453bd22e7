package com.seldetia.app.island.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import binder.ClickListener;
import binder.ViewFinder;

import com.seldetia.app.R;

public class IsIslandInviteActivity_ViewBinding implements Unbinder {
    @UiThread
    public IsIslandInviteActivity_ViewBinding(final IsIslandInviteActivity target, View source) {
        ViewFinder.findRequiredView(source, R.id.copy_Btn, "method 'onClickLinkCopy'").setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickLinkCopy();
            }
        });
        ViewFinder.findRequiredView(source, R.id.module_island, "method 'onClickMenuIsland'").setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickMenuIsland();
            }
        });

        ViewFinder.findRequiredView(source, R.id.module_wechat, "method 'onClickMenuWechat'").setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickMenuWechat();
            }
        });

        ViewFinder.findRequiredView(source, R.id.module_qrcode, "method 'onClickMenuQrcode'").setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickMenuQrcode();
            }
        });

        ViewFinder.findRequiredView(source, R.id.inviteBtn, "method 'onClickInviteBatch'").setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickInviteBatch();
            }
        });
    }

    /**
     * Nothing is undone here, so the click listeners stay attached to their views.
     */
    @Override
    public void unbind() {
    }
}
