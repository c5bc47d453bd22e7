/*
 * Binds the ac_activity_hb_item_animal layout, a LinearLayout root with thirteen required
 * children, to typed references. The inflate overloads create the root and hand it to bind. bind
 * checks every child id in a fixed order and only then builds the object, so construction either
 * succeeds with all views present or throws. Nine of the thirteen children are kept as public
 * fields, and the root stays private behind getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seldetia.app.R;
import com.seldetia.app.ac.ui.view.hb.HbDetailTableView;
import com.seldetia.app.ui.view.custom.NumberInput;
import com.makeramen.roundedimageview.RoundedImageView;

public final class DetailCardBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView avatarView;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final TextView durationUnitView;

  @NonNull
  public final TextView durationView;

  @NonNull
  public final ImageView imageView19;

  @NonNull
  public final ImageView imageView20;

  @NonNull
  public final HbDetailTableView rowHbDetail;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvScore;

  private DetailCardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView checkStatusIcon, @NonNull TextView contentView,
      @NonNull TextView durationUnitView, @NonNull TextView durationView,
      @NonNull TextView durationHintView, @NonNull ImageView imageView19,
      @NonNull ImageView imageView20, @NonNull RoundedImageView avatarView,
      @NonNull NumberInput inputDanmuRate, @NonNull HbDetailTableView rowHbDetail,
      @NonNull TextView tvPrice, @NonNull TextView tvScore,
      @NonNull LinearLayout whiteAnimationlayoutbg) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.durationUnitView = durationUnitView;
    this.durationView = durationView;
    this.imageView19 = imageView19;
    this.imageView20 = imageView20;
    this.avatarView = avatarView;
    this.rowHbDetail = rowHbDetail;
    this.tvPrice = tvPrice;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the new layout root rather than
    // parent, and bind receives the layout's own root. When a parent is given, LayoutInflater uses
    // it only to build the root's layout params.
    View root = inflater.inflate(R.layout.ac_activity_hb_item_animal, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException after inflation has already happened.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailCardBinding bind(@NonNull View rootView) {
    // Children are looked up in order; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.captionText;
      // findChildViewById searches only the root's descendants, never the root itself. It returns
      // null when rootView is not a ViewGroup, and in that case captionText, checked first, is the
      // id reported missing.
      TextView checkStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkStatusIcon == null) {
        break missingId;
      }

      id = R.id.contentView;
      // The generic result is cast to the declared type at assignment, so a view found under this
      // id but of another class throws ClassCastException rather than the missing-view error.
      TextView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.durationUnitView;
      TextView durationUnitView = ViewBindings.findChildViewById(rootView, id);
      if (durationUnitView == null) {
        break missingId;
      }

      id = R.id.durationView;
      TextView durationView = ViewBindings.findChildViewById(rootView, id);
      if (durationView == null) {
        break missingId;
      }

      id = R.id.durationHintView;
      TextView durationHintView = ViewBindings.findChildViewById(rootView, id);
      if (durationHintView == null) {
        break missingId;
      }

      id = R.id.imageView19;
      ImageView imageView19 = ViewBindings.findChildViewById(rootView, id);
      if (imageView19 == null) {
        break missingId;
      }

      id = R.id.avatarImage8;
      // The field named imageView20 is filled from R.id.avatarImage8, and tvScore below from
      // R.id.secondText3. Code that finds these views by id must use those ids, not the field
      // names.
      ImageView imageView20 = ViewBindings.findChildViewById(rootView, id);
      if (imageView20 == null) {
        break missingId;
      }

      id = R.id.avatarView;
      RoundedImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.inputDanmuRate;
      NumberInput inputDanmuRate = ViewBindings.findChildViewById(rootView, id);
      if (inputDanmuRate == null) {
        break missingId;
      }

      id = R.id.rowHbDetail;
      HbDetailTableView rowHbDetail = ViewBindings.findChildViewById(rootView, id);
      if (rowHbDetail == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.secondText3;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.contentFrame;
      LinearLayout whiteAnimationlayoutbg = ViewBindings.findChildViewById(rootView, id);
      if (whiteAnimationlayoutbg == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all thirteen lookups succeed, so a root of another
      // type throws ClassCastException rather than the missing-view message.
      return new DetailCardBinding((LinearLayout) rootView, checkStatusIcon, contentView,
          durationUnitView, durationView, durationHintView, imageView19, imageView20, avatarView,
          inputDanmuRate, rowHbDetail, tvPrice, tvScore, whiteAnimationlayoutbg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
