/*
 * Binds R.layout.dialog_img_share into three panels, llLeft, llMidle and llRight, found by the ids
 * child05, child15 and child24 under a TintLinearLayout root. The root is cast once and passed as
 * both the first and the second constructor argument, so getRoot returns the inflated root itself.
 * inflate optionally attaches the root to a parent and then delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.seldetia.app.R;

public final class LinearPanelBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout llLeft;

    @NonNull
    public final TintLinearLayout llMidle;

    @NonNull
    public final LinearLayout llRight;
    private final TintLinearLayout rootView;

    private LinearPanelBinding(@NonNull TintLinearLayout rootView, @NonNull TintLinearLayout root, @NonNull LinearLayout llLeft, @NonNull TintLinearLayout llMidle, @NonNull LinearLayout llRight) {
        this.rootView = rootView;
        this.llLeft = llLeft;
        this.llMidle = llMidle;
        this.llRight = llRight;
    }
    @Override @NonNull public TintLinearLayout getRoot() { return rootView; }

    @NonNull
    public static LinearPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached with the parent used only for layout params. If attachToParent is
        // true, a non-null parent is required for the addView call.
        android.view.View root = inflater.inflate(R.layout.dialog_img_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LinearPanelBinding bind(@NonNull android.view.View root) {
        // The cast happens before any lookup, so a root of another class fails with
        // ClassCastException even when all three ids exist.
        TintLinearLayout linear = (TintLinearLayout) root;
        // Lookups go left, middle, right. The first id that cannot be found ends binding with a
        // NullPointerException that names it, so at most one missing id is reported per call.
        LinearLayout child0 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.child05);
        if (child0 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.child05)));
        }
        // The middle panel must be a TintLinearLayout, whereas the side panels only need to be
        // LinearLayouts; any other class fails the cast.
        TintLinearLayout child1 = (TintLinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.child15);
        if (child1 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.child15)));
        }
        LinearLayout child2 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.child24);
        if (child2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.child24)));
        }
        // The same linear reference fills both of the first two constructor slots.
        return new LinearPanelBinding(linear, linear, child0, child1, child2);
    }
}
