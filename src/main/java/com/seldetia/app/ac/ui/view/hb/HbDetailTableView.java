/*
 * Shows a scrollable table of name/value rows in a RecyclerView inside a NestedScrollView. Nested
 * scrolling is turned off on the recycler so the outer view does the scrolling. Rows arrive either
 * through setItems, which appends, or through bindProperties, which reads each configured property
 * from an object by reflection and replaces the data. Each content cell is left-aligned when its
 * height exceeds 25dp in pixels and right-aligned otherwise, checked again on every global layout.
 */
package com.seldetia.app.ac.ui.view.hb;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.helper.AppUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldetia.app.common.util.ReflectUtils;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.R;
import com.seldetia.app.data.entity.ac.conf.HbPropertyEntity;

import androidx.recyclerview.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import stream.ListStream;
import stream.StreamCollectors;

public class HbDetailTableView extends NestedScrollView {

    private static final String MY_TAG = "[" + HbDetailTableView.class.getSimpleName() + "] ";

    private RecyclerView recyclerView;
    private DetailAdapter adapter;
    // 重力条件的临界值
    private int gravityThreshold = 0;

    public HbDetailTableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(@NonNull Context context, AttributeSet attrs) {
        FrameLayout.inflate(getContext(), R.layout.ac_view_hb_detail_table, this);
        recyclerView = findViewById(R.id.go_detail_recycle);

        boolean diverderLine = false;
        if (attrs != null) {
            // Only index 0 of the styleable is read, as the flag for row dividers; without
            // attributes no divider is added.
            TypedArray ta = context.obtainStyledAttributes(attrs, com.seldetia.app.R.styleable.HbDetailTableView);
            diverderLine = ta.getBoolean(0, false);
            ta.recycle();
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DetailAdapter();
        recyclerView.setAdapter(adapter);
        if (diverderLine) {
            DividerItemDecoration diverder = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
            recyclerView.addItemDecoration(diverder);
        }
        recyclerView.setNestedScrollingEnabled(false);

        // Pixel value of 25dp, compared in updateGravity against each content view's laid-out
        // height.
        gravityThreshold = AppUtils.dp2pxTyped(context, 25.0F);
    }


    private static DetailItem toItem(DetailRow row) {
        return new DetailItem(row);
    }

    public void setItems(List<DetailRow> rows) {
        List<DetailItem> items = ListStream.of(rows)
                .map(row -> toItem(row))
                .collect(StreamCollectors.toList());

        // Appends to the existing data rather than replacing it, so calling setItems twice shows
        // both lists.
        adapter.getData().addAll(items);
        adapter.notifyDataSetChanged();
    }

    public void bindProperties(Object object, List<HbPropertyEntity> properties) {
        // A null object leaves the current rows untouched; properties itself must be non-null,
        // because it is iterated directly.
        if (object == null) {
            return;
        }

        List<DetailItem> items = new ArrayList<>();

        for (HbPropertyEntity property : properties) {
            String value = StringUtils.valueOf(ReflectUtils.getPropertyValue(object, property.property));
            // Values that are empty or exactly "0" or "0.0" get no row, so a field rendering as
            // "0.0" is hidden while "0.00" still shows.
            if (StringUtils.isNotEmpty(value) && !"0".equals(value) && !"0.0".equals(value) ) {
                DetailRow row = new DetailRow(property.name, value);
                items.add(new DetailItem(row));
            }
        }

        adapter.getData().clear();
        adapter.getData().addAll(items);
        adapter.notifyDataSetChanged();
    }

    public void setHeaderView(@NonNull View header) {
        adapter.setHeaderView(header);
    }

    public HbDetailTableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public static class DetailRow {

        public String name;
        public String value;

        public DetailRow(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }

    public static class DetailItem implements MultiItemEntity {

        /**
         * Stays 1 unless changed from outside. Only type 1 gets its title and content bound in
         * convert; type 2 uses the second layout with no text set.
         */
        public int type = 1;
        public DetailRow row;

        public DetailItem(DetailRow row) {
            this.row = row;
        }

        @Override
        public int getItemType() {
            return type;
        }
    }

    class DetailAdapter extends BaseMultiItemQuickAdapter<DetailItem, BaseViewHolder> {

        public DetailAdapter() {
            addItemType(1, R.layout.ac_item_hb_detail_table);
            addItemType(2, R.layout.ac_item_hb_detail_table_2);
        }

        // 更新文本对齐
        private void updateGravity(TextView textView) {
            // Taller than the threshold gives left alignment, anything else right alignment,
            // including a height exactly equal to it.
            if (textView.getHeight() > gravityThreshold) {
                textView.setGravity(Gravity.LEFT);
            } else {
                textView.setGravity(Gravity.RIGHT);
            }
        }

        @Override
        protected void convert(BaseViewHolder helper, DetailItem item) {
            TextView view = helper.getView(R.id.tv_content);
            // The tag marks a recycled view that already has its layout listener, so rebinding
            // does not add another one; the listener is never removed here.
            if (view.getTag() == null) {
                // 只添加一次布局监听
                view.getViewTreeObserver().addOnGlobalLayoutListener(() -> updateGravity(view));
                view.setTag(Boolean.TRUE);
            }

            if (item.getItemType() == 1) {
                DetailRow row = item.row;
                helper.setText(R.id.tv_title, row.name);
                helper.setText(R.id.tv_content, row.value);
            }
        }
    }
}
