/*
 * Wires six views in the host layout to click handlers on IsIslandHomeVC; all the wiring happens
 * once, in the constructor, against the given source view. Each view is looked up with
 * findRequiredView, so a layout lacking any of these ids fails when the binding is built rather
 * than on the first tap. Every listener is a DebouncingOnClickListener, which drops a click that
 * arrives before it has re-enabled itself after the previous one. The binding keeps no fields, so
 * unbind has nothing to clear.
 */
package com.seldetia.app.island.ui.controller;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;
import com.seldetia.app.R;

public final class IsIslandHomeVC_ViewBinding implements Unbinder {
    @UiThread
    public IsIslandHomeVC_ViewBinding(final IsIslandHomeVC target, View source) {
        // The description string is used only in the exception message when the cover view is
        // missing from source.
        View view = Utils.findRequiredView(source, R.id.cover, "method 'onClickBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onClickBack();
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.levelImage, "method 'onClickInvite'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view3) {
                target.onClickInvite();
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.tintImage, "method 'onClickHome'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view4) {
                target.onClickHome();
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.frameContainer4, "method 'onClickMoreInfo'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view5) {
                target.onClickMoreInfo();
            }
        });
        // titleText21 and extraText5 both lead to onClickJoin, so either view starts the same
        // action.
        View view5 = Utils.findRequiredView(source, R.id.titleText21, "method 'onClickJoin'");
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view6) {
                target.onClickJoin();
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.extraText5, "method 'onClickJoin'");
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view7) {
                target.onClickJoin();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
