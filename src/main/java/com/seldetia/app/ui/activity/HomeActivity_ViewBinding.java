/*
 * Fills HomeActivity.viewMainTabs from view_main_tabs in source, and the required lookup throws if
 * it is missing. unbind does nothing, so the field is never cleared.
 */
package com.seldetia.app.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.seldetia.app.R;
import com.seldetia.app.ui.view.MainTabsView;

import butterknife.internal.Utils;

public class HomeActivity_ViewBinding implements Unbinder {
  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {

    target.viewMainTabs = Utils.findRequiredViewAsType(source, R.id.view_main_tabs, "field 'viewMainTabs'", MainTabsView.class);
  }

  @Override
  public void unbind() {
  }
}
