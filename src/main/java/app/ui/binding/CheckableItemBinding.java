/*
 * Gives typed access to a layout whose root is a ConstraintLayout holding a CheckedImageView and a
 * TintTextView label. inflate builds the view tree and passes its root to bind. bind looks the two
 * children up by id in order and either returns a binding holding them or throws with the resource
 * name of the first one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;
import com.seldetia.app.island.ui.view.CheckedImageView;

public final class CheckableItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckedImageView checkedImage;

  @NonNull
  public final TintTextView label;

  private CheckableItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckedImageView checkedImage, @NonNull TintTextView label) {
    this.rootView = rootView;
    this.checkedImage = checkedImage;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the root's XML layout params be resolved
    // against parent. The call still returns the inflated root, which is the view bind must
    // receive.
    View root = inflater.inflate(R.layout.is_item_join_island_verify, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckableItemBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so the error names the one that is missing.
    int id;
    missingId: {
      id = R.id.checkedImage;
      CheckedImageView checkedImage = ViewBindings.findChildViewById(rootView, id);
      if (checkedImage == null) {
        break missingId;
      }

      id = R.id.label9;
      TintTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new CheckableItemBinding((ConstraintLayout) rootView, checkedImage, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
