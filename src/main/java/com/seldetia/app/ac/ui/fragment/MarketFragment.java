/*
 * Shows a paged, filterable list of stock-price entries for one island, plus buttons for the
 * user's own entry, its rank and creating a new one. Category tabs set tabType and the three sort
 * tabs set selectedTabId. Both, with keyword and the pageContext cursor, feed loadStockPrices,
 * which appends results with blacklisted users removed to StockPriceAdapter. EventBus handlers
 * patch the adapter's list in place when entries are created, updated, expired or removed. They
 * also keep ConversationManager's record of the user's own entry and rank current, and
 * updateMyStockViews mirrors that record into button visibility. While the fragment is resumed, a
 * one-second ticker rebinds the list so countdowns advance, and it refetches the user's own entry
 * every 30 ticks.
 */
package com.seldetia.app.ac.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.binding.HbSearchBinding;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldetia.app.MyApplication;
import com.seldetia.app.ac.event.AcStockPriceCreateEvent;
import com.seldetia.app.ac.ui.view.MarketItemStatusView;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.common.util.TimeUtils;
import com.seldetia.app.data.R;
import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.ac.AcStockMyResultEntity;
import com.seldetia.app.data.entity.ac.AcStockPriceEntity;
import com.seldetia.app.data.entity.ac.AcStockPriceRankEntity;
import com.seldetia.app.island.ui.view.IslandLevelView;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.ui.base.ToolbarFragment;
import com.seldetia.app.ui.dialog.AcMarketGuideDialog;
import com.seldetia.app.ui.view.layout.CustomTabLayout;
import com.seldetia.app.ui.view.user.UserAvatarView;

import app.config.HbConfigManager;
import app.config.ItemCategories;

import app.conversation.ConversationManager;

import com.chad.library.adapter.base.module.LoadMoreModule;

import image.ThumbnailUrlLoader;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.model.IdHolder;
import app.model.StockTypesChangedEvent;
import app.model.StockPriceHolder;
import model.StockPriceUpdatedEvent;
import app.model.StockRankChangedEvent;

import app.nav.AppNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.prefs.MmkvStore;

import throttle.ClickDebouncer;
import rx.DelayUtils;

import app.service.AcStockService;

import stream.ListStream;
import stream.StreamCollectors;

import toast.ToastUtils2;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import util.StockDisplayUtils;

import views.ViewUtils;

/**
 * Android页面：抽号市场（ac）:列表页
 */
public class MarketFragment extends ToolbarFragment {

    /**
     * Inflated in onCreateView; nearly every method reads views from it, so they can only run
     * after onCreateView.
     */
    private HbSearchBinding binding;
    /**
     * Created in initViews; the event handlers and loadStockPrices dereference it, so they rely on
     * initViews having run first.
     */
    private StockPriceAdapter adapter;
    private AcStockService stockRepository;

    // 加载页面数据
    private int tabType = 0;
    /**
     * Sort order sent with each list request; its values match the tags set in initTabs, and it is
     * reset to 1 whenever the category tab changes.
     */
    private int selectedTabId = 1;
    /**
     * Number of entries requested per page; the server may return fewer, and filtering can shrink
     * a page further.
     */
    private int pageSize = 15;
    /**
     * Server paging cursor: "" asks for the first page, and each response replaces it with
     * data.context.
     */
    private String pageContext = "";
    /**
     * Set from each response; once false, load-more requests stop until a clearing reload sets it
     * back to true.
     */
    private boolean hasMore = true;
    /**
     * Stays null until a search is submitted, then is sent with every later request, including tab
     * and sort changes, until another search replaces it.
     */
    private String keyword = null;
    /**
     * Non-null only while the ticker runs; startTicker and stopTicker use it to avoid stacking or
     * leaking subscriptions.
     */
    private Disposable tickerDisposable;
    /**
     * Counts ticks toward the 30-tick refresh of the user's own entry; stopTicker does not clear
     * it, so the count carries over across pauses.
     */
    private long tickCount;

    /**
     * Host activity captured in onViewCreated and used for every navigation call and for finish().
     */
    private FragmentActivity activity3;
    /**
     * The three sort tab views, filled by initTabs and scanned by updateTabIcons.
     */
    private List<TextView> tabViews = new ArrayList<>();

