/*
 * Runs a paged game search screen: a submitted keyword is trimmed and sent to
 * IslandGameLogic.searchGames, and each response is appended to the GameAdapter rows. The fields
 * keyword, cursor and hasMore carry state between calls. A fresh search resets them, and each
 * load-more request reuses the keyword and sends the cursor that the previous response returned.
 * Tapping a row's island-count view either reports the chosen game through EventBus and closes, or
 * opens the next screen through AppNavigator, depending on an intent extra. An inflated not-found
 * view replaces the list when a new search returns nothing.
 */
package com.seldetia.app.island.ui.activity.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.binding.PunishItemBinding;
import app.ui.binding.SearchListBinding;

import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.R;
import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.island.IslandGameEntity;
import com.seldetia.app.island.logic.IslandGameLogic;
import com.seldetia.app.island.ui.base.IsToolbarSwipeBackActivity;
import com.seldetia.app.island.util.GameTagIconHelper;
import com.seldetia.app.logic.ResultCallback;

import app.island.config.IslandConstants;

import display.density.DensityUtils;

import event.GameTitleEvent;

import com.chad.library.adapter.base.module.LoadMoreModule;

import image.ImageLoader;

import java.util.ArrayList;

import app.nav.AppNavigator;

import org.greenrobot.eventbus.EventBus;

import toast.ToastUtils2;

