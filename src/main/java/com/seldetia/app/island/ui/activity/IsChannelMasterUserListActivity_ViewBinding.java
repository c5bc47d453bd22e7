/*
 * Binds the required toolbar_action view to the activity's onClickToolbarAction through a
 * debouncing click listener, after the parent binding has handled the base toolbar views. A layout
 * without that id makes construction throw.
 */
package com.seldetia.app.island.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import com.seldetia.app.island.R;
import com.seldetia.app.island.ui.base.IsToolbarSwipeBackActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IsChannelMasterUserListActivity_ViewBinding extends IsToolbarSwipeBackActivity_ViewBinding {

  @UiThread
  public IsChannelMasterUserListActivity_ViewBinding(IsChannelMasterUserListActivity target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_action, "method 'onClickToolbarAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickToolbarAction();
      }
    });
  }
}
