/*
 * Base bottom-sheet popup whose content is supplied through setView before it is shown, since
 * addInnerContent adds contentView to the bottom container. The constructors chain down to the
 * five-argument one with defaults of no dark theme, no shadow and back-press dismissal on; it sets
 * the outside-touch, animation, shadow, back-press and dark-theme options and registers this view
 * with the popup builder. A separate loading popup is created on first use and reused, and a show
 * can restyle the content for night mode first.
 */
package com.seldetia.app.ui.base;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.seldetia.app.R;
import com.seldetia.app.ui.xpopup.core.BottomPopupView;
import com.seldetia.app.ui.xpopup.impl.LoadingPopupView;

import popup.PopupBuilderHost;

import theme.NightModeManager;

import views.ViewUtils;

/**
 * 弹框
 */
public class BasePopupWindow extends BottomPopupView {
    protected View contentView;
    private boolean firstShow;
    private LoadingPopupView loadingPopup;

    public BasePopupWindow(@NonNull Context context, boolean touchOutside) {
        this(context, touchOutside, false, false);
    }

    public BasePopupWindow(@NonNull Context context, boolean touchOutside, boolean darkModel) {
        this(context, touchOutside, darkModel, false);
    }

    public BasePopupWindow(@NonNull Context context, boolean touchOutside, boolean darkModel, boolean hasShadow) {
        this(context, touchOutside, darkModel, hasShadow, true);
    }

    public BasePopupWindow(@NonNull Context context, boolean touchOutside, boolean darkModel, boolean hasShadow, boolean backPressEnable) {
        super(context);
        new PopupBuilderHost.PopupBuilder(context).dismissOnTouchOutside(touchOutside).animationDuration(1000).hasShadowBg(hasShadow)
                .dismissOnBackPressed(backPressEnable).isDarkTheme(darkModel).asCustom(this);
    }

    @Override
    protected void addInnerContent() {
        bottomPopupContainer.addView(contentView);
    }

    @Override
    protected void beforeDismiss() {
        super.beforeDismiss();
    }

    /**
     * Does nothing when the loading popup was never created or is not showing.
     */
    protected void dismissLoading() {
        if (loadingPopup != null && loadingPopup.isShow()) {
            loadingPopup.dismiss();
        }
    }

    protected void showLoading() {
        if (loadingPopup == null) {
            // Created once and reused afterwards; back presses do not dismiss it.
            loadingPopup = new PopupBuilderHost.PopupBuilder(getContext()).dismissOnBackPressed(Boolean.FALSE)
                    .asLoading("", R.layout.loading_layout);
        }
        if (!loadingPopup.isShow()) {
            loadingPopup.show();
        }
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    @Override
    protected void onShow() {
        // When the host activity is a ThemeSwitchActivity with its theme applied, the content view
        // is restyled before the base class shows it.
        if (!firstShow) {
            Activity activity = ViewUtils.getActivity(contentView);
            if (activity instanceof ThemeSwitchActivity) {
                ThemeSwitchActivity profileActivity = (ThemeSwitchActivity) activity;
                if (profileActivity.isThemeApplied()) {
                    NightModeManager.applyTheme(contentView);
                }
            }
        }
        super.onShow();
        firstShow = false;
    }

    public void setPopupWidth(int width) {
        // Negative widths are clamped, so -5 becomes 0.
        popupInfo.popupWidth = Math.max(0, width);
    }

    public void setView(View view) {
        this.contentView = view;
    }
}
