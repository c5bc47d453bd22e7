/*
 * Gives typed access to fourteen views under a LinearLayout root: one tinted edit text, seven
 * tinted text views, three tinted images and three nested LinearLayouts. inflate builds the tree
 * from activity_withdraw and passes its root to bind. bind resolves the fourteen ids in
 * declaration order and constructs the binding only if every one is found; otherwise it throws,
 * naming the first missing id. The nested LinearLayouts are children inside the tree, separate
 * from the root LinearLayout that getRoot returns.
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
 * View binding of R.layout.activity_withdraw (nft): the views its code uses, looked up by id.
 */
public final class ActivityWithdrawBinding implements ViewBinding {

  /**
   * The outer LinearLayout; it is not one of the three nested LinearLayout fields, which are found
   * by id beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TintTextView tvAvailableAmount;

  @NonNull
  public final TintEditText etAmount;

  @NonNull
  public final TintTextView tvInputAll;

  @NonNull
  public final LinearLayout llWxPay;

  @NonNull
  public final TintImageView ivWxPayCheck;

  @NonNull
  public final LinearLayout llAliPay;

  @NonNull
  public final TintImageView ivAliPayCheck;

  @NonNull
  public final TintTextView tvBindLabel;

  @NonNull
  public final TintTextView tvBindStatus;

  @NonNull
  public final TintTextView tvRealName;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final TintImageView ivAgreement;

  @NonNull
  public final TintTextView tvAgreement;

  @NonNull
  public final TintTextView tvWithdraw;

  /**
   * Fifteen parameters, the root plus one per view, in the same order that bind looks them up.
   * Seven share TintTextView, and three each share LinearLayout and TintImageView, so a misplaced
   * argument still compiles.
   */
  private ActivityWithdrawBinding(@NonNull LinearLayout rootView, @NonNull TintTextView tvAvailableAmount, @NonNull TintEditText etAmount, @NonNull TintTextView tvInputAll, @NonNull LinearLayout llWxPay, @NonNull TintImageView ivWxPayCheck, @NonNull LinearLayout llAliPay, @NonNull TintImageView ivAliPayCheck, @NonNull TintTextView tvBindLabel, @NonNull TintTextView tvBindStatus, @NonNull TintTextView tvRealName, @NonNull LinearLayout llAgreement, @NonNull TintImageView ivAgreement, @NonNull TintTextView tvAgreement, @NonNull TintTextView tvWithdraw) {
    this.rootView = rootView;
    this.tvAvailableAmount = tvAvailableAmount;
    this.etAmount = etAmount;
    this.tvInputAll = tvInputAll;
    this.llWxPay = llWxPay;
    this.ivWxPayCheck = ivWxPayCheck;
    this.llAliPay = llAliPay;
    this.ivAliPayCheck = ivAliPayCheck;
    this.tvBindLabel = tvBindLabel;
    this.tvBindStatus = tvBindStatus;
    this.tvRealName = tvRealName;
    this.llAgreement = llAgreement;
    this.ivAgreement = ivAgreement;
    this.tvAgreement = tvAgreement;
    this.tvWithdraw = tvWithdraw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates the tree detached, with no parent container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is never attached during inflation, so bind below receives the layout's own root
    // rather than parent.
    View root = inflater.inflate(R.layout.activity_withdraw, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawBinding bind(@NonNull View rootView) {
    int id;
    // A break from this block skips every later lookup and the constructor; for example, if the
    // first three views resolve but llWxPay does not, id holds R.id.llWxPay and the exception
    // names it.
    missingId: {
      id = R.id.tvAvailableAmount;
      TintTextView tvAvailableAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailableAmount == null) {
        break missingId;
      }

      id = R.id.etAmount;
      TintEditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.tvInputAll;
      TintTextView tvInputAll = ViewBindings.findChildViewById(rootView, id);
      if (tvInputAll == null) {
        break missingId;
      }

      // llWxPay is looked up as a LinearLayout, so the view under this id must be one, or the
      // assignment throws ClassCastException.
      id = R.id.llWxPay;
      LinearLayout llWxPay = ViewBindings.findChildViewById(rootView, id);
      if (llWxPay == null) {
        break missingId;
      }

      id = R.id.ivWxPayCheck;
      TintImageView ivWxPayCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivWxPayCheck == null) {
        break missingId;
      }

      id = R.id.llAliPay;
      LinearLayout llAliPay = ViewBindings.findChildViewById(rootView, id);
      if (llAliPay == null) {
        break missingId;
      }

      id = R.id.ivAliPayCheck;
      TintImageView ivAliPayCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivAliPayCheck == null) {
        break missingId;
      }

      id = R.id.tvBindLabel;
      TintTextView tvBindLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBindLabel == null) {
        break missingId;
      }

      id = R.id.tvBindStatus;
      TintTextView tvBindStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBindStatus == null) {
        break missingId;
      }

      id = R.id.tvRealName;
      TintTextView tvRealName = ViewBindings.findChildViewById(rootView, id);
      if (tvRealName == null) {
        break missingId;
      }

      // llAgreement is checked before ivAgreement and tvAgreement, so if all three are absent the
      // message names llAgreement.
      id = R.id.llAgreement;
      LinearLayout llAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llAgreement == null) {
        break missingId;
      }

      id = R.id.ivAgreement;
      TintImageView ivAgreement = ViewBindings.findChildViewById(rootView, id);
      if (ivAgreement == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      TintTextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvWithdraw;
      TintTextView tvWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdraw == null) {
        break missingId;
      }

      // This line is reached only when all fourteen lookups returned non-null views; the root cast
      // throws ClassCastException if the layout's top element is not a LinearLayout.
      return new ActivityWithdrawBinding((LinearLayout) rootView, tvAvailableAmount, etAmount, tvInputAll, llWxPay, ivWxPayCheck, llAliPay, ivAliPayCheck, tvBindLabel, tvBindStatus, tvRealName, llAgreement, ivAgreement, tvAgreement, tvWithdraw);
    }
    // getResourceName maps the numeric id held in id back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
