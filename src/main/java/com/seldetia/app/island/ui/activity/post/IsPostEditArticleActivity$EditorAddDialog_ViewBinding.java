package com.seldetia.app.island.ui.activity.post;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import viewbind.ClickListener;
import viewbind.ViewFinder;

public class IsPostEditArticleActivity$EditorAddDialog_ViewBinding implements Unbinder {
    @UiThread
    public IsPostEditArticleActivity$EditorAddDialog_ViewBinding(final IsPostEditArticleActivity.EditorAddDialog editorAddDialog, View view) {
        ViewFinder.findRequiredView(view, 2131362776, "method 'onClickChannel'").setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view2) {
                editorAddDialog.onClickChannel();
            }
        });
        ViewFinder.findRequiredView(view, 2131362862, "method 'onClickMention'").setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view2) {
                editorAddDialog.onClickMention();
            }
        });
        ViewFinder.findRequiredView(view, 2131362795, "method 'onClickDivision'").setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view2) {
                editorAddDialog.onClickDivision();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
