/*
 * Connects the shared toolbar action button to IsIslandNameActivity.onClickToolbarAction, after
 * the parent binding has set up the shared toolbar views.
 */
package com.seldetia.app.island.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import com.seldetia.app.R;
import com.seldetia.app.island.ui.base.IsToolbarSwipeBackActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IsIslandNameActivity_ViewBinding extends IsToolbarSwipeBackActivity_ViewBinding {
    @UiThread
    public IsIslandNameActivity_ViewBinding(final IsIslandNameActivity target, View source) {
        super(target, source);
        // Throws if tvToolbarAction is missing; the debouncing listener drops rapid repeat taps.
        Utils.findRequiredView(source, R.id.tvToolbarAction, "method 'onClickToolbarAction'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickToolbarAction();
            }
        });
    }
}
