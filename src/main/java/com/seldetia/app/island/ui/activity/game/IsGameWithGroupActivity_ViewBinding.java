/*
 * Connects the tv_cancel view to IsGameWithGroupActivity.onClickCancel through Butterknife's
 * debouncing click listener, which drops rapid repeat taps. unbind does nothing, so the listener
 * stays attached.
 */
package com.seldetia.app.island.ui.activity.game;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.seldetia.app.data.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IsGameWithGroupActivity_ViewBinding implements Unbinder {
    @UiThread
    public IsGameWithGroupActivity_ViewBinding(IsGameWithGroupActivity target, View source) {
        View view;
        // Throws if the layout has no tv_cancel view, naming the bound method in its message.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClickCancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickCancel();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
