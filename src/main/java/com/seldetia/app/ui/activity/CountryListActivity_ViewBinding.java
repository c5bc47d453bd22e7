package com.seldetia.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.seldetia.app.ui.base.BaseToolbarSwipeBackActivity_ViewBinding;
import com.seldetia.app.ui.countrycode.view.SideBar;

import butterknife.internal.Utils;

public class CountryListActivity_ViewBinding extends BaseToolbarSwipeBackActivity_ViewBinding {
  @UiThread
  public CountryListActivity_ViewBinding(CountryListActivity target, View source) {
    super(target, source);

    target.rvPick = Utils.findRequiredViewAsType(source, 2131363545, "field 'rvPick'", RecyclerView.class);
    target.sbLetter = Utils.findRequiredViewAsType(source, 2131363566, "field 'sbLetter'", SideBar.class);
    target.tvLetter = Utils.findRequiredViewAsType(source, 2131364395, "field 'tvLetter'", TextView.class);
  }
}
