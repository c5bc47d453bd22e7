/*
 * Binds the input_panel layout, a FrameLayout root holding a text input, a list, three text
 * labels, an inner container and a spacer. inflate passes through inflateWithParent, which
 * inflates without attaching, adds the root to the parent only when asked and hands it to bind.
 * bind checks seven child IDs in order and uses the root itself as the panel. It then either
 * builds the binding or throws, naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.seldetia.app.data.R;

public final class InputPanelBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText input;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final FrameLayout container;

  /**
   * Private; only bind constructs instances, and only after each lookup has succeeded.
   */
  private InputPanelBinding(@NonNull FrameLayout rootView, @NonNull EditText input,
      @NonNull RecyclerView list, @NonNull TextView tvCancel, @NonNull TextView tvTitle,
      @NonNull TextView tvSave, @NonNull FrameLayout panel, @NonNull FrameLayout container,
      @NonNull View space) {
    this.rootView = rootView;
    this.input = input;
    this.list = list;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience for the detached case: the root gets no parent and is not attached.
   */
  @NonNull
  public static InputPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static InputPanelBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.input_panel, parent, false);
    // Checked separately because the inflater was told not to attach; passing true with a parent
    // adds the root exactly once.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputPanelBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.input;
      EditText input = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.input_list;
      RecyclerView list = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The panel is the root itself, taken by cast rather than searched, because the child lookup
      // only walks below the root. A root that is not a FrameLayout throws ClassCastException
      // here, before container and space are checked.
      FrameLayout panel = (FrameLayout) rootView;

      id = R.id.container;
      FrameLayout container = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.space;
      // The spacer is looked up as a plain View, so any view type with this ID passes the check.
      View space = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      return new InputPanelBinding((FrameLayout) rootView, input, list, tvCancel, tvTitle, tvSave,
          panel, container, space);
    }
    // Example: if tv_save is missing, id still holds R.id.tv_save here, and the exception names it
    // even though container and space were never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
