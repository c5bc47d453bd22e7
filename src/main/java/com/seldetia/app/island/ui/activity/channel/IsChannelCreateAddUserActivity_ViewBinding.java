/*
 * Binds the search and cancel views of IsChannelCreateAddUserActivity to onClickSearch and
 * onClickCancel through debouncing click listeners. Utils.findRequiredView fails if either id is
 * missing. unbind does nothing, so the listeners and their references to the activity stay
 * attached.
 */
package com.seldetia.app.island.ui.activity.channel;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.seldetia.app.data.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class IsChannelCreateAddUserActivity_ViewBinding implements Unbinder {

    @UiThread
    public IsChannelCreateAddUserActivity_ViewBinding(final IsChannelCreateAddUserActivity activity, View source) {
        // Each listener keeps a reference to the final activity parameter; view1 is only a scratch
        // variable for the lookup.
        View view1;
        view1 = Utils.findRequiredView(source, R.id.search_tv, "method 'onClickSearch'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClickSearch();
            }
        });
        view1 = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClickCancel'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClickCancel();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
