package com.seldetia.app.ui.xpopup.core;

import android.view.View;

import com.seldetia.app.ui.xpopup.enums.PopupPosition;

import app.popup.callback.PopupLifecycleListener;

/**
 * The settings a popup shows with; PopupBuilderHost.PopupBuilder fills them in.
 */
public class PopupInfo {
    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;
    public boolean hasShadowBg = true;
    public boolean isDarkTheme = false;
    public boolean destroyOnDismiss = false;
    /** 0 keeps the layout's own width. */
    public int popupWidth;
    public int animationDuration = -1;
    public View atView;
    public PopupPosition popupPosition;
    public PopupLifecycleListener xPopupCallback;
    /** Whether the popup closes itself once its action is done. */
    public boolean autoDismiss = true;
    /** Gap between an attached popup and its anchor, in px. */
    public int offsetY;
    /** Whether an attached popup may flip to the side of its anchor that has room. */
    public boolean autoLocatePopup = true;
    /** Whether the popup takes focus when shown. */
    public boolean isRequestFocus = true;

    /** Touches outside the popup's content reach the views under it. */
    public boolean isClickThrough = false;
}
