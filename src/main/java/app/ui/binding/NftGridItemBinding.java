/*
 * Binds the item_conversation layout, whose root is a RelativeLayout, to six typed children: a
 * MultiImageView, an ImageView and four TintTextViews. inflate makes the tree detached, attaches
 * it only on request and then calls bind. bind looks up each child by ID in order, then either
 * builds the binding or throws an exception that names the missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.seldetia.app.data.R;
import com.seldetia.app.nft.widget.MultiImageView;

/**
 * Each public field is non-null for the life of the binding, because bind constructs it only after
 * every lookup succeeds.
 */
public final class NftGridItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MultiImageView iv;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TintTextView tvContent;

  @NonNull
  public final TintTextView tvMoney;

  @NonNull
  public final TintTextView tvNum;

  @NonNull
  public final TintTextView tvTime;

  private NftGridItemBinding(@NonNull RelativeLayout rootView, @NonNull MultiImageView iv,
      @NonNull ImageView ivHead, @NonNull TintTextView tvContent, @NonNull TintTextView tvMoney,
      @NonNull TintTextView tvNum, @NonNull TintTextView tvTime) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivHead = ivHead;
    this.tvContent = tvContent;
    this.tvMoney = tvMoney;
    this.tvNum = tvNum;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NftGridItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false defers attaching; the addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NftGridItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      // Field names differ from the IDs they read: iv from avatar5, ivHead from iconImage1,
      // tvMoney from caption, tvNum from countText7 and tvTime from seventhLabel.
      id = R.id.avatar5;
      // avatar5 must resolve to a MultiImageView or a subclass, since the result is assigned to
      // that type.
      MultiImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iconImage1;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TintTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.caption;
      TintTextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.countText7;
      TintTextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.seventhLabel;
      TintTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new NftGridItemBinding((RelativeLayout) rootView, iv, ivHead, tvContent, tvMoney,
          tvNum, tvTime);
    }
    // Example: if avatar5 through caption exist but countText7 does not, id holds R.id.countText7
    // and that resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
