/*
 * Binds a TintLinearLayout root after verifying thirteen required children: two images, four
 * linear layouts and seven text views. Only seven of them, plus the root, are kept as fields; the
 * rest are checked and then dropped. bind looks them up in a fixed order and, at the first missing
 * one, throws a NullPointerException with that ID's resource name.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;

public final class ProfileHeaderBinding4 implements ViewBinding {
  @NonNull
  private final TintLinearLayout rootView;

  /**
   * Holds the view at R.id.moreButton, taken from the constructor's extraImage2 parameter; the
   * R.id.firstImage3 view is not kept.
   */
  @NonNull
  public final TintImageView extraImage;

  /**
   * The views at R.id.firstPanel and R.id.rowLayout; the R.id.middlePanel and R.id.extraReserved
   * layouts found alongside them are not stored.
   */
  @NonNull
  public final TintLinearLayout firstPanel;

  @NonNull
  public final TintLinearLayout rowLayout;

  @NonNull
  public final TintTextView extraText;

  @NonNull
  public final TintTextView subtitleText;

  @NonNull
  public final TintTextView extraText2;

  @NonNull
  public final TintTextView actionText;

  /**
   * These are dropped after the existence check: extraImage (R.id.firstImage3), extraReserved,
   * middlePanel, titleText (R.id.primaryText2), extraText3 and extraText4. Each other parameter
   * goes to the field of the same name, except extraImage2, which fills extraImage.
   */
  private ProfileHeaderBinding4(@NonNull TintLinearLayout rootView,
      @NonNull TintImageView extraImage, @NonNull TintImageView extraImage2,
      @NonNull TintLinearLayout extraReserved, @NonNull TintLinearLayout firstPanel,
      @NonNull TintLinearLayout middlePanel, @NonNull TintLinearLayout rowLayout,
      @NonNull TintTextView extraText, @NonNull TintTextView titleText,
      @NonNull TintTextView extraText2, @NonNull TintTextView extraText3,
      @NonNull TintTextView extraText4, @NonNull TintTextView subtitleText,
      @NonNull TintTextView actionText) {
    this.rootView = rootView;
    this.extraImage = extraImage2;
    this.firstPanel = firstPanel;
    this.rowLayout = rowLayout;
    this.extraText = extraText;
    this.subtitleText = subtitleText;
    this.extraText2 = extraText2;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileHeaderBinding4 bind(@NonNull View rootView) {
    // Each lookup leaves the block with id set to the first missing view.
    int id;
    // With thirteen lookups the first failure wins: if firstPanel and profileHeader4ActionText are
    // both missing, the exception names R.id.firstPanel because it is checked fourth.
    missingId: {
      id = R.id.firstImage3;
      TintImageView extraImage = ViewBindings.findChildViewById(rootView, id);
      if (extraImage == null) {
        break missingId;
      }

      id = R.id.moreButton;
      TintImageView extraImage2 = ViewBindings.findChildViewById(rootView, id);
      if (extraImage2 == null) {
        break missingId;
      }

      id = R.id.extraReserved;
      TintLinearLayout extraReserved = ViewBindings.findChildViewById(rootView, id);
      if (extraReserved == null) {
        break missingId;
      }

      id = R.id.firstPanel;
      TintLinearLayout firstPanel = ViewBindings.findChildViewById(rootView, id);
      if (firstPanel == null) {
        break missingId;
      }

      id = R.id.middlePanel;
      TintLinearLayout middlePanel = ViewBindings.findChildViewById(rootView, id);
      if (middlePanel == null) {
        break missingId;
      }

      id = R.id.rowLayout;
      TintLinearLayout rowLayout = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout == null) {
        break missingId;
      }

      id = R.id.profileHeader4ExtraText;
      TintTextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      id = R.id.primaryText2;
      TintTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.profileHeader4ExtraText2;
      TintTextView extraText2 = ViewBindings.findChildViewById(rootView, id);
      if (extraText2 == null) {
        break missingId;
      }

      id = R.id.profileHeader4ExtraText3;
      TintTextView extraText3 = ViewBindings.findChildViewById(rootView, id);
      if (extraText3 == null) {
        break missingId;
      }

      id = R.id.profileHeader4ExtraText4;
      TintTextView extraText4 = ViewBindings.findChildViewById(rootView, id);
      if (extraText4 == null) {
        break missingId;
      }

      id = R.id.profileHeader4SubtitleText;
      TintTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.profileHeader4ActionText;
      TintTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; reordering them would swap
      // views of the same type without a compile error, since the compiler cannot tell two
      // TintTextView arguments apart. The root cast throws ClassCastException unless the root is a
      // TintLinearLayout.
      return new ProfileHeaderBinding4((TintLinearLayout) rootView, extraImage, extraImage2,
          extraReserved, firstPanel, middlePanel, rowLayout, extraText, titleText, extraText2,
          extraText3, extraText4, subtitleText, actionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
