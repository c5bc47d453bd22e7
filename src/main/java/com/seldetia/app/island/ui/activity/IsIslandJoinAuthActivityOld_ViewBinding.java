/*
 * Connects the toolbar action view of the join-rule screen to its onClickToolbarAction handler,
 * after the parent binding has set up the base toolbar views.
 */
package com.seldetia.app.island.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import com.seldetia.app.R;
import com.seldetia.app.island.ui.base.IsToolbarSwipeBackActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IsIslandJoinAuthActivityOld_ViewBinding extends IsToolbarSwipeBackActivity_ViewBinding {
    @UiThread
    public IsIslandJoinAuthActivityOld_ViewBinding(IsIslandJoinAuthActivityOld target, View source) {
        super(target, source);
        // findRequiredView throws if the layout lacks this id; the label text only feeds that
        // error message.
        View view = Utils.findRequiredView(source, R.id.m2_toolbar_action, "method 'onClickToolbarAction'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickToolbarAction();
            }
        });
    }
}
