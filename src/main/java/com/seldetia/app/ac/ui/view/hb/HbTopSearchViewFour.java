/*
 * Builds a two-row search header whose controls each write one key into the inherited queryParams
 * map and then pass the whole map to listener.onQueryChanged. setSearchType records the type,
 * shows the filter button when the type's config has filterConfig, and adjusts the extra row for
 * types 4 and 15, while setSubTypeList fills the sub-type tabs. The four tick handlers share the
 * filterStore key and selectedTick, so checking one unchecks the one selected before it.
 * openFilter builds a single HbFilterDialog on first use; its confirm and reset callbacks write or
 * remove the JSON filter key, and its dismissal restyles the filter button.
 */
package com.seldetia.app.ac.ui.view.hb;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.seldetia.app.ac.ui.dialog.HbFilterDialog;
import com.seldetia.app.data.R;
import com.seldetia.app.data.entity.ac.conf.HbTypeConfigEntity;
import com.seldetia.app.data.entity.ac.hb.HbTypeEntity;
import com.seldetia.app.data.entity.ac.req.HbFilterParams;
import com.seldetia.app.ui.view.layout.CustomTabLayout;

import app.config.HbConfigManager;

import java.util.List;

import stream.ListStream;
import stream.StreamCollectors;

/**
 * 第一行为[搜索栏]+筛选,
 * 第二行为:
 *   1. type为4时显示额外组件:
 *      仅有/不含/需要/交换 四个单选(对应filterStore的1/2/3/4), 彼此互斥
 *      名字/游戏 的排序按钮
 *   2. 有子种类时显示子种类(subType)
 *   3. type为15时隐藏 需要/交换
 */
public class HbTopSearchViewFour extends HbTopSearchView {

	/**
	 * Created on the first openFilter call and reused after that, so its filter list comes from
	 * the searchType that was current at that first call.
	 */
	private HbFilterDialog filterDialog;
	/**
	 * Loaded by updateFilterStyle the first time it runs; if either icon is null, both are
	 * reloaded together.
	 */
	private Drawable filterIconOn;
	private Drawable filterIconOff;
	/**
	 * Value sent as orderType. onSortClick flips it between "sort" and "inGameSort", and it is not
	 * placed in queryParams until the first click.
	 */
	private String sortOrder = "sort";
	/**
	 * The tick whose check last set filterStore; selectTick unchecks it when a different tick
	 * becomes selected.
	 */
	private HbTicketView selectedTick = null;	//当前选中的tick
	/**
	 * Read by openFilter and by the dialog's confirm callback when building the filter params.
	 */
	private int searchType = 0;		// 分类

	public HbTopSearchViewFour(@NonNull Context context) {
		this(context, null, 0);
	}

	/**
	 * bindListeners dereferences the bound view fields, so they must already be assigned when
	 * super returns.
	 */
	public HbTopSearchViewFour(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		bindListeners(context);
	}

	@Override
	public int getLayoutResId() {
		return R.layout.ac_hb_top_search_four;
	}

	@BindView(R.id.tv_query)
	public HbTextSearchView tvQuery;
	@BindView(R.id.tl_types)
	public CustomTabLayout tlTypes;
	@BindView(R.id.vg_extra)
	public ViewGroup vgExtra;
	@BindView(R.id.tick_have)
	public HbTicketView tickHave;
	@BindView(R.id.tick_no_have)
	public HbTicketView tickNoHave;
	@BindView(R.id.tick_want)
	public HbTicketView tickWant;
	@BindView(R.id.tick_exchange)
	public HbTicketView tickExchange;
	@BindView(R.id.tv_sort)
	public TextView tvSort;   //排序!

