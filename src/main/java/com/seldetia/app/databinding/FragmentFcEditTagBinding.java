/*
 * Binds a LinearLayout-rooted layout holding a TextView title, a TabLayout, a ViewPager2 and a
 * RecyclerView, all required; inflate creates the tree and passes its root to bind, which looks
 * each view up in order and builds the binding only when all four exist.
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
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding of R.layout.fragment_fc_edit_tag (frd): the views its code uses, looked up by id.
 */
public final class FragmentFcEditTagBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Nothing here links tabLayout to viewPager.
   */
  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentFcEditTagBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFcEditTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFcEditTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Unattached inflation keeps the returned view as this layout's root; the parent only supplies
    // layout params, and addView below attaches on request.
    View root = inflater.inflate(R.layout.fragment_fc_edit_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFcEditTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order is titleText, tabLayout, viewPager, recyclerView; id is overwritten before each step
      // so the error names the first absent view.
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type throws ClassCastException.
      return new FragmentFcEditTagBinding((LinearLayout) rootView, titleText, tabLayout, viewPager, recyclerView);
    }
    // Example: title and tabs present, pager missing: id is R.id.viewPager and recyclerView is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
