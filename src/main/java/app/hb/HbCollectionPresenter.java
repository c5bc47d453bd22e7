/*
 * Drives a one-shot item list under a search header: initView builds the search view and adapter,
 * and loadPage fetches the full list for the current type and replaces the adapter data. A "sort"
 * parameter reorders the loaded rows by price on the client. The owned toggle on each row sends
 * the new count to the data source and updates the row only after success, while onItemUpdated
 * applies owned flags carried by events. initView must run before loadPage, onReload or
 * onItemUpdated, because searchView and adapter are null until then.
 */
package app.hb;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import toast.ToastUtils2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldetia.app.ac.ui.view.hb.HbTopSearchView;
import com.seldetia.app.ac.ui.view.hb.HbTopSearchViewOne;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.component.log.Logger;
import com.seldetia.app.data.R;
import com.seldetia.app.data.db.po.Account;
import com.seldetia.app.data.entity.EmptyDataEntity;
import com.seldetia.app.data.entity.ac.hb.HbCommonEntity;
import com.seldetia.app.data.entity.ac.hb.HbItemEntity;
import com.seldetia.app.data.entity.ac.hb.HbItemListResultEntity;
import com.seldetia.app.logic.AccountManager;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.ui.base.BaseActivity;

import image.ThumbnailUrlLoader;

import java.util.List;
import java.util.Map;

import app.model.FlagState;
import app.model.IdCount;
import app.model.StatusFlags;
import app.nav.AppNavigator;
import app.service.HbService;
import app.ui.binding.RecyclerBinding;
import stream.ListStream;

public class HbCollectionPresenter implements HbListContract {
    public static final String TAG = "[" + HbCollectionPresenter.class.getSimpleName() + "] ";

    private BaseActivity activity;
    // 类型
    private int searchType;
    // 过滤 查询条件
    HbTopSearchView searchView = null;

    private RecyclerBinding views;
    private CollectionItemAdapter adapter;
    private HbService dataSource;
    /**
     * Captured at construction and re-read in onReload; it decides the hemisphere filter.
     */
    private Account account;

    public HbCollectionPresenter(@NonNull BaseActivity activity,
                                 RecyclerBinding views, int type, HbService dataSource) {
        this.activity = activity;
        this.views = views;
        this.searchType = type;
        this.dataSource = dataSource;
        this.account = AccountManager.getCurrentAccount();
    }

    private static boolean matchesId(StatusFlags event, HbItemEntity item) {
        return item.id == event.id;
    }

    public void handleEvent(FlagState event) {
        // Hands the event and this presenter to the shared dispatcher.
        DispatchUtil.dispatchEvent(this, event);
    }

    /**
     * 事件分发：更新数量
     */
    public void onItemCountChanged(IdCount event) {
        // default none
    }

    /**
     * 下拉刷新
     */
    public void onRefresh() {
        loadPage(true);
    }

    @Override
    public void onItemUpdated(StatusFlags event) {
        // Scans the loaded rows for the first one with the event's id; when none matches, nothing
        // changes.
        HbItemEntity item = ListStream.of(adapter.getData())
                .filter((p) -> matchesId(event, p))
                .findFirst().orElse(null);
        if (null != item) {
            // A null flagB leaves the count as it is; true sets 1 and false sets 0, so flagB=false
            // on a row with count 1 clears its owned mark.
            if (null != event.flagB) {
                final int count = event.flagB ? 1 : 0;
                item.count = count;
            }
            // Redraws only that row, and only if it is still in the adapter.
            adapter.refreshItem(item);
        }
    }

