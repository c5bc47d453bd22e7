/*
 * Turns an inflated LinearLayout tree into typed fields for two tinted edit texts, a tinted image
 * and four tinted text views. inflate produces the tree from activity_ucopyright and passes it to
 * bind. bind resolves seven ids in order and either constructs the binding or throws, naming the
 * first id it could not find. The fields are final and public, so callers read the views straight
 * off the binding without further lookups.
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
import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintTextView;

/**
 * View binding of R.layout.activity_ucopyright (nft): the views its code uses, looked up by id.
 */
public final class ActivityUcopyrightBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TintEditText etAccount;

  @NonNull
  public final TintImageView ivClear;

  @NonNull
  public final TintEditText etVerifyCode;

  @NonNull
  public final TintTextView tvGetVerifyCode;

  @NonNull
  public final TintTextView btnConfirm;

  @NonNull
  public final TintTextView tvRegisterProtocol;

  @NonNull
  public final TintTextView tvPrivacyProtocol;

  /**
   * Private, with one parameter per field in lookup order; bind is its only caller.
   */
  private ActivityUcopyrightBinding(@NonNull LinearLayout rootView, @NonNull TintEditText etAccount, @NonNull TintImageView ivClear, @NonNull TintEditText etVerifyCode, @NonNull TintTextView tvGetVerifyCode, @NonNull TintTextView btnConfirm, @NonNull TintTextView tvRegisterProtocol, @NonNull TintTextView tvPrivacyProtocol) {
    this.rootView = rootView;
    this.etAccount = etAccount;
    this.ivClear = ivClear;
    this.etVerifyCode = etVerifyCode;
    this.tvGetVerifyCode = tvGetVerifyCode;
    this.btnConfirm = btnConfirm;
    this.tvRegisterProtocol = tvRegisterProtocol;
    this.tvPrivacyProtocol = tvPrivacyProtocol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUcopyrightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUcopyrightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater size the root for that parent without adding it;
    // the add, if requested, happens next.
    View root = inflater.inflate(R.layout.activity_ucopyright, parent, false);
    // parent is Nullable in the signature but must be non-null when attachToParent is true, since
    // addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUcopyrightBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so the exception below can report it; for example, if
    // etAccount and ivClear resolve but etVerifyCode does not, id is R.id.etVerifyCode.
    missingId: {
      id = R.id.etAccount;
      TintEditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.ivClear;
      TintImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.etVerifyCode;
      TintEditText etVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.tvGetVerifyCode;
      TintTextView tvGetVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetVerifyCode == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      // btnConfirm is bound as a TintTextView, so the view under that id must be of that type or a
      // subclass; any other type throws ClassCastException on assignment.
      TintTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tvRegisterProtocol;
      TintTextView tvRegisterProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterProtocol == null) {
        break missingId;
      }

      id = R.id.tvPrivacyProtocol;
      TintTextView tvPrivacyProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyProtocol == null) {
        break missingId;
      }

      // etAccount and etVerifyCode share a type, as do the four text views, so the argument order
      // here is the only thing that maps each view to its field.
      return new ActivityUcopyrightBinding((LinearLayout) rootView, etAccount, ivClear, etVerifyCode, tvGetVerifyCode, btnConfirm, tvRegisterProtocol, tvPrivacyProtocol);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
