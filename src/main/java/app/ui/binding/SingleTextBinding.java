/*
 * Binds a layout that has one tinted label under a tinted linear-layout root; inflateAndAttach
 * inflates it and bind requires the item_label child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;

public final class SingleTextBinding implements ViewBinding {
    @NonNull
    private final TintLinearLayout root;

    @NonNull
    public final TintTextView label;

    private SingleTextBinding(@NonNull TintLinearLayout root, @NonNull TintTextView label) {
        this.root = root;
        this.label = label;
    }

    @Override
    @NonNull
    public TintLinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SingleTextBinding inflateAndAttach(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, then added by hand only when attachToParent is true, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.simple_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SingleTextBinding bind(@NonNull View rootView) {
        // With only one required child, no tracking variable or labeled block is needed; the same
        // ID is reused for the error message.
        TintTextView label = (TintTextView) ViewBindings.findChildViewById(rootView,
                R.id.item_label);
        if (label == null) {
            String missingId = rootView.getResources().getResourceName(R.id.item_label);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast requires a TintLinearLayout root; any other root type throws
        // ClassCastException.
        return new SingleTextBinding((TintLinearLayout) rootView, label);
    }
}
