/*
 * Binds the views of an already inflated home layout with tabs, a collapsing app bar and a
 * ViewPager2 into one object, so callers reach them through public fields instead of repeated
 * lookups. The caller inflates the layout and passes its root to bind. bind looks up each required
 * child by resource id in a fixed order and builds the binding only when every lookup succeeds.
 * The nested toolbar include is bound separately through ToolbarBinding, and getRoot returns the
 * same root view that was passed to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.bilibili.magicasakura.widgets.TintImageView;
import com.seldetia.app.R;
import com.seldetia.app.ui.view.custom.GradientTextView2;
import com.seldetia.app.ui.view.layout.GradientTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * The constructor is private, so instances come only from bind, and every field is non-null once
 * an instance exists.
 */
public final class HomeTabsBinding implements ViewBinding {
    @NonNull
    public final FrameLayout actionButtonLayout;

    @NonNull
    public final LinearLayout containerLayout;

    /**
     * Tab strip bound from the id headerLayout6; the field name and the layout id differ.
     */
    @NonNull
    public final GradientTabLayout headerLayout;

    @NonNull
    public final GradientTextView2 rightView;

    /**
     * Bound from the id titleView2, not from an id named titleView.
     */
    @NonNull
    public final GradientTextView2 titleView;

    /**
     * The AppBarLayout found under the id appBarLayout.
     */
    @NonNull
    public final AppBarLayout toolbarLayout;

    /**
     * Bound from the id pager2.
     */
    @NonNull
    public final ViewPager2 viewPager;

    private HomeTabsBinding(@NonNull TintConstraintLayout rootView,
            @NonNull FrameLayout actionButtonLayout, @NonNull TextView bannerView,
            @NonNull TintImageView closeButton, @NonNull LinearLayout containerLayout,
            @NonNull RelativeLayout contentView, @NonNull GradientTabLayout headerLayout,
            @NonNull ToolbarBinding toolbarBinding, @NonNull GradientTextView2 rightView,
            @NonNull GradientTextView2 titleView, @NonNull AppBarLayout toolbarLayout,
            @NonNull LinearLayout toolbarView, @NonNull CollapsingToolbarLayout topLayout,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.actionButtonLayout = actionButtonLayout;
        this.containerLayout = containerLayout;
        this.headerLayout = headerLayout;
        this.rightView = rightView;
        this.titleView = titleView;
        this.toolbarLayout = toolbarLayout;
        this.viewPager = viewPager;
    }

    /**
     * Returns the view given to bind, already cast to TintConstraintLayout there.
     */
    @Override
    @NonNull
    public TintConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    private final TintConstraintLayout rootView;

    /**
     * Each lookup uses ViewBindings.findChildViewById, which searches below rootView and yields
     * null when the id is absent. The nested ifs stop at the first null, so views after it are
     * never searched.
     */
    @NonNull
    public static HomeTabsBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up at that moment, so a failed lookup leaves the
        // chain with that id. For example, if closeButton2 is absent, id is R.id.closeButton2 and
        // the exception names that view.
        int id = R.id.actionButtonLayout;
        FrameLayout actionButtonLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.actionButtonLayout);
        if (actionButtonLayout != null) {
            id = R.id.bannerView2;
            TextView bannerView = (TextView) ViewBindings.findChildViewById(rootView, R.id.bannerView2);
            if (bannerView != null) {
                id = R.id.closeButton2;
                TintImageView closeButton = (TintImageView) ViewBindings.findChildViewById(rootView, R.id.closeButton2);
                if (closeButton != null) {
                    id = R.id.containerLayout;
                    LinearLayout containerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.containerLayout);
                    if (containerLayout != null) {
                        id = R.id.contentView2;
                        RelativeLayout contentView = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.contentView2);
                        if (contentView != null) {
                            id = R.id.headerLayout6;
                            GradientTabLayout headerLayout = (GradientTabLayout) ViewBindings.findChildViewById(rootView,
                                    R.id.headerLayout6);
                            if (headerLayout != null) {
                                id = R.id.includedShare;
                                // The include's root is found first and then handed to
                                // ToolbarBinding.bind, which binds the views inside it before
                                // rightView is looked up.
                                View toolbarRoot = ViewBindings.findChildViewById(rootView, R.id.includedShare);
                                if (toolbarRoot != null) {
                                    ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarRoot);
                                    id = R.id.rightView;
                                    GradientTextView2 rightView = (GradientTextView2) ViewBindings.findChildViewById(rootView,
                                            R.id.rightView);
                                    if (rightView != null) {
                                        id = R.id.titleView2;
                                        GradientTextView2 titleView = (GradientTextView2) ViewBindings.findChildViewById(
                                                rootView, R.id.titleView2);
                                        if (titleView != null) {
                                            id = R.id.appBarLayout;
                                            AppBarLayout toolbarLayout = (AppBarLayout) ViewBindings.findChildViewById(
                                                    rootView, R.id.appBarLayout);
                                            if (toolbarLayout != null) {
                                                id = R.id.bottomLayout5;
                                                LinearLayout toolbarView = (LinearLayout) ViewBindings.findChildViewById(
                                                        rootView, R.id.bottomLayout5);
                                                if (toolbarView != null) {
                                                    id = R.id.collapsingToolbar;
                                                    CollapsingToolbarLayout topLayout = (CollapsingToolbarLayout) ViewBindings
                                                            .findChildViewById(rootView, R.id.collapsingToolbar);
                                                    if (topLayout != null) {
                                                        id = R.id.pager2;
                                                        ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(
                                                                rootView, R.id.pager2);
                                                        if (viewPager != null) {
                                                            // The cast requires the layout root to be a
                                                            // TintConstraintLayout; any other root type throws
                                                            // ClassCastException here even when all children
                                                            // were found.
                                                            return new HomeTabsBinding((TintConstraintLayout) rootView,
                                                                    actionButtonLayout, bannerView, closeButton,
                                                                    containerLayout, contentView, headerLayout,
                                                                    toolbarBinding, rightView, titleView, toolbarLayout,
                                                                    toolbarView, topLayout, viewPager);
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
        // Reached only after some lookup returned null. getResourceName turns the integer id into
        // its full resource name for the message, and throwing instead of returning means a caller
        // never holds a partial binding.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
