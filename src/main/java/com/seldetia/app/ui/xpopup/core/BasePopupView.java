package com.seldetia.app.ui.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * A popup drawn inside the activity's window: show() lays this full-screen view over the decor
 * view (dimmed when hasShadowBg), or in a window of its own while a dialog fragment's window lies
 * over the activity's, a tap outside the content or the back key dismisses it when
 * popupInfo allows, and subclasses fill in their content in onCreate/initPopupContent.
 */
public abstract class BasePopupView extends FrameLayout {
    private static final int SHADOW_COLOR = Color.parseColor("#7F000000");

    public PopupInfo popupInfo = new PopupInfo();
    /** The popup's own window, while it is shown over a dialog fragment's window; else null. */
    public android.app.Dialog dialog;
    private boolean created;
    private boolean showing;

    public BasePopupView(@NonNull Context context) {
        super(context);
        setFocusableInTouchMode(true);
    }

    /** The layout of the whole popup frame; 0 when the subclass builds it in code. */
    protected int getInnerLayoutId() {
        return 0;
    }

    /** The subclass's own content layout. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** A fixed height in px for the content; 0 lets the content decide. */
    protected int getPopupHeight() {
        return 0;
    }

    /** A cap in px for the content's height; 0 means no cap. */
    protected int getMaxHeight() {
        return 0;
    }

    /** The window the popup draws in: its activity's window. */
    public android.view.Window getHostWindow() {
        Activity activity = findActivity(getContext());
        return activity == null ? null : activity.getWindow();
    }

    /** The view that holds the content; a tap outside it counts as a tap outside the popup. */
    protected View getPopupContentView() {
        return getChildCount() > 0 ? getChildAt(0) : this;
    }

    protected void initPopupContent() {
    }

    protected void onCreate() {
    }

    protected void beforeShow() {
    }

    protected void onShow() {
    }

    protected void beforeDismiss() {
    }

    protected void onDismiss() {
    }

    public boolean isShow() {
        return showing;
    }

    public boolean isDismiss() {
        return !showing;
    }

    public BasePopupView show() {
        if (showing) {
            return this;
        }
        Activity activity = findActivity(getContext());
        if (activity == null || activity.isFinishing()) {
            return this;
        }
        if (!created) {
            created = true;
            if (getInnerLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getInnerLayoutId(), this, true);
            }
            initPopupContent();
            onCreate();
            if (popupInfo.xPopupCallback != null) {
                popupInfo.xPopupCallback.onCreated(this);
            }
        }
        beforeShow();
        setBackgroundColor(popupInfo.hasShadowBg ? SHADOW_COLOR : Color.TRANSPARENT);
        if (getParent() == null) {
            LayoutParams full = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            if (activity instanceof FragmentActivity && dialogShown(((FragmentActivity) activity).getSupportFragmentManager())) {
                dialog = new android.app.Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
                dialog.setCancelable(false); // the back key reaches dispatchKeyEvent below
                dialog.setContentView(this, full);
                dialog.show();
            } else {
                ((ViewGroup) activity.getWindow().getDecorView()).addView(this, full);
            }
        }
        showing = true;
        if (popupInfo.isRequestFocus) requestFocus();
        onShow();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onShow(this);
        }
        return this;
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        beforeDismiss();
        showing = false;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        onDismiss();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onDismiss(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View content = getPopupContentView();
        boolean inside = content != this
                && event.getX() >= content.getLeft() && event.getX() <= content.getRight()
                && event.getY() >= content.getTop() && event.getY() <= content.getBottom();
        // A click-through popup sees only the down of an outside touch, the rest goes to the views
        // under it.
        int dismissAction = popupInfo.isClickThrough ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP;
        if (event.getAction() == dismissAction && popupInfo.dismissOnTouchOutside && !inside) {
            dismiss();
        }
        // The popup takes every touch, so nothing under it reacts while it shows, unless it lets
        // touches outside its content through.
        return !(popupInfo.isClickThrough && !inside);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && showing) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                boolean handled = popupInfo.xPopupCallback != null && popupInfo.xPopupCallback.onBackPressed(this);
                if (!handled && popupInfo.dismissOnBackPressed) {
                    dismiss();
                }
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /** Whether a dialog fragment of the activity, or of one of its fragments, shows its window. */
    private static boolean dialogShown(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()
                    || f.isAdded() && dialogShown(f.getChildFragmentManager())) {
                return true;
            }
        }
        return false;
    }

    static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