    /**
     * Reused by onClickGuide, which creates it only when the first-use guide has not already set
     * it.
     */
    private AcMarketGuideDialog guideDialog;
    /**
     * Wall-clock time of the latest tick; convert subtracts it from each entry's expireTime to get
     * the countdown.
     */
    private long lastTickTime;
    /**
     * Read from the fragment arguments and passed to every list request, every navigation and each
     * level view.
     */
    private long islandId;

    /**
     * 加载分类标签
     */
    private void loadTabs() {
        // Each entry of ItemCategories.categoryNames becomes a TabItem whose key is the id that
        // onTabSelected later copies into tabType.
        List<CustomTabLayout.TabItem> tabs = ListStream
                .of(ItemCategories.categoryNames)
                .map(MarketFragment::toTabItem)
                .collect(StreamCollectors.toList());
        // 设置给 TabLayout
        binding.tabLayout.setData(tabs);
        binding.tabLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Marks the sort tab whose tag equals selectedTabId as active and the others as inactive; for
     * example, selectedTabId 3 gives countText the active icon.
     */
    private void updateTabIcons() {
        for (TextView tab : tabViews) {
            // The tag is a boxed Integer, so equals compares it with the autoboxed selectedTabId
            // by value.
            int icon = tab.getTag().equals(selectedTabId)
                    ? R.drawable.jy2_ac_market_tab_active
                    : R.drawable.jy2_ac_market_tab_inactive;
            // The icon goes in the right-hand drawable slot, and the other slots are cleared.
            tab.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0);
        }
    }

    private void startTicker() {
        // Creates a subscription only when none is live, so repeated onResume calls do not start a
        // second ticker.
        if (tickerDisposable == null || tickerDisposable.isDisposed()) {
            tickerDisposable = DelayUtils.interval(1L, TimeUnit.SECONDS, this::onTick);
        }
    }

    private void stopTicker() {
        DelayUtils.dispose(tickerDisposable);
        // Clearing the field lets the next startTicker call create a fresh subscription.
        tickerDisposable = null;
    }

    public MarketFragment() {
        new ArrayList<>();
        ContextCompat.getColor(MyApplication.getAppContext(), R.color.white);
        ContextCompat.getColor(MyApplication.getAppContext(), R.color.black8);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = HbSearchBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs MarketFragment_ViewBinding, which wires the back, history and guide click handlers.
        ButterKnife.bind(this, view);

        activity3 = getActivity();
        // The repository and islandId must be set before initViews, because initViews calls
        // loadMyStock and later code issues requests with both.
        stockRepository = new AcStockService(activity3);
        islandId = getArguments().getLong("is_island_id");

        // Must precede reload, since reload adds data to the adapter created here.
        initViews();
        // 同步配置数据
        HbConfigManager.getInstance().fetchStockTypes();
        HbConfigManager.getInstance().fetchGratitudeSample(null);
        // First page load, without the loading dialog.
        reload(true);
    }

    @Override
    public void onLoginChanged() {
        // Refetches the user's own entry and rank; loadMyStock does nothing while logged out.
        loadMyStock();
    }

    public void openRank() {
        // Navigates using the rank's stockPriceId and returns quietly when no rank is stored.
        AcStockPriceRankEntity myRank = ConversationManager.getInstance().getStockPriceRank();
        if (myRank == null) {
            return;
        }
        AppNavigator.getInstance().gotoAcMarketLineInIsland(activity3, myRank.stockPriceId, islandId);
    }

    public void openMyStock() {
        // Does nothing when no own entry is stored; updateMyStockViews hides this button in that
        // case.
        AcStockPriceEntity myStock = ConversationManager.getInstance().getStockPrice();
        if (myStock == null) {
            return;
        }
        AppNavigator.getInstance().gotoAcMarketLineInIsland(activity3, myStock.id, islandId);
    }

    public void openCreateStock() {
        AppNavigator.getInstance().gotoAcMarketPublish(activity3, islandId, 0L);
    }

