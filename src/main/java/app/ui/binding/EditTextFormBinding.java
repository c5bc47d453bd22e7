/*
 * Binds an EditText and a TextView from the is_activity_island_apply layout, whose root must be a
 * LinearLayout. The one-argument inflate delegates with no parent, and the three-argument inflate
 * inflates and optionally attaches. Both end in bind, which checks editText5 and then
 * actionButton2 and throws on the first one it cannot find.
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
import com.seldetia.app.R;

public final class EditTextFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView labelText;

  private EditTextFormBinding(@NonNull LinearLayout rootView, @NonNull EditText editText,
      @NonNull TextView labelText) {
    this.rootView = rootView;
    this.editText = editText;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTextFormBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditTextFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated root, not the parent, is what reaches bind.
    View root = inflater.inflate(R.layout.is_activity_island_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTextFormBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing id is reported by its resource name.
    int id;
    missingId: {
      id = R.id.editText5;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // labelText is read from the actionButton2 id, so renaming that id in the layout breaks this
      // lookup.
      id = R.id.actionButton2;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new EditTextFormBinding((LinearLayout) rootView, editText, labelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