	@Override
	public void setSearchType(int type) {
		this.searchType = type;

		// Stored as a string, so type 4 becomes "4", and it travels with every later query sent to
		// the listener.
		queryParams.put("type", String.valueOf(searchType));

		HbTypeConfigEntity config = HbConfigManager.getInstance().getHbTypeConfig(type);
		// This is the same config check openFilter makes before populating the dialog, so the
		// button is visible exactly when the dialog would have filters to show.
		if (config != null && config.filterConfig != null) {
			tvFilter.setVisibility(View.VISIBLE);
		} else {
			tvFilter.setVisibility(View.GONE);
		}

		if (type == 4) {
			vgExtra.setVisibility(View.VISIBLE);
		}
		// Type 15 hides the two ticks that would set filterStore to 3 and 4.
		if (type==15) {
			tickWant.setVisibility(View.GONE);
			tickExchange.setVisibility(View.GONE);
		}
	}

	@Override
	public void setSubTypeList(List<HbTypeEntity> subTypes) {
		// A null or empty list hides the tab row and leaves any subType already in queryParams
		// unchanged.
		if (subTypes == null || subTypes.size() == 0) {
			tlTypes.setVisibility(View.GONE);
			return;
		}

		// Each sub-type becomes a tab keyed by its type, and a 全部 tab with id 0 is then put first.
		// For example, sub-types 7 and 9 give tabs 0, 7 and 9, and onSubTypeSelected treats id 0
		// as no sub-type.
		List<CustomTabLayout.TabItem> data = ListStream.of(subTypes)
				.map(HbTopSearchViewFour::toTabItem).collect(StreamCollectors.toList());
		data.add(0, new CustomTabLayout.TabItem(0, "全部"));
		tlTypes.setData(data);
		tlTypes.setVisibility(View.VISIBLE);
	}

	@Override
	public void applyFilter(String key, String value) {
		//do nothing!!
	}

	/**
	 * Colours the filter text and swaps its end drawable: green text with the on icon when
	 * hasSelection is true, normal text with the off icon otherwise.
	 */
	private void updateFilterStyle(boolean hasSelection) {
		tvFilter.setTextColor(hasSelection ? ContextCompat.getColor(getContext(), R.color.mh_text_green) : ContextCompat.getColor(getContext(), R.color.ac_hb_filter_text_normal));

		if (filterIconOn == null || filterIconOff == null) {
			filterIconOn = getResources().getDrawable(R.drawable.ac_ic_hb_filter_on, null);
			filterIconOff = getResources().getDrawable(R.drawable.ac_ic_hb_filter_off, null);
		}
		tvFilter.setCompoundDrawablesWithIntrinsicBounds(null, null, hasSelection ? filterIconOn : filterIconOff, null);
	}

	/**
	 * Keeps at most one tick checked by unchecking the previous one, unless the previous one is
	 * the same view.
	 */
	private void selectTick(HbTicketView tick) {
		if (selectedTick != null && selectedTick != tick) {
			selectedTick.setTick(false);
		}
		selectedTick = tick;
	}

	/**
	 * Wires each control to its handler and is called once, from the constructor.
	 */
	private void bindListeners(@NonNull Context context) {
		tvQuery.setHintText(R.string.ac_hint_query);
		tvQuery.setActionListener(this::onQueryChanged);

		tickHave.setActionListener(this::onHaveChanged);
		tickNoHave.setActionListener(this::onNoHaveChanged);
		tickWant.setActionListener(this::onWantChanged);
		tickExchange.setActionListener(this::onExchangeChanged);

		tlTypes.setActionListener(this::onSubTypeSelected);
		tvSort.setOnClickListener(this::onSortClick);
	}

	private void onQueryChanged(String query) {
		queryParams.put("query", query);
		if (listener != null) {
			listener.onQueryChanged(queryParams);
		}
	}

	/**
	 * Returns false and changes nothing while listener.isFilterEnabled() is true. Otherwise,
	 * checking puts filterStore 1 and selects this tick, unchecking removes filterStore, and the
	 * map is then sent to the listener. The next three handlers follow the same pattern with 2, 3
	 * and 4.
	 */
	private boolean onHaveChanged(boolean isCheck) {
		if (listener != null && listener.isFilterEnabled())
			return false;

		if (isCheck) {
			queryParams.put("filterStore", String.valueOf(1));
            selectTick(tickHave);
		} else {
			queryParams.remove("filterStore");
		}
		if (listener != null) {
			listener.onQueryChanged(queryParams);
		}

		return true;
	}

