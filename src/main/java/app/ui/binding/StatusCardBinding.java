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

/**
 * Holds typed references to the card's panels, icons and text views. This class has no inflate
 * method, so callers bind a view whose root is a ConstraintLayout.
 */
public final class StatusCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout detailPanel;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivPower;

  @NonNull
  public final ImageView ivTemp;

  @NonNull
  public final ImageView ivEnergy;

  @NonNull
  public final LinearLayout panelLeft;

  @NonNull
  public final LinearLayout panelRight;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final TextView cardDescription;

  @NonNull
  public final TextView statusLeft;

  @NonNull
  public final TextView statusRight;

  @NonNull
  public final TextView statusLeftLabel;

  @NonNull
  public final TextView statusRightLabel;

  @NonNull
  public final TextView statusTemp;

  private StatusCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout detailPanel, @NonNull ShapeableImageView ivAvatar,
      @NonNull ImageView ivPower, @NonNull ImageView ivTemp, @NonNull ImageView ivWind,
      @NonNull ImageView ivEnergy, @NonNull LinearLayout panelLeft,
      @NonNull LinearLayout panelRight, @NonNull RelativeLayout powerLayout,
      @NonNull TextView cardTitle, @NonNull TextView cardDescription, @NonNull TextView statusLeft,
      @NonNull TextView statusRight, @NonNull TextView statusLeftLabel,
      @NonNull TextView statusRightLabel, @NonNull TextView statusTemp) {
    this.rootView = rootView;
    this.detailPanel = detailPanel;
    this.ivAvatar = ivAvatar;
    this.ivPower = ivPower;
    this.ivTemp = ivTemp;
    this.ivEnergy = ivEnergy;
    this.panelLeft = panelLeft;
    this.panelRight = panelRight;
    this.cardTitle = cardTitle;
    this.cardDescription = cardDescription;
    this.statusLeft = statusLeft;
    this.statusRight = statusRight;
    this.statusLeftLabel = statusLeftLabel;
    this.statusRightLabel = statusRightLabel;
    this.statusTemp = statusTemp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup searches the root's descendants, so views nested inside detailPanel or the side
   * panels are found by id without walking through them. A view whose type differs from its
   * declared one throws ClassCastException on assignment.
   */
  @NonNull
  public static StatusCardBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // detailPanel is itself a ConstraintLayout nested under the root; a different container type
      // for this id fails the cast.
      id = R.id.detailPanel;
      ConstraintLayout detailPanel = ViewBindings.findChildViewById(rootView, id);
      if (detailPanel == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivPower;
      ImageView ivPower = ViewBindings.findChildViewById(rootView, id);
      if (ivPower == null) {
        break missingId;
      }

      id = R.id.ivTemp;
      ImageView ivTemp = ViewBindings.findChildViewById(rootView, id);
      if (ivTemp == null) {
        break missingId;
      }

      id = R.id.ivWind;
      ImageView ivWind = ViewBindings.findChildViewById(rootView, id);
      if (ivWind == null) {
        break missingId;
      }

      id = R.id.ivEnergy;
      ImageView ivEnergy = ViewBindings.findChildViewById(rootView, id);
      if (ivEnergy == null) {
        break missingId;
      }

      id = R.id.panelLeft;
      LinearLayout panelLeft = ViewBindings.findChildViewById(rootView, id);
      if (panelLeft == null) {
        break missingId;
      }

      id = R.id.panelRight;
      LinearLayout panelRight = ViewBindings.findChildViewById(rootView, id);
      if (panelRight == null) {
        break missingId;
      }

      // The view with this id must be a RelativeLayout or a subclass.
      id = R.id.powerLayout;
      RelativeLayout powerLayout = ViewBindings.findChildViewById(rootView, id);
      if (powerLayout == null) {
        break missingId;
      }

      id = R.id.cardTitle;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.cardDescription;
      TextView cardDescription = ViewBindings.findChildViewById(rootView, id);
      if (cardDescription == null) {
        break missingId;
      }

      id = R.id.statusLeft;
      TextView statusLeft = ViewBindings.findChildViewById(rootView, id);
      if (statusLeft == null) {
        break missingId;
      }

      id = R.id.statusRight;
      TextView statusRight = ViewBindings.findChildViewById(rootView, id);
      if (statusRight == null) {
        break missingId;
      }

      id = R.id.statusLeftLabel;
      TextView statusLeftLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLeftLabel == null) {
        break missingId;
      }

      id = R.id.statusRightLabel;
      TextView statusRightLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusRightLabel == null) {
        break missingId;
      }

      id = R.id.statusTemp;
      TextView statusTemp = ViewBindings.findChildViewById(rootView, id);
      if (statusTemp == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after every
      // lookup has passed.
      return new StatusCardBinding((ConstraintLayout) rootView, detailPanel, ivAvatar, ivPower,
          ivTemp, ivWind, ivEnergy, panelLeft, panelRight, powerLayout, cardTitle, cardDescription,
          statusLeft, statusRight, statusLeftLabel, statusRightLabel, statusTemp);
    }
    // Reports the first absent id by its package:type/entry name, following the lookup order
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
