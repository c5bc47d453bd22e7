package com.seldetia.app.island.ui.activity.post;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IsPostEditArticleActivity$EditorTextDialog_ViewBinding implements Unbinder {
    @UiThread
    public IsPostEditArticleActivity$EditorTextDialog_ViewBinding(final IsPostEditArticleActivity.EditorTextDialog editorTextDialog, View view) {
        Utils.findRequiredView(view, 2131362768, "method 'onClickBold'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                editorTextDialog.onClickBold();
            }
        });
        Utils.findRequiredView(view, 2131362845, "method 'onClickItalic'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                editorTextDialog.onClickItalic();
            }
        });
        Utils.findRequiredView(view, 2131362930, "method 'onClickSize'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                editorTextDialog.onClickSize();
            }
        });
        Utils.findRequiredView(view, 2131362908, "method 'onClickQuote'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                editorTextDialog.onClickQuote();
            }
        });
        Utils.findRequiredView(view, 2131362883, "method 'onClickOption'").setOnClickListener(new DebouncingOnClickListener() {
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
