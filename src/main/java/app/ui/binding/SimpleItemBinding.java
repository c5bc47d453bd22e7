/*
 * Binds the simple_item layout. inflate builds the tree without attaching it and adds it to the
 * parent only on request. bind then checks for the child ids lottie, title and parent, in that
 * order, before building the holder. The first missing id is reported by name in a
 * NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldetia.app.R;

public final class SimpleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView lottie;

  /**
   * Holds the child view whose id is parent, not the ViewGroup passed to inflate.
   */
  @NonNull
  public final LinearLayout parent;

  private SimpleItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView lottie,
      @NonNull TextView title, @NonNull LinearLayout parent) {
    this.rootView = rootView;
    this.lottie = lottie;
    this.parent = parent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params built from its XML layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root that bind expects, while parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.simple_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported below by its id.
    int id;
    missingId: {
      id = R.id.lottie;
      ImageView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      id = R.id.title;
      // A view under id title whose class is not TextView fails this assignment with
      // ClassCastException.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.parent;
      LinearLayout parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new SimpleItemBinding((LinearLayout) rootView, lottie, title, parent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
