/*
 * Binds R.layout.item_hand_raise_list_header, rooted in a TintLinearLayout, to a MultiImageView
 * and two TintTextViews. inflate and inflateAttached inflate the layout and pass it to bind. bind
 * finds the three children in a fixed order and either constructs the binding or throws, naming
 * the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;
import com.seldetia.app.nft.widget.MultiImageView;

public final class NftCardBinding2 implements ViewBinding {
    @NonNull
    private final TintLinearLayout rootView;

    @NonNull
    public final MultiImageView imageGrid;

    @NonNull
    public final TintTextView nameText;

    @NonNull
    public final TintTextView countText;

    /**
     * imageGrid gets the MultiImageView from R.id.coverImageLeft, nameText the view at
     * R.id.countText3, and countText the view at R.id.imageView33. Go by these assignments, not
     * the parameter names.
     */
    private NftCardBinding2(@NonNull TintLinearLayout view, @NonNull MultiImageView subtitleText, @NonNull TintTextView countText,
                            @NonNull TintTextView imageView3) {
        rootView = view;
        this.imageGrid = subtitleText;
        this.nameText = countText;
        this.countText = imageView3;
    }

    @Override
    @NonNull
    public TintLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NftCardBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static NftCardBinding2 inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Giving the inflater the parent without attaching yields correct layout parameters; the
        // addView below attaches only on request.
        View view = inflater.inflate(R.layout.item_hand_raise_list_header, viewGroup, false);
        // viewGroup must not be null here when attachToParent is true.
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static NftCardBinding2 bind(@NonNull View view) {
        int id = R.id.coverImageLeft;
        missingId: {
            MultiImageView subtitleText = ViewBindings.findChildViewById(view,id);

            if ((subtitleText) == null) {
                break missingId;
            }

            id = R.id.countText3;
            TintTextView countText = ViewBindings.findChildViewById(view,id);

            if ((countText) == null) {
                break missingId;
            }

            id = R.id.imageView33;
            TintTextView imageView3 = ViewBindings.findChildViewById(view,id);

            if ((imageView3) == null) {
                break missingId;
            }
            return new NftCardBinding2((TintLinearLayout) view, subtitleText, countText, imageView3);
        }
        // Because id is reassigned before each lookup, a missing R.id.imageView33 after the first
        // two succeed produces a message with that id's resource name.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));

        throw new NullPointerException(message);

    }
}