    /**
     * 排行信息变更时，刷新自己的抽号视图
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StockRankChangedEvent event) {
        updateMyStockViews();
    }

    /**
     * 分类数据更新时，重新加载分类标签
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StockTypesChangedEvent event) {
        loadTabs();
    }

    /**
     * 收到指定 id 的抽号被移除的事件
     *
     * @param idHolder Id 对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IdHolder idHolder) {
        // 从列表中移除对应项，若没有也没关系
        long stockId = idHolder.id;
        // A linear scan finds the first entry with the removed id; the list returned by getData is
        // modified in place and then redrawn.
        List<AcStockPriceEntity> adaptersList = adapter.getData();
        int indexToRemove = -1;
        for (int i = 0; i < adaptersList.size(); i++) {
            if (adaptersList.get(i).id == stockId) {
                indexToRemove = i;
                break;
            }
        }
        if (indexToRemove > -1) {
            adaptersList.remove(indexToRemove);
            adapter.notifyDataSetChanged();
        }
        // 若是自己的抽号，清除本地记录
        AcStockPriceEntity myStock = ConversationManager.getInstance().getStockPrice();
        // When the removed entry is the user's own, the stored record is cleared, the buttons are
        // refreshed and StockPriceUpdatedEvent tells other listeners.
        if (myStock != null && myStock.id == idHolder.id) {
            ConversationManager.getInstance().setStockPrice(null);
            updateMyStockViews();
            EventBus.getDefault().post(new StockPriceUpdatedEvent());
        }
    }

    /**
     * 抽号价格创建时
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AcStockPriceCreateEvent event) {
        // Ignores events that carry no entry.
        if (event == null || event.stockPrice == null) {
            return;
        }
        // 分类为 0 时显示所有类型，其他分类只显示同类型的
        if (!event.stockPrice.isPrivateStock() && (tabType == event.stockPrice.type || tabType == 0)) {
            // Prepends so the new entry shows at the top; for example, with tabType 3 an entry of
            // type 3 is inserted and one of type 2 is not.
            adapter.getData().add(0, event.stockPrice);
            adapter.notifyDataSetChanged();
        }
        // 如果这条的uid是自己，要刷新自己的抽号信息
        if (event.stockPrice.uid == getUserUid()) {
            // Stores the user's own new entry so the my-stock button replaces the create button.
            ConversationManager.getInstance().setStockPrice(event.stockPrice);
            updateMyStockViews();
            EventBus.getDefault().post(new StockPriceUpdatedEvent());
        }
    }

    /**
     * 接收抽号更新的消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(StockPriceHolder stockPriceHolder) {
        // Ignores holders that carry no entry.
        if (stockPriceHolder == null || stockPriceHolder.stockPrice == null) {
            return;
        }
        // 列表
        List<AcStockPriceEntity> items = adapter.getData();
        int oldIdx = -1;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).id == stockPriceHolder.stockPrice.id) {
                oldIdx = i;
                break;
            }
        }
        boolean isExpired = stockPriceHolder.stockPrice.isExpired();
        // An entry absent from the list is never added here; only an existing row is replaced, or
        // removed once it has expired.
        if (oldIdx > -1) {
            if (isExpired) {
                items.remove(oldIdx);
            } else {
                items.set(oldIdx, stockPriceHolder.stockPrice);
            }
            adapter.notifyDataSetChanged();
        }
        // 过期且是自己的，清除自己的抽号
        if (isExpired && stockPriceHolder.stockPrice.uid == getUserUid()) {
            // An expired own entry is cleared so the create button comes back.
            ConversationManager.getInstance().setStockPrice(null);
            updateMyStockViews();
            EventBus.getDefault().post(new StockPriceUpdatedEvent());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The ticker runs only between onResume and onPause.
        startTicker();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopTicker();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 1秒钟执行一次
     *
     * @param tick 时间 Tick
     */
    private void onTick(Long tick) throws Throwable {
        // Stored before the redraw so convert computes countdowns from the current time.
        lastTickTime = System.currentTimeMillis();
        // 刷新列表
        if (adapter != null && adapter.getData().size() > 0) {
            // Rebinds every row each second, even when no data changed, so the countdown and
            // queued state refresh.
            adapter.notifyDataSetChanged();
        }

        // 30秒执行一次
        tickCount++;
        // For example, on the 30th tick 30 % 30 is 0, so the count resets and the user's own entry
        // is refetched.
        if (tickCount % 30 != 0) {
            return;
        }
        // 重置
        tickCount = 0;
        // 刷新自己的抽号信息
        loadMyStock();
    }

