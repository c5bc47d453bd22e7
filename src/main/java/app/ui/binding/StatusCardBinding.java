/*
 * Maps a ConstraintLayout-rooted status card onto typed fields. bind() searches sixteen ids in a
 * fixed order and passes the views to a private constructor, which keeps the root and fourteen of
 * them. Field names differ from the layout ids, so only the lookup that fills a field tells which
 * id it comes from. There is no inflate method; callers pass the root of an already inflated tree.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldetia.app.data.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class StatusCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout detailsContainer;

  @NonNull
  public final ShapeableImageView avatar;

  /**
   * iconFirst, iconSecond and iconThird are filled from ivPower, ivTemp and ivEnergy respectively.
   */
  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final ImageView iconThird;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout rightPanel;

  /**
   * infoOne through infoSeven map, in order, to cardTitle, cardDescription, statusLeft,
   * statusRight, statusLeftLabel, statusRightLabel and statusTemp.
   */
  @NonNull
  public final TextView infoOne;

  @NonNull
  public final TextView infoTwo;

  @NonNull
  public final TextView infoThree;

  @NonNull
  public final TextView infoFour;

  @NonNull
  public final TextView infoFive;

  @NonNull
  public final TextView infoSix;

  @NonNull
  public final TextView infoSeven;

  /**
   * The parameter order matches the lookups in bind(). ivWind sits between iconSecond and
   * iconThird with the same ImageView type, so a positional swap in the call would still compile
   * and bind the wrong view.
   */
  private StatusCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout detailsContainer, @NonNull ShapeableImageView avatar,
      @NonNull ImageView iconFirst, @NonNull ImageView iconSecond, @NonNull ImageView ivWind,
      @NonNull ImageView iconThird, @NonNull LinearLayout leftPanel,
      @NonNull LinearLayout rightPanel, @NonNull RelativeLayout powerLayout,
      @NonNull TextView infoOne, @NonNull TextView infoTwo, @NonNull TextView infoThree,
      @NonNull TextView infoFour, @NonNull TextView infoFive,
      @NonNull TextView infoSix, @NonNull TextView infoSeven) {
    this.rootView = rootView;
    this.detailsContainer = detailsContainer;
    this.avatar = avatar;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.infoOne = infoOne;
    this.infoTwo = infoTwo;
    this.infoThree = infoThree;
    this.infoFour = infoFour;
    this.infoFive = infoFive;
    this.infoSix = infoSix;
    this.infoSeven = infoSeven;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup searches the root's descendants, so views nested inside detailsContainer or the side
   * panels are found by id without walking through them. A view whose type differs from its
   * declared one throws ClassCastException on assignment.
   */
  @NonNull
  public static StatusCardBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // detailsContainer is itself a ConstraintLayout nested under the root; a different container type
      // for this id fails the cast.
      id = R.id.detailPanel;
      ConstraintLayout detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.ivPower;
      ImageView iconFirst = ViewBindings.findChildViewById(rootView, id);
      if (iconFirst == null) {
        break missingId;
      }

      id = R.id.ivTemp;
      ImageView iconSecond = ViewBindings.findChildViewById(rootView, id);
      if (iconSecond == null) {
        break missingId;
      }

      // ivWind is required like every other id. A layout without it fails here, and the message
      // names that id.
      id = R.id.ivWind;
      ImageView ivWind = ViewBindings.findChildViewById(rootView, id);
      if (ivWind == null) {
        break missingId;
      }

      id = R.id.ivEnergy;
      ImageView iconThird = ViewBindings.findChildViewById(rootView, id);
      if (iconThird == null) {
        break missingId;
      }

      id = R.id.panelLeft;
      LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = R.id.panelRight;
      LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      // Must be a RelativeLayout or a subclass. Any other type under powerLayout throws
      // ClassCastException on assignment.
      id = R.id.powerLayout;
      RelativeLayout powerLayout = ViewBindings.findChildViewById(rootView, id);
      if (powerLayout == null) {
        break missingId;
      }

      // From here on every lookup is typed TextView, so any TextView subclass under these ids
      // passes.
      id = R.id.cardTitle;
      TextView infoOne = ViewBindings.findChildViewById(rootView, id);
      if (infoOne == null) {
        break missingId;
      }

      id = R.id.cardDescription;
      TextView infoTwo = ViewBindings.findChildViewById(rootView, id);
      if (infoTwo == null) {
        break missingId;
      }

      id = R.id.statusLeft;
      TextView infoThree = ViewBindings.findChildViewById(rootView, id);
      if (infoThree == null) {
        break missingId;
      }

      id = R.id.statusRight;
      TextView infoFour = ViewBindings.findChildViewById(rootView, id);
      if (infoFour == null) {
        break missingId;
      }

      id = R.id.statusLeftLabel;
      TextView infoFive = ViewBindings.findChildViewById(rootView, id);
      if (infoFive == null) {
        break missingId;
      }

      id = R.id.statusRightLabel;
      TextView infoSix = ViewBindings.findChildViewById(rootView, id);
      if (infoSix == null) {
        break missingId;
      }

      id = R.id.statusTemp;
      TextView infoSeven = ViewBindings.findChildViewById(rootView, id);
      if (infoSeven == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout. detailsContainer's own type was already checked at
      // its lookup.
      return new StatusCardBinding((ConstraintLayout) rootView, detailsContainer, avatar, iconFirst,
          iconSecond, ivWind, iconThird, leftPanel, rightPanel, powerLayout, infoOne, infoTwo,
          infoThree, infoFour, infoFive, infoSix, infoSeven);
    }
    // id still holds the lookup that failed; for example, it is statusTemp if only the last view
    // is absent. getResourceName renders it as package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
