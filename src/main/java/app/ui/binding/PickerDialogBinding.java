/*
 * Binds a view tree rooted in a TintConstraintLayout that holds a WheelView, a CommonMenuGroup and
 * several text views. Only bind is offered, so the root must already be inflated when it is passed
 * in. bind requires ten child ids, checks them in a fixed order and throws on the first one
 * missing. The binding exposes confirmText, wheelView, menuLayout, menuGroup and okText.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.bilibili.magicasakura.widgets.TintView;
import com.seldetia.app.data.R;
import com.seldetia.app.ui.pickers.widget.WheelView;
import com.seldetia.app.ui.view.custom.CommonMenuGroup;

public final class PickerDialogBinding implements ViewBinding {
  @NonNull
  private final TintConstraintLayout rootView;

  @NonNull
  public final TintTextView confirmText;

  @NonNull
  public final WheelView wheelView;

  @NonNull
  public final ConstraintLayout menuLayout;

  @NonNull
  public final CommonMenuGroup menuGroup;

  @NonNull
  public final TintTextView okText;

  private PickerDialogBinding(@NonNull TintConstraintLayout rootView,
      @NonNull TintTextView confirmText, @NonNull TintView dividerView,
      @NonNull WheelView wheelView, @NonNull ConstraintLayout menuLayout,
      @NonNull CommonMenuGroup menuGroup, @NonNull TintTextView negativeText,
      @NonNull TintTextView neutralText, @NonNull TintTextView okText,
      @NonNull TintTextView titleText, @NonNull TintConstraintLayout layout) {
    this.rootView = rootView;
    this.confirmText = confirmText;
    this.wheelView = wheelView;
    this.menuLayout = menuLayout;
    this.menuGroup = menuGroup;
    this.okText = okText;
  }

  @Override
  @NonNull
  public TintConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerDialogBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing id is reported by its resource name.
    int id;
    missingId: {
      // confirmText comes from R.id.btn, so the field and id names differ; match by id when
      // editing the layout.
      id = R.id.btn;
      TintTextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.divider;
      TintView dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.wheelView;
      WheelView wheelView = ViewBindings.findChildViewById(rootView, id);
      if (wheelView == null) {
        break missingId;
      }

      id = R.id.menuLayout;
      // The local is typed as ConstraintLayout, so any ConstraintLayout subclass at menuLayout is
      // accepted.
      ConstraintLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      // menuGroup is looked up under boxAllFiveMode and must be a CommonMenuGroup, or the
      // assignment throws ClassCastException.
      id = R.id.boxAllFiveMode;
      CommonMenuGroup menuGroup = ViewBindings.findChildViewById(rootView, id);
      if (menuGroup == null) {
        break missingId;
      }

      // negativeText is read from headerTextView, not from an id with a matching name.
      id = R.id.headerTextView;
      TintTextView negativeText = ViewBindings.findChildViewById(rootView, id);
      if (negativeText == null) {
        break missingId;
      }

      id = R.id.neutralText;
      TintTextView neutralText = ViewBindings.findChildViewById(rootView, id);
      if (neutralText == null) {
        break missingId;
      }

      id = R.id.okText;
      TintTextView okText = ViewBindings.findChildViewById(rootView, id);
      if (okText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TintTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The avatarWrapper view must be a TintConstraintLayout; it is the last id checked, so it is
      // reported only when all nine before it were found.
      id = R.id.avatarWrapper;
      TintConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // The root must itself be a TintConstraintLayout, or this cast throws ClassCastException.
      return new PickerDialogBinding((TintConstraintLayout) rootView, confirmText, dividerView,
          wheelView, menuLayout, menuGroup, negativeText, neutralText, okText, titleText, layout);
    }
    // Only reached through a break; id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
