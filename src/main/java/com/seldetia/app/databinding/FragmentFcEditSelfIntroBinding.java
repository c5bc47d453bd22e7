/*
 * Binds a LinearLayout-rooted layout holding three TintTextViews and one TintEditText, all
 * required; inflate creates the views and bind resolves each by id, so a binding object exists
 * only when the whole set was found.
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
 * View binding of R.layout.fragment_fc_edit_self_intro (frd): the views its code uses, looked up by id.
 */
public final class FragmentFcEditSelfIntroBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TintTextView titleText;

  @NonNull
  public final TintTextView labelText;

  /**
   * etDesc is the only editable view here; titleText, labelText and valueText are TintTextViews.
   */
  @NonNull
  public final TintEditText etDesc;

  @NonNull
  public final TintTextView valueText;

  private FragmentFcEditSelfIntroBinding(@NonNull LinearLayout rootView, @NonNull TintTextView titleText, @NonNull TintTextView labelText, @NonNull TintEditText etDesc, @NonNull TintTextView valueText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.labelText = labelText;
    this.etDesc = etDesc;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFcEditSelfIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a null parent without attaching; the caller adds getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFcEditSelfIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, which bind expects; the parent only
    // lends layout params.
    View root = inflater.inflate(R.layout.fragment_fc_edit_self_intro, parent, false);
    if (attachToParent) {
      // Done only on request, and only with a non-null parent, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFcEditSelfIntroBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Four lookups in a fixed order; a missing titleText is reported even if the other three are
      // also missing.
      id = R.id.titleText;
      TintTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.labelText;
      TintTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.etDesc;
      TintEditText etDesc = ViewBindings.findChildViewById(rootView, id);
      if (etDesc == null) {
        break missingId;
      }

      id = R.id.valueText;
      TintTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout root, matching the declared getRoot type.
      return new FragmentFcEditSelfIntroBinding((LinearLayout) rootView, titleText, labelText, etDesc, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
