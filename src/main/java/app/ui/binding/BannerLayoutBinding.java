/*
 * Inflates the is_island_home_header layout and wraps its child views in a ViewBinding whose
 * public final fields give typed access to them. Both inflate overloads end in bind, which looks
 * up each required ID under the root in a fixed order and casts it to its expected type. Only when
 * every lookup succeeds does bind call the private constructor. The title child is wrapped again
 * by TitleBarBinding4.bind, so callers reach it as a nested binding. The first ID that is not
 * found ends binding with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.bilibili.magicasakura.widgets.TintImageView;
import com.seldetia.app.R;
import com.seldetia.app.ui.common.layout.RatioFrameLayout;
import com.to.aboomy.pager2banner.Banner;

public final class BannerLayoutBinding
    implements androidx.viewbinding.ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to TintConstraintLayout only after every child
   * lookup has succeeded.
   */
  @NonNull
  private final TintConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final FrameLayout main;

  /**
   * Nested binding built from the view found under R.id.title, not the raw view itself.
   */
  @NonNull
  public final TitleBarBinding4 title;

  @NonNull
  public final ImageView toolbarImage;

  @NonNull
  public final ImageView toolbarPlay;

  @NonNull
  public final LinearLayout toolbarTitle;

  @NonNull
  public final ConstraintLayout toptitle;

  @NonNull
  public final RatioFrameLayout videoPlayer;

  /**
   * Receives every view bind found, including the barrier and the R.id.cancelView image, but keeps
   * only those exposed as fields.
   */
  private BannerLayoutBinding(@NonNull TintConstraintLayout rootView, @NonNull Banner banner,
      @NonNull Barrier barrier, @NonNull FrameLayout main, @NonNull TitleBarBinding4 title,
      @NonNull TintImageView toolbarChat, @NonNull ImageView toolbarImage,
      @NonNull ImageView toolbarPlay, @NonNull LinearLayout toolbarTitle,
      @NonNull ConstraintLayout toptitle, @NonNull RatioFrameLayout videoPlayer) {
    this.rootView = rootView;
    this.banner = banner;
    this.main = main;
    this.title = title;
    this.toolbarImage = toolbarImage;
    this.toolbarPlay = toolbarPlay;
    this.toolbarTitle = toolbarTitle;
    this.toptitle = toptitle;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public TintConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the layout's root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root rather than
    // parent, so bind starts from the right view while parent still supplies layout params;
    // attaching is then done by hand.
    View root = inflater.inflate(R.layout.is_island_home_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each failed lookup breaks out of this block and skips the return, so id still holds the ID
    // that failed; if banner and barrier are found but R.id.main is not, id equals R.id.main at
    // the throw.
    missingId: {
      id = R.id.banner;
      Banner banner = (Banner) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = (Barrier) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.main;
      FrameLayout main = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.title;
      View title = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      TitleBarBinding4 binding_title = TitleBarBinding4.bind(title);

      id = R.id.cancelView;
      TintImageView toolbarChat = (TintImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbarChat == null) {
        break missingId;
      }

      id = R.id.toolbarImage;
      ImageView toolbarImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbarImage == null) {
        break missingId;
      }

      id = R.id.avatarShape;
      // The toolbarPlay field is filled from R.id.avatarShape; a view there that is not an
      // ImageView throws ClassCastException instead of the missing-view error.
      ImageView toolbarPlay = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbarPlay == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      LinearLayout toolbarTitle = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.toptitle;
      ConstraintLayout toptitle = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toptitle == null) {
        break missingId;
      }

      id = R.id.infoLayout6;
      RatioFrameLayout videoPlayer = (RatioFrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The root cast happens here, so a root of the wrong type surfaces only after all ten
      // lookups pass.
      return new BannerLayoutBinding((TintConstraintLayout) rootView, banner, barrier, main,
          binding_title, toolbarChat, toolbarImage, toolbarPlay, toolbarTitle, toptitle,
          videoPlayer);
    }
    // getResourceName returns the package:type/entry form, so in the example above the message
    // ends with id/main.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
