/*
 * Shows, page by page, the groups the current user shares with another user, whose uid comes from
 * the "is_uid" intent extra. loadGroupList(true) resets the paging cursor and replaces the list,
 * and loadGroupList(false), triggered by the adapter's load-more module, appends the next page.
 * The two share pageContext and hasMore, which each successful reply overwrites. Pull-to-refresh
 * is wired but switched off, so in practice the list is filled by the first load in onCreate and
 * by later load-more calls. Tapping a row fetches that group and navigates to it.
 */
package com.seldetia.app.ui.activity.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import toast.ToastUtils2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldetia.app.R;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.island.IslandEntity;
import com.seldetia.app.island.ui.view.StatusHintBuilder;
import com.seldetia.app.logic.AccountLogic;
import com.seldetia.app.logic.LogicFactory;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.ui.base.ToolbarActivity;

import app.nav.AppNavigator;
import app.ui.binding.RefreshListBinding4;

import com.chad.library.adapter.base.module.LoadMoreModule;

import image.ThumbnailUrlLoader;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;

public class CommonGroupListActivity extends ToolbarActivity {
    private GroupListAdapter adapter;
    private RefreshListBinding4 binding;

    /**
     * Opaque cursor that the server returns with each page and that is sent back to get the next
     * one. An empty string requests the first page.
     */
    private String pageContext;
    /**
     * Set from the last reply. Once it is false, a load-more call ends the footer without making a
     * request.
     */
    private boolean hasMore = true;
    private long userId;

    private AccountLogic repository;

    /**
     * 加载共同的群列表
     */
    private void loadGroupList(final boolean refresh) {
        if (refresh) {
            hasMore = true;
            pageContext = "";
        } else {
            if (!hasMore) {
                adapter.getLoadMoreModule().loadMoreEnd(true);
                return;
            }
        }

        showLoadingDialog();
        repository.getCommonGroup(userId, pageContext, new ResultCallback<CommonListResultEntity<IslandEntity>>() {
            @Override
            public void onFinish(CommonListResultEntity<IslandEntity> entity) {
                // finishRefresh applies only to the refresh path, because a load-more call never
                // started the header.
                if (refresh) {
                    binding.refreshLayout.finishRefresh();
                }
                dismissLoadingDialog();

                // A null reply leaves the cursor, hasMore and the rows unchanged.
                if (entity == null) {
                    return;
                }
                // The cursor and hasMore are stored before the list is touched, so the next
                // load-more call continues from this page.
                hasMore = entity.hasMore;
                pageContext = entity.context;

                if (entity.list != null && entity.list.size() > 0) {
                    // On refresh the old rows are cleared and the view jumps to the top before the
                    // first page is added. On load-more the page is appended after the existing
                    // rows.
                    if (refresh) {
                        adapter.getData().clear();
                        binding.recyclerView.scrollToPosition(0);
                    }
                    adapter.getData().addAll(entity.list);
                } else {
                    // An empty first page swaps in a new empty list so the empty hint shows. An
                    // empty later page leaves the current rows in place.
                    if (refresh) {
                        adapter.setNewInstance(new ArrayList<>());
                    }
                }
                binding.recyclerView.setEnabled(true);
                adapter.notifyDataSetChanged();
                // The footer is first reset to idle and then, if the server reports no further
                // pages, switched to its end state. For example, a second page that comes back
                // with hasMore false shows the end footer straight away.
                adapter.getLoadMoreModule().loadMoreComplete();
                if (!hasMore) {
                    adapter.getLoadMoreModule().loadMoreEnd(true);
                }
            }

            @Override
            public void onError(int code, String message) {
                if (refresh) {
                    binding.refreshLayout.finishRefresh();
                }
                dismissLoadingDialog();
                // loadMoreFail lets the user retry from the footer. pageContext was not changed,
                // so the retry asks for the same page again.
                adapter.getLoadMoreModule().loadMoreFail();
                binding.recyclerView.setEnabled(true);
                ToastUtils2.show(message);
            }
        });
    }

    private StatusHintBuilder emptyView;

    private void initViews() {
        binding.refreshLayout.setOnRefreshListener(layout -> onRefreshRequested(layout));
        // The uid is read here, before onCreate's first load uses it, and defaults to 0 when the
        // extra is absent.
        userId = getIntent().getLongExtra("is_uid", 0L);
        setTitle("共同的群");
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new GroupListAdapter();
        binding.recyclerView.setAdapter(adapter);

        // The empty-state hint uses the group icon and the "no common groups" text.
        emptyView = new StatusHintBuilder(this, R.drawable.app_empty_voice_group, R.string.hint_common_group_empty);

        adapter.setEmptyView(emptyView.getRootView());
        // Stops the module from firing load-more by itself when the first page does not fill the
        // screen.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> onLoadMoreRequested());

        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> onItemClick(baseQuickAdapter, view, position));

        // Pulling is disabled, so onRefreshRequested is not reached by a gesture while this stays
        // false.
        binding.refreshLayout.setEnableRefresh(false);
    }

    private void onRefreshRequested(RefreshLayout refreshLayout) {
        loadGroupList(true);
    }

    private void onLoadMoreRequested() {
        loadGroupList(false);
    }

    /**
     * Looks the group up by the tapped position and passes its id to the navigator, which fetches
     * it before opening it.
     */
    private void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        IslandEntity entity = adapter.getItem(position);
        AppNavigator.getInstance().fetchAndGotoIsland(activity, entity.id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RefreshListBinding4.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());
        addLogic(repository = LogicFactory.createAccountLogic(activity));

        // initViews must run first, because it sets userId and creates the adapter that
        // loadGroupList uses.
        initViews();
        loadGroupList(true);
    }

    /**
     * Implementing LoadMoreModule is what gives this adapter the module that getLoadMoreModule
     * returns and that the paging code relies on.
     */
    public class GroupListAdapter extends BaseQuickAdapter<IslandEntity, BaseViewHolder> implements LoadMoreModule {

        public GroupListAdapter() {
            super(R.layout.item_common_group);
        }

        @Override
        protected void convert(BaseViewHolder holder, IslandEntity item) {
            // The shown title and cover both depend on getUserUid(). An empty title falls back to
            // "森友".
            holder.setText(R.id.nick_name_text_view, StringUtils.defaultIfEmpty(item.getShowTitle(getUserUid()), "森友"));
            ImageView groupCoverImageView = holder.getView(R.id.avatar_image_view);
            // An empty cover URL falls back to the bundled default cover instead of a thumbnail
            // load.
            if (StringUtils.isNotEmpty(item.getShowCoverUrl(getUserUid()))) {
                ThumbnailUrlLoader.loadThumb300(item.getShowCoverUrl(getUserUid()), groupCoverImageView);
            } else {
                groupCoverImageView.setImageResource(R.drawable.app_default_cover);
            }
        }
    }
}
