/*
 * Wraps an already inflated LinearLayout row made of a tint icon and tint text. No inflate method
 * exists, so callers pass a view they inflated themselves to bind. bind checks two ids in order
 * and throws on the first missing one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;

public final class LinearIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * icon is bound from R.id.avatarImage8 and text from R.id.extraText9.
   */
  @NonNull
  public final TintImageView icon;

  @NonNull
  public final TintTextView text;

  /**
   * layout is the root view itself, not a child, so it and getRoot return the same object.
   */
  @NonNull
  public final LinearLayout layout;

  private LinearIconBinding(@NonNull LinearLayout rootView, @NonNull TintImageView icon,
      @NonNull TintTextView text, @NonNull LinearLayout layout) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
    this.layout = layout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearIconBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.avatarImage8;
      TintImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.extraText9;
      TintTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root gets no id lookup and is cast directly. A root that is not a LinearLayout throws
      // a ClassCastException, even after both children were found.
      LinearLayout layout = (LinearLayout) rootView;

      return new LinearIconBinding((LinearLayout) rootView, icon, text, layout);
    }
    // For example, with avatarImage8 present and extraText9 absent, id here is R.id.extraText9.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
