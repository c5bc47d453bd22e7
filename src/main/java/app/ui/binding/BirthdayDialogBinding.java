/*
 * Wraps the dialog_birthday_select layout in a typed holder. inflate builds the view tree and
 * hands its root to bind. bind looks up the cancel text, the confirm text and the
 * BirthdaySelectView by id, then either returns a binding holding them or throws, naming the first
 * view it could not find. Callers then reach the views through the public fields and the root
 * through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.seldetia.app.data.R;
import com.seldetia.app.island.friends.detail.ui.view.BirthdaySelectView;

public final class BirthdayDialogBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final BirthdaySelectView datePicker;

  private BirthdayDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelText,
      @NonNull TextView confirmText, @NonNull BirthdaySelectView datePicker) {
    this.rootView = rootView;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.datePicker = datePicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BirthdayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the call returns the layout root itself rather than
    // parent; attaching is done by hand just below.
    View root = inflater.inflate(R.layout.dialog_birthday_select, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BirthdayDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in field order, so if both tv_cancel and tv_confirm are absent, the error names
    // tv_cancel.
    missingId: {
      id = R.id.tv_cancel;
      TextView cancelText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView confirmText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.datePicker;
      BirthdaySelectView datePicker = (BirthdaySelectView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException even though
      // every lookup succeeded.
      return new BirthdayDialogBinding((ConstraintLayout) rootView, cancelText, confirmText,
          datePicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
