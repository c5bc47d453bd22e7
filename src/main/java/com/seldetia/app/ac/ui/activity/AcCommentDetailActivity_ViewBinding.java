/*
 * Hooks the btn_send view to AcCommentDetailActivity.onClickSendCmt through a debouncing click
 * listener; the superclass binding handles the toolbar views. findRequiredView fails if the layout
 * has no btn_send.
 */
package com.seldetia.app.ac.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import com.seldetia.app.R;
import com.seldetia.app.ui.base.BaseToolbarSwipeBackActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AcCommentDetailActivity_ViewBinding extends BaseToolbarSwipeBackActivity_ViewBinding {
  @UiThread
  public AcCommentDetailActivity_ViewBinding(AcCommentDetailActivity target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.btn_send, "method 'onClickSendCmt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSendCmt();
      }
    });
  }
}
