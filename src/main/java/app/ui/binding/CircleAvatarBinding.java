/*
 * Inflates or wraps a NestedScrollView-rooted layout and holds typed references to five of the
 * views inside it. Both inflate overloads end in bind. bind looks up seven ids in a fixed order
 * and stops at the first one it cannot find, throwing a NullPointerException that names that id.
 * The root is cast and the binding built only after every lookup succeeds. All fields are final,
 * so after construction a caller simply reads the public fields and getRoot.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldetia.app.data.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class CircleAvatarBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * avatar is bound from R.id.avatar7, nameText from R.id.foldText, infoText from R.id.dateText4,
   * tagText from R.id.tv_title and contentLayout from R.id.contentLayout9, so the field names do
   * not follow the ids.
   */
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already passed its
   * null check there.
   */
  private CircleAvatarBinding(@NonNull NestedScrollView rootView, @NonNull ImageView image,
      @NonNull CircleImageView avatar, @NonNull TextView titleText, @NonNull TextView nameText,
      @NonNull TextView infoText, @NonNull TextView tagText,
      @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.nameText = nameText;
    this.infoText = infoText;
    this.tagText = tagText;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater applies no parent layout params, and the new view is returned
   * unattached.
   */
  @NonNull
  public static CircleAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircleAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, which is
    // the view bind expects. parent still supplies layout params, and attaching is then done by
    // hand through addView.
    View root = inflater.inflate(R.layout.is_activity_island_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircleAvatarBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    // For example, if cover and avatar7 are found but firstText6 is not, the break leaves id
    // holding R.id.firstText6, and the two views already found are dropped.
    missingId: {
      id = R.id.cover;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.avatar7;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.firstText6;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.foldText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.dateText4;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      // This id comes from the R class of com.seldetia.app.data, not a literal. The view found
      // here is exposed as tagText.
      id = R.id.tv_title;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.contentLayout9;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The cast runs only after all seven lookups succeed. A root that is not a NestedScrollView
      // therefore ends in a ClassCastException rather than the missing-view exception.
      return new CircleAvatarBinding((NestedScrollView) rootView, image, avatar, titleText,
          nameText, infoText, tagText, contentLayout);
    }
    // getResourceName returns the full "package:type/entry" name, so the message shows a readable
    // id instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
