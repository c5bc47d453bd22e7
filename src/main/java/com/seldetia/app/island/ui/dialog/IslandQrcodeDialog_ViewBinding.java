/*
 * Makes taps on vg_main and icon5 in the dialog's layout call IslandQrcodeDialog.hide, through
 * debouncing listeners.
 */
package com.seldetia.app.island.ui.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.seldetia.app.data.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IslandQrcodeDialog_ViewBinding implements Unbinder {
    @UiThread
    public IslandQrcodeDialog_ViewBinding(final IslandQrcodeDialog target, View source) {
        View view;
        // findRequiredView throws when the id is missing from source, and its message uses the
        // description string given here.
        view = Utils.findRequiredView(source, R.id.vg_main, "method 'hide'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.hide();
            }
        });
        view = Utils.findRequiredView(source, R.id.icon5, "method 'hide'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.hide();
            }
        });
    }

    /**
     * Nothing is released; the listeners stay attached to the views.
     */
    @Override
    public void unbind() {
    }
}
