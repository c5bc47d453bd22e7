/*
 * Links the iv_finish view to the web gadget activity's onClickFinish, after the superclass
 * constructor does its own binding. The click goes through a DebouncingOnClickListener, so rapid
 * repeated taps collapse into one call, and findRequiredView fails at bind time if the view is
 * missing.
 */
package com.seldetia.app.island.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldetia.app.R;
import com.seldetia.app.island.ui.base.IsToolbarSwipeBackActivity_ViewBinding;

public final class IsWebGadgetActivity_ViewBinding extends IsToolbarSwipeBackActivity_ViewBinding {

  @UiThread
  public IsWebGadgetActivity_ViewBinding(final IsWebGadgetActivity target, View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onClickFinish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFinish();
      }
    });
  }
}
