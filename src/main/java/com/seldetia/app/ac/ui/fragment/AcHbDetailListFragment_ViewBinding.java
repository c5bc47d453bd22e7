/*
 * Connects AcHbDetailListFragment.rvItemList to the rv_item_list view when ButterKnife.bind runs,
 * failing with an error naming the field if that view is missing or is not a RecyclerView; unbind
 * clears nothing.
 */
package com.seldetia.app.ac.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.seldetia.app.data.R;

public class AcHbDetailListFragment_ViewBinding implements Unbinder {

    @UiThread
    public AcHbDetailListFragment_ViewBinding(AcHbDetailListFragment target, View view) {
        target.rvItemList = Utils.findRequiredViewAsType(view, R.id.rv_item_list, "field 'rvItemList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
