/*
 * Binds an already-inflated card layout by checking three required child views under a tint-aware
 * constraint root and keeping only the title text for callers. There is no inflate method here, so
 * the caller inflates the layout first and passes its root to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;

public final class CardTextBinding implements ViewBinding {
  /** The root view of the layout. */
  @NonNull private final TintConstraintLayout rootLayout;

  @NonNull public final TextView titleText;

  // The icon and right text views are looked up and checked but not kept.
  private CardTextBinding(@NonNull TintConstraintLayout rootLayout, @NonNull TextView titleText,
      @NonNull ImageView iconView, @NonNull TintTextView subtitleView) {
    this.rootLayout = rootLayout;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public TintConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CardTextBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup fails and the block is left it still holds
    // the identifier of the first missing view for the error message.
    int id;
    missingId: {
      id = R.id.btn2;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.avatar7;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }
      id = R.id.subtitleView;
      TintTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }
      // The root is cast without a check, so a root that is not a TintConstraintLayout throws
      // ClassCastException here even when every child was found.
      return new CardTextBinding((TintConstraintLayout) rootView, titleText, iconView,
          subtitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
