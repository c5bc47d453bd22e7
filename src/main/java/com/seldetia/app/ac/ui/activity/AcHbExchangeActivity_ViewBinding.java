/*
 * Connects four buttons in the exchange layout to the matching click handlers of
 * AcHbExchangeActivity. Each view is looked up with findRequiredView, which fails with the given
 * description if the id is absent from the layout. Each then gets a DebouncingOnClickListener,
 * which filters rapid repeat clicks.
 */
package com.seldetia.app.ac.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldetia.app.R;
import com.seldetia.app.ui.base.BaseToolbarSwipeBackActivity_ViewBinding;

public class AcHbExchangeActivity_ViewBinding extends BaseToolbarSwipeBackActivity_ViewBinding {
  @UiThread
  public AcHbExchangeActivity_ViewBinding(final AcHbExchangeActivity target, View source) {
    super(target, source);

    // One local is reused for every lookup, because only the listener needs to keep the view.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_ac_top, "method 'onClickTop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTop();
      }
    });
    // btn_ta_want and btn_ta_have below go to the two handlers that open the user exchange page
    // with different last arguments.
    view = Utils.findRequiredView(source, R.id.btn_ta_want, "method 'onClickTaWant'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTaWant();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ta_have, "method 'onClickTaHave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickTaHave();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_chat, "method 'onClickChat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickChat();
      }
    });
  }
}
