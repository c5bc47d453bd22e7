package com.seldetia.app.island.ui.base;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.seldetia.app.data.R;

import v1.c_2;

/**
 * Assigns the three toolbar fields by looking up each view id under source. The quoted field names
 * must match the target fields.
 */
public class IsToolbarActivity_ViewBinding implements Unbinder {

    @UiThread
    public IsToolbarActivity_ViewBinding(IsToolbarActivity target, View source) {
        target.mToolbar = c_2.b(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTitleView = c_2.b(source, R.id.toolbar_title, "field 'mTitleView'", TextView.class);
        target.mToolbarAction = c_2.b(source, R.id.toolbar_action, "field 'mToolbarAction'", TextView.class);
    }

}
