/*
 * Base screen that binds an optional toolbar, title view and action view with ButterKnife each
 * time a content view is set. It then makes the toolbar the action bar, with a back arrow that
 * finishes the activity. Titles go to the custom title view instead of the action bar, whose own
 * title is hidden.
 */
package com.seldetia.app.island.ui.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seldetia.app.data.R;
import com.seldetia.app.ui.base.BaseActivity;

public class IsToolbarActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    @Nullable
    protected Toolbar mToolbar;

    @BindView(R.id.toolbar_title)
    @Nullable
    protected TextView mTitleView;

    @BindView(R.id.toolbar_action)
    @Nullable
    protected TextView mToolbarAction;

    /**
     * Initialize toolbar
     */
    private void initToolbar() {
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setTitle("");
            // The day arrow is used when isStatusBarEnabled() returns false, and the night arrow
            // otherwise.
            if (!isStatusBarEnabled()) {
                setHomeIndicator(R.mipmap.title_icon_return_day);
            } else {
                setHomeIndicator(R.mipmap.title_icon_return_night);
            }
            mToolbar.setNavigationOnClickListener((view) -> onNavigationClick(view));
            // Copies the activity's current title into the custom title view through the setTitle
            // override below.
            setTitle(getTitle());
        }
    }

    private void onNavigationClick(View view) {
        finish();
    }

    /**
     * Needs setSupportActionBar to have run, so call it only while a toolbar is bound.
     */
    protected final void setHomeIndicator(int resId) {
        getSupportActionBar().setHomeAsUpIndicator(resId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void setContentView(@LayoutRes int layoutResId) {
        super.setContentView(layoutResId);

        ButterKnife.bind(this);
        initToolbar();
    }

    @Override
    public void setTitle(CharSequence title) {
        if (mTitleView != null) {
            mTitleView.setText(title);
        }
    }

    @Override
    public void setTitle(int titleId) {
        if (mTitleView != null) {
            mTitleView.setText(titleId);
        }
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        ButterKnife.bind(this);
        initToolbar();
    }

}
