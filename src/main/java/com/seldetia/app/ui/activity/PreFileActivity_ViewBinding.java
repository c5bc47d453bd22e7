/*
 * Routes clicks on biding1 to PreFileActivity.onClickOpenFile through a debounced listener;
 * findRequiredView throws if that id is missing, and unbind has nothing to release.
 */
package com.seldetia.app.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.seldetia.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PreFileActivity_ViewBinding implements Unbinder {
  @UiThread
  public PreFileActivity_ViewBinding(PreFileActivity target, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.biding1, "method 'onClickOpenFile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOpenFile();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
