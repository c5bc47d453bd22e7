package com.seldetia.app.island.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import bind.ClickListener;
import bind.ViewFinder;

import butterknife.Unbinder;

import com.seldetia.app.R;

/**
 * Wires each clickable row of the edit screen to its handler on the activity.
 */
public class IsIslandEditActivity_ViewBinding implements Unbinder {
    @UiThread
    public IsIslandEditActivity_ViewBinding(final IsIslandEditActivity target, View source) {
        View view;
        view = ViewFinder.findView(source, R.id.item6_title, "method 'onClickTitle'");
        view.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View clickedView) {
                target.onClickTitle();
            }
        });
        view = ViewFinder.findView(source, R.id.desc_layout, "method 'onClickDesc'");
        view.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View clickedView) {
                target.onClickDesc();
            }
        });
        // desc_layout and item6_desc both open the same description editor.
        view = ViewFinder.findView(source, R.id.item6_desc, "method 'onClickDesc'");
        view.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View clickedView) {
                target.onClickDesc();
            }
        });
        // Each findView call gets a label naming the handler method, for use when the view cannot
        // be found.
        view = ViewFinder.findView(source, R.id.item3_enter_channel, "method 'onClickDefaultChannel'");
        view.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View clickedView) {
                target.onClickDefaultChannel();
            }
        });
        view = ViewFinder.findView(source, R.id.item5_system_channel, "method 'onClickSystemChannel'");
        view.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View clickedView) {
                target.onClickSystemChannel();
            }
        });
        view = ViewFinder.findView(source, R.id.item7_title, "method 'onClickType'");
        view.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View clickedView) {
                target.onClickType();
            }
        });
        view = ViewFinder.findView(source, R.id.item2_cover, "method 'onClickUploadCover'");
        view.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View clickedView) {
                target.onClickUploadCover();
            }
        });
        view = ViewFinder.findView(source, R.id.item1_banner, "method 'onClickUploadBanner'");
        view.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View clickedView) {
                target.onClickUploadBanner();
            }
        });
        view = ViewFinder.findView(source, R.id.item4_notice_setting, "method 'onClickNotifySetting'");
        view.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View clickedView) {
                target.onClickNotifySetting();
            }
        });
    }

    /**
     * Unbinding releases nothing, so the click listeners stay attached for the life of the views.
     */
    @Override
    public void unbind() {

    }
}
