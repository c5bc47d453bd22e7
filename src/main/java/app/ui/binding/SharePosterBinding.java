/*
 * Binds a share-poster layout under a tint-aware RelativeLayout root, combining directly found
 * views with two included sub-layouts that are bound through their own binding classes. Only bind
 * is offered, so the caller supplies an inflated root. The ToolbarBinding for includedShare is
 * created and passed to the constructor but not stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintRelativeLayout;
import com.seldetia.app.R;
import com.seldetia.app.island.ui.view.GenerateChannelSubscribeSharePosterView;
import com.google.android.material.imageview.ShapeableImageView;

public final class SharePosterBinding implements ViewBinding {
  @NonNull
  private final TintRelativeLayout rootLayout;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final LinearPanelBinding includedInfo;

  @NonNull
  public final GenerateChannelSubscribeSharePosterView sharePoster;

  private SharePosterBinding(@NonNull TintRelativeLayout rootLayout,
      @NonNull FrameLayout frameContainer, @NonNull ShapeableImageView imageView,
      @NonNull LinearPanelBinding includedInfo, @NonNull ToolbarBinding includedShare,
      @NonNull GenerateChannelSubscribeSharePosterView sharePoster) {
    this.rootLayout = rootLayout;
    this.frameContainer = frameContainer;
    this.imageView = imageView;
    this.includedInfo = includedInfo;
    this.sharePoster = sharePoster;
  }

  @Override
  @NonNull
  public TintRelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SharePosterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.frameContainer2;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.avatar4;
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.includedInfo;
      // The include is located as a plain View and handed to LinearPanelBinding.bind; the check
      // here only covers whether the include itself exists.
      View includedInfo = ViewBindings.findChildViewById(rootView, id);
      if (includedInfo == null) {
        break missingId;
      }
      LinearPanelBinding binding_includedInfo = LinearPanelBinding.bind(includedInfo);

      id = R.id.includedShare;
      View includedShare = ViewBindings.findChildViewById(rootView, id);
      if (includedShare == null) {
        break missingId;
      }
      // This binding is passed to the constructor, which does not keep it, so the returned
      // SharePosterBinding gives no access to the share include.
      ToolbarBinding binding_includedShare = ToolbarBinding.bind(includedShare);

      id = R.id.poster;
      GenerateChannelSubscribeSharePosterView sharePoster = ViewBindings.findChildViewById(rootView, id);
      if (sharePoster == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the root
      // is not a TintRelativeLayout.
      return new SharePosterBinding((TintRelativeLayout) rootView, frameContainer, imageView,
          binding_includedInfo, binding_includedShare, sharePoster);
    }
    // id still holds the ID whose lookup failed, so the message names the first missing view or
    // include.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
