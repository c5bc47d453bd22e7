/*
 * Runs the base toolbar binding and then fills CountryListActivity's rvPick, sbLetter and tvLetter
 * from source. Butter Knife's required lookups throw when a view id is missing or has the wrong
 * type, so a broken layout fails at bind time.
 */
package com.seldetia.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.seldetia.app.R;
import com.seldetia.app.ui.base.BaseToolbarSwipeBackActivity_ViewBinding;
import com.seldetia.app.ui.countrycode.view.SideBar;

import butterknife.internal.Utils;

public class CountryListActivity_ViewBinding extends BaseToolbarSwipeBackActivity_ViewBinding {
  @UiThread
  public CountryListActivity_ViewBinding(CountryListActivity target, View source) {
    super(target, source);

    target.rvPick = Utils.findRequiredViewAsType(source, R.id.rv_pick, "field 'rvPick'", RecyclerView.class);
    target.sbLetter = Utils.findRequiredViewAsType(source, R.id.sb_letter, "field 'sbLetter'", SideBar.class);
    target.tvLetter = Utils.findRequiredViewAsType(source, R.id.tv_letter, "field 'tvLetter'", TextView.class);
  }
}
