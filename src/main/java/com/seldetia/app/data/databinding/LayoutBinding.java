/*
 * A view binding for a layout whose root is a LinearLayout and whose children have no bound IDs,
 * so it exposes only the root. Both inflate overloads lead into bind, which just wraps the root.
 */
package com.seldetia.app.data.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.seldetia.app.data.R;

/**
 * A view binding class for the {@code layout} view, which does not have explicit IDs.
 */
public final class LayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the layout's own root, then attaches it by hand
    // if asked.
    View root = inflater.inflate(R.layout.layout, parent, false);
    // A true attachToParent needs a non-null parent; the one-argument overload passes false, so
    // parent is never used.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBinding bind(@NonNull View rootView) {
    // Rejects a null root even though the parameter is annotated non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new LayoutBinding((LinearLayout) rootView);
  }
}
