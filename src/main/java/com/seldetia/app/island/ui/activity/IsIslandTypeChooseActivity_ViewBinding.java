/*
 * Links the btn_apply view in the layout to the activity's onClickApply, after the superclass
 * constructor does its own binding. The click goes through a DebouncingOnClickListener, so rapid
 * repeated taps collapse into a single call.
 */
package com.seldetia.app.island.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldetia.app.R;
import com.seldetia.app.island.ui.base.IsToolbarSwipeBackActivity_ViewBinding;

public class IsIslandTypeChooseActivity_ViewBinding extends IsToolbarSwipeBackActivity_ViewBinding {

  @UiThread
  public IsIslandTypeChooseActivity_ViewBinding(final IsIslandTypeChooseActivity target,
      View source) {
    super(target, source);

    View view;
    // findRequiredView fails at bind time if btn_apply is not in the layout. The string only
    // describes the view in that error.
    view = Utils.findRequiredView(source, R.id.btn_apply, "method 'onClickApply'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickApply();
      }
    });
  }
}
