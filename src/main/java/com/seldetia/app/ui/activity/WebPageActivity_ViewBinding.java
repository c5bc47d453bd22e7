/*
 * Binds WebPageActivity's click handler. The view with id containerLabel must exist under the
 * given root, and clicks on it call onClickAgree through a debouncing listener. unbind releases
 * nothing.
 */
package com.seldetia.app.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.seldetia.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WebPageActivity_ViewBinding implements Unbinder {

  @UiThread
  public WebPageActivity_ViewBinding(final WebPageActivity target, View view) {
    View view1;
    view1 = Utils.findRequiredView(view, R.id.containerLabel, "method 'onClickAgree'");
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickAgree();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
