/*
 * Binds the activity_frag_wrapper layout, whose root is a LinearLayout that must hold a
 * FrameLayout at center_click_container. The one-argument inflate delegates to the three-argument
 * form with no parent. bind requires that child to be present. Only the root is kept, and it is
 * exposed through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldetia.app.data.R;

public final class LinearContainerBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Takes the child frame and the root again as container, but stores only the root.
   */
  private LinearContainerBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout centerClickContainer, @NonNull LinearLayout container) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the returned root has no layout params from a
   * container.
   */
  @NonNull
  public static LinearContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_frag_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.center_click_container;
      FrameLayout centerClickContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (centerClickContainer == null) {
        break missingId;
      }

      // The root view doubles as the container, so no id lookup is needed for it.
      LinearLayout container = (LinearLayout) rootView;

      return new LinearContainerBinding((LinearLayout) rootView, centerClickContainer, container);
    }
    // Reached only when center_click_container is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
