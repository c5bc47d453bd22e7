/*
 * Binds the activity_web_page_layout layout, rooted in a TintLinearLayout, to typed references,
 * including a nested ToolbarBinding2 for its footer. The one-argument inflate delegates to the
 * three-argument form with no parent, which inflates and calls bind. bind checks four IDs in order
 * and throws on the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.seldetia.app.data.R;

public final class ContainerBinding implements ViewBinding {
  @NonNull
  private final TintLinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * Holds a binding object rather than a view, so the footer's own children are reached through
   * it.
   */
  @NonNull
  public final ToolbarBinding2 footer;

  @NonNull
  public final TextView label;

  @NonNull
  public final FrameLayout frame;

  private ContainerBinding(@NonNull TintLinearLayout rootView, @NonNull FrameLayout container,
      @NonNull ToolbarBinding2 footer, @NonNull TextView label, @NonNull FrameLayout frame) {
    this.rootView = rootView;
    this.container = container;
    this.footer = footer;
    this.label = label;
    this.frame = frame;
  }

  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Only the footer's presence is checked here, so it is looked up as a plain View.
      // ToolbarBinding2.bind then wraps it before containerLabel is searched, so anything that
      // call throws ends this method before the later IDs are checked.
      id = R.id.containerFooter;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      ToolbarBinding2 bindingFooter = ToolbarBinding2.bind(footer);

      id = R.id.containerLabel;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.containerFrame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      // The cast requires the root to be a TintLinearLayout, or ClassCastException is thrown.
      return new ContainerBinding((TintLinearLayout) rootView, container, bindingFooter, label,
          frame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is not attached and gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web_page_layout, parent, false);
    // Attaching is done by hand after inflating with false, so the returned root is the layout
    // itself; a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
