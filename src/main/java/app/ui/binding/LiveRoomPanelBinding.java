/*
 * Builds a typed view holder for a TintConstraintLayout-rooted panel. inflate() creates the view
 * tree from a layout resource and hands its root to bind(). bind() searches fifteen ids in a fixed
 * order, wraps the header in its own LinearItemBinding and passes the results to the private
 * constructor. It requires all fifteen ids to resolve before any holder is built, so a layout
 * missing any one of them cannot be bound at all.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.bilibili.magicasakura.widgets.TintView;
import com.luck.picture.lib.R;

public final class LiveRoomPanelBinding implements ViewBinding {
  @NonNull
  private final TintConstraintLayout rootView;

  /**
   * A nested binding over the included row found under R.id.header, not a raw view.
   */
  @NonNull
  public final LinearItemBinding header;

  /**
   * A ConstraintLayout Group: changing its visibility applies to every view it references.
   */
  @NonNull
  public final Group modeGroup;

  @NonNull
  public final ImageView ivPower;

  @NonNull
  public final ImageView ivBlower;

  /**
   * indicatorLeft and indicatorRight are filled from the ids left and right, not from ids matching
   * their field names.
   */
  @NonNull
  public final TintView indicatorLeft;

  @NonNull
  public final TintLinearLayout layoutSummer;

  @NonNull
  public final TintLinearLayout layoutAc;

  @NonNull
  public final TintView indicatorRight;

  @NonNull
  public final TintTextView tvSummer;

  @NonNull
  public final TintTextView tvAc;

  @NonNull
  public final TintTextView tvTemp;

  /**
   * Filled from R.id.tv_power_title, so layout edits must keep that id.
   */
  @NonNull
  public final TintTextView tvTitle;

  /**
   * The argument order follows the lookup order in bind(). Adding a view means changing the
   * parameter list, the assignment and the call in step.
   */
  private LiveRoomPanelBinding(@NonNull TintConstraintLayout rootView,
      @NonNull LinearItemBinding header, @NonNull ConstraintLayout panelContainer,
      @NonNull Group modeGroup, @NonNull TintImageView ivSummer, @NonNull ImageView ivPower,
      @NonNull TintImageView ivAc, @NonNull ImageView ivBlower, @NonNull TintView indicatorLeft,
      @NonNull TintLinearLayout layoutSummer, @NonNull TintLinearLayout layoutAc,
      @NonNull TintView indicatorRight, @NonNull TintTextView tvSummer, @NonNull TintTextView tvAc,
      @NonNull TintTextView tvTemp, @NonNull TintTextView tvTitle) {
    this.rootView = rootView;
    this.header = header;
    this.modeGroup = modeGroup;
    this.ivPower = ivPower;
    this.ivBlower = ivBlower;
    this.indicatorLeft = indicatorLeft;
    this.layoutSummer = layoutSummer;
    this.layoutAc = layoutAc;
    this.indicatorRight = indicatorRight;
    this.tvSummer = tvSummer;
    this.tvAc = tvAc;
    this.tvTemp = tvTemp;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public TintConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only uses parent to produce layout params and returns
    // the inflated root rather than parent. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.view_friend_card_verify_info, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast: the labeled block exits on the first null lookup, so later ids are never searched
   * and no partially filled holder is created.
   */
  @NonNull
  public static LiveRoomPanelBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is reassigned before every lookup so that after a break it names the missing view. For
      // example, if iv_power is absent, the message reports that resource, and iv_ac onward are
      // never tried.
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header view becomes the root of its own binding before the remaining ids are searched.
      // An exception from LinearItemBinding.bind propagates here unchanged.
      LinearItemBinding binding_header = LinearItemBinding.bind(header);

      id = R.id.panel_container;
      ConstraintLayout panelContainer = ViewBindings.findChildViewById(rootView, id);
      if (panelContainer == null) {
        break missingId;
      }

      id = R.id.mode_group;
      Group modeGroup = ViewBindings.findChildViewById(rootView, id);
      if (modeGroup == null) {
        break missingId;
      }

      id = R.id.iv_summer;
      TintImageView ivSummer = ViewBindings.findChildViewById(rootView, id);
      if (ivSummer == null) {
        break missingId;
      }

      id = R.id.iv_power;
      ImageView ivPower = ViewBindings.findChildViewById(rootView, id);
      if (ivPower == null) {
        break missingId;
      }

      id = R.id.iv_ac;
      TintImageView ivAc = ViewBindings.findChildViewById(rootView, id);
      if (ivAc == null) {
        break missingId;
      }

      id = R.id.iv_blower;
      ImageView ivBlower = ViewBindings.findChildViewById(rootView, id);
      if (ivBlower == null) {
        break missingId;
      }

      id = R.id.left;
      TintView indicatorLeft = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLeft == null) {
        break missingId;
      }

      id = R.id.layout_summer;
      TintLinearLayout layoutSummer = ViewBindings.findChildViewById(rootView, id);
      if (layoutSummer == null) {
        break missingId;
      }

      id = R.id.layout_ac;
      TintLinearLayout layoutAc = ViewBindings.findChildViewById(rootView, id);
      if (layoutAc == null) {
        break missingId;
      }

      id = R.id.right;
      TintView indicatorRight = ViewBindings.findChildViewById(rootView, id);
      if (indicatorRight == null) {
        break missingId;
      }

      id = R.id.tv_summer;
      TintTextView tvSummer = ViewBindings.findChildViewById(rootView, id);
      if (tvSummer == null) {
        break missingId;
      }

      id = R.id.tv_ac;
      TintTextView tvAc = ViewBindings.findChildViewById(rootView, id);
      if (tvAc == null) {
        break missingId;
      }

      id = R.id.tv_temp;
      TintTextView tvTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp == null) {
        break missingId;
      }

      id = R.id.tv_power_title;
      TintTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast demands a TintConstraintLayout. A different root type throws
      // ClassCastException even though every child lookup succeeded.
      return new LiveRoomPanelBinding((TintConstraintLayout) rootView, binding_header,
          panelContainer, modeGroup, ivSummer, ivPower, ivAc, ivBlower, indicatorLeft,
          layoutSummer, layoutAc, indicatorRight, tvSummer, tvAc, tvTemp, tvTitle);
    }
    // Reached only through a break, with id still set to the failed lookup. getResourceName turns
    // that id into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
