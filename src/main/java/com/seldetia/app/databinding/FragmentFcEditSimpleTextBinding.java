/*
 * Binds a LinearLayout-rooted layout to a title TintTextView, an editable TintEditText and a
 * TintTextView label, each required; inflate and bind share one construction path through the
 * private constructor.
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
import com.bilibili.magicasakura.widgets.TintEditText;
import com.bilibili.magicasakura.widgets.TintTextView;

/**
 * View binding of R.layout.fragment_fc_edit_simple_text (frd): the views its code uses, looked up by id.
 */
public final class FragmentFcEditSimpleTextBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TintTextView titleView;

  @NonNull
  public final TintEditText etDesc;

  @NonNull
  public final TintTextView textLabel;

  private FragmentFcEditSimpleTextBinding(@NonNull LinearLayout rootView, @NonNull TintTextView titleView, @NonNull TintEditText etDesc, @NonNull TintTextView textLabel) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.etDesc = etDesc;
    this.textLabel = textLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFcEditSimpleTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place getRoot() in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFcEditSimpleTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Getting back the layout's own root depends on attachToRoot being false here; addView below
    // does the optional attach.
    View root = inflater.inflate(R.layout.fragment_fc_edit_simple_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFcEditSimpleTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is titleView, etDesc, textLabel, and id tracks the current one for the
      // failure path.
      id = R.id.titleView;
      TintTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.etDesc;
      TintEditText etDesc = ViewBindings.findChildViewById(rootView, id);
      if (etDesc == null) {
        break missingId;
      }

      id = R.id.textLabel;
      TintTextView textLabel = ViewBindings.findChildViewById(rootView, id);
      if (textLabel == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new FragmentFcEditSimpleTextBinding((LinearLayout) rootView, titleView, etDesc, textLabel);
    }
    // If etDesc alone were missing, id equals R.id.etDesc here and the message ends in id/etDesc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
