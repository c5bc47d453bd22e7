/*
 * Attaches the mark screen's click handlers: rlToSearch calls onClickSearch and tvSureGameTime
 * calls onClickSureGameTime. Each goes through DebouncingOnClickListener, which ignores quick
 * repeat taps. findRequiredView throws if either view is missing from the layout passed in as
 * source.
 */
package com.seldetia.app.island.ui.activity.game;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.seldetia.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IsGameMarkActivity_ViewBinding implements Unbinder {

    @UiThread
    public IsGameMarkActivity_ViewBinding(IsGameMarkActivity target, View source) {

        View view;
        view = Utils.findRequiredView(source, R.id.rlToSearch, "method 'onClickSearch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSearch();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSureGameTime, "method 'onClickSureGameTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSureGameTime();
            }
        });
    }

    @Override
    public void unbind() {

    }
}
