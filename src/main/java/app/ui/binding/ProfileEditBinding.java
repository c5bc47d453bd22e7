/*
 * Gives typed access to the views of the activity_test layout, whose root is a NestedScrollView.
 * inflate creates the tree, optionally attaches it to a parent, and hands the root to bind. bind
 * looks up each required child id in a fixed order and stops at the first one absent, throwing
 * with that id's resource name. Only when every lookup succeeds does it call the private
 * constructor, which keeps a subset of the found views in public final fields. Views without a
 * field are still required: a layout lacking any of them makes bind fail just the same.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;
import com.seldetia.app.island.ui.view.VerticalSeekBar;
import com.google.android.material.imageview.ShapeableImageView;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Instances come only from bind, since the constructor is private, so every instance holds views
 * already found in the same tree as its root.
 */
public final class ProfileEditBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed root to NestedScrollView, so a layout with another
   * root type fails at that cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The first id bind resolves; a layout without R.id.emailField fails before any other lookup,
   * and the message names emailField.
   */
  @NonNull
  public final EditText emailField;

  /**
   * The second lookup, from R.id.nameField; like emailField it is typed as EditText, so reading
   * its text needs no cast.
   */
  @NonNull
  public final EditText nameField;

  /**
   * Resolved from R.id.headerImage2; the ShapeableImageView found just before it under
   * R.id.avatarImage reaches the constructor but is not stored.
   */
  @NonNull
  public final ImageView headerImage;

  /**
   * Resolved from R.id.containerLayout2 and kept as TintLinearLayout, so callers get the
   * tint-aware type without casting.
   */
  @NonNull
  public final TintLinearLayout containerLayout;

  /**
   * The six SwitchButton fields come from ids switchOne to switchSix; switchText, a TintTextView,
   * is looked up between switchTwo and switchThree, and this order decides which name the error
   * reports when several are missing.
   */
  @NonNull
  public final SwitchButton switchOne;

  @NonNull
  public final SwitchButton switchTwo;

  @NonNull
  public final TintTextView switchText;

  @NonNull
  public final SwitchButton switchThree;

  @NonNull
  public final SwitchButton switchFour;

  @NonNull
  public final SwitchButton switchFive;

  @NonNull
  public final SwitchButton switchSix;

  /**
   * From R.id.amountText; the switchRow and menuText views looked up just before it are passed to
   * the constructor but not kept.
   */
  @NonNull
  public final TextView amountText;

  /**
   * From R.id.actionText3; around it, the views at titleText13, subtitleText8, labelText3 and
   * descriptionText2 are required by bind but have no field here.
   */
  @NonNull
  public final TintTextView actionText;

  /**
   * From R.id.captionText2; the fields from chipText through extraText follow, with ids both with
   * and without numeric suffixes, so check each field's id in bind rather than assuming it from
   * the field name.
   */
  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView chipText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView extraText;

  /**
   * badgeText, tagText, hintText and linkText are TintTextView, as are switchText and actionText,
   * while most other text fields are plain TextView; the cast in bind must match the layout's
   * actual class or it throws ClassCastException.
   */
  @NonNull
  public final TintTextView badgeText;

  /**
   * Filled from the view with id R.id.fancyColorText, not from an id named footer, so layout edits
   * must keep that id for this field to be populated.
   */
  @NonNull
  public final TextView footerText;

  @NonNull
  public final TintTextView tagText;

  @NonNull
  public final TintTextView hintText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView rateText;

  /**
   * From R.id.timeText2, while the neighboring R.id.timeText3 feeds tipText, so the two time ids
   * must not be swapped in the layout.
   */
  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView prefixText;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView suffixText;

  @NonNull
  public final TintTextView linkText;

  /**
   * Populated from R.id.timeText3; no id named after tip is looked up anywhere in bind.
   */
  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView unitText;

  /**
   * From R.id.statusText2; unitText, statusText and valueText are the last three text fields,
   * looked up just before toggleButton.
   */
  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView valueText;

  /**
   * A platform ToggleButton found under R.id.toggleButton; the highlightText view looked up right
   * after it is required but not stored.
   */
  @NonNull
  public final ToggleButton toggleButton;

  /**
   * VerticalSeekBar from R.id.sliderControl; it is the last view kept in a field, and the five
   * LinearLayout boxes resolved after it are only checked for presence.
   */
  @NonNull
  public final VerticalSeekBar sliderControl;

  /**
   * Receives every view bind resolved, in lookup order, but assigns only those with matching
   * fields; the other parameters, such as avatarImage, switchRow, menuText and the box layouts, go
   * out of scope when it returns. Arguments are positional, so a call that swaps two views of the
   * same type still compiles and puts each in the wrong field.
   */
  private ProfileEditBinding(@NonNull NestedScrollView rootView, @NonNull EditText emailField,
      @NonNull EditText nameField, @NonNull ShapeableImageView avatarImage,
      @NonNull ImageView headerImage, @NonNull TintLinearLayout containerLayout,
      @NonNull SwitchButton switchOne, @NonNull SwitchButton switchTwo,
      @NonNull TintTextView switchText, @NonNull SwitchButton switchThree,
      @NonNull SwitchButton switchFour, @NonNull SwitchButton switchFive,
      @NonNull SwitchButton switchSix, @NonNull LinearLayout switchRow,
      @NonNull TintTextView menuText, @NonNull TextView amountText, @NonNull TextView titleText,
      @NonNull TintTextView actionText, @NonNull TextView subtitleText,
      @NonNull TextView labelText, @NonNull TextView descriptionText,
      @NonNull TextView captionText, @NonNull TextView chipText, @NonNull TextView countText,
      @NonNull TextView dateText, @NonNull TextView detailText, @NonNull TextView extraText,
      @NonNull TintTextView badgeText, @NonNull TextView messageText, @NonNull TextView infoText,
      @NonNull TextView headlineText, @NonNull TextView footerText, @NonNull TintTextView tagText,
      @NonNull TintTextView hintText, @NonNull TextView noteText, @NonNull TextView remarkText,
      @NonNull TextView rateText, @NonNull TextView timeText, @NonNull TextView prefixText,
      @NonNull TextView summaryText, @NonNull TextView suffixText, @NonNull TintTextView linkText,
      @NonNull TextView sizeText, @NonNull TextView tipText, @NonNull TextView levelText,
      @NonNull TextView scoreText, @NonNull TextView rankText, @NonNull TextView priceText,
      @NonNull TextView totalText, @NonNull TextView limitText, @NonNull TextView rangeText,
      @NonNull TextView stepText, @NonNull TextView modeText, @NonNull TextView typeText,
      @NonNull TextView unitText, @NonNull TextView statusText, @NonNull TextView valueText,
      @NonNull ToggleButton toggleButton, @NonNull TextView highlightText,
      @NonNull VerticalSeekBar sliderControl, @NonNull LinearLayout contactBox,
      @NonNull LinearLayout groupBox, @NonNull LinearLayout addressBox,
      @NonNull LinearLayout profileBox, @NonNull LinearLayout skillBox) {
    this.rootView = rootView;
    this.emailField = emailField;
    this.nameField = nameField;
    this.headerImage = headerImage;
    this.containerLayout = containerLayout;
    this.switchOne = switchOne;
    this.switchTwo = switchTwo;
    this.switchText = switchText;
    this.switchThree = switchThree;
    this.switchFour = switchFour;
    this.switchFive = switchFive;
    this.switchSix = switchSix;
    this.amountText = amountText;
    this.actionText = actionText;
    this.captionText = captionText;
    this.chipText = chipText;
    this.countText = countText;
    this.dateText = dateText;
    this.detailText = detailText;
    this.extraText = extraText;
    this.badgeText = badgeText;
    this.footerText = footerText;
    this.tagText = tagText;
    this.hintText = hintText;
    this.noteText = noteText;
    this.rateText = rateText;
    this.timeText = timeText;
    this.prefixText = prefixText;
    this.summaryText = summaryText;
    this.suffixText = suffixText;
    this.linkText = linkText;
    this.tipText = tipText;
    this.unitText = unitText;
    this.statusText = statusText;
    this.valueText = valueText;
    this.toggleButton = toggleButton;
    this.sliderControl = sliderControl;
  }

  /**
   * Narrows the ViewBinding return type to NestedScrollView, so callers can use its scrolling
   * methods without casting.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes produce no LayoutParams; use the
   * three-argument form when a parent is known.
   */
  @NonNull
  public static ProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with attachToParent false, so the addView branch, which needs a non-null parent,
    // is not reached from here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that LayoutInflater returns the inflated root; with true it would
    // return parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves ids one by one, assigning each to id before its lookup, so that a break leaves id
   * holding the missing view's id. It accepts any root view, not only one from inflate, as long as
   * all the ids are present and the root is a NestedScrollView.
   */
  @NonNull
  public static ProfileEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // A labeled block lets each failed lookup jump straight to the error code below with a break,
    // avoiding a nested if for every view.
    missingId: {
      id = R.id.emailField;
      // findChildViewById returns null when no view with the id is found under rootView, and the
      // null checks rely on that.
      EditText emailField = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.nameField;
      EditText nameField = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nameField == null) {
        break missingId;
      }

      // Required even though no field keeps it: a layout without R.id.avatarImage makes bind throw
      // here, naming avatarImage.
      id = R.id.avatarImage;
      ShapeableImageView avatarImage = (ShapeableImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.headerImage2;
      ImageView headerImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.containerLayout2;
      TintLinearLayout containerLayout = (TintLinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.switchOne;
      SwitchButton switchOne = (SwitchButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (switchOne == null) {
        break missingId;
      }

      id = R.id.switchTwo;
      SwitchButton switchTwo = (SwitchButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (switchTwo == null) {
        break missingId;
      }

      id = R.id.switchText;
      TintTextView switchText = (TintTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (switchText == null) {
        break missingId;
      }

      id = R.id.switchThree;
      SwitchButton switchThree = (SwitchButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (switchThree == null) {
        break missingId;
      }

      id = R.id.switchFour;
      SwitchButton switchFour = (SwitchButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (switchFour == null) {
        break missingId;
      }

      id = R.id.switchFive;
      SwitchButton switchFive = (SwitchButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (switchFive == null) {
        break missingId;
      }

      id = R.id.switchSix;
      SwitchButton switchSix = (SwitchButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (switchSix == null) {
        break missingId;
      }

      // switchRow and menuText, resolved next, follow the same rule: their presence is enforced,
      // but the references are not retained.
      id = R.id.switchRow;
      LinearLayout switchRow = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (switchRow == null) {
        break missingId;
      }

      id = R.id.menuText;
      TintTextView menuText = (TintTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (menuText == null) {
        break missingId;
      }

      id = R.id.amountText;
      TextView amountText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.titleText13;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.actionText3;
      TintTextView actionText = (TintTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.subtitleText8;
      TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.labelText3;
      TextView labelText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.descriptionText2;
      TextView descriptionText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.captionText2;
      TextView captionText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.chipText;
      TextView chipText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (chipText == null) {
        break missingId;
      }

      id = R.id.countText2;
      TextView countText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.dateText2;
      TextView dateText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.detailText;
      TextView detailText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.extraText2;
      TextView extraText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      id = R.id.badgeText;
      TintTextView badgeText = (TintTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      // The views at R.id.messageText, R.id.infoText2 and R.id.headlineText are required between
      // badgeText and footerText, yet none of them is stored.
      id = R.id.messageText;
      TextView messageText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.infoText2;
      TextView infoText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.headlineText;
      TextView headlineText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headlineText == null) {
        break missingId;
      }

      id = R.id.fancyColorText;
      TextView footerText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.tagText3;
      TintTextView tagText = (TintTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.hintText2;
      TintTextView hintText = (TintTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.noteText;
      TextView noteText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.remarkText;
      TextView remarkText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (remarkText == null) {
        break missingId;
      }

      id = R.id.rateText;
      TextView rateText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rateText == null) {
        break missingId;
      }

      id = R.id.timeText2;
      TextView timeText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.prefixText;
      TextView prefixText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (prefixText == null) {
        break missingId;
      }

      id = R.id.summaryText;
      TextView summaryText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.suffixText;
      TextView suffixText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (suffixText == null) {
        break missingId;
      }

      id = R.id.linkText;
      TintTextView linkText = (TintTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      // sizeText and the run of lookups from levelText5 to typeText are all required but unstored;
      // any one of them missing still aborts the whole bind.
      id = R.id.sizeText;
      TextView sizeText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      id = R.id.timeText3;
      TextView tipText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.levelText5;
      TextView levelText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.scoreText;
      TextView scoreText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      id = R.id.rankText;
      TextView rankText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rankText == null) {
        break missingId;
      }

      id = R.id.priceText3;
      TextView priceText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.totalText;
      TextView totalText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.limitText;
      TextView limitText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (limitText == null) {
        break missingId;
      }

      id = R.id.rangeText;
      TextView rangeText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rangeText == null) {
        break missingId;
      }

      id = R.id.stepText;
      TextView stepText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (stepText == null) {
        break missingId;
      }

      id = R.id.modeText;
      TextView modeText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (modeText == null) {
        break missingId;
      }

      id = R.id.typeText;
      TextView typeText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      id = R.id.unitText;
      TextView unitText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      id = R.id.statusText2;
      TextView statusText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.toggleButton;
      ToggleButton toggleButton = (ToggleButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      // highlightText is looked up between the last two stored views, so a layout missing it fails
      // even though no field would hold it.
      id = R.id.highlightText;
      TextView highlightText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (highlightText == null) {
        break missingId;
      }

      id = R.id.sliderControl;
      VerticalSeekBar sliderControl = (VerticalSeekBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (sliderControl == null) {
        break missingId;
      }

      // The five LinearLayout boxes are looked up last and only checked, so when bind fails on a
      // box, every earlier view was found.
      id = R.id.contactBox;
      LinearLayout contactBox = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (contactBox == null) {
        break missingId;
      }

      id = R.id.groupBox;
      LinearLayout groupBox = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (groupBox == null) {
        break missingId;
      }

      id = R.id.addressBox;
      LinearLayout addressBox = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addressBox == null) {
        break missingId;
      }

      id = R.id.profileBox;
      LinearLayout profileBox = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (profileBox == null) {
        break missingId;
      }

      id = R.id.skillBox;
      LinearLayout skillBox = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (skillBox == null) {
        break missingId;
      }

      // Casts rootView to NestedScrollView only after all lookups, so a wrong root type surfaces
      // as ClassCastException only when every id was found.
      return new ProfileEditBinding((NestedScrollView) rootView, emailField, nameField,
          avatarImage, headerImage, containerLayout, switchOne, switchTwo, switchText,
          switchThree, switchFour, switchFive, switchSix, switchRow, menuText, amountText,
          titleText, actionText, subtitleText, labelText, descriptionText, captionText, chipText,
          countText, dateText, detailText, extraText, badgeText, messageText, infoText,
          headlineText, footerText, tagText, hintText, noteText, remarkText, rateText, timeText,
          prefixText, summaryText, suffixText, linkText, sizeText, tipText, levelText, scoreText,
          rankText, priceText, totalText, limitText, rangeText, stepText, modeText, typeText,
          unitText, statusText, valueText, toggleButton, highlightText, sliderControl,
          contactBox, groupBox, addressBox, profileBox, skillBox);
    }
    // getResourceName maps the int id left by the break to its package:type/name string; for
    // example, if R.id.switchFour were the first absent id, the message would end with its name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message travels in a NullPointerException, so callers see the same exception type
    // whichever view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
