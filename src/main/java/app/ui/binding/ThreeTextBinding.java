/*
 * Gives typed access to the title, cancel and confirm text views of a ConstraintLayout dialog.
 * inflate builds R.layout.dialog_confirm and passes the root to bind. bind looks up
 * tv_dialog_title, tv_cancel and tv_ok in that order and throws a NullPointerException naming the
 * first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.seldetia.app.data.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ThreeTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final TextView confirmText;

    private ThreeTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText, @NonNull TextView cancelText,
            @NonNull TextView confirmText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ThreeTextBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so the break leaves it on the missing view. If tv_cancel
        // is absent, tv_ok is never searched.
        missingId: {
            id = R.id.tv_dialog_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView cancelText = ViewBindings.findChildViewById(rootView, id);
            if (cancelText == null) {
                break missingId;
            }

            id = R.id.tv_ok;
            TextView confirmText = ViewBindings.findChildViewById(rootView, id);
            if (confirmText == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or the cast throws ClassCastException.
            return new ThreeTextBinding((ConstraintLayout) rootView, titleText, cancelText,
                    confirmText);
        }
        // getResourceName gives the full resource name of the id left by the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * This is the only inflate form; a caller with no parent must pass null and false.
     */
    @NonNull
    public static ThreeTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params for the root while
        // returning the root itself for bind. attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
