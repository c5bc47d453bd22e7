/*
 * Wraps an inflated activity_is_post_search tree: bind finds the included title bar and wraps it
 * in IsPostSearchTitleBarBinding, then finds the list, and builds this binding only if both are
 * present.
 */
package com.seldetia.app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldetia.app.R;

/**
 * View binding of R.layout.activity_is_post_search (island-posts): the included title bar and the
 * result list, looked up by id.
 */
public final class ActivityIsPostSearchBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IsPostSearchTitleBarBinding titleBar;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityIsPostSearchBinding(@NonNull LinearLayout rootView,
      @NonNull IsPostSearchTitleBarBinding titleBar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIsPostSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.titleBar;
      // Found as a plain View because only the include root is needed to build the nested binding.
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Runs before the list lookup, so the nested binding is built even when the list then turns
      // out missing and bind throws.
      IsPostSearchTitleBarBinding titleBarBinding = IsPostSearchTitleBarBinding.bind(titleBar);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast.
      return new ActivityIsPostSearchBinding((LinearLayout) rootView, titleBarBinding, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
