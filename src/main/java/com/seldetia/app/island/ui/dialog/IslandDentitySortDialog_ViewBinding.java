/*
 * Connects three views of the role-sort layout to the dialog's methods: vg_main and tv_cancel both
 * call hide, and tv_save calls onClickSave. Every lookup is required, so a layout missing any of
 * these ids throws when the binding is created.
 */
package com.seldetia.app.island.ui.dialog;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.seldetia.app.data.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IslandDentitySortDialog_ViewBinding implements Unbinder
{
  @UiThread
  public IslandDentitySortDialog_ViewBinding(final IslandDentitySortDialog target, View view)
  {
    Utils.findRequiredView(view, R.id.vg_main, "method 'hide'").setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View param1View)
      {
        target.hide();
      }
    });
    Utils.findRequiredView(view, R.id.tv_cancel, "method 'hide'").setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View param1View)
      {
        target.hide();
      }
    });
    // The debouncing flag is shared with the other two listeners, so a save tap in the same frame
    // as a cancel tap is dropped.
    Utils.findRequiredView(view, R.id.tv_save, "method 'onClickSave'").setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View param1View)
      {
        target.onClickSave();
      }
    });
  }

  @Override
  public void unbind()
  {
  }
}