public class IsGameSearchActivity extends IsToolbarSwipeBackActivity
{
    private SearchListBinding binding;
    private GameAdapter adapter;
    private EmptyView emptyView;
    private IslandGameLogic gameLogic;
    /**
     * Trimmed query of the last submit; later load-more pages are fetched with this same keyword.
     */
    private String keyword;
    private int pageSize = 10;
    /**
     * Paging token copied from result.context after each response; it starts null and is reset to
     * "" by every fresh search.
     */
    private String cursor = null;
    /**
     * Taken from the last response; once false, a load-more request ends the footer without
     * calling the server.
     */
    private boolean hasMore = true;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = SearchListBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());

        // gameLogic must exist before initViews wires the search listener, because every search
        // goes through it.
        gameLogic = new IslandGameLogic(this);
        addLogic(gameLogic);
        initViews();
    }


    @OnClick
    void onClickBack()
    {
        finish();
    }

    private void clearList()
    {
        adapter.setNewInstance(new ArrayList<>());
    }

    private void initViews() {
        binding.searchView.setHintText(R.string.search_hint_game_search);
        // The search action is the only trigger of a fresh search.
        binding.searchView.setActionListener(query -> onSearchSubmit(query));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new GameAdapter();
        binding.recyclerView.setAdapter(adapter);
        emptyView = new EmptyView();
        new FooterView();

        adapter.setOnItemClickListener((adapter, v, position) -> onItemClick(adapter, v, position));
        // Load-more calls onRefresh, which despite its name takes the non-refresh path and fetches
        // the next page.
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> onRefresh());
    }

    private static void onItemClick(BaseQuickAdapter adapter, View v, int position) {
        // Row clicks are not handled.
    }

    private void onSearchSubmit(String query) {
        // Null stays null and whitespace trims to empty. For example, "  " becomes "", which
        // clears the list and hides the title instead of searching.
        keyword = query != null ? query.trim() : null;
        if (StringUtils.isEmpty(keyword)) {
            clearList();
            binding.titleText.setVisibility(View.GONE);
        } else {
            loadGames(true);
        }
    }

    private void onRefresh() {
        loadGames(false);
    }

    /**
     * With refresh true, paging state is reset and the rows are cleared at once, before the
     * request. With refresh false and no more pages, it stops early.
     */
    private void loadGames(boolean refresh) {
        if (refresh) {
            hasMore = true;
            cursor = "";
            adapter.setNewInstance(new ArrayList<>());
        } else if (!hasMore) {
            adapter.getLoadMoreModule().loadMoreEnd(true);
            return;
        }

        gameLogic.searchGames(keyword, pageSize, cursor, new ResultCallback<CommonListResultEntity<IslandGameEntity>>() {
            @Override
            public void onFinish(CommonListResultEntity<IslandGameEntity> result) {
                dismissLoadingDialog();
                // A null result leaves rows, cursor and load-more state as they were.
                if (result == null) {
                    return;
                }
                hasMore = result.hasMore;
                cursor = result.context;

                // With results on a fresh search, the data is cleared again and scrolled to the
                // top before appending. A later page is only appended.
                if (result.list != null && result.list.size() > 0) {
                    if (refresh) {
                        adapter.getData().clear();
                        binding.recyclerView.scrollToPosition(0);
                    }
                    adapter.getData().addAll(result.list);
                    binding.titleText.setVisibility(View.VISIBLE);
                } else if (refresh) {
                    adapter.setEmptyView(emptyView.binding.getRoot());
                    adapter.setNewInstance(new ArrayList<>());
                    binding.titleText.setVisibility(View.GONE);//如果搜索结果为0 时就隐藏
                }

                binding.recyclerView.setEnabled(true);
                // Needed because getData() was mutated directly, which the adapter does not notice
                // by itself.
                adapter.notifyDataSetChanged();
                adapter.getLoadMoreModule().loadMoreComplete();
                // Marks the end right away when the server says there are no more pages, so
                // scrolling does not request again.
                if (!hasMore) {
                    adapter.getLoadMoreModule().loadMoreEnd(true);
                }
            }

            @Override
            public void onError(int code, String msg) {
                dismissLoadingDialog();
                // Cursor and hasMore are untouched on error, so a retried load-more asks for the
                // same page.
                adapter.getLoadMoreModule().loadMoreFail();
                binding.recyclerView.setEnabled(true);
                ToastUtils2.show(msg);
            }
        });
    }

    /**
     * Binds item_game_search rows: cover and thumb images, playing and played counts, title and
     * platform icons.
     */
    class GameAdapter extends BaseQuickAdapter<IslandGameEntity, BaseViewHolder> implements LoadMoreModule {
        public GameAdapter() {
            super(R.layout.item_game_search);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, IslandGameEntity item) {

            // A non-empty cover URL is loaded into both image views; otherwise each view gets its
            // own default drawable.
            if(StringUtils.isNotEmpty(item.cover)){
                ImageLoader.loadWithOptions(activity,item.cover,baseViewHolder.getView(R.id.game_coverImageView),GameTagIconHelper.defaultRequestOptions);
                ImageLoader.loadWithOptions(activity,item.cover,baseViewHolder.getView(R.id.iv_thumb),GameTagIconHelper.defaultRequestOptions);
            }else {
                baseViewHolder.setImageResource(R.id.game_coverImageView,R.drawable.ic_default_cover_3x4);
                baseViewHolder.setImageResource(R.id.iv_thumb,R.drawable.ic_round_island);
            }
            // The cover image view is then hidden for every row, whichever branch ran.
            baseViewHolder.setGone(R.id.game_coverImageView,true);
            //加入游玩人数和时长人数

            baseViewHolder.setText(R.id.tv_info, getString(R.string.is_tips_game_playing, item.countPlaying == 0 ? "\u2014 \u2014 " : item.countPlaying + "") + "  |  " + getString(R.string.is_tips_game_played, item.countPlayed == 0 ? "\u2014 \u2014 " : item.countPlayed + ""));

            //加入游戏名称
            baseViewHolder.setText(R.id.tv_title, StringUtils.nullToEmpty(item.titleCN));

            // The listener is re-set on each bind, so a recycled row always acts on its current
            // item.
            baseViewHolder.getView(R.id.tv_island_count).setOnClickListener(t -> {
                onGameClick(item, t);
            });

            //设置 识别游戏平台图标标签
            LinearLayout linearLayout = baseViewHolder.getView(R.id.tag_root);
            // Recycled rows still hold the previous item's icons; without this clear, icons would
            // pile up.
            linearLayout.removeAllViews();
            // Adds one 16dp icon per platform, with its URL built from the platform's pid.
            for (int i = 0; i < item.platforms.size(); i++) {
                ImageView imageView = new ImageView(IsGameSearchActivity.this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(DensityUtils.dpToPx(16.0F), DensityUtils.dpToPx(16.0F)));
                imageView.setLayoutParams(layoutParams);
                ImageLoader.loadWithThumbOptions(IsGameSearchActivity.this,GameTagIconHelper.getGameTagIconUrl(item.platforms.get(i).pid),imageView);
                baseViewHolder.<LinearLayout>getView(R.id.tag_root).addView(imageView);
            }

        }

        /**
         * When the "is_game_change" extra is true, the game's id and titleCN are posted as a
         * GameTitleEvent and this screen closes. When the extra is absent it defaults to false,
         * and the island creation flow opens instead.
         */
        private void onGameClick(final IslandGameEntity item, View v) {
            if(getIntent().getBooleanExtra("is_game_change", false)){
                EventBus.getDefault().post(new GameTitleEvent(item.titleCN, item.id));
                finish();
            }else {
                AppNavigator.getInstance().V1(IsGameSearchActivity.this, item.titleCN, item.id);
            }

        }
    }

    /**
     * Inflated once in initViews and passed to the adapter only when a fresh search finds nothing.
     * Tapping its title opens the channel activity with the two IslandConstants role ids.
     */
    class EmptyView {
        PunishItemBinding binding;

        public EmptyView() {
            binding = PunishItemBinding.inflate(LayoutInflater.from(activity));
            binding.tvPunishContent.setText(getString(R.string.island_game_search_not_found));
            binding.tvPunishTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppNavigator.getInstance().gotoChannelActivity(IsGameSearchActivity.this, IslandConstants.pointsRoleId, IslandConstants.muteRoleId);
                }
            });
        }
    }

    /**
     * Same not-found content and title action as EmptyView, with the icon hidden.
     */
    class FooterView {
        PunishItemBinding binding;

        public FooterView() {
            binding = PunishItemBinding.inflate(LayoutInflater.from(activity));
            binding.tvPunishContent.setText(getString(R.string.island_game_search_not_found));
            binding.ivPunishIcon.setVisibility(View.GONE);
            binding.tvPunishTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppNavigator.getInstance().gotoChannelActivity(IsGameSearchActivity.this, IslandConstants.pointsRoleId, IslandConstants.muteRoleId);
                }
            });
        }
    }
}
