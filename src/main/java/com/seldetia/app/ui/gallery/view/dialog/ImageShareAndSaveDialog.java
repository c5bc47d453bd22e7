/*
 * Builds the sheet's rows only when the popup adds its content, and sends every tap through addRow
 * so that the sheet closes before any action runs.
 */
package com.seldetia.app.ui.gallery.view.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.seldetia.app.ui.xpopup.core.BottomPopupView;

/**
 * The image viewer's long-press sheet: one row per action of ActionListener (the scan row only
 * when the viewer passes hasQrCode) and a cancel row. A row dismisses the sheet, then reports.
 */
public class ImageShareAndSaveDialog extends BottomPopupView {

    public interface ActionListener {
        void onScan();

        void onSaveToAlbum();

        void onShareToWechat();

        void onShareToFriends();
    }

    /**
     * Fixed at construction; it decides whether addInnerContent adds the scan row.
     */
    private final boolean hasQrCode;
    /**
     * The row actions read this field when tapped, not when the rows are built, so it can be set
     * any time before a tap; while it is null, a tap only dismisses.
     */
    private ActionListener actionListener;

    public ImageShareAndSaveDialog(@NonNull Activity activity, boolean hasQrCode) {
        super(activity);
        this.hasQrCode = hasQrCode;
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    protected void addInnerContent() {
        // Rows stack in the order they are added, so the scan row, when present, comes first and
        // cancel always comes last.
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        if (hasQrCode) {
            addRow(list, "识别图中二维码", () -> actionListener.onScan());
        }
        addRow(list, "保存到相册", () -> actionListener.onSaveToAlbum());
        addRow(list, "分享给微信好友", () -> actionListener.onShareToWechat());
        addRow(list, "分享给朋友", () -> actionListener.onShareToFriends());
        // A null action draws the row in gray, and a tap on it only dismisses.
        addRow(list, "取消", null);
        // The list goes into the container inherited from BottomPopupView.
        bottomPopupContainer.addView(list);
    }

    private void addRow(LinearLayout list, String text, Runnable action) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setTextSize(16);
        row.setTextColor(action == null ? Color.GRAY : Color.BLACK);
        row.setGravity(Gravity.CENTER);
        // The 14 dp padding is converted to px by the screen density, e.g. 42 px at density 3.
        int padding = (int) (14 * getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setOnClickListener((View v) -> {
            // Dismissing comes first, so the sheet closes even when there is no action or no
            // listener.
            dismiss();
            if (action != null && actionListener != null) {
                action.run();
            }
        });
        list.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }
}
