/*
 * Builds a search header with a query box and three ticks. The query box updates queryParams and
 * sends it through listener.onQueryChanged. The ticks instead report through
 * listener.onParamChanged("act_filter", n) with n equal to 0, 1 or 2, and the no-have tick also
 * writes filterStore 2 into queryParams. setSearchType records the type in queryParams; sub-types,
 * external filters and the filter dialog are not used.
 */
package com.seldetia.app.ac.ui.view.hb;

import com.seldetia.app.data.R;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.seldetia.app.data.entity.ac.hb.HbTypeEntity;

import java.util.List;

/**
 * 第一行为[搜索栏]，并包含 tickNoHave/tickMount/tickDonate 三个可选
 * 选中结果通过 act_filter(0/1/2) 提交
 */
public class HbTopSearchViewThree extends HbTopSearchView {

	public HbTopSearchViewThree(@NonNull Context context) {
		this(context, null, 0);
	}

	public HbTopSearchViewThree(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		bindListeners(context);
	}

	@Override
	public int getLayoutResId() {
		return R.layout.ac_hb_top_search_three;
	}

	@BindView(R.id.tv_query)
	public HbTextSearchView tvQuery;
	@BindView(R.id.tick_no_have)
	public HbTicketView tickNoHave;
	@BindView(R.id.tick_mount)
	public HbTicketView tickMount;
	@BindView(R.id.tick_donate)
	public HbTicketView tickDonate;

	@BindView(R.id.tv_tips)
	public TextView tvTips;

	@Override
	public void setSearchType(int type) {
		// Stored as a string, so type 3 becomes "3", and it is sent with later queries.
		queryParams.put("type", String.valueOf(type));
	}

	@Override
	public void setSubTypeList(List<HbTypeEntity> subTypes) {
		//do nothing!!
	}

	@Override
	public void applyFilter(String key, String value) {
		//do nothing!!
	}

	@Override
	public void openFilter() {
		//do nothing!!
	}

	private void bindListeners(@NonNull Context context) {
		tvQuery.setHintText(R.string.ac_hint_query);
		tvQuery.setActionListener(this::onQueryChanged);

		tickNoHave.setActionListener(this::onNoHaveChanged);
		tickMount.setActionListener(this::onMountChanged);
		tickDonate.setActionListener(this::onDonateChanged);
	}

	private void onQueryChanged(String query) {
		queryParams.put("query", query);
		if (listener != null) {
			listener.onQueryChanged(queryParams);
		}
	}

	/**
	 * Checking stores filterStore 2 and unchecking removes it, but act_filter is sent as 0 in both
	 * cases. onQueryChanged is not called, so the updated map travels with the next query change.
	 */
	private boolean onNoHaveChanged(boolean isChecked) {
		if (listener != null && listener.isFilterEnabled())
			return false;

		if (isChecked) {
			queryParams.put("filterStore", String.valueOf(2));
		} else {
			queryParams.remove("filterStore");
		}
		if (listener != null) {
			listener.onParamChanged("act_filter", 0);
		}

		return true;
	}

	private boolean onMountChanged(boolean isChecked) {
		if (listener != null && listener.isFilterEnabled())
			return false;

		// Checking this tick clears filterStore so the no-have value does not stay in the query;
		// act_filter becomes 1 when checked and 0 when unchecked.
		if (isChecked) {
			queryParams.remove("filterStore");
		}
		if (listener != null) {
			listener.onParamChanged("act_filter", isChecked ? 1 : 0);
		}

		return true;
	}

	private boolean onDonateChanged(boolean isChecked) {
		if (listener != null && listener.isFilterEnabled())
			return false;

		// Same as the mount tick, but sends act_filter 2 when checked.
		if (isChecked) {
			queryParams.remove("filterStore");
		}
		if (listener != null) {
			listener.onParamChanged("act_filter", isChecked ? 2 : 0);
		}

		return true;
	}
}
