/*
 * Fills the four toolbar fields of an IsToolbarSwipeBackActivity, including the action image, from
 * the given view. Any id missing from that view leaves its field null, which the activity's null
 * checks then treat as no such control. unbind does nothing, so the references stay set.
 */
package com.seldetia.app.island.ui.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.seldetia.app.data.R;

import butterknife.internal.Utils;

public class IsToolbarSwipeBackActivity_ViewBinding implements Unbinder {

    @UiThread
    public IsToolbarSwipeBackActivity_ViewBinding(IsToolbarSwipeBackActivity target, View source) {
        target.mToolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTitleView = Utils.findOptionalViewAsType(source, R.id.toolbar_title, "field 'mTitleView'", TextView.class);
        target.mToolbarAction = Utils.findOptionalViewAsType(source, R.id.toolbar_action, "field 'mToolbarAction'", TextView.class);
        target.mToolbarActionImage = Utils.findOptionalViewAsType(source, R.id.toolbar_action_image, "field 'mToolbarActionImage'", ImageView.class);
    }

    public void unbind() {
    }
}
