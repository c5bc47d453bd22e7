/*
 * Links the send_cmt view of AcMarketLineActivity's layout to onClickSendCmt through a debouncing
 * click listener, after the superclass has bound the base toolbar views.
 */
package com.seldetia.app.ac.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldetia.app.R;
import com.seldetia.app.ui.base.BaseToolbarSwipeBackActivity_ViewBinding;

public class AcMarketLineActivity_ViewBinding extends BaseToolbarSwipeBackActivity_ViewBinding {
    @UiThread
    public AcMarketLineActivity_ViewBinding(final AcMarketLineActivity target, View source) {
        super(target, source);

        View view;
        // findRequiredView fails when send_cmt is missing from the layout.
        view = Utils.findRequiredView(source, R.id.send_cmt, "method 'onClickSendCmt'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickSendCmt();
            }
        });
    }
}
