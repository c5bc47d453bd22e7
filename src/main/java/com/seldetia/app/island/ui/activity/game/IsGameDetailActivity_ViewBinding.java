/*
 * Connects two views of the game detail screen to its handlers after the parent binding has run:
 * toolbarActionImage calls onClickToolbarActionImage and tvSureGameTime calls onClickSureGameTime.
 * findRequiredView throws if either view is missing from the layout. DebouncingOnClickListener
 * ignores quick repeat taps on both views.
 */
package com.seldetia.app.island.ui.activity.game;

import android.view.View;

import androidx.annotation.UiThread;

import com.seldetia.app.R;
import com.seldetia.app.island.ui.base.IsToolbarSwipeBackActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IsGameDetailActivity_ViewBinding extends IsToolbarSwipeBackActivity_ViewBinding {

    @UiThread
    public IsGameDetailActivity_ViewBinding(IsGameDetailActivity target, View source) {
        super(target, source);

        View view;
        view = Utils.findRequiredView(source, R.id.toolbarActionImage, "method 'onClickToolbarActionImage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickToolbarActionImage();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvSureGameTime, "method 'onClickSureGameTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSureGameTime();
            }
        });
    }
}
