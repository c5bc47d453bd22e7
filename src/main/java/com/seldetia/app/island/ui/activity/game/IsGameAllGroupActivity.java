/*
 * Shows a two-column grid of groups linked to the game id passed in the intent, fetched page by
 * page from IslandGameLogic.loadGameGroup with a server cursor. Pull-to-refresh and load-more both
 * call loadData, which first resets or checks the shared paging state (nextContext, hasMore) and
 * then merges the returned page into GroupAdapter in the callback. A GroupHeader is attached as
 * the adapter header and opens the game choice screen when tapped. Tapping a group either posts
 * island events when the user is already a member or opens that island's home page.
 */
package com.seldetia.app.island.ui.activity.game;

import app.helper.FastClickUtils;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.helper.ViewUtils;
import app.nav.AppNavigator;
import app.transform.ColorFilterTransformation;
import app.ui.binding.HtmlPreviewBinding;
import app.ui.binding.SmartRefreshBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.R;
import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.island.IslandEntity;
import com.seldetia.app.island.logic.IslandGameLogic;
import com.seldetia.app.island.ui.base.IsToolbarSwipeBackActivity;
import com.seldetia.app.logic.ResultCallback;

import com.chad.library.adapter.base.module.LoadMoreModule;

import image.ImageLoader;
import image.ThumbnailUrlLoader;

import java.util.ArrayList;
import java.util.List;

