/*
 * Binds R.layout.is_island_home2, whose root is a RadiusCardView, to typed references for its
 * image, text, list and container children. Both inflate overloads end in bind. bind resolves
 * sixteen child IDs one after another and constructs the binding only when every lookup succeeds.
 * The first ID that resolves to null is named in the exception it throws. The resulting fields are
 * final and read directly by callers.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintFrameLayout;
import com.bilibili.magicasakura.widgets.TintImageView;
import com.seldetia.app.R;
import com.seldetia.app.ui.view.custom.RadiusCardView;

public final class RadiusCardBinding implements ViewBinding {
    /**
     * The RadiusCardView passed into bind, returned as-is by getRoot.
     */
    @NonNull
    private final RadiusCardView root;

    /**
     * Resolved from R.id.cover.
     */
    @NonNull
    public final ImageView coverImage;

    /**
     * Resolved from R.id.avatarImage7.
     */
    @NonNull
    public final ImageView avatarImage;

    /**
     * Resolved from R.id.levelImage.
     */
    @NonNull
    public final ImageView levelImage;

    /**
     * Resolved from R.id.frameContainer4.
     */
    @NonNull
    public final FrameLayout frameContainer;

    /**
     * Declared as a plain View and resolved from R.id.divider3, so the layout may put any View
     * type at that ID.
     */
    @NonNull
    public final View divider;

    /**
     * Resolved from R.id.recyclerView7.
     */
    @NonNull
    public final RecyclerView recyclerList;

    /**
     * titleText, subtitleText and countText come from R.id.titleText21, R.id.subtitleText13 and
     * R.id.countText8 respectively.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView countText;

    /**
     * Resolved from R.id.footerLayout4, not from an ID matching the field name.
     */
    @NonNull
    public final LinearLayout infoLayout;

    /**
     * Resolved from R.id.layoutInfo; the view there must be a TintFrameLayout, or the assignment
     * in bind throws ClassCastException.
     */
    @NonNull
    public final TintFrameLayout tagLayout;

    /**
     * Resolved from R.id.badgeImage4.
     */
    @NonNull
    public final ImageView badgeImage;

    /**
     * Resolved from R.id.footerDivider and typed as a plain View, like divider.
     */
    @NonNull
    public final View footerDivider;

    /**
     * Private, so instances come only through bind, which passes every argument only after
     * confirming it is non-null.
     */
    private RadiusCardBinding(@NonNull RadiusCardView root, @NonNull ImageView coverImage, @NonNull ImageView avatarImage,
            @NonNull TintImageView tintImage, @NonNull ImageView levelImage, @NonNull FrameLayout frameContainer,
            @NonNull View divider, @NonNull RecyclerView recyclerList, @NonNull TextView extraText,
            @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView countText, @NonNull LinearLayout infoLayout,
            @NonNull TintFrameLayout tagLayout, @NonNull ImageView badgeImage, @NonNull View footerDivider,
            @NonNull LinearLayout extraLayout) {
        this.root = root;
        this.coverImage = coverImage;
        this.avatarImage = avatarImage;
        this.levelImage = levelImage;
        this.frameContainer = frameContainer;
        this.divider = divider;
        this.recyclerList = recyclerList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.infoLayout = infoLayout;
        this.tagLayout = tagLayout;
        this.badgeImage = badgeImage;
        this.footerDivider = footerDivider;
    }

    @Override
    @NonNull
    public RadiusCardView getRoot() {
        return root;
    }

    @NonNull
    public static RadiusCardBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, no LayoutParams are generated for the root, so its layout_
        // attributes do not take effect until the view is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RadiusCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached so the returned view is the RadiusCardView itself; when
        // requested, the view is added to parent explicitly before binding.
        View root = inflater.inflate(R.layout.is_island_home2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RadiusCardBinding bind(@NonNull View rootView) {
        int id;
        // The nesting follows the lookup order, from R.id.cover to R.id.extraLayout7; if cover
        // through recyclerView7 are found but extraText5 is not, id equals R.id.extraText5 at the
        // break, and the message names it.
        missingId: {
            id = R.id.cover;
            ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage != null) {
                id = R.id.avatarImage7;
                ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
                if (avatarImage != null) {
                    id = R.id.tintImage;
                    TintImageView tintImage = ViewBindings.findChildViewById(rootView, id);
                    if (tintImage != null) {
                        id = R.id.levelImage;
                        ImageView levelImage = ViewBindings.findChildViewById(rootView, id);
                        if (levelImage != null) {
                            id = R.id.frameContainer4;
                            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
                            if (frameContainer != null) {
                                id = R.id.divider3;
                                View divider = ViewBindings.findChildViewById(rootView, id);
                                if (divider != null) {
                                    id = R.id.recyclerView7;
                                    RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
                                    if (recyclerList != null) {
                                        id = R.id.extraText5;
                                        TextView extraText = ViewBindings.findChildViewById(rootView, id);
                                        if (extraText != null) {
                                            id = R.id.titleText21;
                                            TextView titleText = ViewBindings.findChildViewById(rootView, id);
                                            if (titleText != null) {
                                                id = R.id.subtitleText13;
                                                TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                                                if (subtitleText != null) {
                                                    id = R.id.countText8;
                                                    TextView countText = ViewBindings.findChildViewById(rootView, id);
                                                    if (countText != null) {
                                                        id = R.id.footerLayout4;
                                                        LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
                                                        if (infoLayout != null) {
                                                            id = R.id.layoutInfo;
                                                            TintFrameLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
                                                            if (tagLayout != null) {
                                                                id = R.id.badgeImage4;
                                                                ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
                                                                if (badgeImage != null) {
                                                                    id = R.id.footerDivider;
                                                                    View footerDivider = ViewBindings.findChildViewById(rootView, id);
                                                                    if (footerDivider != null) {
                                                                        id = R.id.extraLayout7;
                                                                        LinearLayout extraLayout = ViewBindings.findChildViewById(rootView, id);
                                                                        if (extraLayout != null) {
                                                                            // Arguments follow the lookup order; rootView must
                                                                            // be a RadiusCardView, or this cast throws
                                                                            // ClassCastException after all sixteen lookups have
                                                                            // passed.
                                                                            return new RadiusCardBinding((RadiusCardView) rootView, coverImage, avatarImage, tintImage, levelImage, frameContainer, divider, recyclerList, extraText, titleText, subtitleText, countText, infoLayout, tagLayout, badgeImage, footerDivider, extraLayout);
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
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Turns the failing numeric ID into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
