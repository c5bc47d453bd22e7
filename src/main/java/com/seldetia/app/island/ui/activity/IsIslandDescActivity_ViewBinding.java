/*
 * Wires the back and copy views of the island detail layout to the activity's handlers, each
 * through a DebouncingOnClickListener.
 */
package com.seldetia.app.island.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import com.seldetia.app.R;
import com.seldetia.app.island.ui.base.IsToolbarSwipeBackActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IsIslandDescActivity_ViewBinding extends IsToolbarSwipeBackActivity_ViewBinding {
    @UiThread
    public IsIslandDescActivity_ViewBinding(IsIslandDescActivity target, View source) {
        super(target, source);

        // Both ids are required; binding fails if the layout lacks either.
        View view = Utils.findRequiredView(source, R.id.back, "method 'onClickBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack();
            }
        });
        // The copy handler itself ignores taps until an island is loaded.
        view = Utils.findRequiredView(source, R.id.copy, "method 'onClickCopy'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCopy();
            }
        });
    }
}