import toast.ToastUtils2;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class IsGameAllGroupActivity extends IsToolbarSwipeBackActivity {

    /**
     * View binding holding the refresh layout and recycler view; it is inflated in onCreate before
     * anything else uses it.
     */
    private SmartRefreshBinding binding;
    /**
     * Registered through addLogic in onCreate, and every data request on this page goes through
     * it.
     */
    private IslandGameLogic logic;

    private GroupAdapter groupAdapter;
    /**
     * Sent as the page size with every request.
     */
    private int pageSize = 10;
    /**
     * Paging cursor: a refresh sets it to an empty string to ask for the first page, and each
     * successful response replaces it with result.context for the next load-more.
     */
    private String nextContext = null;
    /**
     * Copied from the last response; once it is false, load-more ends at once without sending a
     * request.
     */
    private boolean hasMore = true;

    private void initView() {
        setTitle("相关超级群");

        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        // Two vertical columns whose items keep their own heights.
        binding.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        groupAdapter = new GroupAdapter();
        binding.recyclerView.setAdapter(groupAdapter);

        // Added before any data arrives, so the header is shown even while the list is empty.
        groupAdapter.addHeaderView(new GroupHeader().binding.getRoot());
        groupAdapter.getLoadMoreModule().setEnableLoadMore(true);
        groupAdapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMore);
        groupAdapter.setOnItemClickListener(this::onItemClick);

        // 列表滚到顶部时才允许下拉刷新
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // While the list can still scroll up it is not at the top, so refresh is switched
                // off. At the top, refresh is switched back on if the list can scroll down. If the
                // list is too short to scroll either way, neither branch runs and the previous
                // setting stays.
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
     * ITEM点击
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Checks the position against the data list before get(), so a position outside the list
        // does nothing.
        if (position < groupAdapter.getData().size()) {
            IslandEntity islandEntity = groupAdapter.getData().get(position);
            // Members get island events posted; other users are sent to the island home page.
            if (islandEntity.isMember) {
                ViewUtils.postIslandEvents(this, islandEntity);
            } else {
                AppNavigator.getInstance().gotoIslandHomeWithEntityFromPage(activity, islandEntity, 4);
            }
        }
    }

    /**
     * 加载数据
     *
     * @param refresh true=刷新数据，false=加载下一页数据
     */
    private void loadData(boolean refresh) {
        // A refresh restarts paging from the first page, even if an earlier load-more had reached
        // the end.
        if (refresh) {
            hasMore = true;
            nextContext = "";
        } else {
            if (!hasMore) {
                // The server already reported no more pages, so the footer is ended here and no
                // request is made.
                groupAdapter.getLoadMoreModule().loadMoreEnd(true);
                return;
            }
        }

        showLoadingDialog();
        // The game id comes from the "is_game_id" extra and falls back to 0 when the extra is
        // missing.
        logic.loadGameGroup(getIntent().getLongExtra("is_game_id", 0), pageSize, nextContext, new ResultCallback<CommonListResultEntity<IslandEntity>>() {
            @Override
            public void onFinish(CommonListResultEntity<IslandEntity> result) {
                // Only a refresh started the pull-down spinner, so only a refresh stops it.
                if (refresh) {
                    binding.refreshLayout.finishRefresh();
                }
                dismissLoadingDialog();
                // A null result leaves the list and the cursor unchanged. A failed load-more also
                // marks the footer as failed so the user can retry.
                if (result == null) {
                    if (!refresh) groupAdapter.getLoadMoreModule().loadMoreFail();
                    return;
                }
                // The cursor is stored before the list is handled, so the next load-more continues
                // from this response.
                hasMore = result.hasMore;
                nextContext = result.context;
                List<IslandEntity> list = result.list;
                if (list != null && list.size() > 0) {
                    // On refresh the old items are swapped for an empty list and the view scrolls
                    // to the top before the new page is added. For example, a refresh returning 10
                    // groups leaves exactly 10 rows, and a following load-more of 10 brings the
                    // list to 20.
                    if (refresh) {
                        groupAdapter.setNewInstance(new ArrayList<>());
                        binding.recyclerView.scrollToPosition(0);
                    }
                    groupAdapter.addData(result.list);
                } else {
                    // An empty first page clears the old rows. An empty load-more page leaves them
                    // as they are.
                    if (refresh) groupAdapter.setNewInstance(new ArrayList<>());
                }
                if (refresh) {
                    // A refresh redraws the whole list; a load-more only closes the footer's
                    // loading state.
                    groupAdapter.notifyDataSetChanged();
                } else {
                    groupAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }

            @Override
            public void onError(int code, String message) {
                if (refresh) {
                    binding.refreshLayout.finishRefresh();
                }
                dismissLoadingDialog();
                // Runs for both refresh and load-more failures, then the server message is shown
                // as a toast.
                groupAdapter.getLoadMoreModule().loadMoreFail();
                binding.recyclerView.setEnabled(true);
                ToastUtils2.show(message);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated and set as content first. The logic is created before initView
        // and the first loadData, because loadData uses both logic and groupAdapter.
        binding = SmartRefreshBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());

        addLogic(logic = new IslandGameLogic(this));

        initView();
        loadData(true);
    }

    /**
     * Binds one IslandEntity per grid cell. Cover, banner, title and description are all taken for
     * the current user's uid.
     */
    class GroupAdapter extends BaseQuickAdapter<IslandEntity, BaseViewHolder> implements LoadMoreModule {

        public GroupAdapter() {
            super(R.layout.is_item_discover);
        }

        @Override
        protected void convert(BaseViewHolder holder, IslandEntity item) {
            // 封面
            if (StringUtils.isNotEmpty(item.getShowCoverUrl(getUserUid()))) {
                ThumbnailUrlLoader.loadThumb300(item.getShowCoverUrl(getUserUid()), holder.getView(R.id.iv_cover));
            } else {
                holder.setImageResource(R.id.iv_cover, R.drawable.ic_image_loading);
            }

            // 背景，暗化
            String showBannerUrl = item.getShowBannerUrl(getUserUid());
            Context context = IsGameAllGroupActivity.this;
            if (StringUtils.isNotEmpty(showBannerUrl)) {
                // The banner is darkened by a color filter. The default banner gets the same
                // filter, so cells with and without a banner look alike.
                ImageLoader.loadTransform(context, showBannerUrl,
                        holder.getView(R.id.iv_extra1), new ColorFilterTransformation(context.getApplicationContext(), R.color.game_cover_overlay));
            } else {
                ImageLoader.loadResTransformed(context,
                        R.drawable.bg_isd_island_banner_default, holder.getView(R.id.iv_extra1), new ColorFilterTransformation(getApplicationContext(), R.color.game_cover_overlay));
            }

            // Null title and type become empty text, and an empty description falls back to the
            // no-signature hint.
            holder.setText(R.id.tv_title, StringUtils.nullToEmpty(item.getShowTitle(getUserUid())))
                    .setText(R.id.tv_label, StringUtils.nullToEmpty(item.typeName))
                    .setText(R.id.tv_count, String.format(getString(R.string.is_tips_count_people), item.countMember))
                    .setText(R.id.tv_desc, StringUtils.defaultIfEmpty(item.getShowDescription(getUserUid()), context.getString(R.string.is_hint_no_sign)));

            // 推荐值
            holder.setGone(R.id.iv_extra0, item.recommend <= 0);

            // 官方标识
            holder.setGone(R.id.iv_extra3, !item.isOfficialVerify());
            // The badge is hidden for unverified groups. A custom icon is loaded only when
            // verifiedIconUrl is non-empty; otherwise the layout's own image stays.
            if (item.isOfficialVerify() && !TextUtils.isEmpty(item.verifiedIconUrl)) {
                ThumbnailUrlLoader.loadThumbWithPlaceholder(item.verifiedIconUrl, holder.getView(R.id.iv_extra3), R.drawable.ic_verified_default);
            }

            holder.setGone(R.id.tv_count, true);
        }
    }

    /**
     * Builds the header from an HTML string resource; tapping it opens the game choice screen.
     */
    class GroupHeader {
        HtmlPreviewBinding binding;

        public GroupHeader() {
            binding = HtmlPreviewBinding.inflate(LayoutInflater.from(activity));
            binding.htmlText.setTextHtml(getString(R.string.is_empty_tips_game_detail_group));
            binding.htmlText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Repeated quick taps are dropped, so only one screen is opened.
                    if (FastClickUtils.isFastClick()) return;
                    AppNavigator.getInstance().gotoIsGameChoice(IsGameAllGroupActivity.this, false);
                }
            });
        }
    }
}
