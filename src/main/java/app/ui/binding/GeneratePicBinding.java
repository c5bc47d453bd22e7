/*
 * Binds the is_activity_post_detail layout. inflate builds the tree unattached, optionally adds it
 * to parent, and passes the root to bind. bind checks each required child in a fixed order and
 * fails on the first one absent. Each of the three included layouts is turned into its own binding
 * object as soon as its container view is found, before the following lookups run. Many public
 * fields are named differently from the ids they are bound to, so a field name alone does not
 * identify its view in the layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.bilibili.magicasakura.widgets.TintFrameLayout;
import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.R;
import com.seldetia.app.island.ui.view.GeneratePicRvView;
import com.seldetia.app.island.ui.view.GeneratePicScrollView;
import com.seldetia.app.ui.view.custom.MySmartRefreshLayout;

/**
 * Binds a TintFrameLayout root with nineteen required children. llContainer, vFootView and
 * emptyInclude are included layouts and are exposed through their own bindings. llPhotoContainer,
 * backview and ivConfirm must exist for bind to succeed, but have no field here.
 */
public final class GeneratePicBinding implements ViewBinding {
  @NonNull
  private final TintFrameLayout rootView;

  /**
   * Binding built from the included view with id llContainer.
   */
  @NonNull
  public final ToolbarBinding4 llContainer;

  /**
   * Found under id rvPic; picScrollView below is found under sclScrollview.
   */
  @NonNull
  public final GeneratePicRvView picRecyclerView;

  @NonNull
  public final GeneratePicScrollView picScrollView;

  /**
   * likeIcon is the view with id ivAtSuperman.
   */
  @NonNull
  public final TintImageView likeIcon;

  @NonNull
  public final TintImageView ivAtThreeSuperman;

  @NonNull
  public final LinearLayout llTag;

  /**
   * recyclerView is the view with id rvComment and is a separate list from picRecyclerView.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView togglebutton;

  /**
   * likeCountText is the view with id ttvLoading; commentCountText is ttvRepeat and shareCountText
   * is ttvTopTip.
   */
  @NonNull
  public final TintTextView likeCountText;

  @NonNull
  public final TintTextView collectText;

  @NonNull
  public final TintTextView commentCountText;

  @NonNull
  public final TintTextView ttvResultView;

  @NonNull
  public final TintTextView shareCountText;

  /**
   * Binding built from the included view with id footerLayout4.
   */
  @NonNull
  public final LinearIconBinding vFootView;

  /**
   * Found under id refreshLayout3.
   */
  @NonNull
  public final MySmartRefreshLayout refreshLayout;

  /**
   * Binding built from the included view with id xslTipLayout.
   */
  @NonNull
  public final MentionEditorBinding emptyInclude;

