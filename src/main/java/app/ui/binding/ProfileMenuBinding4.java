/*
 * Binds an already inflated tree, rooted at a TintConstraintLayout, to twelve public view fields:
 * three CommonMenuItem rows, a CircleImageView, an icon, a text, an edit text, a FrameLayout, a
 * content layout, a TintLinearLayout and two TintView lines. bind is the only way to create it,
 * and there is no inflate method, so the caller inflates the layout and passes the root. bind
 * looks up sixteen IDs in a fixed order and builds the binding only when all are found. Otherwise
 * it throws, naming the first ID whose lookup returned null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintConstraintLayout;
import com.bilibili.magicasakura.widgets.TintEditText;
import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.bilibili.magicasakura.widgets.TintView;
import com.seldetia.app.R;
import com.seldetia.app.ui.view.custom.CommonMenuGroup;
import com.seldetia.app.ui.view.custom.CommonMenuItem;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ProfileMenuBinding4 implements ViewBinding {
  @NonNull
  private final TintConstraintLayout rootView;

  @NonNull
  public final FrameLayout flProvider;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final TintImageView ivIcon;

  @NonNull
  public final CommonMenuItem itemAccount;

  @NonNull
  public final CommonMenuItem itemPrivacy;

  @NonNull
  public final CommonMenuItem itemProfile;

  @NonNull
  public final TintView line;

  @NonNull
  public final TintView lineBottom;

  @NonNull
  public final TintConstraintLayout llContent;

  @NonNull
  public final TintLinearLayout llTitle;

  @NonNull
  public final TintEditText teInput;

  @NonNull
  public final TintTextView tvTitle;

  /**
   * Takes all sixteen looked-up views in lookup order but keeps only twelve. The third, fourth,
   * tenth and fifteenth views after the root (R.id.tintConstraintLayout3, the CommonMenuGroup,
   * R.id.tintImageView and R.id.extraTextOne) have no field.
   */
  private ProfileMenuBinding4(@NonNull TintConstraintLayout tintConstraintLayout, @NonNull CommonMenuItem commonMenuItem, @NonNull TintConstraintLayout tintConstraintLayout2, @NonNull TintConstraintLayout tintConstraintLayout3, @NonNull CommonMenuGroup commonMenuGroup, @NonNull CommonMenuItem commonMenuItem2, @NonNull CommonMenuItem commonMenuItem3, @NonNull TintView tintView, @NonNull TintEditText tintEditText, @NonNull FrameLayout frameLayout, @NonNull TintImageView tintImageView, @NonNull CircleImageView circleImageView, @NonNull TintImageView tintImageView2, @NonNull TintLinearLayout tintLinearLayout, @NonNull TintTextView tintTextView, @NonNull TintTextView tintTextView2, @NonNull TintView tintView2) {
    this.rootView = tintConstraintLayout;
    this.itemProfile = commonMenuItem;
    // The third constructor argument is the view found at R.id.llContent: bind's local
    // tintConstraintLayout is passed where this parameter is named tintConstraintLayout2.
    this.llContent = tintConstraintLayout2;
    this.itemAccount = commonMenuItem2;
    this.itemPrivacy = commonMenuItem3;
    this.line = tintView;
    this.teInput = tintEditText;
    this.flProvider = frameLayout;
    this.ivAvatar = circleImageView;
    this.ivIcon = tintImageView2;
    this.llTitle = tintLinearLayout;
    this.tvTitle = tintTextView;
    this.lineBottom = tintView2;
  }

  @Override
  @NonNull
  public TintConstraintLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static ProfileMenuBinding4 bind(@NonNull View view) {
    int i = R.id.itemProfile;
    CommonMenuItem commonMenuItem = (CommonMenuItem) ViewBindings.findChildViewById(view, i);
    if (commonMenuItem != null) {
      i = R.id.llContent;
      TintConstraintLayout tintConstraintLayout = (TintConstraintLayout) ViewBindings.findChildViewById(view, i);
      if (tintConstraintLayout != null) {
        // The local names lag the IDs by one here. tintConstraintLayout2 holds the
        // R.id.tintConstraintLayout3 view and is passed as the constructor's tintConstraintLayout3
        // parameter.
        i = R.id.tintConstraintLayout3;
        TintConstraintLayout tintConstraintLayout2 = (TintConstraintLayout) ViewBindings.findChildViewById(view, i);
        if (tintConstraintLayout2 != null) {
          i = R.id.commonMenuGroup;
          CommonMenuGroup commonMenuGroup = (CommonMenuGroup) ViewBindings.findChildViewById(view, i);
          if (commonMenuGroup != null) {
            i = R.id.commonMenuItem2;
            // Uses R.id.commonMenuItem2 directly rather than i. The values match, so a miss is
            // still reported under this ID. The same pattern repeats for commonMenuItem3,
            // myModifyArrow and tintView2.
            CommonMenuItem commonMenuItem2 = (CommonMenuItem) ViewBindings.findChildViewById(view, R.id.commonMenuItem2);
            if (commonMenuItem2 != null) {
              i = R.id.commonMenuItem3;
              CommonMenuItem commonMenuItem3 = (CommonMenuItem) ViewBindings.findChildViewById(view, R.id.commonMenuItem3);
              if (commonMenuItem3 != null) {
                i = R.id.line;
                TintView tintView = (TintView) ViewBindings.findChildViewById(view, i);
                if (tintView != null) {
                  // R.id.inputText fills teInput, R.id.frameContainer3 fills flProvider and
                  // R.id.avatar7 fills ivAvatar. Field names do not follow the IDs, so the mapping
                  // is fixed only by this order and the constructor's.
                  i = R.id.inputText;
                  TintEditText tintEditText = (TintEditText) ViewBindings.findChildViewById(view, i);
                  if (tintEditText != null) {
                    i = R.id.frameContainer3;
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
                    if (frameLayout != null) {
                      i = R.id.tintImageView;
                      TintImageView tintImageView = (TintImageView) ViewBindings.findChildViewById(view, i);
                      if (tintImageView != null) {
                        i = R.id.avatar7;
                        CircleImageView circleImageView = (CircleImageView) ViewBindings.findChildViewById(view, i);
                        if (circleImageView != null) {
                          i = R.id.ivIcon;
                          TintImageView tintImageView2 = (TintImageView) ViewBindings.findChildViewById(view, i);
                          if (tintImageView2 != null) {
                            i = R.id.llTitle;
                            TintLinearLayout tintLinearLayout = (TintLinearLayout) ViewBindings.findChildViewById(view, i);
                            if (tintLinearLayout != null) {
                              // R.id.myModifyArrow is cast to TintTextView and becomes tvTitle. A
                              // view of another type at that ID makes the cast throw
                              // ClassCastException rather than the missing-view exception.
                              i = R.id.myModifyArrow;
                              TintTextView tintTextView = (TintTextView) ViewBindings.findChildViewById(view, R.id.myModifyArrow);
                              if (tintTextView != null) {
                                i = R.id.extraTextOne;
                                TintTextView tintTextView2 = (TintTextView) ViewBindings.findChildViewById(view, i);
                                if (tintTextView2 != null) {
                                  // R.id.tintView2 is the last required child and becomes
                                  // lineBottom.
                                  i = R.id.tintView2;
                                  TintView tintView2 = (TintView) ViewBindings.findChildViewById(view, R.id.tintView2);
                                  if (tintView2 != null) {
                                    return new ProfileMenuBinding4((TintConstraintLayout) view, commonMenuItem, tintConstraintLayout, tintConstraintLayout2, commonMenuGroup, commonMenuItem2, commonMenuItem3, tintView, tintEditText, frameLayout, tintImageView, circleImageView, tintImageView2, tintLinearLayout, tintTextView, tintTextView2, tintView2);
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
    // Example: if every view through R.id.llTitle exists but R.id.myModifyArrow does not, i was
    // set to R.id.myModifyArrow just before that lookup, so the message names that resource.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
  }
}
