/*
 * Gives typed access to a ConstraintLayout card, exposing its avatar image, a name text and a
 * subtitle text. There is no inflate method, so the caller must pass an already inflated view to
 * bind. bind checks four child IDs in a fixed order and throws on the first one it cannot find.
 * The root is also passed to the constructor as rootLayout, and the extra text must be present
 * even though it is not stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.seldetia.app.R;

public final class ProfileCardBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView subtitleText;

  /**
   * rootLayout is the same object as root, and it and extraText are required arguments that this
   * constructor does not keep in fields.
   */
  private ProfileCardBinding2(@NonNull ConstraintLayout root, @NonNull ConstraintLayout rootLayout,
      @NonNull ShapeableImageView avatarImage, @NonNull TextView extraText,
      @NonNull TextView nameText, @NonNull TextView subtitleText) {
    this.root = root;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProfileCardBinding2 bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any ID check.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.avatarImage13;
      ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.extraText6;
      TextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      // nameText is found by the caption ID; renaming the field or the resource alone does not
      // change this lookup.
      id = R.id.caption;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.subtitleText12;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new ProfileCardBinding2((ConstraintLayout) rootView, rootLayout, avatarImage,
          extraText, nameText, subtitleText);
    }
    // id holds the ID that failed; if caption is missing, for example, the message names caption,
    // not an earlier ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
