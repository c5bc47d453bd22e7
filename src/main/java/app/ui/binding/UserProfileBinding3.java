/*
 * Binds a TintLinearLayout root holding a TintImageView, a ConstraintLayout, a CircleImageView, a
 * TintLinearLayout and three TintTextViews. Only bind is provided, so the layout must be inflated
 * elsewhere and its root passed in. bind checks seven ids in a fixed order and throws on the first
 * one that is missing. The binding exposes avatarView, nameText and subtitleText.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;

import com.seldetia.app.R;
import de.hdodenhof.circleimageview.CircleImageView;

public final class UserProfileBinding3 implements ViewBinding {
  @NonNull
  private final TintLinearLayout rootView;

  @NonNull
  public final CircleImageView avatarView;

  @NonNull
  public final TintTextView nameText;

  @NonNull
  public final TintTextView subtitleText;

  private UserProfileBinding3(@NonNull TintLinearLayout rootView, @NonNull TintImageView iconView,
      @NonNull ConstraintLayout cardLayout, @NonNull CircleImageView avatarView,
      @NonNull TintLinearLayout badgeLayout, @NonNull TintTextView nameText,
      @NonNull TintTextView extraText, @NonNull TintTextView subtitleText) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.nameText = nameText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileBinding3 bind(@NonNull View rootView) {
    // Every child view is required; the first missing id is reported by its resource name.
    int id;
    missingId: {
      id = R.id.backButton;
      TintImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.cardLayout2;
      ConstraintLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      // avatar5 must be a CircleImageView; another image class there throws ClassCastException
      // when it is assigned.
      id = R.id.avatar5;
      CircleImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.badgeLayout;
      TintLinearLayout badgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (badgeLayout == null) {
        break missingId;
      }

      // nameText uses nameText4, while subtitleText below uses nameText10. Swapping these two ids
      // in the layout would swap the public fields without any error.
      id = R.id.nameText4;
      TintTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.extraText7;
      TintTextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      id = R.id.nameText10;
      TintTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // A root that is not a TintLinearLayout fails this cast with ClassCastException.
      return new UserProfileBinding3((TintLinearLayout) rootView, iconView, cardLayout, avatarView,
          badgeLayout, nameText, extraText, subtitleText);
    }
    // Only reached through a break. For example, if badgeLayout is absent, id is R.id.badgeLayout
    // and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
