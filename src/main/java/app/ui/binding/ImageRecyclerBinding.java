/*
 * Wraps a TintLinearLayout root after confirming that an image, a recycler list and a title text
 * exist among its descendants. The image and list are exposed as fields fixed at bind time. Only
 * bind is offered here, so callers supply a view tree that is already inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;

public final class ImageRecyclerBinding implements ViewBinding {
    @NonNull
    private final TintLinearLayout rootView;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final RecyclerView recyclerView;

    private ImageRecyclerBinding(
            @NonNull TintLinearLayout rootView,
            @NonNull ImageView iconImage,
            @NonNull RecyclerView recyclerView,
            @NonNull TintTextView titleText) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public TintLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageRecyclerBinding bind(@NonNull View rootView) {
        // Each lookup overwrites id before searching, so a null result leaves id on the view that
        // was missing. If iconImage5 is found but recyclerView8 is not, the message names
        // recyclerView8 and titleText18 is never searched.
        int id;
        id = R.id.iconImage5;
        ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
        if (iconImage != null) {
            id = R.id.recyclerView8;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                id = R.id.titleText18;
                TintTextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    return new ImageRecyclerBinding(
                        (TintLinearLayout) rootView,
                        iconImage,
                        recyclerView,
                        titleText
                    );
                }
            }
        }
        // getResourceName gives the package:type/entry form of the ID for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
