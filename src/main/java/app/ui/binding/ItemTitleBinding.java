/*
 * Binds a ConstraintLayout root with five required children and keeps four of them. inflate builds
 * the layout R.layout.dialog_edit_friend_card, adds it to a parent on request, and hands it to
 * bind. bind checks the IDs in a fixed order and reports the first missing one through a
 * NullPointerException that carries its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;

public final class ItemTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final TintImageView extraImage;

  @NonNull
  public final TintTextView titleText;

  @NonNull
  public final TintTextView subtitleText;

  /**
   * Field mapping: extraText is R.id.labelText, extraImage is R.id.closeButton2, titleText is
   * R.id.descriptionText3 and subtitleText is R.id.tv_title. The R.id.imageView23 view, typed as a
   * TintTextView, is required but not stored.
   */
  private ItemTitleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView extraText,
      @NonNull TintImageView extraImage, @NonNull TintTextView extraText2,
      @NonNull TintTextView extraText3, @NonNull TintTextView titleText) {
    this.rootView = rootView;
    this.extraText = extraText;
    this.extraImage = extraImage;
    this.titleText = extraText2;
    this.subtitleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTitleBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.labelText;
      TextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      id = R.id.closeButton2;
      TintImageView extraImage = ViewBindings.findChildViewById(rootView, id);
      if (extraImage == null) {
        break missingId;
      }

      id = R.id.descriptionText3;
      TintTextView extraText2 = ViewBindings.findChildViewById(rootView, id);
      if (extraText2 == null) {
        break missingId;
      }

      // This ID is looked up as a TintTextView; the generic result is cast on assignment, so a
      // view of an incompatible class here throws ClassCastException.
      id = R.id.imageView23;
      TintTextView extraText3 = ViewBindings.findChildViewById(rootView, id);
      if (extraText3 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TintTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout.
      return new ItemTitleBinding((ConstraintLayout) rootView, extraText, extraImage, extraText2,
          extraText3, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_edit_friend_card, parent, false);
    // parent must be non-null when attachToParent is true, since the view is inflated unattached
    // and then added by an explicit addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
