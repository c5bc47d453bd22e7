/*
 * Activity base that owns a ToolbarHelper and sets up the toolbar and status bar each time content
 * is set. Both setContentView overloads are final: they optionally bind views with ButterKnife,
 * then let the helper build the toolbar and ImmersionBar place it below the status bar. The title
 * and toolbar-item setters forward to the helper, so the helper must exist before any of them run.
 */
package com.seldetia.app.ui.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import butterknife.ButterKnife;

import com.bilibili.magicasakura.widgets.TintToolbar;
import com.gyf.immersionbar.ImmersionBar;

import app.helper.ThemeManager;

public abstract class ToolbarActivity extends SwipeBackActivity {

    protected ToolbarHelper toolbarHelper;

    private void setupToolbar() {
        // The toolbar must be set up before ImmersionBar reads it for the top margin.
        this.toolbarHelper.setupToolbar();
        this.applyImmersionBar();
    }

    protected boolean isAutoBindViews() {
        return true;
    }

    protected void onTitleChanged(CharSequence title) {
    }

    protected void setNavigationIcon2(@DrawableRes int iconRes, View.OnClickListener listener) {
        this.toolbarHelper.setLeftIcon(iconRes, listener);
    }

    protected void setRightText(String text, View.OnClickListener listener) {
        this.toolbarHelper.setActionTextClickable(text, listener);
    }

    protected TintToolbar getToolbar() {
        return this.toolbarHelper.getToolbar();
    }

    protected void setBackVisible(boolean visible) {
        this.toolbarHelper.setLeftIconVisible(visible);
    }

    protected void applyImmersionBar() {
        // Dark status bar text is used exactly when dark mode is off; titleBarMarginTop pushes the
        // toolbar below the status bar.
        ImmersionBar.with(this).titleBarMarginTop(this.toolbarHelper.getToolbar()).statusBarDarkFont(!ThemeManager.isDarkModeActive(this)).statusBarColor(com.seldetia.app.data.R.color.window_color_primary).init();
    }

    protected void setRightIcon(@DrawableRes int iconRes) {
        this.toolbarHelper.setRightIcon(iconRes, null);
    }

    protected void setRightClickListener(View.OnClickListener listener) {
        this.toolbarHelper.setNavigationClickListener(listener);
    }

    protected void setTitleVisible(boolean visible) {
        this.toolbarHelper.setActionTextVisible(visible);
    }

    protected void setTitleRes(@StringRes int textRes) {
        this.toolbarHelper.setActionTextRes(textRes);
    }

    protected void setTitleText(String text) {
        this.toolbarHelper.setActionText(text);
    }

    protected void setToolbarEnabled(boolean enabled) {
        this.toolbarHelper.setTitleCentered(enabled);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate so that it already exists if setTitle or setContentView is
        // reached during the base onCreate chain.
        this.toolbarHelper = new ToolbarHelper(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Binding comes before setupToolbar; subclasses returning false from isAutoBindViews must
        // look up their views themselves.
        if (this.isAutoBindViews()) {
            ButterKnife.bind(this);
        }

        this.setupToolbar();
    }

    @Override
    public void setTitle(CharSequence title) {
        this.toolbarHelper.setTitle(title);
    }

    @Override
    protected void updateTaskDescription() {
        super.updateTaskDescription();
        // Same status bar settings as applyImmersionBar but without the toolbar margin.
        ImmersionBar.with(this).statusBarDarkFont(!ThemeManager.isDarkModeActive(this)).statusBarColor(com.seldetia.app.data.R.color.window_color_primary).init();
    }

    @Override
    public void setTitle(@StringRes int titleId) {
        this.toolbarHelper.setTitleRes(titleId);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        if (this.isAutoBindViews()) {
            ButterKnife.bind(this);
        }

        this.setupToolbar();
    }
}
