/*
 * Binds the toolbar action view to IsChannelGroupActivity.onClickToolbarAction, after the
 * inherited binding has handled the base toolbar activity's own views.
 */
package com.seldetia.app.island.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import com.seldetia.app.island.R;
import com.seldetia.app.island.ui.base.IsToolbarSwipeBackActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IsChannelGroupActivity_ViewBinding extends IsToolbarSwipeBackActivity_ViewBinding {
  @UiThread
  public IsChannelGroupActivity_ViewBinding(IsChannelGroupActivity target, View source) {
    super(target, source);
    // Throws if toolbar_action is absent; taps pass through ButterKnife's shared debounce before
    // reaching the activity.
    View view = Utils.findRequiredView(source, R.id.toolbar_action, "method 'onClickToolbarAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClickToolbarAction();
          }
        });
  }
}
