/*
 * Holds typed references to the views of the is_bottom_sheet_edit_input layout, whose root is a
 * LinearLayout. Callers use inflate, which inflates the layout and hands the new root to bind, or
 * call bind directly on a view tree built elsewhere. bind looks up seven child views by id in a
 * fixed order and returns a binding only when every one is found. The first missing id ends the
 * search and is reported by name in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldetia.app.data.R;
import com.seldetia.app.ui.view.custom.bubble.BubbleRelativeLayout;

public final class CommentInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView action;

  @NonNull
  public final TextView count;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final BubbleRelativeLayout item;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCancel;

  /**
   * Arguments arrive in the order bind looks them up, which differs from the field order, and each
   * one is assigned to the field of the same name.
   */
  private CommentInputBinding(@NonNull LinearLayout rootView, @NonNull BubbleRelativeLayout item,
      @NonNull EditText etInput, @NonNull ImageView icon, @NonNull TextView tvCancel,
      @NonNull TextView action, @NonNull TextView count, @NonNull TextView title) {
    this.rootView = rootView;
    this.action = action;
    this.count = count;
    this.etInput = etInput;
    this.icon = icon;
    this.item = item;
    this.title = title;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params, and it returns the
    // new root rather than parent, which is what bind needs. When attachToParent is true, parent
    // must be non-null because the root is added to it by hand.
    View root = inflater.inflate(R.layout.is_bottom_sheet_edit_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before each lookup, so a break leaves it holding the id that failed. For
      // example, with both et_input and count absent, the message names et_input because it is
      // checked first.
      id = R.id.item;
      BubbleRelativeLayout item = ViewBindings.findChildViewById(rootView, R.id.item);
      if (item == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, R.id.et_input);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.icon3;
      ImageView icon = ViewBindings.findChildViewById(rootView, R.id.icon3);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, R.id.tv_cancel);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.action2;
      TextView action = ViewBindings.findChildViewById(rootView, R.id.action2);
      if (action == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, R.id.count);
      if (count == null) {
        break missingId;
      }

      id = R.id.actionText4;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.actionText4);
      if (title == null) {
        break missingId;
      }

      return new CommentInputBinding((LinearLayout) rootView, item, etInput, icon, tvCancel,
          action, count, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
