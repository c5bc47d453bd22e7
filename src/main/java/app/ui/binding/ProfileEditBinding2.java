/*
 * Binds R.layout.is_activity_forward_island into a TintEditText, two image views and two
 * TintTextViews under a TintLinearLayout root that getRoot returns. Both inflate forms lead into
 * bind. The one-argument form passes no parent and no attachment, while the three-argument form
 * can add the inflated root to the parent. bind checks six ids in order and also requires a
 * TintRelativeLayout with id relative, in addition to the five views exposed as fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bilibili.magicasakura.widgets.TintEditText;
import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintRelativeLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.seldetia.app.R;

public final class ProfileEditBinding2 implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final TintEditText etSearchEdTx;

    @NonNull
    public final ImageView fjyhImage;

    @NonNull
    public final ShapeableImageView ivHeadImage;

    @NonNull
    public final TintTextView tvName;

    @NonNull
    public final TintTextView tvSex;
    private final TintLinearLayout rootView;

    private ProfileEditBinding2(@NonNull TintLinearLayout rootView, @NonNull TintEditText etSearchEdTx, @NonNull ImageView fjyhImage, @NonNull ShapeableImageView ivHeadImage, @NonNull TintTextView tvName, @NonNull TintTextView tvSex, @NonNull TintRelativeLayout root) {
        this.rootView = rootView;
        this.etSearchEdTx = etSearchEdTx;
        this.fjyhImage = fjyhImage;
        this.ivHeadImage = ivHeadImage;
        this.tvName = tvName;
        this.tvSex = tvSex;
    }
    @Override @NonNull public TintLinearLayout getRoot() { return rootView; }

    @NonNull
    public static ProfileEditBinding2 inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, no LayoutParams are generated for the root and it stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileEditBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only. When attachToParent is true it must be
        // non-null, because addView is called on it.
        android.view.View root = inflater.inflate(R.layout.is_activity_forward_island, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileEditBinding2 bind(@NonNull android.view.View root) {
        // Mapping by position: child0 becomes etSearchEdTx, child13 becomes fjyhImage, child22
        // becomes ivHeadImage, child32 becomes tvName and child42 becomes tvSex.
        TintEditText child0 = (TintEditText) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.child0);
        if (child0 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.child0)));
        }
        ImageView child1 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.child13);
        if (child1 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.child13)));
        }
        // ivHeadImage must be a ShapeableImageView, so an ordinary ImageView with id child22 fails
        // the cast, whereas fjyhImage accepts any ImageView.
        ShapeableImageView child2 = (ShapeableImageView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.child22);
        if (child2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.child22)));
        }
        // tvName and tvSex both need the TintTextView class; a plain TextView under child32 or
        // child42 throws ClassCastException.
        TintTextView child3 = (TintTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.child32);
        if (child3 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.child32)));
        }
        TintTextView child4 = (TintTextView) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.child42);
        if (child4 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.child42)));
        }
        // The lookup of relative runs last, so a layout missing only this view still passes all
        // five field lookups before the NullPointerException names relative.
        TintRelativeLayout relative = (TintRelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, R.id.relative);
        if (relative == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.relative)));
        }
        // The root cast runs after every lookup; a root other than TintLinearLayout fails here.
        return new ProfileEditBinding2((TintLinearLayout) root, child0, child1, child2, child3, child4, relative);
    }
}
