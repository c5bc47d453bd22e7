/*
 * Binds a layout rooted in a TintLinearLayout with two rounded images, an icon, five text views
 * and two frame layouts. inflate creates the layout, and bind resolves thirteen child IDs in a
 * fixed order, throwing with the name of the first missing one. On success every public field
 * refers to a view under the root and never changes.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.seldetia.app.data.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class TintLinearLayoutBinding implements ViewBinding {
  @NonNull
  private final TintLinearLayout rootView;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final TextView titleText;

  /**
   * Bound from imageView72, the ID name that FrameLayoutBinding binds as subtitleText. The two
   * bindings map shared ID names to different fields, so check the mapping when editing either
   * layout.
   */
  @NonNull
  public final TextView statusText;

  /**
   * Bound from the countText4 ID, which FrameLayoutBinding binds as countText.
   */
  @NonNull
  public final TextView dateText;

  /**
   * Bound from amountText2, which FrameLayoutBinding binds as dateText.
   */
  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView tagText;

  /**
   * Bound from the vg_main ID.
   */
  @NonNull
  public final FrameLayout orderImageLayout;

  @NonNull
  public final FrameLayout orderStatusLayout;

  /**
   * Called only from bind once every lookup has succeeded; the argument order must match that
   * call.
   */
  private TintLinearLayoutBinding(@NonNull TintLinearLayout rootView,
      @NonNull RoundedImageView avatarImage, @NonNull ImageView actionIcon,
      @NonNull RoundedImageView coverImage, @NonNull TextView titleText,
      @NonNull TextView statusText, @NonNull TextView dateText, @NonNull TextView amountText,
      @NonNull TextView tagText, @NonNull LinearLayout topLayout,
      @NonNull FrameLayout orderImageLayout, @NonNull FrameLayout orderStatusLayout,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout rightLayout) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.actionIcon = actionIcon;
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.statusText = statusText;
    this.dateText = dateText;
    this.amountText = amountText;
    this.tagText = tagText;
    this.orderImageLayout = orderImageLayout;
    this.orderStatusLayout = orderStatusLayout;
  }

  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes produce no LayoutParams until it is added to a
   * container.
   */
  @NonNull
  public static TintLinearLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TintLinearLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout root comes back for bind to cast. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.is_activity_switch_game_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TintLinearLayoutBinding bind(@NonNull View rootView) {
    // A null lookup breaks to the throw. For example, if secondLayout3 is missing, the eight
    // lookups before it succeed, id holds R.id.secondLayout3 at the break, and that name is
    // reported.
    int id;
    missingId: {
      id = R.id.avatar5;
      RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.actionIcon;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.coverImage5;
      RoundedImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.titleText16;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.imageView72;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.countText4;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.amountText2;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.caption;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.secondLayout3;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.vg_main;
      FrameLayout orderImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderImageLayout == null) {
        break missingId;
      }

      id = R.id.orderStatusLayout;
      FrameLayout orderStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderStatusLayout == null) {
        break missingId;
      }

      id = R.id.contentLayout10;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.child24;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root element is not a TintLinearLayout.
      return new TintLinearLayoutBinding((TintLinearLayout) rootView, avatarImage, actionIcon, coverImage, titleText, statusText, dateText, amountText, tagText, topLayout, orderImageLayout, orderStatusLayout, contentLayout, rightLayout);
    }
    // Resolves the last attempted ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
