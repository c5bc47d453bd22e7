/*
 * Connects the choice screen's two clickable rows to their handlers after the parent binding has
 * run: rlToOther calls onClickOther and rlToSearch calls onClickSearch. findRequiredView throws if
 * either view is missing from the layout, and DebouncingOnClickListener ignores quick repeat taps.
 */
package com.seldetia.app.island.ui.activity.game;

import android.view.View;

import androidx.annotation.UiThread;

import com.seldetia.app.R;
import com.seldetia.app.island.ui.base.IsToolbarSwipeBackActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IsGameChoiceActivity_ViewBinding extends IsToolbarSwipeBackActivity_ViewBinding {

    @UiThread
    public IsGameChoiceActivity_ViewBinding(IsGameChoiceActivity target, View source) {
        super(target, source);

        View view;
        view = Utils.findRequiredView(source, R.id.rlToOther, "method 'onClickOther'");
        // Each view gets its own listener, so the shared local can be reused for the second view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickOther();
            }
        });
        view = Utils.findRequiredView(source, R.id.rlToSearch, "method 'onClickSearch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSearch();
            }
        });
    }
}
