/*
 * Binds the required toolbar_action_text view, not toolbar_action, to the password update
 * activity's onClickToolbarAction through a debouncing listener. The parent binding first handles
 * the shared toolbar views, and a missing id makes construction throw.
 */
package com.seldetia.app.island.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import com.seldetia.app.island.R;
import com.seldetia.app.island.ui.base.IsToolbarSwipeBackActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class IsChannelPwdUpdateActivity_ViewBinding extends IsToolbarSwipeBackActivity_ViewBinding {

  @UiThread
  public IsChannelPwdUpdateActivity_ViewBinding(IsChannelPwdUpdateActivity target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_action_text, "method 'onClickToolbarAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickToolbarAction();
      }
    });
  }
}
