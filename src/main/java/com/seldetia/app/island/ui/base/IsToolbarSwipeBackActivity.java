/*
 * Base for swipe-back screens of an island. onCreate registers an IslandLogic presenter and reads
 * the island id from the launching intent. Each setContentView binds the optional toolbar views
 * with ButterKnife, then sets up the toolbar and the immersive status bar. Subclasses change the
 * toolbar's action text or image and its back behaviour through the public helpers; most of these
 * do nothing when their view is absent from the layout.
 */
package com.seldetia.app.island.ui.base;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seldetia.app.data.R;
import com.seldetia.app.island.logic.IslandLogic;
import com.seldetia.app.ui.base.SwipeBackActivity;
import com.gyf.immersionbar.ImmersionBar;

import app.helper.ThemeManager;

public class IsToolbarSwipeBackActivity extends SwipeBackActivity {
    @BindView(R.id.toolbar)
    @Nullable
    public Toolbar mToolbar;

    @BindView(R.id.toolbar_title)
    @Nullable
    public TextView mTitleView;

    @BindView(R.id.toolbar_action)
    @Nullable
    public TextView mToolbarAction;

    @BindView(R.id.toolbar_action_image)
    @Nullable
    public ImageView mToolbarActionImage;

    /**
     * Taken from the is_island_id intent extra in onCreate; it stays 0 when the extra is missing.
     */
    public long islandId;

    /**
     * Assigned and registered with addLogic in onCreate, so it is null until this class's onCreate
     * has run.
     */
    protected IslandLogic presenter;

    /**
     * Initialize toolbar
     */
    /** Sets the toolbar up again, e.g. after the screen replaced its content view. */
    protected void initToolbar() {
        setupToolbar();
    }

    private void setupToolbar() {
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setTitle("");
            setHomeIcon(R.drawable.is_title_back_state);
            // Every setup puts back the finish-on-click listener, replacing any listener set by
            // setBackNavigation.
            mToolbar.setNavigationOnClickListener((view) -> onNavigationClick(view));
            setTitle(getTitle());
            // The immersion bar is configured with or without a toolbar. The boolean passed to statusBarDarkFont
            // is true only when dark mode is off.
            ImmersionBar.with(this).titleBar(mToolbar).keyboardEnable(true).statusBarDarkFont(!ThemeManager.isDarkModeActive(this)).init();
        } else {
            // Without a toolbar the status bar is still configured, just with no title bar passed
            // to it.
            ImmersionBar.with(this).keyboardEnable(true).statusBarDarkFont(!ThemeManager.isDarkModeActive(this)).init();
        }
    }

    private void onNavigationClick(View view) {
        finish();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    protected final void setHomeIcon(int resId) {
        getSupportActionBar().setHomeAsUpIndicator(resId);
    }

    /**
     * Routes the arrow through onBackPressed instead of finish, so the screen's own back handling
     * runs. It must be called after the last setContentView or initToolbar, because those reset
     * the listener to finish, and it needs a toolbar in the layout.
     */
    public void setBackNavigation() {
        mToolbar.setNavigationOnClickListener((view) -> onBackClick(view));
    }

    /**
     * These setters only change content; the action views keep their layout visibility until
     * showToolbarAction or showToolbarActionImage is called.
     */
    public void setToolbarActionTextRes(int resId) {
        if (mToolbarAction != null) {
            mToolbarAction.setText(resId);
        }
    }

    public void setToolbarActionText(CharSequence text) {
        if (mToolbarAction != null) {
            mToolbarAction.setText(text);
        }
    }

    public void setToolbarActionImageRes(int resId) {
        if (mToolbarActionImage != null) {
            mToolbarActionImage.setImageResource(resId);
        }
    }

    public void showToolbarAction() {
        if (mToolbarAction != null) {
            mToolbarAction.setVisibility(View.VISIBLE);
        }
    }

    public void showToolbarActionImage() {
        if (mToolbarActionImage != null) {
            mToolbarActionImage.setVisibility(View.VISIBLE);
        }
    }

    public long getId() {
        return islandId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addLogic(presenter = new IslandLogic(this.activity));
        islandId = getIntent().getLongExtra("is_island_id", 0l);

    }

    @Override
    public final void setContentView(@LayoutRes int layoutResId) {
        super.setContentView(layoutResId);

        ButterKnife.bind(this);
        setupToolbar();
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
        setupToolbar();
    }
}
