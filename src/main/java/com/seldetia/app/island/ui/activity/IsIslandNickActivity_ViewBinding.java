package com.seldetia.app.island.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import com.seldetia.app.R;
import com.seldetia.app.island.ui.base.IsToolbarSwipeBackActivity_ViewBinding;

import bindingutil.ClickListener;
import bindingutil.ViewFinder;

/**
 * super runs first for the parent's bindings, then the toolbar action view is wired to
 * onClickToolbarAction.
 */
public class IsIslandNickActivity_ViewBinding extends IsToolbarSwipeBackActivity_ViewBinding {
    @UiThread
    public IsIslandNickActivity_ViewBinding(final IsIslandNickActivity target, View source) {
        super(target, source);
        ViewFinder.findRequiredView(source, R.id.tvToolbarAction, "method 'onClickToolbarAction'").setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickToolbarAction();
            }
        });
    }
}