    /**
     * 判断该用户是否未被拉黑
     *
     * @param manager   会话管理器实例
     * @param stockItem 抽号对象
     * @return 是否显示
     */
    private static boolean isNotBlocked(ConversationManager manager, AcStockPriceEntity stockItem) {
        // Blacklist membership is looked up by the entry's uid.
        return !manager.isBlacklisted(stockItem.uid);
    }

    /**
     * 列表项单击处理
     *
     * @param adapter  适配器实例
     * @param view     控件
     * @param position 索引位置
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the item from the fragment's own adapter field rather than the adapter parameter.
        AcStockPriceEntity stockItem = this.adapter.getItem(position);
        AppNavigator.getInstance().gotoAcMarketLineInIsland(activity3, stockItem.id, islandId);
    }

    /***
     * 对控件处理单击事件
     *
     * @param adapter  适配器实例
     * @param view     控件
     * @param position 索引位置
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the ids registered with addChildClickViewIds in initViews reach this handler.
        int id = view.getId();
        AcStockPriceEntity item = this.adapter.getItem(position);
        if (id == R.id.user_avatar_view) {
            AppNavigator.getInstance().gotoIsUserProfile(activity3, islandId, item.uid);
        } else if (id == R.id.online_image) {
            // 打开朋友名片
            if (item.isHasSocialCard()) {
                // Opens the card only when the entry has one; convert hides this image otherwise.
                AppNavigator.getInstance().gotoFriendCardDetail(activity, islandId, item.socialCardId);
            }
        }
    }

    /**
     * 下拉列表刷新
     *
     * @param layout 刷新布局组件
     */
    private void onSwipeRefresh(RefreshLayout layout) {
        // Pull-to-refresh reloads the first page without the loading dialog and also refreshes the
        // user's own entry.
        reload(true);
        loadMyStock();
    }

    /***
     * 页面初始化UI设置
     */
    private void initViews() {
        Bundle args = getArguments();
        // When the arguments or the key are missing, canGoBack is false and fourthImage is hidden.
        boolean canGoBack = args != null && args.getBoolean("frag_enable_back", false);
        binding.fourthImage.setVisibility(canGoBack ? View.VISIBLE : View.GONE);

        loadTabs();

        // 搜索
        binding.searchView.setHintText(R.string.search_market);
        binding.searchView.setActionListener(this::onSearchSubmit);

        initTabs();
        // 设置监听
        binding.tabLayout.setActionListener(this::onTabSelected);

        //--------------------------
        binding.resultList.setLayoutManager(new LinearLayoutManager(activity3));
        // The adapter must exist before loadMyStock, the event handlers and reload touch it.
        adapter = new StockPriceAdapter();
        binding.resultList.setAdapter(adapter);
        adapter.setEmptyView(R.layout.loading_view_normal);
        // Load-more does not fire when the first page fails to fill the screen; otherwise it calls
        // onRefresh, which appends the next page.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        adapter.getLoadMoreModule().setEnableLoadMoreEndClick(false);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::onRefresh); // 加载更多
        adapter.addChildClickViewIds(R.id.user_avatar_view, R.id.online_image);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        adapter.setOnItemClickListener(this::onItemClick);
        //----------------------- 绑定按钮事件的处理 -------
        ClickDebouncer.debounce(binding.thirdImage, 2L, this::onCreateClick);
        ClickDebouncer.debounce(binding.secondImage, 2L, this::onMyStockClick);
        ClickDebouncer.debounce(binding.firstImage, 2L, this::onRankClick);

        // 后加载
        loadMyStock();
        // Registered after the adapter exists, since onSwipeRefresh reloads into it.
        binding.refreshLayout.setOnRefreshListener(this::onSwipeRefresh);
    }

    // UI 回调

