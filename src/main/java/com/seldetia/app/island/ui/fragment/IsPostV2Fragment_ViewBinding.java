/*
 * Binds IsPostV2Fragment's list and refresh layout fields from its view by id and nulls them on
 * unbind.
 */
package com.seldetia.app.island.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.seldetia.app.R;
import com.seldetia.app.ui.view.custom.MySmartRefreshLayout;

import butterknife.internal.Utils;

public class IsPostV2Fragment_ViewBinding implements Unbinder {
  private IsPostV2Fragment target;

  @UiThread
  public IsPostV2Fragment_ViewBinding(IsPostV2Fragment target, View source) {
    this.target = target;
    // Each lookup throws an exception naming the field when the id is not found or the view has
    // another type.
    target.rvItemList = Utils.findRequiredViewAsType(source, R.id.recyclerView7, "field 'rvItemList'", RecyclerView.class);
    target.vgRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout3, "field 'vgRefresh'", MySmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    IsPostV2Fragment target = this.target;
    // Unbinding a second time is an error here, raised as an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvItemList = null;
    target.vgRefresh = null;
  }
}
