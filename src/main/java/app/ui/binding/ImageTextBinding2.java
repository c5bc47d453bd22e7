/*
 * Inflates the item_share_basic_key_value layout, taken from the com.seldetia.app.data R class,
 * and binds its LinearLayout root together with an image and a text child. inflate always hands
 * the new root to bind, which finds both children by ID. bind creates the binding only when both
 * are found, otherwise it throws a NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;

public final class ImageTextBinding2
    implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TintImageView choiceImage;

  @NonNull
  public final TintTextView choiceText;

  private ImageTextBinding2(@NonNull LinearLayout rootView, @NonNull TintImageView choiceImage,
      @NonNull TintTextView choiceText) {
    this.rootView = rootView;
    this.choiceImage = choiceImage;
    this.choiceText = choiceText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root, which bind needs, while parent still supplies
    // layout params; attaching follows by hand.
    View root = inflater.inflate(R.layout.item_share_basic_key_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextBinding2 bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Lookup order is ivImage then choiceText, so if both are missing the message names ivImage.
    missingId: {
      id = R.id.ivImage;
      TintImageView choiceImage = (TintImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (choiceImage == null) {
        break missingId;
      }

      id = R.id.choiceText;
      TintTextView choiceText = (TintTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (choiceText == null) {
        break missingId;
      }

      // The root cast to LinearLayout comes after both lookups, so a root of the wrong type fails
      // with ClassCastException and not with the missing-view error.
      return new ImageTextBinding2((LinearLayout) rootView, choiceImage, choiceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
