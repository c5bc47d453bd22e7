/*
 * Binds a poster-sharing screen rooted at a tinted relative layout: an image, a scroll container,
 * tabs, a poster view and one included section exposed as its own binding. Only bind is offered,
 * so the caller supplies an already inflated view tree. bind checks six children in order. For the
 * two included layouts it finds the include's root view and then delegates to that layout's
 * binding class. Any missing id, at either level, stops construction with an exception.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.bilibili.magicasakura.widgets.TintRelativeLayout;
import com.seldetia.app.R;
import com.seldetia.app.island.ui.view.GenerateIslandSharePosterView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

public final class IslandSharePosterBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final TintRelativeLayout root;

  @NonNull
  public final ShapeableImageView image;

  /**
   * Binding of the included layout at includedInfo, built by LinearPanelBinding.bind on that
   * child, so any failure inside that nested bind surfaces from this class's bind as well.
   */
  @NonNull
  public final LinearPanelBinding shareSection;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final GenerateIslandSharePosterView poster;

  private IslandSharePosterBinding(@NonNull TintRelativeLayout root, @NonNull FrameLayout layout,
      @NonNull ShapeableImageView image, @NonNull LinearPanelBinding shareSection,
      @NonNull NestedScrollView scroll, @NonNull TabLayout tabs, @NonNull ToolbarBinding toolbar,
      @NonNull GenerateIslandSharePosterView poster) {
    this.root = root;
    this.image = image;
    this.shareSection = shareSection;
    this.scroll = scroll;
    this.tabs = tabs;
    this.poster = poster;
  }

  @Override
  @NonNull
  public TintRelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static IslandSharePosterBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it.
    int id;
    missingId: {
      // container3 must be found for bind to succeed, even though no public field exposes it.
      id = R.id.container3;
      FrameLayout frameLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.avatar9;
      ShapeableImageView image = (ShapeableImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // For an included layout, this null check covers only the include's root view; the nested
      // bind call on the next step is what checks the views inside it.
      id = R.id.includedInfo;
      View shareSect = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (shareSect == null) {
        break missingId;
      }
      LinearPanelBinding shareSection = LinearPanelBinding.bind(shareSect);

      id = R.id.scrollView;
      NestedScrollView scroll = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.tabLayout2;
      TabLayout tabs = (TabLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // The include at includedShare is bound with ToolbarBinding.bind and must be present, or
      // bind throws naming includedShare.
      id = R.id.includedShare;
      View toolb = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolb == null) {
        break missingId;
      }
      ToolbarBinding toolbar = ToolbarBinding.bind(toolb);

      id = R.id.poster;
      GenerateIslandSharePosterView poster = (GenerateIslandSharePosterView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      // The root is cast unchecked to TintRelativeLayout, so a root of any other type throws
      // ClassCastException.
      return new IslandSharePosterBinding((TintRelativeLayout) rootView, frameLayout, image,
          shareSection, scroll, tabs, toolbar, poster);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
