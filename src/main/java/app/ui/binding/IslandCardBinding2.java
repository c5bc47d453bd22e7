/*
 * Resolves the children of an already inflated card whose root is a TintConstraintLayout, so
 * callers can read and fill each part of the card. There is no inflate method, so callers must
 * build the view tree themselves and pass its root to bind. bind makes twenty-three child lookups
 * in a fixed order, and each one is nested inside the check on the one before. The first lookup
 * that returns null stops the chain, and bind throws with that id's resource name. Otherwise the
 * private constructor stores the root and the public fields once, and getRoot returns that root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;
import com.seldetia.app.nft.widget.MultiImageView;
import com.seldetia.app.ui.view.custom.FancyColorTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class IslandCardBinding2 implements ViewBinding {
    /**
     * Resolved from R.id.islandCard2ActionText, the last id bind checks.
     */
    @NonNull
    public final TintTextView actionText;

    /**
     * Resolved from R.id.avatar3 as a RoundedImageView; the R.id.avatar id is used for imageGrid.
     */
    @NonNull
    public final RoundedImageView avatar;

    /**
     * Resolved from R.id.dateValueText, whose id differs from the field name.
     */
    @NonNull
    public final TintTextView countText;

    /**
     * Resolved from R.id.islandCard2BottomLayout as a plain ConstraintLayout, not a tinted one.
     */
    @NonNull
    public final ConstraintLayout bottomLayout;

    /**
     * Resolved from R.id.contentLayout2.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Resolved from R.id.cardLabel; it is the one field of type FancyColorTextView, so a plain
     * TextView under that id fails the cast.
     */
    @NonNull
    public final FancyColorTextView descriptionText;

    /**
     * Resolved from R.id.frameLayout2.
     */
    @NonNull
    public final FrameLayout frameLayout;

    /**
     * Resolved from R.id.contentGroup; as a ConstraintLayout Group it applies its visibility to
     * the views it references, so hiding it hides them together.
     */
    @NonNull
    public final Group groupView;

    /**
     * Resolved from R.id.avatar and typed as MultiImageView.
     */
    @NonNull
    public final MultiImageView imageGrid;

    /**
     * Resolved from R.id.leftLayout.
     */
    @NonNull
    public final TintLinearLayout leftLayout;

    /**
     * Resolved from R.id.middleLayout.
     */
    @NonNull
    public final TintLinearLayout middleLayout;

    /**
     * Resolved from R.id.islandCard2NameText.
     */
    @NonNull
    public final TintTextView nameText;

    /**
     * The TintConstraintLayout passed to bind; getRoot returns it.
     */
    @NonNull
    private final TintConstraintLayout root;

    /**
     * Resolved from R.id.islandCard2RightLayout.
     */
    @NonNull
    public final TintLinearLayout rightLayout;

    /**
     * Resolved from R.id.createDateText, an id that does not match the field name.
     */
    @NonNull
    public final TintTextView statusText;

    /**
     * Resolved from R.id.islandCard2TagText.
     */
    @NonNull
    public final TintTextView tagText;

    /**
     * Resolved from R.id.islandCard2TimeText.
     */
    @NonNull
    public final TintTextView timeText;

    /**
     * Resolved from R.id.islandCard2TitleText.
     */
    @NonNull
    public final TintTextView titleText;

    /**
     * Resolved from R.id.iconView.
     */
    @NonNull
    public final TintImageView iconView;

    /**
     * Takes the root followed by the twenty-three children in the exact order bind finds them; the
     * argument order must match bind's call, because several neighbouring parameters share a type
     * and a swap would still compile.
     */
    private IslandCardBinding2(@NonNull TintConstraintLayout root,
            @NonNull TintConstraintLayout extraLayout, @NonNull FrameLayout frameLayout,
            @NonNull Group groupView, @NonNull MultiImageView imageGrid,
            @NonNull RoundedImageView avatar, @NonNull TintImageView vEighth,
            @NonNull TintImageView vSeventh, @NonNull TintImageView iconView,
            @NonNull TintImageView vNineth, @NonNull ConstraintLayout contentLayout,
            @NonNull TintLinearLayout leftLayout, @NonNull TintLinearLayout middleLayout,
            @NonNull ConstraintLayout bottomLayout, @NonNull TintLinearLayout rightLayout,
            @NonNull TintTextView extraText, @NonNull TintTextView titleText,
            @NonNull FancyColorTextView descriptionText, @NonNull TintTextView timeText,
            @NonNull TintTextView countText, @NonNull TintTextView nameText,
            @NonNull TintTextView tagText, @NonNull TintTextView statusText,
            @NonNull TintTextView actionText) {
        this.root = root;
        this.frameLayout = frameLayout;
        this.groupView = groupView;
        this.imageGrid = imageGrid;
        this.avatar = avatar;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.leftLayout = leftLayout;
        this.middleLayout = middleLayout;
        this.bottomLayout = bottomLayout;
        this.rightLayout = rightLayout;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.timeText = timeText;
        this.countText = countText;
        this.nameText = nameText;
        this.tagText = tagText;
        this.statusText = statusText;
        this.actionText = actionText;
    }

    @NonNull
    public static IslandCardBinding2 bind(@NonNull View view) {
        // id is reassigned before every lookup, so at the throw it holds the id that returned
        // null; if R.id.leftLayout is missing, for instance, the message names it, and no later
        // lookups run.
        int id = R.id.extraLayout;

        // findChildViewById is generic, so the result is cast to the declared type at this
        // assignment; a view of another class under the id throws ClassCastException here instead
        // of yielding null.
        TintConstraintLayout extraLayout = ViewBindings.findChildViewById(view, id);
        if (extraLayout != null) {
            id = R.id.frameLayout2;

            FrameLayout frameLayout = ViewBindings.findChildViewById(view, id);
            if (frameLayout != null) {
                id = R.id.contentGroup;

                // Group is a helper that ConstraintLayout keeps among its children, so it is found
                // by id like any other view.
                Group groupView = ViewBindings.findChildViewById(view, id);
                if (groupView != null) {
                    id = R.id.avatar;

                    // This MultiImageView comes from R.id.avatar, while the avatar field is filled
                    // from R.id.avatar3.
                    MultiImageView imageGrid = ViewBindings.findChildViewById(view, id);
                    if (imageGrid != null) {
                        id = R.id.avatar3;

                        RoundedImageView avatar = ViewBindings.findChildViewById(view, id);
                        if (avatar != null) {
                            id = R.id.firstImage3;

                            // This and the next three lookups all expect TintImageView under
                            // R.id.firstImage3, R.id.vSeventh, R.id.iconView and R.id.coverImage2;
                            // they run in that order and must all succeed.
                            TintImageView vEighth = ViewBindings.findChildViewById(view, id);
                            if (vEighth != null) {
                                id = R.id.vSeventh;

                                TintImageView vSeventh = ViewBindings.findChildViewById(view, id);
                                if (vSeventh != null) {
                                    id = R.id.iconView;

                                    TintImageView iconView = ViewBindings.findChildViewById(view, id);
                                    if (iconView != null) {
                                        id = R.id.coverImage2;

                                        TintImageView vNineth = ViewBindings.findChildViewById(view, id);
                                        if (vNineth != null) {
                                            id = R.id.contentLayout2;

                                            // The next block holds the card's layout containers:
                                            // contentLayout2 and bottomLayout are plain
                                            // ConstraintLayouts, while leftLayout, middleLayout
                                            // and rightLayout must be TintLinearLayout.
                                            ConstraintLayout contentLayout = ViewBindings.findChildViewById(view,
                                                    id);
                                            if (contentLayout != null) {
                                                id = R.id.leftLayout;

                                                TintLinearLayout leftLayout = ViewBindings.findChildViewById(view,
                                                        id);
                                                if (leftLayout != null) {
                                                    id = R.id.middleLayout;

                                                    TintLinearLayout middleLayout = ViewBindings
                                                            .findChildViewById(view, id);
                                                    if (middleLayout != null) {
                                                        id = R.id.islandCard2BottomLayout;

                                                        ConstraintLayout bottomLayout = ViewBindings
                                                                .findChildViewById(view, id);
                                                        if (bottomLayout != null) {
                                                            id = R.id.islandCard2RightLayout;

                                                            TintLinearLayout rightLayout = ViewBindings
                                                                    .findChildViewById(view, id);
                                                            if (rightLayout != null) {
                                                                // The text views start here; all but the one under
                                                                // R.id.cardLabel are typed as TintTextView.
                                                                id = R.id.primaryText2;

                                                                TintTextView extraText = ViewBindings
                                                                        .findChildViewById(view, id);
                                                                if (extraText != null) {
                                                                    id = R.id.islandCard2TitleText;

                                                                    TintTextView titleText = ViewBindings
                                                                            .findChildViewById(view, id);
                                                                    if (titleText != null) {
                                                                        id = R.id.cardLabel;

                                                                        // The FancyColorTextView type applies only to
                                                                        // R.id.cardLabel; every other text lookup in the
                                                                        // chain expects TintTextView.
                                                                        FancyColorTextView descriptionText = ViewBindings
                                                                                .findChildViewById(view, id);
                                                                        if (descriptionText != null) {
                                                                            id = R.id.islandCard2TimeText;

                                                                            TintTextView timeText = ViewBindings
                                                                                    .findChildViewById(view, id);
                                                                            if (timeText != null) {
                                                                                id = R.id.dateValueText;

                                                                                TintTextView countText = ViewBindings
                                                                                        .findChildViewById(view, id);
                                                                                if (countText != null) {
                                                                                    id = R.id.islandCard2NameText;

                                                                                    TintTextView nameText = ViewBindings
                                                                                            .findChildViewById(view,
                                                                                                    id);
                                                                                    if (nameText != null) {
                                                                                        id = R.id.islandCard2TagText;

                                                                                        TintTextView tagText = ViewBindings
                                                                                                .findChildViewById(view,
                                                                                                        id);
                                                                                        if (tagText != null) {
                                                                                            // R.id.createDateText fills statusText, and earlier
                                                                                            // R.id.dateValueText filled countText, so a field's
                                                                                            // name does not tell which id backs it.
                                                                                            id = R.id.createDateText;

                                                                                            TintTextView statusText = ViewBindings
                                                                                                    .findChildViewById(view,
                                                                                                            id);
                                                                                            if (statusText != null) {
                                                                                                id = R.id.islandCard2ActionText;

                                                                                                TintTextView actionText = ViewBindings
                                                                                                        .findChildViewById(view,
                                                                                                                id);
                                                                                                // The root is cast to TintConstraintLayout only
                                                                                                // after all twenty-three children are found; a root
                                                                                                // of another type then throws ClassCastException
                                                                                                // rather than the missing-view error.
                                                                                                if (actionText != null)
                                                                                                    return new IslandCardBinding2(
                                                                                                        (TintConstraintLayout) view,
                                                                                                            extraLayout, frameLayout,
                                                                                                            groupView, imageGrid, avatar,
                                                                                                            vEighth, vSeventh,
                                                                                                            iconView, vNineth,
                                                                                                            contentLayout, leftLayout,
                                                                                                            middleLayout, bottomLayout,
                                                                                                            rightLayout, extraText,
                                                                                                            titleText, descriptionText,
                                                                                                            timeText, countText,
                                                                                                            nameText, tagText,
                                                                                                            statusText, actionText);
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
                            }
                        }
                    }
                }
            }
        }
        // Reached on any null in the chain; only the first missing id is reported, even when more
        // are absent.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    @Override
    public TintConstraintLayout getRoot() {
        // Returns the same root on every call, the view bind was given.
        return root;
    }
}