    private void toggleOwned(final HbItemEntity entity) {
        // A true result from redirectIfNotLogin stops here, so no request is sent.
        if (activity.redirectIfNotLogin()) {
            return;
        }
        // Toggles between owned and not owned: a count of 3 becomes 0 and a count of 0 becomes 1.
        final int newCount = entity.count > 0 ? 0 : 1; // 切换数量
        dataSource.setItemCount(entity.id, newCount, 0, new ResultCallback<EmptyDataEntity>() {
            @Override
            public void onFinish(EmptyDataEntity result) {
                // Local state changes only on success, so a failed request leaves the row as shown
                // and only shows the error toast.
                entity.count = newCount;
                entity.exchangeTag = 0;

                adapter.refreshItem(entity);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                ToastUtils2.show(errorMsg);
            }
        });
    }

    /**
     * 更新状态
     */
    public void updateOwnedState(TextView ownedTxt, boolean owned) {
        // Owned rows get the filled background, "已有" and color_ff5479; other rows get the outlined
        // background, "我有" and white text.
        ownedTxt.setBackgroundResource(owned ? R.drawable.common_btn_f5_r4 : R.drawable.common_btn_f5_r4_stoke);
        ownedTxt.setText(owned ? "已有" : "我有");
        ownedTxt.setTextColor(ContextCompat.getColor(activity, owned ? R.color.color_ff5479 : R.color.white));
    }

    public void loadPage(boolean isRefresh) {
        activity.showLoadingDialog();
        // Reads the current query from searchView and routes it by searchType through queryByType.
        queryByType(searchType, searchView.getQueryParams(), new ResultCallback<HbItemListResultEntity>() {
            @Override
            public void onFinish(HbItemListResultEntity entity) {
                activity.dismissLoadingDialog();
                // A missing result or a missing list keeps the rows already shown.
                if (null == entity || null == entity.list) {
                    return;
                }
                // Replaces the whole list in place, so each load shows exactly the server's list
                // and any earlier client-side sort is lost.
                adapter.getData().clear();
                adapter.getData().addAll(entity.list);
                // 通知刷新
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                activity.dismissLoadingDialog();
                ToastUtils2.show(errorMsg);
            }
        });
    }

    /**
     * 通知重加载，用户登录后回调
     */
    public void onReload() {
        // Re-read before the reload is started so a newly signed-in account's hemisphere is applied
        // to the search view.
        this.account = AccountManager.getCurrentAccount();
        updateHemisphere();

        loadPage(true);
    }

    /**
     * 初始化列表视图
     */
    public void initView() {
        // The concrete view is created, then added to contentFrame through a cast, because the
        // field only has the HbTopSearchView type.
        searchView = new HbTopSearchViewOne(activity);
        views.contentFrame.addView((HbTopSearchViewOne) searchView);
        searchView.setSearchType(searchType);

        searchView.setActionListener(new HbTopSearchView.OnTopSearchListener() {
            @Override
            public void onQueryChanged(Map<String, String> params) {
                Logger.d(TAG, "[handleQueryChanged] params=" + params);

                loadPage(true);
            }

            @Override
            public boolean isFilterEnabled() {
                // Returns redirectIfNotLogin's result as the enabled answer.
                return activity.redirectIfNotLogin();
            }

            @Override
            public void onFilterClick() {
                // A filter click closes the hosting activity.
                activity.finish();
            }

            /**
             * 按价格排序，sort 为 0 时升序，否则降序
             */
            private int comparePrice(final Integer sort, HbItemEntity o0, HbItemEntity o1) {
                // Subtracts prices: with prices 5 and 8, sort 0 yields -3, so the cheaper row
                // comes first; any other sort yields 3, so it comes second.
                if (sort == 0) {
                    // 升序
                    return o0.entity.price - o1.entity.price;
                }
                // 默认降序
                return o1.entity.price - o0.entity.price;
            }

            @Override
            public void onParamChanged(String key, Object value) {
                Logger.d(TAG, "[handleAction] type=" + key + ", value=" + value);

                // Only "sort" is acted on, and other keys are only logged. Sorting uses the rows
                // already loaded and sends no request.
                if ("sort".equals(key)) {
                    // 客户端排序
                    final List<HbItemEntity> dataList = adapter.getData();
                    final Integer order = (Integer) value;

                    // Sorts a copy, then writes it back into the adapter's own list, so the
                    // adapter keeps the same list instance.
                    List<HbItemEntity> list = ListStream.of(dataList).toList();
                    list.sort((o0, o1) -> comparePrice(order, o0, o1));
                    if (null != list) {
                        dataList.clear();
                        dataList.addAll(list);
                    }
                    // 通知刷新
                    adapter.notifyDataSetChanged();
                }
            }
        });

        // Runs after searchView exists, so the hemisphere filter is set before any later loadPage
        // reads the query.
        updateHemisphere();

        // 设置布局
        views.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new CollectionItemAdapter();
        views.recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.common_view_empty);

