package com.seldetia.app.island.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import com.seldetia.app.R;
import com.seldetia.app.island.ui.base.IsToolbarSwipeBackActivity_ViewBinding;

import v1.b_2;
import v1.c_2;

public class IsChannelUpdateActivity_ViewBinding extends IsToolbarSwipeBackActivity_ViewBinding {

    @UiThread
    public IsChannelUpdateActivity_ViewBinding(final IsChannelUpdateActivity target, View source) {
        super(target, source);
        View view;
        // Routes clicks on R.id.toolbar_action to onClickToolbarAction, which applies the
        // fast-click check before submitting.
        view = c_2.c(source, R.id.toolbar_action, "method 'onClickToolbarAction'");
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.onClickToolbarAction();
            }
        });
    }
}
