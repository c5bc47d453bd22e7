/*
 * Connects twelve views in IsPostEditArticleActivity's layout to its no-argument click handlers
 * and sets no fields on the activity. It implements Unbinder directly instead of extending a base
 * binding, so this constructor does all the work. Each required lookup throws if its id is
 * missing, and the quoted method label names the handler involved. Every listener is debounced, so
 * a burst of taps across these views produces one handler call.
 */
package com.seldetia.app.island.ui.activity.post;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.seldetia.app.R;

public class IsPostEditArticleActivity_ViewBinding implements Unbinder {
    /**
     * Main thread only; lookups run in order, so a missing id stops binding after the handlers
     * above it are already attached.
     */
    @UiThread
    public IsPostEditArticleActivity_ViewBinding(IsPostEditArticleActivity binder, View view) {
        // Listeners are attached through local variables only; the activity keeps no reference to
        // these views.
        View videoLinkView = Utils.findRequiredView(view, R.id.iv9, "method 'onClickVideoLink'");
        // The debounce gate is shared by every DebouncingOnClickListener, so taps on two of these
        // views in quick succession give only the first handler call.
        videoLinkView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                binder.onClickVideoLink();
            }
        });
        View linkView = Utils.findRequiredView(view, R.id.iv6, "method 'onClickLink'");
        linkView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                binder.onClickLink();
            }
        });
        View imageView = Utils.findRequiredView(view, R.id.avatarImage8, "method 'onClickImage'");
        imageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                binder.onClickImage();
            }
        });
        View settingView = Utils.findRequiredView(view, R.id.iv7, "method 'onClickSetting'");
        settingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                binder.onClickSetting();
            }
        });
        View nothingView = Utils.findRequiredView(view, R.id.tvText, "method 'onClickNothing'");
        nothingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                binder.onClickNothing();
            }
        });
        View reprintView = Utils.findRequiredView(view, R.id.levelText4, "method 'onClickReprint'");
        reprintView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                binder.onClickReprint();
            }
        });
        View originalView = Utils.findRequiredView(view, R.id.tvVideo, "method 'onClickOriginal'");
        originalView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                binder.onClickOriginal();
            }
        });
        View ivTextView = Utils.findRequiredView(view, R.id.iv8, "method 'onClickIvText'");
        ivTextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                binder.onClickIvText();
            }
        });
        View ivAddView = Utils.findRequiredView(view, R.id.iv1, "method 'onClickIvAdd'");
        ivAddView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                binder.onClickIvAdd();
            }
        });
        // The back handler is bound to the cover id; ids and handlers are paired only by these
        // calls, so renaming either side means editing the matching line here.
        View backView = Utils.findRequiredView(view, R.id.cover, "method 'onClickBack'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                binder.onClickBack();
            }
        });
        View forwardView = Utils.findRequiredView(view, R.id.iv4, "method 'onClickForward'");
        forwardView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                binder.onClickForward();
            }
        });
        // The close handler is the last binding; once it is set the constructor is finished with
        // view.
        View closeView = Utils.findRequiredView(view, R.id.icon5, "method 'onClickClose'");
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                binder.onClickClose();
            }
        });
    }

    /**
     * Calling unbind changes nothing: the binding keeps no references, and the listeners set above
     * stay on their views.
     */
    @Override
    public void unbind() {
    }
}
