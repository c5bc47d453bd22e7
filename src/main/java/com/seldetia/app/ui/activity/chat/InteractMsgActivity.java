/*
 * Shows a paged, pull-to-refresh list of interaction notifications and lets the user answer some
 * of them. onCreate registers a MessageLogic for fetching pages and an IslandLogic for join
 * applications, builds the adapter, requests the first page and clears the unread count. loadData
 * pages with a cursor and a hasMore flag copied from each response, and appends rows to the
 * adapter's own list. NotificationAdapter picks the row layout by type; clicks open a profile or
 * link, or send an accept or reject and redraw that row.
 */
package com.seldetia.app.ui.activity.chat;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.conversation.ConversationManager;

import butterknife.ButterKnife;

import toast.ToastUtils2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldetia.app.MyApplication;
import com.seldetia.app.R;
import com.seldetia.app.api.DeepLinkRouter;
import com.seldetia.app.common.util.Logger;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.EmptyDataEntity;
import com.seldetia.app.data.entity.chat.NotificationEntity;
import com.seldetia.app.data.entity.island.IslandJoinApplyEntity;
import com.seldetia.app.island.logic.IslandLogic;
import com.seldetia.app.island.util.AppReportEventUtil;
import com.seldetia.app.island.util.IslandLinkHelper;
import com.seldetia.app.logic.LogicFactory;
import com.seldetia.app.logic.MessageLogic;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.ui.base.ToolbarActivity;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.ArrayList;

import app.nav.AppNavigator;

import app.ui.binding.RecyclerRefreshBinding;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import image.ThumbnailUrlLoader;

import annotation.BindingAnnotation;

@BindingAnnotation
public class InteractMsgActivity extends ToolbarActivity {
    private int pageSize = 15;
    /**
     * Paging cursor copied from each response and sent with the next request; a refresh puts it
     * back to its initial value.
     */
    private String lastContext = "";
    /**
     * Copied from each response; once false, load-more ends the list without a request until a
     * refresh sets it true again.
     */
    private boolean hasMore = true;

    private MessageLogic notificationLogic;
    private IslandLogic islandJoinLogic;

    /**
     * Created in initRecyclerView, which must run before loadData.
     */
    InteractMsgActivity.NotificationAdapter adapter;

    private RecyclerRefreshBinding binding;

    /**
     * Implementing LoadMoreModule gives getLoadMoreModule() the module that the activity uses for
     * paging.
     */
    public class NotificationAdapter extends BaseQuickAdapter<NotificationEntity, BaseViewHolder> implements LoadMoreModule {
        public NotificationAdapter() {
            super(R.layout.interact_msg_item);
        }

        /**
         * Rows are recycled, so all optional views are hidden first and each type then reveals
         * only its own; without that, accept buttons could linger on a reused row of another type.
         * bindImage runs last for every type.
         */
        @Override
        protected void convert(BaseViewHolder helper, NotificationEntity entity) {
            ThumbnailUrlLoader.loadThumb80(entity.fromAvatarUrl, (ImageView) helper.getView(R.id.iv_avatar));
            helper.setText(R.id.tv_time, IslandLinkHelper.formatDateTime(entity.createTime));

            // Hide all extra views first
            hideExtraViews(helper);

            switch (entity.type) {
                case 8: // TYPE_JOIN_APPLY
                    convertApply(helper, entity);
                    break;
                case 9: // TYPE_INVITE_JOIN
                    convertInvite(helper, entity);
                    break;
                default:
                    convertDefault(helper, entity);
                    break;
            }

            bindImage(helper, entity);
        }

        private void hideExtraViews(BaseViewHolder helper) {
            helper.setGone(R.id.tv_todo_text, true);
            helper.setGone(R.id.iv_content_img, true);
            helper.setGone(R.id.tv_button_disconnect, true);
            helper.setGone(R.id.tv_button_start, true);
            helper.setGone(R.id.tv_status, true);
        }

        /**
         * At most one of the two is shown: a non-empty imageUrl wins, and relatedContent appears
         * only when there is no image.
         */
        private void bindImage(BaseViewHolder helper, NotificationEntity entity) {
            if (StringUtils.isNotEmpty(entity.imageUrl)) {
                helper.setGone(R.id.iv_content_img, false);
                ThumbnailUrlLoader.loadSafe(entity.imageUrl, (ImageView) helper.getView(R.id.iv_content_img));
            } else if (StringUtils.isNotEmpty(entity.relatedContent)) {
                helper.setGone(R.id.tv_todo_text, false);
                helper.setText(R.id.tv_todo_text, entity.relatedContent);
            }
        }

