/*
 * Links four click views of the item detail layout to AcHbItemDetailActivity's handlers. Each view
 * is looked up by id in the source view and given a DebouncingOnClickListener that calls the
 * matching method.
 */
package com.seldetia.app.ac.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldetia.app.R;
import com.seldetia.app.ui.base.BaseToolbarActivity_ViewBinding;

public class AcHbItemDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    @UiThread
    public AcHbItemDetailActivity_ViewBinding(final AcHbItemDetailActivity target, View source) {
        // The superclass constructor binds the base toolbar views first.
        super(target, source);

        View view;
        // findRequiredView fails when the id is absent from the layout; the text argument names
        // the bound method in that failure message.
        view = Utils.findRequiredView(source, R.id.tv_get, "method 'onClickGet'");
        // The debouncing listener ignores further clicks that arrive before the current click has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickGet();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_have, "method 'onClickHave'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickHave();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_want, "method 'onClickWant'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickWant();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share, "method 'onClickShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickShare();
            }
        });
    }
}
