/*
 * Binds R.layout.header_privacy_setting, a LinearLayout root that must contain a TintTextView with
 * id actionText5. getRoot returns the root, and binding fails if that view is absent or of another
 * class.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;

public final class TextOnlyBinding implements androidx.viewbinding.ViewBinding {
    private final LinearLayout rootView;

    private TextOnlyBinding(@NonNull LinearLayout rootView, @NonNull TintTextView linear) {
        this.rootView = rootView;
    }
    @Override @NonNull public LinearLayout getRoot() { return rootView; }

    @NonNull
    public static TextOnlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached. A non-null parent is required when attachToParent is
        // true, because addView is called on it.
        android.view.View root = inflater.inflate(R.layout.header_privacy_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextOnlyBinding bind(@NonNull android.view.View root) {
        // A missing actionText5 throws NullPointerException naming it, and a view of another class
        // under that id throws ClassCastException.
        TintTextView linear = (TintTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.actionText5);
        if (linear == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.actionText5)));
        }
        // The root is cast to LinearLayout only after the child lookup has passed.
        return new TextOnlyBinding((LinearLayout) root, linear);
    }
}
