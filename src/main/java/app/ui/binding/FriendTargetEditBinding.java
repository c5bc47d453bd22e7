/*
 * Binds the views of the R.layout.dialog_fc_target_select layout, taken from
 * com.seldetia.app.data.R, to typed fields: a ConstraintLayout root, an FCTargetEditView and two
 * TextViews. inflate builds the view tree and hands its root to bind. bind looks up each child by
 * ID and throws if any is absent, so a returned binding always has every field set. Callers can
 * also pass an already inflated root straight to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldetia.app.data.R;
import com.seldetia.app.island.friends.detail.ui.view.FCTargetEditView;

// class: FriendTargetEditBinding
public final class FriendTargetEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView AkCancelText;

  @NonNull
  public final TextView AkConfirmText;

  @NonNull
  public final FCTargetEditView AkTargetEdit;

  /**
   * Private, so bind is the only way to build an instance. The parameter order (root, edit view,
   * cancel text, confirm text) differs from the field order, and bind passes the views in this
   * order.
   */
  private FriendTargetEditBinding(@NonNull ConstraintLayout constraintLayout, @NonNull FCTargetEditView fCTargetEditView, @NonNull TextView textView, @NonNull TextView textView2) {
    this.rootView = constraintLayout;
    this.AkTargetEdit = fCTargetEditView;
    this.AkCancelText = textView;
    this.AkConfirmText = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  /**
   * The first lookup uses a literal ID and the two text views use IDs from
   * com.seldetia.app.data.R. i tracks whichever lookup is running so the thrown message names the
   * absent one. The root must be a ConstraintLayout or the cast throws.
   */
  @NonNull
  public static FriendTargetEditBinding bind(@NonNull View view) {
    int i = R.id.etTopTargetView;
    FCTargetEditView fCTargetEditView = (FCTargetEditView) ViewBindings.findChildViewById(view, i);
    if (fCTargetEditView != null) {
      i = R.id.tv_cancel;
      TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
      if (textView != null) {
        i = R.id.tv_confirm;
        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView2 != null) {
          return new FriendTargetEditBinding((ConstraintLayout) view, fCTargetEditView, textView, textView2);
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
  }

  @NonNull
  public static FriendTargetEditBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the layout's own root rather than the
    // parent, which is what bind needs. The parent still supplies layout parameters, and attaching
    // is done by hand below.
    View inflate = layoutInflater.inflate(R.layout.dialog_fc_target_select, viewGroup, false);
    if (attachToParent) {
      // Precondition: viewGroup must be non-null when attachToParent is true, or this call throws
      // a NullPointerException.
      viewGroup.addView(inflate);
    }
    return bind(inflate);
  }
}
