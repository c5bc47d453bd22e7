/*
 * Wires three click handlers of AccountSecurityVerifyActivity to views found under the given root:
 * the verify trigger, the confirm button and the send-code button. Each listener is a
 * DebouncingOnClickListener, so a rapid repeat click is dropped.
 */
package com.seldetia.app.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldetia.app.R;

public class AccountSecurityVerifyActivity_ViewBinding implements Unbinder {

    @UiThread
    public AccountSecurityVerifyActivity_ViewBinding(final AccountSecurityVerifyActivity target,
                                                     View root) {
        View view;
        // findRequiredView throws if the id is absent under root; the quoted text names the bound
        // method for that error message.
        view = Utils.findRequiredView(root, R.id.fancyBadgeText, "method 'onClickVerify'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickVerify();
            }
        });
        view = Utils.findRequiredView(root, R.id.rightActionButton, "method 'onClickSure'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSure();
            }
        });
        view = Utils.findRequiredView(root, R.id.leftActionButton, "method 'onClickGetVerificationCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickGetVerificationCode();
            }
        });
    }

    /**
     * Nothing is released here, so the listeners stay attached after unbind.
     */
    @Override
    public void unbind() {
    }
}
