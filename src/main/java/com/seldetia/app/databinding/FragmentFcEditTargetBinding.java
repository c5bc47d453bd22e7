/*
 * Binds a LinearLayout-rooted layout to a TintTextView title and an FCTargetEditView, both
 * required; each inflate path ends in bind, which finds the two children by id.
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
import com.seldetia.app.island.friends.detail.ui.view.FCTargetEditView;

/**
 * View binding of R.layout.fragment_fc_edit_target (frd): the views its code uses, looked up by id.
 */
public final class FragmentFcEditTargetBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TintTextView titleView;

  @NonNull
  public final FCTargetEditView targetEdit;

  private FragmentFcEditTargetBinding(@NonNull LinearLayout rootView, @NonNull TintTextView titleView, @NonNull FCTargetEditView targetEdit) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.targetEdit = targetEdit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFcEditTargetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFcEditTargetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, not parent; parent still gives
    // layout params.
    View root = inflater.inflate(R.layout.fragment_fc_edit_target, parent, false);
    if (attachToParent) {
      // Attaching by hand needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFcEditTargetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // titleView is checked before targetEdit; id records whichever lookup is running for the
      // failure path.
      id = R.id.titleView;
      TintTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.targetEdit;
      FCTargetEditView targetEdit = ViewBindings.findChildViewById(rootView, id);
      if (targetEdit == null) {
        break missingId;
      }

      // Built only when both views exist; the cast requires the root to be a LinearLayout.
      return new FragmentFcEditTargetBinding((LinearLayout) rootView, titleView, targetEdit);
    }
    // If targetEdit is absent, id is R.id.targetEdit and the message ends in id/targetEdit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
