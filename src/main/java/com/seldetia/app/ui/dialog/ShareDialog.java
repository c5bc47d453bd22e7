/*
 * A bottom popup listing share targets. The caller chooses which of five rows appear by passing
 * integer type codes; the default is {2, 1}. showWithTypes hides every row, reveals the rows whose
 * codes appear in shareTypes, wires the click handlers and shows the popup. Each row click passes
 * its fixed code to the listener, if one is set, and then dismisses. Cancel only dismisses.
 */
package com.seldetia.app.ui.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.seldetia.app.ui.base.BasePopupWindow;

import app.ui.binding.DialogActionBinding;

/**
 * 分享的dialog
 *
 */
public class ShareDialog extends BasePopupWindow {

    /**
     * Receives one of the codes 1, 2, 3, 5 or 6, depending on the row tapped.
     */
    public interface ShareActionListener {
        void onTypeSelected(int shareType);
    }

    /**
     * Only which rows are visible depends on this array. Their order on screen comes from the
     * layout, so {2, 1} and {1, 2} look the same.
     */
    private int[] shareTypes = new int[]{2, 1};
    private ShareActionListener actionListener;

    private DialogActionBinding binding;

    public ShareDialog(Activity activity, ShareActionListener actionListener) {
        super(activity, false, false);
        // Inflated against bottomPopupContainer for layout parameters but not attached to it
        // (false). setView then installs the root.
        binding = DialogActionBinding.inflate(LayoutInflater.from(activity), bottomPopupContainer, false);
        setView(binding.getRoot());
        this.actionListener = actionListener;
    }

    public ShareDialog(Activity activity, ShareActionListener actionListener, int[] shareTypes) {
        this(activity, actionListener);
        // The array reference is stored as given. It must not be null, because showWithTypes
        // iterates it.
        this.shareTypes = shareTypes;
    }

    public void setActionListener(ShareActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Null or empty tips hide the title row entirely instead of showing a blank line.
     */
    public void setTopTips(String tips) {
        if (TextUtils.isEmpty(tips)) {
            binding.titleText.setVisibility(View.GONE);
        } else {
            binding.titleText.setText(tips);
            binding.titleText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 如果不设置shareTypes,默认显示1,2
     */
    public void showWithTypes(Activity activity) {
        // Every row is hidden first, so a second call with a smaller set does not leave rows from
        // the previous call visible.
        binding.fifthLayout.setVisibility(View.GONE);
        binding.secondLayout.setVisibility(View.GONE);
        binding.fourthLayout.setVisibility(View.GONE);
        binding.thirdLayout.setVisibility(View.GONE);
        binding.firstLayout.setVisibility(View.GONE);
        // Code-to-row mapping: 1 shows second, 2 shows fifth, 3 shows fourth, 5 shows third, and 6
        // shows first. Any other code, such as 4, shows nothing. With the default {2, 1}, only the
        // fifth and second rows appear.
        for (int shareType : shareTypes) {
            switch (shareType) {
                case 1:
                    binding.secondLayout.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    binding.fifthLayout.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    binding.fourthLayout.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    binding.thirdLayout.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    binding.firstLayout.setVisibility(View.VISIBLE);
                    break;
            }
        }

        // The listeners are reassigned on each call. They are attached to every row, hidden or
        // not, and hidden rows simply cannot be tapped.
        binding.cancelButton.setOnClickListener(this::onCancelClicked);
        binding.fifthLayout.setOnClickListener(this::onTypeTwoClicked);
        binding.secondLayout.setOnClickListener(this::onTypeOneClicked);
        // Code 3 is handled inline but follows the same order as the notify methods: it notifies
        // first, then dismisses.
        binding.fourthLayout.setOnClickListener(v -> { if (actionListener != null) actionListener.onTypeSelected(3); dismiss(); });
        binding.thirdLayout.setOnClickListener(this::onTypeFiveClicked);
        binding.firstLayout.setOnClickListener(this::onTypeSixClicked);

        show();
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    private void onTypeTwoClicked(View view) {
        notifyTypeTwo();
    }

    private void onTypeOneClicked(View view) {
        notifyTypeOne();
    }

    private void onTypeFiveClicked(View view) {
        notifyTypeFive();
    }

    private void onTypeSixClicked(View view) {
        notifyTypeSix();
    }


    //<editor-fold desc="notify">
    void notifyTypeOne() {
        if (actionListener != null) {
            actionListener.onTypeSelected(1);
        }
        dismiss();
    }

    void notifyTypeTwo() {
        if (actionListener != null) {
            actionListener.onTypeSelected(2);
        }
        dismiss();
    }

    void notifyTypeFive() {
        if (actionListener != null) {
            actionListener.onTypeSelected(5);
        }
        dismiss();
    }

    void notifyTypeSix() {
        if (actionListener != null) {
            actionListener.onTypeSelected(6);
        }
        dismiss();
    }

    //</editor-fold>

}
