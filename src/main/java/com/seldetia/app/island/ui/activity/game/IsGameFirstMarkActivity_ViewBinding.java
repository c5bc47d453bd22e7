/*
 * Attaches the first-mark screen's click handlers: tvSure calls onClickSure and tvSkip calls
 * onClickSkip. Each goes through DebouncingOnClickListener, which ignores quick repeat taps.
 * findRequiredView throws if either view is missing from the layout.
 */
package com.seldetia.app.island.ui.activity.game;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.seldetia.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IsGameFirstMarkActivity_ViewBinding implements Unbinder {

    @UiThread
    public IsGameFirstMarkActivity_ViewBinding(IsGameFirstMarkActivity target, View source) {

        View view;
        view = Utils.findRequiredView(source, R.id.tvSure, "method 'onClickSure'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSure();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSkip, "method 'onClickSkip'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSkip();
            }
        });
    }

    @Override
    public void unbind() {

    }
}