    private void onCreateClick(Object event) throws Throwable {
        openCreateStock();
    }

    private void onMyStockClick(Object event) throws Throwable {
        openMyStock();
    }

    private void onRankClick(Object event) throws Throwable {
        openRank();
    }

    /**
     * Keeps the map key as the tab id and the value as its label.
     */
    private static CustomTabLayout.TabItem toTabItem(Map.Entry<Integer, String> entry) {
        return new CustomTabLayout.TabItem(entry.getKey(), entry.getValue());
    }

    /**
     * A category change resets the sort to 1 but keeps the keyword, and it reloads with the
     * loading dialog, unlike the other reload paths.
     */
    private void onTabSelected(int position, CustomTabLayout.TabItem entry) {
        // 设置当前默认分类
        tabType = entry.id;
        // Reset the sort order on tab change
        selectedTabId = 1;
        loadStockPrices(true, true);

        // Only category 1 shows the search container and refreshes the sort-tab icons; every other
        // category hides the container.
        if (tabType == 1) {
            setHeaderVisible(true);
            updateTabIcons();
        } else {
            setHeaderVisible(false);
        }
    }

    /**
     * Despite its name, this is the load-more callback: it appends the next page without clearing.
     */
    private void onRefresh() {
        reload(false);
    }

    /**
     * Setting keyword then reloading from the first page means every later page uses the same
     * search.
     */
    private void onSearchSubmit(String searchText) {
        // 搜索关键字
        keyword = searchText;
        // 重新加载
        reload(true);
    }

    /**
     * 初始化 tab 控件
     */
    private void initTabs() {
        // The views are listed in the order 1, 3, 2 by tag, while selection always goes by tag.
        tabViews.add(binding.titleText);
        tabViews.add(binding.countText);
        tabViews.add(binding.subtitleText);

        // These tags are the sort orders sent as orderType (1 newest, 2 highest price, 3 shortest
        // queue). The list order (1, 3, 2) differs from the tag order, and updateTabIcons relies
        // only on the tags.
        binding.titleText.setTag(1);
        binding.countText.setTag(3);
        binding.subtitleText.setTag(2);

        // All three sort tabs share one click handler, which reads the tag of the clicked view.
        for (TextView tab : tabViews) {
            tab.setOnClickListener(this::onTabClick);
        }
    }

    private void onTabClick(View clicked) {
        // Changes only the sort order; the category and keyword stay as they were.
        selectedTabId = (int) clicked.getTag();

        // 更新 UI
        updateTabIcons();

        // 重新加载列表
        reload(true);
    }

    /**
     * 清空列表，重新拉取数据
     *
     * @param clear 是否删除所有旧项目
     */
    private void reload(boolean clear) {
        // Always reloads without the loading dialog.
        loadStockPrices(clear, false);
    }

