/*
 * Binds IsPostCommentDetailActivity's views. After the base toolbar binding, it stores the
 * empty-state layout on the target and routes debounced clicks on the send view to
 * onClickSendComment.
 */
package com.seldetia.app.island.ui.activity.post;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import com.seldetia.app.R;
import com.seldetia.app.island.ui.base.IsToolbarSwipeBackActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IsPostCommentDetailActivity_ViewBinding extends IsToolbarSwipeBackActivity_ViewBinding {
  @UiThread
  public IsPostCommentDetailActivity_ViewBinding(final IsPostCommentDetailActivity target,
      View source) {
    super(target, source);

    // findRequiredViewAsType also casts, and it fails if the view under this id is not a
    // LinearLayout.
    target.vgEmpty = Utils.findRequiredViewAsType(source, R.id.footerLayout4, "field 'vgEmpty'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.followsLiveDataError, "method 'onClickSendComment'");
    // The debouncing listener ignores rapid repeat taps, so a quick burst does not call
    // onClickSendComment for every tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickTarget) {
        target.onClickSendComment();
      }
    });
  }
}
