/*
 * Wraps a LinearLayout-rooted layout holding a required TintTextView title and a required
 * PlaceSelectView; inflate builds the view tree and hands its root to bind, which finds each child
 * by id.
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
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.island.friends.detail.ui.view.PlaceSelectView;

/**
 * View binding of R.layout.fragment_fc_edit_live_place (frd): the views its code uses, looked up by id.
 */
public final class FragmentFcEditLivePlaceBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TintTextView titleText;

  @NonNull
  public final PlaceSelectView placeSelectView;

  private FragmentFcEditLivePlaceBinding(@NonNull LinearLayout rootView, @NonNull TintTextView titleText, @NonNull PlaceSelectView placeSelectView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.placeSelectView = placeSelectView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFcEditLivePlaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFcEditLivePlaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false returns the layout's root view with layout params
    // from parent, without adding it.
    View root = inflater.inflate(R.layout.fragment_fc_edit_live_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFcEditLivePlaceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in order, title first; the first one that returns null stops the search, so
      // later views are never checked.
      id = R.id.titleText;
      TintTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.placeSelectView;
      PlaceSelectView placeSelectView = ViewBindings.findChildViewById(rootView, id);
      if (placeSelectView == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a layout with a different root type fails here with
      // ClassCastException.
      return new FragmentFcEditLivePlaceBinding((LinearLayout) rootView, titleText, placeSelectView);
    }
    // Here id still holds the id of the failed lookup, for example R.id.placeSelectView if only
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
