/*
 * Binds the is_dialog_punish_select_time layout, whose root is a ConstraintLayout holding a
 * RecyclerView and a cancel TextView. inflate builds the hierarchy and calls bind, which casts the
 * root first and then requires R.id.recyclerView8 and R.id.tv_cancel in that order. The root is
 * passed to the constructor both as rootLayout and as layoutDialog.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.seldetia.app.data.R;

public final class RecyclerBinding4 implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final TextView cancelText;

    /**
     * layoutDialog receives the same object as rootLayout.
     */
    private RecyclerBinding4(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout layoutDialog,
            @NonNull RecyclerView listView,
            @NonNull TextView cancelText
    ) {
        this.rootLayout = rootLayout;
        this.listView = listView;
        this.cancelText = cancelText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Passing parent with attachToRoot false gives the root layout params from parent; adding it
     * to parent happens only when attachToParent is true, before bind runs.
     */
    @NonNull
    public static RecyclerBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.is_dialog_punish_select_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerBinding4 bind(@NonNull View rootView) {
        // The cast comes before any lookup, so a root of the wrong type throws ClassCastException
        // even when both children exist.
        ConstraintLayout rootLayout = (ConstraintLayout)rootView;
        int viewId = R.id.recyclerView8;
        RecyclerView listView = (RecyclerView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.recyclerView8);
        if (listView != null) {
            // Reached only when recyclerView8 was found; viewId now points at tv_cancel, so a
            // failure after this names tv_cancel.
            viewId = R.id.tv_cancel;
            TextView cancelText = (TextView)androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_cancel);
            if (cancelText != null) {
                // The same root object fills both the rootLayout and the layoutDialog arguments.
                return new RecyclerBinding4(rootLayout, rootLayout, listView, cancelText);
            }
        }
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
