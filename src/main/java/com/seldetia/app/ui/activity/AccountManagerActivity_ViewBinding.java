/*
 * Binds twelve views of the account management layout to click handlers on AccountManagerActivity,
 * each through a debounced listener. The constructor runs once with the inflated root view and
 * keeps no fields. unbind does nothing, so the listeners stay attached for as long as the views
 * live.
 */
package com.seldetia.app.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.seldetia.app.data.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class AccountManagerActivity_ViewBinding implements Unbinder {
    @UiThread
    public AccountManagerActivity_ViewBinding(AccountManagerActivity Activity, View view) {
        // Views are looked up one at a time in this order; if any id is absent from the layout,
        // findRequiredView throws and the listeners after it are never set, with the quoted method
        // name used in the error message.
        Utils.findRequiredView(view, R.id.btn_settings_action, "method 'onClickArea'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                Activity.onClickArea();
            }
        });
        // ButterKnife debouncing is shared by all such listeners: after one fires, further
        // debounced clicks are ignored until the main thread's next posted task runs, so two quick
        // taps on different buttons here call only the first handler.
        Utils.findRequiredView(view, R.id.btn_settings_action2, "method 'onClickGetVerificationCode'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                Activity.onClickGetVerificationCode();
            }
        });
        Utils.findRequiredView(view, R.id.btn_settings_action1, "method 'onClickBinding'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                Activity.onClickBinding();
            }
        });
        Utils.findRequiredView(view, R.id.tv_cancel, "method 'onClickCancel'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                Activity.onClickCancel();
            }
        });
        Utils.findRequiredView(view, R.id.iv_logo, "method 'onClickPhoneClear'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                Activity.onClickPhoneClear();
            }
        });
        Utils.findRequiredView(view, R.id.v_handle, "method 'onClickVerificationCodeClear'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                Activity.onClickVerificationCodeClear();
            }
        });
        // Each id is paired with its handler exactly as written, such as iv_back with onClickBack
        // and tv_body with onClickQQBinding; renaming either side means editing this constructor.
        Utils.findRequiredView(view, R.id.iv_back, "method 'onClickBack'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                Activity.onClickBack();
            }
        });
        Utils.findRequiredView(view, R.id.right_layout, "method 'onClickPhoneBinding'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                Activity.onClickPhoneBinding();
            }
        });
        Utils.findRequiredView(view, R.id.options_layout_second, "method 'onClickBiliBinding'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                Activity.onClickBiliBinding();
            }
        });
        Utils.findRequiredView(view, R.id.right_icon, "method 'onClickWXBinding'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                Activity.onClickWXBinding();
            }
        });
        Utils.findRequiredView(view, R.id.tv_bubble_tip_desc, "method 'onClickVerified'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                Activity.onClickVerified();
            }
        });
        Utils.findRequiredView(view, R.id.tv_body, "method 'onClickQQBinding'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                Activity.onClickQQBinding();
            }
        });
    }

    /**
     * Nothing is released here, so after unbind the views keep their listeners and those listeners
     * keep their reference to the activity.
     */
    public void unbind() {
    }
}
