/*
 * Wraps an already inflated ConstraintLayout that holds a title text and a BirthdaySelectView,
 * exposing the root and the picker. There is no inflate here, so callers inflate the layout
 * themselves and pass its root to bind. bind builds the object only after both children are found,
 * so it never returns a half-filled wrapper.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;
import com.seldetia.app.island.friends.detail.ui.view.BirthdaySelectView;

public final class BirthdaySelectBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BirthdaySelectView selectView;

  private BirthdaySelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull TintTextView tvTitle, @NonNull BirthdaySelectView selectView) {
    this.rootView = rootView;
    this.selectView = selectView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BirthdaySelectBinding bind(@NonNull View rootView) {
    // Children are looked up in order; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.tvTitle;
      TintTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.datePicker;
      BirthdaySelectView selectView = ViewBindings.findChildViewById(rootView, id);
      if (selectView == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root of another type throws
      // ClassCastException here rather than the missing-view error.
      return new BirthdaySelectBinding((ConstraintLayout) rootView, tvTitle, selectView);
    }
    // Example: if tvTitle is found but datePicker is not, id still holds R.id.datePicker, and
    // getResourceName returns it in package:type/entry form, ending in id/datePicker.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
