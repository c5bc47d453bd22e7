/*
 * Inflates or wraps the activity_payment_result tree: bind finds the subtitle, the tab container,
 * four tab text views and the confirm view by id, in that order, and builds the binding only when
 * all seven are present; both inflate overloads end in bind.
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
 * View binding of R.layout.activity_payment_result (nft): the views its code uses, looked up by id.
 */
public final class ActivityPaymentResultBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TintTextView subtitleText;

  /**
   * The container is a field in its own right; bind needs the view under this id to be a
   * LinearLayout or subclass.
   */
  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final TintTextView firstTab;

  @NonNull
  public final TintTextView secondTab;

  @NonNull
  public final TintTextView thirdTab;

  @NonNull
  public final TintTextView fourthTab;

  @NonNull
  public final TintTextView btnConfirm;

  private ActivityPaymentResultBinding(@NonNull LinearLayout rootView, @NonNull TintTextView subtitleText, @NonNull LinearLayout tabContainer, @NonNull TintTextView firstTab, @NonNull TintTextView secondTab, @NonNull TintTextView thirdTab, @NonNull TintTextView fourthTab, @NonNull TintTextView btnConfirm) {
    this.rootView = rootView;
    this.subtitleText = subtitleText;
    this.tabContainer = tabContainer;
    this.firstTab = firstTab;
    this.secondTab = secondTab;
    this.thirdTab = thirdTab;
    this.fourthTab = fourthTab;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the returned root starts detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach stays false so inflate returns the layout's root, not parent; that root is what bind
    // casts and stores.
    View root = inflater.inflate(R.layout.activity_payment_result, parent, false);
    // A true flag with a null parent throws NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentResultBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so when a step breaks out it still names that view.
    int id;
    missingId: {
      id = R.id.subtitleText;
      TintTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tabContainer;
      LinearLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      // Looked up from rootView like every other view, not from tabContainer, so bind does not
      // check that the tabs sit inside the container.
      id = R.id.firstTab;
      TintTextView firstTab = ViewBindings.findChildViewById(rootView, id);
      if (firstTab == null) {
        break missingId;
      }

      id = R.id.secondTab;
      TintTextView secondTab = ViewBindings.findChildViewById(rootView, id);
      if (secondTab == null) {
        break missingId;
      }

      id = R.id.thirdTab;
      TintTextView thirdTab = ViewBindings.findChildViewById(rootView, id);
      if (thirdTab == null) {
        break missingId;
      }

      id = R.id.fourthTab;
      TintTextView fourthTab = ViewBindings.findChildViewById(rootView, id);
      if (fourthTab == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      TintTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // Reached only after all seven lookups return views; the cast requires the top element to be
      // a LinearLayout.
      return new ActivityPaymentResultBinding((LinearLayout) rootView, subtitleText, tabContainer, firstTab, secondTab, thirdTab, fourthTab, btnConfirm);
    }
    // If, say, fourthTab is the first missing view, the message ends with
    // com.seldetia.app:id/fourthTab.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
