/*
 * Binds the text row layout: inflateAndAttach inflates text_row and passes its root to bind. bind
 * finds six children under a tinted relative-layout root: four tinted texts and two tinted views.
 * The four texts are exposed as fields, and the two views must also be present or binding fails.
 * Lookups run in a fixed order and stop at the first missing child, whose ID the exception names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintRelativeLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.bilibili.magicasakura.widgets.TintView;
import com.seldetia.app.R;

public final class TextRowBinding implements ViewBinding {
    @NonNull
    private final TintRelativeLayout root;

    @NonNull
    public final TintTextView firstText;

    @NonNull
    public final TintTextView secondText;

    @NonNull
    public final TintTextView thirdText;

    /**
     * Bound to tv_title, the only ID here that is not taken from the app's own R class.
     */
    @NonNull
    public final TintTextView fourthText;

    /**
     * Takes the root and all six children in lookup order, including the two TintView children
     * found by view_one and view_next.
     */
    private TextRowBinding(@NonNull TintRelativeLayout root, @NonNull TintTextView firstText,
            @NonNull TintTextView secondText, @NonNull TintTextView thirdText,
            @NonNull TintTextView fourthText, @NonNull TintView fifthView,
            @NonNull TintView sixthView) {
        this.root = root;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    @Override
    @NonNull
    public TintRelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static TextRowBinding inflateAndAttach(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated detached; addView runs only when attachToParent is true, and a null
        // parent then throws.
        View root = inflater.inflate(R.layout.text_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextRowBinding bind(@NonNull View rootView) {
        // Records each ID before its lookup; e.g. if the three app texts are found but tv_title is
        // missing, id holds that ID when the block breaks, and the two views are never searched.
        int id;
        missingId: {
            id = R.id.tv_first;
            TintTextView firstText = (TintTextView) ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.tv_second;
            TintTextView secondText = (TintTextView) ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.tv_third;
            TintTextView thirdText = (TintTextView) ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            // This ID comes from com.seldetia.app.data.R, not the app's R class, so the layout must
            // declare the view with that same ID.
            id = com.seldetia.app.data.R.id.tv_title;
            TintTextView fourthText = (TintTextView) ViewBindings.findChildViewById(rootView, id);
            if (fourthText == null) {
                break missingId;
            }

            id = R.id.view_one;
            TintView fifthView = (TintView) ViewBindings.findChildViewById(rootView, id);
            if (fifthView == null) {
                break missingId;
            }

            id = R.id.view_next;
            TintView sixthView = (TintView) ViewBindings.findChildViewById(rootView, id);
            if (sixthView == null) {
                break missingId;
            }

            // The cast requires a TintRelativeLayout root; any other type throws
            // ClassCastException.
            return new TextRowBinding((TintRelativeLayout) rootView, firstText, secondText, thirdText,
                    fourthText, fifthView, sixthView);
        }
        // Turns the failing ID into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
