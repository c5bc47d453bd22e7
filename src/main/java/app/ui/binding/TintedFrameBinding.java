/*
 * Binds a TintFrameLayout-rooted layout containing a TintImageView, a TintLinearLayout and a
 * TintTextView, of which only content is exposed. Inflation goes through the three-argument
 * inflate to bind. bind checks image3, content and text2 in that order and either builds the
 * binding or throws naming the first absent id.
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

public final class TintedFrameBinding implements ViewBinding {
  @NonNull
  private final TintFrameLayout rootView;

  @NonNull
  public final TintLinearLayout content;

  /**
   * image and text are received but not stored; only rootView and content survive construction.
   */
  private TintedFrameBinding(@NonNull TintFrameLayout rootView, @NonNull TintImageView image,
      @NonNull TintLinearLayout content, @NonNull TintTextView text) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public TintFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TintedFrameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's layout_ attributes are not applied and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TintedFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_user_list_audience, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TintedFrameBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so the error names the one that is missing.
    int id;
    missingId: {
      id = R.id.image3;
      TintImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.content;
      TintLinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // text2 must be present even though its view cannot be reached from the finished binding.
      id = R.id.text2;
      TintTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast assumes the root is a TintFrameLayout.
      return new TintedFrameBinding((TintFrameLayout) rootView, image, content, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
