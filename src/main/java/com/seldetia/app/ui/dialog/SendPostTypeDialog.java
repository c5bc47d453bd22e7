package com.seldetia.app.ui.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.function.IntConsumer;

/**
 * The dialog a post channel screen keeps for choosing the kind of post to send: a tapped kind
 * closes it and is handed to the screen as 0 (文章), 1 (图片) or 2 (链接). The screen also
 * dismisses it when a post is sent.
 */
public class SendPostTypeDialog extends BottomSheetDialog {
    public SendPostTypeDialog(Context context, IntConsumer onKindChosen) {
        super(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        String[] kinds = {"文章", "图片", "链接"};
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        for (int i = 0; i < kinds.length; i++) {
            final int kind = i;
            TextView row = new TextView(context);
            row.setPadding(padding, padding, padding, padding);
            row.setGravity(Gravity.CENTER);
            row.setText(kinds[i]);
            row.setOnClickListener(v -> {
                dismiss();
                onKindChosen.accept(kind);
            });
            list.addView(row, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        setContentView(list);
    }
}
