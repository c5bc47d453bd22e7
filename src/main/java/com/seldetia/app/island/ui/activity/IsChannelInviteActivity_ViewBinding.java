/*
 * Connects two required views in the inflated layout to the invite activity's click handlers,
 * after the parent binding has bound the shared toolbar views. The copy-link text calls
 * onClickLinkCopy and the menu text calls onClickMenuIsland, each through ButterKnife's debouncing
 * listener.
 */
package com.seldetia.app.island.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import com.seldetia.app.island.R;
import com.seldetia.app.island.ui.base.IsToolbarSwipeBackActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IsChannelInviteActivity_ViewBinding extends IsToolbarSwipeBackActivity_ViewBinding {

    @UiThread
    public IsChannelInviteActivity_ViewBinding(IsChannelInviteActivity target, View source) {
        super(target, source);

        View view;
        // findRequiredView throws if source lacks this id, and the quoted method name is used in
        // that error message.
        view = Utils.findRequiredView(source, R.id.link_copy_text, "method 'onClickLinkCopy'");
        // The debouncing listener drops a second tap that arrives before the first one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickLinkCopy();
            }
        });

        view = Utils.findRequiredView(source, R.id.menu_island_text, "method 'onClickMenuIsland'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickMenuIsland();
            }
        });
    }
}
