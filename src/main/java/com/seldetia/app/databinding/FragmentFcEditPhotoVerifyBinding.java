/*
 * Binds a LinearLayout-rooted layout to its single required TintImageView, either by inflating the
 * layout or by wrapping an existing root through bind.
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
import com.bilibili.magicasakura.widgets.TintImageView;

/**
 * View binding of R.layout.fragment_fc_edit_photo_verify (frd): the views its code uses, looked up by id.
 */
public final class FragmentFcEditPhotoVerifyBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TintImageView imageView;

  private FragmentFcEditPhotoVerifyBinding(@NonNull LinearLayout rootView, @NonNull TintImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFcEditPhotoVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFcEditPhotoVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached so the returned view is the layout root; it is added to
    // parent only on request, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_fc_edit_photo_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFcEditPhotoVerifyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id first lets the code after the labeled block report this view if the lookup
      // fails.
      id = R.id.imageView;
      TintImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new FragmentFcEditPhotoVerifyBinding((LinearLayout) rootView, imageView);
    }
    // Reached only via break; getResourceName turns the int id into a readable name ending in
    // id/imageView for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
