/*
 * Wraps the root LinearLayout of R.layout.dialog_alarm and exposes its required tv_content text
 * child. inflate builds the view tree and passes it to bind, which checks for that child and then
 * wraps the root.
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

import com.seldetia.app.data.R;

public final class ContentTextBinding2 implements ViewBinding {
  @NonNull private final LinearLayout root;

  @NonNull
  public final TextView contentText;

  private ContentTextBinding2(@NonNull LinearLayout root,
      @NonNull TextView contentText, @NonNull LinearLayout contentLayout) {
    this.root = root;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ContentTextBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentTextBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params without adding the
    // view yet. Adding happens below only when requested, so passing attachToParent true with a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.dialog_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentTextBinding2 bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      // findChildViewById searches only the root's descendants, so this ID has to belong to a
      // child, not to the root itself.
      if (contentText == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a LinearLayout throws
      // ClassCastException instead of the missing-ID exception.
      LinearLayout contentLayout = (LinearLayout) rootView;

      return new ContentTextBinding2((LinearLayout) rootView, contentText, contentLayout);
    }
    // getResourceName turns the numeric ID into its full "package:type/entry" name, so the message
    // names the view as it appears in the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
