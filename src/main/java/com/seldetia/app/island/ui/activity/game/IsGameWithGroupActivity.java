/*
 * Shows games by type, with one tab per type and a paged list for the selected type, plus a
 * separate paged keyword search shown over it. onCreate sets up the views and then fetches the
 * type list. Binding the tabs picks a default type and loads its first page, and tab taps,
 * pull-to-refresh and load-more all go through loadGroupList. The search box swaps a second list
 * in for the tab panel, and each submitted keyword drives loadSearchResults the same way. Each
 * list keeps its own paging cursor and has-more flag. Game update events patch the counts in rows
 * already shown.
 */
package com.seldetia.app.island.ui.activity.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.chad.library.adapter.base.module.LoadMoreModule;
import app.island.config.IslandConstants;
import app.ui.binding.PunishItemBinding;
import app.ui.binding.SearchPageBinding;
import display.density.DensityUtils;
import app.island.state.GameUpdateEvent;
import app.helper.AppUtils;
import app.helper.ViewUtils;
import image.ImageLoader;
import app.nav.AppNavigator;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import stream.ListStream;
import toast.ToastUtils2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.R;
import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.island.IslandGameEntity;
import com.seldetia.app.data.entity.island.IslandGameTypeEntity;
import com.seldetia.app.island.control.IslandCacheManager;
import com.seldetia.app.island.logic.IslandGameLogic;
import com.seldetia.app.island.util.GameTagIconHelper;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.ui.base.ToolbarActivity;
import com.seldetia.app.ui.view.layout.CustomTabLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 按主题找群模块页面
 */
public class IsGameWithGroupActivity extends ToolbarActivity {
    /**
     * Inflated in onCreate, and every method below reaches its views through it, so none of them
     * may run before onCreate sets it.
     */
    private SearchPageBinding binding;
    /**
     * Sends the group list and search requests. It is created and passed to addLogic in onCreate.
     */
    private IslandGameLogic logic;

    // Search state
    private GameListAdapter searchAdapter;
    /**
     * Empty view for the search list, which is switched on only after a new search returns no
     * rows.
     */
    private GameHeaderHolder searchHeaderHolder;

    // Group state
    private int groupTypeId;
    /**
     * Adapter for the per-type list, which onEvent also patches in place.
     */
    private GameListAdapter gameAdapter;
    /**
     * Set as the group list's empty view, but that list keeps its empty view switched off.
     */
    private GameHeaderHolder headerHolder;
    /**
     * Page size sent with both the group list and the search requests.
     */
    private int pageSize = 10;
    /**
     * Cursor returned by the last group list response and sent with the next load-more. A refresh
     * resets it to an empty string before its request.
     */
    private String nextPageContext = null;
    /**
     * Cleared when a response reports no further pages. After that, load-more ends without sending
     * a request until a refresh sets it back.
     */
    private boolean hasMore = true;

    // Search paging
    private String searchKeyword;
    /**
     * Plays the same cursor role as nextPageContext, but for the keyword search.
     */
    private String searchContext = null;
    /**
     * Plays the same role as hasMore, but for the keyword search.
     */
    private boolean searchHasMore = true;

    private void clearSearchList() {
        searchAdapter.setNewInstance(new ArrayList<>());
    }

    /**
     * Counts below 10000 are shown unchanged. Larger ones become tens of thousands with one
     * decimal, rounded down: 123456 becomes 12.3456 at scale 4 and then 12.3 with the 万 suffix,
     * while 19999 gives 1.9, not 2.0.
     */
    private String formatCount(Integer count) {
        if (count < 10000) return count + "";
        BigDecimal wanValue = BigDecimal.valueOf(count, 4);
        DecimalFormat df = new DecimalFormat("0.0");
        df.setRoundingMode(RoundingMode.FLOOR);
        String formatted = df.format(wanValue);
        return formatted + "万";
    }

    /**
     * Requests the type list with argument "0". On success the tabs are bound first, so
     * groupTypeId holds the default type before the first page is requested. On failure only a
     * toast appears and no list is loaded.
     */
    private void loadGroupTypes() {
        IslandCacheManager.getInstance().getGameTypesAsync("0",
                new ResultCallback<List<IslandGameTypeEntity>>() {
                    @Override
                    public void onFinish(List<IslandGameTypeEntity> result) {
                        bindGroupTypes(result);
                        loadGroupList(true);
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        ToastUtils2.show(errorMessage);
                    }
                });
    }

