/*
 * Binds the views of one form screen into final typed fields: four text inputs, an image, two
 * number inputs, two lists, four switches, five labels, three frames and two panels. Either
 * inflate overload produces the view tree and passes it to bind. bind looks up every required
 * child by id in a fixed order and stops at the first missing one with an exception naming that
 * id. Only when every lookup succeeds does it hand the views to the private constructor, which is
 * why every field can be declared non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.seldetia.app.R;
import com.seldetia.app.ui.view.custom.NumberInput;
import com.kyleduo.switchbutton.SwitchButton;

public final class FormLayoutBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final EditText nameInput;

  /**
   * Read from the child with id editText4, whose name differs from this field's.
   */
  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final EditText addressInput;

  /**
   * Read from the child with id avatar11.
   */
  @NonNull
  public final ImageView avatar;

  /**
   * Read from the child with id firstNumberInput.
   */
  @NonNull
  public final NumberInput quantityInput;

  @NonNull
  public final NumberInput countInput;

  @NonNull
  public final RecyclerView primaryList;

  @NonNull
  public final RecyclerView secondaryList;

  /**
   * Read from the child with id firstSwitch; the third and fourth switches use switchThird and
   * switchFourth.
   */
  @NonNull
  public final SwitchButton switchFirst;

  @NonNull
  public final SwitchButton switchSecond;

  @NonNull
  public final SwitchButton switchThird;

  @NonNull
  public final SwitchButton switchFourth;

  /**
   * The labels come from ids labelOne2, labelTwo5, labelThree3, labelFour and labelFive, in that
   * order.
   */
  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView labelFive;

  /**
   * Read from the child with id firstFrame2.
   */
  @NonNull
  public final FrameLayout frameFirst;

  @NonNull
  public final FrameLayout frameSecond;

  @NonNull
  public final LinearLayout panelFirst;

  /**
   * Read from the child with id operationGroup.
   */
  @NonNull
  public final LinearLayout panelSecond;

  @NonNull
  public final FrameLayout frameThird;

  /**
   * The constructor is private, so instances come only from bind, and every argument it receives
   * has already passed a null check there.
   */
  private FormLayoutBinding(@NonNull LinearLayout root, @NonNull EditText nameInput,
      @NonNull EditText phoneInput, @NonNull EditText emailInput, @NonNull EditText addressInput,
      @NonNull ImageView avatar, @NonNull NumberInput quantityInput, @NonNull NumberInput countInput,
      @NonNull RecyclerView primaryList, @NonNull RecyclerView secondaryList,
      @NonNull SwitchButton switchFirst, @NonNull SwitchButton switchSecond,
      @NonNull SwitchButton switchThird, @NonNull SwitchButton switchFourth,
      @NonNull TextView labelOne, @NonNull TextView labelTwo, @NonNull TextView labelThree,
      @NonNull TextView labelFour, @NonNull TextView labelFive, @NonNull FrameLayout frameFirst,
      @NonNull FrameLayout frameSecond, @NonNull RelativeLayout relativeLayout,
      @NonNull LinearLayout panelFirst, @NonNull LinearLayout panelSecond,
      @NonNull FrameLayout frameThird) {
    this.root = root;
    this.nameInput = nameInput;
    this.phoneInput = phoneInput;
    this.emailInput = emailInput;
    this.addressInput = addressInput;
    this.avatar = avatar;
    this.quantityInput = quantityInput;
    this.countInput = countInput;
    this.primaryList = primaryList;
    this.secondaryList = secondaryList;
    this.switchFirst = switchFirst;
    this.switchSecond = switchSecond;
    this.switchThird = switchThird;
    this.switchFourth = switchFourth;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.frameFirst = frameFirst;
    this.frameSecond = frameSecond;
    this.panelFirst = panelFirst;
    this.panelSecond = panelSecond;
    this.frameThird = frameThird;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FormLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the inflater has no parent to build layout parameters
    // from, so the caller decides where the root goes and with what parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater take layout parameters from the parent
    // without attaching the view; the attach step follows separately.
    View root = inflater.inflate(R.layout.ac_activity_market_publish, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it.
    int id;
    missingId: {
      // Lookups run in declaration order. If several views are missing, only the first one in this
      // sequence is named in the exception; for example, a layout lacking both emailInput and
      // labelFour reports emailInput.
      id = R.id.nameInput;
      EditText nameInput = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      // The phone field is looked up under editText4, so renaming that id in the layout breaks
      // this binding at runtime rather than at compile time.
      id = R.id.editText4;
      EditText phoneInput = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.emailInput;
      EditText emailInput = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.addressInput;
      EditText addressInput = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addressInput == null) {
        break missingId;
      }

      id = R.id.avatar11;
      ImageView avatar = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.firstNumberInput;
      NumberInput quantityInput = (NumberInput) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (quantityInput == null) {
        break missingId;
      }

      id = R.id.countInput;
      NumberInput countInput = (NumberInput) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (countInput == null) {
        break missingId;
      }

      id = R.id.primaryList;
      RecyclerView primaryList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (primaryList == null) {
        break missingId;
      }

      id = R.id.secondaryList;
      RecyclerView secondaryList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondaryList == null) {
        break missingId;
      }

      id = R.id.firstSwitch;
      SwitchButton switchFirst = (SwitchButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (switchFirst == null) {
        break missingId;
      }

      id = R.id.secondSwitch;
      SwitchButton switchSecond = (SwitchButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (switchSecond == null) {
        break missingId;
      }

      id = R.id.switchThird;
      SwitchButton switchThird = (SwitchButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (switchThird == null) {
        break missingId;
      }

      id = R.id.switchFourth;
      SwitchButton switchFourth = (SwitchButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (switchFourth == null) {
        break missingId;
      }

      id = R.id.labelOne2;
      TextView labelOne = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.labelTwo5;
      TextView labelTwo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.labelThree3;
      TextView labelThree = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.labelFour;
      TextView labelFour = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = R.id.labelFive;
      TextView labelFive = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      id = R.id.firstFrame2;
      FrameLayout frameFirst = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (frameFirst == null) {
        break missingId;
      }

      id = R.id.frameSecond;
      FrameLayout frameSecond = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (frameSecond == null) {
        break missingId;
      }

      // relativeLayout2 is as required as the other ids: if it is absent, bind throws naming it,
      // even though the returned binding exposes no field for it.
      id = R.id.relativeLayout2;
      RelativeLayout relativeLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.panelFirst;
      LinearLayout panelFirst = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (panelFirst == null) {
        break missingId;
      }

      // The second panel is found under operationGroup, not under a panel-style id.
      id = R.id.operationGroup;
      LinearLayout panelSecond = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (panelSecond == null) {
        break missingId;
      }

      id = R.id.frameThird;
      FrameLayout frameThird = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (frameThird == null) {
        break missingId;
      }

      // The root is cast without a check, so bind expects a LinearLayout root; any other root type
      // throws ClassCastException. The arguments must follow the constructor's parameter order,
      // because several neighbours share a type and a swap would still compile.
      return new FormLayoutBinding((LinearLayout) rootView, nameInput, phoneInput, emailInput,
          addressInput, avatar, quantityInput, countInput, primaryList, secondaryList, switchFirst,
          switchSecond, switchThird, switchFourth, labelOne, labelTwo, labelThree, labelFour,
          labelFive, frameFirst, frameSecond, relativeLayout, panelFirst, panelSecond, frameThird);
    }
    // This line is reached only through a break, with id holding the first id not found.
    // getResourceName turns that id into its package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
