/*
 * Binds R.layout.activity_setting, rooted in a NestedScrollView, to its CommonMenuGroup and
 * CommonMenuItem children. inflate builds the tree and passes it to bind. bind resolves thirteen
 * child IDs in a fixed order and throws, naming the first one absent. The lookups are typed as
 * plain View and cast only in the constructor call, so a view of the wrong class shows up as
 * ClassCastException only after every ID has been found. The result exposes three groups and five
 * items as public final fields alongside the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldetia.app.R;
import com.seldetia.app.ui.view.custom.CommonMenuGroup;
import com.seldetia.app.ui.view.custom.CommonMenuItem;

public final class SettingsMenuBinding3 implements ViewBinding {
  @NonNull private final NestedScrollView root;

  @NonNull public final CommonMenuGroup groupFirst;

  @NonNull public final CommonMenuGroup groupSecond;

  @NonNull public final CommonMenuGroup groupThird;

  @NonNull public final CommonMenuItem itemOne;

  @NonNull public final CommonMenuItem itemTwo;

  @NonNull public final CommonMenuItem itemThree;

  @NonNull public final CommonMenuItem itemFour;

  @NonNull public final CommonMenuItem itemFive;

  /**
   * Takes the root plus thirteen views in exactly bind's lookup order, and assigns fields by name.
   * Ten parameters share the CommonMenuItem type, so a reordered argument in bind would compile
   * and attach the wrong item to a field.
   */
  private SettingsMenuBinding3(@NonNull NestedScrollView root,
      @NonNull CommonMenuGroup groupFirst, @NonNull CommonMenuGroup groupSecond,
      @NonNull CommonMenuGroup groupThird, @NonNull CommonMenuItem itemOne,
      @NonNull CommonMenuItem itemSix, @NonNull CommonMenuItem itemTwo,
      @NonNull CommonMenuItem itemThree, @NonNull CommonMenuItem itemSeven,
      @NonNull CommonMenuItem itemEight, @NonNull CommonMenuItem itemNine,
      @NonNull CommonMenuItem itemFour, @NonNull CommonMenuItem itemFive,
      @NonNull CommonMenuItem itemTen) {
    this.root = root;
    this.groupFirst = groupFirst;
    this.groupSecond = groupSecond;
    this.groupThird = groupThird;
    this.itemOne = itemOne;
    this.itemTwo = itemTwo;
    this.itemThree = itemThree;
    this.itemFour = itemFour;
    this.itemFive = itemFive;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into layout params, and the view
   * stays detached.
   */
  @NonNull
  public static SettingsMenuBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsMenuBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, and adding the view happens separately below. So
    // attachToParent true requires a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsMenuBinding3 bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Every lookup is required and runs in this order. If, for example, itemSix and itemTen are
    // both absent, the exception names itemSix.
    missingId: {
      id = R.id.groupFirst3;
      // Keeping each result as View skips the per-lookup cast that a typed assignment would do.
      // This keeps every type check for the constructor call.
      View groupFirst = ViewBindings.findChildViewById(rootView, id);
      if (groupFirst == null) {
        break missingId;
      }

      id = R.id.groupSecond2;
      View groupSecond = ViewBindings.findChildViewById(rootView, id);
      if (groupSecond == null) {
        break missingId;
      }

      id = R.id.groupThird;
      View groupThird = ViewBindings.findChildViewById(rootView, id);
      if (groupThird == null) {
        break missingId;
      }

      id = R.id.itemOne2;
      View itemOne = ViewBindings.findChildViewById(rootView, id);
      if (itemOne == null) {
        break missingId;
      }

      id = R.id.itemSix;
      View itemSix = ViewBindings.findChildViewById(rootView, id);
      if (itemSix == null) {
        break missingId;
      }

      id = R.id.itemTwo2;
      View itemTwo = ViewBindings.findChildViewById(rootView, id);
      if (itemTwo == null) {
        break missingId;
      }

      id = R.id.itemThree2;
      View itemThree = ViewBindings.findChildViewById(rootView, id);
      if (itemThree == null) {
        break missingId;
      }

      // The local itemSeven is found under the introductionLayout ID, so local names and layout
      // IDs do not line up one to one.
      id = R.id.introductionLayout;
      View itemSeven = ViewBindings.findChildViewById(rootView, id);
      if (itemSeven == null) {
        break missingId;
      }

      id = R.id.itemEight;
      View itemEight = ViewBindings.findChildViewById(rootView, id);
      if (itemEight == null) {
        break missingId;
      }

      id = R.id.itemNine;
      View itemNine = ViewBindings.findChildViewById(rootView, id);
      if (itemNine == null) {
        break missingId;
      }

      id = R.id.itemFour2;
      View itemFour = ViewBindings.findChildViewById(rootView, id);
      if (itemFour == null) {
        break missingId;
      }

      id = R.id.itemFive;
      View itemFive = ViewBindings.findChildViewById(rootView, id);
      if (itemFive == null) {
        break missingId;
      }

      id = R.id.itemTen;
      View itemTen = ViewBindings.findChildViewById(rootView, id);
      if (itemTen == null) {
        break missingId;
      }

      // The casts run left to right, starting with the root. The first view that is not of the
      // expected class throws ClassCastException, and no binding is created.
      return new SettingsMenuBinding3((NestedScrollView) rootView, (CommonMenuGroup) groupFirst,
          (CommonMenuGroup) groupSecond, (CommonMenuGroup) groupThird,
          (CommonMenuItem) itemOne, (CommonMenuItem) itemSix, (CommonMenuItem) itemTwo,
          (CommonMenuItem) itemThree, (CommonMenuItem) itemSeven, (CommonMenuItem) itemEight,
          (CommonMenuItem) itemNine, (CommonMenuItem) itemFour, (CommonMenuItem) itemFive,
          (CommonMenuItem) itemTen);
    }
    // Reached only by a break, so id holds the lookup that returned null. getResourceName expands
    // it to "package:type/entry" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
