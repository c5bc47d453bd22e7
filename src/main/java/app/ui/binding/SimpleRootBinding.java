package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

/**
 * Binding for a layout with no bound children, so only the root is kept.
 */
public final class SimpleRootBinding implements ViewBinding {
  private final LinearLayout rootView;
  private SimpleRootBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }
  /** Binds the given {@code View} to the binding's fields. */
  @NonNull
  public static SimpleRootBinding bind(@NonNull View rootView) {
    // A null view throws NullPointerException with the message "rootView". A view that is not a
    // LinearLayout throws ClassCastException at the cast.
    Objects.requireNonNull(rootView, "rootView");
    // Convert from View to Binding.
    return new SimpleRootBinding ((LinearLayout)rootView);
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
