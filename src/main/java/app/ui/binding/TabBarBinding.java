/*
 * Binds an inflated view tree rooted in a TintLinearLayout to three TintTextViews. They are looked
 * up by R.id.tabBarFirstText, tabBarSecondText and tabBarThirdText in that order, and bind throws
 * on the first one absent.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;

/**
 * Instances come only from bind, so the three text fields are non-null whenever a caller holds
 * one.
 */
public final class TabBarBinding implements ViewBinding {
  @NonNull
  private final TintLinearLayout rootView;

  @NonNull
  public final TintTextView firstText;

  @NonNull
  public final TintTextView secondText;

  @NonNull
  public final TintTextView thirdText;

  private TabBarBinding(@NonNull TintLinearLayout rootView, @NonNull TintTextView firstText,
      @NonNull TintTextView secondText, @NonNull TintTextView thirdText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabBarBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // When several IDs are absent only the first is named; if the second and third texts are both
    // missing, the message names tabBarSecondText.
    missingId: {
      id = R.id.tabBarFirstText;
      TintTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.tabBarSecondText;
      TintTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.tabBarThirdText;
      TintTextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The cast requires the root to be a TintLinearLayout; any other root class throws
      // ClassCastException.
      return new TabBarBinding((TintLinearLayout) rootView, firstText, secondText, thirdText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
