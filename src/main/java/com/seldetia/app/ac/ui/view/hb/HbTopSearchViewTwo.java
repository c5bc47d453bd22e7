/*
 * Builds a search header with a query box, a config-driven dropdown row and two ticks, all of
 * which write into the inherited queryParams map and pass it to listener.onQueryChanged.
 * setSearchType shows the dropdown only when the type's config has dropdownSettings. Unlike the
 * other headers, it does not put the type into queryParams. The two ticks share the filter key,
 * with 1 for had and 2 for followed.
 */
package com.seldetia.app.ac.ui.view.hb;

import com.seldetia.app.data.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.seldetia.app.data.entity.ac.conf.HbTypeConfigEntity;
import com.seldetia.app.data.entity.ac.conf.SearchOptionEntity;
import com.seldetia.app.data.entity.ac.hb.HbTypeEntity;

import app.config.HbConfigManager;

import java.util.List;
import java.util.Map;

import stream.ListStream;

/**
 * 第一行为[搜索栏]+下拉筛选
 * 并包含 已获得/已关注 两个可选(对应filter 1/2)
 */
public class HbTopSearchViewTwo extends HbTopSearchView {

	public HbTopSearchViewTwo(@NonNull Context context) {
		this(context, null, 0);
	}

	public HbTopSearchViewTwo(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		bindListeners(context);
	}

	@Override
	public int getLayoutResId() {
		return R.layout.ac_hb_top_search_two;
	}

	@BindView(R.id.tv_query)
	public HbTextSearchView tvQuery;
	@BindView(R.id.vg_search)
	public HbSearchViewGroup vgSearch;
	@BindView(R.id.tick_had)
	public HbTicketView tickHad;
	@BindView(R.id.tick_followed)
	public HbTicketView tickFollowed;

	@Override
	public void setSearchType(int type) {
		HbTypeConfigEntity config = HbConfigManager.getInstance().getHbTypeConfig(type);
		if (config != null && config.dropdownSettings != null) {
			vgSearch.setVisibility(View.VISIBLE);
			vgSearch.setDropDownSettings(config.dropdownSettings);
		} else {
			vgSearch.setVisibility(View.GONE);
		}
	}

	@Override
	public void applyFilter(String key, String value) {
		// Only asks the dropdown to select the option; the returned option is not written into
		// queryParams here.
		vgSearch.selectOption(key, value);
	}

	@Override
	public void setSubTypeList(List<HbTypeEntity> subTypes) {
		//do nothing!!
	}

	@Override
	public void openFilter() {
		//do nothing!!
	}

	private void bindListeners(@NonNull Context context) {
		// Uses ac_hint_query_animal rather than the ac_hint_query hint used by the other headers.
		tvQuery.setHintText(R.string.ac_hint_query_animal);
		tvQuery.setActionListener(this::onQueryChanged);

		// Stays hidden until setSearchType finds dropdownSettings for the type.
		vgSearch.setVisibility(View.GONE);
		vgSearch.setActionListener(this::onOptionsChanged);

		tickHad.setActionListener(this::onHadChanged);
		tickFollowed.setActionListener(this::onFollowedChanged);
	}

	private void onQueryChanged(String query) {
		queryParams.put("query", query);
		if (listener != null) {
			listener.onQueryChanged(queryParams);
		}
	}

	/**
	 * Each entry's option value is stored under its key unless it is "-999", which removes the
	 * key. The listener is called once, after all entries.
	 */
	private void onOptionsChanged(Map<String, SearchOptionEntity> params) {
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

	/**
	 * Returns false and changes nothing while isFilterEnabled is true. Both ticks write the same
	 * filter key, so checking followed after had replaces "1" with "2".
	 */
	private boolean onHadChanged(boolean isChecked) {
		if (listener != null && listener.isFilterEnabled())
			return false;

		if (isChecked) {
			queryParams.put("filter", "1");
		} else {
			queryParams.remove("filter");
		}
		if (listener != null) {
			listener.onQueryChanged(queryParams);
		}

		return true;
	}

	private boolean onFollowedChanged(boolean isChecked) {
		if (listener != null && listener.isFilterEnabled())
			return false;

		if (isChecked) {
			queryParams.put("filter", "2");
		} else {
			queryParams.remove("filter");
		}
		if (listener != null) {
			listener.onQueryChanged(queryParams);
		}

		return true;
	}

}
