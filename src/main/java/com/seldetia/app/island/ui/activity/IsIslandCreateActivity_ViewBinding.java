/*
 * Connects four views of the create-island layout to the activity's click handlers and supplies
 * the view ids that the @OnClick methods themselves do not name. Each handler is wrapped in a
 * DebouncingOnClickListener.
 */
package com.seldetia.app.island.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import com.seldetia.app.R;
import com.seldetia.app.island.ui.base.IsToolbarSwipeBackActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IsIslandCreateActivity_ViewBinding extends IsToolbarSwipeBackActivity_ViewBinding {
    @UiThread
    public IsIslandCreateActivity_ViewBinding(IsIslandCreateActivity target, View source) {
        super(target, source);

        // findRequiredView fails with the given description when the id is absent, so every id
        // here must exist in the inflated layout.
        View view = Utils.findRequiredView(source, R.id.rightAction, "method 'onClickToolbarAction'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickToolbarAction();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_select_apply_img, "method 'onClickUploadImg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickUploadImg();
            }
        });
        // The whole vg_choice group, not just the icon, toggles the agreement.
        view = Utils.findRequiredView(source, R.id.vg_choice, "method 'onClickIvChoice'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickIvChoice();
            }
        });
        view = Utils.findRequiredView(source, R.id.vg_game, "method 'onClickVgGame'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickVgGame();
            }
        });
    }
}
