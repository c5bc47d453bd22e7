/*
 * Binds a layout rooted at a TintConstraintLayout that holds a friend card, a multi-image view, a
 * level view, text views, several linear layouts and a set of menu items. bind requires twenty-one
 * descendants, searched in a fixed nested order that stops at the first absent one. It then builds
 * a binding whose public fields keep those views for its lifetime. inflate creates the tree
 * without attaching it, adds it to a parent only when asked and then runs bind, so any returned
 * binding has all its fields set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;
import com.seldetia.app.island.friends.detail.ui.FriendCardSimpleView;
import com.seldetia.app.island.ui.view.IslandLevelView;
import com.seldetia.app.nft.widget.MultiImageView;
import com.seldetia.app.ui.view.custom.CommonMenuGroup;
import com.seldetia.app.ui.view.custom.CommonMenuItem;
import com.seldetia.app.ui.view.custom.FancyColorTextView;
import com.seldetia.app.ui.view.custom.FoldTextView;

public final class UserProfileBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to TintConstraintLayout only after all twenty-one searches
     * succeed; getRoot returns it.
     */
    @NonNull
    private final TintConstraintLayout rootView;

    /**
     * Taken from R.id.friendCardView, the first view searched.
     */
    @NonNull
    public final FriendCardSimpleView friendCardView;

    /**
     * Taken from R.id.avatar5 and typed as MultiImageView.
     */
    @NonNull
    public final MultiImageView multiImageView;

    /**
     * Taken from R.id.levelView.
     */
    @NonNull
    public final IslandLevelView islandLevelView;

    /**
     * Taken from R.id.iconImage.
     */
    @NonNull
    public final ImageView iconImage;

    /**
     * Taken from R.id.foldText.
     */
    @NonNull
    public final FoldTextView foldText;

    /**
     * Taken from R.id.titleText11.
     */
    @NonNull
    public final TintTextView titleText;

    /**
     * Taken from R.id.fancyColorText.
     */
    @NonNull
    public final FancyColorTextView fancyColorText;

    /**
     * Taken from R.id.infoLayout5.
     */
    @NonNull
    public final LinearLayout infoLayout;

    /**
     * Taken from R.id.contentLayout7.
     */
    @NonNull
    public final LinearLayout contentLayout;

    /**
     * Taken from R.id.menuFollow, the first of the menu items searched.
     */
    @NonNull
    public final CommonMenuItem menuFollow;

    /**
     * Taken from R.id.menuBlock.
     */
    @NonNull
    public final CommonMenuItem menuBlock;

    /**
     * Taken from R.id.menuReport.
     */
    @NonNull
    public final CommonMenuItem menuReport;

    /**
     * Taken from R.id.menuItemSixth; renaming that ID in the layout would require changing the
     * lookup in bind, not this field.
     */
    @NonNull
    public final CommonMenuItem menuShare;

    /**
     * Taken from R.id.menuSettings.
     */
    @NonNull
    public final CommonMenuItem menuSettings;

    /**
     * Taken from R.id.sectionLayout, searched after menuSettings and before menuAbout.
     */
    @NonNull
    public final LinearLayout sectionLayout;

    /**
     * Taken from R.id.menuAbout.
     */
    @NonNull
    public final CommonMenuItem menuAbout;

    /**
     * Taken from R.id.menuHelp, the second-to-last view searched.
     */
    @NonNull
    public final CommonMenuItem menuHelp;

    /**
     * Taken from R.id.bottomLayout6, the last view searched.
     */
    @NonNull
    public final LinearLayout bottomLayout;

    /**
     * Private, so instances come only from bind after every lookup has returned non-null.
     */
    private UserProfileBinding(
            @NonNull TintConstraintLayout rootView,
            @NonNull FriendCardSimpleView friendCardView,
            @NonNull MultiImageView multiImageView,
            @NonNull IslandLevelView islandLevelView,
            @NonNull ImageView iconImage,
            @NonNull LinearLayout headerLayout,
            @NonNull CommonMenuGroup menuGroup,
            @NonNull LinearLayout detailLayout,
            @NonNull FoldTextView foldText,
            @NonNull TintTextView titleText,
            @NonNull FancyColorTextView fancyColorText,
            @NonNull LinearLayout infoLayout,
            @NonNull LinearLayout contentLayout,
            @NonNull CommonMenuItem menuFollow,
            @NonNull CommonMenuItem menuBlock,
            @NonNull CommonMenuItem menuReport,
            @NonNull CommonMenuItem menuShare,
            @NonNull CommonMenuItem menuSettings,
            @NonNull LinearLayout sectionLayout,
            @NonNull CommonMenuItem menuAbout,
            @NonNull CommonMenuItem menuHelp,
            @NonNull LinearLayout bottomLayout) {
        this.rootView = rootView;
        this.friendCardView = friendCardView;
        this.multiImageView = multiImageView;
        this.islandLevelView = islandLevelView;
        this.iconImage = iconImage;
        this.foldText = foldText;
        this.titleText = titleText;
        this.fancyColorText = fancyColorText;
        this.infoLayout = infoLayout;
        this.contentLayout = contentLayout;
        this.menuFollow = menuFollow;
        this.menuBlock = menuBlock;
        this.menuReport = menuReport;
        this.menuShare = menuShare;
        this.menuSettings = menuSettings;
        this.sectionLayout = sectionLayout;
        this.menuAbout = menuAbout;
        this.menuHelp = menuHelp;
        this.bottomLayout = bottomLayout;
    }

    @Override
    @NonNull
    public TintConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Returns a binding only when all twenty-one views exist; otherwise it throws
     * NullPointerException naming the first missing ID.
     */
    @NonNull
    public static UserProfileBinding bind(@NonNull View rootView) {
        // id holds the ID currently being searched. A null result falls through every enclosing if
        // to the throw with id unchanged. Searches cover descendants at any depth but not the root
        // itself, so a root that is not a ViewGroup fails at friendCardView.
        int id;
        id = R.id.friendCardView;
        FriendCardSimpleView friendCardView = ViewBindings.findChildViewById(rootView, id);
        if (friendCardView != null) {
            id = R.id.avatar5;
            // The lookup result is cast to MultiImageView on assignment. Another view class under
            // avatar5 throws ClassCastException rather than the missing-view exception.
            MultiImageView multiImageView = ViewBindings.findChildViewById(rootView, id);
            if (multiImageView != null) {
                id = R.id.levelView;
                IslandLevelView islandLevelView = ViewBindings.findChildViewById(rootView, id);
                if (islandLevelView != null) {
                    id = R.id.iconImage;
                    ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
                    if (iconImage != null) {
                        // The view under footerLayout3 must be a LinearLayout or a subclass; it is
                        // passed as the headerLayout argument.
                        id = R.id.footerLayout3;
                        LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
                        if (headerLayout != null) {
                            id = R.id.groupFirst3;
                            // groupFirst3 must be a CommonMenuGroup or a subclass; its absence
                            // stops the chain before centerLayout is searched.
                            CommonMenuGroup menuGroup = ViewBindings.findChildViewById(rootView, id);
                            if (menuGroup != null) {
                                id = R.id.centerLayout;
                                LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
                                if (detailLayout != null) {
                                    id = R.id.foldText;
                                    // Assignment to FoldTextView requires that class or a subclass
                                    // under foldText.
                                    FoldTextView foldText = ViewBindings.findChildViewById(rootView, id);
                                    if (foldText != null) {
                                        id = R.id.titleText11;
                                        TintTextView titleText = ViewBindings.findChildViewById(rootView, id);
                                        if (titleText != null) {
                                            id = R.id.fancyColorText;
                                            // Assignment to FancyColorTextView requires that class
                                            // or a subclass under this ID.
                                            FancyColorTextView fancyColorText = ViewBindings.findChildViewById(rootView, id);
                                            if (fancyColorText != null) {
                                                id = R.id.infoLayout5;
                                                LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
                                                if (infoLayout != null) {
                                                    id = R.id.contentLayout7;
                                                    LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                                                    if (contentLayout != null) {
                                                        // The menu items are searched in the order
                                                        // menuFollow, menuBlock, menuReport, menuItemSixth,
                                                        // menuSettings, then sectionLayout, menuAbout,
                                                        // menuHelp. The first one missing is the only one
                                                        // reported.
                                                        id = R.id.menuFollow;
                                                        CommonMenuItem menuFollow = ViewBindings.findChildViewById(rootView, id);
                                                        if (menuFollow != null) {
                                                            id = R.id.menuBlock;
                                                            CommonMenuItem menuBlock = ViewBindings.findChildViewById(rootView, id);
                                                            if (menuBlock != null) {
                                                                id = R.id.menuReport;
                                                                CommonMenuItem menuReport = ViewBindings.findChildViewById(rootView, id);
                                                                if (menuReport != null) {
                                                                    id = R.id.menuItemSixth;
                                                                    // The view under menuItemSixth becomes the menuShare
                                                                    // field.
                                                                    CommonMenuItem menuShare = ViewBindings.findChildViewById(rootView, id);
                                                                    if (menuShare != null) {
                                                                        id = R.id.menuSettings;
                                                                        CommonMenuItem menuSettings = ViewBindings.findChildViewById(rootView, id);
                                                                        if (menuSettings != null) {
                                                                            // sectionLayout is searched between the two groups
                                                                            // of menu items; if it is missing, menuAbout,
                                                                            // menuHelp and bottomLayout6 are never searched.
                                                                            id = R.id.sectionLayout;
                                                                            LinearLayout sectionLayout = ViewBindings.findChildViewById(rootView, id);
                                                                            if (sectionLayout != null) {
                                                                                id = R.id.menuAbout;
                                                                                CommonMenuItem menuAbout = ViewBindings.findChildViewById(rootView, id);
                                                                                if (menuAbout != null) {
                                                                                    id = R.id.menuHelp;
                                                                                    CommonMenuItem menuHelp = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (menuHelp != null) {
                                                                                        // Last of the twenty-one searches. Success here
                                                                                        // means every earlier search succeeded, since each
                                                                                        // is nested in the previous non-null branch.
                                                                                        id = R.id.bottomLayout6;
                                                                                        LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (bottomLayout != null) {
                                                                                            // Arguments follow the constructor's order, which
                                                                                            // matches the search order with the root first.
                                                                                            return new UserProfileBinding(
                                                                                                (TintConstraintLayout) rootView,
                                                                                                friendCardView,
                                                                                                multiImageView,
                                                                                                islandLevelView,
                                                                                                iconImage,
                                                                                                headerLayout,
                                                                                                menuGroup,
                                                                                                detailLayout,
                                                                                                foldText,
                                                                                                titleText,
                                                                                                fancyColorText,
                                                                                                infoLayout,
                                                                                                contentLayout,
                                                                                                menuFollow,
                                                                                                menuBlock,
                                                                                                menuReport,
                                                                                                menuShare,
                                                                                                menuSettings,
                                                                                                sectionLayout,
                                                                                                menuAbout,
                                                                                                menuHelp,
                                                                                                bottomLayout
                                                                                            );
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
        // Reached only from a failed search. For a layout lacking menuReport, the fourteen
        // searches before it succeed, id equals R.id.menuReport, and the message ends with that
        // ID's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Builds the tree and then validates it through bind, so a layout missing a required ID fails
     * here rather than later when a field is used.
     */
    @NonNull
    public static UserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is passed to the inflater as false, so the parent only supplies layout
        // params. The explicit addView below attaches the view, when asked, before bind runs.
        View view = inflater.inflate(R.layout.dialog_is_user_card, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }
}
