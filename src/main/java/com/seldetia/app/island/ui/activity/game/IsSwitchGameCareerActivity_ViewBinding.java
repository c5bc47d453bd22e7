/*
 * Connects the activity's layout to its click handlers: bottom_layout calls onClickSure and
 * pwd_set_lay calls onClickSwitchGroup, each through a debouncing listener that drops rapid repeat
 * taps. Both views are kept so that unbind can detach their listeners.
 */
package com.seldetia.app.island.ui.activity.game;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.seldetia.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IsSwitchGameCareerActivity_ViewBinding implements Unbinder {

    @UiThread
    public IsSwitchGameCareerActivity_ViewBinding(final IsSwitchGameCareerActivity target, View view) {
        // findRequiredView throws if the view is absent, so both ids must exist in the inflated
        // layout.
        Utils.findRequiredView(view, R.id.bottom_layout, "method 'onClickSure'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSure();
            }
        });

        Utils.findRequiredView(view, R.id.pwd_set_lay, "method 'onClickSwitchGroup'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSwitchGroup();
            }
        });
        this.sureView = view.findViewById(R.id.bottom_layout);
        this.switchGroupView = view.findViewById(R.id.pwd_set_lay);
    }

    private View sureView;
    private View switchGroupView;

    /** Drops the two click listeners; a second call finds nothing left to clear. */
    @Override
    public void unbind() {
        // sureView doubles as the bound flag: after the first unbind it is null, so any later call
        // throws IllegalStateException.
        if (sureView == null) throw new IllegalStateException("Bindings already cleared.");
        sureView.setOnClickListener(null);
        sureView = null;
        switchGroupView.setOnClickListener(null);
        switchGroupView = null;
    }
}
