/*
 * Gives typed access to a settings form whose root is a LinearLayout, exposing its buttons, text
 * inputs, NumberInput fields, a list, switches, a title and three frames. inflate builds the tree,
 * attaches it to a parent only when asked, and then calls bind. bind resolves each child ID in a
 * fixed order, and several field names differ from the resource IDs they are read from. It throws
 * on the first missing ID. The constructor stores every found view in a public final field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldetia.app.R;
import com.seldetia.app.ui.view.custom.NumberInput;
import com.kyleduo.switchbutton.SwitchButton;

public final class SettingsFormBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final Button thirdButton;

  @NonNull
  public final EditText firstInput;

  @NonNull
  public final EditText secondInput;

  @NonNull
  public final NumberInput firstNumberInput;

  @NonNull
  public final NumberInput secondNumberInput;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwitchButton firstSwitch;

  @NonNull
  public final SwitchButton secondSwitch;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final FrameLayout thirdFrame;

  /**
   * Parameter order must match the argument order in bind exactly; two views of the same type,
   * such as the buttons, would be swapped silently if reordered.
   */
  private SettingsFormBinding2(@NonNull LinearLayout root, @NonNull Button firstButton,
      @NonNull Button secondButton, @NonNull Button thirdButton, @NonNull EditText firstInput,
      @NonNull EditText secondInput, @NonNull NumberInput firstNumberInput,
      @NonNull NumberInput secondNumberInput, @NonNull RecyclerView recyclerView,
      @NonNull SwitchButton firstSwitch, @NonNull SwitchButton secondSwitch,
      @NonNull TextView titleText, @NonNull FrameLayout firstFrame, @NonNull FrameLayout secondFrame,
      @NonNull FrameLayout thirdFrame) {
    this.root = root;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.firstNumberInput = firstNumberInput;
    this.secondNumberInput = secondNumberInput;
    this.recyclerView = recyclerView;
    this.firstSwitch = firstSwitch;
    this.secondSwitch = secondSwitch;
    this.titleText = titleText;
    this.firstFrame = firstFrame;
    this.secondFrame = secondFrame;
    this.thirdFrame = thirdFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SettingsFormBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsFormBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and the root is added to it separately below.
    View root = inflater.inflate(R.layout.ac_activity_market_line_setting, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsFormBinding2 bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its resource name.
    int id;
    // Lookups run from top to bottom and stop at the first missing ID, so the exception names only
    // that one ID.
    missingId: {
      id = R.id.firstButton;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.labelText;
      // secondButton is read from the labelText ID; renaming the field or the resource alone does
      // not change which view it gets.
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.thirdButton;
      Button thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.editText4;
      EditText firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = R.id.addressInput;
      // secondInput comes from addressInput, and in the same way secondNumberInput below comes
      // from countInput and recyclerView from primaryList.
      EditText secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = R.id.firstNumberInput;
      NumberInput firstNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (firstNumberInput == null) {
        break missingId;
      }

      id = R.id.countInput;
      NumberInput secondNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (secondNumberInput == null) {
        break missingId;
      }

      id = R.id.primaryList;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.firstSwitch;
      SwitchButton firstSwitch = ViewBindings.findChildViewById(rootView, id);
      if (firstSwitch == null) {
        break missingId;
      }

      id = R.id.secondSwitch;
      SwitchButton secondSwitch = ViewBindings.findChildViewById(rootView, id);
      if (secondSwitch == null) {
        break missingId;
      }

      id = R.id.labelOne2;
      // titleText is read from the labelOne2 ID.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.firstFrame2;
      FrameLayout firstFrame = ViewBindings.findChildViewById(rootView, id);
      if (firstFrame == null) {
        break missingId;
      }

      id = R.id.frameSecond;
      FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, id);
      if (secondFrame == null) {
        break missingId;
      }

      id = R.id.frameThird;
      FrameLayout thirdFrame = ViewBindings.findChildViewById(rootView, id);
      if (thirdFrame == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws after all child lookups have
      // succeeded.
      return new SettingsFormBinding2((LinearLayout) rootView, firstButton, secondButton,
          thirdButton, firstInput, secondInput, firstNumberInput, secondNumberInput, recyclerView,
          firstSwitch, secondSwitch, titleText, firstFrame, secondFrame, thirdFrame);
    }
    // id holds the failing ID; for example, if frameSecond is missing, the message names
    // frameSecond even though every earlier view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
