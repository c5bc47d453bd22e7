/*
 * Binds an already inflated view tree rooted in a TintConstraintLayout to typed references for a
 * MultiImageView, a RecyclerView, a MySmartRefreshLayout and two TintTextViews. The caller
 * supplies the root. bind checks six IDs in a fixed order and throws on the first one absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;
import com.seldetia.app.nft.widget.MultiImageView;
import com.seldetia.app.ui.view.custom.MySmartRefreshLayout;

public final class MediaFeedBinding implements ViewBinding {
  @NonNull
  private final TintConstraintLayout rootView;

  /**
   * Looked up by R.id.avatar5, so search the layout by that ID rather than the field name.
   */
  @NonNull
  public final MultiImageView mediaView;

  @NonNull
  public final RecyclerView feedList;

  @NonNull
  public final MySmartRefreshLayout refreshLayout;

  @NonNull
  public final TintTextView titleText;

  /**
   * Looked up by R.id.caption, and the view there must be a TintTextView, otherwise the assignment
   * in bind fails with ClassCastException instead of the missing-view message.
   */
  @NonNull
  public final TintTextView subtitleText;

  private MediaFeedBinding(@NonNull TintConstraintLayout rootView,
      @NonNull MultiImageView mediaView, @NonNull LinearLayout llBack,
      @NonNull RecyclerView feedList, @NonNull MySmartRefreshLayout refreshLayout,
      @NonNull TintTextView titleText, @NonNull TintTextView subtitleText) {
    this.rootView = rootView;
    this.mediaView = mediaView;
    this.feedList = feedList;
    this.refreshLayout = refreshLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public TintConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaFeedBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.avatar5;
      MultiImageView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      // llBack must be present as a LinearLayout for bind to succeed.
      id = R.id.llBack;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.recyclerView8;
      RecyclerView feedList = ViewBindings.findChildViewById(rootView, id);
      if (feedList == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      MySmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // titleText comes from R.id.mediaFeedTitleText; it is checked after the refresh layout, so a
      // layout missing both reports refreshLayout.
      id = R.id.mediaFeedTitleText;
      TintTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.caption;
      TintTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root cast requires a TintConstraintLayout, and it runs only after all six children
      // were found.
      return new MediaFeedBinding((TintConstraintLayout) rootView, mediaView, llBack, feedList,
          refreshLayout, titleText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
