/*
 * A view binding for the loading layout: a LinearLayout root holding a tips TextView and an
 * AVLoadingIndicatorView spinner, exposed as public final fields. Both inflate overloads go
 * through bind. bind looks up each required child by ID and throws, naming the first one missing.
 */
package com.seldetia.app.data.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldetia.app.data.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * A view binding class for the {@code loading_layout} view.
 */
public final class LoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTips;

  /**
   * Not a separate child: bind sets it to the root view itself.
   */
  @NonNull
  public final LinearLayout vgMain;

  @NonNull
  public final AVLoadingIndicatorView viewLoading;

  private LoadingLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTips,
      @NonNull LinearLayout vgMain, @NonNull AVLoadingIndicatorView viewLoading) {
    this.rootView = rootView;
    this.tvTips = tvTips;
    this.vgMain = vgMain;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root, under which bind finds the
    // children.
    View root = inflater.inflate(R.layout.loading_layout, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID that failed, for
    // the error below; a full match returns from inside.
    missingId: {
      // The tips view is checked first, so when both children are missing the error names tv_tips.
      id = R.id.tv_tips;
      TextView tvTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      LinearLayout vgMain = (LinearLayout) rootView;

      id = R.id.view_loading;
      AVLoadingIndicatorView viewLoading = (AVLoadingIndicatorView) ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }

      return new LoadingLayoutBinding((LinearLayout) rootView, tvTips, vgMain, viewLoading);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
