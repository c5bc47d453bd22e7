/*
 * Binds a ConstraintLayout-rooted layout with a barrier, an included view, a frame container, an
 * icon, texts, an action button, a main group and a loading indicator. inflate builds the tree
 * from com.seldetia.app.data.R and calls bind. bind looks up nine children in a fixed order, wraps
 * the include in ProfileCardBinding2, and returns the binding or throws naming the first missing
 * id. Callers reach the views through the public fields; the barrier and titleText are checked for
 * but not exposed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;
import com.wang.avi.AVLoadingIndicatorView;

public final class LoadingStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TintTextView actionButton;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AVLoadingIndicatorView loadingIndicator;

  @NonNull
  public final ImageView icon;

  /**
   * Nested binding for the included layout; its own views are reached through this object rather
   * than through fields here.
   */
  @NonNull
  public final ProfileCardBinding2 includedState;

  @NonNull
  public final LinearLayout mainGroup;

  @NonNull
  public final TextView message;

  /**
   * Eleven views are accepted; headerBarrier, titleText and rootView2 are not stored, and
   * rootView2 is the same object as rootView.
   */
  private LoadingStateBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier headerBarrier,
      @NonNull ProfileCardBinding2 includedState, @NonNull FrameLayout container,
      @NonNull ImageView icon, @NonNull TextView message, @NonNull TintTextView actionButton,
      @NonNull TextView titleText, @NonNull LinearLayout mainGroup,
      @NonNull AVLoadingIndicatorView loadingIndicator, @NonNull ConstraintLayout rootView2) {
    this.rootView = rootView;
    this.includedState = includedState;
    this.container = container;
    this.icon = icon;
    this.message = message;
    this.actionButton = actionButton;
    this.mainGroup = mainGroup;
    this.loadingIndicator = loadingIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.is_dialog_single_question_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingStateBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so the error names the one that is missing.
    int id;
    missingId: {
      id = R.id.barrier;
      Barrier headerBarrier = ViewBindings.findChildViewById(rootView, id);
      if (headerBarrier == null) {
        break missingId;
      }

      id = R.id.includedState;
      // The include is fetched as a plain View and handed to ProfileCardBinding2.bind. An
      // exception from that call leaves this method directly, skipping the missingId message.
      View includedState = ViewBindings.findChildViewById(rootView, id);
      if (includedState == null) {
        break missingId;
      }
      ProfileCardBinding2 binding_includedState = ProfileCardBinding2.bind(includedState);

      id = R.id.frameContainer3;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.icon7;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      // The field named message is bound to the view with id tv_confirm.
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.actionButton2;
      TintTextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.text2;
      // titleText must exist or bind throws, although the constructor drops it.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.vg_main;
      LinearLayout mainGroup = ViewBindings.findChildViewById(rootView, id);
      if (mainGroup == null) {
        break missingId;
      }

      // The loading indicator is checked last, so when several ids are missing the message names
      // the earliest in this order, for example barrier before loadingIndicator.
      id = R.id.loadingIndicator;
      AVLoadingIndicatorView loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      // rootView2 is a second reference to the cast root, passed after loadingIndicator to fill
      // the constructor's last parameter.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      return new LoadingStateBinding((ConstraintLayout) rootView, headerBarrier, binding_includedState, container, icon, message, actionButton, titleText, mainGroup, loadingIndicator, rootView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