        /**
         * A non-empty title is used as is; otherwise the line is nickname, space and action
         * phrase, e.g. type 4 from nickname Kai gives "Kai 关注了你", and a null nickname leaves a
         * leading space. Empty content hides the second line.
         */
        protected void convertDefault(BaseViewHolder helper, NotificationEntity entity) {
            helper.setText(com.seldetia.app.data.R.id.tv_content, StringUtils.isNotEmpty(entity.title) ? entity.title : String.format("%s %s", StringUtils.nullToEmpty(entity.fromNickName), getActionText(entity)));
            helper.setText(R.id.tv_did_content, StringUtils.nullToEmpty(entity.content)).setGone(R.id.tv_did_content, StringUtils.isEmpty(entity.content));
        }

        /**
         * Follows the same title rule as convertDefault and reveals the start button, whose click
         * opens schemeUrl in onItemChildClick.
         */
        protected void convertInvite(BaseViewHolder helper, NotificationEntity entity) {
            helper.setText(com.seldetia.app.data.R.id.tv_content, StringUtils.isNotEmpty(entity.title) ? entity.title : String.format("%s %s", StringUtils.nullToEmpty(entity.fromNickName), "邀请你加入"));
            helper.setText(R.id.tv_did_content, StringUtils.nullToEmpty(entity.content)).setGone(R.id.tv_did_content, StringUtils.isEmpty(entity.content));
            helper.setGone(R.id.tv_button_start, false).setText(R.id.tv_button_start, R.string.view_detail);
        }

        /**
         * Only status 1 gets accept and reject buttons; any other status, or no extInfo at all,
         * shows the status label. handleJoinApply sets status to 2 or -1 on success, so an
         * answered row redraws with the label.
         */
        protected void convertApply(BaseViewHolder helper, NotificationEntity entity) {
            helper.setText(com.seldetia.app.data.R.id.tv_content, StringUtils.isNotEmpty(entity.title) ? entity.title : String.format("%s %s", StringUtils.nullToEmpty(entity.fromNickName), "申请加入"));
            helper.setText(R.id.tv_did_content, StringUtils.nullToEmpty(entity.content)).setGone(R.id.tv_did_content, StringUtils.isEmpty(entity.content));

            IslandJoinApplyEntity apply = entity.extInfo;
            if (apply == null || apply.status != 1) {
                helper.setGone(R.id.tv_status, false).setText(R.id.tv_status, R.string.applyed);
            } else {
                helper.setGone(R.id.tv_button_start, false).setText(R.id.tv_button_start, R.string.interact_accept);
                helper.setGone(R.id.tv_button_disconnect, false);
            }
        }

        /**
         * Types without a case, such as 6, give an empty phrase, which leaves the nickname with a
         * trailing space.
         */
        String getActionText(NotificationEntity entity) {
            switch (entity.type) {
                case 1: return "评论了你";
                case 2: return "回复了你";
                case 3: return "点赞了你";
                case 4: return "关注了你";
                case 5: return "赞了你的造景清单";
                case 7: return "感谢了你";
                case 10: return "@了你";
                default: return "";
            }
        }
    }

