/*
 * Links the headerLayout view to onClickSearch and tv_cancel to onClickCancel on the member list
 * activity, each through a DebouncingOnClickListener so repeated taps collapse. Unlike the other
 * bindings here, it implements Unbinder directly instead of extending a base binding. It also
 * takes headerLayout from com.seldetia.app.R and tv_cancel from com.seldetia.app.data.R.
 */
package com.seldetia.app.island.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.seldetia.app.data.R;

public class IsIslandUserListActivity_ViewBinding implements Unbinder {

  @UiThread
  public IsIslandUserListActivity_ViewBinding(final IsIslandUserListActivity target, View source) {
    View view;
    // findRequiredView fails at bind time if headerLayout is not in the layout.
    view = Utils.findRequiredView(source, com.seldetia.app.R.id.headerLayout, "method 'onClickSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSearch();
      }
    });

    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClickCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCancel();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
