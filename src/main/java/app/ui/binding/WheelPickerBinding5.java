/*
 * Inflates or binds a layout with a linear layout root that holds three wheel views, exposed as
 * hour, minute and second fields. inflate builds the tree, optionally attaches it and calls bind.
 * bind looks up the wheels in that order and builds the binding only when all three exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldetia.app.R;
import com.seldetia.app.ui.pickers.widget.WheelView;

public final class WheelPickerBinding5 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelView wheelHour;

  @NonNull
  public final WheelView wheelMinute;

  @NonNull
  public final WheelView wheelSecond;

  private WheelPickerBinding5(@NonNull LinearLayout rootView, @NonNull WheelView wheelHour,
      @NonNull WheelView wheelMinute, @NonNull WheelView wheelSecond) {
    this.rootView = rootView;
    this.wheelHour = wheelHour;
    this.wheelMinute = wheelMinute;
    this.wheelSecond = wheelSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WheelPickerBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so this layout's root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.view_birthday_select, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WheelPickerBinding5 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // The lookup order decides which ID is reported: with both the hour and second wheels
      // absent, the message names R.id.wheelHour.
      id = R.id.wheelHour;
      WheelView wheelHour = ViewBindings.findChildViewById(rootView, id);
      if (wheelHour == null) {
        break missingId;
      }

      id = R.id.wheelMinute;
      WheelView wheelMinute = ViewBindings.findChildViewById(rootView, id);
      if (wheelMinute == null) {
        break missingId;
      }

      id = R.id.wheelSecond;
      WheelView wheelSecond = ViewBindings.findChildViewById(rootView, id);
      if (wheelSecond == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new WheelPickerBinding5((LinearLayout) rootView, wheelHour, wheelMinute, wheelSecond
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
