/*
 * Shows a horizontally scrolling strip of tabs, built from an inflated RecyclerView and a
 * BaseQuickAdapter of TabItem. Selection is stored as a TabItem id in selectedId, not a position.
 * A click or setSelectedPosition updates it and rebinds every row, and convert styles each row by
 * comparing its id. A click also scrolls the tapped tab toward the middle and notifies the
 * listener.
 */
package com.seldetia.app.ui.view.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bilibili.magicasakura.widgets.TintFrameLayout;
import com.bilibili.magicasakura.widgets.TintImageView;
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
public class CustomTabLayout extends TintFrameLayout {
    private TabAdapter tabAdapter;
    private RecyclerView recyclerView;
    /**
     * Compared by id in convert, so every item sharing the selected id is drawn as selected.
     */
    private int selectedId = -1; //选中的id
    /**
     * Stays 0 when the view is built without an attribute set.
     */
    private int selectedColor = 0;
    /**
     * 0 makes unselected titles use the text_second_primary_1 resource.
     */
    private int normalColor = 0; //未选中的文字颜色
    private int indicatorColor = 0; //滚动的下划线颜色
    /**
     * −1 means no tint is applied to the indicator.
     */
    private int indicatorTintRes = -1; //下划线着色资源id
    protected TabSelectionListener actionListener;

    public interface TabSelectionListener
    {
        void onTabSelected(int position, TabItem tabItem);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, com.seldetia.app.R.styleable.CustomTabLayout);
            // Colours are read from the styleable by index; selectedColor falls back to
            // common_green.
            normalColor = a.getColor(2, 0);
            selectedColor = a.getColor(3, ContextCompat.getColor(context, R.color.common_green));
            indicatorColor = a.getColor(0, 0);
            indicatorTintRes = a.getResourceId(1, -1);

            if (indicatorColor != 0) {
                ViewUtils.createRoundedDrawable(AppUtils.dp2pxTyped(2.0F), indicatorColor);
            }
            a.recycle();
        }

        // inflate attaches the layout to this view and returns this view, so the lookup searches
        // the new children.
        View rootView = inflate(getContext(), R.layout.layout_graphic_tab_view, this);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);

        tabAdapter = new TabAdapter();
        recyclerView.setAdapter(tabAdapter);
        // Taps route to onItemClick, which both selects the tab and scrolls.
        tabAdapter.setOnItemClickListener(this::onItemClick);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position)
    {
        TabItem item = tabAdapter.getItem(position);
        selectedId = item.id;
        // A full rebind is needed so the previously selected row also drops its selected style.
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
        // left holds the tab's width. The scroll distance is tab left minus (display width/2 −
        // width/2). With a display 1080 wide and a 200-wide tab at left 900, it scrolls 460,
        // leaving the tab's left at 440 and its centre at 540. The result is measured against the
        // display width, not the RecyclerView's width.
        int left = view.getWidth();
        int px2 = getResources().getDisplayMetrics().widthPixels;
        int di = view.getLeft() - (px2 / 2 - left / 2);
        recyclerView.smoothScrollBy(di, 0);
    }

    public List<TabItem> getData() {
        return tabAdapter.getData();
    }

    public void setSelectedPosition(int position) {
        // Selects by that item's id and rebinds, but does not scroll or call the listener.
        TabItem tabItem = tabAdapter.getItem(position);
        selectedId = tabItem.id;

        tabAdapter.notifyDataSetChanged();
    }


    public void setActionListener(TabSelectionListener listener) {
        this.actionListener = listener;
    }

    public void setData(@NonNull List<TabItem> list)
    {
        // Clears and refills the adapter's own list, the same list getData returns.
        tabAdapter.getData().clear();
        tabAdapter.getData().addAll(list);
        // An empty list leaves the previous selectedId unchanged.
        if (list.size() > 0) selectedId = list.get(0).id;
        tabAdapter.notifyDataSetChanged();
    }

    public class TabAdapter extends BaseQuickAdapter<TabItem, BaseViewHolder> {

        public TabAdapter() {
            super(R.layout.item_graphic_tab_view);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder holder, TabItem tabItem) {
            boolean selected = selectedId == tabItem.id;

            TintTextView tv_title= holder.getView(R.id.tv_title);
            // The selected tab's title is drawn at 20sp and the others at 16sp.
            tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? 20 : 16);
            tv_title.setText(tabItem.title);

            if (selected) {
                tv_title.setTextColor(selectedColor);
            } else if (normalColor != 0) {
                tv_title.setTextColor(normalColor);
            } else {
                tv_title.setTextColorById(R.color.text_second_primary_1);
            }

            //设置指示条
            holder.setVisible(R.id.img_indicator, selected);
            TintImageView imgView = holder.getView(R.id.img_indicator);
            // A new rounded background is built on every bind when an indicator colour is set.
            if (indicatorColor != 0)
            imgView.setBackground(ViewUtils.createRoundedDrawable(AppUtils.dp2pxTyped(2.0F), indicatorColor));
            // The tint is applied after the background, so it colours whichever background the
            // indicator currently has.
            if (indicatorTintRes != -1)
            imgView.setBackgroundTintList(indicatorTintRes);
        }
    }
    /**
     * Only id takes part in selection; title is only displayed.
     */
    public static class TabItem
    {
        public int id;
        public String title;

        public TabItem(int id, String title) {
            this.id = id;
            this.title = title;
        }
    }
}
