/*
 * Binds a detail layout rooted at a tint-aware ConstraintLayout. inflate creates the view tree and
 * passes it to bind, which looks up fifteen required children by resource ID and fails on the
 * first one absent. Eleven of them are kept as public fields for callers to fill; the header,
 * scroll, footer and divider views must exist but are dropped after construction. Layout and IDs
 * resolve through the R class imported from the data package.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.seldetia.app.data.R;
import com.seldetia.app.island.ui.view.IslandLevelView;
import com.seldetia.app.ui.view.custom.FancyColorTextView;
import com.seldetia.app.ui.view.custom.IslandTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class IslandProfileBinding implements ViewBinding {
  @NonNull
  private final TintConstraintLayout rootLayout;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final IslandLevelView levelView;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final RelativeLayout infoLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final IslandTextView descriptionText;

  @NonNull
  public final FancyColorTextView styledText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final RelativeLayout actionLayout;

  /**
   * Receives every view bind found, in bind's lookup order; headerLayout, scrollView, footerLayout
   * and dividerView are accepted but not stored, so exposing one of them needs both a field and an
   * assignment here.
   */
  private IslandProfileBinding(@NonNull TintConstraintLayout rootLayout,
      @NonNull RoundedImageView avatarImage, @NonNull IslandLevelView levelView,
      @NonNull ImageView playIcon, @NonNull RoundedImageView coverImage,
      @NonNull LinearLayout headerLayout, @NonNull RelativeLayout infoLayout,
      @NonNull TextView titleText, @NonNull IslandTextView descriptionText,
      @NonNull FancyColorTextView styledText, @NonNull TextView statusText,
      @NonNull TextView countText, @NonNull NestedScrollView scrollView,
      @NonNull RelativeLayout actionLayout, @NonNull LinearLayout footerLayout,
      @NonNull View dividerView) {
    this.rootLayout = rootLayout;
    this.avatarImage = avatarImage;
    this.levelView = levelView;
    this.playIcon = playIcon;
    this.coverImage = coverImage;
    this.infoLayout = infoLayout;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.styledText = styledText;
    this.statusText = statusText;
    this.countText = countText;
    this.actionLayout = actionLayout;
  }

  @Override
  @NonNull
  public TintConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates without attaching and then adds the root itself when asked, so a null parent with
   * attachToParent true fails at addView; with attachToParent false the parent only supplies
   * layout parameters.
   */
  @NonNull
  public static IslandProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_channel_text_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IslandProfileBinding bind(@NonNull View rootView) {
    // id always holds the identifier being tried, so after a break it names the first missing
    // view; for example, if avatarImage is found but levelView is absent, the block exits at the
    // second check and the message names levelView's resource.
    int id;
    missingId: {
      id = R.id.avatar5;
      // findChildViewById is generic, so a view of a different type under this ID throws
      // ClassCastException at the assignment instead of reaching the missing-view error.
      RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.levelView;
      IslandLevelView levelView = ViewBindings.findChildViewById(rootView, id);
      if (levelView == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.coverImage6;
      RoundedImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.headerLayout5;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.infoLayout4;
      RelativeLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.titleText15;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_content;
      IslandTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.caption;
      FancyColorTextView styledText = ViewBindings.findChildViewById(rootView, id);
      if (styledText == null) {
        break missingId;
      }

      id = R.id.statusText5;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.countText7;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.avatarWrapper;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.actionLayout2;
      RelativeLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.bottomLayout6;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.dividerView2;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the cast throws if the inflated root is
      // not a TintConstraintLayout.
      return new IslandProfileBinding((TintConstraintLayout) rootView, avatarImage, levelView,
          playIcon, coverImage, headerLayout, infoLayout, titleText, descriptionText, styledText,
          statusText, countText, scrollView, actionLayout, footerLayout, dividerView);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
