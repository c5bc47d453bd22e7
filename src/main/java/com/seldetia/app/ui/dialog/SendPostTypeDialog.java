package com.seldetia.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * The dialog a post channel screen keeps for choosing the kind of post to send; the screen only
 * dismisses it when it goes away.
 */
public class SendPostTypeDialog extends Dialog {
    public SendPostTypeDialog(Context context) {
        super(context);
    }
}
