/*
 * Connects AcHbDetailTableFragment.tableDetail to the table_detail view when ButterKnife.bind
 * runs, failing with an error naming the field if that view is missing or is not an
 * HbDetailTableView; unbind clears nothing.
 */
package com.seldetia.app.ac.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.seldetia.app.ac.ui.view.hb.HbDetailTableView;
import com.seldetia.app.data.R;

public class AcHbDetailTableFragment_ViewBinding implements Unbinder {

    @UiThread
    public AcHbDetailTableFragment_ViewBinding(AcHbDetailTableFragment target, View view) {
        target.tableDetail = Utils.findRequiredViewAsType(view, R.id.table_detail, "field 'tableDetail'", HbDetailTableView.class);
    }

    @Override
    public void unbind() {
    }
}
