/*
 * Connects the activity's toolbar action view to onClickToolbarAction after the superclass binding
 * has done its own work. findRequiredView throws if the layout has no R.id.toolbar_action view,
 * and the debouncing listener drops rapid repeat taps before they reach the activity.
 */
package com.seldetia.app.island.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldetia.app.R;
import com.seldetia.app.island.ui.base.IsToolbarSwipeBackActivity_ViewBinding;

public class IslandDescEditActivity_ViewBinding extends IsToolbarSwipeBackActivity_ViewBinding {

    @UiThread
    public IslandDescEditActivity_ViewBinding(final IslandDescEditActivity target, View view) {
        super(target, view);
        View view2 = Utils.findRequiredView(view, R.id.toolbar_action, "method 'onClickToolbarAction'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickToolbarAction();
            }
        });
    }
}
