/*
 * ButterKnife builds this class when AcUserPageActivity calls ButterKnife.bind(this). After the
 * base class binding, it wires three required views to the activity's click handlers: right_action
 * to onClickFollow, toolbar_action to onClickToolbarAction and chat_action to onClickChat.
 */
package com.seldetia.app.ac.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import com.seldetia.app.R;
import com.seldetia.app.island.ui.base.IsToolbarSwipeBackActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AcUserPageActivity_ViewBinding extends IsToolbarSwipeBackActivity_ViewBinding {
    @UiThread
    public AcUserPageActivity_ViewBinding(AcUserPageActivity target, View source) {
        super(target, source);

        // Each lookup fails if its id is missing from the layout, and each
        // DebouncingOnClickListener ignores a click that arrives right after another debounced
        // click.
        Utils.findRequiredView(source, R.id.right_action, "method 'onClickFollow'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickFollow();
            }
        });

        Utils.findRequiredView(source, R.id.toolbar_action, "method 'onClickToolbarAction'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickToolbarAction();
            }
        });

        Utils.findRequiredView(source, R.id.chat_action, "method 'onClickChat'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickChat();
            }
        });
    }
}