  /**
   * Arguments are positional and follow the lookup order in bind. The three nested bindings arrive
   * already built, and llPhotoContainer, backview and ivConfirm are accepted without being stored.
   */
  private GeneratePicBinding(@NonNull TintFrameLayout rootView, @NonNull ToolbarBinding4 llContainer,
      @NonNull TintConstraintLayout llPhotoContainer, @NonNull GeneratePicRvView picRecyclerView,
      @NonNull GeneratePicScrollView picScrollView, @NonNull TintImageView likeIcon,
      @NonNull TintImageView ivAtThreeSuperman, @NonNull TintImageView backview,
      @NonNull TintImageView ivConfirm, @NonNull LinearLayout llTag, @NonNull RecyclerView recyclerView,
      @NonNull TextView togglebutton, @NonNull TintTextView likeCountText,
      @NonNull TintTextView collectText, @NonNull TintTextView commentCountText,
      @NonNull TintTextView ttvResultView, @NonNull TintTextView shareCountText,
      @NonNull LinearIconBinding vFootView, @NonNull MySmartRefreshLayout refreshLayout,
      @NonNull MentionEditorBinding emptyInclude) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.picRecyclerView = picRecyclerView;
    this.picScrollView = picScrollView;
    this.likeIcon = likeIcon;
    this.ivAtThreeSuperman = ivAtThreeSuperman;
    this.llTag = llTag;
    this.recyclerView = recyclerView;
    this.togglebutton = togglebutton;
    this.likeCountText = likeCountText;
    this.collectText = collectText;
    this.commentCountText = commentCountText;
    this.ttvResultView = ttvResultView;
    this.shareCountText = shareCountText;
    this.vFootView = vFootView;
    this.refreshLayout = refreshLayout;
    this.emptyInclude = emptyInclude;
  }

  @Override
  @NonNull
    public TintFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
    public static GeneratePicBinding bind(@NonNull View rootView) {
    // id of the view being looked up; reported if that view is missing
    int id;
    // Before every lookup id is set to that lookup's id. Once a null check fails, control skips
    // the remaining nested ifs and reaches the throw with id still naming the first absent child.
    // For example, a layout with everything except ttvRepeat reports ttvRepeat, and later ids such
    // as ttvResultView are never checked.
    missingId: {
      id = R.id.llContainer;
      View llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer != null) {
        // The toolbar binding is created right after llContainer is found, so it is built even
        // when a later lookup fails and the whole bind throws.
        ToolbarBinding4 binding = ToolbarBinding4.bind(llContainer);
        id = R.id.llPhotoContainer;
        TintConstraintLayout llPhotoContainer = ViewBindings.findChildViewById(rootView, id);
        if (llPhotoContainer != null) {
          id = R.id.rvPic;
          GeneratePicRvView picRecyclerView = ViewBindings.findChildViewById(rootView, id);
          if (picRecyclerView != null) {
            id = R.id.sclScrollview;
            GeneratePicScrollView picScrollView = ViewBindings.findChildViewById(rootView, id);
            if (picScrollView != null) {
              id = R.id.ivAtSuperman;
              TintImageView likeIcon = ViewBindings.findChildViewById(rootView, id);
              if (likeIcon != null) {
                id = R.id.ivAtThreeSuperman;
                TintImageView ivAtThreeSuperman = ViewBindings.findChildViewById(rootView, id);
                if (ivAtThreeSuperman != null) {
                  id = R.id.backview;
                  TintImageView backview = ViewBindings.findChildViewById(rootView, id);
                  if (backview != null) {
                    id = R.id.ivConfirm;
                    TintImageView ivConfirm = ViewBindings.findChildViewById(rootView, id);
                    if (ivConfirm != null) {
                      id = R.id.llTag;
                      LinearLayout llTag = ViewBindings.findChildViewById(rootView, id);
                      if (llTag != null) {
                        id = R.id.rvComment;
                        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                        if (recyclerView != null) {
                          id = R.id.togglebutton;
                          TextView togglebutton = ViewBindings.findChildViewById(rootView, id);
                          if (togglebutton != null) {
                            id = R.id.ttvLoading;
                            TintTextView likeCountText = ViewBindings.findChildViewById(rootView, id);
                            if (likeCountText != null) {
                              id = R.id.collectText;
                              TintTextView collectText = ViewBindings.findChildViewById(rootView, id);
                              if (collectText != null) {
                                id = R.id.ttvRepeat;
                                TintTextView commentCountText = ViewBindings.findChildViewById(rootView, id);
                                if (commentCountText != null) {
                                  id = R.id.ttvResultView;
                                  TintTextView ttvResultView = ViewBindings.findChildViewById(rootView, id);
                                  if (ttvResultView != null) {
                                    id = R.id.ttvTopTip;
                                    TintTextView shareCountText = ViewBindings.findChildViewById(rootView, id);
                                    if (shareCountText != null) {
                                      id = R.id.footerLayout4;
                                      View vFootView = ViewBindings.findChildViewById(rootView, id);
                                      if (vFootView != null) {
                                        // As with llContainer, the footer binding is built before
                                        // refreshLayout3 and xslTipLayout are checked.
                                        LinearIconBinding binding_vFootView = LinearIconBinding.bind(vFootView);
                                        id = R.id.refreshLayout3;
                                        MySmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
                                        if (refreshLayout != null) {
                                          id = R.id.xslTipLayout;
                                          View emptyInclude = ViewBindings.findChildViewById(rootView, id);
                                          if (emptyInclude != null) {
                                            MentionEditorBinding binding_emptyInclude = MentionEditorBinding.bind(emptyInclude);
                                            // The root must be a TintFrameLayout, or the cast
                                            // throws ClassCastException. The argument order must
                                            // match the constructor exactly: many adjacent
                                            // parameters share a type such as TintImageView or
                                            // TintTextView, so a swap would still compile.
                                            return new GeneratePicBinding((TintFrameLayout) rootView, binding, llPhotoContainer, picRecyclerView, picScrollView, likeIcon, ivAtThreeSuperman, backview, ivConfirm, llTag, recyclerView, togglebutton, likeCountText, collectText, commentCountText, ttvResultView, shareCountText, binding_vFootView, refreshLayout, binding_emptyInclude);
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // getResourceName turns the numeric id held in id back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
    public static GeneratePicBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
    public static GeneratePicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false returns the new root view itself; with true the inflater would
    // return parent instead, which bind could not use. The view is added to parent afterwards when
    // attachToParent asks for it.
    View root = inflater.inflate(R.layout.is_activity_post_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
