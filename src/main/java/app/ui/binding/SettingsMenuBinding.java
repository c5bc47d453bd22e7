/*
 * Binds a settings view tree rooted at a MaxHeightNestedScrollView and exposes its containers,
 * menu items, images and layouts as public fields. bind requires twenty child views, checks them
 * one by one in a fixed order, and throws a NullPointerException that names the first missing ID.
 * It builds the binding only when all twenty are present. inflate creates
 * R.layout.dialog_voice_channel_setting unattached, adds it to the parent on request, and then
 * calls bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintFrameLayout;
import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;
import com.seldetia.app.ui.common.view.MaxHeightNestedScrollView;
import com.seldetia.app.ui.view.custom.CommonMenuItem;

public final class SettingsMenuBinding implements ViewBinding {
  @NonNull
  private final MaxHeightNestedScrollView rootView;

  /**
   * The view at R.id.settingsMenuHeaderContainer; footerContainer below uses the unprefixed
   * R.id.footerContainer.
   */
  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final ConstraintLayout footerContainer;

  /**
   * version, edit, logout and name are CommonMenuItem views found at R.id.version,
   * R.id.settingsMenuEdit, R.id.logout and R.id.settingsMenuName, so two of the four IDs carry the
   * settingsMenu prefix and two do not.
   */
  @NonNull
  public final CommonMenuItem version;

  @NonNull
  public final CommonMenuItem edit;

  @NonNull
  public final CommonMenuItem logout;

  @NonNull
  public final TintLinearLayout mainPanel;

  @NonNull
  public final CommonMenuItem name;

  /**
   * Found among the root's descendants at R.id.containerRoot, so it is a different view from
   * rootView itself.
   */
  @NonNull
  public final TintFrameLayout containerRoot;

  /**
   * Only extraImage uses a prefixed ID, R.id.settingsMenuExtraImage; extraImage2 to extraImage4
   * use R.id.extraImage2 to R.id.extraImage4.
   */
  @NonNull
  public final TintImageView extraImage;

  @NonNull
  public final TintImageView extraImage2;

  @NonNull
  public final TintImageView extraImage3;

  @NonNull
  public final TintImageView extraImage4;

  /**
   * The view at R.id.settingsMenuExtraLayout; reserved, tintLinearLayout and tintLinearLayout2 use
   * IDs that match their own names.
   */
  @NonNull
  public final TintLinearLayout extraLayout;

  @NonNull
  public final TintLinearLayout reserved;

  @NonNull
  public final TintLinearLayout tintLinearLayout;

  @NonNull
  public final TintLinearLayout tintLinearLayout2;

  @NonNull
  public final TintTextView titleText;

  /**
   * nameText, titleText2 and descriptionText are required by bind but not stored. The titleText
   * field is the view found at R.id.settingsMenuTitleText.
   */
  private SettingsMenuBinding(@NonNull MaxHeightNestedScrollView rootView,
      @NonNull ConstraintLayout headerContainer, @NonNull ConstraintLayout footerContainer,
      @NonNull CommonMenuItem version, @NonNull CommonMenuItem edit,
      @NonNull CommonMenuItem logout, @NonNull TintLinearLayout mainPanel,
      @NonNull CommonMenuItem name, @NonNull TintFrameLayout containerRoot,
      @NonNull TintImageView extraImage, @NonNull TintImageView extraImage2,
      @NonNull TintImageView extraImage3, @NonNull TintImageView extraImage4,
      @NonNull TintLinearLayout extraLayout, @NonNull TintLinearLayout reserved,
      @NonNull TintLinearLayout tintLinearLayout, @NonNull TintLinearLayout tintLinearLayout2,
      @NonNull TintTextView nameText, @NonNull TintTextView titleText,
      @NonNull TintTextView titleText2, @NonNull TintTextView descriptionText) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
    this.footerContainer = footerContainer;
    this.version = version;
    this.edit = edit;
    this.logout = logout;
    this.mainPanel = mainPanel;
    this.name = name;
    this.containerRoot = containerRoot;
    this.extraImage = extraImage;
    this.extraImage2 = extraImage2;
    this.extraImage3 = extraImage3;
    this.extraImage4 = extraImage4;
    this.extraLayout = extraLayout;
    this.reserved = reserved;
    this.tintLinearLayout = tintLinearLayout;
    this.tintLinearLayout2 = tintLinearLayout2;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public MaxHeightNestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsMenuBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with id set to the first missing view.
    int id;
    // Lookups run in the constructor's parameter order, so the ID in an error also shows how far
    // binding got: a missing R.id.logout means headerContainer, footerContainer, version and edit
    // were already found.
    missingId: {
      id = R.id.settingsMenuHeaderContainer;
      ConstraintLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.footerContainer;
      ConstraintLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = R.id.version;
      CommonMenuItem version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      id = R.id.settingsMenuEdit;
      CommonMenuItem edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.logout;
      CommonMenuItem logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.mainPanel;
      TintLinearLayout mainPanel = ViewBindings.findChildViewById(rootView, id);
      if (mainPanel == null) {
        break missingId;
      }

      id = R.id.settingsMenuName;
      CommonMenuItem name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.containerRoot;
      TintFrameLayout containerRoot = ViewBindings.findChildViewById(rootView, id);
      if (containerRoot == null) {
        break missingId;
      }

      id = R.id.settingsMenuExtraImage;
      TintImageView extraImage = ViewBindings.findChildViewById(rootView, id);
      if (extraImage == null) {
        break missingId;
      }

      id = R.id.extraImage2;
      TintImageView extraImage2 = ViewBindings.findChildViewById(rootView, id);
      if (extraImage2 == null) {
        break missingId;
      }

      id = R.id.extraImage3;
      TintImageView extraImage3 = ViewBindings.findChildViewById(rootView, id);
      if (extraImage3 == null) {
        break missingId;
      }

      id = R.id.extraImage4;
      TintImageView extraImage4 = ViewBindings.findChildViewById(rootView, id);
      if (extraImage4 == null) {
        break missingId;
      }

      id = R.id.settingsMenuExtraLayout;
      TintLinearLayout extraLayout = ViewBindings.findChildViewById(rootView, id);
      if (extraLayout == null) {
        break missingId;
      }

      id = R.id.reserved;
      TintLinearLayout reserved = ViewBindings.findChildViewById(rootView, id);
      if (reserved == null) {
        break missingId;
      }

      id = R.id.tintLinearLayout;
      TintLinearLayout tintLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (tintLinearLayout == null) {
        break missingId;
      }

      id = R.id.tintLinearLayout2;
      TintLinearLayout tintLinearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (tintLinearLayout2 == null) {
        break missingId;
      }

      // The nameText local is the view at R.id.foldText; like the views at R.id.extraChip and
      // R.id.settingsMenuDescriptionText, it only has to exist.
      id = R.id.foldText;
      TintTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.settingsMenuTitleText;
      TintTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.extraChip;
      TintTextView titleText2 = ViewBindings.findChildViewById(rootView, id);
      if (titleText2 == null) {
        break missingId;
      }

      id = R.id.settingsMenuDescriptionText;
      TintTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // All twenty views are passed by position, and many share a type: there are five
      // TintLinearLayout, four TintTextView, four CommonMenuItem and four TintImageView arguments.
      // A swapped argument therefore compiles but binds the wrong view. The root cast throws
      // ClassCastException unless the root is a MaxHeightNestedScrollView.
      return new SettingsMenuBinding((MaxHeightNestedScrollView) rootView, headerContainer,
          footerContainer, version, edit, logout, mainPanel, name, containerRoot, extraImage,
          extraImage2, extraImage3, extraImage4, extraLayout, reserved, tintLinearLayout,
          tintLinearLayout2, nameText, titleText, titleText2, descriptionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SettingsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the scroll view itself rather than the parent, which is what
    // bind needs; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_voice_channel_setting, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
