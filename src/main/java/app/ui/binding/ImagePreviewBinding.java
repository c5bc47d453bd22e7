/*
 * Binds activity_text_channel, whose root is a TintConstraintLayout, and exposes only the preview
 * image out of three required children: a TintFrameLayout, the image and a TintView. bind checks
 * the three ids in order and casts the root only after all are found, so the wrapper is never
 * built with missing views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.bilibili.magicasakura.widgets.TintFrameLayout;
import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintView;
import com.seldetia.app.R;

public final class ImagePreviewBinding implements ViewBinding {

  @NonNull
  private final TintConstraintLayout rootView;

  @NonNull
  public final TintImageView previewImage;

  private ImagePreviewBinding(@NonNull TintConstraintLayout rootView,
      @NonNull TintFrameLayout imagePreviewFrame, @NonNull TintImageView previewImage,
      @NonNull TintView previewMask) {
    this.rootView = rootView;
    this.previewImage = previewImage;
  }

  @Override
  @NonNull
  public TintConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no container layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root pointing at the layout rather than parent. A
    // true attachToParent needs a non-null parent for the addView call below.
    View root = inflater.inflate(R.layout.activity_text_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagePreviewBinding bind(@NonNull View rootView) {
    // Children are looked up in order; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.container3;
      TintFrameLayout imagePreviewFrame = ViewBindings.findChildViewById(rootView, id);
      if (imagePreviewFrame == null) {
        break missingId;
      }

      id = R.id.coverImage2;
      // previewImage is found under R.id.coverImage2. The lookups on either side of it must also
      // succeed, or binding stops before the image is stored.
      TintImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.extraView;
      TintView previewMask = ViewBindings.findChildViewById(rootView, id);
      if (previewMask == null) {
        break missingId;
      }

      return new ImagePreviewBinding((TintConstraintLayout) rootView, imagePreviewFrame,
          previewImage, previewMask);
    }
    // Example: with container3 and coverImage2 present but extraView absent, id is R.id.extraView
    // here, and the message ends in id/extraView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
