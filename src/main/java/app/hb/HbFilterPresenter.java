/*
 * Drives a paged item list whose rows can be narrowed on the client by an owned-count mode.
 * loadPage either starts over on refresh or continues from the server's context token, appends
 * each page to the adapter, updates the load-more state and then reapplies the filter to all
 * loaded rows. A non-null "act_filter" parameter from the search view sets filterMode and starts a
 * fresh load. initView must run before loadPage or onItemCountChanged, since searchView and
 * adapter are created there.
 */
package app.hb;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import toast.ToastUtils2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seldetia.app.ac.ui.view.hb.HbTopSearchView;
import com.seldetia.app.ac.ui.view.hb.HbTopSearchViewThree;
import com.seldetia.app.common.util.NumberParser;
import com.seldetia.app.data.R;
import com.seldetia.app.data.entity.ac.hb.HbItemEntity;
import com.seldetia.app.data.entity.ac.hb.HbItemListResultEntity;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.hb.adapter.HbItemAdapter;
import app.hb.adapter.HbReceivedAdapter;
import app.model.FlagState;
import app.model.IdCount;
import app.model.StatusFlags;
import app.nav.AppNavigator;
import app.service.HbService;
import app.ui.binding.RecyclerBinding;
import stream.ListStream;
import stream.StreamCollectors;

public class HbFilterPresenter implements HbListContract {
    private static final String TAG = "[" + HbFilterPresenter.class.getSimpleName() + "] ";

    private BaseActivity activity;
    // 类型
    private int searchType;
    // 过滤 查询条件
    HbTopSearchView searchView = null;

    private RecyclerBinding views;
    private HbItemAdapter adapter;
    private HbService dataSource;

    /**
     * Sent as the "size" query value on each request.
     */
    private int pageSize = 200;
    /**
     * Continuation token from the server, sent as "context"; it is reset to empty on refresh so
     * that the first page is requested.
     */
    private String pageContext = "";
    /**
     * When false, a non-refresh loadPage only marks load-more as ended and sends nothing.
     */
    private boolean hasMore = true;

    /**
     * A value of 0 or less shows every row, 1 keeps rows with a count above 1, and any other
     * positive mode keeps rows whose count is exactly 1.
     */
    int filterMode = 0;

    public HbFilterPresenter(BaseActivity activity, RecyclerBinding views, int type, HbService dataSource) {
        this.activity = activity;
        this.views = views;
        this.searchType = type;
        this.dataSource = dataSource;
    }

    private static boolean matchesId(IdCount event, HbItemEntity item) {
        return item.id == event.id;
    }

    public void handleEvent(FlagState event) {
        DispatchUtil.dispatchEvent(this, event);
    }

    /**
     * 事件分发：更新数量
     */
    public void onItemCountChanged(IdCount event) {
        // Finds the first loaded row with the event's id; if there is none, the event is ignored.
        HbItemEntity item = ListStream.of(adapter.getData())
                .filter((p) -> matchesId(event, p))
                .findFirst().orElse(null);
        if (null != item) {
            // Takes the event's count as it is and redraws the row; the filter is not reapplied
            // here.
            item.count = event.count;
            adapter.refreshItem(item);
        }
    }

    /**
     * 下拉刷新
     */
    public void onRefresh() {
        loadPage(true);
    }

    @Override
    public void onItemUpdated(StatusFlags event) {
        // default none
    }

