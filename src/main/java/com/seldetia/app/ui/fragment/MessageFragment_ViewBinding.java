package com.seldetia.app.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.seldetia.app.ui.view.SmartRecyclerView;
import com.seldetia.app.ui.view.custom.MySmartRefreshLayout;
import com.seldetia.app.ui.view.custom.YouthModeRestrictionsView;

import bindutil.ClickListener;
import bindutil.ViewFinder;

/**
 * Fills the fragment's annotated view fields from the inflated layout. Every lookup is required,
 * so a missing id fails at bind time rather than on first use.
 */
public class MessageFragment_ViewBinding implements Unbinder {
  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    target.vgRefresh = ViewFinder.findRequiredViewAsType(source, 2131364929, "field 'vgRefresh'", MySmartRefreshLayout.class);
    target.rvItemList = ViewFinder.findRequiredViewAsType(source, 2131363538, "field 'rvItemList'", SmartRecyclerView.class);
    target.viewTop = ViewFinder.findRequiredView(source, 2131365050, "field 'viewTop'");
    View view;
    // One lookup serves both the ivBack field and its click listener.
    view = ViewFinder.findRequiredView(source, 2131362765, "field 'ivBack' and method 'onClickBack'");
    target.ivBack = ViewFinder.castView(view, 2131362765, "field 'ivBack'", ImageView.class);
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickBack();
      }
    });
    target.llContent = ViewFinder.findRequiredViewAsType(source, 2131363152, "field 'llContent'", LinearLayout.class);
    target.yrmView = ViewFinder.findRequiredViewAsType(source, 2131365101, "field 'yrmView'", YouthModeRestrictionsView.class);
  }
}
