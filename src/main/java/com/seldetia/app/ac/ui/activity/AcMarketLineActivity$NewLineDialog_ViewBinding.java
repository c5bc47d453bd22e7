/*
 * Connects the controls of NewLineDialog's popup to its methods. vg_main and btn_close both call
 * doClose, which also saves the typed game name. btn_confirm calls onClickConfirm, which validates
 * the input and joins the queue.
 */
package com.seldetia.app.ac.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldetia.app.data.R;

public class AcMarketLineActivity$NewLineDialog_ViewBinding implements Unbinder {
    @UiThread
    public AcMarketLineActivity$NewLineDialog_ViewBinding(final AcMarketLineActivity.NewLineDialog target, View source) {
        View view;
        // Each lookup throws if the inflated NumberInputBinding root lacks the id. All three
        // listeners share Butter Knife's click debounce.
        view = Utils.findRequiredView(source, R.id.vg_main, "method 'doClose'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClose();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_close, "method 'doClose'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doClose();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClickConfirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickConfirm();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
