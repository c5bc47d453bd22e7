/*
 * Connects the interact, notification and system rows of the message header to the holder's click
 * methods. Each row gets a debounced listener, so rapid repeat taps are dropped. findRequiredView
 * throws if a row id is not found under the header view.
 */
package com.seldetia.app.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.seldetia.app.R;

public class MessageFragment$HeaderViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public MessageFragment$HeaderViewHolder_ViewBinding(final MessageFragment.HeaderViewHolder target,
      View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.ll_interact, "method 'onClickInteract'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickInteract();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_is_notify, "method 'onClickIsNotify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickIsNotify();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_is_sys, "method 'onClickIsSys'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickIsSys();
      }
    });
  }

  /**
   * No views are kept and no listeners are detached, so the rows keep their click listeners for as
   * long as they exist.
   */
  @Override
  public void unbind() {
  }
}
