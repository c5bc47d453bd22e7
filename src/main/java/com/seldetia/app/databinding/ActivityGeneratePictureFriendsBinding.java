/*
 * Inflates or wraps the activity_generate_picture_friends tree: inflate creates the view tree and
 * passes the root to bind, which finds six views and one included panel by id, wraps the panel in
 * its own LinearPanelBinding, and builds this binding only when every lookup succeeds. Callers
 * then reach the panel's views through llShare rather than through this class.
 */
package com.seldetia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.LinearPanelBinding;
import com.google.android.material.tabs.TabLayout;
import com.seldetia.app.R;
import com.seldetia.app.island.ui.view.GenerateFriendsSharePosterView;

/**
 * View binding of R.layout.activity_generate_picture_friends (frd): the poster, its preview, the
 * poster tabs, the QR toggle and the included share bar.
 */
public final class ActivityGeneratePictureFriendsBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final GenerateFriendsSharePosterView posterView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TabLayout tabPoster;

  @NonNull
  public final LinearLayout llCheckShowQrcode;

  @NonNull
  public final ImageView icon;

  /**
   * Holds a nested binding, not a View; the included panel's root is the view with id llShare.
   */
  @NonNull
  public final LinearPanelBinding llShare;

  private ActivityGeneratePictureFriendsBinding(@NonNull LinearLayout rootView, @NonNull NestedScrollView scrollView,
      @NonNull GenerateFriendsSharePosterView posterView, @NonNull ImageView ivImg, @NonNull TabLayout tabPoster,
      @NonNull LinearLayout llCheckShowQrcode, @NonNull ImageView icon, @NonNull LinearPanelBinding llShare) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.posterView = posterView;
    this.ivImg = ivImg;
    this.tabPoster = tabPoster;
    this.llCheckShowQrcode = llCheckShowQrcode;
    this.icon = icon;
    this.llShare = llShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate here takes a parent; passing null with attachToParent false gives an
   * unattached root, and attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ActivityGeneratePictureFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, then adds the root by hand, so bind receives the inflated
    // layout's own root rather than parent.
    View root = inflater.inflate(R.layout.activity_generate_picture_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGeneratePictureFriendsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.posterView;
      // The custom poster class must match the view under this id, since the generic lookup's
      // result is cast to it on assignment.
      GenerateFriendsSharePosterView posterView = ViewBindings.findChildViewById(rootView, id);
      if (posterView == null) {
        break missingId;
      }

      id = R.id.ivImg;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tabPoster;
      TabLayout tabPoster = ViewBindings.findChildViewById(rootView, id);
      if (tabPoster == null) {
        break missingId;
      }

      id = R.id.llCheckShowQrcode;
      LinearLayout llCheckShowQrcode = ViewBindings.findChildViewById(rootView, id);
      if (llCheckShowQrcode == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.llShare;
      // Looked up as a plain View and handed to LinearPanelBinding.bind on the next line, which
      // receives only this subtree.
      View llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }
      LinearPanelBinding bindingLlShare = LinearPanelBinding.bind(llShare);

      // Reached only when all seven lookups succeed; the cast needs the layout's top element to be
      // a LinearLayout.
      return new ActivityGeneratePictureFriendsBinding((LinearLayout) rootView, scrollView, posterView, ivImg,
          tabPoster, llCheckShowQrcode, icon, bindingLlShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
