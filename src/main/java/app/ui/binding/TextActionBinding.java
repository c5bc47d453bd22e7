/*
 * Binds R.layout.header_add_island_role, whose root is a LinearLayout containing a required
 * actionText5 TintTextView. inflate builds the tree and passes it to bind. bind checks for that
 * child and then wraps the root, which getRoot returns.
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

import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;

public final class TextActionBinding implements ViewBinding {
  @NonNull private final LinearLayout root;

  private TextActionBinding(@NonNull LinearLayout root, @NonNull LinearLayout actionLayout,
      @NonNull TintTextView actionText) {
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TextActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root's layout_ attributes yield no
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, and adding the view is done below only on request. attachToParent
    // true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.header_add_island_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextActionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      // The root is cast rather than looked up, so a root that is not a LinearLayout throws
      // ClassCastException before any ID check. At that point id is still unassigned, which Java
      // allows because the only break comes after id is set.
      LinearLayout actionLayout = (LinearLayout) rootView;

      id = R.id.actionText5;
      // The child must be a descendant of the root, because findChildViewById does not match the
      // root's own ID.
      TintTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      return new TextActionBinding((LinearLayout) rootView, actionLayout, actionText);
    }
    // getResourceName expands the failing ID into its "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
