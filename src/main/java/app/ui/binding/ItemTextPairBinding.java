/*
 * Binds a layout rooted in a ConstraintLayout whose fields are a title TintTextView and a subtitle
 * TintTextView. bind checks four child IDs in order and throws a NullPointerException naming the
 * first absent one. inflate creates the tree from the layout resource and then delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;

public final class ItemTextPairBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TintTextView titleText;

    @NonNull
    public final TintTextView subtitleText;

    private ItemTextPairBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TintImageView extraImage,
            @NonNull TintTextView titleText,
            @NonNull TintTextView subtitleText,
            @NonNull LinearLayout extraLayout) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static ItemTextPairBinding bind(@NonNull View view) {
        // The TintImageView and the LinearLayout are required for bind to succeed, as well as the
        // two text views. A layout without them fails here even if both texts exist.
        int viewId = R.id.avatar4;
        TintImageView extraImage = (TintImageView) ViewBindings.findChildViewById(view, viewId);
        if (extraImage != null) {
            viewId = R.id.headerTextView;
            TintTextView titleText = (TintTextView) ViewBindings.findChildViewById(view, viewId);
            if (titleText != null) {
                viewId = R.id.itemTextPairSubtitleText;
                TintTextView subtitleText = (TintTextView) ViewBindings.findChildViewById(view, viewId);
                if (subtitleText != null) {
                    viewId = R.id.itemTextPairExtraLayout;
                    LinearLayout extraLayout = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
                    if (extraLayout != null) {
                        return new ItemTextPairBinding((ConstraintLayout) view, extraImage, titleText, subtitleText, extraLayout);
                    }
                }
            }
        }
        // Example: if only itemTextPairExtraLayout is missing, three lookups pass and the message
        // names that ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @NonNull
    public static ItemTextPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent without attaching, so the root gets parent-compatible layout params and
        // the method returns the inflated root rather than parent.
        View view = inflater.inflate(R.layout.voice_not_joined_island_view, parent, false);
        // Attaching happens only on request, after inflation, and does not change what bind
        // receives.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