	private boolean onNoHaveChanged(boolean isCheck) {
		if (listener != null && listener.isFilterEnabled())
			return false;

		if (isCheck) {
			queryParams.put("filterStore", String.valueOf(2));
            selectTick(tickNoHave);
		} else {
			queryParams.remove("filterStore");
		}
		if (listener != null) {
			listener.onQueryChanged(queryParams);
		}

		return true;
	}

	private boolean onWantChanged(boolean isCheck) {
		if (listener != null && listener.isFilterEnabled())
			return false;

		if (isCheck) {
			queryParams.put("filterStore", String.valueOf(3));
            selectTick(tickWant);
		} else {
			queryParams.remove("filterStore");
		}
		if (listener != null) {
			listener.onQueryChanged(queryParams);
		}

		return true;
	}

	private boolean onExchangeChanged(boolean isCheck) {
		if (listener != null && listener.isFilterEnabled())
			return false;

		if (isCheck) {
			queryParams.put("filterStore", String.valueOf(4));
            selectTick(tickExchange);
		} else {
			queryParams.remove("filterStore");
		}
		if (listener != null) {
			listener.onQueryChanged(queryParams);
		}

		return true;
	}

	/**
	 * Tab id 0 (全部) removes subType, and any other id is stored as a string; for example, id 7
	 * puts subType "7".
	 */
	private void onSubTypeSelected(int index, CustomTabLayout.TabItem item) {
		if (item.id == 0) {
			queryParams.remove("subType");
		} else {
			queryParams.put("subType", String.valueOf(item.id));
		}
		if (listener != null) {
			listener.onQueryChanged(queryParams);
		}
	}

	/**
	 * From "sort", a click sets "inGameSort" and shows 游戏, and the next click returns to "sort"
	 * with 名字. The new value is written to orderType before the listener is notified.
	 */
	private void onSortClick(View view) {
		if ("inGameSort".equals(sortOrder)) {
			sortOrder = "sort";
			tvSort.setText("名字");
		} else {
			sortOrder = "inGameSort";
			tvSort.setText("游戏");
		}

		queryParams.put("orderType", sortOrder);
		if (listener != null) {
			listener.onQueryChanged(queryParams);
		}
	}

	private static CustomTabLayout.TabItem toTabItem(HbTypeEntity hbTypeEntity) {
		return new CustomTabLayout.TabItem(hbTypeEntity.type, hbTypeEntity.name);
	}

	@Override
	public void openFilter() {
		// The dialog is built only on first open. The callbacks below read the filterDialog field,
		// so it must be assigned before any of them fires.
		if (filterDialog == null) {
			filterDialog = new HbFilterDialog(getContext());
			HbTypeConfigEntity config = HbConfigManager.getInstance().getHbTypeConfig(searchType);
			if (config != null && config.filterConfig != null) {
				filterDialog.populateFilters(config.filterConfig);
			}
			filterDialog.setListener(new HbFilterDialog.FilterListener() {
				@Override
				public void onConfirm() {
					// searchType is read when confirm runs, not when the dialog was built, and the
					// new JSON replaces any earlier superItemDetailFilterJson value.
					HbFilterParams filterParams = HbFilterParams.create(searchType, filterDialog.getFilterConfigs());
					queryParams.put("superItemDetailFilterJson", filterParams.toJson());
					if (listener != null) {
						listener.onQueryChanged(queryParams);
					}
				}

				@Override
				public void onReset() {
					// 重置：移除筛选参数
					queryParams.remove("superItemDetailFilterJson");
					if (listener != null) {
						listener.onQueryChanged(queryParams);
					}
				}

				@Override
				public void onDismiss() {
					// Restyles the filter button every time the dialog closes, whether or not
					// confirm or reset was pressed.
					updateFilterStyle(filterDialog.hasAnySelection());
				}
			});
		}
		// The dialog is anchored to the filter text view.
		filterDialog.show(tvFilter);
	}
}
