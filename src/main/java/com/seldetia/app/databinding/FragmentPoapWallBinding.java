/*
 * Binds a FrameLayout-rooted layout holding a MySmartRefreshLayout, a RecyclerView and a
 * LinearLayout named llEmpty, all required; inflate creates the tree and bind looks the three up
 * by id, building the binding only when each exists.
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
import androidx.recyclerview.widget.RecyclerView;
import com.seldetia.app.ui.view.custom.MySmartRefreshLayout;

/**
 * View binding of R.layout.fragment_poap_wall (nft): the views its code uses, looked up by id.
 */
public final class FragmentPoapWallBinding implements ViewBinding {

  /**
   * The root here is a FrameLayout, so getRoot returns that type and bind casts to it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MySmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout llEmpty;

  private FragmentPoapWallBinding(@NonNull FrameLayout rootView, @NonNull MySmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView, @NonNull LinearLayout llEmpty) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.llEmpty = llEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPoapWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPoapWallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root; parent only lends layout
    // params, and attaching happens below on request with a non-null parent.
    View root = inflater.inflate(R.layout.fragment_poap_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPoapWallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run refreshLayout, recyclerView, llEmpty; the first null stops the chain and id
      // keeps that view's id.
      id = R.id.refreshLayout;
      MySmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.llEmpty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here.
      return new FragmentPoapWallBinding((FrameLayout) rootView, refreshLayout, recyclerView, llEmpty);
    }
    // Example: if only llEmpty is absent, id is R.id.llEmpty and the message ends in id/llEmpty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
