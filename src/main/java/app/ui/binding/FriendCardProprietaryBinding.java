/*
 * Looks up the six child views of the friend card's proprietary-info layout once and keeps them as
 * final fields, so callers reach them without repeated lookups. inflate builds the layout without
 * attaching it, adds it to the parent only when asked, then passes the root to bind. bind checks
 * each id in turn, and wraps the two included layouts in their own bindings.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.seldetia.app.R;
import com.seldetia.app.island.ui.view.NineAlbumView;

/**
 * View binding of R.layout.view_friend_card_proprietary_info (frd): the title row and the empty
 * state as included bindings, the text, the tip and the album.
 */
public final class FriendCardProprietaryBinding implements ViewBinding {

  /**
   * The root must be a TintConstraintLayout, because bind casts the inflated root to that type.
   */
  @NonNull
  private final TintConstraintLayout rootView;

  @NonNull
  public final LinearItemBinding cardTitle;

  @NonNull
  public final SingleLinearLayoutBinding layoutEmpty;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final NineAlbumView albumView;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private FriendCardProprietaryBinding(@NonNull TintConstraintLayout rootView, @NonNull LinearItemBinding cardTitle,
      @NonNull SingleLinearLayoutBinding layoutEmpty, @NonNull LinearLayout llContent, @NonNull TextView tvContent,
      @NonNull TextView tvTip, @NonNull NineAlbumView albumView) {
    this.rootView = rootView;
    this.cardTitle = cardTitle;
    this.layoutEmpty = layoutEmpty;
    this.llContent = llContent;
    this.tvContent = tvContent;
    this.tvTip = tvTip;
    this.albumView = albumView;
  }

  @Override
  @NonNull
  public TintConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendCardProprietaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated with attachToParent false and added afterwards, so bind works on the
    // same root View either way.
    View root = inflater.inflate(R.layout.view_friend_card_proprietary_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendCardProprietaryBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at each step, so the code after the block can name whichever
    // lookup failed.
    int id;
    // Any missing view breaks out of this labelled block. Reaching its end means every lookup
    // succeeded, and the method returns.
    missingId: {
      id = R.id.cardTitle;
      View cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }
      // The included title row gets its own binding, built from that row's root view.
      LinearItemBinding bindingCardTitle = LinearItemBinding.bind(cardTitle);

      id = R.id.layoutEmpty;
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      SingleLinearLayoutBinding bindingLayoutEmpty = SingleLinearLayoutBinding.bind(layoutEmpty);

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.albumView;
      NineAlbumView albumView = ViewBindings.findChildViewById(rootView, id);
      if (albumView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a TintConstraintLayout.
      return new FriendCardProprietaryBinding((TintConstraintLayout) rootView, bindingCardTitle, bindingLayoutEmpty,
          llContent, tvContent, tvTip, albumView);
    }
    // For example, if the layout lacks tvTip, id equals R.id.tvTip here and the message carries
    // its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
