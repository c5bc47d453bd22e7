/*
 * Builds a typed holder for the views of the home_fragment layout, either by inflating that layout
 * or by looking up children of a root that is already inflated. Both inflate overloads end in
 * bind. bind looks up each required id in a fixed order and hands two of the found views to their
 * own binding types. It constructs the holder only when every lookup succeeds. The first id that
 * is not found stops the lookups and is reported by resource name in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.bilibili.magicasakura.widgets.TintView;
import com.seldetia.app.R;
import com.seldetia.app.island.ui.view.PostSortButtonView;
import com.seldetia.app.ui.view.custom.LeftIconTextView;
import com.seldetia.app.ui.view.layout.CustomTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lihang.ShadowLayout;

public final class HomeFragmentBinding implements ViewBinding {
  @NonNull
  private final TintConstraintLayout rootView;

  /**
   * Holds the binding made from the view whose id is toolbar, while the toolbar field holds the
   * AppBarLayout whose id is appbar. When editing the layout, match these fields by id, not by
   * name.
   */
  @NonNull
  public final ToolbarBinding3 appbar;

  @NonNull
  public final SimpleRootBinding emptyView;

  @NonNull
  public final TintImageView filter;

  @NonNull
  public final LeftIconTextView postSort;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final PostSortButtonView sortPopupButton;

  @NonNull
  public final CustomTabLayout tabHome;

  @NonNull
  public final TintTextView titleTv;

  /**
   * Found under the id appbar; see the appbar field for how the two names and ids pair up.
   */
  @NonNull
  public final AppBarLayout toolbar;

  @NonNull
  public final LinearLayout toolsLl2;

  @NonNull
  public final LinearLayout toolsLl3;

  @NonNull
  public final TintImageView toolsLl4;

  @NonNull
  public final LinearLayout toolsLl5;

  @NonNull
  public final CollapsingToolbarLayout toolsTb;

  /**
   * Found under the id vp5 and set from the constructor's vp parameter.
   */
  @NonNull
  public final ViewPager2 vp5;

  /**
   * Private, so every instance comes from bind and has passed all of its lookups. The parameter
   * order follows the lookup order in bind, not the field order, so a swap between two parameters
   * of the same type would compile without error.
   */
  private HomeFragmentBinding(@NonNull TintConstraintLayout rootView,
      @NonNull ToolbarBinding3 appbar, @NonNull SimpleRootBinding emptyView,
      @NonNull TintImageView filter, @NonNull LeftIconTextView postSort,
      @NonNull RecyclerView recyclerView, @NonNull ShadowLayout shadowLayout,
      @NonNull PostSortButtonView sortPopupButton, @NonNull CustomTabLayout tabHome,
      @NonNull TintTextView title, @NonNull TintTextView titleTv, @NonNull AppBarLayout toolbar,
      @NonNull TintLinearLayout toolsLl, @NonNull LinearLayout toolsLl2,
      @NonNull LinearLayout toolsLl3, @NonNull TintImageView toolsLl4,
      @NonNull LinearLayout toolsLl5, @NonNull CollapsingToolbarLayout toolsTb,
      @NonNull TintView v, @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.emptyView = emptyView;
    this.filter = filter;
    this.postSort = postSort;
    this.recyclerView = recyclerView;
    this.shadowLayout = shadowLayout;
    this.sortPopupButton = sortPopupButton;
    this.tabHome = tabHome;
    this.titleTv = titleTv;
    this.toolbar = toolbar;
    this.toolsLl2 = toolsLl2;
    this.toolsLl3 = toolsLl3;
    this.toolsLl4 = toolsLl4;
    this.toolsLl5 = toolsLl5;
    this.toolsTb = toolsTb;
    this.vp5 = vp;
  }

  @Override
  @NonNull
  public TintConstraintLayout getRoot() {
    // Returns the view that was passed to bind, which bind has already cast to
    // TintConstraintLayout.
    return rootView;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no parent to build layout params from, so the root's
    // layout attributes in the XML get no layout params built for them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent without adding it. The returned view is then always the layout's own root, which
    // bind needs. With attachToRoot true, the returned view would be parent instead.
    View root = inflater.inflate(R.layout.home_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported below by its id.
    int id;
    // Each step assigns id before searching, so after a break, id still holds the id that was not
    // found. For example, if tools_ll3 is absent, tools_ll and tools_ll2 pass and the message
    // names tools_ll3, even when later ids are also absent.
    missingId: {
      id = R.id.toolbar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      // The toolbar view is handed to ToolbarBinding3.bind before the remaining ids are checked.
      // Its binding is therefore made even when a later id of this layout turns out to be missing
      // and bind throws.
      ToolbarBinding3 binding6 = ToolbarBinding3.bind(appbar);

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      SimpleRootBinding binding7 = SimpleRootBinding.bind(emptyView);

      id = R.id.filter;
      // The typed lookup's result is cast to the declared type on assignment. A view of another
      // class under this id fails with ClassCastException rather than with the missing-view
      // message.
      TintImageView filter = ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.post_sort;
      LeftIconTextView postSort = ViewBindings.findChildViewById(rootView, id);
      if (postSort == null) {
        break missingId;
      }

      id = R.id.recyclerView7;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shadow_layout;
      ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayout == null) {
        break missingId;
      }

      id = R.id.sort_popup_button;
      PostSortButtonView sortPopupButton = ViewBindings.findChildViewById(rootView, id);
      if (sortPopupButton == null) {
        break missingId;
      }

      id = R.id.tab_home;
      CustomTabLayout tabHome = ViewBindings.findChildViewById(rootView, id);
      if (tabHome == null) {
        break missingId;
      }

      // The view under id secondLabel3 goes into a local named title, and it must be present for
      // bind to succeed.
      id = R.id.secondLabel3;
      TintTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TintTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The ids tools_ll and, below, v are required in the same way as every other id here.
      id = R.id.tools_ll;
      TintLinearLayout toolsLl = ViewBindings.findChildViewById(rootView, id);
      if (toolsLl == null) {
        break missingId;
      }

      id = R.id.tools_ll2;
      LinearLayout toolsLl2 = ViewBindings.findChildViewById(rootView, id);
      if (toolsLl2 == null) {
        break missingId;
      }

      id = R.id.tools_ll3;
      LinearLayout toolsLl3 = ViewBindings.findChildViewById(rootView, id);
      if (toolsLl3 == null) {
        break missingId;
      }

      id = R.id.tools_ll4;
      TintImageView toolsLl4 = ViewBindings.findChildViewById(rootView, id);
      if (toolsLl4 == null) {
        break missingId;
      }

      id = R.id.tools_ll5;
      LinearLayout toolsLl5 = ViewBindings.findChildViewById(rootView, id);
      if (toolsLl5 == null) {
        break missingId;
      }

      id = R.id.tools_tb;
      CollapsingToolbarLayout toolsTb = ViewBindings.findChildViewById(rootView, id);
      if (toolsTb == null) {
        break missingId;
      }

      id = R.id.v;
      TintView v = ViewBindings.findChildViewById(rootView, id);
      if (v == null) {
        break missingId;
      }

      id = R.id.vp5;
      ViewPager2 vp5 = ViewBindings.findChildViewById(rootView, id);
      if (vp5 == null) {
        break missingId;
      }

      // The root is cast to TintConstraintLayout only after all twenty lookups succeed. A root of
      // another type passes every lookup and then fails here with ClassCastException.
      return new HomeFragmentBinding((TintConstraintLayout) rootView, binding6, binding7, filter,
          postSort, recyclerView, shadowLayout, sortPopupButton, tabHome, title, titleTv, toolbar,
          toolsLl, toolsLl2, toolsLl3, toolsLl4, toolsLl5, toolsTb, v, vp5);
    }
    // Control reaches this line only through a break. getResourceName turns the numeric id into
    // its full name, of the form package:id/name, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
