/*
 * Wires six views of the user-edit layout to click handlers on the target activity. Each required
 * view is looked up under the source view and given a debouncing listener that forwards the click
 * to one target method. Nothing is stored, so there is nothing for unbind to release.
 */
package com.seldetia.app.island.ui.activity.user;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.seldetia.app.island.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class IsUserEditActivity_ViewBinding implements Unbinder {

    @UiThread
    public IsUserEditActivity_ViewBinding(final IsUserEditActivity target, View source) {
        View view;
        // findRequiredView throws if this id is not found under source and puts the quoted text in
        // the error message, so the layout must contain every one of these six ids.
        view = Utils.findRequiredView(source, R.id.secondMenuItem, "method 'onClickNickName'");
        // DebouncingOnClickListener ignores clicks that arrive while an earlier click is still
        // pending, so a fast double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickNickName();
            }
        });
        view = Utils.findRequiredView(source, R.id.findViewById142, "method 'onClickUploadAvatar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickUploadAvatar();
            }
        });
        view = Utils.findRequiredView(source, R.id.linearThird, "method 'onClickUploadUserBg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickUploadUserBg();
            }
        });
        view = Utils.findRequiredView(source, R.id.thirdMenuItem, "method 'onClickSex'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickSex();
            }
        });
        view = Utils.findRequiredView(source, R.id.firstMenuItem, "method 'onClickLocation'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickLocation();
            }
        });
        view = Utils.findRequiredView(source, R.id.linearSecond, "method 'onClickSign'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickSign();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
