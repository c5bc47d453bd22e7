/*
 * Binds a FrameLayout-rooted layout holding a button, an edit field, an icon and a message text,
 * and exposes only message and editText to callers. The one-argument inflate delegates to the
 * three-argument one with no parent, which inflates and calls bind. bind checks four children by
 * id in a fixed order and builds the binding or throws.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.seldetia.app.R;

public final class FormBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final EditText editText;

  /**
   * Six views are accepted but only rootView, editText and message are stored; button, icon and
   * root are dropped after construction.
   */
  private FormBinding2(@NonNull FrameLayout rootView, @NonNull Button button,
      @NonNull EditText editText, @NonNull ImageView icon, @NonNull TextView message,
      @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.editText = editText;
    this.message = message;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes from XML are not applied, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ac_popup_send_psw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormBinding2 bind(@NonNull View rootView) {
    // id holds the view looked up last, so the error names the one that is missing.
    int id;
    // bind throws when labelText or icon5 is absent, even though neither view is exposed by the
    // binding.
    missingId: {
      id = R.id.labelText;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.editText4;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.icon5;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      FrameLayout root = (FrameLayout) rootView;

      // The same cast root fills both the rootView and root parameters.
      return new FormBinding2(root, button, editText, icon, message, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
