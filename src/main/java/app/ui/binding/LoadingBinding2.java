/*
 * Binds a loading layout that holds a text label and an animated indicator. The inflate overloads
 * build the tree from a layout resource and pass its root to bind. bind finds both children,
 * treats the root itself as rlLayout, and throws a NullPointerException naming the first missing
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldetia.app.R;
import com.wang.avi.AVLoadingIndicatorView;

public final class LoadingBinding2 implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final LinearLayout rlLayout;

  @NonNull
  public final AVLoadingIndicatorView spinKitView;

  private LoadingBinding2(@NonNull LinearLayout rootView, @NonNull TextView tvLoadingText,
      @NonNull LinearLayout rlLayout, @NonNull AVLoadingIndicatorView spinKitView) {
    this.rootView = rootView;
    this.loadingText = tvLoadingText;
    this.rlLayout = rlLayout;
    this.spinKitView = spinKitView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then adding to parent on request keeps bind working on the layout
    // root rather than on parent.
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The view exposed as loadingText is found under text2.
      id = R.id.text2;
      TextView tvLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingText == null) {
        break missingId;
      }

      // The root doubles as rlLayout. This cast sits between the two lookups, so a root of the
      // wrong type throws ClassCastException before the indicator is checked.
      LinearLayout rlLayout = (LinearLayout) rootView;

      id = R.id.loadingIndicator;
      AVLoadingIndicatorView spinKitView = ViewBindings.findChildViewById(rootView, id);
      if (spinKitView == null) {
        break missingId;
      }

      // rootView and rlLayout are the same object.
      return new LoadingBinding2((LinearLayout) rootView, tvLoadingText, rlLayout, spinKitView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
