/*
 * Inflates or binds the common_menu_group_title layout, a TintLinearLayout root holding an image
 * view and a TintTextView, both kept as public fields. inflate builds the tree unattached, adds it
 * to the parent if asked, and passes it to bind. bind returns a binding only when both children
 * are found and otherwise throws, naming the missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;

/**
 * View binding for a layout with an icon and a title text.
 */
public final class TitleBarBinding2 implements ViewBinding {
    @NonNull
    private final TintLinearLayout root;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TintTextView titleText;

    private TitleBarBinding2(@NonNull TintLinearLayout root, @NonNull ImageView iconView,
                            @NonNull TintTextView titleText) {
        this.root = root;
        this.iconView = iconView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public TintLinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static TitleBarBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated with attach set to false, so the returned view is this layout's root;
        // the parent only supplies layout parameters.
        View root = inflater.inflate(R.layout.common_menu_group_title, parent, false);
        if (attachToParent) {
            // A true flag requires a non-null parent; the inflated root becomes the parent's last
            // child.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TitleBarBinding2 bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing ID is reported.
        int id;
        // Lookups run iconView2 then tv_title. If iconView2 is missing, id holds R.id.iconView2
        // and tv_title is never searched.
        missingId: {
            id = R.id.iconView2;
            ImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TintTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root cast happens only after both children are found, so a root of the wrong
            // type throws ClassCastException here.
            return new TitleBarBinding2((TintLinearLayout) rootView, iconView, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
