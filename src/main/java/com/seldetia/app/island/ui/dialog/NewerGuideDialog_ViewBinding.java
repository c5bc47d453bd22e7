/*
 * Looks up vgGuide1 and vgGuide2 in the given layout and attaches a debouncing click listener to
 * each; both listeners end in a throw, and unbind does nothing.
 */
package com.seldetia.app.island.ui.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.seldetia.app.R;

public class NewerGuideDialog_ViewBinding implements Unbinder {
    @UiThread
    public NewerGuideDialog_ViewBinding(final NewerGuideDialog target, View source) {
        // findRequiredView throws when either id is missing, so both views must be present in
        // source.
        View view;
        // The target declares no such handlers, so every click throws.
        view = Utils.findRequiredView(source, R.id.vgGuide1, "method 'onClickGuide1'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // By Java rules, throw null raises a NullPointerException from the click handler.
                throw null;
            }
        });
        view = Utils.findRequiredView(source, R.id.vgGuide2, "method 'onClickGuide2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                throw null;
            }
        });
    }

    /**
     * Nothing is released; the listeners stay on the views.
     */
    @Override
    public void unbind() {
    }
}
