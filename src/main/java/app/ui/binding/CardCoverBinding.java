/*
 * Binds the views of a layout rooted in a CardView to typed final fields. inflate creates the tree
 * and passes it to bind. bind looks up ten children by ID, one after another, and throws a
 * NullPointerException naming the first ID that is not found. All IDs and the layout come from the
 * R class imported here, so the layout must define its children under those IDs.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;
import com.seldetia.app.ui.view.custom.FancyColorTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class CardCoverBinding implements ViewBinding {
    /**
     * Root of the layout. bind casts its argument to CardView, so a different root type fails with
     * a ClassCastException rather than the missing-view exception.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TintImageView icon;

    @NonNull
    public final RoundedImageView cover;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final LinearLayout infoLayout;

    /**
     * Found under R.id.rootView, which is searched among the children below the root; it is not
     * the root itself, which is held in rootView.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TintTextView tagText;

    @NonNull
    public final FancyColorTextView colorText;

    @NonNull
    public final TextView countText;

    private CardCoverBinding(
            @NonNull CardView rootView,
            @NonNull TintImageView icon,
            @NonNull RoundedImageView cover,
            @NonNull ImageView badgeImage,
            @NonNull ImageView avatarImage,
            @NonNull LinearLayout infoLayout,
            @NonNull ConstraintLayout contentLayout,
            @NonNull TextView nameText,
            @NonNull TintTextView tagText,
            @NonNull FancyColorTextView colorText,
            @NonNull TextView countText) {
        this.rootView = rootView;
        this.icon = icon;
        this.cover = cover;
        this.badgeImage = badgeImage;
        this.avatarImage = avatarImage;
        this.infoLayout = infoLayout;
        this.contentLayout = contentLayout;
        this.nameText = nameText;
        this.tagText = tagText;
        this.colorText = colorText;
        this.countText = countText;
    }

    @NonNull
    public static CardCoverBinding bind(@NonNull View view) {
        // viewId always holds the ID of the most recent lookup. When a check fails and execution
        // drops out of the nesting, the exception names that ID.
        int viewId = R.id.avatarImage3;
        // Field names do not follow the resource IDs. icon comes from avatarImage3, badgeImage
        // from actionIcon2 and avatarImage from previewImage, so matching a field to the layout
        // needs this mapping.
        TintImageView icon = (TintImageView) ViewBindings.findChildViewById(view, viewId);
        if (icon != null) {
            viewId = R.id.coverImage;
            RoundedImageView cover = (RoundedImageView) ViewBindings.findChildViewById(view, viewId);
            if (cover != null) {
                viewId = R.id.actionIcon2;
                ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(view, viewId);
                if (badgeImage != null) {
                    viewId = R.id.previewImage;
                    ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(view, viewId);
                    if (avatarImage != null) {
                        viewId = R.id.topLayout;
                        LinearLayout infoLayout = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
                        if (infoLayout != null) {
                            viewId = R.id.rootView;
                            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, viewId);
                            if (contentLayout != null) {
                                viewId = R.id.titleText5;
                                TextView nameText = (TextView) ViewBindings.findChildViewById(view, viewId);
                                if (nameText != null) {
                                    viewId = R.id.statusText;
                                    TintTextView tagText = (TintTextView) ViewBindings.findChildViewById(view, viewId);
                                    if (tagText != null) {
                                        viewId = R.id.fancyColorText;
                                        FancyColorTextView colorText = (FancyColorTextView) ViewBindings.findChildViewById(view, viewId);
                                        if (colorText != null) {
                                            viewId = R.id.finishDateText;
                                            TextView countText = (TextView) ViewBindings.findChildViewById(view, viewId);
                                            if (countText != null) {
                                                // Reached only after all ten lookups succeed, so
                                                // every field of the returned binding is non-null.
                                                return new CardCoverBinding((CardView) view, icon, cover, badgeImage, avatarImage, infoLayout,
                                                        contentLayout, nameText, tagText, colorText, countText);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if R.id.fancyColorText is absent, the first eight lookups pass and viewId holds
        // fancyColorText. getResourceName turns it into the full resource name shown in the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @NonNull
    public static CardCoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the returned View is the card itself. parent is still
        // passed so the inflater can build layout params for it.
        View view = inflater.inflate(R.layout.view_chat_friend_card_msg, parent, false);
        // The manual attach after inflation means bind gets the same root view in both cases.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public CardView getRoot() {
        // Same CardView that bind cast and stored; it never changes after construction.
        return rootView;
    }
}
