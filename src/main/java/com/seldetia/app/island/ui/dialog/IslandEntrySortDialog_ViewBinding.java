/*
 * Connects four views in the sort dialog's layout to its click handlers through ButterKnife's
 * debouncing listeners. The vg_main background and tv_cancel both call hide, tvEditSave calls
 * onClickEditSave, and tv_save calls onClickSave.
 */
package com.seldetia.app.island.ui.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seldetia.app.data.R;

public class IslandEntrySortDialog_ViewBinding implements Unbinder {
  @UiThread
  public IslandEntrySortDialog_ViewBinding(final IslandEntrySortDialog target, View view) {
    // findRequiredView throws if the id is missing from the inflated layout; the string names the
    // target method for that error message.
    Utils.findRequiredView(view, R.id.vg_main, "method 'hide'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hide();
      }
    });
    Utils.findRequiredView(view, R.id.tv_cancel, "method 'hide'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hide();
      }
    });
    Utils.findRequiredView(view, R.id.tvEditSave, "method 'onClickEditSave'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEditSave();
      }
    });
    Utils.findRequiredView(view, R.id.tv_save, "method 'onClickSave'").setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSave();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
