/*
 * Binds a layout rooted in a FrameLayout and exposes an action icon and four text views. Both
 * inflate overloads end in bind. bind resolves nine child IDs in a fixed order, every one of which
 * must exist, and throws on the first one missing. A constructed instance keeps the root for
 * getRoot, and its fields are final.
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
import com.seldetia.app.R;

public final class FrameLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final TextView titleText;

  /**
   * Filled from the imageView72 ID and declared as a TextView. The layout element with that ID
   * must be a TextView, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView countText;

  /**
   * Filled from the amountText2 ID.
   */
  @NonNull
  public final TextView dateText;

  /**
   * Called only from bind, after every argument has been checked for null; the argument order must
   * match that call.
   */
  private FrameLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView coverImage,
      @NonNull ImageView actionIcon, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull TextView countText, @NonNull TextView dateText, @NonNull LinearLayout topLayout,
      @NonNull LinearLayout cameraLayout, @NonNull LinearLayout photoLayout) {
    this.rootView = rootView;
    this.actionIcon = actionIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
    this.dateText = dateText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passing no parent means the root's own layout_ attributes are not turned into LayoutParams.
   * Use the three-argument form when the parent is known.
   */
  @NonNull
  public static FrameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the layout root, which bind casts to FrameLayout. A
    // true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_is_switch_game_career_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameLayoutBinding bind(@NonNull View rootView) {
    // A null from any lookup breaks out to the throw with id still set to that lookup's ID. For
    // example, if panel2 is the only absent view, the eight earlier lookups succeed and the
    // message names panel2.
    int id;
    missingId: {
      id = R.id.coverImage4;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.actionIcon4;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.titleText16;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.imageView72;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.countText4;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.amountText2;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.imageView92;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.cameraLayout;
      LinearLayout cameraLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraLayout == null) {
        break missingId;
      }

      id = R.id.panel2;
      LinearLayout photoLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoLayout == null) {
        break missingId;
      }

      return new FrameLayoutBinding((FrameLayout) rootView, coverImage, actionIcon, titleText, subtitleText, countText, dateText, topLayout, cameraLayout, photoLayout);
    }
    // Converts the recorded ID into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
