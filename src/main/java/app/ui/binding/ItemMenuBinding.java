/*
 * Binds a TintConstraintLayout root that holds four text views and exposes three of them together
 * with the root. inflate creates the layout R.layout.dialog_login_agreement_privacy and passes it
 * through bind. bind checks the children in order and throws a NullPointerException that names the
 * first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;

public final class ItemMenuBinding implements ViewBinding {
  @NonNull
  private final TintConstraintLayout rootView;

  @NonNull
  public final TextView extraText3;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final TextView titleText;

  /**
   * Fields are filled from the parameters in shifted order: extraText3 holds the R.id.btn view,
   * extraText holds R.id.subtitleText3, and titleText holds R.id.action. The R.id.tvTitle view is
   * checked but not stored.
   */
  private ItemMenuBinding(@NonNull TintConstraintLayout rootView, @NonNull TextView extraText,
      @NonNull TextView extraText2, @NonNull TextView extraText3,
      @NonNull TintTextView titleText) {
    this.rootView = rootView;
    this.extraText3 = extraText;
    this.extraText = extraText2;
    this.titleText = extraText3;
  }

  @Override
  @NonNull
  public TintConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.btn;
      TextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      id = R.id.subtitleText3;
      TextView extraText2 = ViewBindings.findChildViewById(rootView, id);
      if (extraText2 == null) {
        break missingId;
      }

      id = R.id.action;
      TextView extraText3 = ViewBindings.findChildViewById(rootView, id);
      if (extraText3 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TintTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a TintConstraintLayout.
      return new ItemMenuBinding((TintConstraintLayout) rootView, extraText, extraText2, extraText3,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets a non-null parent supply layout params, and
    // it returns the inflated root rather than the parent, so bind always receives the layout's
    // own root.
    View root = inflater.inflate(R.layout.dialog_login_agreement_privacy, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
