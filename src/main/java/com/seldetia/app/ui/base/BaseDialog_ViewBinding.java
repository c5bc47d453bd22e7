/*
 * ButterKnife binding for BaseDialog: the constructor finds the close view icon5 and the confirm
 * view in the inflated root and attaches debouncing click listeners that call hide and
 * onClickConfirm. It keeps both views so unbind can detach them later.
 */
package com.seldetia.app.ui.base;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.seldetia.app.data.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BaseDialog_ViewBinding implements Unbinder {
    private View hideView;
    private View confirmView;

    @UiThread
    public BaseDialog_ViewBinding(BaseDialog target, View source) {
        View view;
        // findRequiredView throws when the layout has no view with this id, so every BaseDialog
        // layout must contain both views.
        view = Utils.findRequiredView(source, R.id.icon5, "method 'hide'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.hide();
            }
        });
        hideView = view;
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClickConfirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickConfirm();
            }
        });
        confirmView = view;
    }

    @Override
    public void unbind() {
        // Removes the click handlers the constructor set.
        if (hideView != null) {
            hideView.setOnClickListener(null);
            hideView = null;
        }
        if (confirmView != null) {
            confirmView.setOnClickListener(null);
            confirmView = null;
        }
    }
}
