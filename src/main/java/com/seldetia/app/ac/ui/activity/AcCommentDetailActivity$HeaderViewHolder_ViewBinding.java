/*
 * Connects the img_avatar view inside a header view to HeaderViewHolder.onClickAvatar through a
 * debouncing click listener, and undoes that in unbind. findRequiredView fails if the view has no
 * such id. The view is kept so that unbind can remove the listener.
 */
package com.seldetia.app.ac.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.seldetia.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AcCommentDetailActivity$HeaderViewHolder_ViewBinding implements Unbinder {
  private AcCommentDetailActivity.HeaderViewHolder target;

  private View viewAvatar;

  @UiThread
  public AcCommentDetailActivity$HeaderViewHolder_ViewBinding(AcCommentDetailActivity.HeaderViewHolder target,
      View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.img_avatar, "method 'onClickAvatar'");
    viewAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAvatar();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
    viewAvatar.setOnClickListener(null);
    viewAvatar = null;
  }
}
