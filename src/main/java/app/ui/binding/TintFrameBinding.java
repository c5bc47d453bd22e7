/*
 * Binds a TintFrameLayout-rooted layout made of a tint image, a tint linear layout and a tint
 * text. Both inflate overloads end in bind. bind checks three ids in order and throws a
 * NullPointerException naming the first missing one. Only the linear layout is kept as a public
 * field, next to getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintFrameLayout;
import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;

public final class TintFrameBinding implements ViewBinding {
  @NonNull
  private final TintFrameLayout rootView;

  /**
   * layout is found by R.id.content from com.seldetia.app.R, not android.R, and the search covers
   * only this root's descendants.
   */
  @NonNull
  public final TintLinearLayout layout;

  /**
   * Private. bind passes each view only after its null check.
   */
  private TintFrameBinding(@NonNull TintFrameLayout rootView, @NonNull TintImageView image,
      @NonNull TintLinearLayout layout, @NonNull TintTextView text) {
    this.rootView = rootView;
    this.layout = layout;
  }

  @Override
  @NonNull
  public TintFrameLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means no parent layout params and no attaching.
   */
  @NonNull
  public static TintFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TintFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root. Adding it to parent
    // happens below when requested.
    View root = inflater.inflate(R.layout.empty_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TintFrameBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    // For example, if image3 and content are found but text2 is not, the break leaves id as
    // R.id.text2.
    missingId: {
      id = R.id.image3;
      TintImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.content;
      TintLinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.text2;
      TintTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast to TintFrameLayout happens only once all three lookups succeed. Any other root
      // type throws a ClassCastException.
      return new TintFrameBinding((TintFrameLayout) rootView, image, layout, text);
    }
    // The resource name turns the failing id into a readable string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
