/*
 * Binds the is_activity_island_punish layout, rooted in a TintLinearLayout, to typed fields for a
 * switch, two menu groups, three menu items, a container and several texts. inflate builds the
 * layout and sends its root to bind. bind finds each required descendant in a fixed order and
 * throws with the resource name of the first one missing. Otherwise it builds the binding with the
 * cast root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;
import com.seldetia.app.ui.view.custom.CommonMenuGroup;
import com.seldetia.app.ui.view.custom.CommonMenuItem;

public final class SettingsBinding implements ViewBinding {
  @NonNull
  private final TintLinearLayout rootView;

  @NonNull
  public final SwitchCompat switchView;

  @NonNull
  public final CommonMenuGroup groupFirst;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CommonMenuItem itemFirst;

  @NonNull
  public final CommonMenuItem itemSecond;

  @NonNull
  public final CommonMenuItem itemThird;

  @NonNull
  public final TintTextView textFirst;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TintTextView textSecond;

  @NonNull
  public final CommonMenuGroup groupSecond;

  /**
   * Parameter order must match the call in bind. textFirst, textFour and textSecond share the
   * TintTextView type, so swapping them would still compile but bind the wrong views.
   */
  private SettingsBinding(@NonNull TintLinearLayout rootView, @NonNull SwitchCompat switchView,
      @NonNull CommonMenuGroup groupFirst, @NonNull ConstraintLayout container,
      @NonNull CommonMenuItem itemFirst, @NonNull CommonMenuItem itemSecond,
      @NonNull CommonMenuItem itemThird, @NonNull TintTextView textFirst,
      @NonNull TintTextView textFour, @NonNull TextView textView,
      @NonNull TintTextView textSecond, @NonNull CommonMenuGroup groupSecond) {
    this.rootView = rootView;
    this.switchView = switchView;
    this.groupFirst = groupFirst;
    this.container = container;
    this.itemFirst = itemFirst;
    this.itemSecond = itemSecond;
    this.itemThird = itemThird;
    this.textFirst = textFirst;
    this.textView = textView;
    this.textSecond = textSecond;
    this.groupSecond = groupSecond;
  }

  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // switchView is found under the child2 id, and the texts and groups use numbered ids, so the
      // ids here, not the field names, tie each field to the layout.
      id = R.id.child2;
      SwitchCompat switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.groupFirst2;
      CommonMenuGroup groupFirst = ViewBindings.findChildViewById(rootView, id);
      if (groupFirst == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.itemFirst;
      CommonMenuItem itemFirst = ViewBindings.findChildViewById(rootView, id);
      if (itemFirst == null) {
        break missingId;
      }

      id = R.id.itemSecond;
      CommonMenuItem itemSecond = ViewBindings.findChildViewById(rootView, id);
      if (itemSecond == null) {
        break missingId;
      }

      id = R.id.itemThird;
      CommonMenuItem itemThird = ViewBindings.findChildViewById(rootView, id);
      if (itemThird == null) {
        break missingId;
      }

      id = R.id.textFirst2;
      TintTextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      // textFour is required like every other lookup, so a layout without it makes bind throw.
      id = R.id.textFour;
      TintTextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textSecond3;
      TintTextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.groupSecond3;
      CommonMenuGroup groupSecond = ViewBindings.findChildViewById(rootView, id);
      if (groupSecond == null) {
        break missingId;
      }

      // The root cast happens after all eleven lookups, so a wrong root type surfaces as
      // ClassCastException only when every child exists.
      return new SettingsBinding((TintLinearLayout) rootView, switchView, groupFirst, container,
          itemFirst, itemSecond, itemThird, textFirst, textFour, textView, textSecond,
          groupSecond);
    }
    // Example: with no textView5 in the tree, id equals R.id.textView5 and the message ends in
    // that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root gets no parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent true needs a non-null parent, because the view is added by addView
    // after inflation rather than by the inflater.
    View root = inflater.inflate(R.layout.is_activity_island_punish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
