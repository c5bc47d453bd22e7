/*
 * Activity base that attaches a SwipeBackHelper, creating it after the base onCreate and finishing
 * its setup in onPostCreate.
 */
package com.seldetia.app.ui.base;

import android.os.Bundle;
import android.view.View;

import com.seldetia.app.android.support.swipeback.SwipeBackLayout;

import swipeback.SwipeBackHelper;

public class SwipeBackActivity extends BaseActivity {

    private SwipeBackHelper swipeBackHelper;

    public SwipeBackLayout getSwipeBackLayout() {
        // Needs onCreate to have run; before that the helper is null.
        return this.swipeBackHelper.getSwipeBackLayout();
    }

    public void setSwipeEnabled(boolean enabled) {
        this.getSwipeBackLayout().setEnableGesture(enabled);
    }

    // Views not found in the content are looked up in the swipe-back layout
    @Override
    public View findViewById(int id) {
        View view = super.findViewById(id);
        // The helper null check covers lookups made before onCreate has built it.
        return (view == null && this.swipeBackHelper != null) ? this.swipeBackHelper.findViewById(id) : view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.swipeBackHelper = new SwipeBackHelper(this);
        this.swipeBackHelper.onActivityCreate();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after super.onPostCreate, once the content view exists.
        this.swipeBackHelper.onPostCreate();
    }
}
