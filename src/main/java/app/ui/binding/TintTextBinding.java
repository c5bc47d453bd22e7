/*
 * Binds a layout whose root is a single TintTextView. Having no child views, bind only null-checks
 * and casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;

public final class TintTextBinding implements ViewBinding {
  @NonNull
  private final TintTextView rootView;

  private TintTextBinding(@NonNull TintTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TintTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TintTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tag_flow_item_poap_detail_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TintTextBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check is what keeps a null root out of the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a TintTextView.
    return new TintTextBinding((TintTextView) rootView);
  }
}
