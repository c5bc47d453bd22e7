/*
 * Binds an editor with a ConstraintLayout root, made of an FCTargetEditView and a tinted label
 * text, both required. bind is the only way to create an instance: it looks both views up by id
 * and throws, naming the first missing one. The caller inflates the layout before calling bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;
import com.seldetia.app.island.friends.detail.ui.view.FCTargetEditView;

public final class TargetEditBinding implements ViewBinding {
    @NonNull
    public final FCTargetEditView etTopTargetView;

    /**
     * Bound from the id tvTitle.
     */
    @NonNull
    public final TintTextView ivEditLabelView;

    private TargetEditBinding(@NonNull ConstraintLayout rootView,
            @NonNull FCTargetEditView etTopTargetView, @NonNull TintTextView ivEditLabelView) {
        this.rootView = rootView;
        this.etTopTargetView = etTopTargetView;
        this.ivEditLabelView = ivEditLabelView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public static TargetEditBinding bind(@NonNull View rootView) {
        // If etTopTargetView is missing, id stays R.id.etTopTargetView, the message names it, and
        // tvTitle is never searched.
        int id = R.id.etTopTargetView;
        FCTargetEditView etTopTargetView = (FCTargetEditView) ViewBindings.findChildViewById(rootView, R.id.etTopTargetView);
        if (etTopTargetView != null) {
            id = R.id.tvTitle;
            TintTextView ivEditLabelView = (TintTextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle);
            if (ivEditLabelView != null) {
                // The root must be a ConstraintLayout, or the cast throws ClassCastException.
                return new TargetEditBinding((ConstraintLayout) rootView, etTopTargetView, ivEditLabelView);
            }
        }
        // Converts the failing id into its resource name for the exception message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
