/*
 * Wires the click handlers of AcMarketLineActivity.HeaderViewHolder. The constructor looks up
 * seven views under the given root and gives each a listener that forwards to one method on the
 * holder. img_avatar and cover_image both lead to onClickAvatar, and btn_enter leads to
 * onClickStopLine. Butter Knife picks this class when the holder calls ButterKnife.bind(this,
 * root), so every listed id must exist in the inflated header layout.
 */
package com.seldetia.app.ac.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldetia.app.data.R;

public class AcMarketLineActivity$HeaderViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public AcMarketLineActivity$HeaderViewHolder_ViewBinding(final AcMarketLineActivity.HeaderViewHolder target, View source) {
        View view;
        // findRequiredView throws when the id is missing under source, and the quoted string names
        // the target method in that error. DebouncingOnClickListener ignores a second click that
        // arrives before its reset has been posted to the main thread, so a double tap runs the
        // handler once.
        view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClickShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickShare();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_avatar, "method 'onClickAvatar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAvatar();
            }
        });
        view = Utils.findRequiredView(source, R.id.cover_image, "method 'onClickAvatar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAvatar();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_grateful, "method 'onClickThank'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickThank();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onClickSetting'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSetting();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_set_pwd, "method 'onClickUpdatePsw'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickUpdatePsw();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_enter, "method 'onClickStopLine'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickStopLine();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
