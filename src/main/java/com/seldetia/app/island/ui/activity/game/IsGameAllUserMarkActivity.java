/*
 * Lists the users who marked the game from the "is_game_id" extra with the status from the
 * "is_game_mark_status" extra. Pages are fetched through IslandGameLogic.loadMarkedGames with the
 * same cursor state and refresh/load-more flow as the group list. The status extra picks the
 * title, is sent with each request, and decides the text written into each row. Tapping an avatar
 * opens that user's profile unless the row's own status is 0.
 */
package com.seldetia.app.island.ui.activity.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.nav.AppNavigator;
import app.ui.binding.SmartRefreshBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.R;
import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.island.IslandGameUserMarkEntity;
import com.seldetia.app.island.logic.IslandGameLogic;
import com.seldetia.app.island.ui.base.IsToolbarSwipeBackActivity;
import com.seldetia.app.island.util.IslandLinkHelper;
import com.seldetia.app.logic.ResultCallback;

import com.chad.library.adapter.base.module.LoadMoreModule;

import image.ThumbnailUrlLoader;

import java.util.ArrayList;
import java.util.List;

import toast.ToastUtils2;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class IsGameAllUserMarkActivity extends IsToolbarSwipeBackActivity {

    /**
     * Inflated in onCreate and holds the refresh layout and the list.
     */
    private SmartRefreshBinding binding;
    private IslandGameLogic logic;

    private UserMarkAdapter userMarkAdapter;
    private int pageSize = 10;
    /**
     * Server cursor: empty on refresh, then replaced by each response's context.
     */
    private String nextContext = null;
    /**
     * Set from the last response; when it is false, load-more ends without a request.
     */
    private boolean hasMore = true;

    private void initView() {
        // Status 1 and 2 get their own titles. Any other value, including the default 0 when the
        // extra is missing, uses the third title.
        if (getIntent().getIntExtra("is_game_mark_status", 0) == 1) {
            setTitle("在玩的人");
        } else if (getIntent().getIntExtra("is_game_mark_status", 0) == 2) {
            setTitle("玩过的人");
        } else {
            setTitle("想玩的人");
        }

        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        // A single-column vertical list.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        userMarkAdapter = new UserMarkAdapter();
        binding.recyclerView.setAdapter(userMarkAdapter);

        userMarkAdapter.getLoadMoreModule().setEnableLoadMore(true);
        userMarkAdapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMore);

        // 列表滚到顶部时才允许下拉刷新
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Refresh is allowed only at the top of the list. A list too short to scroll
                // either way keeps its previous refresh setting.
                if (recyclerView.canScrollVertically(-1)) {
                    binding.refreshLayout.setEnableRefresh(false);
                } else if (recyclerView.canScrollVertically(1)) {
                    binding.refreshLayout.setEnableRefresh(true);
                }
            }
        });
    }

    /**
     * 下拉刷新，重新加载第一页数据
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        loadData(true);
    }

    /**
     * 上拉加载
     */
    private void onLoadMore() {
        loadData(false);
    }

    /**
     * 加载数据
     *
     * @param refresh true=刷新数据，false=加载下一页数据
     */
    private void loadData(boolean refresh) {
        // A refresh sets hasMore to true and clears the cursor, so paging starts again from the
        // first page.
        if (refresh) {
            hasMore = true;
            nextContext = "";
        } else {
            if (!hasMore) {
                userMarkAdapter.getLoadMoreModule().loadMoreEnd(true);
                return;
            }
        }

        showLoadingDialog();
        // The same status extra that chose the title is sent with the request, along with the game
        // id, page size and cursor.
        logic.loadMarkedGames(getIntent().getLongExtra("is_game_id", 0), getIntent().getIntExtra("is_game_mark_status", 0), pageSize, nextContext, new ResultCallback<CommonListResultEntity<IslandGameUserMarkEntity>>() {
            @Override
            public void onFinish(CommonListResultEntity<IslandGameUserMarkEntity> result) {
                if (refresh) {
                    binding.refreshLayout.finishRefresh();
                }
                dismissLoadingDialog();
                // A null result changes nothing, apart from marking a failed load-more so it can
                // be retried.
                if (result == null) {
                    if (!refresh) userMarkAdapter.getLoadMoreModule().loadMoreFail();
                    return;
                }
                hasMore = result.hasMore;
                nextContext = result.context;
                List<IslandGameUserMarkEntity> list = result.list;
                // A refresh with data empties the list and scrolls to the top before adding the
                // page. A load-more adds its page to the end. For example, 10 rows plus a page of
                // 10 gives 20.
                if (list != null && list.size() > 0) {
                    if (refresh) {
                        userMarkAdapter.setNewInstance(new ArrayList<>());
                        binding.recyclerView.scrollToPosition(0);
                    }
                    userMarkAdapter.addData(result.list);
                } else {
                    if (refresh) userMarkAdapter.setNewInstance(new ArrayList<>());
                }
                // Only load-more calls O().p(). A refresh leaves the load-more footer alone here.
                if (!refresh) {
                    userMarkAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }

            @Override
            public void onError(int code, String message) {
                if (refresh) {
                    binding.refreshLayout.finishRefresh();
                }
                dismissLoadingDialog();
                // The footer is marked failed on both refresh and load-more errors before the
                // message is shown.
                userMarkAdapter.getLoadMoreModule().loadMoreFail();
                binding.recyclerView.setEnabled(true);
                ToastUtils2.show(message);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view and logic are set up before initView and the first load, because
        // loadData needs the adapter and the logic.
        binding = SmartRefreshBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());

        addLogic(logic = new IslandGameLogic(this));

        initView();
        loadData(true);
    }

    /**
     * Each row shows one user's avatar, name and mark text.
     */
    class UserMarkAdapter extends BaseQuickAdapter<IslandGameUserMarkEntity, BaseViewHolder> implements LoadMoreModule {

        public UserMarkAdapter() {
            super(R.layout.is_item_game_user_mark);
        }

        /**
         * Set on avatars of rows with status 0. Because holders are recycled, this replaces any
         * profile listener left over from an earlier row.
         */
        private static void onEmptyAvatarClick(View v) {
        }

        private void onAvatarClick(IslandGameUserMarkEntity item, View v) {
            AppNavigator.getInstance().gotoIsUserProfile(activity, 0, item.uid);
        }

        @Override
        protected void convert(BaseViewHolder holder, IslandGameUserMarkEntity item) {
            // 头像
            if (StringUtils.isNotEmpty(item.avatarUrl)) {
                ThumbnailUrlLoader.loadThumb150(item.avatarUrl, holder.getView(R.id.iv_avatar));
            } else {
                holder.setImageResource(R.id.iv_avatar, R.drawable.default_avatar);
            }
            // Status 0 hides the content line and makes the avatar do nothing. Every other status
            // shows the line and opens the user's profile from the avatar.
            if (item.status == 0) {
                holder.setGone(R.id.tv_content, true);
                holder.getView(R.id.iv_avatar).setOnClickListener(IsGameAllUserMarkActivity.UserMarkAdapter::onEmptyAvatarClick);
            } else {
                holder.getView(R.id.iv_avatar).setOnClickListener((v) -> onAvatarClick(item, v));
                holder.setGone(R.id.tv_content, false);
                // The text prefix follows the page's status extra, not item.status. A duration of
                // 0 leaves out the hours part; for example, a duration of 5 gives "在玩  |  5h  |  "
                // followed by the formatted time.
                if (getIntent().getIntExtra("is_game_mark_status", 0) == 1) {
                    // 在玩
                    if (item.duration == 0) {
                        holder.setText(R.id.tv_content, "在玩  |  " + IslandLinkHelper.formatDateTime(item.lastUpdateTime));
                    } else {
                        holder.setText(R.id.tv_content, "在玩  |  " + item.duration + "h  |  " + IslandLinkHelper.formatDateTime(item.lastUpdateTime));
                    }
                } else if (getIntent().getIntExtra("is_game_mark_status", 0) == 2) {
                    // 玩过
                    if (item.duration == 0) {
                        holder.setText(R.id.tv_content, "玩过  |  " + IslandLinkHelper.formatDateTime(item.lastUpdateTime));
                    } else {
                        holder.setText(R.id.tv_content, "玩过  |  " + item.duration + "h  |  " + IslandLinkHelper.formatDateTime(item.lastUpdateTime));
                    }
                } else {
                    // 想玩
                    holder.setText(R.id.tv_content, "想玩  |  " + IslandLinkHelper.formatDateTime(item.lastUpdateTime));
                }
            }
            // 用户名
            holder.setText(R.id.tv_name, StringUtils.nullToEmpty(item.nickName));
        }
    }
}
