/*
 * Shows a paged list of games, filtered by a game-type tab, so the user can pick one as a group
 * theme. onCreate builds the views and the adapter, then loadGameTypes fetches the types, builds
 * the tabs and starts the first refresh. Tab changes, pull-to-refresh and load-more all go through
 * loadGames, which shares the paging state in hasMore and pageContext. When the launching intent
 * carries is_game_change true, a pick returns its title and id to the caller as a RESULT_OK
 * result; otherwise it navigates onward through AppNavigator. A GameTitleEvent on the event bus
 * also ends the screen with a result.
 */
package com.seldetia.app.island.ui.activity.game;

import app.island.config.IslandConstants;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import event.GameTitleEvent;

import butterknife.OnClick;

import toast.ToastUtils2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldetia.app.R;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.island.IslandGameEntity;
import com.seldetia.app.data.entity.island.IslandGameTypeEntity;
import com.seldetia.app.island.control.IslandCacheManager;
import com.seldetia.app.island.logic.IslandGameLogic;
import com.seldetia.app.island.ui.base.IsToolbarSwipeBackActivity;
import com.seldetia.app.island.util.GameTagIconHelper;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.ui.view.layout.CustomTabLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.ui.binding.PunishItemBinding;
import app.ui.binding.SmartListBinding2;

import stream.ListStream;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import image.ImageLoader;

import app.nav.AppNavigator;

import com.chad.library.adapter.base.module.LoadMoreModule;

import display.density.DensityUtils;

public class IsGameChoiceActivity extends IsToolbarSwipeBackActivity {

    private SmartListBinding2 binding;
    private IslandGameLogic presenter2;
    /**
     * Id of the selected tab, sent to loadGameList as the filter; set from the first tab in
     * setupTabs and again on each tab selection.
     */
    private int tabType;
    private GameChoiceAdapter adapter;
    private HeaderHolder headerHolder;
    private int pageSize = 10;
    /**
     * Cursor returned by the server in entity.context and sent back to get the next page; reset to
     * "" on every refresh.
     */
    private String pageContext = null;
    /**
     * Flag reported by the server; once it is false, load-more ends without sending a request.
     */
    private boolean hasMore = true;

    private void onLoadMore() {
        loadGames(false);
    }

    /**
     * With refresh true, this resets paging and replaces the list; with false, it appends the next
     * page. Example: a refresh sends pageContext "" and gets 10 items, context "c1" and hasMore
     * true, so the list becomes those 10 items; the next load-more sends "c1" and appends its
     * items.
     */
    private void loadGames(boolean refresh) {
        if (refresh) {
            hasMore = true;
            pageContext = "";
        } else if (!hasMore) {
            adapter.getLoadMoreModule().loadMoreEnd(true);
            return;
        }
        showLoadingDialog();
        presenter2.loadGameList(tabType, pageSize, pageContext, new ResultCallback<CommonListResultEntity<IslandGameEntity>>() {
            @Override
            public void onFinish(CommonListResultEntity<IslandGameEntity> entity) {
                // Runs before the null check, so the pull-to-refresh indicator stops even when the
                // response is empty.
                if (refresh) {
                    binding.refreshLayout.finishRefresh();
                }
                dismissLoadingDialog();
                // A null result returns after the dialog closes and leaves both the list and the
                // paging state as they were.
                if (entity == null)
                    return;
                // Paging state is taken from every non-null response, even one that has no items.
                hasMore = entity.hasMore;
                pageContext = entity.context;
                if (entity.list != null && entity.list.size() > 0) {
                    // A refresh swaps in a fresh empty list, sets a footer view and scrolls to the
                    // top, so the new tab's results start at the first row.
                    if (refresh) {
                        adapter.setNewInstance(new ArrayList<>());
                        adapter.setFooterView(new View(activity));
                        binding.recyclerView.scrollToPosition(0);
                    }
                    // Items go straight into the adapter's backing list and appear after
                    // notifyDataSetChanged below.
                    adapter.getData().addAll(entity.list);
                } else {
                    // An empty refresh clears the previous tab's items; an empty load-more keeps
                    // the rows already shown.
                    if (refresh) {
                        adapter.setNewInstance(new ArrayList<>());
                    }
                }
                binding.recyclerView.setEnabled(true);
                adapter.notifyDataSetChanged();
                // Re-arms the load-more module so it can fire again when the user reaches the
                // bottom.
                adapter.getLoadMoreModule().loadMoreComplete();
            }

            @Override
            public void onError(int code, String message) {
                if (refresh) {
                    binding.refreshLayout.finishRefresh();
                }
                dismissLoadingDialog();
                // Marks the load-more footer as failed and shows the server message as a toast.
                adapter.getLoadMoreModule().loadMoreFail();
                binding.recyclerView.setEnabled(true);
                ToastUtils2.show(message);
            }
        });
    }

