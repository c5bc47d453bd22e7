/*
 * Gives typed access to the views of the is_popup_island_mgr_v2 layout, whose root is a
 * NestedScrollView. inflate builds that layout and hands its root to bind, and bind can also take
 * a root inflated elsewhere. bind looks up thirty-one descendants by id in one fixed order and
 * stops at the first absent one, throwing with its resource name. Otherwise it passes them all,
 * with the cast root, to the private constructor. The finished binding holds final references, so
 * it describes exactly the tree it was bound from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.bilibili.magicasakura.widgets.TintFrameLayout;
import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.bilibili.magicasakura.widgets.TintView;
import com.seldetia.app.data.R;
import com.seldetia.app.ui.view.custom.CommonMenuGroup;
import com.seldetia.app.ui.view.custom.CommonMenuItem;
import com.seldetia.app.ui.view.custom.CountDownTextView;
import com.seldetia.app.ui.view.custom.FoldTextView;
import com.seldetia.app.ui.view.custom.IslandAvatarView;

public final class ProfileBinding2 implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Several fields below carry names unlike the ids they are bound from, so the lookup in bind,
   * not the field name, decides which view each one is.
   */
  @NonNull
  public final IslandAvatarView avatar;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TintImageView imageButton;

  @NonNull
  public final CommonMenuGroup menuGroup;

  @NonNull
  public final TintLinearLayout contentLayout;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final FoldTextView foldText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final CountDownTextView countDownText;

  @NonNull
  public final TintTextView titleText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final CommonMenuItem menuItemFirst;

  @NonNull
  public final CommonMenuItem menuItemSecond;

  @NonNull
  public final LinearLayout sectionFirst;

  @NonNull
  public final TintConstraintLayout sectionLayout;

  @NonNull
  public final CommonMenuItem menuItemThird;

  @NonNull
  public final CommonMenuItem menuItemFourth;

  @NonNull
  public final CommonMenuItem menuItemFifth;

  @NonNull
  public final CommonMenuItem menuItemSixth;

  @NonNull
  public final CommonMenuItem menuItemSeventh;

  @NonNull
  public final LinearLayout sectionSecond;

  @NonNull
  public final CommonMenuItem menuItemEighth;

  @NonNull
  public final LinearLayout sectionThird;

  @NonNull
  public final CommonMenuItem menuItemNinth;

  /**
   * Parameter order must match the single call at the end of bind. Many neighbouring parameters
   * share a type, such as the CommonMenuItem run, so swapping two of them would still compile but
   * attach each field to the other's view.
   */
  private ProfileBinding2(@NonNull NestedScrollView rootView,
      @NonNull TintView backgroundView,
      @NonNull TintView overlayView, @NonNull TintFrameLayout headerLayout,
      @NonNull IslandAvatarView avatar, @NonNull ImageView imageView,
      @NonNull TintImageView imageButton, @NonNull TintImageView iconOne,
      @NonNull TintImageView iconTwo, @NonNull LinearLayout footerLayout,
      @NonNull CommonMenuGroup menuGroup, @NonNull TintLinearLayout contentLayout,
      @NonNull TextView nameText, @NonNull FoldTextView foldText,
      @NonNull TextView dateText, @NonNull CountDownTextView countDownText,
      @NonNull TintTextView captionText, @NonNull TintTextView titleText,
      @NonNull TextView labelText, @NonNull CommonMenuItem menuItemFirst,
      @NonNull CommonMenuItem menuItemSecond, @NonNull LinearLayout sectionFirst,
      @NonNull TintConstraintLayout sectionLayout, @NonNull CommonMenuItem menuItemThird,
      @NonNull CommonMenuItem menuItemFourth, @NonNull CommonMenuItem menuItemFifth,
      @NonNull CommonMenuItem menuItemSixth, @NonNull CommonMenuItem menuItemSeventh,
      @NonNull LinearLayout sectionSecond, @NonNull CommonMenuItem menuItemEighth,
      @NonNull LinearLayout sectionThird, @NonNull CommonMenuItem menuItemNinth) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.imageView = imageView;
    this.imageButton = imageButton;
    this.menuGroup = menuGroup;
    this.contentLayout = contentLayout;
    this.nameText = nameText;
    this.foldText = foldText;
    this.dateText = dateText;
    this.countDownText = countDownText;
    this.titleText = titleText;
    this.labelText = labelText;
    this.menuItemFirst = menuItemFirst;
    this.menuItemSecond = menuItemSecond;
    this.sectionFirst = sectionFirst;
    this.sectionLayout = sectionLayout;
    this.menuItemThird = menuItemThird;
    this.menuItemFourth = menuItemFourth;
    this.menuItemFifth = menuItemFifth;
    this.menuItemSixth = menuItemSixth;
    this.menuItemSeventh = menuItemSeventh;
    this.sectionSecond = sectionSecond;
    this.menuItemEighth = menuItemEighth;
    this.sectionThird = sectionThird;
    this.menuItemNinth = menuItemNinth;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same NestedScrollView that bind received, typed narrowly so callers need no
    // cast.
    return rootView;
  }

  /**
   * Accepts any View, but the final cast requires a NestedScrollView. A root from an unrelated
   * layout usually fails earlier, at the first lookup that finds nothing.
   */
  @NonNull
  public static ProfileBinding2 bind(@NonNull View rootView) {
    int id;
    // Lookups run in this fixed order, so when several views are absent only the first one in this
    // sequence is reported.
    missingId: {
      id = R.id.backgroundView;
      TintView backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      // The view held as overlayView is found under the divider id.
      id = R.id.divider;
      TintView overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.headerLayout2;
      TintFrameLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // avatar and imageView come from the avatar7 and avatarImage7 ids, and both must be present
      // for bind to succeed.
      id = R.id.avatar7;
      IslandAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatarImage7;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // imageButton is the TintImageView under the avatarImage10 id, while the ImageView just
      // above comes from avatarImage7.
      id = R.id.avatarImage10;
      TintImageView imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = R.id.iconOne;
      TintImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      // iconTwo binds the view with the closeImage id.
      id = R.id.closeImage;
      TintImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.id.footerLayout3;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // menuGroup and contentLayout come from groupFirst3 and groupSecond2, so the group ids, not
      // the field names, pair them with the layout.
      id = R.id.groupFirst3;
      CommonMenuGroup menuGroup = ViewBindings.findChildViewById(rootView, id);
      if (menuGroup == null) {
        break missingId;
      }

      id = R.id.groupSecond2;
      TintLinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // nameText is bound from the firstText6 id.
      id = R.id.firstText6;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.foldText;
      FoldTextView foldText = ViewBindings.findChildViewById(rootView, id);
      if (foldText == null) {
        break missingId;
      }

      id = R.id.dateText4;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.countDownText;
      CountDownTextView countDownText = ViewBindings.findChildViewById(rootView, id);
      if (countDownText == null) {
        break missingId;
      }

      id = R.id.captionText3;
      TintTextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.titleText19;
      TintTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // labelText uses the tv_title id, unlike titleText just above, which comes from titleText19.
      id = R.id.tv_title;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.menuItemFirst;
      CommonMenuItem menuItemFirst = ViewBindings.findChildViewById(rootView, id);
      if (menuItemFirst == null) {
        break missingId;
      }

      id = R.id.menuItemSecond;
      CommonMenuItem menuItemSecond = ViewBindings.findChildViewById(rootView, id);
      if (menuItemSecond == null) {
        break missingId;
      }

      id = R.id.sectionFirst;
      LinearLayout sectionFirst = ViewBindings.findChildViewById(rootView, id);
      if (sectionFirst == null) {
        break missingId;
      }

      id = R.id.sectionLayout2;
      TintConstraintLayout sectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (sectionLayout == null) {
        break missingId;
      }

      id = R.id.menuItemThird;
      CommonMenuItem menuItemThird = ViewBindings.findChildViewById(rootView, id);
      if (menuItemThird == null) {
        break missingId;
      }

      id = R.id.menuItemFourth;
      CommonMenuItem menuItemFourth = ViewBindings.findChildViewById(rootView, id);
      if (menuItemFourth == null) {
        break missingId;
      }

      // menuItemFifth is bound from the eleventhCard id rather than a menuItem id like the lookups
      // around it. Renaming the field leaves this lookup unchanged.
      id = R.id.eleventhCard;
      CommonMenuItem menuItemFifth = ViewBindings.findChildViewById(rootView, id);
      if (menuItemFifth == null) {
        break missingId;
      }

      id = R.id.menuItemSixth;
      CommonMenuItem menuItemSixth = ViewBindings.findChildViewById(rootView, id);
      if (menuItemSixth == null) {
        break missingId;
      }

      id = R.id.menuItemSeventh;
      CommonMenuItem menuItemSeventh = ViewBindings.findChildViewById(rootView, id);
      if (menuItemSeventh == null) {
        break missingId;
      }

      id = R.id.sectionSecond;
      LinearLayout sectionSecond = ViewBindings.findChildViewById(rootView, id);
      if (sectionSecond == null) {
        break missingId;
      }

      id = R.id.menuItemEighth;
      CommonMenuItem menuItemEighth = ViewBindings.findChildViewById(rootView, id);
      if (menuItemEighth == null) {
        break missingId;
      }

      // sectionThird is bound from the reward id and, like sectionFirst and sectionSecond, is
      // typed as a LinearLayout.
      id = R.id.reward;
      LinearLayout sectionThird = ViewBindings.findChildViewById(rootView, id);
      if (sectionThird == null) {
        break missingId;
      }

      id = R.id.menuItemNinth;
      CommonMenuItem menuItemNinth = ViewBindings.findChildViewById(rootView, id);
      if (menuItemNinth == null) {
        break missingId;
      }

      // The root is cast only after all thirty-one lookups succeed, so a root that is not a
      // NestedScrollView surfaces here as ClassCastException, never as a missing-view error.
      return new ProfileBinding2((NestedScrollView) rootView, backgroundView, overlayView,
          headerLayout, avatar, imageView, imageButton, iconOne, iconTwo, footerLayout, menuGroup,
          contentLayout, nameText, foldText, dateText, countDownText, captionText, titleText,
          labelText, menuItemFirst, menuItemSecond, sectionFirst, sectionLayout, menuItemThird,
          menuItemFourth, menuItemFifth, menuItemSixth, menuItemSeventh, sectionSecond,
          menuItemEighth, sectionThird, menuItemNinth);
    }
    // id still holds the value set just before the failing lookup. For example, a missing foldText
    // gives a message ending in its package:id/foldText resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ProfileBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater apply the parent's layout
    // params to the root. Attaching is done by addView only when asked, and that needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.is_popup_island_mgr_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
