/*
 * Inflates and binds a panel rooted in a TintConstraintLayout that holds four menu items, three
 * menu groups, three voice-mode selectors, a password field and two tinted text views. bind
 * resolves these thirteen required children in a fixed order and builds the binding only when
 * every one exists. The first absent child ends binding with an exception naming its resource ID.
 * Callers reach the views through public final fields that are set once in the private constructor
 * and never reassigned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;
import com.seldetia.app.island.ui.view.ItemVoiceModeSelectView;
import com.seldetia.app.ui.view.custom.CommonMenuGroup;
import com.seldetia.app.ui.view.custom.CommonMenuItem;
import com.seldetia.app.ui.view.custom.PasswordEditView;

public final class MenuPanelBinding implements ViewBinding {
  @NonNull
  private final TintConstraintLayout rootView;

  @NonNull
  public final CommonMenuItem menuItemOne;

  @NonNull
  public final CommonMenuItem menuItemTwo;

  @NonNull
  public final CommonMenuItem menuItemThree;

  @NonNull
  public final CommonMenuItem menuItemFour;

  @NonNull
  public final CommonMenuGroup menuGroupOne;

  @NonNull
  public final CommonMenuGroup menuGroupTwo;

  @NonNull
  public final ItemVoiceModeSelectView voiceModeOne;

  @NonNull
  public final ItemVoiceModeSelectView voiceModeTwo;

  @NonNull
  public final ItemVoiceModeSelectView voiceModeThree;

  @NonNull
  public final PasswordEditView passwordEdit;

  /**
   * Called only from bind, after every argument has been checked non-null; each stored view goes
   * into a final field, so the binding cannot change after construction.
   */
  private MenuPanelBinding(@NonNull TintConstraintLayout rootView,
      @NonNull CommonMenuItem menuItemOne, @NonNull CommonMenuItem menuItemTwo,
      @NonNull CommonMenuItem menuItemThree, @NonNull CommonMenuItem menuItemFour,
      @NonNull CommonMenuGroup menuGroupOne, @NonNull CommonMenuGroup menuGroupMiddle,
      @NonNull CommonMenuGroup menuGroupTwo, @NonNull ItemVoiceModeSelectView voiceModeOne,
      @NonNull ItemVoiceModeSelectView voiceModeTwo,
      @NonNull ItemVoiceModeSelectView voiceModeThree, @NonNull PasswordEditView passwordEdit,
      @NonNull TintTextView extraTextOne, @NonNull TintTextView extraTextTwo) {
    this.rootView = rootView;
    this.menuItemOne = menuItemOne;
    this.menuItemTwo = menuItemTwo;
    this.menuItemThree = menuItemThree;
    this.menuItemFour = menuItemFour;
    this.menuGroupOne = menuGroupOne;
    this.menuGroupTwo = menuGroupTwo;
    this.voiceModeOne = voiceModeOne;
    this.voiceModeTwo = voiceModeTwo;
    this.voiceModeThree = voiceModeThree;
    this.passwordEdit = passwordEdit;
  }

  @Override
  @NonNull
  public TintConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added afterwards, so attachToParent true needs a non-null
    // parent or addView throws.
    View root = inflater.inflate(R.layout.view_include_voice_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuPanelBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, and a break jumps past the return with
    // that value intact, so the exception names the first missing view in the order menu items,
    // groups, voice modes, password field, extra texts. Example: with everything present except
    // voiceModeTwo, eight lookups succeed, id becomes R.id.voiceModeTwo, the ninth returns null
    // and the remaining four are never checked.
    int id;
    missingId: {
      id = R.id.menuItemOne;
      CommonMenuItem menuItemOne = ViewBindings.findChildViewById(rootView, R.id.menuItemOne);
      if (menuItemOne == null) {
        break missingId;
      }

      id = R.id.menuItemTwo;
      CommonMenuItem menuItemTwo = ViewBindings.findChildViewById(rootView, R.id.menuItemTwo);
      if (menuItemTwo == null) {
        break missingId;
      }

      id = R.id.menuItemThree;
      CommonMenuItem menuItemThree = ViewBindings.findChildViewById(rootView, R.id.menuItemThree);
      if (menuItemThree == null) {
        break missingId;
      }

      id = R.id.menuItemFour;
      CommonMenuItem menuItemFour = ViewBindings.findChildViewById(rootView, R.id.menuItemFour);
      if (menuItemFour == null) {
        break missingId;
      }

      id = R.id.menuGroupOne;
      CommonMenuGroup menuGroupOne = ViewBindings.findChildViewById(rootView, R.id.menuGroupOne);
      if (menuGroupOne == null) {
        break missingId;
      }

      id = R.id.menuGroupMiddle;
      CommonMenuGroup menuGroupMiddle = ViewBindings.findChildViewById(rootView, R.id.menuGroupMiddle);
      if (menuGroupMiddle == null) {
        break missingId;
      }

      id = R.id.menuGroupTwo;
      CommonMenuGroup menuGroupTwo = ViewBindings.findChildViewById(rootView, R.id.menuGroupTwo);
      if (menuGroupTwo == null) {
        break missingId;
      }

      id = R.id.voiceModeOne;
      // The declared type on the left fixes the cast of findChildViewById's generic result, so a
      // view with this ID but another class throws ClassCastException instead of producing null.
      ItemVoiceModeSelectView voiceModeOne = ViewBindings.findChildViewById(rootView, R.id.voiceModeOne);
      if (voiceModeOne == null) {
        break missingId;
      }

      id = R.id.voiceModeTwo;
      ItemVoiceModeSelectView voiceModeTwo = ViewBindings.findChildViewById(rootView, R.id.voiceModeTwo);
      if (voiceModeTwo == null) {
        break missingId;
      }

      id = R.id.voiceModeThree;
      ItemVoiceModeSelectView voiceModeThree = ViewBindings.findChildViewById(rootView, R.id.voiceModeThree);
      if (voiceModeThree == null) {
        break missingId;
      }

      id = R.id.passwordEdit;
      PasswordEditView passwordEdit = ViewBindings.findChildViewById(rootView, R.id.passwordEdit);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.extraTextOne;
      TintTextView extraTextOne = ViewBindings.findChildViewById(rootView, R.id.extraTextOne);
      if (extraTextOne == null) {
        break missingId;
      }

      id = R.id.extraTextTwo;
      TintTextView extraTextTwo = ViewBindings.findChildViewById(rootView, R.id.extraTextTwo);
      if (extraTextTwo == null) {
        break missingId;
      }

      // rootView must be a TintConstraintLayout for this cast to succeed; a different root class
      // throws ClassCastException even after all children were found.
      return new MenuPanelBinding((TintConstraintLayout) rootView, menuItemOne, menuItemTwo,
          menuItemThree, menuItemFour, menuGroupOne, menuGroupMiddle, menuGroupTwo, voiceModeOne,
          voiceModeTwo, voiceModeThree, passwordEdit, extraTextOne, extraTextTwo);
    }
    // getResourceName converts the saved ID into a package:type/name string and throws
    // Resources.NotFoundException for an unknown ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
