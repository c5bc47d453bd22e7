/*
 * Looks up four views in the given layout (vg_main, cover, vgCreateIsland and vgDiscoverIsland)
 * and attaches a debouncing click listener to each one. Each listener ends in a throw, and unbind
 * does nothing.
 */
package com.seldetia.app.island.ui.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.seldetia.app.data.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IslandSwitchDialog_ViewBinding implements Unbinder {
    @UiThread
    public IslandSwitchDialog_ViewBinding(final IslandSwitchDialog target, View source) {
        // findRequiredView throws if any of the four ids is missing from source, so the
        // constructor needs all of them in the layout.
        View view;
        // The target declares no such handlers, so every click throws.
        view = Utils.findRequiredView(source, R.id.vg_main, "method 'hide'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // By Java rules, throw null raises a NullPointerException from the click handler.
                throw null;
            }
        });
        view = Utils.findRequiredView(source, R.id.cover, "method 'hide'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                throw null;
            }
        });
        // The description string names the expected target method and appears only in the lookup's
        // error message.
        view = Utils.findRequiredView(source, R.id.vgCreateIsland, "method 'onClickCreate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                throw null;
            }
        });
        view = Utils.findRequiredView(source, R.id.vgDiscoverIsland, "method 'onClickDiscover'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                throw null;
            }
        });
    }

    /**
     * Nothing is released; the listeners stay on the views.
     */
    @Override
    public void unbind() {
    }
}
