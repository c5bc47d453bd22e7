/*
 * Binds a relative-layout row with a title text and two arrow images, giving callers typed fields
 * instead of id lookups. Both inflate overloads build the view tree from one layout resource and
 * hand its root to bind. bind finds three required children in turn and throws a
 * NullPointerException naming the first missing id. The same root object is stored both as the
 * binding root and as rlContainer.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintRelativeLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;

public final class ArrowItemBinding implements ViewBinding {

  @NonNull
  private final TintRelativeLayout rootView;

  @NonNull
  public final TintImageView ivRightArrow;

  @NonNull
  public final TintTextView tvTitle;

  @NonNull
  public final TintRelativeLayout rlContainer;

  private ArrowItemBinding(@NonNull TintRelativeLayout rootView,
      @NonNull TintImageView ivArrow, @NonNull TintImageView ivRightArrow,
      @NonNull TintTextView tvTitle, @NonNull TintRelativeLayout rlContainer) {
    this.rootView = rootView;
    this.ivRightArrow = ivRightArrow;
    this.tvTitle = tvTitle;
    this.rlContainer = rlContainer;
  }

  @Override
  @NonNull
  public TintRelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no parent-derived layout parameters and stays detached.
   */
  @NonNull
  public static ArrowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArrowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind runs on the inflated root itself. The root is added to
    // parent afterwards only on request.
    View root = inflater.inflate(R.layout.dialog_copy_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArrowItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run in this order, and id is updated before each one, so the exception reports
      // the first absent view.
      id = R.id.ivArrow;
      TintImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // The image exposed as ivRightArrow is found under icon5, and the title is found under
      // tintText2.
      id = R.id.icon5;
      TintImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.tintText2;
      TintTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // If the root is not a TintRelativeLayout, this cast throws ClassCastException after all
      // three lookups have passed.
      TintRelativeLayout rlContainer = (TintRelativeLayout) rootView;

      return new ArrowItemBinding((TintRelativeLayout) rootView, ivArrow, ivRightArrow, tvTitle,
          rlContainer);
    }
    // Only reached through a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
