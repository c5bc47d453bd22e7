/*
 * Wraps an inflated view tree whose root is a TintToolbar, exposing a divider view and two images.
 * Only bind is provided, so the caller supplies the already inflated root. bind looks up five
 * child IDs in order and builds the binding only when every one is found. Otherwise it throws an
 * exception naming the first missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.bilibili.magicasakura.widgets.TintToolbar;
import com.seldetia.app.data.R;

public final class ToolbarBinding3 implements ViewBinding {
    @NonNull
    private final TintToolbar root;

    /**
     * divider comes from R.id.divider2, logoImage from R.id.logoImage and actionImage from
     * R.id.actionImage.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TintImageView logoImage;

    @NonNull
    public final TintImageView actionImage;

    /**
     * bind passes the same object for both root and toolbar.
     */
    private ToolbarBinding3(@NonNull TintToolbar root, @NonNull TintToolbar toolbar, @NonNull View divider,
            @NonNull FrameLayout extraLayout, @NonNull TintImageView logoImage, @NonNull TintTextView titleText,
            @NonNull TintImageView actionImage) {
        this.root = root;
        this.divider = divider;
        this.logoImage = logoImage;
        this.actionImage = actionImage;
    }

    @Override
    @NonNull
    public TintToolbar getRoot() {
        return root;
    }

    @NonNull
    public static ToolbarBinding3 bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The lookup order is divider2, extraLayout4, logoImage, toolbar_title, actionImage;
            // if the divider exists but extraLayout4 does not, the message names
            // R.id.extraLayout4, and the remaining IDs are not checked.
            id = R.id.divider2;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider != null) {
                id = R.id.extraLayout4;
                FrameLayout extraLayout = ViewBindings.findChildViewById(rootView, id);
                if (extraLayout != null) {
                    id = R.id.logoImage;
                    TintImageView logoImage = ViewBindings.findChildViewById(rootView, id);
                    if (logoImage != null) {
                        id = R.id.toolbar_title;
                        TintTextView titleText = ViewBindings.findChildViewById(rootView, id);
                        if (titleText != null) {
                            id = R.id.actionImage;
                            TintImageView actionImage = ViewBindings.findChildViewById(rootView, id);
                            if (actionImage != null) {
                                // rootView is cast twice, both times to TintToolbar; a root of any
                                // other type throws ClassCastException here, after all five
                                // lookups have passed.
                                return new ToolbarBinding3((TintToolbar) rootView, (TintToolbar) rootView, divider, extraLayout, logoImage, titleText, actionImage);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
