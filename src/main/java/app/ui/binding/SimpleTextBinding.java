/*
 * Inflates the view_uniform_text layout, whose root is itself a TextView, and wraps that root in a
 * ViewBinding. There are no child lookups, so bind only null-checks the root and casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.seldetia.app.R;

public final class SimpleTextBinding
    implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final TextView rootView;

  private SimpleTextBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's own root; attaching happens by hand afterward.
    View root = inflater.inflate(R.layout.view_uniform_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleTextBinding bind(@NonNull View rootView) {
    // Throws a NullPointerException whose message is just "rootView" rather than a resource name,
    // because no child ID is involved.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with ClassCastException.
    return new SimpleTextBinding((TextView) rootView);
  }
}
