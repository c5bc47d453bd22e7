/*
 * Connects the layout's clickable rows to the activity's click handlers. The constructor looks up
 * each required view by id in source and attaches a listener that calls the matching method on
 * target. By id: feedback opens the title, vipVoucher and foldText both open the description, and
 * vipManage and timer open the default and system channel. about opens the type, accountManage and
 * settings the cover and banner, reward the notify setting, and welcome the welcome text.
 */
package com.seldetia.app.island.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.seldetia.app.R;

public class IsIslandEditActivity_ViewBinding implements Unbinder {
    /**
     * Must run on the UI thread. findRequiredView fails if an id is missing from source, so every
     * id here must exist in the inflated layout.
     */
    @UiThread
    public IsIslandEditActivity_ViewBinding(final IsIslandEditActivity target, View source) {
        View view;
        view = Utils.findRequiredView(source, R.id.feedback, "method 'onClickTitle'");
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not open a
        // dialog or picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickTitle();
            }
        });
        // Two separate views, this one and foldText, both open the description dialog.
        view = Utils.findRequiredView(source, R.id.vipVoucher, "method 'onClickDesc'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickDesc();
            }
        });
        view = Utils.findRequiredView(source, R.id.foldText, "method 'onClickDesc'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickDesc();
            }
        });
        view = Utils.findRequiredView(source, R.id.vipManage, "method 'onClickDefaultChannel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickDefaultChannel();
            }
        });
        view = Utils.findRequiredView(source, R.id.timer, "method 'onClickSystemChannel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickSystemChannel();
            }
        });
        view = Utils.findRequiredView(source, R.id.about, "method 'onClickType'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickType();
            }
        });
        view = Utils.findRequiredView(source, R.id.accountManage, "method 'onClickUploadCover'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickUploadCover();
            }
        });
        view = Utils.findRequiredView(source, R.id.settings, "method 'onClickUploadBanner'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickUploadBanner();
            }
        });
        view = Utils.findRequiredView(source, R.id.reward, "method 'onClickNotifySetting'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickNotifySetting();
            }
        });
        view = Utils.findRequiredView(source, R.id.welcome, "method 'onClickWelcome'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickWelcome();
            }
        });
    }

    /**
     * unbind does nothing, so the listeners stay attached to the views and keep their reference to
     * target.
     */
    @Override
    public void unbind() {

    }
}
