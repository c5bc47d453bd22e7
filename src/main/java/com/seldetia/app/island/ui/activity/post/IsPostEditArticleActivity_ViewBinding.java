package com.seldetia.app.island.ui.activity.post;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import v1.ClickListener;
import v1.ViewFinder;

/**
 * Implements Unbinder directly instead of extending the toolbar binding, so no base views are
 * bound here. Every lookup exists only to attach a click listener, and each click calls the
 * activity method named in its label.
 */
public class IsPostEditArticleActivity_ViewBinding implements Unbinder {
    @UiThread
    public IsPostEditArticleActivity_ViewBinding(IsPostEditArticleActivity binder, View view) {
        View videoLinkView = ViewFinder.findRequiredView(view, 2131362977, "method 'onClickVideoLink'");
        videoLinkView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                binder.onClickVideoLink();
            }
        });
        View linkView = ViewFinder.findRequiredView(view, 2131362669, "method 'onClickLink'");
        linkView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                binder.onClickLink();
            }
        });
        // This id matches ivImage in the detail bindings. Here it is bound to onClickImage rather
        // than kept as a field.
        View imageView = ViewFinder.findRequiredView(view, 2131362825, "method 'onClickImage'");
        imageView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                binder.onClickImage();
            }
        });
        View settingView = ViewFinder.findRequiredView(view, 2131362711, "method 'onClickSetting'");
        settingView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                binder.onClickSetting();
            }
        });
        View nothingView = ViewFinder.findRequiredView(view, 2131364442, "method 'onClickNothing'");
        nothingView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                binder.onClickNothing();
            }
        });
        // Reprint and original are separate views, each with its own handler. This binding does
        // not link them.
        View reprintView = ViewFinder.findRequiredView(view, 2131364510, "method 'onClickReprint'");
        reprintView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                binder.onClickReprint();
            }
        });
        View originalView = ViewFinder.findRequiredView(view, 2131364455, "method 'onClickOriginal'");
        originalView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                binder.onClickOriginal();
            }
        });
        View ivTextView = ViewFinder.findRequiredView(view, 2131362726, "method 'onClickIvText'");
        ivTextView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                binder.onClickIvText();
            }
        });
        View ivAddView = ViewFinder.findRequiredView(view, 2131362592, "method 'onClickIvAdd'");
        ivAddView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                binder.onClickIvAdd();
            }
        });
        View backView = ViewFinder.findRequiredView(view, 2131362765, "method 'onClickBack'");
        backView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                binder.onClickBack();
            }
        });
        View forwardView = ViewFinder.findRequiredView(view, 2131362810, "method 'onClickForward'");
        forwardView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                binder.onClickForward();
            }
        });
        View closeView = ViewFinder.findRequiredView(view, 2131362781, "method 'onClickClose'");
        closeView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view) {
                binder.onClickClose();
            }
        });
    }

    /**
     * There is nothing to release because the constructor stores no references. The listeners stay
     * attached to their views.
     */
    @Override
    public void unbind() {
    }
}
