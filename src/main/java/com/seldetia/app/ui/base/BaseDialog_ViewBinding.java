package com.seldetia.app.ui.base;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.seldetia.app.data.R;

import v1.ClickListener;
import v1.ViewFinder;

/**
 * Created by ButterKnife.bind in BaseDialog's constructor. It routes one view's clicks to hide()
 * and tv_confirm's clicks to onClickConfirm().
 */
public class BaseDialog_ViewBinding implements Unbinder {
    @UiThread
    public BaseDialog_ViewBinding(BaseDialog target, View source) {
        View view;
        view = ViewFinder.findRequiredView(source, 2131362781, "method 'hide'");
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View p0) {
                target.hide();
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.tv_confirm, "method 'onClickConfirm'");
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickConfirm();
            }
        });
    }
}
