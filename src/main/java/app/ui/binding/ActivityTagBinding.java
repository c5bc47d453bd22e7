/*
 * Gives typed, non-null access to the views of one inflated layout whose root is a
 * TintConstraintLayout. inflate builds the view tree and passes it to bind. bind looks up each
 * required child by ID in a fixed order and stops at the first one not found, throwing with that
 * ID's resource name. If every lookup succeeds, the private constructor stores the views in final
 * fields, so a returned binding never holds a null reference. The nested infoInclude binding is
 * built from the included view's root in the middle of that sequence, before the remaining lookups
 * run.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.google.android.flexbox.FlexboxLayout;
import com.seldetia.app.R;

public final class ActivityTagBinding implements ViewBinding {
    /**
     * Root of the bound layout. bind casts the view it was given to this type, so a layout with a
     * different root class fails with a ClassCastException instead of the missing-view error.
     */
    @NonNull
    private final TintConstraintLayout rootView;

    @NonNull
    public final FlexboxLayout flexTags;

    @NonNull
    public final FlexboxLayout flexGenres;

    /**
     * Binding for the included sub-layout. It is created by calling ProfileHeaderBinding5.bind on
     * the include's root view while this class's bind is running.
     */
    @NonNull
    public final ProfileHeaderBinding5 infoInclude;

    @NonNull
    public final View divider;

    @NonNull
    public final TintImageView icon;

    @NonNull
    public final TintLinearLayout layoutLeft;

    @NonNull
    public final TintLinearLayout layoutRight;

    @NonNull
    public final TintTextView titleText;

    @NonNull
    public final TintTextView subtitleText;

    @NonNull
    public final TintTextView actionText;

    @NonNull
    public final TintImageView menuIcon;

    @NonNull
    public final TintTextView countText;

    @NonNull
    public final TintTextView dateText;

    @NonNull
    public final View topLine;

    @NonNull
    public final View bottomLine;

    /**
     * Only called from bind, and only after every argument has been found non-null, which is what
     * makes the NonNull annotations on the fields hold.
     */
    private ActivityTagBinding(
            @NonNull TintConstraintLayout rootView,
            @NonNull TintLinearLayout extraLayout,
            @NonNull FlexboxLayout flexTags,
            @NonNull FlexboxLayout extraFlexbox,
            @NonNull FlexboxLayout flexGenres,
            @NonNull ProfileHeaderBinding5 infoInclude,
            @NonNull View divider,
            @NonNull TintImageView icon,
            @NonNull TintLinearLayout layoutLeft,
            @NonNull TintLinearLayout layoutRight,
            @NonNull TintTextView titleText,
            @NonNull TintTextView subtitleText,
            @NonNull TintTextView actionText,
            @NonNull TintImageView menuIcon,
            @NonNull TintTextView countText,
            @NonNull TintTextView dateText,
            @NonNull View topLine,
            @NonNull View bottomLine) {
        // The fields are assigned once and are final, so the binding is a fixed snapshot of the
        // views found at bind time. Nothing is looked up again if the hierarchy changes later.
        this.rootView = rootView;
        this.flexTags = flexTags;
        this.flexGenres = flexGenres;
        this.infoInclude = infoInclude;
        this.divider = divider;
        this.icon = icon;
        this.layoutLeft = layoutLeft;
        this.layoutRight = layoutRight;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
        this.menuIcon = menuIcon;
        this.countText = countText;
        this.dateText = dateText;
        this.topLine = topLine;
        this.bottomLine = bottomLine;
    }

    @NonNull
    public static ActivityTagBinding bind(@NonNull View view) {
        // viewId is reassigned before each lookup. When a lookup returns null and control falls
        // out of the nested ifs, viewId still holds the ID that was missing, and the exception
        // message uses it.
        int viewId = R.id.activityTagExtraLayout;
        // findChildViewById searches the descendants of view for the ID and returns null when none
        // match. The cast runs before the null check; casting null succeeds, but a match of the
        // wrong class throws ClassCastException right here.
        TintLinearLayout extraLayout = (TintLinearLayout) ViewBindings.findChildViewById(view, viewId);
        if (extraLayout != null) {
            viewId = R.id.flexTags;
            FlexboxLayout flexTags = (FlexboxLayout) ViewBindings.findChildViewById(view, viewId);
            if (flexTags != null) {
                viewId = R.id.extraFlexbox;
                FlexboxLayout extraFlexbox = (FlexboxLayout) ViewBindings.findChildViewById(view, viewId);
                if (extraFlexbox != null) {
                    viewId = R.id.flexGenres;
                    FlexboxLayout flexGenres = (FlexboxLayout) ViewBindings.findChildViewById(view, viewId);
                    if (flexGenres != null) {
                        viewId = R.id.infoIncludeView;
                        // Kept as a plain View because only its presence is checked here; its own
                        // children are resolved by the nested binding.
                        View infoIncludeView = ViewBindings.findChildViewById(view, viewId);
                        if (infoIncludeView != null) {
                            // The nested bind runs immediately. A child missing inside the include
                            // therefore throws from there, before any later lookup in this method,
                            // such as activityTagDivider, is tried.
                            ProfileHeaderBinding5 infoInclude = ProfileHeaderBinding5.bind(infoIncludeView);
                            viewId = R.id.activityTagDivider;
                            View divider = ViewBindings.findChildViewById(view, viewId);
                            if (divider != null) {
                                viewId = R.id.activityTagIcon;
                                TintImageView icon = (TintImageView) ViewBindings.findChildViewById(view, viewId);
                                if (icon != null) {
                                    viewId = R.id.activityTagLayoutLeft;
                                    TintLinearLayout layoutLeft = (TintLinearLayout) ViewBindings.findChildViewById(view, viewId);
                                    if (layoutLeft != null) {
                                        viewId = R.id.activityTagLayoutRight;
                                        TintLinearLayout layoutRight = (TintLinearLayout) ViewBindings.findChildViewById(view, viewId);
                                        if (layoutRight != null) {
                                            viewId = R.id.cardTag;
                                            TintTextView titleText = (TintTextView) ViewBindings.findChildViewById(view, viewId);
                                            if (titleText != null) {
                                                viewId = R.id.activityTagSubtitleText;
                                                TintTextView subtitleText = (TintTextView) ViewBindings.findChildViewById(view, viewId);
                                                if (subtitleText != null) {
                                                    viewId = R.id.activityTagActionText;
                                                    TintTextView actionText = (TintTextView) ViewBindings.findChildViewById(view, viewId);
                                                    if (actionText != null) {
                                                        viewId = R.id.menuIcon;
                                                        TintImageView menuIcon = (TintImageView) ViewBindings.findChildViewById(view, viewId);
                                                        if (menuIcon != null) {
                                                            viewId = R.id.cardFooter;
                                                            TintTextView countText = (TintTextView) ViewBindings.findChildViewById(view, viewId);
                                                            if (countText != null) {
                                                                viewId = R.id.tagText;
                                                                TintTextView dateText = (TintTextView) ViewBindings.findChildViewById(view, viewId);
                                                                if (dateText != null) {
                                                                    viewId = R.id.topLine;
                                                                    View topLine = ViewBindings.findChildViewById(view, viewId);
                                                                    if (topLine != null) {
                                                                        viewId = R.id.activityTagBottomLine;
                                                                        View bottomLine = ViewBindings.findChildViewById(view, viewId);
                                                                        if (bottomLine != null) {
                                                                            // Reached only when all seventeen lookups returned
                                                                            // non-null. The root view itself is cast, not
                                                                            // searched for.
                                                                            return new ActivityTagBinding((TintConstraintLayout) view, extraLayout, flexTags, extraFlexbox, flexGenres,
                                                                                    infoInclude, divider, icon, layoutLeft, layoutRight, titleText, subtitleText,
                                                                                    actionText, menuIcon, countText, dateText, topLine, bottomLine);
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
        // Example: if the view with R.id.menuIcon is absent, the first twelve checks pass and
        // viewId was last set to R.id.menuIcon. The message then ends with that ID's full resource
        // name. None of the later IDs are ever checked.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @NonNull
    public static ActivityTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching is wanted, so the returned View is
        // the layout root rather than parent. Passing parent still lets the inflater create layout
        // params suited to it.
        View view = inflater.inflate(R.layout.item_share_poster_friends_not_cover, parent, false);
        // Attaching is done by hand after inflation, so bind receives the same root view whether
        // or not it was added.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public TintConstraintLayout getRoot() {
        // Returns the same root instance for the whole life of the binding.
        return rootView;
    }
}
