/*
 * Wraps an already inflated view tree whose root is a TintLinearLayout, exposing an icon image and
 * a RecyclerView. There is no inflate method, so the caller must supply the root view itself. bind
 * requires four child IDs to be present, checked in order, before it builds the binding, and
 * throws an exception naming the first one missing.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;

public final class ListHeaderBinding2 implements ViewBinding {
    @NonNull
    private final TintLinearLayout root;

    /**
     * iconImage is resolved from R.id.iconImage2 and listView from R.id.recyclerView3.
     */
    @NonNull
    public final TintImageView iconImage;

    @NonNull
    public final RecyclerView listView;

    private ListHeaderBinding2(@NonNull TintLinearLayout root, @NonNull TintImageView iconImage,
            @NonNull RecyclerView listView, @NonNull TintTextView titleText, @NonNull TintLinearLayout extraLayout) {
        this.root = root;
        this.iconImage = iconImage;
        this.listView = listView;
    }

    @Override
    @NonNull
    public TintLinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ListHeaderBinding2 bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order iconImage2, recyclerView3, tv_title, extraLayout6, and only the
        // ID held in id when a lookup returns null is reported, so a later missing view stays
        // unnamed until the earlier one is present.
        missingId: {
            id = R.id.iconImage2;
            TintImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage != null) {
                id = R.id.recyclerView3;
                RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
                if (listView != null) {
                    id = R.id.tv_title;
                    TintTextView titleText = ViewBindings.findChildViewById(rootView, id);
                    if (titleText != null) {
                        id = R.id.extraLayout6;
                        TintLinearLayout extraLayout = ViewBindings.findChildViewById(rootView, id);
                        if (extraLayout != null) {
                            // The view passed to bind must be a TintLinearLayout, or this cast
                            // throws ClassCastException.
                            return new ListHeaderBinding2((TintLinearLayout) rootView, iconImage, listView, titleText, extraLayout);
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
