/*
 * Binds a ConstraintLayout-rooted layout holding an inner layout, a multi-image view, four single
 * images, a footer, four separators and four text views. bind resolves sixteen descendant ids in a
 * fixed order and throws on the first that is missing, using that id's resource name. inflate
 * creates the view without attaching it, adds it to parent only on request, then calls bind, so
 * both entry points share that check.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldetia.app.R;
import com.seldetia.app.nft.widget.MultiImageView;

public final class NftItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Unlike root, which is the inflated view itself, this is a descendant found under layout2.
   */
  @NonNull
  public final ConstraintLayout layout;

  /**
   * Filled from the view with id avatar, which must be a MultiImageView or the assignment fails
   * with ClassCastException.
   */
  @NonNull
  public final MultiImageView images;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final ImageView imageFour;

  @NonNull
  public final LinearLayout footer;

  /**
   * The separators are typed as plain View, so any widget with the matching id is accepted.
   */
  @NonNull
  public final View separator1;

  @NonNull
  public final View separator2;

  @NonNull
  public final View separator3;

  @NonNull
  public final View separator4;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  private NftItemBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout layout,
      @NonNull FrameLayout layoutPendentLabel, @NonNull MultiImageView images,
      @NonNull ImageView imageOne, @NonNull ImageView imageTwo, @NonNull ImageView imageThree,
      @NonNull ImageView imageFour, @NonNull LinearLayout footer, @NonNull View separator1,
      @NonNull View separator2, @NonNull View separator3, @NonNull View separator4,
      @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView text3,
      @NonNull TextView text4) {
    this.root = root;
    this.layout = layout;
    this.images = images;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.footer = footer;
    this.separator1 = separator1;
    this.separator2 = separator2;
    this.separator3 = separator3;
    this.separator4 = separator4;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static NftItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_grab_red_packet, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NftItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout2;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // The view under layoutPendentLabel must be present and must be a FrameLayout, although no
      // field keeps it.
      id = R.id.layoutPendentLabel;
      FrameLayout layoutPendentLabel = ViewBindings.findChildViewById(rootView, id);
      if (layoutPendentLabel == null) {
        break missingId;
      }

      id = R.id.avatar;
      MultiImageView images = ViewBindings.findChildViewById(rootView, id);
      if (images == null) {
        break missingId;
      }

      id = R.id.imageOne;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.imageTwo;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.imageThree;
      ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.imageFour;
      ImageView imageFour = ViewBindings.findChildViewById(rootView, id);
      if (imageFour == null) {
        break missingId;
      }

      id = R.id.footer2;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.separator1;
      View separator1 = ViewBindings.findChildViewById(rootView, id);
      if (separator1 == null) {
        break missingId;
      }

      id = R.id.separator2;
      View separator2 = ViewBindings.findChildViewById(rootView, id);
      if (separator2 == null) {
        break missingId;
      }

      id = R.id.separator3;
      View separator3 = ViewBindings.findChildViewById(rootView, id);
      if (separator3 == null) {
        break missingId;
      }

      id = R.id.separator4;
      View separator4 = ViewBindings.findChildViewById(rootView, id);
      if (separator4 == null) {
        break missingId;
      }

      // text1 to text4 come from headerTextView, fancyColorText, labelThree and collapsingLogo, in
      // that order; the numbers are set by lookup order, not by ids.
      id = R.id.headerTextView;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.fancyColorText;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.labelThree;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.collapsingLogo;
      TextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      // Seventeen positional arguments with long runs of the same type, such as four ImageViews,
      // four Views and four TextViews, mean a reorder compiles but swaps which view each field
      // holds.
      return new NftItemBinding((ConstraintLayout) rootView, layout, layoutPendentLabel, images, imageOne, imageTwo, imageThree, imageFour, footer, separator1, separator2, separator3, separator4, text1, text2, text3, text4);
    }
    // Only the break path reaches this line; a missing separator3, for example, reports
    // R.id.separator3, because the search stops before the later text views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
