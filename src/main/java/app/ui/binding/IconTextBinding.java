/*
 * Binds R.layout.empty_user_list_guests, whose root is a TintFrameLayout, to its image3 and text2
 * children. inflate builds the view tree and hands it to bind. bind requires both children before
 * it constructs the binding, and the text child is published as a public field.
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
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;

public final class IconTextBinding implements ViewBinding {
  @NonNull private final TintFrameLayout root;

  @NonNull
  public final TintTextView textView;

  private IconTextBinding(@NonNull TintFrameLayout root, @NonNull TintImageView iconView,
      @NonNull TintTextView textView) {
    this.root = root;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TintFrameLayout getRoot() {
    return root;
  }

  /**
   * With a null parent, the root's layout_ attributes from the XML have no parent to produce
   * layout params from. The view is also left unattached.
   */
  @NonNull
  public static IconTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and adding the view is done separately below. So
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.empty_user_list_guests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconTextBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Both children must exist for bind to succeed. image3 is checked first, so a layout missing
    // both reports image3.
    missingId: {
      id = R.id.image3;
      TintImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.text2;
      // The generic return type is inferred from the assignment. If the view under text2 is not a
      // TintTextView, the call throws ClassCastException rather than taking the missing-ID path.
      TintTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new IconTextBinding((TintFrameLayout) rootView, iconView, textView);
    }
    // getResourceName expands the failing numeric ID into its "package:type/entry" form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
