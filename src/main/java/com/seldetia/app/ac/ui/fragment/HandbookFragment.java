/*
 * Shows the user's handbook collection screen: a five-column grid of up to ten animal thumbnails
 * and a two-column grid of per-type statistics, inside a pull-to-refresh layout. onCreateView
 * inflates the binding, binds click handlers, creates the service, builds both grids and then
 * calls reloadData, which starts the animal and stat requests. The animal grid shows the animals
 * list, which initViews fills with ten blank entries so that loadAnimals can overwrite slots by
 * index. Reloads come from the swipe gesture, lazy-load visits more than three seconds apart,
 * login changes and main-thread events. The toolbar action asks for confirmation before clearing
 * the whole collection.
 */
package com.seldetia.app.ac.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldetia.app.R;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.EmptyDataEntity;
import com.seldetia.app.data.entity.ac.hb.HbAnimalEntity;
import com.seldetia.app.data.entity.ac.hb.HbUserStatEntity;
import com.seldetia.app.data.entity.ac.hb.HbUserStatResultEntity;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.ui.base.ToolbarFragment;
import com.seldetia.app.ui.dialog.SimpleDialogUtils;

import app.config.HbConfigManager;

import app.ui.binding.RefreshListBinding6;

import decoration.GridSpacingItemDecoration;

import app.model.FlagState;
import app.model.IdCount;
import app.model.StatusFlags;

import handbook.HandbookUtil;

import app.helper.AppUtils;

import image.ThumbnailUrlLoader;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import app.nav.AppNavigator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import app.service.HbService;

import toast.ToastUtils2;

public class HandbookFragment extends ToolbarFragment {
	private FragmentActivity activity2;
	private RefreshListBinding6 binding;

	/**
	 * Passed to AnimalAdapter; initViews puts ten blank entries in it and loadAnimals only
	 * replaces them with set, so its size must stay at ten.
	 */
	private List<HbAnimalEntity> animals = new ArrayList<>();
	private HbService presenter;
	private AnimalAdapter animalAdapter;
	private UserStatAdapter statAdapter;
	/**
	 * Time in milliseconds of the last lazy-load reload; 0 means onLazyLoad has not run yet.
	 */
	long lastRefreshTime = 0;


	private void clearCollection() {
		// On success both lists are reloaded so the cleared state shows; on error only the server
		// message is shown.
		presenter.clearAllItems(new ResultCallback<EmptyDataEntity>() {
			@Override
			public void onFinish(EmptyDataEntity data) {
				ToastUtils2.show(R.string.ph_success);
				reloadData();
			}

			@Override
			public void onError(int code, String message) {
				ToastUtils2.show(message);
			}
		});
	}

	private void onRefresh(RefreshLayout refreshLayout) {
		reloadData();
	}

	private void onAnimalItemClick(BaseQuickAdapter adapter, View view, int position) {
		onClickAnimal();
	}

	private void onStatItemClick(BaseQuickAdapter adapter, View view, int position ) {
		// The position indexes the filtered stat list built in loadStats, not the raw server
		// statistic.
		HbUserStatEntity statEntity = statAdapter.getItem(position);
		AppNavigator.getInstance().gotoAcHbItemList(activity2, statEntity.type);
	}


	private Unit onClearConfirmed(MaterialDialog dialog) {
		clearCollection();
		// The dialog callback is a Kotlin function, so Unit.INSTANCE must be returned.
		return Unit.INSTANCE;
	}


	private void loadAnimals() {
		presenter.listUserAnimals(getUserUid(), new ResultCallback<CommonListResultEntity<HbAnimalEntity>>() {
			@Override
			public void onFinish(CommonListResultEntity<HbAnimalEntity> commonList) {
				// An empty or missing result leaves the previous slots and the title unchanged.
				if (commonList != null && commonList.list != null && commonList.list.size() != 0) {
					//最多只显示十个
					List<HbAnimalEntity> list = commonList.list;
					int max = 10;
					if (list.size() > max) {
						// For example, 14 results are cut to the first 10.
						list = list.subList(0, max);
					}
					//替换前10个数据
					for (int i = 0; i < list.size(); i++) {
						animals.set(i, list.get(i));
					}
					//多余的用空内容填充
					for (int i = list.size(); i < max; i++) {
						animals.set(i, new HbAnimalEntity());
					}
					animalAdapter.notifyDataSetChanged();

					// The title shows the server's total count, which can be larger than the ten
					// shown.
					binding.title.setText(getString(R.string.ph_collection_x, commonList.count));
				}
			}

			@Override
			public void onError(int code, String message) {

			}
		});
	}


	private void reloadData() {
		// The two requests are independent, and nothing orders their callbacks.
		loadAnimals();
		loadStats();
	}

