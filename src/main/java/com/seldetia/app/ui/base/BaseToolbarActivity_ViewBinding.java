/*
 * ButterKnife binding that looks up the toolbar and title view in the source view and stores them
 * in the activity's fields. Both lookups are optional, so a layout without either id leaves that
 * field null, which initToolbar and setTitle check for.
 */
package com.seldetia.app.ui.base;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.seldetia.app.data.R;

import butterknife.internal.Utils;

public class BaseToolbarActivity_ViewBinding implements Unbinder {
    private BaseToolbarActivity target;

    @UiThread
    public BaseToolbarActivity_ViewBinding(BaseToolbarActivity target, View source) {
        this.target = target;
        target.mToolbar = Utils.findOptionalViewAsType(source, R.id.llContainer, "field 'mToolbar'", Toolbar.class);
        target.mTitleView = Utils.findOptionalViewAsType(source, R.id.toolbar_title, "field 'mTitleView'", TextView.class);
    }

    @Override
    public void unbind() {
        // Clears what the constructor bound, so the activity no longer holds its views.
        if (target == null) {
            return;
        }
        target.mToolbar = null;
        target.mTitleView = null;
        target = null;
    }
}
