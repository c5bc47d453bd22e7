/*
 * A full-screen tip or loading overlay with a spinner and an optional message, anchored to a given
 * view or to an activity's content view. Showing is posted to the anchor's message queue.
 * hideCount serves as a sequence number, so a hide that happens between the post and its run
 * cancels the pending show. The persistent flag blocks tap-to-close. hideAfter schedules an
 * automatic hide through a DelayUtils timer and replaces any earlier one.
 */
package com.seldetia.app.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.ui.base.CompatPopupWindow;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import app.helper.AppUtils;

import app.ui.binding.LoadingBinding2;

import rx.DelayUtils;

public class TipPopup {
    private LoadingBinding2 binding;
    private CompatPopupWindow popup;
    private View anchorView;

    /**
     * Set by each show call and cleared by hide, so it applies only to the tip currently shown.
     */
    public boolean persistent = false;
    private Disposable hideTimer = null;
    /**
     * Example: a show captures 3; a hide before the post runs makes it 4; the posted runnable sees
     * the mismatch and returns without showing.
     */
    private int hideCount = 0;

    public TipPopup(Context context) {
        binding = LoadingBinding2.inflate(LayoutInflater.from(context));
        anchorView = binding.getRoot();
        popup = new CompatPopupWindow(anchorView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setTouchMode(2);

        // Loading页面点击
        binding.rlLayout.setOnClickListener(this::onRootClicked);
    }

    /**
     * With persistent set, the overlay can close only through hide, hideAfter, or a caller.
     */
    private void onRootClicked(View v) {
        if (persistent) return;

        hide();
    }

    private void onTimeout(Long tick) throws Throwable {
        hide();
    }

    /**
     * Any failure from showAtLocation or the spinner is swallowed, and the popup simply stays
     * hidden.
     */
    private void showAnchored(View view) {
        try {
            popup.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
            binding.spinKitView.smoothToShow();
        } catch (Throwable t) {}
    }

    private void showAnchoredDelayed(View view) {
        try {
            popup.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
            binding.spinKitView.smoothToShow();
        } catch (Throwable t) {
        }
    }

    /**
     * Disposes the pending timer and clears the message before dismissing, so a reused popup
     * starts with no stale text. It may be called while not showing; errors are ignored.
     */
    public void hide() {
        persistent = false;
        hideCount++;
        if (hideTimer != null) {
            DelayUtils.dispose(hideTimer);
            hideTimer = null;
        }
        try {
            binding.spinKitView.smoothToHide();
            binding.loadingText.setVisibility(View.GONE);
            binding.loadingText.setText("");

            popup.dismiss();
        } catch (Exception e) {}
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    /**
     * Replaces any earlier timer. When it fires, it calls hide, which closes even a persistent
     * tip.
     */
    public void hideAfter(int seconds) {
        if (hideTimer != null) {
            DelayUtils.dispose(hideTimer);
        }
        hideTimer = DelayUtils.timer(seconds, TimeUnit.SECONDS, tick -> {
            onTimeout(tick);
        });
    }
    /**
     *
     * @param anchorView
     * @param message
     * @param hasButtons 为true时点击弹窗不会关闭
     */
    public void showTip(@NonNull View anchorView, String message, boolean hasButtons) {
        // The flag and text are updated before the destroyed and showing checks. A call while the
        // tip is already visible changes the message and persistent in place without reshowing.
        persistent = hasButtons;
        binding.loadingText.setVisibility(StringUtils.isNotEmpty(message) ? View.VISIBLE : View.GONE);
        binding.loadingText.setText(StringUtils.nullToEmpty(message));

        // The anchor's context must be an Activity; any other context fails this cast.
        Activity ac = (Activity) anchorView.getContext();
        if (ac.isDestroyed()) {
            return;
        }

        if (!isShowing()) {
            final int seq = hideCount;
            anchorView.post(() -> {
                if (seq != hideCount) return;
                showAnchoredDelayed(anchorView);
            });
        }
    }

    /**
     * Shows with no message and tap-to-close enabled.
     */
    public void showForActivity(@NonNull FragmentActivity activity) {
        showWithMessage(activity, null);
    }

    public void showWithMessage(@NonNull FragmentActivity activity, String message) {
        showWithMessageOptions(activity, message, false);
    }

    /**
     *
     * @param activity
     * @param message
     * @param hasActions 为true时点击弹窗不会关闭
     */
    public void showWithMessageOptions(@NonNull FragmentActivity activity, String message, boolean hasActions) {
        persistent = hasActions;
        binding.loadingText.setVisibility(StringUtils.isNotEmpty(message) ? View.VISIBLE : View.GONE);
        binding.loadingText.setText(StringUtils.nullToEmpty(message));

        if (activity.isDestroyed()) {
            return;
        }

        if (!isShowing()) {
            // The activity's content view is used as the anchor, so callers need no view of their
            // own.
            View anchorView = AppUtils.getContentView(activity);
            final int seq = hideCount;
            anchorView.post(() -> {
                if (seq != hideCount) return;
                showAnchored(anchorView);
            });
        }
    }
}