    /**
     * The tabs are built only after the types arrive, and the first page is loaded right after
     * them. On error only a toast is shown, and no games are requested.
     */
    private void loadGameTypes() {
        IslandCacheManager.getInstance().getGameTypesAsync("0", new ResultCallback<List<IslandGameTypeEntity>>() {
            @Override
            public void onFinish(List<IslandGameTypeEntity> entity) {
                setupTabs(entity);
                loadGames(true);
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils2.show(message);
            }
        });
    }

    /**
     * Maps each type to a tab, drops the first tab with id 1000, then selects the first remaining
     * tab. Example: ids [1000, 3, 7] become [3, 7] and tabType becomes 3. An empty list leaves
     * tabType at its previous value.
     */
    private void setupTabs(List<IslandGameTypeEntity> data) {
        List<CustomTabLayout.TabItem> tabItems = ListStream.of(data).map(IsGameChoiceActivity::toTabItem).toList();
        // tabType is read from the first tab after the id 1000 tab is removed below.
        // 移除 id 为 1000 的标签
        for (int i = 0; i < tabItems.size(); i++) {
            CustomTabLayout.TabItem item = tabItems.get(i);
            // Only the first match is removed; the break also avoids skipping the element that
            // shifts into index i after the removal.
            if (item.id == 1000) {
                tabItems.remove(i);
                break;
            }
        }
        if (tabItems.size() > 0) {
            tabType = tabItems.get(0).id;
        }
        binding.tabLayout.setData(tabItems);
        binding.tabLayout.setActionListener(this::onTabSelected);
    }


    /**
     * The adapter is attached before the header and load-more setup because both go through the
     * adapter instance.
     */
    private void initViews() {
        setTitle("请选择群主题");

        binding.refreshLayout.setOnRefreshListener(this::onRefreshEvent);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        adapter = new GameChoiceAdapter();

        binding.recyclerView.setAdapter(adapter);

        headerHolder = new HeaderHolder();
        // The header is inflated once and placed above the data rows, so every data row sits one
        // position lower in the RecyclerView.
        adapter.addHeaderView(headerHolder.binding.getRoot());

        adapter.getLoadMoreModule().setEnableLoadMore(true);
        // Load-more calls onLoadMore, which runs loadGames(false).
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMore);

        adapter.setOnItemClickListener(IsGameChoiceActivity::onItemClick);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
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

    @NonNull
    private static CustomTabLayout.TabItem toTabItem(IslandGameTypeEntity d) {
        return new CustomTabLayout.TabItem(d.pid, d.name);
    }

    /**
     * Switching tabs restarts paging from the first page for the new type.
     */
    private void onTabSelected(int index, CustomTabLayout.TabItem tab) {
        tabType = tab.id;
        loadGames(true);
    }

    private void onRefreshEvent(RefreshLayout refreshLayout) {
        loadGames(true);
    }

    /**
     * Tied to rlToOther by the binding class. It picks "其他主题" with id 0, either returned as the
     * result or passed on for navigation, depending on is_game_change.
     */
    @OnClick
    void onClickOther() {
        if (getIntent().getBooleanExtra("is_game_change", false)) {
            Intent intent = new Intent();
            intent.putExtra("is_game_title", "其他主题");
            intent.putExtra("is_game_title_id", 0);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            AppNavigator.getInstance().V1(IsGameChoiceActivity.this, "其他主题", 0L);
        }
    }

    /**
     * Passes the is_game_change flag on, so the search screen gets the same return-or-navigate
     * mode.
     */
    @OnClick
    void onClickSearch() {
        AppNavigator.getInstance().gotoIsGameSearch(IsGameChoiceActivity.this,
                getIntent().getBooleanExtra("is_game_change", false));
    }

