package com.seldetia.app.ac.ui.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.seldetia.app.data.R;

import v1.b_2;
import v1.c_2;

/**
 * Clicking tv_confirm calls onClickConfirm, tv_reset calls onClickReset and vg_main calls hide.
 * unbind does nothing, so these listeners keep referencing the dialog.
 */
public class HbFilterDialog_ViewBinding implements Unbinder {

    @UiThread
    public HbFilterDialog_ViewBinding(final HbFilterDialog target, View source) {
        View view;
        view = c_2.c(source, R.id.tv_confirm, "method 'onClickConfirm'");
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View p0) {
                target.onClickConfirm();
            }
        });
        view = c_2.c(source, com.seldetia.app.R.id.tv_reset, "method 'onClickReset'");
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View p0) {
                target.onClickReset();
            }
        });
        view = c_2.c(source, R.id.vg_main, "method 'hide'");
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View p0) {
                target.hide();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
