/*
 * A bottom menu of share targets and post actions. Four share rows report codes 1 to 4, and
 * further rows save an image, copy a link, report, or cancel. The four-argument constructor makes
 * the copy-link row and the header mutually exclusive; the three-argument one leaves both as the
 * layout defines them. showWithOptions wires all clicks and shows the popup, and only cancel
 * dismisses it. Neither constructor reads isContentOwner.
 */
package com.seldetia.app.ui.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.seldetia.app.ui.base.BasePopupWindow;

import app.ui.binding.BottomMenuBinding;

/**
 * 分享给别人的dialog
 *
 */

public class SharePostDialog extends BasePopupWindow {

    //<editor-fold desc="Listener">
    public interface SharePostActionListener {
        /**
         * Called with 1 for row2, 2 for row6, 3 for row7 and 4 for row5. The codes do not follow
         * row order.
         */
        void onShareTypeSelected(int shareType);
        void onSaveImage();
        void onCopyLink();
        void onReport();
    }

    private SharePostActionListener actionListener;

    public void setActionListener(SharePostActionListener actionListener) {
        this.actionListener = actionListener;
    }
    //</editor-fold>

    private BottomMenuBinding binding;

    /**
     * Leaves the visibility of row3 (copy link) and the header to the layout file.
     */
    public SharePostDialog(Activity activity, boolean isContentOwner, SharePostActionListener actionListener) {
        super(activity, false, false);
        binding = BottomMenuBinding.inflate(LayoutInflater.from(activity), bottomPopupContainer, false);
        setView(binding.getRoot());
        this.actionListener = actionListener;
    }

    public SharePostDialog(Activity activity, boolean isContentOwner, boolean containsCopyLink, SharePostActionListener actionListener) {
        super(activity, false, false);

        binding = BottomMenuBinding.inflate(LayoutInflater.from(activity), bottomPopupContainer, false);
        setView(binding.getRoot());
        // true shows the copy-link row and hides the header; false does the opposite.
        binding.row3.setVisibility(containsCopyLink ? View.VISIBLE : View.GONE);
        binding.header.setVisibility(containsCopyLink ? View.GONE : View.VISIBLE);
        this.actionListener = actionListener;
    }

    /** Shows or hides the 生成图片 row (row4), for pages that can make a picture of the post only for some post types. */
    public void setSaveImageVisible(boolean visible) {
        binding.row4.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The click handlers call actionListener without a null check, so a listener must be set
     * before any row is tapped. Apart from cancel, tapping a row leaves the menu open; closing it
     * is up to the caller.
     */
    public void showWithOptions(Activity activity) {
        binding.row2.setOnClickListener(this::onShareTypeOneClicked);
        binding.row6.setOnClickListener(this::onShareTypeTwoClicked);
        binding.row7.setOnClickListener(this::onShareTypeThreeClicked);
        binding.row3.setOnClickListener(this::onCopyLinkClicked);
        binding.row5.setOnClickListener(this::onShareTypeFourClicked);
        binding.row4.setOnClickListener(this::onSaveImageClicked);
        binding.row1.setOnClickListener(this::onReportClicked);
        binding.cancel.setOnClickListener(this::onCancelClicked);
        show();
    }

    private void onShareTypeOneClicked(View v) {
        actionListener.onShareTypeSelected(1);
    }

    private void onShareTypeTwoClicked(View v) {
        actionListener.onShareTypeSelected(2);
    }

    private void onShareTypeThreeClicked(View v) {
        actionListener.onShareTypeSelected(3);
    }

    private void onCopyLinkClicked(View v) {
        actionListener.onCopyLink();
    }

    private void onShareTypeFourClicked(View v) {
        actionListener.onShareTypeSelected(4);
    }

    private void onSaveImageClicked(View v) {
        actionListener.onSaveImage();
    }

    private void onReportClicked(View v) {
        actionListener.onReport();
    }

    private void onCancelClicked(View v) {
        dismiss();
    }

}
