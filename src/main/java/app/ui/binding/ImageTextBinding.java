/*
 * Binds R.layout.item_setting_card_view, a ConstraintLayout root holding one image and two text
 * views, to typed fields. inflate creates the tree and passes its root to bind. bind checks three
 * child IDs in order and builds the binding only when all three are present; otherwise it throws,
 * naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;

public final class ImageTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * imageView comes from R.id.firstImage3, primaryText from R.id.primaryText2 and secondaryText
     * from R.id.btnSend, so the field names do not match the layout IDs.
     */
    @NonNull
    public final TintImageView imageView;

    @NonNull
    public final TintTextView primaryText;

    @NonNull
    public final TintTextView secondaryText;

    private ImageTextBinding(@NonNull ConstraintLayout root, @NonNull TintImageView imageView,
            @NonNull TintTextView primaryText, @NonNull TintTextView secondaryText) {
        this.root = root;
        this.imageView = imageView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ImageTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is the card's own root; if attachToParent is
        // true, it is then added to parent explicitly before binding.
        View root = inflater.inflate(R.layout.item_setting_card_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageTextBinding bind(@NonNull View rootView) {
        int id;
        // Each null lookup falls out of the nested ifs to the break, with id still holding the ID
        // that failed; if none of the three views exist, the first check fails and the message
        // names R.id.firstImage3.
        missingId: {
            id = R.id.firstImage3;
            TintImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                id = R.id.primaryText2;
                TintTextView primaryText = ViewBindings.findChildViewById(rootView, id);
                if (primaryText != null) {
                    id = R.id.btnSend;
                    TintTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
                    if (secondaryText != null) {
                        return new ImageTextBinding((ConstraintLayout) rootView, imageView, primaryText, secondaryText);
                    }
                }
            }
            break missingId;
        }
        // getResourceName turns the numeric ID into its full package:type/entry name for the
        // message; the exception type is NullPointerException, so a caller has to catch that type
        // to handle a bad layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
