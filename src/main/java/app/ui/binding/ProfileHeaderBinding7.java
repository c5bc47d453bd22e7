/*
 * Binds an already-inflated profile header layout, whose root must be a tint linear layout, and
 * exposes a circular avatar image plus two tint text views. bind checks eight children by ID in a
 * fixed order, from R.id.backButton down to R.id.infoText3, and constructs the binding only when
 * all of them exist. Callers inflate the layout themselves and pass its root.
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

public final class ProfileHeaderBinding7 implements ViewBinding {
  @NonNull
  private final TintLinearLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TintTextView nameText;

  @NonNull
  public final TintTextView infoText;

  private ProfileHeaderBinding7(@NonNull TintLinearLayout rootView, @NonNull TintImageView icon,
      @NonNull ConstraintLayout layoutCard, @NonNull ConstraintLayout iconTrack,
      @NonNull CircleImageView avatar, @NonNull TintLinearLayout badgeLayout,
      @NonNull TintTextView titleText, @NonNull TintTextView nameText,
      @NonNull TintTextView infoText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.nameText = nameText;
    this.infoText = infoText;
  }

  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileHeaderBinding7 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // R.id.backButton must resolve to a TintImageView; the assignment cast throws
      // ClassCastException for another view type.
      id = R.id.backButton;
      TintImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.layoutCard;
      ConstraintLayout layoutCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutCard == null) {
        break missingId;
      }

      id = R.id.cardLayout2;
      ConstraintLayout iconTrack = ViewBindings.findChildViewById(rootView, id);
      if (iconTrack == null) {
        break missingId;
      }

      // A circular image view is needed under R.id.avatar5; if the first three lookups succeed but
      // this one fails, id holds R.id.avatar5 when the error is built.
      id = R.id.avatar5;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.badgeLayout;
      TintLinearLayout badgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (badgeLayout == null) {
        break missingId;
      }

      id = R.id.extraText7;
      TintTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.nameText10;
      TintTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.infoText3;
      TintTextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      // The root cast requires a tint linear layout and throws ClassCastException otherwise, even
      // though all children were found.
      return new ProfileHeaderBinding7((TintLinearLayout) rootView, icon, layoutCard, iconTrack,
          avatar, badgeLayout, titleText, nameText, infoText);
    }
    // getResourceName converts the last assigned id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
