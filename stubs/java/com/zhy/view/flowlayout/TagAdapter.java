// Stand-in for FlowLayout (hongyang, com.zhy:flowlayout-lib; not in the registry): makes a TagFlowLayout's
// tag views from a list and hears which are selected.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {
    private final List<T> datas;
    private final Set<Integer> preChecked = new HashSet<>();
    private Runnable onDataChanged;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** The tag at position became selected; view is the view getView made for it. */
    public void onSelected(int position, View view) {
    }

    public void unSelected(int position, View view) {
    }

    /** Selects exactly these positions (the layout shows its tags again). */
    public void setSelectedList(Set<Integer> set) {
        preChecked.clear();
        if (set != null) preChecked.addAll(set);
        if (onDataChanged != null) onDataChanged.run();
    }

    Set<Integer> getPreCheckedList() {
        return preChecked;
    }

    void setOnDataChanged(Runnable listener) {
        onDataChanged = listener;
    }
}
