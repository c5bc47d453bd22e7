/*
 * Binds the R.layout.common_menu_item layout, rooted at a TintConstraintLayout, to eleven child
 * views: images, a level view, two texts, a chat switch, a LinearLayout and two plain or tinted
 * views. bind looks up eleven IDs in a fixed order and builds the binding only when every one is
 * found. Each lookup first stores its ID in i, so the final exception names the first ID that came
 * back null. Several fields get views whose ID differs from the field name, so the mapping is
 * defined only in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.bilibili.magicasakura.widgets.TintView;
import com.seldetia.app.R;
import com.seldetia.app.island.ui.view.IslandLevelView;
import com.google.android.material.imageview.ShapeableImageView;

import de.hdodenhof.circleimageview.CircleImageView;

// class: IslandUserCardBinding
public final class IslandUserCardBinding implements ViewBinding {
  @NonNull
  private final TintConstraintLayout rootView;

  @NonNull
  public final LinearLayout AbLinerInfo;

  @NonNull
  public final CircleImageView AcCivHead;

  @NonNull
  public final TintTextView AcDescTv;

  @NonNull
  public final TintImageView AcGenderIv;

  @NonNull
  public final ShapeableImageView AcIvCoverImg;

  @NonNull
  public final IslandLevelView AcLevelView;

  @NonNull
  public final TintTextView AcNameTv;

  @NonNull
  public final TintView AcRankBottomView;

  @NonNull
  public final View AcSplitView;

  @NonNull
  public final SwitchCompat AcSwitchChat;

  @NonNull
  public final TintImageView AcVipIv;

  /**
   * Parameter order follows the lookup order in bind, not the field declaration order. For
   * example, the second argument, found at R.id.divider, becomes AcRankBottomView.
   */
  private IslandUserCardBinding(@NonNull TintConstraintLayout tintConstraintLayout, @NonNull TintView tintView, @NonNull LinearLayout linearLayout, @NonNull TintImageView tintImageView, @NonNull CircleImageView circleImageView, @NonNull ShapeableImageView shapeableImageView, @NonNull IslandLevelView islandLevelView, @NonNull TintImageView tintImageView2, @NonNull View view, @NonNull SwitchCompat switchCompat, @NonNull TintTextView tintTextView, @NonNull TintTextView tintTextView2) {
    this.rootView = tintConstraintLayout;
    this.AcRankBottomView = tintView;
    this.AbLinerInfo = linearLayout;
    this.AcGenderIv = tintImageView;
    this.AcCivHead = circleImageView;
    this.AcIvCoverImg = shapeableImageView;
    this.AcLevelView = islandLevelView;
    this.AcVipIv = tintImageView2;
    this.AcSplitView = view;
    this.AcSwitchChat = switchCompat;
    this.AcNameTv = tintTextView;
    this.AcDescTv = tintTextView2;
  }

  @Override
  @NonNull
  public TintConstraintLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static IslandUserCardBinding bind(@NonNull View view) {
    // Assigned only inside the combined condition below. Its use in the constructor call compiles
    // because that call runs only when the condition has assigned it.
    View view2;
    int i = R.id.divider;
    TintView tintView = (TintView) ViewBindings.findChildViewById(view, i);
    if (tintView != null) {
      i = R.id.AbLinerInfo;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
      if (linearLayout != null) {
        // R.id.iconOne fills AcGenderIv, and R.id.closeImage further down fills AcVipIv. Both are
        // TintImageView, so swapping them would still compile.
        i = R.id.iconOne;
        TintImageView tintImageView = (TintImageView) ViewBindings.findChildViewById(view, i);
        if (tintImageView != null) {
          i = R.id.AcCivHead;
          CircleImageView circleImageView = (CircleImageView) ViewBindings.findChildViewById(view, i);
          if (circleImageView != null) {
            i = R.id.AcIvCoverImg;
            ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, i);
            if (shapeableImageView != null) {
              i = R.id.AcLevelView;
              IslandLevelView islandLevelView = (IslandLevelView) ViewBindings.findChildViewById(view, i);
              if (islandLevelView != null) {
                i = R.id.closeImage;
                TintImageView tintImageView2 = (TintImageView) ViewBindings.findChildViewById(view, i);
                // Because && short-circuits, the divider2 lookup and its assignment to i happen
                // only if tintImageView2 is non-null. So if closeImage is absent, i still holds
                // R.id.closeImage at the throw. The view is kept as a plain View, so any view type
                // is accepted.
                if (tintImageView2 != null && (view2 = ViewBindings.findChildViewById(view, (i = R.id.divider2))) != null) {
                  i = R.id.AcSwitchChat;
                  SwitchCompat switchCompat = (SwitchCompat) ViewBindings.findChildViewById(view, i);
                  if (switchCompat != null) {
                    // R.id.captionText3 supplies AcNameTv, while AcDescTv is found under its own
                    // name.
                    i = R.id.captionText3;
                    TintTextView tintTextView = (TintTextView) ViewBindings.findChildViewById(view, i);
                    if (tintTextView != null) {
                      i = R.id.AcDescTv;
                      TintTextView tintTextView2 = (TintTextView) ViewBindings.findChildViewById(view, i);
                      if (tintTextView2 != null) {
                        return new IslandUserCardBinding((TintConstraintLayout) view, tintView, linearLayout, tintImageView, circleImageView, shapeableImageView, islandLevelView, tintImageView2, view2, switchCompat, tintTextView, tintTextView2);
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
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
  }

  @NonNull
  public static IslandUserCardBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
    // Inflated detached so the returned view is the card root that bind expects. viewGroup must be
    // non-null when attachToParent is true.
    View inflate = layoutInflater.inflate(R.layout.common_menu_item, viewGroup, false);
    if (attachToParent) {
      viewGroup.addView(inflate);
    }
    return bind(inflate);
  }
}
