/*
 * Holds typed references into the view_friend_card_photo_wall layout: a banner with its indicator,
 * title and subtitle texts, a row of left, right and more texts, and a card with tag, label and
 * footer. bind walks eighteen child IDs in order and stops at the first one not found. Otherwise
 * it wraps the root and exposes the views as public fields. inflate only produces the view tree
 * and then calls bind, so both entry points enforce the same rule that every listed child exists.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;
import com.seldetia.app.ui.view.BannerView;
import com.seldetia.app.ui.view.custom.FancyColorTextView;
import com.to.aboomy.banner.IndicatorView;

/**
 * Every field is non-null once constructed, since the constructor is reached only after all
 * eighteen lookups succeed.
 */
public final class HomeHeaderBinding implements ViewBinding {
  @NonNull
  private final TintLinearLayout rootView;

  @NonNull
  public final BannerView bannerView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TintTextView cardFooter;

  @NonNull
  public final FancyColorTextView cardLabel;

  @NonNull
  public final TintLinearLayout cardLeft;

  @NonNull
  public final TintLinearLayout cardRight;

  @NonNull
  public final TintTextView cardTag;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout topLayout;

  /**
   * Parameters follow the order of the lookups in bind, not the order of the field declarations.
   */
  private HomeHeaderBinding(@NonNull TintLinearLayout rootView, @NonNull BannerView bannerView,
      @NonNull IndicatorView indicatorView, @NonNull ImageView logoImage,
      @NonNull LinearLayout topLayout, @NonNull TintTextView topBarInfoText,
      @NonNull TextView titleText, @NonNull TintTextView infoText,
      @NonNull TextView subtitleText, @NonNull TextView leftText,
      @NonNull LinearLayout bottomLayout, @NonNull TextView rightText,
      @NonNull TextView moreText, @NonNull TintTextView cardTag,
      @NonNull FancyColorTextView cardLabel, @NonNull TintTextView cardFooter,
      @NonNull CardView cardView, @NonNull TintLinearLayout cardLeft,
      @NonNull TintLinearLayout cardRight) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.bottomLayout = bottomLayout;
    this.cardFooter = cardFooter;
    this.cardLabel = cardLabel;
    this.cardLeft = cardLeft;
    this.cardRight = cardRight;
    this.cardTag = cardTag;
    this.indicatorView = indicatorView;
    this.leftText = leftText;
    this.logoImage = logoImage;
    this.moreText = moreText;
    this.rightText = rightText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here; parent is used only for layout parameters until the addView
    // below.
    View root = inflater.inflate(R.layout.view_friend_card_photo_wall, parent, false);
    // A null parent is not allowed when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeHeaderBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    // Lookups run from the banner at the top down to the two card halves, and the first ID whose
    // view is missing is the one reported.
    missingId: {
      id = R.id.bannerView;
      BannerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.indicatorView;
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      // Several fields come from IDs with other names: logoImage from actionIcon2, topLayout from
      // topLayout2, titleText from titleText5, subtitleText from contentLayout6 and bottomLayout
      // from bottomLayout3.
      id = R.id.actionIcon2;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.topLayout2;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.topBarInfoText;
      TintTextView topBarInfoText = ViewBindings.findChildViewById(rootView, id);
      if (topBarInfoText == null) {
        break missingId;
      }

      id = R.id.titleText5;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.infoText;
      TintTextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.contentLayout6;
      // The contentLayout6 ID must point at a TextView or a subclass, because the found view is
      // assigned to a TextView variable and any other type fails with a ClassCastException.
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.leftText;
      TextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.bottomLayout3;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.rightText;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.moreText;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.cardTag;
      TintTextView cardTag = ViewBindings.findChildViewById(rootView, id);
      if (cardTag == null) {
        break missingId;
      }

      id = R.id.cardLabel;
      FancyColorTextView cardLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardLabel == null) {
        break missingId;
      }

      id = R.id.cardFooter;
      TintTextView cardFooter = ViewBindings.findChildViewById(rootView, id);
      if (cardFooter == null) {
        break missingId;
      }

      id = R.id.cardView3;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cardLeft;
      TintLinearLayout cardLeft = ViewBindings.findChildViewById(rootView, id);
      if (cardLeft == null) {
        break missingId;
      }

      id = R.id.cardRight;
      TintLinearLayout cardRight = ViewBindings.findChildViewById(rootView, id);
      if (cardRight == null) {
        break missingId;
      }

      // Reaching here means all eighteen views exist; the root itself must be a TintLinearLayout
      // or this cast throws a ClassCastException.
      return new HomeHeaderBinding((TintLinearLayout) rootView, bannerView, indicatorView,
          logoImage, topLayout, topBarInfoText, titleText, infoText, subtitleText, leftText,
          bottomLayout, rightText, moreText, cardTag, cardLabel, cardFooter, cardView, cardLeft,
          cardRight);
    }
    // Example: if bannerView through cardFooter are found but cardView3 is not, id still holds
    // R.id.cardView3 and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
