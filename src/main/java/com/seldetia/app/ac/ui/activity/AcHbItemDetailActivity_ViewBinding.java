package com.seldetia.app.ac.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import bind.ClickListener;
import bind.ViewFinder;

import com.seldetia.app.R;
import com.seldetia.app.ui.base.BaseToolbarActivity_ViewBinding;

public class AcHbItemDetailActivity_ViewBinding extends BaseToolbarActivity_ViewBinding {
    @UiThread
    public AcHbItemDetailActivity_ViewBinding(final AcHbItemDetailActivity target, View source) {
        super(target, source);

        View view;
        view = ViewFinder.findView(source, R.id.tv_get, "method 'onClickGet'");
        view.setOnClickListener(new ClickListener() {
            @Override
            public void handleClick(View clicked) {
                // All four handlers run on the activity passed in, so it must outlive the views.
                target.onClickGet();
            }
        });
        view = ViewFinder.findView(source, R.id.tv_have, "method 'onClickHave'");
        view.setOnClickListener(new ClickListener() {
            @Override
            public void handleClick(View clicked) {
                target.onClickHave();
            }
        });
        view = ViewFinder.findView(source, R.id.tv_want, "method 'onClickWant'");
        view.setOnClickListener(new ClickListener() {
            @Override
            public void handleClick(View clicked) {
                target.onClickWant();
            }
        });
        view = ViewFinder.findView(source, R.id.tv_share, "method 'onClickShare'");
        view.setOnClickListener(new ClickListener() {
            @Override
            public void handleClick(View clicked) {
                target.onClickShare();
            }
        });
    }
}