    /**
     * Tapping the collapsed container enters search mode: the search box is shown and focused with
     * the keyboard, the toolbar is hidden, the search list is shown and the tab panel is hidden.
     */
    private void initSearchToggle() {
        binding.container.setOnClickListener(v -> {
            binding.searchView.setVisibility(View.VISIBLE);
            binding.searchView.requestSearchFocus();
            AppUtils.showSoftInput(activity, binding.searchView.getEtContent());
            binding.container.setVisibility(View.GONE);
            binding.divider.setVisibility(View.VISIBLE);
            toolbarHelper.setToolbarHidden(true);
            binding.cancelText.setVisibility(View.VISIBLE);
            binding.historyList.setVisibility(View.VISIBLE);
            binding.panel.setVisibility(View.GONE);
        });

        // Reverses each step of search mode and hides the keyboard. The search list keeps its
        // rows, so reopening search shows the last results.
        binding.cancelText.setOnClickListener(v -> {
            hideKeyboard(activity);
            binding.searchView.setVisibility(View.GONE);
            binding.searchView.clearFocus();
            binding.container.setVisibility(View.VISIBLE);
            binding.divider.setVisibility(View.GONE);
            toolbarHelper.setToolbarHidden(false);
            binding.cancelText.setVisibility(View.GONE);
            binding.historyList.setVisibility(View.GONE);
            binding.panel.setVisibility(View.VISIBLE);
        });
    }

