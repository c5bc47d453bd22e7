/*
 * Turns an inflated activity_call_back_form tree into typed view fields: bind looks up four
 * descendants of the root by id, in field order, and hands them with the root to the private
 * constructor, so bind is the only way to get an instance.
 */
package com.seldetia.app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.seldetia.app.R;

/**
 * View binding of activity_call_back_form: the form title, its question list and the two buttons.
 */
public final class ActivityCallBackFormBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView labelThree;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    private ActivityCallBackFormBinding(@NonNull LinearLayout rootView, @NonNull TextView labelThree, @NonNull RecyclerView recyclerView, @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
        this.rootView = rootView;
        this.labelThree = labelThree;
        this.recyclerView = recyclerView;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Throws NullPointerException naming the first required view that is missing. */
    @NonNull
    public static ActivityCallBackFormBinding bind(@NonNull View rootView) {
        // Set just before each lookup, so after a failed lookup it still names the view that was
        // not found.
        int id;
        // A null lookup breaks out of this block; the block's last statement returns, so the code
        // after it runs only on failure.
        missingId: {
            id = R.id.label_three;
            TextView labelThree = ViewBindings.findChildViewById(rootView, id);
            if (labelThree == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }
            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }
            // Casting the root means a root that is not a LinearLayout throws ClassCastException
            // even when all four views exist.
            return new ActivityCallBackFormBinding((LinearLayout) rootView, labelThree, recyclerView, tvCancel, tvConfirm);
        }
        // getResourceName yields the full name, such as com.seldetia.app:id/tv_cancel when the
        // cancel view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
