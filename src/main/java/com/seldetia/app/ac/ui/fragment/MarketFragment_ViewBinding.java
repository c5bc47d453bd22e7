package com.seldetia.app.ac.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.seldetia.app.data.R;

import v1.b_2;
import v1.c_2;

/**
 * This wires the back, history and guide views to the fragment's click handlers. Each lookup names
 * the handler it serves.
 */
public class MarketFragment_ViewBinding implements Unbinder {

    @UiThread
    public MarketFragment_ViewBinding(MarketFragment target, View rootView) {
        c_2.c(rootView, R.id.back, "method 'onClickBack'").setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.onClickBack();
            }
        });
        c_2.c(rootView, R.id.history, "method 'onClickHistory'").setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.onClickHistory();
            }
        });
        c_2.c(rootView, R.id.guide, "method 'onClickGuide'").setOnClickListener(new b_2() {
            @Override
            public void b(View v) {
                target.onClickGuide();
            }
        });
    }

    /**
     * Nothing is released here, so the listeners stay attached for as long as the views exist.
     */
    @UiThread
    public void unbind() {
    }
}
