/*
 * Binds the layout_shaped_avatar layout, a RelativeLayout root that must contain a
 * ShapeableImageView and a FrameLayout container. bind throws a NullPointerException naming the
 * first missing id. The resulting binding gives callers the root through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldetia.app.data.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * VIEW BINDING —— layout_shaped_avatar 布局。
 */
public final class ShapedAvatarBinding implements ViewBinding {

    /**
     * The view passed to bind, cast to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Reached only from bind, after both children have passed their null checks.
     */
    private ShapedAvatarBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ShapeableImageView ivAvatar,
            @NonNull FrameLayout flAvatarContainer
    ) {
        this.rootView = rootView;
    }

    @NonNull
    public static ShapedAvatarBinding bind(@NonNull View view) {
        // iv_shaped_avatar is checked before fl_avatar_container, so it is the id reported if both
        // are absent.
        int id = R.id.iv_shaped_avatar;
        ShapeableImageView ivAvatar = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
        if (ivAvatar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = R.id.fl_avatar_container;
        FrameLayout flAvatarContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (flAvatarContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        return new ShapedAvatarBinding((RelativeLayout) view, ivAvatar, flAvatarContainer);
    }

    @NonNull
    public static ShapedAvatarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShapedAvatarBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Inflated with false so the layout root comes back. When attachToParent is true, parent
        // must be non-null for addView.
        View view = inflater.inflate(R.layout.layout_shaped_avatar, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
