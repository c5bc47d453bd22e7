/*
 * Holds the three views of the search title bar and builds that holder from an already-inflated
 * root. bind looks up toolbarLayout, ivBack and searchView in that order and stops at the first
 * one it cannot find, throwing with that view's resource name. Only when all three exist does it
 * cast the root to FrameLayout and construct the binding. getRoot hands back that same root
 * object.
 */
package com.seldetia.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldetia.app.R;
import com.seldetia.app.ac.ui.view.hb.HbTextSearchView;

/**
 * View binding of R.layout.is_post_search_title_bar, the title bar that activity_is_post_search
 * includes: the views its code uses, looked up by id.
 */
public final class IsPostSearchTitleBarBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout toolbarLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final HbTextSearchView searchView;

  private IsPostSearchTitleBarBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout toolbarLayout,
      @NonNull ImageView ivBack, @NonNull HbTextSearchView searchView) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.ivBack = ivBack;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IsPostSearchTitleBarBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to the shared throw below with id still
    // holding the id that was not found; a missing ivBack, for example, leaves id equal to
    // R.id.ivBack.
    missingId: {
      id = R.id.toolbarLayout;
      LinearLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.searchView;
      HbTextSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The root must be a FrameLayout: any other root type fails here with a ClassCastException,
      // not with the NullPointerException below.
      return new IsPostSearchTitleBarBinding((FrameLayout) rootView, toolbarLayout, ivBack, searchView);
    }
    // getResourceName turns the int id into its readable package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
