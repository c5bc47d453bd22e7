/*
 * Finds the back, history and guide views in the fragment's root and routes their clicks to
 * onClickBack, onClickHistory and onClickGuide through ButterKnife's DebouncingOnClickListener.
 */
package com.seldetia.app.ac.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.seldetia.app.data.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MarketFragment_ViewBinding implements Unbinder {

    @UiThread
    public MarketFragment_ViewBinding(MarketFragment target, View rootView) {
        // findRequiredView throws when the id is absent from rootView; the quoted text names the
        // handler in that error.
        Utils.findRequiredView(rootView, R.id.back, "method 'onClickBack'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack();
            }
        });
        Utils.findRequiredView(rootView, R.id.history, "method 'onClickHistory'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickHistory();
            }
        });
        Utils.findRequiredView(rootView, R.id.guide, "method 'onClickGuide'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickGuide();
            }
        });
    }

    /**
     * Holds no view references, so there is nothing to release.
     */
    @UiThread
    public void unbind() {
    }
}
