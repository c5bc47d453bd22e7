package com.seldetia.app.ac.ui.dialog;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.seldetia.app.data.R;

import v1.b_2;
import v1.c_2;

/**
 * Assigns rvItemList, vgMain and vgList from source, and makes a click on vg_main call hide.
 * unbind is empty, so the fields and listener stay set.
 */
public class SearchDialog_ViewBinding implements Unbinder {

    @UiThread
    public SearchDialog_ViewBinding(final SearchDialog target, View source) {
        View view;
        target.rvItemList = c_2.d(source, com.seldetia.app.R.id.rv_item_list, "field 'rvItemList'", RecyclerView.class);
        view = c_2.c(source, R.id.vg_main, "field 'vgMain' and method 'hide'");
        target.vgMain = c_2.a(view, R.id.vg_main, "field 'vgMain'", ViewGroup.class);
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View p0) {
                target.hide();
            }
        });
        target.vgList = c_2.b(source, com.seldetia.app.R.id.vg_list, "field 'vgList'", ViewGroup.class);
    }

    @Override
    public void unbind() {
    }
}
