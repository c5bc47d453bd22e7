package com.seldetia.app.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.seldetia.app.R;

import binder.ClickListener;
import binder.ViewFinder;

/**
 * Wires each view id to its click handler on SettingActivity. Ids one, two and three lead to
 * collection, share and wallet, which onResume hides for uid 0.
 */
public class SettingActivity_ViewBinding implements Unbinder {
    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target,
                                                             View source) {
        // item_five also gets a listener in SettingActivity.bindListeners. A view keeps only the
        // last listener set, so the order of these two calls decides whether test or log zipping
        // runs.
        ViewFinder.findRequiredView(source, R.id.item_five, "method 'onClickTest'")
            .setOnClickListener(new ClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClickTest();
                }
            });
        ViewFinder.findRequiredView(source, R.id.item_one, "method 'onClickCollection'")
            .setOnClickListener(new ClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClickCollection();
                }
            });
        ViewFinder.findRequiredView(source, R.id.item_three, "method 'onClickMineWallet'")
            .setOnClickListener(new ClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClickMineWallet();
                }
            });
        // item_four is hidden in onCreate, so this handler cannot be clicked there.
        ViewFinder.findRequiredView(source, R.id.item_four, "method 'onClickAbout'")
            .setOnClickListener(new ClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClickAbout();
                }
            });
        ViewFinder.findRequiredView(source, R.id.item_seven, "method 'onClickWeb'")
            .setOnClickListener(new ClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClickWeb();
                }
            });
        ViewFinder.findRequiredView(source, R.id.logout_btn, "method 'onClickLogout'")
            .setOnClickListener(new ClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClickLogout();
                }
            });
        ViewFinder.findRequiredView(source, R.id.item_six, "method 'onClickService'")
            .setOnClickListener(new ClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClickService();
                }
            });
        ViewFinder.findRequiredView(source, R.id.item_two, "method 'onClickShare'")
            .setOnClickListener(new ClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClickShare();
                }
            });
    }

    /**
     * No view references are stored, so there is nothing to clear.
     */
    @Override
    public void unbind() {
    }
}
