/*
 * Binds the views of the image_item layout into one holder with a FrameLayout root. bind looks up
 * each required child by id, in a fixed order, and stops at the first one that is absent. Each
 * inflate overload builds the layout first and then passes its root to the same bind. Callers read
 * the public fields and getRoot afterwards; no view is looked up again.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bilibili.magicasakura.widgets.TintImageView;
import com.seldetia.app.data.R;

/**
 * Binding for R.layout.image_item.
 */
public final class ImageItemBinding  implements androidx.viewbinding.ViewBinding {
    /**
     * Kept private and reached only through getRoot; it is typed FrameLayout because bind casts
     * the given root to that class.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TintImageView imageView;

    @NonNull
    public final TintImageView badgeImage;

    @NonNull
    public final TextView titleText;

    private ImageItemBinding(@NonNull FrameLayout rootView, @NonNull TintImageView imageView,
            @NonNull TintImageView badgeImage, @NonNull LinearLayout contentLayout,
            @NonNull FrameLayout topLayout, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.badgeImage = badgeImage;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageItemBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the id before it searches, so after a break id still names the view
        // that was not found. When several views are missing, the first one in this order is
        // reported.
        missingId: {
            id = R.id.ivImage;
            TintImageView imageView = (TintImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.image_badge;
            TintImageView badgeImage = (TintImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = R.id.info_layout;
            LinearLayout contentLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // The root is not searched for, only cast, so a root of any other class throws
            // ClassCastException here.
            FrameLayout topLayout = (FrameLayout) rootView;

            id = R.id.title_text;
            TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new ImageItemBinding((FrameLayout) rootView, imageView, badgeImage, contentLayout,
                    topLayout, titleText);
        }
        // getResourceName returns the full package:type/entry name, so a missing badge yields a
        // message ending in id/image_badge.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ImageItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root gets no layout parameters from one, and it is never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with attach set to false lets the root build layout
        // parameters from the parent. Adding the root to the parent is left to the flag below.
        View root = inflater.inflate(R.layout.image_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
