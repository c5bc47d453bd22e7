/*
 * Shows an island's visit log as a two-tab list that pages in as the user scrolls, with a thank
 * button on each row. The selected tab's id goes into tabType, which is sent with each listVisits
 * request and also decides which uid and which gratitude field each row uses. Paging state
 * (hasMore, pagingContext) is reset on every first load, and loadGeneration lets responses from
 * before a reset be dropped. The thank button opens one shared ThankDialog, whose callbacks either
 * update that row's gratitude fields in place or post a comment through commentService.
 */
package com.seldetia.app.ac.ui.activity;

import app.island.config.IslandConstants;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.nav.AppNavigator;

import app.service.AcCommentService;
import app.service.AcStockService;

import app.ui.binding.TabRecyclerBinding;

import butterknife.ButterKnife;

import toast.ToastUtils2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldetia.app.R;
import com.seldetia.app.ac.ui.dialog.ThankDialog;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.common.util.TimeUtils;
import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.ac.AcCommentResultEntity;
import com.seldetia.app.data.entity.ac.AcVisitLogEntity;
import com.seldetia.app.data.entity.ac.req.AcCommentParams;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.ui.base.BaseToolbarSwipeBackActivity;
import com.seldetia.app.ui.view.layout.CustomTabLayout;
import com.seldetia.app.ui.view.user.UserAvatarView;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.ArrayList;
import java.util.List;

import stream.ListStream;

public class AcVisitHistoryActivity extends BaseToolbarSwipeBackActivity {

    private TabRecyclerBinding binding;
    private AcStockService visitLogService;
    private AcCommentService commentService;
    private long islandId;
    private int tabType;
    private VisitLogAdapter adapter;
    /**
     * One params object is shared by every send from this screen, so each call to sendComment
     * overwrites the previous relatedId and content.
     */
    AcCommentParams commentParams = new AcCommentParams();

    {
        // Instance initializer; it runs before any constructor body, so every comment posted from
        // here carries type 1.
        commentParams.type = 1;
    }

    /**
     * pageSize is sent as the page size of each request; preloadCount asks the load-more module to
     * fire when the user is within 5 rows of the end.
     */
    private int pageSize = 30;
    private int preloadCount = 5;
    /**
     * Copied from each response; once false, load-more requests return without calling the
     * service.
     */
    private boolean hasMore = true;
    /**
     * Cursor returned by the previous page and sent with the next request; it is empty for the
     * first page.
     */
    private String pagingContext = "";
    /**
     * Bumped on every first load, so responses to requests made before it are dropped.
     */
    private int loadGeneration;

    /**
     * Created lazily on the first thank click, then reused together with its listener.
     */
    private ThankDialog thankDialog;

    /**
     * Fills the shared params with the row's relatedId and the message, with replyId 0, then posts
     * it; a toast is the only feedback on success or failure.
     */
    private void sendComment(AcVisitLogEntity item, String message) {
        if (item == null) {
            return;
        }

        AcCommentParams params = commentParams;
        params.relatedId = item.relatedId;
        params.replyId = 0;
        params.content = message;

        // 发出去
        commentService.postComment(params, new ResultCallback<AcCommentResultEntity>() {
            @Override
            public void onFinish(AcCommentResultEntity entity) {
                ToastUtils2.show("已发送");
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils2.show(message);
            }
        });
    }

