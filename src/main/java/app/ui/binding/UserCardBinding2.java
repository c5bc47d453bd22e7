/*
 * Builds a typed holder for the views of the user_card layout, either through inflate or by
 * binding an existing root. bind checks twelve child ids in a fixed order and hands the include
 * found under include_info to ProfileHeaderBinding5.bind. It constructs the holder only when every
 * id is found. The first absent id is named in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class UserCardBinding2 implements ViewBinding {
  @NonNull
  private final TintConstraintLayout rootView;

  /**
   * Nested binding made from the view under include_info.
   */
  @NonNull
  public final ProfileHeaderBinding5 includeInfo;

  /**
   * Typed as a plain View, so a view of any class under id line1_1 satisfies the lookup.
   */
  @NonNull
  public final View line11;

  @NonNull
  public final TintImageView progressImage;

  @NonNull
  public final RoundedImageView roundedImage;

  @NonNull
  public final TintTextView tvFans;

  @NonNull
  public final TintTextView tvFollow;

  @NonNull
  public final TintTextView tvIntroduce;

  @NonNull
  public final TintTextView tvLevel;

  @NonNull
  public final TintTextView tvLike;

  @NonNull
  public final TintImageView tvLikeImage;

  @NonNull
  public final TintTextView userName;

  /**
   * The parameter order follows the lookup order in bind (user name, introduce, follow, fans,
   * like), not the field order. Most parameters are TintTextView, so a positional swap would
   * compile and only show up as wrong text on screen.
   */
  private UserCardBinding2(@NonNull TintConstraintLayout rootView,
      @NonNull TintConstraintLayout clUserCard, @NonNull ProfileHeaderBinding5 includeInfo,
      @NonNull View line11, @NonNull TintImageView progressImage,
      @NonNull RoundedImageView roundedImage, @NonNull TintTextView userName,
      @NonNull TintTextView tvIntroduce, @NonNull TintTextView tvFollow,
      @NonNull TintTextView tvFans, @NonNull TintTextView tvLike,
      @NonNull TintImageView tvLikeImage, @NonNull TintTextView tvLevel) {
    this.rootView = rootView;
    this.includeInfo = includeInfo;
    this.line11 = line11;
    this.progressImage = progressImage;
    this.roundedImage = roundedImage;
    this.tvFans = tvFans;
    this.tvFollow = tvFollow;
    this.tvIntroduce = tvIntroduce;
    this.tvLevel = tvLevel;
    this.tvLike = tvLike;
    this.tvLikeImage = tvLikeImage;
    this.userName = userName;
  }

  @Override
  @NonNull
  public TintConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null when attachToParent is true. attachToRoot false keeps the returned
   * view the layout root that bind needs.
   */
  @NonNull
  public static UserCardBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserCardBinding2 bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported below by its id.
    int id;
    // id is set before each lookup and read after the block. For example, if tv_fans is missing,
    // the lookups for cl_user_card through tv_follow succeed and the message names tv_fans.
    missingId: {
      // cl_user_card must be present among the root's descendants for bind to succeed.
      id = R.id.cl_user_card;
      TintConstraintLayout clUserCard = ViewBindings.findChildViewById(rootView, id);
      if (clUserCard == null) {
        break missingId;
      }

      id = R.id.include_info;
      // The include is found as a plain View, then bound by ProfileHeaderBinding5. Its inner views
      // are reached through the includeInfo field.
      View includeInfo = ViewBindings.findChildViewById(rootView, id);
      if (includeInfo == null) {
        break missingId;
      }
      // ProfileHeaderBinding5.bind runs before the later ids are checked, so it runs even when
      // bind goes on to throw for a missing id.
      ProfileHeaderBinding5 binding5 = ProfileHeaderBinding5.bind(includeInfo);

      id = R.id.line1_1;
      View line11 = ViewBindings.findChildViewById(rootView, id);
      if (line11 == null) {
        break missingId;
      }

      id = R.id.progress_image;
      TintImageView progressImage = ViewBindings.findChildViewById(rootView, id);
      if (progressImage == null) {
        break missingId;
      }

      id = R.id.rounded_image;
      RoundedImageView roundedImage = ViewBindings.findChildViewById(rootView, id);
      if (roundedImage == null) {
        break missingId;
      }

      id = R.id.user_name;
      TintTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.tv_introduce;
      TintTextView tvIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduce == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TintTextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_fans;
      TintTextView tvFans = ViewBindings.findChildViewById(rootView, id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TintTextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_like_image;
      // A view under this id that is not a TintImageView fails the assignment with
      // ClassCastException, not with the missing-view message.
      TintImageView tvLikeImage = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeImage == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TintTextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      // The root is cast to TintConstraintLayout only after all twelve lookups succeed, so a root
      // of another type fails here with ClassCastException.
      return new UserCardBinding2((TintConstraintLayout) rootView, clUserCard, binding5, line11,
          progressImage, roundedImage, userName, tvIntroduce, tvFollow, tvFans, tvLike, tvLikeImage,
          tvLevel);
    }
    // Reached only through a break. getResourceName gives the id in its package:id/name form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
