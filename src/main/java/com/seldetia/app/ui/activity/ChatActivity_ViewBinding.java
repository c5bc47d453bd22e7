/*
 * Connects three views in the ChatActivity layout to onClickScrollDown, onClickOtherUser and
 * onClickFuncExpr on that activity, each through ButterKnife's debouncing listener so a burst of
 * taps leads to one call.
 */
package com.seldetia.app.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldetia.app.R;

public class ChatActivity_ViewBinding implements Unbinder {

    @UiThread
    public ChatActivity_ViewBinding(final ChatActivity target, View root) {
        View view;
        // Each lookup throws, naming the method, if the view id is missing under root, so a layout
        // lacking any of these ids cannot be bound.
        view = Utils.findRequiredView(root, R.id.iconImage52, "method 'onClickScrollDown'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickScrollDown();
            }
        });
        view = Utils.findRequiredView(root, R.id.imageView6, "method 'onClickOtherUser'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickOtherUser();
            }
        });
        view = Utils.findRequiredView(root, R.id.iconImage62, "method 'onClickFuncExpr'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickFuncExpr();
            }
        });
    }

    /**
     * Empty: the constructor stores no reference to clear and no listener is detached.
     */
    @Override
    public void unbind() {
    }
}
