/*
 * Binds a LinearLayout-rooted layout to a title TintTextView and two RecyclerViews, topList and
 * bottomList; each inflate path ends in bind, which looks up all three by id and builds the
 * binding only when every one is found.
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

/**
 * View binding of R.layout.fragment_fc_edit_photo_wall (frd): the views its code uses, looked up by id.
 */
public final class FragmentFcEditPhotoWallBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TintTextView titleText;

  @NonNull
  public final RecyclerView topList;

  @NonNull
  public final RecyclerView bottomList;

  private FragmentFcEditPhotoWallBinding(@NonNull LinearLayout rootView, @NonNull TintTextView titleText, @NonNull RecyclerView topList, @NonNull RecyclerView bottomList) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.topList = topList;
    this.bottomList = bottomList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFcEditPhotoWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFcEditPhotoWallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the returned view is this layout's root, not parent; attachToParent
    // true then adds it and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_fc_edit_photo_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFcEditPhotoWallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go title, topList, bottomList; id always holds the one just tried, so the failure
      // message names the first missing view.
      id = R.id.titleText;
      TintTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.topList;
      RecyclerView topList = ViewBindings.findChildViewById(rootView, id);
      if (topList == null) {
        break missingId;
      }

      id = R.id.bottomList;
      RecyclerView bottomList = ViewBindings.findChildViewById(rootView, id);
      if (bottomList == null) {
        break missingId;
      }

      // All three views were found; the root is cast to LinearLayout, which throws
      // ClassCastException for any other root type.
      return new FragmentFcEditPhotoWallBinding((LinearLayout) rootView, titleText, topList, bottomList);
    }
    // Example: with title and topList present but bottomList absent, id is R.id.bottomList and the
    // message ends in id/bottomList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