    /**
     * The empty view starts switched off, so the blank list shows nothing before the first search.
     * loadSearchResults switches it on when a new search finds nothing.
     */
    private void initSearchView() {
        setTitle("按主题找群");
        binding.searchView.setHintText(R.string.hint_theme);
        binding.searchView.setActionListener((query) -> onSearchSubmitted(query));

        binding.historyList.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new GameListAdapter();
        binding.historyList.setAdapter(searchAdapter);
        searchHeaderHolder = new GameHeaderHolder();
        searchAdapter.setEmptyView(searchHeaderHolder.binding.getRoot());
        searchAdapter.setUseEmpty(false);
        searchAdapter.setOnItemClickListener((adapter, view, position) -> onSearchItemClick(adapter, view, position));

        searchAdapter.getLoadMoreModule().setEnableLoadMore(true);
        searchAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> onSearchLoadMore());
    }

    /**
     * Converts the types into tabs keyed by pid and drops only the first tab whose id is 1000.
     */
    private void bindGroupTypes(List<IslandGameTypeEntity> all) {
        List<CustomTabLayout.TabItem> items = ListStream.of(all)
                .map(IsGameWithGroupActivity::toTabItem)
                .toList();
        for (int i = 0; i < items.size(); i++) {
            CustomTabLayout.TabItem item = items.get(i);
            if (item.id == 1000) {
                items.remove(i);
                break;
            }
        }
        // The default type is the first entry left after the id 1000 entry is dropped. If the
        // list is empty, groupTypeId keeps its previous value, 0 at start.
        if (items.size() > 0) {
            groupTypeId = items.get(0).id;
        }
        binding.tabLayout.setData(items);
        binding.tabLayout.setActionListener((position, item) -> onGroupTabSelected(position, item));
    }

    private void initGroupList() {
        // Sets the divider to full width (-1) and to the status bar's height. It is made visible
        // while search mode hides the toolbar.
        ViewUtils.setLayoutParamsSize(binding.divider, -1, AppUtils.getStatusBarHeight(this));

        binding.refreshLayout.setOnRefreshListener((ref) -> onGroupRefresh(ref));

        binding.resultList.setLayoutManager(new LinearLayoutManager(activity));
        gameAdapter = new GameListAdapter();
        binding.resultList.setAdapter(gameAdapter);
        headerHolder = new GameHeaderHolder();
        gameAdapter.setEmptyView(headerHolder.binding.getRoot());
        gameAdapter.setUseEmpty(false);
        gameAdapter.setOnItemClickListener((adapter, view, position) -> onGroupItemClick(adapter, view, position));

        gameAdapter.getLoadMoreModule().setEnableLoadMore(true);
        gameAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> onGroupLoadMore());

        // Pull-to-refresh is allowed only while the list is at its top. It is disabled once the
        // list can scroll up and enabled again when it can only scroll down. A list too short to
        // scroll either way leaves the setting unchanged.
        binding.resultList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.canScrollVertically(-1)) {
                    binding.refreshLayout.setEnableRefresh(false);
                } else if (recyclerView.canScrollVertically(1)) {
                    binding.refreshLayout.setEnableRefresh(true);
                }
            }
        });
    }

    /**
     * Input that is null or blank after trimming clears the results without a request. Any other
     * keyword fetches the first page, which resets the search cursor.
     */
    private void onSearchSubmitted(String query) {
        searchKeyword = query != null ? query.trim() : null;
        if (StringUtils.isEmpty(searchKeyword)) {
            clearSearchList();
        } else {
            loadSearchResults(true);
        }
    }

    /**
     * The position indexes the search adapter's data, so the tapped row's game id opens its detail
     * page.
     */
    private void onSearchItemClick(BaseQuickAdapter adapter, View view, int position) {
        AppNavigator.getInstance().gotoIsGameDetail(this, searchAdapter.getData().get(position).id);
    }

    private void onSearchLoadMore() {
        loadSearchResults(false);
    }

    /**
     * The tab id is the type's pid, so both groupTypeId and the id-1000 check work with pid
     * values.
     */
    private static CustomTabLayout.TabItem toTabItem(IslandGameTypeEntity islandGameTypeEntity) {
        return new CustomTabLayout.TabItem(islandGameTypeEntity.pid, islandGameTypeEntity.name);
    }

    /**
     * Stores the selected type before reloading, because loadGroupList reads groupTypeId when it
     * builds the request.
     */
    private void onGroupTabSelected(int position, CustomTabLayout.TabItem item) {
        groupTypeId = item.id;
        loadGroupList(true);
    }

    private void onGroupRefresh(RefreshLayout ref) {
        loadGroupList(true);
    }

    private void onGroupItemClick(BaseQuickAdapter adapter, View view, int position) {
        AppNavigator.getInstance().gotoIsGameDetail(this, gameAdapter.getData().get(position).id);
    }

    private void onGroupLoadMore() {
        loadGroupList(false);
    }

    /**
     * A refresh starts over with an empty cursor, while load-more continues from the stored
     * cursor. If no pages remain, load-more is closed with loadMoreEnd(true) and nothing is sent.
     * For example, a refresh sends "" and its reply brings cursor c1 with hasMore true, so the
     * next load-more sends c1; a reply with hasMore false ends paging.
     */
    private void loadGroupList(boolean refresh) {
        if (refresh) {
            hasMore = true;
            nextPageContext = "";
        } else {
            if (!hasMore) {
                gameAdapter.getLoadMoreModule().loadMoreEnd(true);
                return;
            }
        }
        logic.loadGameList(groupTypeId, pageSize, nextPageContext,
                new ResultCallback<CommonListResultEntity<IslandGameEntity>>() {
                    @Override
                    public void onFinish(CommonListResultEntity<IslandGameEntity> result) {
                        // Only refresh calls stop the pull-to-refresh indicator.
                        if (refresh) {
                            binding.refreshLayout.finishRefresh();
                        }
                        dismissLoadingDialog();
                        // A null result returns here, leaving the cursor, the flag and the rows
                        // unchanged.
                        if (result == null) return;
                        hasMore = result.hasMore;
                        nextPageContext = result.context;
                        // A refresh with rows replaces the data with a new list, adds a blank
                        // footer and jumps to the top before appending. Load-more only appends. A
                        // refresh with no rows leaves the list empty.
                        if (result.list != null && result.list.size() > 0) {
                            if (refresh) {
                                gameAdapter.setNewInstance(new ArrayList<>());
                                gameAdapter.setFooterView(new View(activity));
                                binding.resultList.scrollToPosition(0);
                            }
                            gameAdapter.getData().addAll(result.list);
                        } else if (refresh) {
                            gameAdapter.setNewInstance(new ArrayList<>());
                        }
                        binding.resultList.setEnabled(true);
                        // Rows are appended straight to getData(), which does not notify the
                        // adapter, so this full redraw is what makes them appear.
                        gameAdapter.notifyDataSetChanged();
                        gameAdapter.getLoadMoreModule().loadMoreComplete();
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        if (refresh) {
                            binding.refreshLayout.finishRefresh();
                        }
                        dismissLoadingDialog();
                        gameAdapter.getLoadMoreModule().loadMoreFail();
                        binding.resultList.setEnabled(true);
                        ToastUtils2.show(errorMessage);
                    }
                });
    }

    /**
     * Follows the same paging flow as loadGroupList, using searchKeyword, and has no
     * pull-to-refresh indicator to stop.
     */
    private void loadSearchResults(boolean refresh) {
        if (refresh) {
            searchHasMore = true;
            searchContext = "";
        } else {
            if (!searchHasMore) {
                searchAdapter.getLoadMoreModule().loadMoreEnd(true);
                return;
            }
        }
        logic.searchGames(searchKeyword, pageSize, searchContext,
                new ResultCallback<CommonListResultEntity<IslandGameEntity>>() {
                    @Override
                    public void onFinish(CommonListResultEntity<IslandGameEntity> result) {
                        dismissLoadingDialog();
                        if (result == null) return;
                        searchHasMore = result.hasMore;
                        searchContext = result.context;
                        if (result.list != null && result.list.size() > 0) {
                            if (refresh) {
                                searchAdapter.setNewInstance(new ArrayList<>());
                                searchAdapter.setFooterView(new View(activity));
                                binding.historyList.scrollToPosition(0);
                            }
                            searchAdapter.getData().addAll(result.list);
                            // Redraws only when rows were appended.
                            searchAdapter.notifyDataSetChanged();
                        } else {
                            // An empty first page switches on the empty view, so the header
                            // holder's message replaces a blank list. It stays on for every later
                            // search.
                            if (refresh) {
                                searchAdapter.setUseEmpty(true);
                                searchAdapter.setNewInstance(new ArrayList<>());
                            }
                        }
                        binding.historyList.setEnabled(true);
                        searchAdapter.getLoadMoreModule().loadMoreComplete();
                        boolean hmore = searchHasMore;
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        dismissLoadingDialog();
                        searchAdapter.getLoadMoreModule().loadMoreFail();
                        binding.historyList.setEnabled(true);
                        ToastUtils2.show(errorMessage);
                    }
                });
    }

    /**
     * Bound to tv_cancel by IsGameWithGroupActivity_ViewBinding. It only hides the keyboard and
     * leaves the search layout as it is.
     */
    @OnClick
    void onClickCancel() {
        AppUtils.hideSoftInputView(activity, binding.searchView);
    }

    /**
     * Inflates the panel used as the empty view of both lists. Tapping its title opens the channel
     * screen with IslandConstants.pointsRoleId and muteRoleId.
     */
    class GameHeaderHolder {
        PunishItemBinding binding;

        public GameHeaderHolder() {
            binding = PunishItemBinding.inflate(LayoutInflater.from(activity));
            binding.tvPunishContent.setText(getString(R.string.pb_group_manual));
            binding.tvPunishTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppNavigator.getInstance().gotoChannelActivity(IsGameWithGroupActivity.this, IslandConstants.pointsRoleId, IslandConstants.muteRoleId);
                }
            });
        }
    }

    /**
     * Row adapter used by both the group list and the search list. Implementing LoadMoreModule
     * gives each instance the load-more module used for paging.
     */
    class GameListAdapter extends BaseQuickAdapter<IslandGameEntity, BaseViewHolder> implements LoadMoreModule {
        public GameListAdapter() {
            super(R.layout.pb_layout_game_item_candy);
        }

        @Override
        protected void convert(BaseViewHolder holder, IslandGameEntity gameEntity) {
            // When a cover URL exists, it is loaded into both image views. Without one, each view
            // gets its own default drawable.
            if (StringUtils.isNotEmpty(gameEntity.cover)) {
                ImageLoader.loadWithOptions(activity, gameEntity.cover, holder.getView(R.id.iv_background), GameTagIconHelper.defaultRequestOptions);
                ImageLoader.loadWithOptions(activity, gameEntity.cover, holder.getView(R.id.iv_cover), GameTagIconHelper.defaultRequestOptions);
            } else {
                holder.setImageResource(R.id.iv_background, R.drawable.pb_cover_default);
                holder.setImageResource(R.id.iv_cover, R.drawable.pb_cover_def);
            }
            // setGone(true) hides the background view on every row.
            holder.setGone(R.id.iv_background, true);
            // A zero count shows a dash placeholder instead of 0, and other counts go through
            // formatCount. For example, 0 playing and 25000 played gives the hot text with the
            // placeholder, a slash, then the save text with 2.5万.
            holder.setText(R.id.tv_cute_value, getString(R.string.pb_hot, gameEntity.countPlaying == 0 ? "— — " : formatCount(gameEntity.countPlaying)) + "/" + getString(R.string.pb_save, gameEntity.countPlayed == 0 ? "— — " : formatCount(gameEntity.countPlayed)));
            holder.setText(R.id.tv_title, gameEntity.getShowTitle());
            holder.setText(R.id.tv_count, getString(R.string.pb_count, gameEntity.islandCount + ""));
            // Theme-type games hide the count text with setVisible, which keeps its space in the
            // layout.
            holder.setVisible(R.id.tv_cute_value, !gameEntity.isThemeType());
            ((LinearLayout) holder.getView(R.id.ll_platform)).removeAllViews();
            // The icons are cleared first because rows are reused and would otherwise keep the
            // previous game's icons. Then one 16dp icon with 4dp corners and a 2dp right gap is
            // added per platform, with its URL built from the platform pid.
            for (int i = 0; i < gameEntity.platforms.size(); i++) {
                RoundedImageView roundedImageView = new RoundedImageView(IsGameWithGroupActivity.this);
                roundedImageView.setCornerRadius(AppUtils.dp2px(4.0f));
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                        DensityUtils.dpToPx(16.0f),
                        DensityUtils.dpToPx(16.0f));
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(layoutParams);
                layoutParams1.setMargins(0, 0, AppUtils.dp2px(2.0f), 0);
                roundedImageView.setLayoutParams(layoutParams1);
                ImageLoader.loadWithThumbOptions(IsGameWithGroupActivity.this, GameTagIconHelper.getGameTagIconUrl(gameEntity.platforms.get(i).pid), roundedImageView);
                ((LinearLayout) holder.getView(R.id.ll_platform)).addView(roundedImageView);
            }
        }
    }

    /**
     * Order matters: the binding must exist before any init method, logic before any request, and
     * both adapters before loadGroupTypes, whose callback fills gameAdapter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SearchPageBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());
        logic = new IslandGameLogic(this);
        addLogic(logic);
        initSearchToggle();
        initGroupList();
        initSearchView();
        loadGroupTypes();
    }

    /**
     * EventBus delivers this on the main thread. The first group row with the event's game id gets
     * its duration, counts and island count copied and is redrawn. The search list is patched the
     * same way only while it is visible, so hidden search rows keep their old values.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GameUpdateEvent event) {
        for (int i = 0; i < gameAdapter.getData().size(); i++) {
            if (event.game.id == gameAdapter.getData().get(i).id) {
                gameAdapter.getData().get(i).duration = event.game.duration;
                gameAdapter.getData().get(i).countPlayed = event.game.countPlayed;
                gameAdapter.getData().get(i).countPlaying = event.game.countPlaying;
                gameAdapter.getData().get(i).islandCount = event.game.islandCount;
                gameAdapter.notifyItemChanged(i);
                break;
            }
        }
        if (binding.historyList.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < searchAdapter.getData().size(); i++) {
                if (event.game.id == searchAdapter.getData().get(i).id) {
                    searchAdapter.getData().get(i).duration = event.game.duration;
                    searchAdapter.getData().get(i).countPlayed = event.game.countPlayed;
                    searchAdapter.getData().get(i).countPlaying = event.game.countPlaying;
                    searchAdapter.getData().get(i).islandCount = event.game.islandCount;
                    searchAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }
}
