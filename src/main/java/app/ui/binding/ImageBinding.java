/*
 * Binds a layout whose root view is a single TintImageView, so getRoot and image refer to the same
 * object. inflate builds it, and bind checks for null and casts. There are no child lookups, so no
 * missing-id error can arise.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bilibili.magicasakura.widgets.TintImageView;
import com.seldetia.app.R;

public final class ImageBinding implements ViewBinding {
  @NonNull
  private final TintImageView rootView;

  @NonNull
  public final TintImageView image;

  private ImageBinding(@NonNull TintImageView rootView, @NonNull TintImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public TintImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_button_voice_channel_bottom_menu_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself serves as image; if the inflated root is not a TintImageView this cast
    // throws ClassCastException.
    TintImageView image = (TintImageView) rootView;

    return new ImageBinding((TintImageView) rootView, image);
  }
}
