/*
 * Fills the three toolbar fields of an IsToolbarActivity from the given view, leaving a field null
 * when its id is not in that view; unbind clears nothing, so the fields keep their views.
 */
package com.seldetia.app.island.ui.base;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.seldetia.app.data.R;

import butterknife.internal.Utils;

public class IsToolbarActivity_ViewBinding implements Unbinder {

    @UiThread
    public IsToolbarActivity_ViewBinding(IsToolbarActivity target, View source) {
        target.mToolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTitleView = Utils.findOptionalViewAsType(source, R.id.toolbar_title, "field 'mTitleView'", TextView.class);
        target.mToolbarAction = Utils.findOptionalViewAsType(source, R.id.toolbar_action, "field 'mToolbarAction'", TextView.class);
    }

    public void unbind() {
    }
}
