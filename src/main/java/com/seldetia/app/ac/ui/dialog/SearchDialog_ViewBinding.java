/*
 * Binds SearchDialog's views: rvItemList and vgMain are required and vgList is optional, and a tap
 * on vgMain calls hide through a ButterKnife debouncing listener. A required view that is missing
 * makes binding throw, while a missing optional view leaves the field null. unbind is empty, so
 * fields and listeners are never cleared here.
 */
package com.seldetia.app.ac.ui.dialog;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.seldetia.app.data.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SearchDialog_ViewBinding implements Unbinder {

    @UiThread
    public SearchDialog_ViewBinding(final SearchDialog target, View source) {
        View view;
        // Looks up the view and casts it to RecyclerView, throwing if the view is missing.
        target.rvItemList = Utils.findRequiredViewAsType(source, com.seldetia.app.R.id.rv_item_list, "field 'rvItemList'", RecyclerView.class);
        // The same vg_main view is stored in the field and given the hide click handler.
        view = Utils.findRequiredView(source, R.id.vg_main, "field 'vgMain' and method 'hide'");
        target.vgMain = Utils.castView(view, R.id.vg_main, "field 'vgMain'", ViewGroup.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.hide();
            }
        });
        // Optional lookup returns null when the layout has no such view, which is why the field is
        // nullable.
        target.vgList = Utils.findOptionalViewAsType(source, com.seldetia.app.R.id.vg_list, "field 'vgList'", ViewGroup.class);
    }

    @Override
    public void unbind() {
    }
}
