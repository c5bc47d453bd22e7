/*
 * Binds a dialog layout whose FrameLayout root holds a list plus cancel and save text views. It
 * works either on a view inflated elsewhere or on one made by the inflate overloads, which pass
 * their new view to bind. bind requires all three children, but the binding keeps only the list;
 * the constructor checks nothing and simply drops the two text views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldetia.app.data.R;

public final class EditDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final RecyclerView listView;

  /**
   * cancelText, saveText and dialogView are accepted but never stored; dialogView is the same
   * object as root, cast a second time in bind.
   */
  private EditDialogBinding(@NonNull FrameLayout root, @NonNull RecyclerView listView,
      @NonNull TextView cancelText, @NonNull TextView saveText,
      @NonNull FrameLayout dialogView) {
    this.root = root;
    this.listView = listView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static EditDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView7;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView saveText = ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      FrameLayout dialogView = (FrameLayout) rootView;

      return new EditDialogBinding((FrameLayout) rootView, listView, cancelText, saveText,
          dialogView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static EditDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so a given parent only supplies layout params. Attaching is done
    // by hand below, and passing true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.is_popup_island_identity_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
