/*
 * Wires the activity's three click handlers. Each view is looked up by id in source with
 * Utils.findRequiredView, which fails if the view is absent, and then gets a
 * DebouncingOnClickListener that forwards the click to onClickSave, onClickShareWx or
 * onClickShareWxLine. unbind is empty, so the listeners stay attached after unbinding.
 */
package com.seldetia.app.island.ui.activity.game;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.seldetia.app.island.R;

public class IsSwitchGamePostActivity_ViewBinding implements Unbinder {
    @UiThread
    public IsSwitchGamePostActivity_ViewBinding(final IsSwitchGamePostActivity target, View source) {
        View view;
        // The description string appears only in the error raised when the id is missing from
        // source.
        view = Utils.findRequiredView(source, R.id.save, "method 'onClickSave'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickSave();
            }
        });
        view = Utils.findRequiredView(source, R.id.share_wx, "method 'onClickShareWx'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickShareWx();
            }
        });
        view = Utils.findRequiredView(source, R.id.share_wx_line, "method 'onClickShareWxLine'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickShareWxLine();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
