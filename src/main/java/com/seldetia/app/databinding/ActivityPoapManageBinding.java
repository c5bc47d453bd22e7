/*
 * Inflates or wraps the activity_poap_manage tree, exposing only the root and one title view;
 * inflate builds the tree and bind checks that the title exists before creating the binding.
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

/**
 * View binding of R.layout.activity_poap_manage (nft): the views its code uses, looked up by id.
 */
public final class ActivityPoapManageBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TintTextView titleText;

  private ActivityPoapManageBinding(@NonNull LinearLayout rootView, @NonNull TintTextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPoapManageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPoapManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false so the layout's own root is returned for bind to cast to LinearLayout.
    View root = inflater.inflate(R.layout.activity_poap_manage, parent, false);
    // The caller must supply a non-null parent when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPoapManageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.titleText;
      TintTextView titleText = ViewBindings.findChildViewById(rootView, id);
      // A missing title skips the constructor and goes to the throw below with id still set to
      // R.id.titleText.
      if (titleText == null) {
        break missingId;
      }

      return new ActivityPoapManageBinding((LinearLayout) rootView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
