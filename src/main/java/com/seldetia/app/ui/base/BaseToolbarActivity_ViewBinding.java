package com.seldetia.app.ui.base;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.seldetia.app.data.R;

import v1.ViewFinder;

/**
 * Used by ButterKnife.bind(this) in BaseToolbarActivity.setContentView. It fills mToolbar and
 * mTitleView from the content view.
 */
public class BaseToolbarActivity_ViewBinding implements Unbinder {
    @UiThread
    public BaseToolbarActivity_ViewBinding(BaseToolbarActivity target, View source) {
        target.mToolbar = ViewFinder.findRequiredViewAsType(source, 2131361872, "field 'mToolbar'", Toolbar.class);
        target.mTitleView = ViewFinder.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitleView'", TextView.class);
    }
}
