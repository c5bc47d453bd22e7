/*
 * Binds an already inflated TintLinearLayout header with twelve required children: two
 * LinearLayouts, two ImageViews, a TintTextView and seven TextViews. There is no inflate here, so
 * callers inflate the layout themselves and pass its root to bind. bind checks each id in a fixed
 * order and builds the object only when all twelve are found, exposing seven of them plus the
 * root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;

public final class ProfileHeaderBinding implements ViewBinding {

  @NonNull
  private final TintLinearLayout rootView;

  @NonNull
  public final TextView creatorChip;

  @NonNull
  public final TintTextView followButton;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final LinearLayout headerContent;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView infoText;

  private ProfileHeaderBinding(@NonNull TintLinearLayout rootView,
      @NonNull LinearLayout headerContainer, @NonNull LinearLayout headerContent,
      @NonNull ImageView backButton, @NonNull ImageView moreButton,
      @NonNull TextView creatorChip, @NonNull TextView creatorChipSuffix,
      @NonNull TintTextView followButton, @NonNull TextView followCount,
      @NonNull TextView nameText, @NonNull TextView nameSuffix, @NonNull TextView infoText,
      @NonNull TextView infoSuffix) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
    this.headerContent = headerContent;
    this.moreButton = moreButton;
    this.creatorChip = creatorChip;
    this.followButton = followButton;
    this.nameText = nameText;
    this.infoText = infoText;
  }

  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileHeaderBinding bind(@NonNull View rootView) {
    // Children are looked up in order; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.headerContainer;
      // Lookups search only descendants of rootView. If rootView is not a ViewGroup, every lookup
      // returns null, and headerContainer, checked first, is the id reported.
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.headerContent;
      // headerContent is searched from the root, not from inside headerContainer, so it may sit
      // anywhere under the root. With duplicate ids, the first match in child order wins.
      LinearLayout headerContent = ViewBindings.findChildViewById(rootView, id);
      if (headerContent == null) {
        break missingId;
      }

      id = R.id.backButton2;
      // backButton is found under R.id.backButton2, and later nameText and infoText under
      // R.id.nameText8 and R.id.infoText4. Renaming those ids in the layout makes binding fail at
      // these lookups.
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.moreButton;
      ImageView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.creatorChip;
      TextView creatorChip = ViewBindings.findChildViewById(rootView, id);
      if (creatorChip == null) {
        break missingId;
      }

      id = R.id.creatorChipSuffix;
      TextView creatorChipSuffix = ViewBindings.findChildViewById(rootView, id);
      if (creatorChipSuffix == null) {
        break missingId;
      }

      id = R.id.followButton;
      // followButton is declared as TintTextView, so if the view with this id is a plain TextView,
      // the assignment throws ClassCastException instead of the missing-view error.
      TintTextView followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.followCount;
      TextView followCount = ViewBindings.findChildViewById(rootView, id);
      if (followCount == null) {
        break missingId;
      }

      id = R.id.nameText8;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.nameSuffix;
      TextView nameSuffix = ViewBindings.findChildViewById(rootView, id);
      if (nameSuffix == null) {
        break missingId;
      }

      id = R.id.infoText4;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.infoSuffix;
      TextView infoSuffix = ViewBindings.findChildViewById(rootView, id);
      if (infoSuffix == null) {
        break missingId;
      }

      return new ProfileHeaderBinding((TintLinearLayout) rootView, headerContainer, headerContent,
          backButton, moreButton, creatorChip, creatorChipSuffix, followButton, followCount,
          nameText, nameSuffix, infoText, infoSuffix);
    }
    // Example: if every view up to followCount is found but nameText8 is absent, id holds
    // R.id.nameText8, and the message ends in id/nameText8 even though the field is called
    // nameText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
