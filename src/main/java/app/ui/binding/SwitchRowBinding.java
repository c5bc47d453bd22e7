/*
 * Binds an already inflated row whose root is a TintLinearLayout and exposes its SwitchCompat as
 * the button field. The caller inflates the layout and passes its root to bind. bind requires
 * R.id.layout, R.id.button2 and R.id.textView to be present, in that order, before it builds the
 * binding. Otherwise it throws a NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;

public final class SwitchRowBinding
    implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final TintLinearLayout rootView;

  @NonNull
  public final SwitchCompat button;

  /**
   * All three found views are passed in, and only the switch is stored.
   */
  private SwitchRowBinding(@NonNull TintLinearLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull SwitchCompat button,
      @NonNull TintTextView textView) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchRowBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // id tracks the lookup in progress; if R.id.layout is missing, neither later lookup runs and
    // the message names layout.
    missingId: {
      id = R.id.layout;
      ConstraintLayout layout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.button2;
      // R.id.button2 must be a SwitchCompat; any other type throws ClassCastException instead of
      // the missing-view error.
      SwitchCompat button = (SwitchCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.textView;
      TintTextView textView = (TintTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast to TintLinearLayout only after all three lookups succeed.
      return new SwitchRowBinding((TintLinearLayout) rootView, layout, button, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
