/*
 * Connects two views of the identity user-add screen to its activity: a tap on the bottom panel
 * calls onClickSearch, and a tap on the cancel view calls onClickCancel. Each tap goes through a
 * debouncing listener.
 */
package com.seldetia.app.island.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.seldetia.app.data.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IslandIdentityUserAddActivity_ViewBinding implements Unbinder {
    @UiThread
    public IslandIdentityUserAddActivity_ViewBinding(final IslandIdentityUserAddActivity target, View source) {
        // The description string is what findRequiredView reports if the view is absent from the
        // layout.
        Utils.findRequiredView(source, R.id.bottomPanelLayout, "method 'onClickSearch'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClickSearch();
                    }
                });
        Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClickCancel'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClickCancel();
                    }
                });
    }

    /**
     * No view references are kept in fields, so there is nothing to clear here.
     */
    @Override
    public void unbind() {
    }
}
