/*
 * Binds the item_active_rank_header layout and exposes twenty-three of its child views as public
 * fields. These are three multi-image views, six icons, three labels, three fancy-colour text
 * views, three captions, three frames and two constraint groups. inflate creates the layout and
 * passes the root to bind. bind fetches every view by id in the same order as the fields and
 * throws a NullPointerException naming the first id that yields no view. A binding therefore
 * exists only when all twenty-three views were found, and the constructor stores each one
 * unchanged beside the ConstraintLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.seldetia.app.data.R;
import com.seldetia.app.nft.widget.MultiImageView;
import com.seldetia.app.ui.view.custom.FancyColorTextView;

public final class NftDetailBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Root ConstraintLayout returned by getRoot; it also hosts groupFirst and groupSecond.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The three MultiImageView fields map in order to multiImage_first, multiImage_second and
   * multiImage_third.
   */
  @NonNull
  public final MultiImageView multiImageFirst;

  @NonNull
  public final MultiImageView multiImageSecond;

  @NonNull
  public final MultiImageView multiImageThird;

  /**
   * Six icons mapped to image_icon_first through image_icon_six; the last three ids are spelled
   * four, five and six rather than as ordinals.
   */
  @NonNull
  public final ImageView iconFirst;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final ImageView iconThird;

  @NonNull
  public final ImageView iconFourth;

  @NonNull
  public final ImageView iconFifth;

  @NonNull
  public final ImageView iconSixth;

  /**
   * Labels from tv_label_first, tv_label_second and tv_label_third.
   */
  @NonNull
  public final TextView labelFirst;

  @NonNull
  public final TextView labelSecond;

  @NonNull
  public final TextView labelThird;

  /**
   * FancyColorTextView fields from tv_fancy_first to tv_fancy_third; bind fails if any of them is
   * a plain view of another type only through the cast in the lookup.
   */
  @NonNull
  public final FancyColorTextView fancyFirst;

  @NonNull
  public final FancyColorTextView fancySecond;

  @NonNull
  public final FancyColorTextView fancyThird;

  /**
   * Captions from tv_caption_first, tv_caption_second and tv_caption_third.
   */
  @NonNull
  public final TextView captionFirst;

  @NonNull
  public final TextView captionSecond;

  @NonNull
  public final TextView captionThird;

  /**
   * Frames from frame_first, frame_second and frame_third.
   */
  @NonNull
  public final FrameLayout frameFirst;

  @NonNull
  public final FrameLayout frameSecond;

  @NonNull
  public final FrameLayout frameThird;

  /**
   * ConstraintLayout Group helpers from group_first and group_second; they are found by id like
   * any other child.
   */
  @NonNull
  public final Group groupFirst;

  @NonNull
  public final Group groupSecond;

  /**
   * Assigns every parameter to the field of the same name; bind is the only caller, and it passes
   * only non-null views.
   */
  private NftDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull MultiImageView multiImageFirst, @NonNull MultiImageView multiImageSecond,
      @NonNull MultiImageView multiImageThird, @NonNull ImageView iconFirst,
      @NonNull ImageView iconSecond, @NonNull ImageView iconThird, @NonNull ImageView iconFourth,
      @NonNull ImageView iconFifth, @NonNull ImageView iconSixth, @NonNull TextView labelFirst,
      @NonNull TextView labelSecond, @NonNull TextView labelThird,
      @NonNull FancyColorTextView fancyFirst, @NonNull FancyColorTextView fancySecond,
      @NonNull FancyColorTextView fancyThird, @NonNull TextView captionFirst,
      @NonNull TextView captionSecond, @NonNull TextView captionThird,
      @NonNull FrameLayout frameFirst, @NonNull FrameLayout frameSecond,
      @NonNull FrameLayout frameThird, @NonNull Group groupFirst, @NonNull Group groupSecond) {
    this.rootView = rootView;
    this.multiImageFirst = multiImageFirst;
    this.multiImageSecond = multiImageSecond;
    this.multiImageThird = multiImageThird;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.iconFourth = iconFourth;
    this.iconFifth = iconFifth;
    this.iconSixth = iconSixth;
    this.labelFirst = labelFirst;
    this.labelSecond = labelSecond;
    this.labelThird = labelThird;
    this.fancyFirst = fancyFirst;
    this.fancySecond = fancySecond;
    this.fancyThird = fancyThird;
    this.captionFirst = captionFirst;
    this.captionSecond = captionSecond;
    this.captionThird = captionThird;
    this.frameFirst = frameFirst;
    this.frameSecond = frameSecond;
    this.frameThird = frameThird;
    this.groupFirst = groupFirst;
    this.groupSecond = groupSecond;
  }

  /**
   * Returns the same root that bind received, cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and without attaching.
   */
  @NonNull
  public static NftDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NftDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only supplies layout params; attaching happens on the next lines
    // when asked.
    View root = inflater.inflate(R.layout.item_active_rank_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NftDetailBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the exception below can name it.
    int id;
    // Every failed lookup breaks out of this block; falling off its end is impossible because the
    // block ends in a return.
    missingId: {
      id = R.id.multiImage_first;
      // The lookup's generic return type takes the type of the variable, so a view of another
      // class under this id throws ClassCastException rather than the missing-view exception.
      MultiImageView multiImageFirst = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (multiImageFirst == null) {
        break missingId;
      }

      id = R.id.multiImage_second;
      MultiImageView multiImageSecond = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (multiImageSecond == null) {
        break missingId;
      }

      id = R.id.multiImage_third;
      MultiImageView multiImageThird = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (multiImageThird == null) {
        break missingId;
      }

      id = R.id.image_icon_first;
      ImageView iconFirst = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconFirst == null) {
        break missingId;
      }

      id = R.id.image_icon_second;
      ImageView iconSecond = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconSecond == null) {
        break missingId;
      }

      id = R.id.image_icon_third;
      ImageView iconThird = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconThird == null) {
        break missingId;
      }

      id = R.id.image_icon_four;
      ImageView iconFourth = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconFourth == null) {
        break missingId;
      }

      id = R.id.image_icon_five;
      ImageView iconFifth = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconFifth == null) {
        break missingId;
      }

      id = R.id.image_icon_six;
      ImageView iconSixth = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconSixth == null) {
        break missingId;
      }

      id = R.id.tv_label_first;
      TextView labelFirst = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (labelFirst == null) {
        break missingId;
      }

      id = R.id.tv_label_second;
      TextView labelSecond = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (labelSecond == null) {
        break missingId;
      }

      id = R.id.tv_label_third;
      TextView labelThird = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (labelThird == null) {
        break missingId;
      }

      id = R.id.tv_fancy_first;
      FancyColorTextView fancyFirst = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fancyFirst == null) {
        break missingId;
      }

      id = R.id.tv_fancy_second;
      FancyColorTextView fancySecond = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fancySecond == null) {
        break missingId;
      }

      id = R.id.tv_fancy_third;
      FancyColorTextView fancyThird = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (fancyThird == null) {
        break missingId;
      }

      id = R.id.tv_caption_first;
      TextView captionFirst = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (captionFirst == null) {
        break missingId;
      }

      id = R.id.tv_caption_second;
      TextView captionSecond = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (captionSecond == null) {
        break missingId;
      }

      id = R.id.tv_caption_third;
      TextView captionThird = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (captionThird == null) {
        break missingId;
      }

      id = R.id.frame_first;
      FrameLayout frameFirst = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (frameFirst == null) {
        break missingId;
      }

      id = R.id.frame_second;
      FrameLayout frameSecond = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (frameSecond == null) {
        break missingId;
      }

      id = R.id.frame_third;
      FrameLayout frameThird = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (frameThird == null) {
        break missingId;
      }

      // The two groups are checked last, so a layout missing both a frame and a group reports the
      // frame.
      id = R.id.group_first;
      Group groupFirst = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (groupFirst == null) {
        break missingId;
      }

      id = R.id.group_second;
      Group groupSecond = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (groupSecond == null) {
        break missingId;
      }

      // Reached only after all twenty-three lookups succeed, with the root cast to
      // ConstraintLayout.
      return new NftDetailBinding((ConstraintLayout) rootView, multiImageFirst, multiImageSecond,
          multiImageThird, iconFirst, iconSecond, iconThird, iconFourth, iconFifth, iconSixth,
          labelFirst, labelSecond, labelThird, fancyFirst, fancySecond, fancyThird, captionFirst,
          captionSecond, captionThird, frameFirst, frameSecond, frameThird, groupFirst, groupSecond);
    }
    // Builds the message from the full resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
