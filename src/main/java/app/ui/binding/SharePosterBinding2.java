/*
 * Wraps an already inflated poster-sharing screen with a back button, an avatar, a scroll view,
 * tabs, a poster view and two included sub-layouts. bind runs nine lookups in a fixed order and
 * throws a NullPointerException naming the first missing id. Each of the two included sub-layouts
 * is fetched as a plain View and wrapped at once in its own binding, LinearPanelBinding or
 * ToolbarBinding. The llTitle field therefore holds a nested binding rather than a view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintRelativeLayout;
import com.seldetia.app.R;
import com.seldetia.app.island.ui.view.GenerateFriendsSharePosterView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

public final class SharePosterBinding2 implements ViewBinding {
  @NonNull
  private final TintRelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ShapeableImageView ivHead;

  @NonNull
  public final LinearLayout llCon;

  /**
   * This is the binding made from the view found under includedInfo, not a view itself.
   */
  @NonNull
  public final LinearPanelBinding llTitle;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final GenerateFriendsSharePosterView vFriendsSharePoster;

  /**
   * The argument order must match the call in bind. ivBack and the other view arguments have
   * distinct types, but the two nested bindings are told apart only by their types and positions.
   */
  private SharePosterBinding2(@NonNull TintRelativeLayout rootView, @NonNull FrameLayout flRoot,
      @NonNull ImageView ivBack, @NonNull ShapeableImageView ivHead, @NonNull LinearLayout llCon,
      @NonNull LinearPanelBinding llTitle, @NonNull NestedScrollView scrollView,
      @NonNull TabLayout tabLayout, @NonNull ToolbarBinding titleLayout,
      @NonNull GenerateFriendsSharePosterView vFriendsSharePoster) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivHead = ivHead;
    this.llCon = llCon;
    this.llTitle = llTitle;
    this.scrollView = scrollView;
    this.tabLayout = tabLayout;
    this.vFriendsSharePoster = vFriendsSharePoster;
  }

  @Override
  @NonNull
  public TintRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharePosterBinding2 bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a break reports the first missing view out of the nine.
    missingId: {
      id = R.id.container3;
      FrameLayout flRoot = ViewBindings.findChildViewById(rootView, id);
      if (flRoot == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.avatar9;
      ShapeableImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.llCon;
      LinearLayout llCon = ViewBindings.findChildViewById(rootView, id);
      if (llCon == null) {
        break missingId;
      }

      id = R.id.includedInfo;
      // The include is fetched as a plain View because its concrete type is left to
      // LinearPanelBinding.bind.
      View llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }
      // The nested binding is built right after the presence check, before the scroll view is
      // looked up.
      LinearPanelBinding binding_llTitle = LinearPanelBinding.bind(llTitle);

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tabLayout2;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.includedShare;
      // The view under includedShare is wrapped by ToolbarBinding. The constructor receives it
      // under the name titleLayout.
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_titleLayout = ToolbarBinding.bind(titleLayout);

      id = R.id.poster;
      GenerateFriendsSharePosterView vFriendsSharePoster = ViewBindings.findChildViewById(rootView, id);
      if (vFriendsSharePoster == null) {
        break missingId;
      }

      // The root cast runs last. It throws ClassCastException if the root is not a
      // TintRelativeLayout.
      return new SharePosterBinding2((TintRelativeLayout) rootView, flRoot, ivBack, ivHead, llCon,
          binding_llTitle, scrollView, tabLayout, binding_titleLayout, vFriendsSharePoster);
    }
    // id still holds the failed lookup, whether it was a plain view or an include root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