    /**
     * Must run after binding is inflated and before the first loadVisitLogs, because that method
     * reads adapter.
     */
    private void initViews() {
        setTitle(R.string.label_access_record);

        List<CustomTabLayout.TabItem> tabs = new ArrayList<>();
        tabs.add(new CustomTabLayout.TabItem(0, "我上过谁的岛"));
        tabs.add(new CustomTabLayout.TabItem(1, "谁上过我的岛"));
        binding.tabLayout.setData(tabs);
        // Switching tabs always starts a fresh first load for the new tab.
        binding.tabLayout.setActionListener((pos, item) -> onTabSelected(pos, item));

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        adapter = new VisitLogAdapter();
        binding.recyclerView.setAdapter(adapter);
        // The loading layout stands in as the empty view until rows arrive.
        adapter.setEmptyView(R.layout.view_loading_recycler);
        adapter.getLoadMoreModule().setPreLoadNumber(preloadCount);
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> onLoadMore());
        // Only taps on these three child views reach onItemChildClick.
        adapter.addChildClickViewIds(R.id.iv_avatar, R.id.tv_thank, R.id.tv_target_name);
        adapter.setOnItemChildClickListener((a, v, pos) -> onItemChildClick(a, v, pos));
    }

    private void onTabSelected(int pos, CustomTabLayout.TabItem item) {
        // The tab item's id (0 or 1) is the value sent to the service and tested throughout as
        // tabType == 0.
        tabType = item.id;
        loadVisitLogs(true);
    }

    // 加载更多
    private void onLoadMore() {
        loadVisitLogs(false);
    }

    /**
     * Routes a row's child tap by view id; for the avatar, tab 0 opens the host's page and tab 1
     * opens the visitor's page.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int pos) {
        int vid = view.getId();
        AcVisitLogEntity item = this.adapter.getItem(pos);

        if (vid == R.id.tv_thank) {
            onThankClick(item);
        } else if (vid == R.id.tv_target_name) {
            AppNavigator.getInstance().gotoAcMarketLine(activity, item.relatedId);
        } else if (vid == R.id.iv_avatar) {
            // 读取对方的Uid
            long uid = tabType == 0 ? item.hostUid : item.visitorUid;
            AppNavigator.getInstance().gotoAcUserPage(activity, uid);
        }
    }

    void onThankClick(AcVisitLogEntity item) {
        // A gratitude value of 2 marks the row as already thanked; tab 0 checks the row's
        // gratitude field and tab 1 its hostGratitude, the same rule the adapter uses to draw the
        // button.
        boolean isThanked = tabType == 0 ? item.gratitude == 2 : item.hostGratitude == 2;
        if (isThanked) {
            return;
        }
        // isMaster is true on tab 1; the target uid follows the same tab rule as the avatar tap.
        showThankDialog(item, tabType != 0, tabType == 0 ? item.hostUid : item.visitorUid);
    }

    /**
     * A first load clears the list, resets the cursor and hasMore, and bumps loadGeneration; a
     * load-more after hasMore went false just ends the load-more footer without a request.
     * Example: the user switches tabs while a page-2 request from generation 3 is in flight; the
     * counter becomes 4, so the late page-2 reply sees 3 != 4 and is not appended to the new tab's
     * list.
     */
    public void loadVisitLogs(boolean isFirstLoad) {
        showLoadingDialog();
        if (isFirstLoad) {
            hasMore = true;
            pagingContext = "";
            loadGeneration++;
            adapter.setNewInstance(new ArrayList<>());
        } else if (!hasMore) {
            adapter.getLoadMoreModule().loadMoreEnd(true);
            return;
        }

        // Captured so the callbacks can tell whether a newer first load has happened since this
        // request was sent.
        final int generation = loadGeneration;
        visitLogService.listVisits(tabType, islandId, pageSize, pagingContext, new ResultCallback<CommonListResultEntity<AcVisitLogEntity>>() {
            @Override
            public void onFinish(CommonListResultEntity<AcVisitLogEntity> result) {
                // The loading dialog is closed before the staleness check, so dropped replies
                // still close it.
                AcVisitHistoryActivity.this.dismissLoadingDialog();
                // On a null result the footer is neither completed nor ended.
                if (result == null || generation != loadGeneration) {
                    return;
                }
                hasMore = result.hasMore;
                pagingContext = result.context;
                if (result.list != null && result.list.size() > 0) {
                    // Rows are appended; on a first load the list was emptied above. A full
                    // refresh also rebinds the former last row, whose rounded-bottom background
                    // depends on the list size.
                    adapter.getData().addAll(result.list);
                    adapter.notifyDataSetChanged();
                }
                // Completing first and then ending when hasMore is false leaves the footer showing
                // that there is no more data.
                adapter.getLoadMoreModule().loadMoreComplete();
                if (!hasMore) {
                    adapter.getLoadMoreModule().loadMoreEnd(true);
                }
            }

            @Override
            public void onError(int code, String message) {
                AcVisitHistoryActivity.this.dismissLoadingDialog();
                if (generation != loadGeneration) {
                    return;
                }
                // Marks the load-more as failed, which leaves the footer in its failed state.
                adapter.getLoadMoreModule().loadMoreFail();
                ToastUtils2.show(message);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TabRecyclerBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());
        ButterKnife.bind(this);
        // Both services are registered with addLogic before initViews and the first load, which
        // use them.
        addLogic(visitLogService = new AcStockService(this));
        addLogic(commentService = new AcCommentService(this));
        // Island id comes from the "is_island_id" extra, defaulting to
        // IslandConstants.systemUserId when absent.
        islandId = getIntent().getLongExtra("is_island_id", IslandConstants.systemUserId);
        initViews();
        loadVisitLogs(true);
    }

    void showThankDialog(AcVisitLogEntity target, boolean isMaster, long targetUid) {
        if (thankDialog == null) {
            thankDialog = new ThankDialog(activity, visitLogService);
            // The listener is attached only when the dialog is first created, so it is the same
            // for every later open.
            thankDialog.setActionListener(new ThankDialog.ActionListener() {
                @Override
                public void onVisited(AcVisitLogEntity item) {
                    if (item != null) {
                        // Whatever visit log the dialog reports is merged into the matching row by
                        // id.
                        adapter.updateGratitude(item);
                    }
                }

                @Override
                public void onMessageReady(AcVisitLogEntity item, String msg) {
                    AcVisitHistoryActivity.this.sendComment(item, msg);
                }

                @Override
                public void onDismiss() {
                }
            });
        }
        // The dialog receives the visit log's id, not its relatedId.
        thankDialog.open(activity, target.id, isMaster, targetUid);
    }

    /**
     * Non-static inner adapter, so it reads the activity's current tabType and context while
     * binding.
     */
    class VisitLogAdapter extends BaseQuickAdapter<AcVisitLogEntity, BaseViewHolder> implements LoadMoreModule {

        public VisitLogAdapter() {
            super(R.layout.item_access_record);
        }

        @Override
        protected void convert(BaseViewHolder helper, AcVisitLogEntity item) {
            int pos = helper.getAdapterPosition();
            // Background by position: one row is rounded on all sides with no divider, the first
            // of several is rounded on top, the last is rounded at the bottom with no divider, and
            // the rest are square. Example: with 3 rows, row 0 gets the top background, row 1 the
            // default one and row 2 the bottom one.
            if (getData().size() == 1) {
                helper.setBackgroundResource(com.seldetia.app.data.R.id.vg_main, R.drawable.bg_item_radius);
                helper.setGone(R.id.view_line, true);
            } else if (pos == 0) {
                helper.setBackgroundResource(com.seldetia.app.data.R.id.vg_main, R.drawable.bg_item_radius_top);
                helper.setGone(R.id.view_line, false);
            } else if (pos == getData().size() - 1) {
                helper.setBackgroundResource(com.seldetia.app.data.R.id.vg_main, R.drawable.bg_item_radius_bottom);
                helper.setGone(R.id.view_line, true);
            } else {
                helper.setBackgroundResource(com.seldetia.app.data.R.id.vg_main, R.drawable.bg_item_default);
                helper.setGone(R.id.view_line, false);
            }

            UserAvatarView ivAvatar = helper.getView(R.id.iv_avatar);
            ivAvatar.setAvatar(item.avatarUrl);
            helper.setText(R.id.tv_nickname, StringUtils.safeString(item.nickName))
                    .setText(R.id.tv_time, TimeUtils.formatTime(Long.valueOf(item.createTime)))
                    .setText(R.id.tv_stock, String.valueOf(item.countGratitude));
            // Same thanked rule as onThankClick: tab 0 checks gratitude and tab 1 checks
            // hostGratitude, each compared with 2.
            boolean isThanked = (tabType == 0 ? item.gratitude == 2 : item.hostGratitude == 2);
            TextView tvThank = helper.getView(R.id.tv_thank);
            tvThank.setText(isThanked ? "已感谢" : "感谢TA");
            tvThank.setTextColor(isThanked ? ContextCompat.getColor(activity, R.color.c_999999)
                    : ContextCompat.getColor(activity, com.seldetia.app.data.R.color.white));
            tvThank.setBackgroundResource(isThanked ? R.drawable.bg_thank_done : R.drawable.bg_thank_todo);
        }

        /**
         * Finds the first row whose id equals visitLog's; if none matches it does nothing,
         * otherwise it copies the three gratitude fields into that existing object and redraws
         * only its position.
         */
        public void updateGratitude(AcVisitLogEntity visitLog) {
            AcVisitLogEntity old = ListStream.of(getData()).filter((it) -> it.id == visitLog.id).findFirst().orElse(null);
            if (old == null) {
                return;
            }
            int pos = getItemPosition(old);

            old.countGratitude = visitLog.countGratitude;
            old.hostGratitude = visitLog.hostGratitude;
            old.gratitude = visitLog.gratitude;
            notifyItemChanged(pos);
        }
    }

}
