/*
 * Wraps a view that is itself a FrameLayout, with no child lookups. bind only rejects null and
 * casts, so a root of any other type throws ClassCastException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FrameBinding2(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameBinding2 bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FrameBinding2((FrameLayout) rootView);
  }
}
