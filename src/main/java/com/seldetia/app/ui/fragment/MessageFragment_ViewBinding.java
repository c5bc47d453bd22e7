/*
 * Binds MessageFragment's view fields by id from the inflated layout and sends back-button taps to
 * onClickBack through a debounced listener. findRequiredView throws if a view is missing. unbind
 * reverses this by nulling the fields and detaching that listener.
 */
package com.seldetia.app.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.seldetia.app.R;
import com.seldetia.app.ui.view.SmartRecyclerView;
import com.seldetia.app.ui.view.custom.MySmartRefreshLayout;
import com.seldetia.app.ui.view.custom.YouthModeRestrictionsView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  /**
   * Back button view, kept so that unbind can remove its click listener.
   */
  private View view2131362765;

  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;
    target.vgRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout3, "field 'vgRefresh'", MySmartRefreshLayout.class);
    target.rvItemList = Utils.findRequiredViewAsType(source, R.id.recyclerView7, "field 'rvItemList'", SmartRecyclerView.class);
    target.viewTop = Utils.findRequiredView(source, R.id.divider10, "field 'viewTop'");
    View view;
    view = Utils.findRequiredView(source, R.id.cover, "field 'ivBack' and method 'onClickBack'");
    // castView checks that the view found for the back button is an ImageView before storing it.
    target.ivBack = Utils.castView(view, R.id.cover, "field 'ivBack'", ImageView.class);
    view2131362765 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickBack();
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.headerLayout4, "field 'llContent'", LinearLayout.class);
    target.yrmView = Utils.findRequiredViewAsType(source, R.id.restrictionsView, "field 'yrmView'", YouthModeRestrictionsView.class);
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    // A second unbind returns here because the first one nulled target; the local copy still lets
    // the fields be cleared.
    if (target == null) return;
    this.target = null;

    target.vgRefresh = null;
    target.rvItemList = null;
    target.viewTop = null;
    target.ivBack = null;
    target.llContent = null;
    target.yrmView = null;

    view2131362765.setOnClickListener(null);
    view2131362765 = null;
  }
}
