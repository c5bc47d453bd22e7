/*
 * Holds typed references to eight descendants of a card layout rooted in a ConstraintLayout: three
 * ImageViews, a MultiImageView, an IslandLevelView, a FancyColorTextView and two TintTextViews.
 * The class offers no inflate, so callers inflate the layout themselves and pass its root to bind.
 * bind resolves each child once in a fixed order and either returns a binding with all eight set
 * or throws naming the first absent id. getRoot returns the same root view that was passed in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;
import com.seldetia.app.island.ui.view.IslandLevelView;
import com.seldetia.app.nft.widget.MultiImageView;
import com.seldetia.app.ui.view.custom.FancyColorTextView;

public final class IslandCardBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageFirst;

    @NonNull
    public final MultiImageView multiImage;

    @NonNull
    public final ImageView imageSecond;

    @NonNull
    public final IslandLevelView levelView;

    @NonNull
    public final ImageView imageThird;

    @NonNull
    public final FancyColorTextView colorText;

    @NonNull
    public final TintTextView extraText;

    @NonNull
    public final TintTextView tagText;

    /**
     * Private; bind is its only caller, so every field ends up holding a non-null view found under
     * the root.
     */
    private IslandCardBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ImageView imageFirst,
        @NonNull MultiImageView multiImage,
        @NonNull ImageView imageSecond,
        @NonNull IslandLevelView levelView,
        @NonNull ImageView imageThird,
        @NonNull FancyColorTextView colorText,
        @NonNull TintTextView extraText,
        @NonNull TintTextView tagText
    ) {
        this.rootView = rootView;
        this.imageFirst = imageFirst;
        this.multiImage = multiImage;
        this.imageSecond = imageSecond;
        this.levelView = levelView;
        this.imageThird = imageThird;
        this.colorText = colorText;
        this.extraText = extraText;
        this.tagText = tagText;
    }

    @NonNull
    public static IslandCardBinding bind(@NonNull View view) {
        // Field names differ from the layout ids: multiImage comes from avatar5, imageSecond from
        // badgeImage, imageThird from iconImage, colorText from caption, extraText from extraText9
        // and tagText from countText7. Renaming an id in the layout must be matched on these
        // lines, not in the field names.
        int id = R.id.imageFirst;
        ImageView imageFirst = ViewBindings.findChildViewById(view, id);
        // Each check nests the next, so a missing child stops all later lookups; a tree lacking
        // both avatar5 and caption reports only avatar5.
        if (imageFirst != null) {
            id = R.id.avatar5;
            MultiImageView multiImage = ViewBindings.findChildViewById(view, id);
            if (multiImage != null) {
                id = R.id.badgeImage;
                ImageView imageSecond = ViewBindings.findChildViewById(view, id);
                if (imageSecond != null) {
                    id = R.id.levelView;
                    IslandLevelView levelView = ViewBindings.findChildViewById(view, id);
                    if (levelView != null) {
                        id = R.id.iconImage;
                        ImageView imageThird = ViewBindings.findChildViewById(view, id);
                        if (imageThird != null) {
                            id = R.id.caption;
                            FancyColorTextView colorText = ViewBindings.findChildViewById(view, id);
                            if (colorText != null) {
                                id = R.id.extraText9;
                                TintTextView extraText = ViewBindings.findChildViewById(view, id);
                                if (extraText != null) {
                                    id = R.id.countText7;
                                    TintTextView tagText = ViewBindings.findChildViewById(view, id);
                                    if (tagText != null) {
                                        // The root cast is unchecked: a root that is not a
                                        // ConstraintLayout throws ClassCastException here instead
                                        // of the missing-view exception.
                                        return new IslandCardBinding(
                                            (ConstraintLayout) view,
                                            imageFirst,
                                            multiImage,
                                            imageSecond,
                                            levelView,
                                            imageThird,
                                            colorText,
                                            extraText,
                                            tagText
                                        );
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the last id that was looked up, which is the one that returned null, and
        // getResourceName turns it into a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
