/*
 * ButterKnife builds this class when AcUserExchangeActivity calls ButterKnife.bind(this). After
 * the base class binding, it routes clicks on the required subtitle_view to showSubTypeDialog
 * through a debouncing listener, so the layout must contain that id.
 */
package com.seldetia.app.ac.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import com.seldetia.app.R;
import com.seldetia.app.ui.base.BaseToolbarSwipeBackActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AcUserExchangeActivity_ViewBinding extends BaseToolbarSwipeBackActivity_ViewBinding {
    @UiThread
    public AcUserExchangeActivity_ViewBinding(AcUserExchangeActivity target, View source) {
        super(target, source);

        Utils.findRequiredView(source, R.id.subtitle_view, "method 'showSubTypeDialog'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showSubTypeDialog();
            }
        });
    }
}
