/*
 * Binds a tag panel made of a flexbox container, an error image, eight fixed tag containers and a
 * text shown for the no-label case. inflate builds the tree from a layout resource and passes its
 * root to bind. bind requires all eleven children, looks them up in a fixed order, and throws a
 * NullPointerException naming the first id it cannot find. Each required child becomes a public
 * field, so callers reach the tag slots directly rather than by searching the tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintImageView;
import com.bilibili.magicasakura.widgets.TintLinearLayout;
import com.google.android.flexbox.FlexboxLayout;
import com.seldetia.app.R;

public final class TagFlowBinding implements ViewBinding {
  @NonNull
  private final TintLinearLayout rootView;

  /**
   * The flexbox container is the first required lookup in bind.
   */
  @NonNull
  public final FlexboxLayout flTagLayout;

  @NonNull
  public final TintImageView ivErrorImg;

  /**
   * llTag1 through llTag8 are separate fields, one per slot, and the binding exposes exactly eight
   * of them.
   */
  @NonNull
  public final TintLinearLayout llTag1;

  @NonNull
  public final TintLinearLayout llTag2;

  @NonNull
  public final TintLinearLayout llTag3;

  @NonNull
  public final TintLinearLayout llTag4;

  @NonNull
  public final TintLinearLayout llTag5;

  @NonNull
  public final TintLinearLayout llTag6;

  @NonNull
  public final TintLinearLayout llTag7;

  @NonNull
  public final TintLinearLayout llTag8;

  /**
   * Looked up last, so it is reported missing only when every other child is present.
   */
  @NonNull
  public final TextView tvNoLabel;

  /**
   * All eight tag parameters share one type, so swapping two arguments at the call site still
   * compiles. Their positions must line up with llTag1 to llTag8.
   */
  private TagFlowBinding(@NonNull TintLinearLayout rootView, @NonNull FlexboxLayout flTagLayout,
      @NonNull TintImageView ivErrorImg, @NonNull TintLinearLayout llTag1,
      @NonNull TintLinearLayout llTag2, @NonNull TintLinearLayout llTag3,
      @NonNull TintLinearLayout llTag4, @NonNull TintLinearLayout llTag5,
      @NonNull TintLinearLayout llTag6, @NonNull TintLinearLayout llTag7,
      @NonNull TintLinearLayout llTag8, @NonNull TextView tvNoLabel) {
    this.rootView = rootView;
    this.flTagLayout = flTagLayout;
    this.ivErrorImg = ivErrorImg;
    this.llTag1 = llTag1;
    this.llTag2 = llTag2;
    this.llTag3 = llTag3;
    this.llTag4 = llTag4;
    this.llTag5 = llTag5;
    this.llTag6 = llTag6;
    this.llTag7 = llTag7;
    this.llTag8 = llTag8;
    this.tvNoLabel = tvNoLabel;
  }

  @Override
  @NonNull
  public TintLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to a non-null parent only when attachToParent is
    // true. The parent, if any, lends it layout parameters.
    View root = inflater.inflate(R.layout.dialog_voice_channel_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagFlowBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so a break leaves it naming the child that was absent.
    int id;
    // The block is left early at the first null lookup, and later children are not checked. For
    // example, if llTag3 is missing, llTag4 to llTag8 and tvNoLabel are never looked up.
    missingId: {
      id = R.id.flTagLayout;
      FlexboxLayout flTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (flTagLayout == null) {
        break missingId;
      }

      id = R.id.ivErrorImg;
      TintImageView ivErrorImg = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorImg == null) {
        break missingId;
      }

      // The eight tag ids (R.id.llTag1 to R.id.llTag8) are separate resources whose numbers have
      // uneven gaps, so they cannot be derived by offset. A ninth tag needs its own
      // lookup, field and constructor parameter.
      id = R.id.llTag1;
      TintLinearLayout llTag1 = ViewBindings.findChildViewById(rootView, id);
      if (llTag1 == null) {
        break missingId;
      }

      id = R.id.llTag2;
      TintLinearLayout llTag2 = ViewBindings.findChildViewById(rootView, id);
      if (llTag2 == null) {
        break missingId;
      }

      id = R.id.llTag3;
      TintLinearLayout llTag3 = ViewBindings.findChildViewById(rootView, id);
      if (llTag3 == null) {
        break missingId;
      }

      id = R.id.llTag4;
      TintLinearLayout llTag4 = ViewBindings.findChildViewById(rootView, id);
      if (llTag4 == null) {
        break missingId;
      }

      id = R.id.llTag5;
      TintLinearLayout llTag5 = ViewBindings.findChildViewById(rootView, id);
      if (llTag5 == null) {
        break missingId;
      }

      id = R.id.llTag6;
      TintLinearLayout llTag6 = ViewBindings.findChildViewById(rootView, id);
      if (llTag6 == null) {
        break missingId;
      }

      id = R.id.llTag7;
      TintLinearLayout llTag7 = ViewBindings.findChildViewById(rootView, id);
      if (llTag7 == null) {
        break missingId;
      }

      id = R.id.llTag8;
      TintLinearLayout llTag8 = ViewBindings.findChildViewById(rootView, id);
      if (llTag8 == null) {
        break missingId;
      }

      id = R.id.tvNoLabel;
      TextView tvNoLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNoLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a TintLinearLayout. The tags are passed in
      // numeric order to match the constructor.
      return new TagFlowBinding((TintLinearLayout) rootView, flTagLayout, ivErrorImg, llTag1, llTag2,
          llTag3, llTag4, llTag5, llTag6, llTag7, llTag8, tvNoLabel);
    }
    // The resource name of the failed id becomes part of the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
