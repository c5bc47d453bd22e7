/*
 * ButterKnife binding for the activity: attaches a debouncing click listener to first_button that
 * calls onClickExpire.
 */
package com.seldetia.app.ac.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import com.seldetia.app.R;
import com.seldetia.app.ui.base.BaseToolbarSwipeBackActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AcMarketLineSettingActivity_ViewBinding extends BaseToolbarSwipeBackActivity_ViewBinding {

  @UiThread
  public AcMarketLineSettingActivity_ViewBinding(final AcMarketLineSettingActivity target,
                                                 View source) {
    super(target,source);
    View view;
    // findRequiredView throws, naming onClickExpire, if the layout lacks first_button.
    view = Utils.findRequiredView(source, R.id.first_button, "method 'onClickExpire'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickExpire();
      }
    });
  }
}
