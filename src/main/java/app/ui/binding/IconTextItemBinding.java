/*
 * Creates a binding for the empty_light_on_list layout, whose root is a TintConstraintLayout,
 * either by inflating it or by wrapping an existing view. inflate delegates to inflateWithParent
 * with no parent. inflateWithParent inflates without attaching, adds the view to the parent if
 * asked, and then calls bind. bind checks that both required children exist before building the
 * instance, and getRoot hands back the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;

/**
 * View binding for a layout with an icon and a label.
 */
public final class IconTextItemBinding implements ViewBinding {
    @NonNull
    private final TintConstraintLayout root;

    private IconTextItemBinding(@NonNull TintConstraintLayout root,
                                @NonNull TintImageView iconView,
                                @NonNull TintTextView labelText) {
        this.root = root;
    }

    @Override
    @NonNull
    public TintConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static IconTextItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflated root's layout attributes are not resolved against any
        // container, and nothing is attached.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static IconTextItemBinding inflateWithParent(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflate flag is always false, so the inflater returns the layout's own root rather
        // than the parent. The parent is still passed so the root gets layout parameters suited to
        // that container.
        View root = inflater.inflate(R.layout.empty_light_on_list, parent, false);
        if (attachToParent) {
            // Attaching after inflation means the binding's root is the inflated view either way.
            // Callers passing true must supply a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IconTextItemBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing ID is reported.
        int id;
        // For example, if label_text is missing, the icon_view lookup passes, id becomes
        // R.id.label_text, and the break sends that ID to the error message.
        missingId: {
            id = R.id.icon_view;
            TintImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.label_text;
            TintTextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            return new IconTextItemBinding((TintConstraintLayout) rootView, iconView, labelText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