    public void loadPage(boolean isRefresh) {
        Map<String, String> params = searchView.getQueryParams();
        // A refresh resets paging and empties the adapter before the request, so the new pages
        // append to an empty list.
        if (isRefresh) {
            activity.showLoadingDialog();
            hasMore = true;
            pageContext = "";
            adapter.setNewInstance(new ArrayList<>());

        } else if (!hasMore) {
            adapter.getLoadMoreModule().loadMoreEnd(true);
            return;
        }

        params.put("context", pageContext);
        params.put("size", String.valueOf(pageSize));
        dataSource.listItems(params, new ResultCallback<HbItemListResultEntity>() {
            @Override
            public void onFinish(HbItemListResultEntity entity) {
                activity.dismissLoadingDialog();
                if (null == entity) {
                    return;
                }

                // Paging state follows the response even when its list is empty.
                hasMore = entity.hasMore;
                pageContext = entity.context;

                List<HbItemEntity> dataList = entity.list;
                if (null != dataList && dataList.size() > 0) {
                    // Pages are appended, so rows from earlier pages stay.
                    adapter.getData().addAll(entity.list);

                    // 通知刷新
                    adapter.notifyDataSetChanged();
                }

                // 完成分页加载
                adapter.getLoadMoreModule().loadMoreComplete();
                // Once hasMore is false, load-more is closed; after that, applyFilter runs over
                // the whole adapter list and not just the new page, so rows removed earlier stay
                // removed.
                if (!hasMore) {
                    // 分页加载完毕
                    adapter.getLoadMoreModule().loadMoreEnd(true);
                }
                // 应用过滤
                applyFilter();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // loadMoreFail puts the load-more view in its failed state; paging values stay as
                // they were.
                activity.dismissLoadingDialog();
                // 设置加载错误状态
                adapter.getLoadMoreModule().loadMoreFail();
                ToastUtils2.show(errorMsg);
            }
        });
    }

    /**
     * 通知重加载，用户登录后回调
     */
    public void onReload() {
        this.loadPage(true);
    }

    /**
     * 初始化列表视图
     */
    public void initView() {
        searchView = new HbTopSearchViewThree(activity);
        views.contentFrame.addView((HbTopSearchViewThree) searchView);
        searchView.setSearchType(searchType);

        searchView.setActionListener(new HbTopSearchView.OnTopSearchListener() {
            @Override
            public void onQueryChanged(Map<String, String> params) {
                loadPage(true);
            }

            @Override
            public boolean isFilterEnabled() {
                return activity.redirectIfNotLogin();
            }

            @Override
            public void onFilterClick() {
                activity.finish();
            }

            @Override
            public void onParamChanged(String key, Object value) {
                if ("act_filter".equals(key)) {
                    if (value != null) {
                        // The value's text is parsed into the mode, then a full refresh runs so
                        // that applyFilter sees the new mode on fresh data.
                        int mode = NumberParser.parseInt(value.toString());
                        filterMode = mode;
                        loadPage(true);
                    }
                }
            }
        });

        // 设置布局
        views.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // HbReceivedAdapter is held as an HbItemAdapter, which supplies refreshItem and the
        // load-more module used by loadPage.
        adapter = new HbReceivedAdapter(searchType, activity, dataSource);
        views.recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.common_view_empty);

        // Inflated without a parent and installed as the list header.
        View footView = LayoutInflater.from(activity).inflate(R.layout.common_tree_protec_view, null);
        adapter.setHeaderView(footView);
        // Only type 3 shows the tips line, with the filter_tips text.
        if (searchType == 3) {
            TextView tips = footView.findViewById(R.id.tips);
            tips.setVisibility(View.VISIBLE);

            tips.setText(activity.getString(R.string.filter_tips));
        }

        adapter.setOnItemClickListener(this::onItemClick);
    }

    private void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
        HbItemEntity entity = adapter.getItem(position);
        AppNavigator.getInstance().gotoAcHbItemDetail(activity, searchType, entity.id);
    }

    /**
     * 应用过滤
     */
    void applyFilter() {
        // A mode of 0 or below leaves the loaded rows untouched.
        if (filterMode <= 0) {
            return;
        }

        List<HbItemEntity> dataList = adapter.getData();
        if (dataList.size() <= 0) {
            return;
        }
        // Keeps only the rows that isFiltered accepts, then rewrites the adapter's own list in
        // place.
        List<HbItemEntity> filteredList = ListStream.of(dataList)
                .filter(p -> isFiltered(p))
                .collect(StreamCollectors.toList());
        adapter.getData().clear();
        adapter.getData().addAll(filteredList);

        adapter.notifyDataSetChanged();
    }

    /**
     * With filterMode 1, a count of 2 passes and a count of 1 fails; with mode 2, a count of 1
     * passes and a count of 3 fails.
     */
    private boolean isFiltered(HbItemEntity e) {
        int countValue = e.count;
        if (filterMode == 1) {
            return countValue > 1;
        }
        return countValue == 1;
    }
}
