/*
 * ButterKnife binding that sends debounced clicks on the required R.id.emptyHint view to
 * onClickSureGameTime. unbind does nothing, so the listener stays attached after unbinding.
 */
package com.seldetia.app.island.ui.activity.game;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.seldetia.app.R;

public class IsGameSearchMarkActivity_ViewBinding implements Unbinder {
    @UiThread
    public IsGameSearchMarkActivity_ViewBinding(IsGameSearchMarkActivity target, View source) {


        View view;
        // findRequiredView fails with this description if the view is absent from the source.
        view = Utils.findRequiredView(source, R.id.emptyHint, "method 'onClickSureGameTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSureGameTime();
            }
        });
    }

    @Override
    public void unbind() {

    }
}
