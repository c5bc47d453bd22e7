/*
 * Wraps an inflated screen whose root is a CoordinatorLayout, and gives callers its app bar,
 * background frame, tab strip, two number labels and pager as final fields, so they need no
 * repeated id lookups. Callers either use inflate, which builds the tree and hands its root to
 * bind, or call bind on a tree they already have. bind resolves the seven ids in a fixed order and
 * either constructs the binding or throws. The fields are final, and getRoot returns the same root
 * view that was passed to bind.
 */
package com.seldetia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldetia.app.R;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.seldetia.app.ui.view.custom.GradientTextView2;
import com.google.android.material.appbar.AppBarLayout;
import com.seldetia.app.ui.view.layout.GradientTabLayout;

/**
 * View binding of R.layout.activity_poap_wall (nft): the views its code uses, looked up by id.
 */
public final class ActivityPoapWallBinding implements ViewBinding {

  /**
   * The view that bind received, kept as the CoordinatorLayout it was cast to; getRoot hands it
   * back so callers can attach the whole tree.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout flIvBg;

  @NonNull
  public final LinearLayout llCast;

  @NonNull
  public final GradientTabLayout tabLayout;

  @NonNull
  public final GradientTextView2 tvTotalNumber;

  @NonNull
  public final GradientTextView2 tvMineNumber;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The constructor is private, so bind is the only way to build an instance, and bind calls it
   * only after every view has been found.
   */
  private ActivityPoapWallBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout flIvBg, @NonNull LinearLayout llCast, @NonNull GradientTabLayout tabLayout, @NonNull GradientTextView2 tvTotalNumber, @NonNull GradientTextView2 tvMineNumber, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.flIvBg = flIvBg;
    this.llCast = llCast;
    this.tabLayout = tabLayout;
    this.tvTotalNumber = tvTotalNumber;
    this.tvMineNumber = tvMineNumber;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPoapWallBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout_ attributes on the root element have no container to be
    // resolved against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPoapWallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // This call always passes false to the inflater and attaches the view below instead; passing
    // parent still lets the inflater build layout params for the root from the parent's type.
    View root = inflater.inflate(R.layout.activity_poap_wall, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPoapWallBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id to id before searching, so when a view is missing the break leaves
    // id holding exactly that id. For example, if appBarLayout and flIvBg are found but llCast is
    // not, id is R.id.llCast and the later lookups are skipped.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.flIvBg;
      FrameLayout flIvBg = ViewBindings.findChildViewById(rootView, id);
      if (flIvBg == null) {
        break missingId;
      }

      id = R.id.llCast;
      LinearLayout llCast = ViewBindings.findChildViewById(rootView, id);
      if (llCast == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      GradientTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvTotalNumber;
      GradientTextView2 tvTotalNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalNumber == null) {
        break missingId;
      }

      id = R.id.tvMineNumber;
      GradientTextView2 tvMineNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMineNumber == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // This line is reached only when all seven lookups succeeded; the cast throws
      // ClassCastException if rootView is not a CoordinatorLayout.
      return new ActivityPoapWallBinding((CoordinatorLayout) rootView, appBarLayout, flIvBg, llCast, tabLayout, tvTotalNumber, tvMineNumber, viewPager);
    }
    // Turns the failing numeric id into its resource name, so the message says which view is
    // missing rather than giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
