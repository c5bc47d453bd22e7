/*
 * Binds a LinearLayout-rooted layout holding a plain TextView title and a WheelView, both
 * required; inflate produces the root and bind resolves the two children by id.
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
import com.seldetia.app.ui.pickers.widget.WheelView;

/**
 * View binding of R.layout.fragment_fc_edit_single_wheel (frd): the views its code uses, looked up by id.
 */
public final class FragmentFcEditSingleWheelBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final WheelView wheelView;

  private FragmentFcEditSingleWheelBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull WheelView wheelView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.wheelView = wheelView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFcEditSingleWheelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is returned standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFcEditSingleWheelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // inflate gets the parent for layout params but attachToRoot false, so it returns the layout
    // root; adding to parent is done separately and only when asked, with parent then required to
    // be non-null.
    View root = inflater.inflate(R.layout.fragment_fc_edit_single_wheel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFcEditSingleWheelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // titleText is looked up first, so if it is absent the wheel is never checked.
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.wheelView;
      WheelView wheelView = ViewBindings.findChildViewById(rootView, id);
      if (wheelView == null) {
        break missingId;
      }

      return new FragmentFcEditSingleWheelBinding((LinearLayout) rootView, titleText, wheelView);
    }
    // Reached only by break with id at the failed lookup; the resource name turns it into text
    // ending in id/wheelView or id/titleText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
