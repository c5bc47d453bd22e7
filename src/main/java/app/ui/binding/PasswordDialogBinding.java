/*
 * Binds R.layout.dialog_bottom_input, a ConstraintLayout root that holds a PasswordEditView and
 * text views, into the public fields etPassword, tvCancel and tvTitle. bind resolves four ids in
 * order, child02, tv_cancel, actionText4 and tv_title, and throws on the first one missing. The
 * public tvTitle field holds the view with id actionText4, not the one with id tv_title. Callers
 * that set the title text should therefore target the actionText4 view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.seldetia.app.data.R;
import com.seldetia.app.ui.view.custom.PasswordEditView;

public final class PasswordDialogBinding implements androidx.viewbinding.ViewBinding {
    @NonNull public final PasswordEditView etPassword;
    @NonNull public final TextView tvCancel;
    @NonNull public final TextView tvTitle;
    private final ConstraintLayout rootView;

    private PasswordDialogBinding(@NonNull ConstraintLayout rootView, @NonNull PasswordEditView etPassword, @NonNull TextView tvCancel, @NonNull TextView tvTitle, @NonNull TextView textView, @NonNull ConstraintLayout constraintRoot) {
        this.rootView = rootView;
        this.etPassword = etPassword;
        this.tvCancel = tvCancel;
        this.tvTitle = tvTitle;
    }
    @Override @NonNull public ConstraintLayout getRoot() { return rootView; }

    @NonNull
    public static PasswordDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and added explicitly afterwards. parent must be non-null whenever
        // attachToParent is true.
        android.view.View root = inflater.inflate(R.layout.dialog_bottom_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PasswordDialogBinding bind(@NonNull android.view.View root) {
        // etPassword comes from id child02 and must be a PasswordEditView, so any other class
        // there fails the cast.
        PasswordEditView child0 = (PasswordEditView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.child02);
        if (child0 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.child02)));
        }
        TextView child1 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.tv_cancel);
        if (child1 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.tv_cancel)));
        }
        // This view, found by actionText4, becomes the tvTitle field because the constructor
        // stores its fourth argument there.
        TextView child2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.actionText4);
        if (child2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.actionText4)));
        }
        // The view with id tv_title must still exist for binding to succeed. It is passed as the
        // constructor's fifth argument, textView, rather than as tvTitle.
        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.tv_title);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.tv_title)));
        }
        // The same root object is passed twice, once as rootView for getRoot and once as
        // constraintRoot.
        ConstraintLayout constraint = (ConstraintLayout) root;
        return new PasswordDialogBinding((ConstraintLayout) root, child0, child1, child2, textView, constraint);
    }
}
