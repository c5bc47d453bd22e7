/*
 * Butter Knife binding for the channel rename screen: after the base binding, it finds the toolbar
 * action view and routes its clicks, through a debouncing listener, to the activity's
 * onClickToolbarAction.
 */
package com.seldetia.app.island.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import com.seldetia.app.R;
import com.seldetia.app.island.ui.base.IsToolbarSwipeBackActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IsChannelUpdateActivity_ViewBinding extends IsToolbarSwipeBackActivity_ViewBinding {

    @UiThread
    public IsChannelUpdateActivity_ViewBinding(final IsChannelUpdateActivity target, View source) {
        super(target, source);
        View view;
        // Throws if the layout lacks toolbar_action; the quoted text names the method in that
        // error.
        view = Utils.findRequiredView(source, R.id.toolbar_action, "method 'onClickToolbarAction'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickToolbarAction();
            }
        });
    }
}
