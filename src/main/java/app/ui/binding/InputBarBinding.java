/*
 * Binds the is_activity_group_create layout, whose root is a TintLinearLayout holding an EditText,
 * a TintTextView and a TextView. The one-argument inflate forwards to the three-argument form with
 * no parent, which inflates the layout and hands its root to bind. bind fetches the three children
 * by id and either returns a binding over them or throws a NullPointerException naming the first
 * id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;

public final class InputBarBinding implements ViewBinding {
  @NonNull
  private final TintLinearLayout rootView;

  @NonNull
  public final EditText input;

  @NonNull
  public final TintTextView cancel;

  @NonNull
  public final TextView label;

  private InputBarBinding(@NonNull TintLinearLayout rootView, @NonNull EditText input,
      @NonNull TintTextView cancel, @NonNull TextView label) {
    this.rootView = rootView;
    this.input = input;
    this.cancel = cancel;
    this.label = label;
  }

  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the new root is left for the caller to place in
    // a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.is_activity_group_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.inputText;
      EditText input = ViewBindings.findChildViewById(rootView, R.id.inputText);
      if (input == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      // The variable's declared type drives the cast inside findChildViewById. A view with id
      // tv_cancel that is not a TintTextView therefore throws ClassCastException instead of the
      // missing-view error.
      TintTextView cancel = ViewBindings.findChildViewById(rootView, R.id.tv_cancel);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.actionText4;
      TextView label = ViewBindings.findChildViewById(rootView, R.id.actionText4);
      if (label == null) {
        break missingId;
      }

      return new InputBarBinding((TintLinearLayout) rootView, input, cancel, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
