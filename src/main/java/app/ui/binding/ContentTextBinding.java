/*
 * Binds a view tree whose root is a TintConstraintLayout: bind looks up the child with
 * R.id.tv_content, stops with an exception if it is absent, and otherwise wraps the root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;

public final class ContentTextBinding implements ViewBinding {
  @NonNull
  private final TintConstraintLayout rootView;

  /**
   * The found text view is used only to prove that it exists; only the root is kept.
   */
  private ContentTextBinding(@NonNull TintConstraintLayout rootView,
      @NonNull TintTextView extraText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TintConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentTextBinding bind(@NonNull View rootView) {
    int id = R.id.tv_content;
    TintTextView extraText = ViewBindings.findChildViewById(rootView, id);
    if (extraText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast throws ClassCastException if the passed root is not a TintConstraintLayout.
    return new ContentTextBinding((TintConstraintLayout) rootView, extraText);
  }
}
