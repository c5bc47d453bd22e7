/*
 * Abstract base for a centered confirm dialog shown in a CompatPopupWindow. The constructor
 * inflates the confirm layout, wires its clicks through ButterKnife, fills title and confirm text
 * from the subclass getters and adds the subclass content view, so those getters and
 * createContentView run before the subclass's own fields are initialized. show dims the activity
 * window to half alpha and posts the popup onto the content view; any dismissal restores full
 * alpha through the dismiss listener. Confirm closes the dialog only when canConfirm returns true.
 */
package com.seldetia.app.ui.base;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seldetia.app.R;
import com.seldetia.app.common.util.StringUtils;

import app.helper.AppUtils;

import app.ui.binding.DialogConfirmBinding;

/**
 * 弹框
 */
public abstract class BaseDialog {
    private DialogConfirmBinding binding;
    private Activity activity;
    private CompatPopupWindow popupWindow;

    public BaseDialog(@NonNull Activity activity) {
        this.activity = activity;
        binding = DialogConfirmBinding.inflate(LayoutInflater.from(activity));
        ButterKnife.bind(this, binding.getRoot());
        popupWindow = new CompatPopupWindow(binding.getRoot(), LinearLayout.LayoutParams.WRAP_CONTENT
                , LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchMode(2);
        popupWindow.setAnimationStyle(R.style.DialogFadeInOut);
        popupWindow.setOnDismissListener(this::onPopupDismiss);
        setTitleText(getTitleText());
        setConfirmText(getConfirmText());
        View contentView = createContentView(this.activity);
        // A null content view leaves the container empty.
        if (contentView != null) binding.frameContainer.addView(contentView);
    }

    @OnClick
    public void hide() {
        popupWindow.dismiss();
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void show() {
        // Returns early when already visible, so the window is not dimmed and shown a second time.
        if (isShowing()) return;
        try {
            // Showing is posted to the root view's queue rather than done here; an exception from
            // dimming or finding the root is caught and dropped, and the popup is not shown.
            setBackgroundAlpha(0.5f);
            View rootView = AppUtils.getContentView(activity);
            rootView.post(() -> showPopup(rootView));
        } catch (Exception e) {
        }
    }

    private void onPopupDismiss() {
        setBackgroundAlpha(1f);
    }

    private void showPopup(View rootView) {
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    private void setBackgroundAlpha(float alpha) {
        AppUtils.setWindowAlpha(activity, alpha);
    }

    public void setConfirmText(String confirmText) {
        // A null or empty text falls back to the default confirm label; setTitleText does the same
        // with its default title.
        binding.textConfirm.setText(StringUtils.defaultIfEmpty(confirmText, "确认"));
    }

    public void setTitleText(String titleText) {
        binding.textTitle.setText(StringUtils.defaultIfEmpty(titleText, "提示"));
    }

    public abstract View createContentView(Activity activity);

    public abstract String getConfirmText();

    public abstract String getTitleText();

    @OnClick
    public void onClickConfirm() {
        if (canConfirm()) hide();
    }

    public abstract boolean canConfirm();
}
