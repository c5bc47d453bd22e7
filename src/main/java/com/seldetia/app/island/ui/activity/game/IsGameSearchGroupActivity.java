/*
 * Runs a paged game search like the single-pick screen, but a row tap opens that game's detail
 * page and the cancel button closes the screen. Submitting a trimmed keyword calls
 * IslandGameLogic.searchGames, and load-more pages reuse the keyword with the cursor from the last
 * response, tracked in the shared keyword, cursor and hasMore fields. Unlike the other screen, a
 * fresh search keeps old rows visible until results arrive. A GameUpdateEvent received on the main
 * thread patches the counts of a matching row in place.
 */
package com.seldetia.app.island.ui.activity.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.binding.PunishItemBinding;
import app.ui.binding.SearchPanelBinding4;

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
import com.makeramen.roundedimageview.RoundedImageView;

import app.island.config.IslandConstants;

import display.density.DensityUtils;

import app.island.state.GameUpdateEvent;

import com.chad.library.adapter.base.module.LoadMoreModule;

import app.helper.AppUtils;

import image.ImageLoader;

import java.util.ArrayList;

import app.nav.AppNavigator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import toast.ToastUtils2;

public class IsGameSearchGroupActivity extends IsToolbarSwipeBackActivity {
    private SearchPanelBinding4 binding;
    private GroupGameAdapter adapter;
    private IslandGameLogic gameLogic;
    private GroupEmptyView emptyView;
    private String keyword;
    private int pageSize = 10;
    private String cursor = null;
    private boolean hasMore = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SearchPanelBinding4.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());
        gameLogic = new IslandGameLogic(this);
        addLogic(gameLogic);
        initViews();
        // The cancel button simply finishes the activity.
        setupBackButton();
    }

    private void clearList()
    {
        adapter.setNewInstance(new ArrayList<>());
    }

    private void setupBackButton() {
        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    private void initViews() {
        binding.searchView.setHintText(R.string.search_hint_game_search);
        binding.searchView.setActionListener(query -> onSearchSubmit(query));
        binding.recyclerList.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new GroupGameAdapter();
        binding.recyclerList.setAdapter(adapter);
        emptyView = new GroupEmptyView();
        new GroupFooterView();

        adapter.setOnItemClickListener((adapter, v, position) -> onItemClick(adapter, v, position));
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> onRefresh());
    }

    private void onSearchSubmit(String query) {
        keyword = query != null ? query.trim() : null;
        // A blank or null query only clears the rows; no request is sent.
        if (StringUtils.isEmpty(keyword)) {
            clearList();
        } else {
            loadGames(true);
        }
    }

    private void onItemClick(BaseQuickAdapter adapter, View v, int position) {
        // Uses the clicked position to index the adapter's data and passes that game's id to the
        // detail screen.
        IslandGameEntity game = this.adapter.getData().get(position);
        AppNavigator.getInstance().gotoIsGameDetail(IsGameSearchGroupActivity.this, game.id);
    }

    private void onRefresh() {
        loadGames(false);
    }

    /**
     * Refresh resets paging state but does not clear rows here; they are replaced only when the
     * response arrives.
     */
    private void loadGames(boolean refresh) {
        if (refresh) {
            hasMore = true;
            cursor = "";
        } else if (!hasMore) {
            adapter.getLoadMoreModule().loadMoreEnd(true);
            return;
        }

        gameLogic.searchGames(keyword, pageSize, cursor, new ResultCallback<CommonListResultEntity<IslandGameEntity>>() {
            @Override
            public void onFinish(CommonListResultEntity<IslandGameEntity> result) {
                dismissLoadingDialog();
                if (result == null) {
                    return;
                }
                hasMore = result.hasMore;
                cursor = result.context;

                if (result.list != null && result.list.size() > 0) {
                    if (refresh) {
                        // A fresh search with results swaps in a new list, sets an empty View as
                        // footer and scrolls to the top before appending.
                        adapter.setNewInstance(new ArrayList<>());
                        adapter.setFooterView(new View(activity));
                        binding.recyclerList.scrollToPosition(0);
                    }
                    adapter.getData().addAll(result.list);
                    // Needed after adding to getData() directly.
                    adapter.notifyDataSetChanged();
                } else if (refresh) {
                    // An empty first page shows the not-found view with no rows; an empty later
                    // page leaves the list unchanged.
                    adapter.setEmptyView(emptyView.binding.getRoot());
                    adapter.setNewInstance(new ArrayList<>());
                }

                binding.recyclerList.setEnabled(true);
                // Since the end is not marked after the last page, the next scroll trigger runs
                // loadGames(false), sees hasMore false and calls loadMoreEnd there.
                adapter.getLoadMoreModule().loadMoreComplete();
                if (!hasMore) {
                    // the end of the list is not marked here
                }
            }

            @Override
            public void onError(int code, String msg) {
                dismissLoadingDialog();
                // On error the paging state is kept, so retrying requests the same cursor again.
                adapter.getLoadMoreModule().loadMoreFail();
                binding.recyclerList.setEnabled(true);
                ToastUtils2.show(msg);
            }
        });
    }

    /**
     * Binds item_game rows, including an island-count label that the other screen's layout uses as
     * a tap target.
     */
    class GroupGameAdapter extends BaseQuickAdapter<IslandGameEntity, BaseViewHolder> implements LoadMoreModule {
        public GroupGameAdapter() {
            super(R.layout.item_game);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, IslandGameEntity item) {

            // With no cover URL, both the cover and the thumb get default drawables; otherwise
            // only the cover is loaded.
            if(StringUtils.isNotEmpty(item.cover)){
                ImageLoader.loadWithOptions(activity,item.cover,baseViewHolder.getView(R.id.game_coverImageView),GameTagIconHelper.defaultRequestOptions);
            }else {
                baseViewHolder.setImageResource(R.id.game_coverImageView,R.drawable.ic_default_cover_3x4);
                baseViewHolder.setImageResource(R.id.iv_thumb,R.drawable.ic_round_island);
            }
            //加入游玩人数和时长人数
            baseViewHolder.setText(R.id.tv_info, getString(R.string.is_tips_game_playing, item.countPlaying == 0 ? "\u2014 \u2014 " : item.countPlaying + "") + "  |  " + getString(R.string.is_tips_game_played, item.countPlayed == 0 ? "\u2014 \u2014 " : item.countPlayed + ""));
            //加入游戏名称
            baseViewHolder.setText(R.id.tv_title, StringUtils.nullToEmpty(item.titleCN));

            // islandCount is formatted into the string resource, so updating that field and
            // rebinding refreshes the label.
            baseViewHolder.setText(R.id.tv_island_count, getString(R.string.game_detail_tab_island_name, item.islandCount + ""));

            //设置 识别游戏平台
            LinearLayout linearLayout = baseViewHolder.getView(R.id.tag_root);
            // Cleared first because recycled rows keep the icons from their previous item.
            linearLayout.removeAllViews();
            for (int i = 0; i < item.platforms.size(); i++) {
                // Each platform gets a 16dp icon with 4dp rounded corners and a 2dp right margin
                // to space the icons apart.
                RoundedImageView imageView = new RoundedImageView(IsGameSearchGroupActivity.this);
                imageView.setCornerRadius(AppUtils.dp2px(4.0F));

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(DensityUtils.dpToPx(16.0F), DensityUtils.dpToPx(16.0F)));
                layoutParams.setMargins(0, 0, AppUtils.dp2px(2.0F), 0);
                imageView.setLayoutParams(layoutParams);
                ImageLoader.loadWithThumbOptions(IsGameSearchGroupActivity.this,GameTagIconHelper.getGameTagIconUrl(item.platforms.get(i).pid),imageView);

                baseViewHolder.<LinearLayout>getView(R.id.tag_root).addView(imageView);

            }
        }

    }

    /**
     * Inflated once and given to the adapter when a fresh search returns nothing. Its title opens
     * the channel activity with the IslandConstants role ids.
     */
    class GroupEmptyView {
        PunishItemBinding binding;

        public GroupEmptyView() {
            binding = PunishItemBinding.inflate(LayoutInflater.from(activity));
            binding.tvPunishContent.setText(getString(R.string.island_game_search_not_found));
            binding.tvPunishTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppNavigator.getInstance().gotoChannelActivity(IsGameSearchGroupActivity.this, IslandConstants.pointsRoleId, IslandConstants.muteRoleId);
                }
            });
        }
    }

    /**
     * Same not-found content and action as GroupEmptyView with the icon hidden.
     */
    class GroupFooterView {
        PunishItemBinding binding;

        public GroupFooterView() {
            binding = PunishItemBinding.inflate(LayoutInflater.from(activity));
            binding.tvPunishContent.setText(getString(R.string.island_game_search_not_found));
            binding.ivPunishIcon.setVisibility(View.GONE);
            binding.tvPunishTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppNavigator.getInstance().gotoChannelActivity(IsGameSearchGroupActivity.this, IslandConstants.pointsRoleId, IslandConstants.muteRoleId);
                }
            });
        }
    }
    /**
     * Only the first row whose id matches event.game.id is changed; with no match, nothing
     * happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GameUpdateEvent event) {
        // 遍历列表，判断是否存在 id 与 event.id 相同的游戏
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (event.game.id == adapter.getData().get(i).id) {
                // 找到匹配的游戏，修改其  的 duration 、 countPlayed 和 countPlaying
                adapter.getData().get(i).duration = event.game.duration;
                adapter.getData().get(i).countPlayed = event.game.countPlayed;
                adapter.getData().get(i).countPlaying = event.game.countPlaying;
                // islandCount is copied too, so the rebind also updates the island-count label.
                adapter.getData().get(i).islandCount = event.game.islandCount;
                // 通知适配器更新该项数据
                adapter.notifyItemChanged(i);
                // 只更新第一个匹配的项
                break;
            }
        }
    }
}
