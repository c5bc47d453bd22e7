/*
 * Gives typed access to an inflated input dialog, a LinearLayout root with an EditText inside. The
 * inflate overloads build the view tree, attach it to a parent only when asked, and then pass the
 * root to bind. bind resolves three child IDs in a fixed order and throws as soon as one is
 * absent. Only the root and the input field are kept for callers; the two TextViews must exist for
 * bind to succeed, but they are not stored.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldetia.app.data.R;

public final class InputDialogBinding3 implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final EditText inputField;

  /**
   * cancelText and actionText are required arguments, so bind cannot finish without finding them,
   * but this constructor keeps only root and inputField.
   */
  private InputDialogBinding3(@NonNull LinearLayout root, @NonNull EditText inputField,
      @NonNull TextView cancelText, @NonNull TextView actionText) {
    this.root = root;
    this.inputField = inputField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static InputDialogBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputDialogBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params suited to it, while attaching is
    // deferred; when attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.is_activity_island_nick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputDialogBinding3 bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.editText3;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.actionText4;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // rootView must actually be a LinearLayout; any other root type throws ClassCastException
      // here, after all three lookups have succeeded.
      return new InputDialogBinding3((LinearLayout) rootView, inputField, cancelText, actionText);
    }
    // id still holds the last ID tried, which is the missing one; for example, if editText3 is
    // found but tv_cancel is not, the message names tv_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
