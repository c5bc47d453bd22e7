package com.seldetia.app.ui.common.tagflowlayout;

import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;

import java.util.List;

/**
 * Makes one tag view for each item of a list, for a TagFlowLayout.
 */
public abstract class TagFlowAdapter<T> {
    private final List<T> datas;

    public TagFlowAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
