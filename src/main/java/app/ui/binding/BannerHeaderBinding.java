/*
 * Holds typed references to the views of the dialog_promotion layout, whose root must be a
 * TintLinearLayout. Callers either use inflate, which builds the layout and hands its root to
 * bind, or call bind on a view they already inflated. bind looks up each required child id in a
 * fixed order and either constructs the binding or throws on the first id it cannot find. Because
 * of that, a returned instance has every public view field set to a view that was actually found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintFrameLayout;
import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;
import com.seldetia.app.ui.view.BannerView;
import com.to.aboomy.banner.IndicatorView;

public final class BannerHeaderBinding implements ViewBinding {
  @NonNull
  private final TintLinearLayout rootView;

  @NonNull
  public final BannerView bannerView;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final TintImageView imageView;

  @NonNull
  public final TintTextView titleText;

  @NonNull
  public final TintTextView subtitleText;

  @NonNull
  public final TintTextView actionText;

  private BannerHeaderBinding(@NonNull TintLinearLayout rootView,
      @NonNull BannerView bannerView, @NonNull IndicatorView indicatorView,
      @NonNull TintImageView imageView, @NonNull TintFrameLayout frameLayout,
      @NonNull TintLinearLayout linearLayout, @NonNull TintTextView titleText,
      @NonNull TintTextView subtitleText, @NonNull TintTextView actionText) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.indicatorView = indicatorView;
    this.imageView = imageView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, because LayoutInflater.inflate with
    // true returns the parent rather than the new root, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.dialog_promotion, parent, false);
    // When attachToParent is true, parent must be non-null, since the new root is added to it
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerHeaderBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing id is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block straight to the throw below, with id
    // still holding the id that failed. For example, if bannerView is found but indicatorView is
    // not, id is R.id.indicatorView when the break happens.
    missingId: {
      id = R.id.bannerView;
      BannerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.indicatorView;
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.imageView;
      TintImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.frameLayout6;
      TintFrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      TintLinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.titleText10;
      TintTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText7;
      TintTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // actionText is looked up under R.id.tvTitle, so the layout must keep that id on this view.
      id = R.id.tvTitle;
      TintTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // The cast requires the root to be a TintLinearLayout; any other root type fails here with
      // ClassCastException instead of the missing-id error.
      return new BannerHeaderBinding((TintLinearLayout) rootView, bannerView, indicatorView,
          imageView, frameLayout, linearLayout, titleText, subtitleText, actionText);
    }
    // Only reached through a break; getResourceName gives the full package:type/entry name for the
    // failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
