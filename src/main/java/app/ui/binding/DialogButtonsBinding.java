/*
 * Binds the dialog_acmarket_guide_position_tips layout, which must contain a LinearLayout at
 * buttons_layout and two text views at tv_cancel and tv_confirm. inflate creates the layout and
 * hands its root to bind. bind looks up each view by id and stores all three, together with the
 * ConstraintLayout root, on the instance. The first missing id ends in a NullPointerException that
 * names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.seldetia.app.data.R;

public final class DialogButtonsBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Layout found at R.id.buttons_layout; bind looks it up first.
   */
  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Text view found at R.id.tv_cancel; it and confirmText are the views callers reach for the two
   * dialog actions.
   */
  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView confirmText;

  private DialogButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull TextView cancelText,
      @NonNull TextView confirmText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, using parent only for layout params, then attaches manually when
    // requested.
    View root = inflater.inflate(R.layout.dialog_acmarket_guide_position_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogButtonsBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks here and leaves id set to the id that was missing.
    missingId: {
      id = R.id.buttons_layout;
      LinearLayout contentLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView confirmText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws.
      return new DialogButtonsBinding((ConstraintLayout) rootView, contentLayout, cancelText,
          confirmText);
    }
    // Maps the missing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
