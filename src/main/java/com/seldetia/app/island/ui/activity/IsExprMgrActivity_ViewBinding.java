/*
 * Connects the move and delete views under the root to IsExprMgrActivity.onClickMove and
 * onClickDelete, through Butter Knife click listeners that drop rapid repeat clicks.
 */
package com.seldetia.app.island.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.seldetia.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IsExprMgrActivity_ViewBinding implements Unbinder {
    @UiThread
    public IsExprMgrActivity_ViewBinding(IsExprMgrActivity binder, View root) {
        // findRequiredView fails when the id is missing; the string names the target method for
        // that error.
        Utils.findRequiredView(root, R.id.action_move, "method 'onClickMove'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View button) {
                        binder.onClickMove();
                    }
                });
        Utils.findRequiredView(root, R.id.action_delete, "method 'onClickDelete'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View button) {
                        binder.onClickDelete();
                    }
                });
    }

    /**
     * Nothing to release, because the constructor stores no references in fields.
     */
    @Override
    public void unbind() {
    }
}
