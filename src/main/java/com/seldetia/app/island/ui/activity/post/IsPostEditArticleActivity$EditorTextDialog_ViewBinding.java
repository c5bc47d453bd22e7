package com.seldetia.app.island.ui.activity.post;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import viewbind.ClickListener;
import viewbind.ViewFinder;

public class IsPostEditArticleActivity$EditorTextDialog_ViewBinding implements Unbinder {
    @UiThread
    public IsPostEditArticleActivity$EditorTextDialog_ViewBinding(final IsPostEditArticleActivity.EditorTextDialog editorTextDialog, View view) {
        ViewFinder.findRequiredView(view, 2131362768, "method 'onClickBold'").setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view2) {
                editorTextDialog.onClickBold();
            }
        });
        ViewFinder.findRequiredView(view, 2131362845, "method 'onClickItalic'").setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view2) {
                editorTextDialog.onClickItalic();
            }
        });
        ViewFinder.findRequiredView(view, 2131362930, "method 'onClickSize'").setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view2) {
                editorTextDialog.onClickSize();
            }
        });
        ViewFinder.findRequiredView(view, 2131362908, "method 'onClickQuote'").setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view2) {
                editorTextDialog.onClickQuote();
            }
        });
        ViewFinder.findRequiredView(view, 2131362883, "method 'onClickOption'").setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View view2) {
                editorTextDialog.onClickOption();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
