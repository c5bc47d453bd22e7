/*
 * Looks up three views of IsPostFragment's layout by id when constructed and stores them in its
 * fields; unbind clears those fields.
 */
package com.seldetia.app.island.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.seldetia.app.R;
import com.seldetia.app.ui.view.custom.MySmartRefreshLayout;

import butterknife.internal.Utils;

public class IsPostFragment_ViewBinding implements Unbinder {
  private IsPostFragment target;

  @UiThread
  public IsPostFragment_ViewBinding(IsPostFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or of another type, naming the field in
    // the message.
    target.rvItemList = Utils.findRequiredViewAsType(source, R.id.recyclerView7, "field 'rvItemList'", RecyclerView.class);
    target.vgRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout3, "field 'vgRefresh'", MySmartRefreshLayout.class);
    target.ivSkeleton = Utils.findRequiredViewAsType(source, R.id.dynamicAtReferenceList, "field 'ivSkeleton'", ImageView.class);
  }

  @Override
  public void unbind() {
    IsPostFragment target = this.target;
    // Calling unbind again does nothing, because target is cleared before the fields.
    if (target == null) return;
    this.target = null;

    target.rvItemList = null;
    target.vgRefresh = null;
    target.ivSkeleton = null;
  }
}