    /**
     * 加载与更新市场数据列表，支持刷新加载（clear = true）与加载更多（clear = false）。
     *
     * <p>使用 pageContext 作为分页游标，hasMore 决定是否继续加载，pageSize 定义每页数据数量。</p>
     *
     * @param clear       是否清空现有数据并重新刷新加载
     * @param showLoading 是否显示全局加载动画
     */
    private void loadStockPrices(boolean clear, boolean showLoading) {
        // A clearing load resets the cursor and empties the list; a load-more load stops
        // immediately once the server has said there is no more.
        if (clear) {
            // 重置分页状态
            hasMore = true;
            pageContext = "";
            // An empty list brings back the empty view set in initViews while the request runs.
            adapter.setNewInstance(new ArrayList<>());
            if (showLoading) {
                showLoadingDialog();
            }
        } else if (!hasMore) {
            // 非刷新时，没有更多，则结束加载
            adapter.getLoadMoreModule().loadMoreEnd(true);
            return;
        }

        // request server
        stockRepository.listStocks(selectedTabId, tabType, islandId, keyword, pageSize, pageContext,
                new ResultCallback<CommonListResultEntity<AcStockPriceEntity>>() {
                    @Override
                    public void onFinish(CommonListResultEntity<AcStockPriceEntity> data) {
                        // The cursor advances by what the server returned, not by what is shown;
                        // for example, 15 fetched with 2 blacklisted shows 13, and the next page
                        // still continues from data.context.
                        hasMore = data.hasMore;
                        pageContext = data.context;
                        List<AcStockPriceEntity> stockPrices = data.list;
                        // 过滤掉被拉黑用户的抽号
                        if (stockPrices != null && stockPrices.size() > 0) {
                            List<AcStockPriceEntity> visibleItems = filterVisibleStocks(stockPrices);
                            adapter.getData().addAll(visibleItems);
                            adapter.notifyDataSetChanged();
                        }
                        // Completes the current load-more first, then marks the end when hasMore
                        // is false.
                        adapter.getLoadMoreModule().loadMoreComplete();
                        if (!hasMore) {
                            adapter.getLoadMoreModule().loadMoreEnd(true);
                        }
                        // Only clearing loads end the pull-to-refresh animation and hide the
                        // dialog if they showed it.
                        if (clear) {
                            binding.refreshLayout.finishRefresh();
                            if (showLoading) {
                                hideLoadingDialog();
                            }
                        }
                        // 首次使用时显示新用户导引
                        if (islandId == 10000
                                && MmkvStore.getBoolean("IS_FIRST_USE_AC_MARKET", true)) {
                            // 导引
                            guideDialog = AcMarketGuideDialog.newInstance();
                            // After the flag is written as false, the first-use guide no longer
                            // opens from here; onClickGuide can still show it.
                            guideDialog.show(MarketFragment.this);
                            // 修改状态
                            MmkvStore.putBoolean("IS_FIRST_USE_AC_MARKET", false);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        // Every failure hides the dialog, stops the refresh animation and marks
                        // load-more as failed, then shows the server message.
                        hideLoadingDialog();
                        binding.refreshLayout.finishRefresh();
                        adapter.getLoadMoreModule().loadMoreFail();
                        ToastUtils2.show(message);
                    }
                });
    }

    /**
     * Returns a new list holding only entries whose uid is not blacklisted.
     */
    private List<AcStockPriceEntity> filterVisibleStocks(List<AcStockPriceEntity> stockPrices) {
        ConversationManager manager = ConversationManager.getInstance();
        List<AcStockPriceEntity> filtered = ListStream.of(stockPrices)
                .filter(x -> isNotBlocked(manager, x))
                .collect(StreamCollectors.toList());
        return filtered;
    }

    /**
     * 拉取自己的最新抽号信息&排名信息
     */
    private void loadMyStock() {
        // Logged-out users skip the request, so the stored record and buttons stay unchanged.
        if (!isLogin()) {
            return;
        }
        stockRepository.getMyStockPrice(new ResultCallback<AcStockMyResultEntity>() {
            @Override
            public void onFinish(AcStockMyResultEntity data) {
                if (data != null) {
                    // An expired own entry is stored as null, as is an inactive rank, so only live
                    // data drives the buttons.
                    ConversationManager.getInstance().setStockPrice(
                            data.myStockPrice != null && !data.myStockPrice.isExpired()
                                    ? data.myStockPrice
                                    : null
                    );
                    ConversationManager.getInstance().setStockPriceRank(
                            data.myStockPriceRank != null && data.myStockPriceRank.isActive()
                                    ? data.myStockPriceRank
                                    : null
                    );
                    updateMyStockViews();
                }
            }

            // On failure the previously stored entry and rank stay in place.
            @Override
            public void onError(int code, String message) {
                // 忽略错误，页面上也不显示
            }
        });
    }

    /**
     * The create button and the my-stock button are mutually exclusive, and the rank button shows
     * only when a rank is stored.
     */
    private void updateMyStockViews() {
        AcStockPriceEntity myStock = ConversationManager.getInstance().getStockPrice();
        AcStockPriceRankEntity myRank = ConversationManager.getInstance().getStockPriceRank();
        binding.thirdImage.setVisibility(myStock == null ? View.VISIBLE : View.GONE);
        binding.secondImage.setVisibility(myStock != null ? View.VISIBLE : View.GONE);
        binding.firstImage.setVisibility(myRank == null ? View.GONE : View.VISIBLE);
    }

    public void setHeaderVisible(boolean visible) {
        binding.searchContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @OnClick
    void onClickBack() {
        // Closes the whole host activity, not just this fragment.
        activity3.finish();
    }

    @OnClick
    void onClickGuide() {
        // Reuses one dialog instance across clicks.
        if (guideDialog == null) {
            guideDialog = AcMarketGuideDialog.newInstance();
        }
        guideDialog.show(this);
    }

    @OnClick
    void onClickHistory() {
        // Returns without navigating when checkLogin() returns true.
        if (checkLogin()) {
            return;
        }
        AppNavigator.getInstance().gotoAcVisitHistory(activity3, islandId);
    }

    /**
     * A non-static inner adapter, so rows read the fragment's lastTickTime and islandId directly.
     */
    public class StockPriceAdapter extends BaseQuickAdapter<AcStockPriceEntity, BaseViewHolder>
            implements LoadMoreModule {

        public StockPriceAdapter() {
            super(R.layout.jy2_ac_market_item);
        }

        /**
         * 根据队列/暂停/人数范围设置状态标签
         *
         * @param holder  解析视图支架
         * @param item    对象实体数据
         * @param queued  是否排队
         * @param paused  是否暂停
         *
         */
        private void setStatusText(BaseViewHolder holder, AcStockPriceEntity item, boolean queued, boolean paused) {
            // Paused takes priority over queued, and otherwise the queue size picks the label; for
            // example, 3 gives type 3, 12 gives type 2 and 20 gives type 1.
            MarketItemStatusView view = holder.getView(R.id.status_text);
            int onStock = item.rankListCount;
            if (paused) {
                view.setText("暂停" + onStock + "人");
                view.setType(4);
            } else if (queued) {
                view.setText("排队" + onStock + "人");
                view.setType(4);
            } else if (onStock < 5) {
                view.setText("顺畅" + onStock + "人");
                view.setType(3);
            } else if (onStock < 20) {
                view.setText("忙碌" + onStock + "人");
                view.setType(2);
            } else {
                view.setText("爆满" + onStock + "人");
                view.setType(1);
            }
        }

        /**
         * Binds one row; since the ticker calls notifyDataSetChanged every second, this runs for
         * each visible row every second.
         */
        @Override
        protected void convert(BaseViewHolder holder, AcStockPriceEntity item) {
            holder.setText(R.id.title_text, StockDisplayUtils.getTitle(item));
            holder.setGone(R.id.online_image, !item.isHasSocialCard());

            // For example, expireTime 100000 and lastTickTime 40000 give 60000 ms left; any value
            // at or below 0 counts as queued.
            long leftTimeMs = item.expireTime - lastTickTime;
            boolean queued = leftTimeMs <= 0;
            // Status 2 marks a paused entry, which overrides the queued label in setStatusText.
            boolean paused = item.status == 2;
            //----------- 用户信息 ----------------
            if (item.userInfo != null) {
                UserAvatarView avatarView = holder.getView(R.id.user_avatar_view);
                avatarView.setAvatar(item.userInfo.avatarUrl);
                holder.setText(R.id.name_text, StringUtils.formatName(item.userInfo.nickName));
            }
            holder.setText(R.id.follower_count_text, String.valueOf(item.countGratitude));
            ThumbnailUrlLoader.loadSafe(StockDisplayUtils.getTypeIcon(item.type), holder.getView(R.id.icon_image));
            // 设置状态
            setStatusText(holder, item, queued, paused);
            // The gratis label shows only when isGratis is exactly 1.
            holder.setGone(R.id.gratis_text, item.isGratis != 1);
            // Once queued, the countdown is hidden, although its text is still set.
            holder.setGone(R.id.left_time_text, queued);
            holder.setText(R.id.left_time_text, TimeUtils.formatCountdown(leftTimeMs));

            // 设置等级
            int level = item.level;
            IslandLevelView islandLevelView = holder.getView(R.id.level_view);
            // The level view is hidden for a level of 0 or below and is bound only for a positive
            // level.
            ViewUtils.setGone(islandLevelView, level <= 0);
            if (level > 0) {
                islandLevelView.bindLevel(islandId, level, item.uid);
            }
        }
    }

}
