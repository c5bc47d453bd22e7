/*
 * Connects five views in the text-style popup layout to EditorTextDialog's handlers. iv_first goes
 * to bold, iv_second to italic, iv_third to onClickOption, iv_fourth to quote and iv_fifth to
 * onClickSize, so the id order differs from the order of the calls. Each view is found with
 * findRequiredView, which throws when the id is absent, and gets a DebouncingOnClickListener so
 * double taps do not toggle a style twice.
 */
package com.seldetia.app.island.ui.activity.post;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.seldetia.app.R;

public class IsPostEditArticleActivity$EditorTextDialog_ViewBinding implements Unbinder {
    @UiThread
    public IsPostEditArticleActivity$EditorTextDialog_ViewBinding(final IsPostEditArticleActivity.EditorTextDialog editorTextDialog, View view) {
        Utils.findRequiredView(view, R.id.iv_first, "method 'onClickBold'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                editorTextDialog.onClickBold();
            }
        });
        Utils.findRequiredView(view, R.id.iv_second, "method 'onClickItalic'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                editorTextDialog.onClickItalic();
            }
        });
        Utils.findRequiredView(view, R.id.iv_fifth, "method 'onClickSize'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                editorTextDialog.onClickSize();
            }
        });
        Utils.findRequiredView(view, R.id.iv_fourth, "method 'onClickQuote'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                editorTextDialog.onClickQuote();
            }
        });
        Utils.findRequiredView(view, R.id.iv_third, "method 'onClickOption'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                editorTextDialog.onClickOption();
            }
        });
    }

    /**
     * No references are kept, so unbinding has nothing to clear and the listeners live as long as
     * the popup view.
     */
    @Override
    public void unbind() {
    }
}
