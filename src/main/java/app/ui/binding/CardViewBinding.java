/*
 * Binds the views of a card layout to typed fields so callers can reach each child without their
 * own ID lookups. A caller either uses inflate, which builds the layout and hands its root to
 * bind, or calls bind directly on a root it already inflated. bind resolves every required child
 * by ID in a fixed order and stops at the first one that is absent. Because of that, a returned
 * instance holds only non-null views, and its fields never change after construction.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;
import com.seldetia.app.ui.view.custom.FancyColorTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class CardViewBinding implements ViewBinding {
  /**
   * The card's root. bind casts the view it is given to CardView, so a layout whose top element is
   * another type throws ClassCastException there.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TintImageView avatarImage;

  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final ShapeableImageView previewImage;

  @NonNull
  public final LinearLayout topLayout;

  /**
   * Filled from the child whose ID is rootView. It is a separate view from the private rootView
   * field, which holds the CardView passed to bind.
   */
  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TintTextView statusText;

  /**
   * Bound from the fancyColorText ID, not an ID matching the field name; keep this pairing in mind
   * when editing the layout.
   */
  @NonNull
  public final FancyColorTextView sizeText;

  @NonNull
  public final TextView finishDateText;

  @NonNull
  public final TintTextView dateValueText;

  @NonNull
  public final TintTextView timeText;

  @NonNull
  public final TintTextView createDateText;

  /**
   * Only bind calls this, after checking every argument for null, so the argument order must match
   * the call at the end of bind.
   */
  private CardViewBinding(@NonNull CardView rootView, @NonNull Group contentGroup,
      @NonNull TintImageView avatarImage, @NonNull RoundedImageView coverImage,
      @NonNull ImageView actionIcon, @NonNull ShapeableImageView previewImage,
      @NonNull LinearLayout topLayout, @NonNull LinearLayout centerLayout,
      @NonNull ConstraintLayout bottomLayout, @NonNull TextView titleText,
      @NonNull TintTextView statusText, @NonNull FancyColorTextView sizeText,
      @NonNull TextView finishDateText, @NonNull TintTextView dateValueText,
      @NonNull TintTextView timeText, @NonNull TintTextView createDateText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.coverImage = coverImage;
    this.actionIcon = actionIcon;
    this.previewImage = previewImage;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.titleText = titleText;
    this.statusText = statusText;
    this.sizeText = sizeText;
    this.finishDateText = finishDateText;
    this.dateValueText = dateValueText;
    this.timeText = timeText;
    this.createDateText = createDateText;
  }

  /**
   * Returns the CardView given to bind, the same object on every call.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with attach set to false so that LayoutInflater returns the layout's own root, which
   * bind needs, instead of parent; parent still supplies the layout params. A true attachToParent
   * with a null parent fails at addView, so attaching needs a parent.
   */
  @NonNull
  public static CardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_friend_card_simple, parent, false);
    // addView appends the inflated root as the last child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a child ID is missing, bind throws here, and by then the root may already have been added
    // to parent.
    return bind(root);
  }

  /**
   * Each lookup runs inside the labeled block. A null result breaks out to the throw, and the
   * block returns a new binding only when every lookup succeeds.
   */
  @NonNull
  public static CardViewBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    missingId: {
      // The ID is set before each lookup so the error path can report it. For example, if
      // contentGroup is found but avatarImage3 is not, id still holds R.id.avatarImage3 at the
      // break, and only that first missing view is reported.
      id = R.id.contentGroup;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.avatarImage3;
      TintImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.coverImage;
      RoundedImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.actionIcon2;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.previewImage;
      ShapeableImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.topLayout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.centerLayout;
      LinearLayout centerLayout = ViewBindings.findChildViewById(rootView, id);
      if (centerLayout == null) {
        break missingId;
      }

      id = R.id.rootView;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.titleText5;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.statusText;
      TintTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.fancyColorText;
      FancyColorTextView sizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      id = R.id.finishDateText;
      TextView finishDateText = ViewBindings.findChildViewById(rootView, id);
      if (finishDateText == null) {
        break missingId;
      }

      id = R.id.dateValueText;
      TintTextView dateValueText = ViewBindings.findChildViewById(rootView, id);
      if (dateValueText == null) {
        break missingId;
      }

      id = R.id.timeText3;
      TintTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.createDateText;
      TintTextView createDateText = ViewBindings.findChildViewById(rootView, id);
      if (createDateText == null) {
        break missingId;
      }

      // Reached only after every lookup above returned a non-null view.
      return new CardViewBinding((CardView) rootView, contentGroup, avatarImage, coverImage, actionIcon, previewImage, topLayout, centerLayout, bottomLayout, titleText, statusText, sizeText, finishDateText, dateValueText, timeText, createDateText);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for the message. It
    // throws Resources.NotFoundException if the root's resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name, so the log shows which view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