    /**
     * The binding is inflated before setContentView, and initRecyclerView creates the adapter
     * before loadData(true) uses it. The unread count is cleared without waiting for the first
     * page to arrive.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= RecyclerRefreshBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        AppReportEventUtil.reportPageView(MyApplication.getAppContext(), "message_interactiveMessage", null);
        ButterKnife.bind(this);
        notificationLogic = LogicFactory.createMessageLogic(activity);
        addLogic(notificationLogic);
        islandJoinLogic = new IslandLogic(activity);
        addLogic(islandJoinLogic);

        initRecyclerView();
        loadData(true);
        ConversationManager.getInstance().clearNotificationCount();
    }

    /**
     * Shown by the adapter whenever its list is empty, such as right after a refresh clears it.
     */
    View createEmptyView() {
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty, null, false);
        ImageView imageView = emptyView.findViewById(R.id.iv_empty);
        imageView.setImageResource(R.drawable.island_mail_center_img);
        return emptyView;
    }

    /**
     * Child clicks reach onItemChildClick only for ids registered with addChildClickViewIds, so
     * any new button in the row layout must be added there too.
     */
    void initRecyclerView() {
        setTitle(R.string.interact_msg_center);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new NotificationAdapter();
        binding.recyclerView.setAdapter(adapter);
        adapter.setEmptyView(createEmptyView());
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMore);
        adapter.addChildClickViewIds(R.id.iv_avatar, R.id.tv_button_start, R.id.tv_button_disconnect);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        adapter.setOnItemClickListener(this::onItemClick);
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
    }

    private void loadMore() {
        loadData(false);
    }

    /**
     * A refresh resets the cursor and hasMore and empties the list before the request; a load-more
     * with no pages left only ends the footer. The callback copies hasMore and the cursor, appends
     * the page, then settles the footer and the refresh indicator.
     */
    void loadData(final boolean refresh) {
        if (refresh) {
            hasMore = true;
            lastContext = "";
            adapter.setNewInstance(new ArrayList<NotificationEntity>());
        } else if (!hasMore) {
            adapter.getLoadMoreModule().loadMoreEnd(true);
            return;
        }

        notificationLogic.getNotificationList(pageSize, lastContext, new ResultCallback<CommonListResultEntity<NotificationEntity>>() {
            @Override
            public void onFinish(CommonListResultEntity<NotificationEntity> entity) {
                hasMore = entity.hasMore;
                lastContext = entity.context;

                if (entity.list != null && entity.list.size() > 0) {
                    // Appends to the adapter's own list and redraws it all, which serves both a
                    // just-emptied list and a further page; a null or empty page adds nothing but
                    // still updates the cursor.
                    adapter.getData().addAll(entity.list);
                    adapter.notifyDataSetChanged();
                }
                // The footer always leaves its loading state first; loadMoreEnd(true) then stops
                // paging with the end footer hidden.
                adapter.getLoadMoreModule().loadMoreComplete();

                if (!hasMore) {
                    adapter.getLoadMoreModule().loadMoreEnd(true);
                }

                if (refresh) {
                    binding.refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                // The failing call may be of either kind, so both indicators are stopped; the
                // cursor and hasMore are left as they were, so a retry asks for the same page.
                binding.refreshLayout.finishRefresh();
                adapter.getLoadMoreModule().loadMoreFail();
                ToastUtils2.show(message);
            }
        });
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadData(true);
    }

    /**
     * The start button accepts a type 8 application (target 1) and opens schemeUrl for type 9; the
     * disconnect button rejects (target -11) only for type 8.
     */
    private void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        int viewId = view.getId();
        final NotificationEntity entity = adapter.getItem(position);

        if (viewId == R.id.iv_avatar) {
            AppNavigator.getInstance().gotoIsUserProfile(activity, entity.fromIslandId, entity.fromUid);
        } else if (viewId == R.id.tv_button_start) {
            if (entity.type == 8) {
                handleJoinApply(entity, 1, position);
            } else if (entity.type == 9) {
                DeepLinkRouter.getInstance().openUrlStringWithFlag(activity, entity.schemeUrl, true);
            }
        } else if (viewId == R.id.tv_button_disconnect) {
            if (entity.type == 8) {
                handleJoinApply(entity, -11, position);
            }
        }
    }

    /**
     * Rows without a schemeUrl do nothing on click.
     */
    private void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        NotificationEntity entity = adapter.getItem(position);
        if (StringUtils.isNotEmpty(entity.schemeUrl)) {
            Logger.INSTANCE.debugTagged("baize_deeplink", "schemeUrl:" + entity.schemeUrl);
            DeepLinkRouter.getInstance().handleUri(activity, Uri.parse(entity.schemeUrl));
        }
    }

    /**
     * Does nothing without extInfo. On success the status is set locally: target 1 becomes 2 and
     * any other target, e.g. -11 from reject, becomes -1, so convertApply then shows the label.
     * Only the row at the clicked position is redrawn, and an error only shows a toast.
     */
    private void handleJoinApply(NotificationEntity entity, final int targetStatus, final int position) {
        IslandJoinApplyEntity apply = entity.extInfo;
        if (apply != null) {
            islandJoinLogic.handleJoinApply(entity.fromIslandId, apply.id, targetStatus, new ResultCallback<EmptyDataEntity>() {
                @Override
                public void onFinish(EmptyDataEntity result) {
                    apply.status = (targetStatus == 1) ? 2 : -1;
                    adapter.notifyItemChanged(position);
                }

                @Override
                public void onError(int code, String message) {
                    ToastUtils2.show(message);
                }
            });
        }
    }
}
