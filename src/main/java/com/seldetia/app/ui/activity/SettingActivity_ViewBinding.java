/*
 * Connects view ids in the settings layout to SettingActivity's click handlers through
 * ButterKnife, one debounced listener per view. Each handler is reached by view id rather than
 * through the activity's own view binding. All wiring happens once, in the constructor.
 */
package com.seldetia.app.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.seldetia.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * findRequiredView fails when an id is absent from source, so every id listed here must exist
     * in the inflated layout. The description string names the handler for that failure message.
     */
    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target,
                                                             View source) {
        // SettingActivity.bindListeners also sets a listener on itemFive. A view keeps only its
        // last listener, so whichever binding runs later decides whether a tap opens the test
        // screen or zips logs.
        Utils.findRequiredView(source, R.id.itemFive, "method 'onClickTest'")
            .setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClickTest();
                }
            });
        Utils.findRequiredView(source, R.id.itemOne2, "method 'onClickCollection'")
            .setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClickCollection();
                }
            });
        Utils.findRequiredView(source, R.id.itemThree2, "method 'onClickMineWallet'")
            .setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClickMineWallet();
                }
            });
        Utils.findRequiredView(source, R.id.itemFour2, "method 'onClickAbout'")
            .setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClickAbout();
                }
            });
        Utils.findRequiredView(source, R.id.introductionLayout, "method 'onClickWeb'")
            .setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClickWeb();
                }
            });
        // Logout and help are bound like the other items; their own checks, youth mode and the
        // login redirect, run inside the target methods.
        Utils.findRequiredView(source, R.id.itemTen, "method 'onClickLogout'")
            .setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClickLogout();
                }
            });
        Utils.findRequiredView(source, R.id.itemSix, "method 'onClickService'")
            .setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClickService();
                }
            });
        Utils.findRequiredView(source, R.id.itemTwo2, "method 'onClickShare'")
            .setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClickShare();
                }
            });
    }

    @Override
    public void unbind() {
    }
}
