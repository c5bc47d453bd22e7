/*
 * Shows the same horizontal tab strip as CustomTabLayout and reuses its TabItem and styleable.
 * Selection is tracked by id in selectedId, a click rebinds every row and scrolls the tapped tab
 * toward the middle, and the listener is told which tab was picked. Selected titles use one fixed
 * colour. The indicator drawable is built once in init and copied for each row.
 */
package com.seldetia.app.ui.view.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bilibili.magicasakura.widgets.TintFrameLayout;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldetia.app.data.R;

import app.helper.AppUtils;
import views.ViewUtils;

import java.util.List;

/**
 * 自定义横向可滑动的TAB 组件
 * 支持 选中之后的 选中状态的颜色 及 下面的指示条
 */
public class CustomTabLayoutOld extends TintFrameLayout {
    private LegacyTabAdapter tabAdapter;
    private RecyclerView recyclerView;
    /**
     * Compared by id in convert, so duplicate ids show several tabs as selected.
     */
    private int selectedId = -1; //选中的id
    private int indicatorColor = 0; //滚动的下划线颜色
    /**
     * Stays null unless the indicator colour attribute is set.
     */
    private Drawable indicatorDrawable;
    /**
     * 0 makes unselected titles fall back to the fixed grey.
     */
    private int normalColor = 0; //未选中的文字颜色

    protected LegacyTabSelectionListener actionListener;

    public interface LegacyTabSelectionListener
    {
        void onTabSelected(int position, CustomTabLayout.TabItem tabItem);
    }

    public CustomTabLayoutOld(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        int selectedColor = 0;

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, com.seldetia.app.R.styleable.CustomTabLayout);
            normalColor = a.getColor(2, 0);
            selectedColor = a.getColor(3, ContextCompat.getColor(context, R.color.common_green));
            indicatorColor = a.getColor(0, 0);

            if (indicatorColor != 0) {
                // A 2dp corner radius is converted to pixels before the drawable is built.
                indicatorDrawable = ViewUtils.createRoundedDrawable(AppUtils.dp2pxTyped(2.0F), indicatorColor);
            }
            a.recycle();
        }

        // inflate attaches the tab layout to this view; the RecyclerView is then found inside it.
        View rootView = inflate(getContext(), R.layout.layout_graphic_tab_view, this);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        tabAdapter = new LegacyTabAdapter();
        recyclerView.setAdapter(tabAdapter);
        // Taps route to onItemClick.
        tabAdapter.setOnItemClickListener(this::onItemClick);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position)
    {
        CustomTabLayout.TabItem item = tabAdapter.getItem(position);
        selectedId = item.id;
        // Rebinds every row so the old selection loses its styling.
        adapter.notifyDataSetChanged();
        scrollToCenter(view);

        if (actionListener != null) {
            actionListener.onTabSelected(position, item);
        }
    }


    /**
     * 滚动到中间
     */
    private void scrollToCenter(View view) {
        // left holds the tab width; the scroll distance is calculated the same way as in
        // CustomTabLayout, against the display width.
        int left = view.getWidth();
        int px2 = getResources().getDisplayMetrics().widthPixels;
        int di = view.getLeft() - (px2 / 2 - left / 2);
        recyclerView.smoothScrollBy(di, 0);
    }

    public List<CustomTabLayout.TabItem> getData() {
        return tabAdapter.getData();
    }


    /**
     * Replaces any previous listener; null stops the notifications.
     */
    public void setActionListener(LegacyTabSelectionListener listener) {
        this.actionListener = listener;
    }

    public void setData(@NonNull List<CustomTabLayout.TabItem> list)
    {
        tabAdapter.getData().clear();
        tabAdapter.getData().addAll(list);
        // An empty list keeps the previous selectedId.
        if (list.size() > 0) selectedId = list.get(0).id;
        tabAdapter.notifyDataSetChanged();
    }

    public class LegacyTabAdapter extends BaseQuickAdapter<CustomTabLayout.TabItem, BaseViewHolder> {

        public LegacyTabAdapter() {
            super(R.layout.item_graphic_tab_view);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, CustomTabLayout.TabItem tabItem) {
            boolean selected = selectedId == tabItem.id;

            TintTextView tv_title= holder.getView(R.id.tv_title);
            // The selected tab's title is drawn at 20sp and the others at 16sp.
            tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? 20 : 16);
            tv_title.setText(tabItem.title);

            if (selected) {
                // The selected title colour is fixed; an unselected title takes ctl_normal_color when set.
                tv_title.setTextColor(Color.parseColor("#262626"));
            } else {
                tv_title.setTextColor(normalColor != 0 ? normalColor : Color.parseColor("#777777"));
            }
            //设置指示条
            holder.setVisible(R.id.img_indicator, selected);
            if (indicatorDrawable != null) {
                // Each row gets its own drawable from the shared constant state, because one
                // Drawable object holds bounds and a callback for a single view. When no constant
                // state exists, the shared instance is used.
                Drawable.ConstantState cs = indicatorDrawable.getConstantState();
                holder.getView(R.id.img_indicator).setBackground(cs != null ? cs.newDrawable() : indicatorDrawable);
            }
        }
    }
}
