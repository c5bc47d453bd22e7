/*
 * Gives typed access to a LinearLayout holding two TintTextViews. The single inflate overload
 * always takes a parent and an attach flag, builds the tree, and passes it to bind. bind finds
 * both text views by ID in order and throws with the first missing resource name.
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

public final class TagPairBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TintTextView firstText;

  @NonNull
  public final TintTextView secondText;

  private TagPairBinding(@NonNull LinearLayout root, @NonNull TintTextView firstText,
      @NonNull TintTextView secondText) {
    this.root = root;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TagPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent for its layout params, and is attached only if
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_handle_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagPairBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.descriptionText3;
      // firstText is read from the descriptionText3 ID.
      TintTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.secondText5;
      TintTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new TagPairBinding((LinearLayout) rootView, firstText, secondText);
    }
    // If both IDs are missing, only descriptionText3 is reported, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
