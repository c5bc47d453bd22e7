/*
 * Binds a LinearLayout-rooted layout to its one required JobTradeSelectView; both inflate paths
 * funnel into bind, the only place an instance is built.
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
import com.seldetia.app.island.friends.detail.ui.view.JobTradeSelectView;

/**
 * View binding of R.layout.fragment_fc_edit_job_trade (frd): the views its code uses, looked up by id.
 */
public final class FragmentFcEditJobTradeBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JobTradeSelectView jobTradeSelectView;

  private FragmentFcEditJobTradeBinding(@NonNull LinearLayout rootView, @NonNull JobTradeSelectView jobTradeSelectView) {
    this.rootView = rootView;
    this.jobTradeSelectView = jobTradeSelectView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFcEditJobTradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFcEditJobTradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root rather than the parent,
    // while the parent still supplies layout params; attaching happens by hand below.
    View root = inflater.inflate(R.layout.fragment_fc_edit_job_trade, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so that case needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFcEditJobTradeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before the lookup so the failure path can name this view.
      id = R.id.jobTradeSelectView;
      JobTradeSelectView jobTradeSelectView = ViewBindings.findChildViewById(rootView, id);
      if (jobTradeSelectView == null) {
        break missingId;
      }

      return new FragmentFcEditJobTradeBinding((LinearLayout) rootView, jobTradeSelectView);
    }
    // The message carries the full resource name, ending in id/jobTradeSelectView when that view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
