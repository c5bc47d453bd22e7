/*
 * Shows a text message in a centered popup and dims the host window to half opacity while the
 * popup is up. The dismiss listener set in the constructor restores full opacity whenever the
 * popup closes, whatever closes it. One binding and one popup are built in the constructor and
 * reused by each showMessage call.
 */
package com.seldetia.app.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.seldetia.app.R;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.ui.base.CompatPopupWindow;

import app.helper.AppUtils;

import app.ui.binding.ContentTextBinding2;

/**
 * 用于显示带有灰色透明背景的提示信息
 *
 */
public class DimPopup {
    private View root;
    private ContentTextBinding2 binding;
    private CompatPopupWindow popup;
    private Activity activity;

    public DimPopup(Activity activity) {
        this.activity = activity;

        binding = ContentTextBinding2.inflate(LayoutInflater.from(activity));
        root = binding.getRoot();
        ButterKnife.bind(this, root);

        // WRAP_CONTENT sizing makes the popup only as big as the message layout, so the dimmed
        // window stays visible around it.
        popup = new CompatPopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setTouchMode(2);
        popup.setAnimationStyle(R.style.DialogFadeInOut);
        // Tapping outside, the back key or an explicit dismiss all go through this listener, so
        // the 0.5 dim is always undone.
        popup.setOnDismissListener(this::onDismissed);
    }

    /**
     * popup消失时恢复窗口透明度。
     */
    private void onDismissed() {
        float alpha1 = 1.0f;
        setBackgroundAlpha(alpha1);
    }

    private void setBackgroundAlpha(float alpha1) {
        AppUtils.setWindowAlpha(activity, alpha1);
    }

    public void showMessage(Activity activity, String message) {
        // A null or empty message returns before dimming, so the window alpha is left untouched.
        if (StringUtils.isEmpty(message)) {
            return;
        }

        binding.contentText.setText(message);

        // Dimming and its later restore both go to the constructor's activity. Only the anchor for
        // showAtLocation comes from the activity argument.
        setBackgroundAlpha(0.5f);
        popup.showAtLocation(AppUtils.getContentView(activity), Gravity.CENTER, 0, 0);
    }
}
