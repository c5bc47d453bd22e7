/*
 * Binds the R.layout.empty_list layout: a TintFrameLayout root holding an ImageView (R.id.image3)
 * and a TintTextView (R.id.text2), exposed as iv and tv. bind checks both children in that order
 * and throws, naming the first one absent. The inflate overloads create the tree and route it
 * through bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintFrameLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;

// class: ImageTextOverlayBinding
public final class ImageTextOverlayBinding implements ViewBinding {
  @NonNull
  private final TintFrameLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TintTextView tv;

  private ImageTextOverlayBinding(@NonNull TintFrameLayout tintFrameLayout, @NonNull ImageView imageView, @NonNull TintTextView tintTextView) {
    this.rootView = tintFrameLayout;
    this.iv = imageView;
    this.tv = tintTextView;
  }

  @Override
  @NonNull
  public TintFrameLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static ImageTextOverlayBinding bind(@NonNull View view) {
    // i always holds the ID currently being looked up, so a failed lookup is named in the
    // exception below. For example, if image3 exists but text2 does not, i is R.id.text2 at the
    // throw.
    int i = R.id.image3;
    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
    if (imageView != null) {
      i = R.id.text2;
      TintTextView tintTextView = (TintTextView) ViewBindings.findChildViewById(view, i);
      if (tintTextView != null) {
        return new ImageTextOverlayBinding((TintFrameLayout) view, imageView, tintTextView);
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
  }

  @NonNull
  public static ImageTextOverlayBinding inflate(@NonNull LayoutInflater layoutInflater) {
    // Short form with no parent: the view is created detached and gets no parent-derived layout
    // parameters.
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static ImageTextOverlayBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
    View inflate = layoutInflater.inflate(R.layout.empty_list, viewGroup, false);
    if (attachToParent) {
      viewGroup.addView(inflate);
    }
    return bind(inflate);
  }
}
