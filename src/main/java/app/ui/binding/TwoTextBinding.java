/*
 * Inflates and binds a LinearLayout-rooted layout with two required TextViews, exposed as title
 * (R.id.title5) and content (R.id.content2).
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

public final class TwoTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView content;

  private TwoTextBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull TextView content) {
    this.rootView = rootView;
    this.title = title;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated detached and added afterwards, so attachToParent true needs a non-null
    // parent or addView throws.
    View root = inflater.inflate(R.layout.is_answer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoTextBinding bind(@NonNull View rootView) {
    int id;
    // title5 is looked up before content2, with id set before each lookup, so when both are
    // missing the exception names title5.
    missingId: {
      id = R.id.title5;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title5);
      if (title == null) {
        break missingId;
      }

      id = R.id.content2;
      TextView content = ViewBindings.findChildViewById(rootView, R.id.content2);
      if (content == null) {
        break missingId;
      }

      // Reached only when both TextViews exist; the root must be a LinearLayout or this cast
      // throws ClassCastException.
      return new TwoTextBinding((LinearLayout) rootView, title, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
