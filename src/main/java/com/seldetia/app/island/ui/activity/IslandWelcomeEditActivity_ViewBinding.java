/*
 * Wires four click targets to IslandWelcomeEditActivity's handlers: the toolbar action, delete,
 * cases and preview. It runs after the parent binding has set up the shared toolbar views. Each
 * view is looked up with Utils.findRequiredView, which fails with the given description if the id
 * is missing. A DebouncingOnClickListener then collapses rapid repeated clicks into one call.
 */
package com.seldetia.app.island.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import com.seldetia.app.data.R;
import com.seldetia.app.island.ui.base.IsToolbarSwipeBackActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IslandWelcomeEditActivity_ViewBinding extends IsToolbarSwipeBackActivity_ViewBinding {

    @UiThread
    public IslandWelcomeEditActivity_ViewBinding(IslandWelcomeEditActivity target, View source) {
        // The parent binding goes first, so the toolbar views it owns are bound before the
        // toolbar_action_tv listener is attached here.
        super(target, source);
        // view1 is reused for each lookup; after that, only the listener holds a reference to the
        // target.
        View view1;
        view1 = Utils.findRequiredView(source, R.id.toolbar_action_tv, "method 'onClickToolbarAction'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickToolbarAction();
            }
        });
        view1 = Utils.findRequiredView(source, R.id.tv_delete, "method 'onClickDelete'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickDelete();
            }
        });
        view1 = Utils.findRequiredView(source, R.id.btn_cases, "method 'onClickCases'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickCases();
            }
        });
        view1 = Utils.findRequiredView(source, R.id.tv_preview, "method 'onClickPreview'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickPreview();
            }
        });
    }
}
