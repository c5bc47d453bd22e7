/*
 * Each showDialog builds a fresh BottomSheetDialog from the current items, check settings and
 * listener, after dismissing any sheet this instance still shows. Changes made between shows
 * therefore appear on the next show. Item rows report their text and index; the last row only
 * closes the sheet. The constructor's context is used only for the cancel label; rows are created
 * with the activity passed in.
 */
package com.seldetia.app.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.seldetia.app.R;

/**
 * A bottom sheet listing text items and a cancel row: tapping an item closes the sheet and tells
 * the listener which item (its text and index) was chosen.
 */
public class BottomMenuDialog {

    public interface ActionListener {
        void onAction(String item, int index);
    }

    private final Context context;
    /**
     * Starting empty means a sheet shown before setItemsArray holds only the cancel row.
     */
    private String[] items = new String[0];
    private ActionListener listener;
    private BottomSheetDialog dialog;
    private boolean checkStyle;
    /**
     * Kept from the last showWithChecked; showDialog and showWithItems reuse it.
     */
    private String checkedItem;

    public BottomMenuDialog(Context context) {
        this.context = context;
    }

    public void setItemsArray(String[] items) {
        this.items = items;
    }

    public void setActionListener(ActionListener listener) {
        this.listener = listener;
    }

    /** In check style the item equal to the one passed to showWithChecked is shown ticked. */
    public void setCheckStyle(boolean checkStyle) {
        this.checkStyle = checkStyle;
    }

    public void showWithChecked(Activity activity, String checkedItem) {
        this.checkedItem = checkedItem;
        showDialog(activity);
    }

    public void showWithItems(Activity activity, String[] items) {
        setItemsArray(items);
        showDialog(activity);
    }

    public void showDialog(Activity activity) {
        // Nothing is built or shown for an activity that is finishing.
        if (activity.isFinishing()) {
            return;
        }
        // Dismissing first keeps at most one sheet from this instance open; the old one is then
        // replaced in the field.
        dismissDialog();
        dialog = new BottomSheetDialog(activity);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < items.length; i++) {
            final int index = i;
            // Example: items {"A", "B"}, checkedItem "B", check style on gives rows "A" and "✓ B".
            // A null checkedItem ticks nothing.
            boolean checked = checkStyle && items[i].equals(checkedItem);
            list.addView(row(activity, checked ? "\u2713 " + items[i] : items[i], v -> {
                // The sheet closes before the listener runs, and the listener receives
                // items[index], the raw text without the tick mark.
                dismissDialog();
                if (listener != null) {
                    listener.onAction(items[index], index);
                }
            }));
        }
        // The cancel row only dismisses; the listener is not told.
        list.addView(row(activity, context.getString(R.string.cancel), v -> dismissDialog()));
        dialog.setContentView(list);
        dialog.show();
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private static TextView row(Context context, String text, android.view.View.OnClickListener onClick) {
        TextView row = new TextView(context);
        // 16 dp in pixels, e.g. 48 px at density 3.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        row.setPadding(padding, padding, padding, padding);
        row.setGravity(Gravity.CENTER);
        row.setText(text);
        row.setOnClickListener(onClick);
        // Full width makes the whole row tappable and centres its text across the sheet.
        row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }
}
