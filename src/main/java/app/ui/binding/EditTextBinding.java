/*
 * Holds typed references to the children of an edit-text layout: a TintLinearLayout root, an input
 * field, a label and two text buttons. bind is the only way to create one. It checks that each
 * child exists before calling the private constructor, so every public field is non-null.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintEditText;
import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;

public final class EditTextBinding implements ViewBinding {
    @NonNull
    private final TintLinearLayout rootView;

    @NonNull
    public final TintEditText inputText;

    @NonNull
    public final TintTextView labelView;

    @NonNull
    public final TintTextView okButton;

    @NonNull
    public final TintTextView cancelButton;

    private EditTextBinding(@NonNull TintLinearLayout rootView, @NonNull TintEditText inputText,
            @NonNull TintTextView labelView, @NonNull TintTextView okButton,
            @NonNull TintTextView cancelButton) {
        this.rootView = rootView;
        this.inputText = inputText;
        this.labelView = labelView;
        this.okButton = okButton;
        this.cancelButton = cancelButton;
    }

    @Override
    @NonNull
    public TintLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditTextBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int pos;
        // pos always holds the id of the view last looked up, so when the labeled block is left it
        // names the first child that was not found.
        missing: {
            pos = R.id.inputText;
            TintEditText inputText = ViewBindings.findChildViewById(rootView, pos);
            if (inputText != null) {
                pos = R.id.labelView;
                TintTextView labelView = ViewBindings.findChildViewById(rootView, pos);
                if (labelView != null) {
                    pos = R.id.okButton;
                    TintTextView okButton = ViewBindings.findChildViewById(rootView, pos);
                    if (okButton != null) {
                        // The cancelButton field is filled from the child with id tvTitle, so the
                        // layout must contain that id for bind to succeed.
                        pos = R.id.tvTitle;
                        TintTextView cancelButton = ViewBindings.findChildViewById(rootView, pos);
                        if (cancelButton != null) {
                            // The root itself is cast, so passing a view that is not a
                            // TintLinearLayout fails with ClassCastException rather than the
                            // missing-view error.
                            return new EditTextBinding((TintLinearLayout) rootView, inputText, labelView, okButton, cancelButton);
                        }
                    }
                }
            }
            break missing;
        }
        // getResourceName turns the failed id into its full package:type/name form for the
        // exception message.
        String resourceName = rootView.getResources().getResourceName(pos);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
