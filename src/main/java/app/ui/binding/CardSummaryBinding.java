/*
 * Wraps an already inflated card view so callers reach its icon, list, title and subtitle as typed
 * fields instead of repeated lookups. bind is the only way to build one, and no helper here
 * inflates the layout. It finds each of the four views below the given root and stops at the first
 * one that is absent, so every field of a returned binding is set.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.seldetia.app.R;

public final class CardSummaryBinding implements ViewBinding {
  @NonNull
  private final TintLinearLayout root;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private CardSummaryBinding(@NonNull TintLinearLayout root, @NonNull ImageView iconImage,
      @NonNull RecyclerView listView, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.root = root;
    this.iconImage = iconImage;
    this.listView = listView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CardSummaryBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the ID that was not found, for
    // example subtitleText5 when only that view is missing.
    int id;
    missingId: {
      id = R.id.iconImage4;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.listView3;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.titleText7;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText5;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root itself must be a TintLinearLayout; any other root type throws ClassCastException,
      // even after all four children were found.
      return new CardSummaryBinding((TintLinearLayout) rootView, iconImage, listView, titleText,
          subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
