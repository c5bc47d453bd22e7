/*
 * Connects three views in the add-toolbar popup layout to EditorAddDialog's click handlers. Ids
 * emojiButton, thirdIcon2 and secondIcon3 go to onClickChannel, onClickMention and
 * onClickDivision. Each view is looked up with findRequiredView, which throws if the id is missing
 * and uses the quoted text in its message. Each one is wrapped in a DebouncingOnClickListener so
 * rapid repeat taps are dropped.
 */
package com.seldetia.app.island.ui.activity.post;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.seldetia.app.R;

public class IsPostEditArticleActivity$EditorAddDialog_ViewBinding implements Unbinder {
    @UiThread
    public IsPostEditArticleActivity$EditorAddDialog_ViewBinding(final IsPostEditArticleActivity.EditorAddDialog editorAddDialog, View view) {
        Utils.findRequiredView(view, R.id.emojiButton, "method 'onClickChannel'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                editorAddDialog.onClickChannel();
            }
        });
        Utils.findRequiredView(view, R.id.thirdIcon2, "method 'onClickMention'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                editorAddDialog.onClickMention();
            }
        });
        Utils.findRequiredView(view, R.id.secondIcon3, "method 'onClickDivision'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                editorAddDialog.onClickDivision();
            }
        });
    }

    /**
     * Nothing is released here, so the three listeners stay attached for the popup view's whole
     * life.
     */
    @Override
    public void unbind() {
    }
}
