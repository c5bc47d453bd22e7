/*
 * Gives typed access to the views of the post detail layout, either from a view inflated elsewhere
 * or through the inflate overloads, which hand their new view to bind. bind runs in two phases
 * inside one labeled block. First come forty-three lookups whose results go to the private
 * constructor, then nine further lookups assigned straight into the non-final fields of the object
 * just built. Every lookup is a hard requirement, so the first null ends bind with an exception
 * naming that view's ID, and a returned binding has every public view field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;
import com.seldetia.app.island.ui.view.IslandLevelView;
import com.seldetia.app.island.ui.view.PostSortButtonView;
import com.seldetia.app.nft.widget.MultiImageView;
import com.seldetia.app.ui.view.custom.FancyColorTextView;
import com.seldetia.app.ui.view.custom.IslandTextView;
import com.makeramen.roundedimageview.RoundedImageView;

import wendu.dsbridge.DWebView;

/**
 * Binds the post detail layout: forty-three required views below a TintLinearLayout root.
 * playIcon, dialogLayout, galleryWrap, lineBottom and lineTop are checked and passed to the
 * constructor but kept in no field. Removing any of them from the layout still makes bind throw.
 */
public final class PostDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the very view passed to bind, cast, not a child found below it.
   */
  @NonNull
  private final TintLinearLayout root;

  @NonNull
  public final TextView nameText;

  /**
   * Found under ID avatar5, not an ID matching this field's name; renaming either side breaks the
   * lookup in bind.
   */
  @NonNull
  public final MultiImageView imageGallery;

  @NonNull
  public final TintImageView avatarImage;

  /**
   * Found under ID avatar8, and thumbImage below under imageOne2. Both must be RoundedImageView in
   * the layout, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final RoundedImageView thumbImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final IslandLevelView levelView;

  @NonNull
  public final TintImageView playButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TintImageView actionIcon;

  /**
   * headerLayout, contentLayout, footerLayout and bottomLayout are bound from IDs ending in 4
   * (headerLayout4 and the like), so the layout must carry those exact IDs.
   */
  @NonNull
  public final TintLinearLayout headerLayout;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView galleryList;

  @NonNull
  public final RecyclerView commentList;

  @NonNull
  public final PostSortButtonView sortButton;

  @NonNull
  public final TintTextView timeText;

  @NonNull
  public final IslandTextView contentText;

  @NonNull
  public final TintTextView tagText;

  @NonNull
  public final TextView countText;

  /**
   * Found under ID findViewById62. Several text fields below are likewise bound from IDs unlike
   * their names, so check bind before renaming a layout ID.
   */
  @NonNull
  public final TintTextView likeText;

  @NonNull
  public final TintTextView shareText;

  @NonNull
  public final TintTextView replyText;

  @NonNull
  public final TintTextView collectText;

  /**
   * Found under ID ttvRepeat.
   */
  @NonNull
  public final TintTextView viewText;

  /**
   * Found under ID caption.
   */
  @NonNull
  public final FancyColorTextView nickText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TintTextView followText;

  @NonNull
  public final TintTextView levelText;

  @NonNull
  public final TintTextView priceText;

  /**
   * Found under ID countText7, not countText, which feeds countText above.
   */
  @NonNull
  public final TintTextView locationText;

  /**
   * Found under ID tv_title, while titleText further down comes from a separate titleText ID.
   */
  @NonNull
  public final TintTextView distanceText;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TintLinearLayout bottomBar;

  @NonNull
  public final LinearLayout loadingView;

  @NonNull
  public final DWebView webView;

  @NonNull
  public final LinearLayout emptyLayout;

  // Views of the detail header that IsPostDetailV2Activity names; bind looks them up after the
  // others and sets them on the new binding.
  @NonNull
  public LinearLayout editInfoLayout;

  @NonNull
  public View emptyView;

  @NonNull
  public ImageView imageButton;

  @NonNull
  public LinearLayout imageLeft;

  @NonNull
  public LinearLayout imageRight;

  @NonNull
  public TextView infoText;

  @NonNull
  public ImageView likeIcon;

  @NonNull
  public TextView readText;

  @NonNull
  public TextView titleText;

  /**
   * Parameters follow the order of bind's lookups. The nine non-final fields are not parameters
   * and stay null until bind assigns them after this constructor returns.
   */
  private PostDetailBinding(@NonNull TintLinearLayout root, @NonNull TextView nameText,
      @NonNull MultiImageView imageGallery, @NonNull TintImageView avatarImage,
      @NonNull RoundedImageView coverImage, @NonNull RoundedImageView thumbImage,
      @NonNull ImageView badgeImage, @NonNull IslandLevelView levelView,
      @NonNull TintImageView playButton, @NonNull TintImageView playIcon,
      @NonNull ImageView iconImage, @NonNull TintImageView actionIcon,
      @NonNull LinearLayout emptyLayout, @NonNull TintLinearLayout dialogLayout,
      @NonNull TintLinearLayout headerLayout, @NonNull LinearLayout infoLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull TintLinearLayout galleryWrap,
      @NonNull RecyclerView galleryList, @NonNull RecyclerView commentList,
      @NonNull PostSortButtonView sortButton, @NonNull TintTextView timeText,
      @NonNull IslandTextView contentText, @NonNull TintTextView tagText,
      @NonNull TextView countText, @NonNull TintTextView likeText, @NonNull TintTextView shareText,
      @NonNull TintTextView replyText, @NonNull TintTextView collectText,
      @NonNull TintTextView viewText, @NonNull FancyColorTextView nickText,
      @NonNull TextView dateText, @NonNull TintTextView followText,
      @NonNull TintTextView levelText, @NonNull TintTextView priceText,
      @NonNull TintTextView locationText, @NonNull TintTextView distanceText,
      @NonNull LinearLayout footerLayout, @NonNull LinearLayout bottomLayout,
      @NonNull TintLinearLayout bottomBar, @NonNull LinearLayout loadingView,
      @NonNull View lineBottom, @NonNull View lineTop, @NonNull DWebView webView) {
    this.root = root;
    this.nameText = nameText;
    this.imageGallery = imageGallery;
    this.avatarImage = avatarImage;
    this.coverImage = coverImage;
    this.thumbImage = thumbImage;
    this.badgeImage = badgeImage;
    this.levelView = levelView;
    this.playButton = playButton;
    this.iconImage = iconImage;
    this.actionIcon = actionIcon;
    this.emptyLayout = emptyLayout;
    this.headerLayout = headerLayout;
    this.infoLayout = infoLayout;
    this.contentLayout = contentLayout;
    this.galleryList = galleryList;
    this.commentList = commentList;
    this.sortButton = sortButton;
    this.timeText = timeText;
    this.contentText = contentText;
    this.tagText = tagText;
    this.countText = countText;
    this.likeText = likeText;
    this.shareText = shareText;
    this.replyText = replyText;
    this.collectText = collectText;
    this.viewText = viewText;
    this.nickText = nickText;
    this.dateText = dateText;
    this.followText = followText;
    this.levelText = levelText;
    this.priceText = priceText;
    this.locationText = locationText;
    this.distanceText = distanceText;
    this.footerLayout = footerLayout;
    this.bottomLayout = bottomLayout;
    this.bottomBar = bottomBar;
    this.loadingView = loadingView;
    this.webView = webView;
  }

  /**
   * Covariant override of the ViewBinding method, so callers get the TintLinearLayout type without
   * casting.
   */
  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return root;
  }

  /**
   * Needs a root that is a TintLinearLayout whose subtree holds every ID below. It either returns
   * a binding with all fields set or throws; it never returns a partial one.
   */
  @NonNull
  public static PostDetailBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so after a break it still holds the ID that was not
    // found. For example, with both nameText and webView absent, bind stops at nameText, and the
    // message names that ID.
    int id;
    missingId: {
      id = R.id.nameText;
      // findChildViewById searches the root's children and their subtrees but never the root
      // itself, and when an ID repeats it returns the first match in child order. Its generic
      // result is cast to the declared type, so a view of another class under this ID throws
      // ClassCastException here.
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.avatar5;
      MultiImageView imageGallery = ViewBindings.findChildViewById(rootView, id);
      if (imageGallery == null) {
        break missingId;
      }

      id = R.id.avatarImage4;
      TintImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.avatar8;
      RoundedImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.imageOne2;
      RoundedImageView thumbImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbImage == null) {
        break missingId;
      }

      id = R.id.badgeImage;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.levelView;
      IslandLevelView levelView = ViewBindings.findChildViewById(rootView, id);
      if (levelView == null) {
        break missingId;
      }

      id = R.id.playButton;
      TintImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.iv_play;
      TintImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.actionIcon3;
      TintImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.dialogLayout;
      TintLinearLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.headerLayout4;
      TintLinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.contentLayout4;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.galleryWrap;
      TintLinearLayout galleryWrap = ViewBindings.findChildViewById(rootView, id);
      if (galleryWrap == null) {
        break missingId;
      }

      id = R.id.rv_gallery;
      RecyclerView galleryList = ViewBindings.findChildViewById(rootView, id);
      if (galleryList == null) {
        break missingId;
      }

      id = R.id.commentList;
      RecyclerView commentList = ViewBindings.findChildViewById(rootView, id);
      if (commentList == null) {
        break missingId;
      }

      id = R.id.sortButton;
      PostSortButtonView sortButton = ViewBindings.findChildViewById(rootView, id);
      if (sortButton == null) {
        break missingId;
      }

      id = R.id.timeText;
      TintTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.tv_content;
      IslandTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tagText2;
      TintTextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.findViewById62;
      TintTextView likeText = ViewBindings.findChildViewById(rootView, id);
      if (likeText == null) {
        break missingId;
      }

      id = R.id.shareText2;
      TintTextView shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      id = R.id.replyText;
      TintTextView replyText = ViewBindings.findChildViewById(rootView, id);
      if (replyText == null) {
        break missingId;
      }

      id = R.id.collectText;
      TintTextView collectText = ViewBindings.findChildViewById(rootView, id);
      if (collectText == null) {
        break missingId;
      }

      id = R.id.ttvRepeat;
      TintTextView viewText = ViewBindings.findChildViewById(rootView, id);
      if (viewText == null) {
        break missingId;
      }

      id = R.id.caption;
      FancyColorTextView nickText = ViewBindings.findChildViewById(rootView, id);
      if (nickText == null) {
        break missingId;
      }

      id = R.id.dateText3;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.followText2;
      TintTextView followText = ViewBindings.findChildViewById(rootView, id);
      if (followText == null) {
        break missingId;
      }

      id = R.id.levelText4;
      TintTextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.priceText;
      TintTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.countText7;
      TintTextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TintTextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.footerLayout4;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.bottomLayout4;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.bottomBar2;
      TintLinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // lineBottom and lineTop are typed View, so only their presence is checked, not their class.
      id = R.id.lineBottom;
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.lineTop;
      View lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.webView;
      DWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root cast happens only here, after all forty-three lookups, so a root of another type
      // fails with ClassCastException once every child was found. The object is built before the
      // last nine lookups; if one of them fails, break leaves the block and this object is
      // discarded.
      PostDetailBinding binding = new PostDetailBinding((TintLinearLayout) rootView, nameText, imageGallery, avatarImage,
          coverImage, thumbImage, badgeImage, levelView, playButton, playIcon, iconImage,
          actionIcon, emptyLayout, dialogLayout, headerLayout, infoLayout, contentLayout,
          galleryWrap, galleryList, commentList, sortButton, timeText, contentText, tagText,
          countText, likeText, shareText, replyText, collectText, viewText, nickText, dateText,
          followText, levelText, priceText, locationText, distanceText, footerLayout, bottomLayout,
          bottomBar, loadingView, lineBottom, lineTop, webView);

      // These IDs come from com.seldetia.app.R, while the earlier ones come from the imported
      // com.seldetia.app.data.R. Both are plain ints, so the same id variable and getResourceName
      // path report a missing view from either set.
      id = com.seldetia.app.R.id.editInfoLayout;
      binding.editInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (binding.editInfoLayout == null) {
        break missingId;
      }
      id = com.seldetia.app.R.id.emptyView;
      binding.emptyView = ViewBindings.findChildViewById(rootView, id);
      if (binding.emptyView == null) {
        break missingId;
      }
      id = com.seldetia.app.R.id.imageButton;
      binding.imageButton = ViewBindings.findChildViewById(rootView, id);
      if (binding.imageButton == null) {
        break missingId;
      }
      id = com.seldetia.app.R.id.imageLeft;
      binding.imageLeft = ViewBindings.findChildViewById(rootView, id);
      if (binding.imageLeft == null) {
        break missingId;
      }
      id = com.seldetia.app.R.id.imageRight;
      binding.imageRight = ViewBindings.findChildViewById(rootView, id);
      if (binding.imageRight == null) {
        break missingId;
      }
      id = com.seldetia.app.R.id.infoText;
      binding.infoText = ViewBindings.findChildViewById(rootView, id);
      if (binding.infoText == null) {
        break missingId;
      }
      id = com.seldetia.app.R.id.likeIcon;
      binding.likeIcon = ViewBindings.findChildViewById(rootView, id);
      if (binding.likeIcon == null) {
        break missingId;
      }
      id = com.seldetia.app.R.id.readText;
      binding.readText = ViewBindings.findChildViewById(rootView, id);
      if (binding.readText == null) {
        break missingId;
      }
      id = com.seldetia.app.R.id.titleText;
      binding.titleText = ViewBindings.findChildViewById(rootView, id);
      if (binding.titleText == null) {
        break missingId;
      }
      // Reached only when all fifty-two lookups have found their views.
      return binding;
    }
    // getResourceName gives the full package:type/entry name, so the message shows the layout ID
    // rather than a number. An ID with no resource entry would make this call throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PostDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and is added to parent before bind runs. If bind then throws
    // for a missing view, that view has already been added when attachToParent is true.
    View root = inflater.inflate(R.layout.item_post_detail_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
