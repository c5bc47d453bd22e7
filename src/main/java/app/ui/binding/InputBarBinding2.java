/*
 * Binds the input_bar layout: an edit field, a button row and two text views under a LinearLayout
 * root. bind looks up the four children in order and throws on the first one that is missing;
 * inflate builds the layout, optionally attaches it, and then calls bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bilibili.magicasakura.widgets.TintEditText;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;

/**
 * Binding for R.layout.input_bar.
 */
public final class InputBarBinding2  implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout buttonLayout;

    @NonNull
    public final TintTextView leftText;

    @NonNull
    public final TintEditText inputEdit;

    @NonNull
    public final TintTextView rightText;

    private InputBarBinding2(@NonNull LinearLayout rootView, @NonNull TintEditText inputEdit,
            @NonNull LinearLayout buttonLayout, @NonNull TintTextView leftText,
            @NonNull TintTextView rightText) {
        this.rootView = rootView;
        this.buttonLayout = buttonLayout;
        this.leftText = leftText;
        this.inputEdit = inputEdit;
        this.rightText = rightText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Requires all four ids under the given root. The first absent id in lookup order, checked
     * from edit through tv_send, is the one named in the exception.
     */
    @NonNull
    public static InputBarBinding2 bind(@NonNull View rootView) {
        int id;
        // The labeled block lets every failed lookup share one exit; id is updated before each
        // search so the exit knows which view failed.
        missingId: {
            id = R.id.edit;
            TintEditText inputEdit = (TintEditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (inputEdit == null) {
                break missingId;
            }

            id = R.id.linear;
            LinearLayout buttonLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (buttonLayout == null) {
                break missingId;
            }

            id = R.id.tv_pic;
            TintTextView leftText = (TintTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (leftText == null) {
                break missingId;
            }

            id = R.id.tv_send;
            TintTextView rightText = (TintTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (rightText == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, after all children
            // were found.
            return new InputBarBinding2((LinearLayout) rootView, inputEdit, buttonLayout, leftText,
                    rightText);
        }
        // For example, if tv_pic is absent, id holds R.id.tv_pic, and the message ends with its
        // id/tv_pic resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static InputBarBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach off gives the root layout parameters from that parent.
        // Whether it is added then depends only on attachToParent.
        View root = inflater.inflate(R.layout.input_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
