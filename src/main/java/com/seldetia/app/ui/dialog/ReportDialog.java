/*
 * Turns ReportReasons.primaryReasons into the menu's item texts at construction and maps the index
 * the menu reports back into the same list. Both sides use one list in one order, so menu row i is
 * reason i. The listener is read at click time, so it may be set after construction.
 */
package com.seldetia.app.ui.dialog;

import android.app.Activity;
import android.content.Context;

import java.util.List;

import app.clientconfig.ReportReasons;

/**
 * A bottom menu of the primary report reasons: choosing one closes the menu and hands the reason
 * to the listener.
 */
public class ReportDialog {

    public interface ActionListener {
        void onAction(ReportReasons.ReportReason reason);
    }

    private final BottomMenuDialog menu;
    private ActionListener listener;

    public ReportDialog(Context context) {
        menu = new BottomMenuDialog(context);
        List<ReportReasons.ReportReason> reasons = ReportReasons.primaryReasons;
        String[] items = new String[reasons.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = reasons.get(i).getDescription();
        }
        menu.setItemsArray(items);
        // The text is ignored and the index picks the reason, so two reasons with the same
        // description still stay distinct.
        menu.setActionListener((item, index) -> {
            if (listener != null) {
                listener.onAction(reasons.get(index));
            }
        });
    }

    public void setActionListener(ActionListener listener) {
        this.listener = listener;
    }

    public void showDialog(Activity activity) {
        menu.showDialog(activity);
    }

    public void dismissDialog() {
        menu.dismissDialog();
    }
}