	private void loadStats() {
		presenter.getUserItemStat(getUserUid(), new ResultCallback<HbUserStatResultEntity>() {
			@Override
			public void onFinish(HbUserStatResultEntity data) {
				// The refresh indicator is stopped by the stats request on success and on error,
				// not by the animal request.
				binding.swipe.finishRefresh();
				if (data != null && data.statistic != null && data.statistic.size() != 0) {
					// Clearing first keeps repeated loads from duplicating entries.
					statAdapter.getData().clear();

					List<HbUserStatEntity> statEntities = HandbookUtil.prepareStats(data.statistic);

					for (HbUserStatEntity statEntity : statEntities) {
						Integer iconResId = HandbookUtil.getTypeIcon(statEntity.type);
						// Only stats whose type has an icon are kept, so adapter positions can
						// differ from the order returned by prepareStats.
						if (iconResId != null) {
							statEntity.iconResId = iconResId;
							statAdapter.getData().add(statEntity);
						}
					}

					statAdapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onError(int code, String message) {
				binding.swipe.finishRefresh();
			}
		});
	}


	private void initViews() {

		binding.swipe.setOnRefreshListener(refreshLayout -> {
			onRefresh(refreshLayout);
		});

		// Five columns give two rows for the ten slots.
		GridLayoutManager lm = new GridLayoutManager(activity2, 5);
		binding.list.setLayoutManager(lm);
		animalAdapter = new AnimalAdapter(animals);
		binding.list.setAdapter(animalAdapter);
		binding.list.addItemDecoration(new GridSpacingItemDecoration(5, AppUtils.dp2pxTyped(activity2, 4.0F)));

		//先放空数据的item
		for (int i = 0; i < 10; i++) {
			animals.add(new HbAnimalEntity());
			animalAdapter.notifyDataSetChanged();
		}

		animalAdapter.setOnItemClickListener((adapter, view, position) -> {
			onAnimalItemClick(adapter, view, position);
		});


		binding.logs.setLayoutManager(new GridLayoutManager(activity2, 2));
		statAdapter = new UserStatAdapter();
		binding.logs.setAdapter(statAdapter);
		binding.logs.addItemDecoration(new GridSpacingItemDecoration(2, AppUtils.dp2pxTyped(activity2, 10.0F)));

		statAdapter.setOnItemClickListener((adapter, view, position) -> {
			onStatItemClick(adapter, view, position);
		});


	}


	@Override
	public void onLazyLoad() {
		long now = System.currentTimeMillis();

		// The first call only records the time. For example, with a first call at t, a call at
		// t+2s is skipped and the time is not updated, and a call at t+4s reloads and resets the
		// time.
		if (lastRefreshTime <= 0) {
			lastRefreshTime = now;
		} else {
			long dt = now - lastRefreshTime;
			//超过三秒才刷新一次。
			if (dt > 3000) {
				reloadData();
				lastRefreshTime = now;
			}
		}

	}

	@Override
	public void onLazyDestroy() {

	}

	@OnClick
	void onClickAnimal() {
		// The item list opens with the fixed type 6.
		AppNavigator.getInstance().gotoAcHbItemList(activity2, 6);
	}




	@OnClick
	void onClickBack() {
		activity2.finish();
	}

	@OnClick
	void onClickToolbarAction() {
		// Nothing is cleared unless the user confirms.
		SimpleDialogUtils.showDefaultConfirmDialog(activity, "该操作不可撤回，是否清空图鉴内容？", dialog -> {
			return onClearConfirmed(dialog);
		});
	}


	@Override
	public View onCreateView( LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The binding must exist before ButterKnife binds clicks and before initViews uses its
		// views.
		binding = RefreshListBinding6.inflate(inflater);
		View view = binding.getRoot();
		ButterKnife.bind(this, view);

		activity2 = getActivity();
		// activity2 and presenter must be set before initViews and reloadData, which both use
		// them.
		presenter = new HbService(activity2);

		initViews();


		HbConfigManager.getInstance().fetchConfigFromServer(activity2);

		reloadData();


		return view;
	}



	@Override
	public void onDestroy() {
		super.onDestroy();

	}



	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(StatusFlags event) {
		// A non-null flagB reloads only the statistics.
		if (event.flagB != null) {
			loadStats();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(IdCount event) {

	}

	@Override
	public void onLoginChanged() {
		reloadData();
	}



	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(FlagState event) {
		// A non-null flagB reloads only the animal slots.
		if (event.flagB != null) {
			loadAnimals();
		}
	}




	/**
	 * 统计
	 */
	public class UserStatAdapter extends BaseQuickAdapter<HbUserStatEntity, BaseViewHolder> {

		public UserStatAdapter() {
			super(R.layout.ac_hb_item_user_stat);
		}

		@Override
		protected void convert(BaseViewHolder helper, HbUserStatEntity item) {
			// The icon resource was set in loadStats; entries without an icon never reach this
			// adapter.
			helper.setImageResource(R.id.icon, item.iconResId);
			helper.setText(R.id.name, StringUtils.toSafeString(item.name)).setText(R.id.count, getString(R.string.ph_xy, item.myCount, item.totalCount));

			// Integer percentage, for example myCount 3 and totalCount 8 give 300 / 8 = 37. A
			// totalCount of 0 keeps it at 0 and avoids dividing by zero.
			int per = 0;
			if (item.totalCount > 0) {
				per = item.myCount * 100 / item.totalCount;
			}
			ProgressBar percent = helper.getView(R.id.percent);
			percent.setProgress(per);
		}

	}



	/**
	 * Draws the ten animal slots in the five-column grid.
	 */
	public class AnimalAdapter extends BaseQuickAdapter<HbAnimalEntity, BaseViewHolder> {

		public AnimalAdapter(List<HbAnimalEntity> list) {
			super(R.layout.ac_hb_item_animal, list);
		}

		@Override
		protected void convert(BaseViewHolder helper, HbAnimalEntity item) {
			// Blank placeholders have no iconUrl, so they show the default animal drawable.
			if (StringUtils.isEmpty(item.iconUrl)) {
				helper.setImageResource(R.id.icon, R.drawable.hb_ic_animal_icon);
			} else {
				ImageView icon = helper.getView(R.id.icon);
				ThumbnailUrlLoader.loadSafe(item.iconUrl, icon);
			}
		}

	}

}
