/*
 * Wraps the single PasswordEditView of the is_activity_channel_pwd_update layout together with its
 * LinearLayout root. Both inflate overloads end in bind. bind returns a binding only when
 * passwordView is found under the root, and otherwise throws with that id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldetia.app.R;
import com.seldetia.app.ui.view.custom.PasswordEditView;

public final class PasswordInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PasswordEditView passwordView;

  private PasswordInputBinding(@NonNull LinearLayout rootView,
      @NonNull PasswordEditView passwordView) {
    this.rootView = rootView;
    this.passwordView = passwordView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither given container layout params nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the inflated root rather than the parent;
    // attaching happens just below.
    View root = inflater.inflate(R.layout.is_activity_channel_pwd_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordInputBinding bind(@NonNull View rootView) {
    // The child view is required; a missing id is reported by its resource name.
    int id;
    missingId: {
      id = R.id.passwordView;
      PasswordEditView passwordView = ViewBindings.findChildViewById(rootView, id);
      if (passwordView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new PasswordInputBinding((LinearLayout) rootView, passwordView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
