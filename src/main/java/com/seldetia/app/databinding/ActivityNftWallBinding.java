/*
 * Inflates or wraps the activity_nft_wall tree: inflate produces the root and bind looks up the
 * media view, two text views, the refresh layout and the feed list by id, building the binding
 * only when all five are found.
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

import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.nft.widget.MultiImageView;
import com.seldetia.app.ui.view.custom.MySmartRefreshLayout;

/**
 * View binding of R.layout.activity_nft_wall (nft): the views its code uses, looked up by id.
 */
public final class ActivityNftWallBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MultiImageView mediaView;

  @NonNull
  public final TintTextView titleText;

  @NonNull
  public final TintTextView subtitleText;

  /**
   * Custom refresh container class; bind needs the view under this id to be a MySmartRefreshLayout
   * or subclass.
   */
  @NonNull
  public final MySmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView feedList;

  private ActivityNftWallBinding(@NonNull LinearLayout rootView, @NonNull MultiImageView mediaView, @NonNull TintTextView titleText, @NonNull TintTextView subtitleText, @NonNull MySmartRefreshLayout refreshLayout, @NonNull RecyclerView feedList) {
    this.rootView = rootView;
    this.mediaView = mediaView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.refreshLayout = refreshLayout;
    this.feedList = feedList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNftWallBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so no LayoutParams come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNftWallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false here so inflate returns the layout root itself, which bind needs to cast to
    // LinearLayout.
    View root = inflater.inflate(R.layout.activity_nft_wall, parent, false);
    // A true flag needs a non-null parent; the root is added before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNftWallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mediaView;
      MultiImageView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TintTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TintTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // Each lookup searches the whole subtree under the root, so the feed list is found whether
      // or not it sits inside this refresh layout.
      MySmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.feedList;
      RecyclerView feedList = ViewBindings.findChildViewById(rootView, id);
      if (feedList == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root cast assumes a LinearLayout top
      // element.
      return new ActivityNftWallBinding((LinearLayout) rootView, mediaView, titleText, subtitleText, refreshLayout, feedList);
    }
    // Uses the id left by the failed step, e.g. com.seldetia.app:id/feedList if only the list is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
