/*
 * Wires three views of the deletion layout to AccountDeleteActivity's toggle, agreement and
 * destroy handlers, each through a debounced listener.
 */
package com.seldetia.app.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.seldetia.app.data.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AccountDeleteActivity_ViewBinding implements Unbinder {
    @UiThread
    public AccountDeleteActivity_ViewBinding(AccountDeleteActivity Activity, View view) {
        // findRequiredView throws when an id is missing from the layout and names the quoted
        // method in its message; a debounced click is dropped while another debounced click is
        // still pending.
        Utils.findRequiredView(view, R.id.icon4, "method 'onClickIvChoice'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                Activity.onClickIvChoice();
            }
        });
        Utils.findRequiredView(view, R.id.chipOne, "method 'onClickAgreement'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                Activity.onClickAgreement();
            }
        });
        Utils.findRequiredView(view, R.id.label8, "method 'onClickDestroy'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                Activity.onClickDestroy();
            }
        });
    }

    public void unbind() {
    }
}
