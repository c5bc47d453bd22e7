/*
 * Attaches HbFilterDialog's click handlers: tv_confirm calls onClickConfirm, tv_reset calls
 * onClickReset, and vg_main calls hide. Each handler is a ButterKnife debouncing listener, which
 * ignores a second click that arrives in the same frame. A missing view makes findRequiredView
 * throw during binding. unbind is empty, so the listeners stay attached for the life of the views.
 */
package com.seldetia.app.ac.ui.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.seldetia.app.data.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HbFilterDialog_ViewBinding implements Unbinder {

    @UiThread
    public HbFilterDialog_ViewBinding(final HbFilterDialog target, View source) {
        View view;
        // The description string is only used in the exception message when the view is not found.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClickConfirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickConfirm();
            }
        });
        view = Utils.findRequiredView(source, com.seldetia.app.R.id.tv_reset, "method 'onClickReset'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickReset();
            }
        });
        view = Utils.findRequiredView(source, R.id.vg_main, "method 'hide'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.hide();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
