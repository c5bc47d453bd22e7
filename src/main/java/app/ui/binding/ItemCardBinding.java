/*
 * Wraps a ConstraintLayout root after checking that six required child views exist, and keeps only
 * the root and the description text view for callers. bind looks the children up one at a time in
 * a fixed order and builds the binding only when all of them are found. The first absent view
 * produces a NullPointerException that names that view's resource ID.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.seldetia.app.R;

public final class ItemCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TintTextView descriptionText;

  /**
   * Receives every found view but stores only rootView and descriptionText; the other five
   * parameters make construction depend on those views having been found.
   */
  private ItemCardBinding(@NonNull ConstraintLayout rootView, @NonNull TintTextView descriptionText,
      @NonNull TintImageView extraImage, @NonNull ShapeableImageView imageView,
      @NonNull TintTextView titleText, @NonNull TintTextView subtitleText,
      @NonNull TintTextView detailText) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with id set to the first missing view.
    int id;
    // The lookup order decides which ID is reported: if both R.id.closeButton2 and
    // R.id.itemCardTitleText are missing, the error names closeButton2 because it is checked
    // first.
    missingId: {
      id = R.id.itemCardDescriptionText;
      TintTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.closeButton2;
      TintImageView extraImage = ViewBindings.findChildViewById(rootView, id);
      if (extraImage == null) {
        break missingId;
      }

      id = R.id.itemCardImageView;
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.itemCardTitleText;
      TintTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.itemCardSubtitleText;
      TintTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.itemCardDetailText;
      TintTextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new ItemCardBinding((ConstraintLayout) rootView, descriptionText, extraImage,
          imageView, titleText, subtitleText, detailText);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
