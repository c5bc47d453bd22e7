/*
 * Swipe-back variant of the toolbar base activity: after either setContentView it binds the
 * optional toolbar and title view, makes the toolbar the support action bar with a back icon that
 * finishes the activity, and sends titles to the custom title view. It also sets up the status bar
 * with ImmersionBar each time content is set, whether or not a toolbar exists.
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

import com.gyf.immersionbar.ImmersionBar;

import app.helper.ThemeManager;
import com.seldetia.app.R;

public abstract class BaseToolbarSwipeBackActivity extends SwipeBackActivity {
    @BindView(R.id.llContainer)
    @Nullable
    protected Toolbar mToolbar;
    @BindView(com.seldetia.app.data.R.id.toolbar_title)
    @Nullable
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
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setTitle("");
            setNavigationIcon(R.drawable.ic_toolbar_back);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            setTitle(getTitle());
        }
        // Runs even when mToolbar is null; status bar text is dark when dark mode is off and light
        // when it is on.
        ImmersionBar.with(this).titleBar(mToolbar).keyboardEnable(true).statusBarDarkFont(!ThemeManager.isDarkModeActive(this)).init();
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

    protected final void setNavigationIcon(int resId) {
        getSupportActionBar().setHomeAsUpIndicator(resId);
    }
}
