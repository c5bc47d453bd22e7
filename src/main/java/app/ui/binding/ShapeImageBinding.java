/*
 * Binds a layout with a ConstraintLayout root and exposes its ShapeableImageView found under
 * coverImage. bind also requires TintTextViews under headerTextView and tvTitle, and throws naming
 * the first absent id. Callers inflate the layout themselves and pass its root in.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ShapeImageBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView imageView;

    /**
     * Private, so instances only come from bind after all three lookups have succeeded.
     */
    private ShapeImageBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ShapeableImageView imageView,
        @NonNull TintTextView subtitleText,
        @NonNull TintTextView titleText
    ) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @NonNull
    public static ShapeImageBinding bind(@NonNull View view) {
        // Lookup order decides the error: a tree missing both coverImage and tvTitle reports
        // coverImage, because later lookups are skipped.
        int id = R.id.coverImage;
        ShapeableImageView imageView = ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.headerTextView;
            TintTextView subtitleText = ViewBindings.findChildViewById(view, id);
            if (subtitleText != null) {
                id = R.id.tvTitle;
                TintTextView titleText = ViewBindings.findChildViewById(view, id);
                if (titleText != null) {
                    // The root is cast without a check, so a root that is not a ConstraintLayout
                    // throws ClassCastException here.
                    return new ShapeImageBinding(
                        (ConstraintLayout) view,
                        imageView,
                        subtitleText,
                        titleText
                    );
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
