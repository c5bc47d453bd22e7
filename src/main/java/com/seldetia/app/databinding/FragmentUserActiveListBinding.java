/*
 * Wraps an already inflated LinearLayout root and exposes its required RecyclerView; it offers
 * only bind, so the caller inflates the layout itself.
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
 * View binding of R.layout.fragment_user_active_list (island-posts): the activity list, looked up
 * by id.
 */
public final class FragmentUserActiveListBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listView;

  private FragmentUserActiveListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView listView) {
    this.rootView = rootView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserActiveListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set first so the failure path after the block can name listView.
      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The cast requires the passed root to be a LinearLayout, or ClassCastException is thrown.
      return new FragmentUserActiveListBinding((LinearLayout) rootView, listView);
    }
    // Reached only by break; the message ends in id/listView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
