/*
 * Fragment base with empty lazy load and destroy hooks, a loading flag that defaults to false, and
 * a helper sizing a view to the status bar.
 */
package com.seldetia.app.ui.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.helper.AppUtils;

public abstract class ToolbarFragment extends BaseFragment {

    protected final String tag2 = "[" + this.getClass().getSimpleName() + "] ";

    public void applyTint(Context context, View view) {
        // The context must be an Activity or this cast throws.
        AppUtils.setConstraintHeightToStatusBar((Activity) context, view);
    }

    public boolean isLoadingEnabled() {
        return false;
    }

    public void onLazyDestroy() {
    }

    public void onLazyLoad() {
    }
}
