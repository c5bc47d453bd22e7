/*
 * Drives a paged item list with a search header and automatic load-more. loadPage either starts
 * over on refresh or continues from the server's context token, appending each page; the load-more
 * module calls loadNextPage when the user nears the end of the list. Item events update a row's
 * count, wanted flag or exchange tag in place. initView must run before any load or item callback,
 * and for types 4, 8, 10 and 15 it also fetches sub types into the search view.
 */
package app.hb;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import toast.ToastUtils2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seldetia.app.ac.ui.view.hb.HbTopSearchView;
import com.seldetia.app.ac.ui.view.hb.HbTopSearchViewFour;
import com.seldetia.app.data.R;
import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.ac.hb.HbItemEntity;
import com.seldetia.app.data.entity.ac.hb.HbItemListResultEntity;
import com.seldetia.app.data.entity.ac.hb.HbTypeEntity;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.hb.adapter.HbItemAdapter;
import app.hb.adapter.HbWishAdapter;
import app.model.FlagState;
import app.model.IdCount;
import app.model.StatusFlags;
import app.nav.AppNavigator;
import app.service.HbService;
import app.ui.binding.RecyclerBinding;
import stream.ListStream;

public class HbListPresenter implements HbListContract {
    private static final String TAG = "[" + HbListPresenter.class.getSimpleName() + "] ";
    private BaseActivity activity;

    // 类型
    private int searchType;
    // 过滤 查询条件
    HbTopSearchView searchView = null;

    private RecyclerBinding views;
    private HbItemAdapter adapter;
    private HbService dataSource;

    /**
     * Sent as "size" with every page request.
     */
    private int pageSize = 30;
    /**
     * The number of rows from the end at which load-more fires early.
     */
    private int loadMoreThreshold = 5;
    /**
     * Continuation token from the server, sent as "context"; an empty value asks for the first
     * page.
     */
    private String pageContext = "";
    /**
     * Once false, loadNextPage only ends load-more and sends no request.
     */
    private boolean hasMore = true;

    /**
     * @param activity  页面
     * @param views     views
     * @param type      类型
     */
    public HbListPresenter(BaseActivity activity, RecyclerBinding views, int type, HbService dataSource) {
        this.activity = activity;
        this.views = views;
        this.searchType = type;
        this.dataSource = dataSource;
    }

    private static boolean matchesCountEvent(IdCount event, HbItemEntity item) {
        return item.id == event.id;
    }

    private static boolean matchesUpdateEvent(StatusFlags event, HbItemEntity item) {
        return item.id == event.id;
    }

    public void handleEvent(FlagState event) {
        DispatchUtil.dispatchEvent(this, event);
    }

    /**
     * 事件分发：更新数量
     */
    public void onItemCountChanged(IdCount event) {
        // Picks the first loaded row with the event's id; nothing changes if none matches.
        HbItemEntity item = ListStream.of(adapter.getData())
                .filter((p) -> matchesCountEvent(event, p))
                .findFirst().orElse(null);
        if (null != item) {
            // Copies the event's count and redraws just that row.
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
        HbItemEntity item = ListStream.of(adapter.getData())
                .filter((p) -> matchesUpdateEvent(event, p))
                .findFirst().orElse(null);
        if (null != item) {
            // Each field applies only when the event carries it: flagB true sets count 1 and false
            // sets 0, flagC sets wanted, and count sets exchangeTag. An event carrying only
            // flagC=true leaves count and exchangeTag alone.
            if (null != event.flagB) {
                final int count = event.flagB ? 1 : 0;
                item.count = count;
            }
            if (null != event.flagC) {
                item.wanted = event.flagC;
            }
            if (null != event.count) {
                item.exchangeTag = event.count;
            }
            adapter.refreshItem(item);
        }
    }

    public void loadPage(boolean isRefresh) {
        Map<String, String> params = searchView.getQueryParams();
        // A refresh shows the dialog, resets paging and empties the adapter before requesting, so
        // pages append to an empty list.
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
                    // Appends the page, keeping the rows from earlier pages.
                    adapter.getData().addAll(entity.list);

                    // 通知刷新
                    adapter.notifyDataSetChanged();
                }

                // 完成分页加载
                adapter.getLoadMoreModule().loadMoreComplete();
                // loadMoreEnd(true) closes load-more after the last page.
                if (!hasMore) {
                    // 分页加载完毕
                    adapter.getLoadMoreModule().loadMoreEnd(true);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // On error, load-more shows its failed state and the paging values stay as before.
                activity.dismissLoadingDialog();
                // 设置加载错误状态
                adapter.getLoadMoreModule().loadMoreFail();
                ToastUtils2.show(errorMsg);
            }
        });
    }

    private void loadNextPage() {
        // Continuation path used by the load-more listener.
        loadPage(false);
    }

    /**
     * 通知重加载，用户登录后回调
     */
    public void onReload() {
        loadPage(true);
    }

    /**
     * 初始化列表视图
     */
    public void initView() {
        searchView = new HbTopSearchViewFour(activity);
        views.contentFrame.addView((HbTopSearchViewFour) searchView);
        searchView.setSearchType(searchType);

        searchView.setActionListener(new HbTopSearchView.OnTopSearchListener() {
            @Override
            public void onQueryChanged(Map<String, String> params) {
                // Any query change starts a fresh paged load.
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

            // Parameter changes are ignored here.
            @Override
            public void onParamChanged(String key, Object value) {

            }
        });

        // 设置布局
        views.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // HbWishAdapter is held as an HbItemAdapter, which supplies refreshItem, the load-more
        // module and bindClickListeners.
        adapter = new HbWishAdapter(searchType, activity, dataSource);
        views.recyclerView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.common_view_empty);

        // Inflated without a parent and installed as the list header.
        View footView = LayoutInflater.from(activity).inflate(R.layout.common_tree_protec_view, null);
        adapter.setHeaderView(footView);

        // Types 7 and 11 show the tips line with fish_tips or ma_tips; other types keep the line
        // as inflated.
        if (searchType == 7) {
            TextView tips = footView.findViewById(R.id.tips);
            tips.setVisibility(View.VISIBLE);

            tips.setText(activity.getString(R.string.fish_tips));

        } else if (searchType == 11) {
            TextView tips = footView.findViewById(R.id.tips);
            tips.setVisibility(View.VISIBLE);

            tips.setText(activity.getString(R.string.ma_tips));
        }

        // With a value of 5, load-more triggers once the user scrolls within 5 rows of the end.
        adapter.getLoadMoreModule().setPreLoadNumber(loadMoreThreshold); // 预加载数量
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadNextPage);

        adapter.bindClickListeners();
        adapter.setOnItemClickListener(this::onItemClick);

        // Only these four types fetch sub types; failures and null results leave the search view
        // unchanged.
        switch (searchType) {
            case 4:
            case 8:
            case 10:
            case 15:
                // 装载子分类
                dataSource.listSubTypes(searchType, new ResultCallback<CommonListResultEntity<HbTypeEntity>>() {
                    @Override
                    public void onFinish(CommonListResultEntity<HbTypeEntity> result) {
                        if (null != result) {
                            List<HbTypeEntity> typeList = result.list;
                            if (null != typeList) {
                                searchView.setSubTypeList(typeList);
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                    }
                });
                break;
        }
    }

    private void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
        // Opens the detail page for the tapped row with the current searchType.
        HbItemEntity entity = adapter.getItem(position);
        AppNavigator.getInstance().gotoAcHbItemDetail(activity, searchType, entity.id);
    }
}