    /**
     * The binding has to exist before setContentView and initViews. loadGameTypes runs last
     * because its callback uses the adapter and the tab layout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SmartListBinding2.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());
        addLogic(presenter2 = new IslandGameLogic(this));

        initViews();

        loadGameTypes();
    }

    /**
     * Runs on the main thread and always finishes with the event's title and id as the result,
     * whatever the value of is_game_change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GameTitleEvent event) {
        Intent intent = new Intent();
        intent.putExtra("is_game_title", event.title);
        intent.putExtra("is_game_title_id", event.titleId);
        setResult(Activity.RESULT_OK,intent);
        finish();
    }

    private static void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
    }

    /**
     * Each row uses item_is_game_choice, and LoadMoreModule makes getLoadMoreModule available.
     */
    class GameChoiceAdapter extends BaseQuickAdapter<IslandGameEntity, BaseViewHolder> implements LoadMoreModule {
        public GameChoiceAdapter() {
            super(R.layout.item_is_game_choice);
        }

        @Override
        protected void convert(BaseViewHolder holder, IslandGameEntity item) {
            // A cover URL is loaded into both the cover view and the background view; without one,
            // both show default drawables.
            if (StringUtils.isNotEmpty(item.cover)) {
                ImageLoader.loadWithOptions(activity, item.cover, (RoundedImageView) holder.getView(R.id.riv_cover), GameTagIconHelper.defaultRequestOptions);
                ImageLoader.loadWithOptions(activity, item.cover, (RoundedImageView) holder.getView(R.id.riv_cover_bg), GameTagIconHelper.defaultRequestOptions);
            } else {
                holder.setImageResource(R.id.riv_cover, R.drawable.ic_festival_cover);
                holder.setImageResource(R.id.riv_cover_bg, R.drawable.ic_island_default_bg);
            }
            holder.setGone(R.id.riv_cover, true);

            // The count line is hidden for theme-type items.
            holder.getView(R.id.tvChoiceNum).setVisibility(item.isThemeType() ? View.GONE : View.VISIBLE);
            // A zero count shows the placeholder "— — " instead of the number. For example,
            // countPlaying 0 and countPlayed 12 show the placeholder, then " / ", then 12, each in
            // its own format string.
            holder.setText(R.id.tvChoiceNum, getString(R.string.game_choice_num_format, item.countPlaying == 0 ? "— — " : "" + item.countPlaying) + " / " + getString(R.string.game_choice_num_format2, item.countPlayed != 0 ? "" + item.countPlayed : "— — "))
                    .setText(com.seldetia.app.data.R.id.tv_title, StringUtils.nullToEmpty(item.titleCN));
            // A row tap follows the same two branches as onClickOther, but uses the item's titleCN
            // and id.
            holder.getView(R.id.rlChoiceGame).setOnClickListener(mView -> {
                if (getIntent().getBooleanExtra("is_game_change", false)) {
                    Intent intent = new Intent();
                    intent.putExtra("is_game_title", item.titleCN);
                    intent.putExtra("is_game_title_id", item.id);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    AppNavigator.getInstance().V1(IsGameChoiceActivity.this, item.titleCN, item.id);
                }


            });
            ((LinearLayout) holder.getView(R.id.llPlatform)).removeAllViews();
            // The container is cleared first because recycled rows still hold the previous item's
            // icons. Then one 16dp icon is added per platform, with its URL built from the
            // platform pid.
            for (int i = 0; i < item.platforms.size(); i++) {
                ImageView imageView = new ImageView(IsGameChoiceActivity.this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(DensityUtils.dpToPx(16.0F), DensityUtils.dpToPx(16.0F)));
                imageView.setLayoutParams(params);
                ImageLoader.loadWithThumbOptions(IsGameChoiceActivity.this, GameTagIconHelper.getGameTagIconUrl(item.platforms.get(i).pid), imageView);
                ((LinearLayout) holder.getView(R.id.llPlatform)).addView(imageView);
            }
        }
    }

    class HeaderHolder {
        PunishItemBinding binding;
        public HeaderHolder() {
            binding = PunishItemBinding.inflate(LayoutInflater.from(activity));
            binding.tvPunishContent.setText(getString(R.string.create_group_tips2));
            binding.tvPunishTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppNavigator.getInstance().gotoChannelActivity(IsGameChoiceActivity.this, IslandConstants.pointsRoleId,IslandConstants.muteRoleId);

                }
            });
        }
    }

}
