/*
 * Inflates or wraps the activity_mine_wallet tree: both inflate overloads end in bind, which finds
 * seven tinted views by id in field order, stops at the first that is absent, and otherwise stores
 * them with the root through the private constructor. Nothing here sets text or listeners; the
 * fields just give callers typed access to the views.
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
import com.bilibili.magicasakura.widgets.TintTextView;

/**
 * View binding of R.layout.activity_mine_wallet (nft): the views its code uses, looked up by id.
 */
public final class ActivityMineWalletBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TintTextView titleText;

  @NonNull
  public final TintTextView valueText;

  @NonNull
  public final TintTextView subtitleText;

  /**
   * The only image among the bound views; bind needs the view under this id to be a TintImageView
   * or subclass.
   */
  @NonNull
  public final TintImageView ivWaitSettlementTips;

  @NonNull
  public final TintTextView actionText;

  /**
   * Typed as a TintTextView, so this view and btnWithdrawal are text views here, not Button
   * instances.
   */
  @NonNull
  public final TintTextView btnRecharge;

  @NonNull
  public final TintTextView btnWithdrawal;

  private ActivityMineWalletBinding(@NonNull LinearLayout rootView, @NonNull TintTextView titleText, @NonNull TintTextView valueText, @NonNull TintTextView subtitleText, @NonNull TintImageView ivWaitSettlementTips, @NonNull TintTextView actionText, @NonNull TintTextView btnRecharge, @NonNull TintTextView btnWithdrawal) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.valueText = valueText;
    this.subtitleText = subtitleText;
    this.ivWaitSettlementTips = ivWaitSettlementTips;
    this.actionText = actionText;
    this.btnRecharge = btnRecharge;
    this.btnWithdrawal = btnWithdrawal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false makes inflate return the layout's own root rather than parent,
    // which is what bind expects.
    View root = inflater.inflate(R.layout.activity_mine_wallet, parent, false);
    // Adding the root happens here instead of in inflate; a true value with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineWalletBinding bind(@NonNull View rootView) {
    // Reassigned before each of the seven lookups so the error message below names the exact
    // missing view.
    int id;
    missingId: {
      id = R.id.titleText;
      TintTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.valueText;
      TintTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TintTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.ivWaitSettlementTips;
      TintImageView ivWaitSettlementTips = ViewBindings.findChildViewById(rootView, id);
      if (ivWaitSettlementTips == null) {
        break missingId;
      }

      id = R.id.actionText;
      TintTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.btnRecharge;
      TintTextView btnRecharge = ViewBindings.findChildViewById(rootView, id);
      if (btnRecharge == null) {
        break missingId;
      }

      id = R.id.btnWithdrawal;
      TintTextView btnWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdrawal == null) {
        break missingId;
      }

      // Runs only after all seven lookups return non-null; the root cast needs a LinearLayout top
      // element.
      return new ActivityMineWalletBinding((LinearLayout) rootView, titleText, valueText, subtitleText, ivWaitSettlementTips, actionText, btnRecharge, btnWithdrawal);
    }
    // For a missing btnWithdrawal view this gives com.seldetia.app:id/btnWithdrawal, appended to
    // the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
