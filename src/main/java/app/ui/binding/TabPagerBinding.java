/*
 * Binds a detail screen rooted at a LinearLayout that combines a collapsing app bar, text and
 * image views, a number input, a tab strip and a ViewPager2. bind requires seventeen descendants,
 * searched in a fixed nested order that stops at the first absent one. It stores the texts,
 * images, layouts, tab strip, toolbar and pager as public fields. inflate builds the tree
 * detached, attaches it only on request and then runs the same bind. A returned binding therefore
 * has every field non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.seldetia.app.R;
import com.seldetia.app.ui.view.custom.NumberInput;
import com.flyco.tablayout.CommonTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class TabPagerBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to LinearLayout only after all seventeen searches succeed.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Taken from R.id.titleText4, the second view searched.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView tipText;

    @NonNull
    public final TextView actionText;

    @NonNull
    public final LinearLayout headerLayout;

    /**
     * Taken from R.id.avatarImage8; avatarImage below comes from avatarImage11, so these two IDs
     * decide which image each field refers to.
     */
    @NonNull
    public final ImageView coverImage;

    /**
     * Taken from R.id.avatarImage11.
     */
    @NonNull
    public final ImageView avatarImage;

    /**
     * Taken from R.id.inputDanmuRate and typed as the custom NumberInput.
     */
    @NonNull
    public final NumberInput numberInput;

    /**
     * Taken from R.id.tabLayout3.
     */
    @NonNull
    public final CommonTabLayout tabLayout;

    /**
     * Taken from R.id.contentFrame and typed LinearLayout, so that view must be a LinearLayout or
     * a subclass.
     */
    @NonNull
    public final LinearLayout contentLayout;

    /**
     * Taken from R.id.footerLayout5.
     */
    @NonNull
    public final LinearLayout footerLayout;

    /**
     * Taken from R.id.bottomLayout5.
     */
    @NonNull
    public final LinearLayout bottomLayout;

    /**
     * Taken from R.id.collapsingToolbar, searched second to last.
     */
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    /**
     * Taken from R.id.pager3, the last view searched.
     */
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Private, so instances come only from bind, after all lookups succeed.
     */
    private TabPagerBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView captionText,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView hintText,
            @NonNull TextView tipText,
            @NonNull TextView actionText,
            @NonNull LinearLayout headerLayout,
            @NonNull ImageView coverImage,
            @NonNull ImageView avatarImage,
            @NonNull NumberInput numberInput,
            @NonNull CommonTabLayout tabLayout,
            @NonNull AppBarLayout appBarLayout,
            @NonNull LinearLayout contentLayout,
            @NonNull LinearLayout footerLayout,
            @NonNull LinearLayout bottomLayout,
            @NonNull CollapsingToolbarLayout collapsingToolbar,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.tipText = tipText;
        this.actionText = actionText;
        this.headerLayout = headerLayout;
        this.coverImage = coverImage;
        this.avatarImage = avatarImage;
        this.numberInput = numberInput;
        this.tabLayout = tabLayout;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.bottomLayout = bottomLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Returns a binding only when every required view exists; otherwise it throws
     * NullPointerException naming the first missing ID.
     */
    @NonNull
    public static TabPagerBinding bind(@NonNull View rootView) {
        // id holds the ID currently being searched. When any search returns null, control falls
        // through every enclosing if to the throw with id still on that view. Searches cover
        // descendants only, so a root that is not a ViewGroup fails at captionText.
        int id;
        id = R.id.captionText;
        TextView captionText = ViewBindings.findChildViewById(rootView, id);
        if (captionText != null) {
            id = R.id.titleText4;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = R.id.subtitleText;
                TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                if (subtitleText != null) {
                    id = R.id.durationHintView;
                    TextView hintText = ViewBindings.findChildViewById(rootView, id);
                    if (hintText != null) {
                        id = R.id.tipText;
                        TextView tipText = ViewBindings.findChildViewById(rootView, id);
                        if (tipText != null) {
                            // tipText and actionText are searched as plain TextViews; any TextView
                            // subclass under these IDs also assigns.
                            id = R.id.actionText;
                            TextView actionText = ViewBindings.findChildViewById(rootView, id);
                            if (actionText != null) {
                                // headerLayout3 must be a LinearLayout or a subclass for the
                                // assignment to succeed.
                                id = R.id.headerLayout3;
                                LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
                                if (headerLayout != null) {
                                    // The two image searches run avatarImage8 then avatarImage11.
                                    // If only the first is absent, the message names avatarImage8
                                    // and the second is never searched.
                                    id = R.id.avatarImage8;
                                    ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
                                    if (coverImage != null) {
                                        id = R.id.avatarImage11;
                                        ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
                                        if (avatarImage != null) {
                                            // The lookup result is cast to NumberInput on
                                            // assignment. A different view class under this ID
                                            // throws ClassCastException instead of the
                                            // missing-view exception.
                                            id = R.id.inputDanmuRate;
                                            NumberInput numberInput = ViewBindings.findChildViewById(rootView, id);
                                            if (numberInput != null) {
                                                id = R.id.tabLayout3;
                                                CommonTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
                                                if (tabLayout != null) {
                                                    // The AppBarLayout must exist for bind to succeed.
                                                    // Its absence stops the search before contentFrame,
                                                    // footerLayout5, bottomLayout5, collapsingToolbar
                                                    // and pager3 are looked up.
                                                    id = R.id.appBarLayout;
                                                    AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
                                                    if (appBarLayout != null) {
                                                        id = R.id.contentFrame;
                                                        LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                                                        if (contentLayout != null) {
                                                            id = R.id.footerLayout5;
                                                            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
                                                            if (footerLayout != null) {
                                                                id = R.id.bottomLayout5;
                                                                LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
                                                                if (bottomLayout != null) {
                                                                    id = R.id.collapsingToolbar;
                                                                    // Found by searching descendants at any depth, so
                                                                    // the toolbar may sit inside the app bar or
                                                                    // elsewhere under the root.
                                                                    CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
                                                                    if (collapsingToolbar != null) {
                                                                        // Last of the seventeen searches. Success here means
                                                                        // every earlier search succeeded too, since each one
                                                                        // is nested in the previous non-null branch.
                                                                        id = R.id.pager3;
                                                                        ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
                                                                        if (viewPager != null) {
                                                                            // Arguments follow the constructor's order, which
                                                                            // matches the search order with the root first.
                                                                            return new TabPagerBinding(
                                                                                (LinearLayout) rootView,
                                                                                captionText,
                                                                                titleText,
                                                                                subtitleText,
                                                                                hintText,
                                                                                tipText,
                                                                                actionText,
                                                                                headerLayout,
                                                                                coverImage,
                                                                                avatarImage,
                                                                                numberInput,
                                                                                tabLayout,
                                                                                appBarLayout,
                                                                                contentLayout,
                                                                                footerLayout,
                                                                                bottomLayout,
                                                                                collapsingToolbar,
                                                                                viewPager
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
        // Reached only from a failed search. For a layout lacking tabLayout3, the ten earlier
        // searches succeed, id equals R.id.tabLayout3, and the message ends with that ID's
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TabPagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the root gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is passed to the inflater as false, so the parent only supplies layout
        // params. The explicit addView below attaches the view, when asked, before bind checks the
        // tree.
        View view = inflater.inflate(R.layout.ac_activity_hb_item_detail, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }
}
