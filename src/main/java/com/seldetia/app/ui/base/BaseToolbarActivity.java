/*
 * Base activity that, after either form of setContentView, binds its ButterKnife fields and turns
 * the optional toolbar into the support action bar with a back arrow that finishes the activity.
 * Titles go to a custom TextView instead of the action bar, so setTitle has no visible effect
 * until content has been set.
 */
package com.seldetia.app.ui.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import com.seldetia.app.R;

/**
 * 带标题栏的activity
 */
public class BaseToolbarActivity extends BaseActivity {
    @Nullable
    @BindView(R.id.llContainer)
    protected Toolbar mToolbar;
    @Nullable
    @BindView(com.seldetia.app.data.R.id.toolbar_title)
    protected TextView mTitleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        ButterKnife.bind(this);
        initToolbar();
    }

    @Override
    public final void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
        initToolbar();
    }

    private void initToolbar() {
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The built-in title is hidden; the activity label is copied into mTitleView below
            // instead.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setTitle("");
            // The back icon depends on whether the status bar is enabled for this activity.
            if (isStatusBarEnabled()) {
                setNavigationIcon(R.drawable.nft_connect_back);
            } else {
                setNavigationIcon(R.drawable.ic_isd_nav_back);
            }
            mToolbar.setNavigationOnClickListener(this::onNavigationClick);
            setTitle(getTitle());
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // Without a bound title view the title is dropped; super is not called, so the framework
        // title is not updated either.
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

    protected final void setNavigationIcon(int resId) {
        // Needs the support action bar that initToolbar sets from mToolbar.
        getSupportActionBar().setHomeAsUpIndicator(resId);
    }

    private void onNavigationClick(View view) {
        finish();
    }
}
