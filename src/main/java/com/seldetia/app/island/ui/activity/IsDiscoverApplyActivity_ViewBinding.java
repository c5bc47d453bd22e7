/*
 * Finds the tip, apply and close views inside the given root view and sends their clicks to
 * onClickTip, onClickApply and onClickClose on the activity. Each click goes through a debouncing
 * listener, so rapid repeat taps are dropped. findRequiredView throws if a view id is missing from
 * the layout.
 */
package com.seldetia.app.island.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.seldetia.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IsDiscoverApplyActivity_ViewBinding implements Unbinder {
    @UiThread
    public IsDiscoverApplyActivity_ViewBinding(final IsDiscoverApplyActivity target, View source) {
        View view;
        view = Utils.findRequiredView(source, R.id.tip, "method 'onClickTip'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTip();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_apply, "method 'onClickApply'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickApply();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_is_close, "method 'onClickClose'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickClose();
            }
        });
    }

    /**
     * Nothing is released here; the listeners stay attached to the views.
     */
    @Override
    public void unbind() {
    }
}
