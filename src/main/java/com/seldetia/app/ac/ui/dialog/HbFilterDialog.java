/*
 * Full-screen popup panel that shows one FilterItemView per filter config, with confirm and reset
 * actions. populateFilters rebuilds the views from a list of configs; show places the popup and
 * fades the panel in, and the dim backdrop is applied only once the fade-in ends. hide clears the
 * backdrop and fades out, and the popup is dismissed only when the fade-out finishes, which in
 * turn calls the listener's onDismiss. The click handlers are attached by the ButterKnife.bind
 * call in the constructor.
 */
package com.seldetia.app.ac.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import app.ui.binding.ConfirmPanelBinding;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seldetia.app.ac.ui.view.hb.FilterItemView;
import com.seldetia.app.data.R;
import com.seldetia.app.data.entity.ac.conf.FilterConfigEntity;
import com.seldetia.app.ui.base.CompatPopupWindow;

import java.util.ArrayList;
import java.util.List;

import stream.ListStream;

/**
 * 红包过滤列表的支持
 */
public class HbFilterDialog {

    private ConfirmPanelBinding binding;
    private Context context;

    private CompatPopupWindow popupWindow;

    private Animation showAnimation;
    private Animation hideAnimation;

    private FilterListener listener;

    /**
     * Kept in the same order as filterConfigs; holding the views lets a later populateFilters
     * remove exactly these and lets reset reach each one.
     */
    private List<FilterItemView> filterViews = new ArrayList<>();
    private List<FilterConfigEntity> filterConfigs = new ArrayList<>();

    public HbFilterDialog(Context context) {
        this.context = context;

        // 绑定布局
        binding = ConfirmPanelBinding.inflate(LayoutInflater.from(context));
        ButterKnife.bind(this, binding.getRoot());

        popupWindow = new CompatPopupWindow(binding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setTouchMode(2);
        // Outside touches do not dismiss the popup, so the animated hide path is the way it
        // closes.
        popupWindow.setOutsideTouchable(false);

        // Fires on every dismissal, including the one at the end of the hide animation.
        popupWindow.setOnDismissListener(() -> notifyDismissed());

        showAnimation = AnimationUtils.loadAnimation(context, com.seldetia.app.R.anim.fade_in);
        showAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The dim backdrop is set after the fade-in ends, so it never shows before the
                // panel.
                binding.view.setBackgroundColor(ContextCompat.getColor(context, R.color.black50));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        hideAnimation = AnimationUtils.loadAnimation(context, com.seldetia.app.R.anim.fade_out);
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Dismissal waits for the fade-out to finish, otherwise the animation would be cut
                // off.
                popupWindow.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void notifyDismissed() {
        if (listener != null) {
            listener.onDismiss();
        }
    }

    private void showPopup(@NonNull View refView) {
        popupWindow.showAtLocation(refView, Gravity.NO_GRAVITY, 0, 0);
    }

    public List<FilterConfigEntity> getFilterConfigs() {
        return filterConfigs;
    }

    /**
     * True when at least one config reports selected options; false for an empty config list.
     */
    public boolean hasAnySelection() {
        return ListStream.of(filterConfigs).filter(v -> v.hasSelectOpts()).findFirst().orElse(null) != null;
    }

    /**
     * Copies the entries into this dialog's own list, then removes only the views it added before
     * from vClick, so any other children of that container stay in place.
     */
    public void populateFilters(@NonNull List<FilterConfigEntity> list) {
        filterConfigs.clear();
        filterConfigs.addAll(list);

        for (FilterItemView old : filterViews) {
            binding.vClick.removeView(old);
        }
        filterViews.clear();

        for (FilterConfigEntity cfg : filterConfigs) {
            FilterItemView view = new FilterItemView(context);
            view.setConfig(cfg);

            filterViews.add(view);
            binding.vClick.addView(view);
        }
    }

    /**
     * Does nothing when the popup is not showing, so repeated hide or confirm taps do not restart
     * the fade-out.
     */
    @OnClick
    public void hide() {
        if (!popupWindow.isShowing()) {
            return;
        }
        binding.view.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
        binding.vReset.startAnimation(hideAnimation);
    }

    public void setListener(FilterListener lst) {
        this.listener = lst;
    }

    public void show(@NonNull View refView) {
        // The popup is placed at 0,0 in refView's window; refView only supplies the window.
        showPopup(refView);
        binding.vReset.startAnimation(showAnimation);
    }

    @OnClick
    public void onClickConfirm() {
        // Hides first and then notifies; the fade-out is still running when onConfirm is called.
        hide();
        if (listener != null) {
            listener.onConfirm();
        }
    }

    @OnClick
    public void onClickReset() {
        // Resets every filter view and notifies the listener, but leaves the popup open.
        for (FilterItemView v : filterViews) {
            v.reset();
        }
        if (listener != null) {
            listener.onReset();
        }
    }

    public static interface FilterListener {
        public void onConfirm();
        public void onReset();
        public void onDismiss();
    }
}
