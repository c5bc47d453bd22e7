/*
 * Inflates or wraps a layout rooted at a TintRelativeLayout and requires four descendant views to
 * be present before returning a binding that exposes the root and one image view. Both inflate and
 * bind end in the same checked lookup, so each path fails the same way when a view is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintRelativeLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.seldetia.app.R;

public final class AvatarItemBinding2 implements ViewBinding {
  @NonNull
  private final TintRelativeLayout root;

  /**
   * Filled from the view with id image4, the third id that bind checks.
   */
  @NonNull
  public final ImageView image;

  private AvatarItemBinding2(@NonNull TintRelativeLayout root, @NonNull TintRelativeLayout layout,
      @NonNull RoundedImageView layoutTag, @NonNull ImageView layoutTagImage,
      @NonNull ImageView image, @NonNull LinearLayout layoutPending) {
    this.root = root;
    this.image = image;
  }

  @Override
  @NonNull
  public TintRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static AvatarItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.footer_generate_picture_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarItemBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast requires the root itself to be a TintRelativeLayout and throws ClassCastException
      // before any lookup otherwise; this same object is passed as both root and layout.
      TintRelativeLayout layout = (TintRelativeLayout) rootView;

      id = R.id.layoutTag;
      RoundedImageView layoutTag = ViewBindings.findChildViewById(rootView, id);
      if (layoutTag == null) {
        break missingId;
      }

      id = R.id.layoutTagImage;
      ImageView layoutTagImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutTagImage == null) {
        break missingId;
      }

      id = R.id.image4;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.layoutPending;
      LinearLayout layoutPending = ViewBindings.findChildViewById(rootView, id);
      if (layoutPending == null) {
        break missingId;
      }

      return new AvatarItemBinding2((TintRelativeLayout) rootView, layout, layoutTag, layoutTagImage, image, layoutPending);
    }
    // Reached only through a break, with id still holding the lookup that failed; for example, a
    // missing layoutTagImage ends the message with its full resource name in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
