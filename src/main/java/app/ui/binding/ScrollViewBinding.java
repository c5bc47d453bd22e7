/*
 * Binds a NestedScrollView-rooted layout that includes two nested layouts alongside an image and
 * two texts. bind looks up six ids in order. For the two include ids it first checks that the
 * container view exists, then hands it to AvatarItemBinding2.bind or TitleContentItemBinding.bind.
 * Any exception from those calls propagates out unchanged, because this method does not catch it.
 * Only inflate with a parent argument is offered.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.seldetia.app.R;

public final class ScrollViewBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * includedRow and includedCard hold bindings, not views. Callers reach the included layouts'
   * contents through their fields.
   */
  @NonNull
  public final AvatarItemBinding2 includedRow;

  @NonNull
  public final TitleContentItemBinding includedCard;

  @NonNull
  public final ImageView image;

  /**
   * titleText is R.id.titleText8 and subtitleText is R.id.fourthTab.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Private. bind passes the root, the two nested bindings and the remaining views after checking
   * each one.
   */
  private ScrollViewBinding(@NonNull NestedScrollView rootView, @NonNull TintLinearLayout layout,
      @NonNull AvatarItemBinding2 includedRow, @NonNull TitleContentItemBinding includedCard,
      @NonNull ImageView image, @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.includedRow = includedRow;
    this.includedCard = includedCard;
    this.image = image;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root comes back for bind. Attaching is done by addView when
    // requested.
    View root = inflater.inflate(R.layout.generate_picture_scroll_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollViewBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layout3;
      TintLinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // Only the include's presence is checked here. The view found becomes the root that the
      // nested binding searches.
      id = R.id.includedRow;
      View includedRow = ViewBindings.findChildViewById(rootView, id);
      if (includedRow == null) {
        break missingId;
      }
      // This nested bind runs before the includedCard lookup, so anything it throws stops bind
      // before the later ids are checked.
      AvatarItemBinding2 binding_includedRow = AvatarItemBinding2.bind(includedRow);

      id = R.id.includedCard;
      View includedCard = ViewBindings.findChildViewById(rootView, id);
      if (includedCard == null) {
        break missingId;
      }
      // Built only after the includedCard view is known to exist.
      TitleContentItemBinding binding_includedCard = TitleContentItemBinding.bind(includedCard);

      id = R.id.image2;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.titleText8;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.fourthTab;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The NestedScrollView cast runs last, after both nested bindings and all lookups have
      // succeeded.
      return new ScrollViewBinding((NestedScrollView) rootView, layout, binding_includedRow,
          binding_includedCard, image, titleText, subtitleText);
    }
    // For example, if image2 is absent after both includes bound, id here is R.id.image2, and the
    // two nested bindings already built are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
