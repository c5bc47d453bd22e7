/*
 * Wraps a card's view tree by looking up its required children in a fixed order and holding the
 * found views in typed final fields. Only bind creates instances, and no inflate method exists
 * here, so the caller must supply a view that was already inflated from the matching layout. A
 * missing child stops the lookups and is named in a NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;
import com.seldetia.app.nft.widget.MultiImageView;
import com.seldetia.app.ui.view.custom.FancyColorTextView;

public final class NftCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flCover;

  @NonNull
  public final MultiImageView imgMultiple;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TintTextView price;

  @NonNull
  public final TintTextView priceSymbol;

  @NonNull
  public final FancyColorTextView typeTag;

  @NonNull
  public final TintTextView vimgViewCount;

  @NonNull
  public final TintTextView vimgWidthCount;

  /**
   * Private, so bind's checks gate every instance. The parameters follow the lookup order in bind,
   * and several share the type TintTextView, so a positional swap among them would compile without
   * error.
   */
  private NftCardBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flCover,
      @NonNull MultiImageView imgMultiple, @NonNull ImageView ivCover,
      @NonNull ImageView ivCoverPenetrateWebp, @NonNull TintTextView price,
      @NonNull TintTextView priceSymbol, @NonNull FancyColorTextView typeTag,
      @NonNull TintTextView vimgBaseCount, @NonNull TintTextView vimgViewCount,
      @NonNull TintTextView vimgWidthCount) {
    this.rootView = rootView;
    this.flCover = flCover;
    this.imgMultiple = imgMultiple;
    this.ivCover = ivCover;
    this.price = price;
    this.priceSymbol = priceSymbol;
    this.typeTag = typeTag;
    this.vimgViewCount = vimgViewCount;
    this.vimgWidthCount = vimgWidthCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NftCardBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported below by its id.
    int id;
    // id is set before each lookup and read after the block, so the message names the first absent
    // child. For example, it names price_symbol when fl_cover through price are all found.
    missingId: {
      id = R.id.fl_cover;
      // A view of a class other than the declared one fails its assignment with
      // ClassCastException, not with the missing-view message.
      FrameLayout flCover = ViewBindings.findChildViewById(rootView, id);
      if (flCover == null) {
        break missingId;
      }

      id = R.id.img_multiple;
      MultiImageView imgMultiple = ViewBindings.findChildViewById(rootView, id);
      if (imgMultiple == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // iv_cover_penetrate_webp and, below, vimg_base_count must be present for bind to succeed,
      // like every other id here.
      id = R.id.iv_cover_penetrate_webp;
      ImageView ivCoverPenetrateWebp = ViewBindings.findChildViewById(rootView, id);
      if (ivCoverPenetrateWebp == null) {
        break missingId;
      }

      id = R.id.price;
      TintTextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_symbol;
      TintTextView priceSymbol = ViewBindings.findChildViewById(rootView, id);
      if (priceSymbol == null) {
        break missingId;
      }

      id = R.id.type_tag;
      FancyColorTextView typeTag = ViewBindings.findChildViewById(rootView, id);
      if (typeTag == null) {
        break missingId;
      }

      id = R.id.vimg_base_count;
      TintTextView vimgBaseCount = ViewBindings.findChildViewById(rootView, id);
      if (vimgBaseCount == null) {
        break missingId;
      }

      id = R.id.vimg_view_count;
      TintTextView vimgViewCount = ViewBindings.findChildViewById(rootView, id);
      if (vimgViewCount == null) {
        break missingId;
      }

      id = R.id.vimg_width_count;
      TintTextView vimgWidthCount = ViewBindings.findChildViewById(rootView, id);
      if (vimgWidthCount == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all ten lookups succeed, so a root of
      // another type fails here with ClassCastException.
      return new NftCardBinding((ConstraintLayout) rootView, flCover, imgMultiple, ivCover,
          ivCoverPenetrateWebp, price, priceSymbol, typeTag, vimgBaseCount, vimgViewCount,
          vimgWidthCount);
    }
    // Reached only through a break. The id is turned into its package:id/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
