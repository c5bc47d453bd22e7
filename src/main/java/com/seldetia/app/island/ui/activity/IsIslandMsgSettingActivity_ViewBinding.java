/*
 * Wires the message settings page's click target to onClickVgNotifySetting, using ButterKnife's
 * debouncing listener to drop rapid repeat taps.
 */
package com.seldetia.app.island.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.seldetia.app.R;

public class IsIslandMsgSettingActivity_ViewBinding implements Unbinder {
    @UiThread
    public IsIslandMsgSettingActivity_ViewBinding(IsIslandMsgSettingActivity target, View source) {
        // findRequiredView throws if the layout has no view with id reward.
        Utils.findRequiredView(source, R.id.reward, "method 'onClickVgNotifySetting'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickVgNotifySetting();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
