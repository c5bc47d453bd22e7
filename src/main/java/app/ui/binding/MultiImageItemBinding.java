/*
 * Wraps an already inflated item view and resolves its image strip and text children into typed
 * fields. It offers only bind, so the caller inflates the layout and passes in the root. bind runs
 * four child lookups, casts the root, then runs one more lookup, and throws with the resource name
 * of the first id that is not found. The root must be a LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.seldetia.app.data.R;
import com.seldetia.app.nft.widget.MultiImageView;

public final class MultiImageItemBinding implements ViewBinding {
  /**
   * The view passed to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final MultiImageView imagesView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView contentText;

  private MultiImageItemBinding(@NonNull LinearLayout rootLayout,
      @NonNull MultiImageView imagesView, @NonNull TextView titleText,
      @NonNull TextView contentText, @NonNull TextView linkText, @NonNull LinearLayout extraLayout,
      @NonNull TintConstraintLayout unreadBgView) {
    this.rootLayout = rootLayout;
    this.imagesView = imagesView;
    this.titleText = titleText;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MultiImageItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // Every id here is required, including linkText and unreadBgView; a missing one aborts bind.
    missingId: {
      id = R.id.avatarImage;
      MultiImageView imagesView = ViewBindings.findChildViewById(rootView, id);
      if (imagesView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.typeText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.linkText;
      TextView linkText = ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      // extraLayout is the root itself. The cast throws ClassCastException for a non-LinearLayout
      // root before unreadBgView is checked.
      LinearLayout extraLayout = (LinearLayout) rootView;

      id = R.id.unreadBgView;
      TintConstraintLayout unreadBgView = ViewBindings.findChildViewById(rootView, id);
      if (unreadBgView == null) {
        break missingId;
      }

      // The root is cast again for the first argument, so the root and extraLayout refer to the
      // same view.
      return new MultiImageItemBinding((LinearLayout) rootView, imagesView, titleText, contentText,
          linkText, extraLayout, unreadBgView);
    }
    // id names the lookup that failed; for example, if every lookup up to typeText succeeds but
    // linkText fails, linkText's resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
