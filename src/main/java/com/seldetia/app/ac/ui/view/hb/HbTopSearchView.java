/*
 * Abstract base for a top search bar. The constructor inflates the subclass's layout into this
 * vertical LinearLayout and binds the back icon and filter label with ButterKnife. Subclasses
 * supply the layout, the filter, type and category handling, and keep their query state in
 * queryParams.
 */
package com.seldetia.app.ac.ui.view.hb;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seldetia.app.R;
import com.seldetia.app.data.entity.ac.hb.HbTypeEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class HbTopSearchView extends LinearLayout {

    @BindView(R.id.btn_back)
    public ImageView ivBack;

    @BindView(R.id.cate_text)
    public TextView tvFilter;
    protected OnTopSearchListener listener;
    // 查询参数
    protected Map<String, String> queryParams = new HashMap<>();

    public HbTopSearchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.setOrientation(VERTICAL);
        // getLayoutResId runs inside this constructor, before subclass fields are initialised, so
        // an implementation reading its own fields sees their defaults. The layout needs a
        // btn_back view, because ivBack is used right after binding.
        View view = LinearLayout.inflate(getContext(), getLayoutResId(), this);

        ButterKnife.bind(this, view);
        ivBack.setOnClickListener(v -> onBackClick(v));
    }

    private void onBackClick(View view) {
        if (listener != null) {
            // The back icon calls onFilterClick, not a separate back callback; without a listener
            // the tap does nothing.
            listener.onFilterClick();
        }
    }

    public abstract void applyFilter(String name, String value);

    /**
     * 子类需实现布局
     */
    public abstract int getLayoutResId();

    public Map<String, String> getQueryParams() {
        return queryParams;
    }

    /**
     * A tap on the cat_bar view is passed to the subclass's openFilter.
     */
    @OnClick(R.id.cat_bar)
    public void onClickFilter() {
        openFilter();
    }

    public void setActionListener(OnTopSearchListener listener) {
        this.listener = listener;
    }

    public abstract void setSearchType(int searchType);

    /**
     * 设置分类
     */
    public abstract void setSubTypeList(List<HbTypeEntity> types);

    /**
     * 打开筛选开关
     */
    public abstract void openFilter();

    public interface OnTopSearchListener {

        boolean isFilterEnabled();

        void onFilterClick();

        void onParamChanged(String param, Object value);

        void onQueryChanged(Map<String, String> properties);
    }
}
