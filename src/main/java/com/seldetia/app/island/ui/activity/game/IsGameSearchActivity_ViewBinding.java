/*
 * ButterKnife binding that, after the base class binds, finds the required R.id.cover view and
 * sends debounced clicks on it to onClickBack, which closes the screen.
 */
package com.seldetia.app.island.ui.activity.game;

import android.view.View;

import androidx.annotation.UiThread;

import com.seldetia.app.R;
import com.seldetia.app.island.ui.base.IsToolbarSwipeBackActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IsGameSearchActivity_ViewBinding  extends IsToolbarSwipeBackActivity_ViewBinding  {
  @UiThread
  public IsGameSearchActivity_ViewBinding(IsGameSearchActivity target, View source) {
    super(target,source);

    View view;
    // findRequiredView fails with the given description if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.cover, "method 'onClickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
  }
}
