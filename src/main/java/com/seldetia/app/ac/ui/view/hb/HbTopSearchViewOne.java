/*
 * Builds a search header whose query box, dropdown options and two ticks write keys into the
 * inherited queryParams map and pass the map to listener.onQueryChanged. setSearchType shows and
 * configures the dropdown row from the type's dropdownSettings. applyFilter lets callers preselect
 * an option and record its value. The price button works separately: it sends the sort value
 * through listener.onParamChanged instead of queryParams, then flips its own 0/1 state and icon.
 */
package com.seldetia.app.ac.ui.view.hb;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.seldetia.app.data.R;
import com.seldetia.app.data.entity.ac.conf.HbTypeConfigEntity;
import com.seldetia.app.data.entity.ac.conf.SearchOptionEntity;
import com.seldetia.app.data.entity.ac.hb.HbTypeEntity;

import app.config.HbConfigManager;

import java.util.List;
import java.util.Map;

import stream.ListStream;

/**
 * 第一行为[搜索栏]+下拉筛选，并包含 未收集/可抓到 的可选
 * 价格按钮切换排序(对应sort 0/1)
 */
public class HbTopSearchViewOne extends HbTopSearchView {

	@BindView(R.id.tv_query)
	public HbTextSearchView tvQuery;
	@BindView(R.id.tick_no_have)
	public HbTicketView tickNoHave;
	@BindView(R.id.tick_can_catch)
	public HbTicketView tickCanCatch;
	@BindView(R.id.tv_price)
	public TextView tvPrice;
	@BindView(R.id.vg_search)
	public HbSearchViewGroup vgSearch;

	/**
	 * Holds the value the next price click will send; the icon is drawn from it after each click.
	 */
	private Integer priceOrder = 0; //排序值, 在0/1间切换
	private Drawable priceIconDown = null;
	private Drawable priceIconUp = null;

	public HbTopSearchViewOne(@NonNull Context context) {
		this(context, null, 0);
	}

	public HbTopSearchViewOne(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		bindListeners(context);
	}

	@Override
	public int getLayoutResId() {
		return R.layout.ac_hb_top_search_one;
	}

	@Override
	public void openFilter() {
		//该组件不使用 tv_filter 按钮
	}

	@Override
	public void setSubTypeList(List<HbTypeEntity> subTypes) {
		//do nothing!!
	}

	@Override
	public void setSearchType(int type) {
		HbTypeConfigEntity config = HbConfigManager.getInstance().getHbTypeConfig(type);
		// The dropdown row appears only when the type has dropdownSettings. Otherwise it is
		// hidden.
		if (config != null && config.dropdownSettings != null) {
			vgSearch.setVisibility(View.VISIBLE);

			vgSearch.setDropDownSettings(config.dropdownSettings);
		} else {
			vgSearch.setVisibility(View.GONE);
		}
	}

	@Override
	public void applyFilter(String key, String value) {
		// The dropdown marks the matching option, and when one is returned its value is stored
		// under key. The listener is not notified, so the value goes out with the next query
		// change.
		SearchOptionEntity opt = vgSearch.selectOption(key, value);

		if (opt != null) {
			queryParams.put(key, opt.value);
		}
	}

	private void bindListeners(@NonNull Context context) {
		tvQuery.setHintText(R.string.ac_hint_query);
		tvQuery.setActionListener(this::onQueryChanged);

		// Stays hidden until setSearchType finds dropdownSettings for the type.
		vgSearch.setVisibility(View.GONE);
		vgSearch.setActionListener(this::onOptionsChanged);

		tickNoHave.setActionListener(this::onNoneCollectedChanged);
		tickCanCatch.setActionListener(this::onCanCatchChanged);

		// Both price icons are loaded once here, and onClickPrice only swaps between them.
		priceIconDown = getResources().getDrawable(R.drawable.ac_ic_price_down, null);
		priceIconUp = getResources().getDrawable(R.drawable.ac_ic_price_up, null);
	}

	private void onQueryChanged(String query) {
		queryParams.put("query", query);
		if (listener != null) {
			listener.onQueryChanged(queryParams);
		}
	}

	private void onOptionsChanged(Map<String, SearchOptionEntity> params) {
		// Each entry's option value is stored under its key, except "-999", which removes the key
		// instead. For example, a = "-999" and b = "3" drops a and sets b to "3". One notification
		// follows the whole batch.
		ListStream.of(params).forEach(p -> {
			String key = p.getKey();
			String value = p.getValue().value;

			if ("-999".equals(value)) {
				queryParams.remove(key);
			} else {
				queryParams.put(key, value);
			}
		});

		if (listener != null) {
			listener.onQueryChanged(queryParams);
		}
	}

	@OnClick({R.id.tv_price})
	void onClickPrice() {
		// The current value is sent before toggling. The first click sends 0, then priceOrder
		// becomes 1 and the up icon shows; the next click sends 1 and returns to 0 with the down
		// icon.
		if (listener != null) {
			//此处0/1直接是排序的值,这里单独提交更新
			listener.onParamChanged("sort", priceOrder);
		}

		//切换排序
		priceOrder = priceOrder > 0 ? 0 : 1;
		tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, priceOrder > 0 ? priceIconUp : priceIconDown, null);
	}

	private boolean onNoneCollectedChanged(boolean isChecked) {
		// While listener.isFilterEnabled() is true, this returns false and changes nothing.
		if (listener != null && listener.isFilterEnabled())
			return false;

		if (isChecked) {
			queryParams.put("getNoneCollected", "1");
		} else {
			queryParams.remove("getNoneCollected");
		}
		if (listener != null) {
			listener.onQueryChanged(queryParams);
		}

		return true;
	}

	private boolean onCanCatchChanged(boolean isChecked) {
		// Unlike the none-collected tick, this handler is not gated by isFilterEnabled and always
		// returns true.
		if (isChecked) {
			queryParams.put("getCanCatch", "1");
		} else {
			queryParams.remove("getCanCatch");
		}
		if (listener != null) {
			listener.onQueryChanged(queryParams);
		}

		return true;
	}
}
