/*
 * Wraps the layout R.layout.msgcard_accessory_left in a view binding. inflate and inflateAttached
 * build the view and hand it to bind, which checks that both required children exist before
 * creating the binding; only the root RelativeLayout is exposed, through getRoot.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.seldetia.app.R;

public final class AvatarFrameBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Instances come only from bind, after both child lookups have succeeded.
     */
    private AvatarFrameBinding(@NonNull RelativeLayout view, @NonNull ShapeableImageView titleText, @NonNull FrameLayout question) {
        rootView = view;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AvatarFrameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static AvatarFrameBinding inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the inflater take layout parameters from
        // it without adding the view; attaching is done separately below.
        View view = inflater.inflate(R.layout.msgcard_accessory_left, viewGroup, false);
        // When attachToParent is true, viewGroup must be non-null because addView is called on it.
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static AvatarFrameBinding bind(@NonNull View view) {
        int id = R.id.titleText;
        missingId: {
            ShapeableImageView titleText = ViewBindings.findChildViewById(view,id);

            if ((titleText) == null) {
                break missingId;
            }

            id = R.id.question;
            FrameLayout question = ViewBindings.findChildViewById(view,id);

            if ((question) == null) {
                break missingId;
            }
            return new AvatarFrameBinding((RelativeLayout) view, titleText, question);
        }
        // id still holds the last id assigned before the break, so the message names the absent
        // view: R.id.titleText if the first lookup failed, R.id.question if the second did.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));

        throw new NullPointerException(message);

    }
}
