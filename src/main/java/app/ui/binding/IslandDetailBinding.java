/*
 * Gives typed access to the many views of an island detail screen: buttons, images, two lists, a
 * run of text views and three section layouts. inflate builds the layout unattached, optionally
 * adds it to a parent, and passes the root to bind. bind looks up every required child in a fixed
 * order and stops at the first one missing, throwing with that view's resource name. Only when all
 * lookups succeed does it build the binding, whose fields then hold the found views for the caller
 * to fill and wire up.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldetia.app.island.ui.view.IslandLevelView;
import com.seldetia.app.ui.view.custom.IslandTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.seldetia.app.R;

public final class IslandDetailBinding implements ViewBinding {
  /**
   * The inflated layout root returned by getRoot; every other view field was found among its
   * descendants by bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final IslandLevelView levelView;

  @NonNull
  public final ImageView badgeImage;

  /**
   * contentList and secondaryList are separate RecyclerViews, each needing its own adapter and
   * layout manager from the caller.
   */
  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final RecyclerView secondaryList;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final IslandTextView islandText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView remarkText;

  /**
   * headerLayout, bodyLayout and footerLayout are found by their own ids, unlike actionLayout in
   * bind, which is the root itself.
   */
  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * Arguments follow the order in which bind resolves the views, with the root first; the root is
   * the value getRoot later returns.
   */
  private IslandDetailBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton,
      @NonNull TextView categoryText, @NonNull Button confirmButton, @NonNull Button submitButton,
      @NonNull RoundedImageView avatarImage, @NonNull ImageView coverImage,
      @NonNull IslandLevelView levelView, @NonNull ImageView activityImage,
      @NonNull ImageView badgeImage, @NonNull LinearLayout actionLayout,
      @NonNull RecyclerView contentList, @NonNull RecyclerView secondaryList,
      @NonNull TextView nameText, @NonNull TextView timeText, @NonNull TextView countText,
      @NonNull TextView priceText, @NonNull TextView statusText, @NonNull TextView descriptionText,
      @NonNull TextView tagText, @NonNull TextView dateText, @NonNull TextView valueText,
      @NonNull IslandTextView islandText, @NonNull TextView footerText, @NonNull TextView hintText,
      @NonNull TextView remarkText, @NonNull CardView activityCard,
      @NonNull LinearLayout headerLayout, @NonNull LinearLayout bodyLayout,
      @NonNull LinearLayout footerLayout, @NonNull RelativeLayout activityRelativeLayout,
      @NonNull LinearLayout activityLayout) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.submitButton = submitButton;
    this.avatarImage = avatarImage;
    this.coverImage = coverImage;
    this.levelView = levelView;
    this.badgeImage = badgeImage;
    this.contentList = contentList;
    this.secondaryList = secondaryList;
    this.nameText = nameText;
    this.timeText = timeText;
    this.countText = countText;
    this.priceText = priceText;
    this.statusText = statusText;
    this.descriptionText = descriptionText;
    this.tagText = tagText;
    this.dateText = dateText;
    this.valueText = valueText;
    this.islandText = islandText;
    this.footerText = footerText;
    this.hintText = hintText;
    this.remarkText = remarkText;
    this.headerLayout = headerLayout;
    this.bodyLayout = bodyLayout;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must place the returned root into a
   * view hierarchy itself, for example with setContentView.
   */
  @NonNull
  public static IslandDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IslandDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater returns the layout root, which bind expects. If
    // attachToParent is true, parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.island_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IslandDetailBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in a fixed order and the first null breaks out with id naming that view, so
      // reordering these steps changes which id the error reports when several are missing.
      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // Every id in this sequence is required, including categoryText, activityImage, activityCard
      // and the two activity layouts; a layout lacking any one of them makes bind throw.
      id = R.id.categoryText;
      TextView categoryText = ViewBindings.findChildViewById(rootView, id);
      if (categoryText == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.avatarImage;
      RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.coverImage;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.levelView;
      IslandLevelView levelView = ViewBindings.findChildViewById(rootView, id);
      if (levelView == null) {
        break missingId;
      }

      id = R.id.activityImage;
      ImageView activityImage = ViewBindings.findChildViewById(rootView, id);
      if (activityImage == null) {
        break missingId;
      }

      id = R.id.badgeImage;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      // actionLayout is the root itself, cast rather than looked up. A root that is not a
      // LinearLayout throws ClassCastException here, before contentList is ever checked.
      LinearLayout actionLayout = (LinearLayout) rootView;

      id = R.id.contentList;
      RecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.secondaryList;
      RecyclerView secondaryList = ViewBindings.findChildViewById(rootView, id);
      if (secondaryList == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.tagText;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.islandText;
      IslandTextView islandText = ViewBindings.findChildViewById(rootView, id);
      if (islandText == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.remarkText;
      TextView remarkText = ViewBindings.findChildViewById(rootView, id);
      if (remarkText == null) {
        break missingId;
      }

      id = R.id.activityCard;
      CardView activityCard = ViewBindings.findChildViewById(rootView, id);
      if (activityCard == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.bodyLayout;
      LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.activityRelativeLayout;
      RelativeLayout activityRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityRelativeLayout == null) {
        break missingId;
      }

      id = R.id.activityLayout;
      LinearLayout activityLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityLayout == null) {
        break missingId;
      }

      // The root is cast again for the first argument, so the root and actionLayout are the same
      // object.
      return new IslandDetailBinding((LinearLayout) rootView, cancelButton, categoryText,
          confirmButton, submitButton, avatarImage, coverImage, levelView, activityImage, badgeImage,
          actionLayout, contentList, secondaryList, nameText, timeText, countText, priceText,
          statusText, descriptionText, tagText, dateText, valueText, islandText, footerText,
          hintText, remarkText, activityCard, headerLayout, bodyLayout, footerLayout,
          activityRelativeLayout, activityLayout);
    }
    // Reached only through a break, so id holds the failed lookup. For example, if cancelButton
    // and categoryText are found but confirmButton is not, the message carries the resource name
    // for confirmButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
