/*
 * Binds the youth_mode_restrictions_page layout to typed view fields. inflate creates the tree
 * detached, adds it to the parent if asked, and then calls bind. bind must find five children by
 * ID before it returns a binding that exposes the root, the button and the close image.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;

public final class DialogActionsBinding implements ViewBinding {
  @NonNull
  private final TintConstraintLayout rootView;

  @NonNull
  public final Button btn;

  @NonNull
  public final TintImageView close;

  private DialogActionsBinding(@NonNull TintConstraintLayout rootView, @NonNull Button btn,
      @NonNull TintImageView close, @NonNull ImageView errorIcon,
      @NonNull TintTextView myAllianceLiveWait, @NonNull TintTextView status) {
    this.rootView = rootView;
    this.btn = btn;
    this.close = close;
  }

  @Override
  @NonNull
  public TintConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout parameters from parent without
    // attaching it yet.
    View root = inflater.inflate(R.layout.youth_mode_restrictions_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActionsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      // The field btn comes from the btn2 ID and close from the cover ID; renaming either ID in
      // the layout breaks these lookups.
      id = R.id.btn2;
      Button btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.cover;
      TintImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.avatar7;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.myAllianceLiveWait;
      TintTextView myAllianceLiveWait = ViewBindings.findChildViewById(rootView, id);
      if (myAllianceLiveWait == null) {
        break missingId;
      }

      id = R.id.status;
      TintTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // All five lookups must succeed before this point, and the root must also be a
      // TintConstraintLayout or the cast throws.
      return new DialogActionsBinding((TintConstraintLayout) rootView, btn, close, errorIcon,
          myAllianceLiveWait, status);
    }
    // id is the last ID tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
