/*
 * Holds typed references to the views of an inflated image-and-text row, so callers avoid repeated
 * view lookups. inflate builds the view tree without attaching it, adds it to the parent only on
 * request, then hands it to bind. bind finds each required child by id and throws if one is
 * absent. Both rootLayout and contentLayout point to the root view itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldetia.app.R;

public final class ImageTextBinding3 implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView labelText;

    private ImageTextBinding3(@NonNull LinearLayout rootLayout, @NonNull ImageView iconView,
                              @NonNull LinearLayout contentLayout,@NonNull TextView labelText) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ImageTextBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Inflates with attachToRoot false so the returned view is the layout's own root rather
        // than the parent. When attachToParent is true, parent must be non-null, because addView
        // is then called on it directly.
        View root = inflater.inflate(R.layout.layout_img_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageTextBinding3 bind(@NonNull View rootView) {
        // Leaves the block at the first required view that is missing.
        int id;
        missingId: {
            id = R.id.msgIconImg;
            ImageView msgIconView = ViewBindings.findChildViewById(rootView, id);
            if (msgIconView == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so a root that is not a LinearLayout throws
            // ClassCastException instead of the missing-view exception.
            LinearLayout rootLayout = (LinearLayout) rootView;

            id = R.id.msgLabelText;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            return new ImageTextBinding3(rootLayout, msgIconView, rootLayout, labelText);
        }
        // id still holds the last id tried, so the message names the first child not found; for
        // example, if msgIconImg is found but msgLabelText is not, the resource name of
        // msgLabelText is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