        adapter.setOnItemClickListener(this::onItemClick);
        // Registering ownedTxt is what routes taps on it to onItemChildClick.
        adapter.addChildClickViewIds(R.id.ownedTxt);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    private void updateHemisphere() {
        // Uses the account's hemisphere when both the account and its hemisphere are present, and
        // "北半球" otherwise.
        if (null != account && null != account.getAcHemisphere()) {
            searchView.applyFilter("hemisphere", account.getAcHemisphere());
        } else {
            searchView.applyFilter("hemisphere", "北半球");
        }
    }

    private void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
        // Looks up the row in this presenter's adapter and opens its detail page with the current
        // searchType.
        HbItemEntity entity = adapter.getItem(position);
        AppNavigator.getInstance().gotoAcHbItemDetail(activity, searchType, entity.id);
    }

    private void onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
        int viewId = view.getId();
        HbItemEntity entity = adapter.getItem(position);
        if (viewId == R.id.ownedTxt) {
            toggleOwned(entity);
        }
    }

    /**
     * 根据类型和查询条件查询列表
     */
    public void queryByType(int searchType, final Map<String, String> params,
                            final ResultCallback<HbItemListResultEntity> resultCallback) {
        // Type 1 goes to listFish, 2 to listBugs and 16 to listSeaCreatures; any other type sends
        // no request, and the callback is not called.
        if (searchType == 1) {
            dataSource.listFish(params, resultCallback);

        } else if (searchType == 2) {
            dataSource.listBugs(params, resultCallback);

        } else if (searchType == 16) {
            dataSource.listSeaCreatures(params, resultCallback);
        }
    }

    class CollectionItemAdapter extends BaseQuickAdapter<HbItemEntity, BaseViewHolder> {
        public CollectionItemAdapter() {
            super(R.layout.ac_item_grid);
        }

        @Override
        protected void convert(@NonNull final BaseViewHolder holder, final HbItemEntity item) {
            HbCommonEntity entity = item.entity;
            // A row whose item has no entity is left without binding.
            if (null == entity) {
                return;
            }

            ThumbnailUrlLoader.loadSafe(entity.picUrl,
                    (ImageView) holder.getView(R.id.itemImg));

            holder.setText(R.id.nameTxt, StringUtils.toSafeString(entity.name));
            holder.setText(R.id.priceTv, String.valueOf(entity.price));
            holder.setText(R.id.tips, StringUtils.toSafeString(entity.getTipsDesc()));

            // Each marker is hidden when its flag is false, so it shows only on rows whose flag is
            // set.
            holder.setGone(R.id.lastTxt, !entity.nextMonthDisappear);
            holder.setGone(R.id.nextTxt, !entity.nextMonthAppear);
            holder.setGone(R.id.canCatchTxt, !entity.canCatch);

            // Any count above zero counts as owned.
            updateOwnedState((TextView) holder.getView(R.id.ownedTxt), item.count > 0);
        }

        /**
         * 刷新列表项
         */
        public void refreshItem(final HbItemEntity item) {
            // A negative position means the item is no longer in the list, and then no redraw is
            // requested.
            int position = getItemPosition(item);
            if (position >= 0) {
                notifyItemChanged(position);
            }
        }
    }
}
