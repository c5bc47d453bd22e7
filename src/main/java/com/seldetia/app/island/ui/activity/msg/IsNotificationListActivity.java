/*
 * Shows the current user's island join applications as a paged, pull-to-refresh list and lets the
 * user accept or refuse each one. Pages come from IslandMessageService as IslandJoinApplyEntity
 * records and are wrapped as type-1 IsNotification rows. On refresh they replace the list; on
 * load-more they are appended, using the server's paging cursor held in nextContext. Accept and
 * refuse go through IslandLogic, and on success the row's JSON content is rewritten so the adapter
 * redraws it. Notifications pushed through the event bus are merged into the top of the list, and
 * a floating button then offers a scroll back to the top.
 */
package com.seldetia.app.island.ui.activity.msg;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldetia.app.MyApplication;
import com.seldetia.app.common.collection.LimitHashMap;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.R;
import com.seldetia.app.data.db.po.Account;
import com.seldetia.app.data.db.po.IsNotification;
import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.EmptyDataEntity;
import com.seldetia.app.data.entity.island.IsResourceInfoEntity;
import com.seldetia.app.data.entity.island.IslandJoinApplyEntity;
import com.seldetia.app.island.logic.IslandLogic;
import com.seldetia.app.island.logic.IslandMessageService;
import com.seldetia.app.island.ui.helper.ImageInfoHelper;
import com.seldetia.app.island.util.AppReportEventUtil;
import com.seldetia.app.island.util.IslandLinkHelper;
import com.seldetia.app.logic.AccountManager;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.ui.base.ToolbarActivity;
import com.seldetia.app.ui.xpopup.bean.ImageInfo;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.conversation.ConversationManager;
import app.conversation2.DraftText;
import app.conversation2.IsNotificationEvent;
import app.helper.ViewClickUtils;
import app.nav.AppNavigator;
import app.prefs.CacheKeys;
import app.prefs.MmkvStore;
import app.ui.binding.PageListBinding;

import com.chad.library.adapter.base.module.LoadMoreModule;

import image.ImageLoader;
import image.ThumbnailUrlLoader;

import toast.ToastUtils2;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import annotation.BindingAnnotation;

@BindingAnnotation
public class IsNotificationListActivity extends ToolbarActivity {
    /**
     * Two separate logic objects: messageLogic fetches the join-apply pages and joinLogic sends
     * accept or refuse decisions. Both are registered with addLogic in onCreate.
     */
    private IslandMessageService messageLogic;
    protected IslandLogic joinLogic;
    /**
     * Signed-in account, read once in onCreate. Its uid and nicknames are written into an
     * application as the operator after a successful decision.
     */
    private Account account;
    private NotificationAdapter adapter;
    private PageListBinding binding;
    private LimitHashMap<Long, Boolean> applyMap = new LimitHashMap<>(100);
    private List<ImageInfo> images = new ArrayList<>();
    /**
     * Registered only while the floating scroll-to-top button is shown. Once scrolling stops with
     * the list at its top (canScrollVertically(-1) is false), showFab(false) hides the button and
     * unregisters this listener.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (!recyclerView.canScrollVertically(-1)) {
                    showFab(false);
                }
            }
        }
    };
    /**
     * Paging cursor returned by the server. Null requests the first page, and it is reset to null
     * on refresh and whenever the server reports no more pages.
     */
    private String nextContext = null;

    /**
     * Fetches 20 applications per request. With refresh true, the adapter's data is replaced and
     * the pull-to-refresh spinner is finished; otherwise the page is appended and the load-more
     * footer is updated. Errors show the message as a toast, then either reveal the empty view or
     * mark load-more as failed.
     */
    private void loadData(boolean refresh) {
        if (refresh) {
            nextContext = null;
        }
        messageLogic.loadJoinApplies(20, nextContext,
                new ResultCallback<CommonListResultEntity<IslandJoinApplyEntity>>() {
                    @Override
                    public void onFinish(CommonListResultEntity<IslandJoinApplyEntity> entity) {
                        // Each entry becomes a type-1 notification for the current user; a null
                        // list is treated as an empty page.
                        List<IsNotification> datas = new ArrayList<>();
                        List<IslandJoinApplyEntity> list = entity.list;
                        if (list != null) {
                            for (IslandJoinApplyEntity i : list) {
                                datas.add(IsNotification.createBy(getUserUid(), 1, i));
                            }
                        }
                        if (datas.isEmpty()) {
                            // An empty first page clears the list, switches the empty header on
                            // and drops the cached preview text for this user's notification
                            // entry.
                            if (refresh) {
                                binding.refreshlayout.finishRefresh();
                                adapter.setUseEmpty(true);
                                adapter.getData().clear();
                                adapter.notifyDataSetChanged();

                                MmkvStore.remove(CacheKeys.lastIslandNotifyMsgKey(getUserUid()));
                                postEvent(new DraftText());
                            } else {
                                // An empty follow-up page ends paging.
                                nextContext = null;
                                adapter.getLoadMoreModule().loadMoreEnd(false);
                            }
                        } else {
                            if (refresh) {
                                binding.refreshlayout.finishRefresh();
                                adapter.getData().clear();
                                adapter.getData().addAll(datas);
                                adapter.notifyDataSetChanged();

                                // The first application of a refreshed page is stored as the
                                // cached preview text under the user's key. This mirrors the key
                                // removal done on an empty refresh, so the cache follows the
                                // newest head of the list.
                                String lastChatMsg = IslandLinkHelper.getJoinApplyText(IsNotificationListActivity.this,
                                        entity.list.get(0));
                                MmkvStore.putString(CacheKeys.lastIslandNotifyMsgKey(getUserUid()), lastChatMsg);
                                postEvent(new DraftText());
                            } else {
                                adapter.getLoadMoreModule().loadMoreComplete();
                                adapter.addData(datas);
                            }
                            // The cursor is kept only while the server says more pages exist. For
                            // example, a page with hasMore() true and context c2 makes the next
                            // load-more send c2, while a final page sets the cursor back to null
                            // and ends load-more.
                            if (entity.hasMore()) {
                                nextContext = entity.context;
                                adapter.getLoadMoreModule().loadMoreComplete();
                            } else {
                                nextContext = null;
                                adapter.getLoadMoreModule().loadMoreEnd(false);
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        ToastUtils2.show(message);
                        if (refresh) {
                            binding.refreshlayout.finishRefresh();
                            adapter.setUseEmpty(true);
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }

    /**
     * Removing the listener before adding it keeps it from being registered twice when several
     * pushed notifications arrive.
     */
    private void showFab(boolean show) {
        if (show) {
            binding.linList.removeOnScrollListener(scrollListener);
            binding.linList.addOnScrollListener(scrollListener);
            if (binding.container.getVisibility() != View.VISIBLE) {
                binding.container.setClickable(true);
                // Undoes the slide-out offset left by a previous hide, so the button reappears in
                // its resting place.
                binding.container.setTranslationX(0f);
                binding.container.setVisibility(View.VISIBLE);
                ((AnimationDrawable)binding.toolbarChat.getDrawable()).start();
            }
        } else {
            binding.linList.removeOnScrollListener(scrollListener);
            if (binding.container.getVisibility() != View.GONE) {
                // Clickability is dropped before the 200 ms slide to the right by the button's own
                // width, so a tap during the animation cannot trigger another scroll. Visibility
                // becomes GONE only in the end action.
                binding.container.setClickable(false);
                ((AnimationDrawable)binding.toolbarChat.getDrawable()).stop();
                binding.container.animate().
                        translationX(binding.container.getWidth())
                        .withEndAction(() -> {
                            hideFab();
                        })
                        .setDuration(200)
                        .start();
            }
        }
    }

    private void hideFab() {
        binding.container.setVisibility(View.GONE);
    }

    /**
     * Ignores rapid repeated taps, as judged by ViewClickUtils, then smooth-scrolls to the first
     * row and hides the button.
     */
    private void scrollToTopAndHide(View v) {
        if (ViewClickUtils.isRapidClick(v)) {
            return;
        }
        binding.linList.smoothScrollToPosition(0);
        showFab(false);
    }

    private void onLoadMore() {
        loadData(false);
    }

    /**
     * Handles taps on the child views registered in initView. The avatar opens the sender's
     * profile. Accept and refuse send status 1 and -11, but only for join applications (type 1).
     * The resource thumbnail opens the attached media.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int viewId = view.getId();
        IsNotification item = this.adapter.getItem(position);
        if (viewId == R.id.iv_avatar) {
            AppNavigator.getInstance().gotoIsUserProfile(activity, 0L, item.fromUid);
        } else if (viewId == R.id.btn_accept) {
            if (item.type == 1) {
                handleJoinApply(item, 1, position);
            }
        } else if (viewId == R.id.btn_refuse) {
            if (item.type == 1) {
                handleJoinApply(item, -11, position);
            }
        } else if (viewId == R.id.iv_resource) {
            // The attached resource is stored as JSON on the notification. It is played as a
            // video, from its resource URL, when it declares a video type or carries a cover URL.
            // Otherwise it becomes a single-image preview that reuses the images list. A parse
            // failure is only logged, so the tap then does nothing.
            IsNotification n = (IsNotification) adapter.getItem(position);
            if (StringUtils.isNotEmpty(n.resourceJson)) {
                try {
                    Gson gson = new Gson();
                    IsResourceInfoEntity resEntity = gson.fromJson(n.resourceJson, IsResourceInfoEntity.class);
                    if (resEntity != null) {
                        if (resEntity.isVideoType() || !TextUtils.isEmpty(resEntity.getCoverUrl())) {
                            AppNavigator.getInstance().gotoVideoPlayWithUrl(activity, view,
                                    resEntity.getResourceUrl(), "");
                        } else {
                            ImageInfo info = ImageInfoHelper.toImageInfoFromResource(resEntity);
                            images.clear();
                            images.add(info);
                            ImageInfoHelper.showPreview(activity, images, 0, false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadData(true);
    }

    /**
     * Reads the application stored as JSON in the notification's content. Empty content or a parse
     * exception yields a fresh empty entity instead of propagating an error; callers still
     * null-check the parsed result.
     */
    private IslandJoinApplyEntity parseJoinApply(@NonNull IsNotification notification) {
        IslandJoinApplyEntity joinApply = new IslandJoinApplyEntity();
        try {
            if (!TextUtils.isEmpty(notification.content)) {
                joinApply = JSON.parseObject(notification.content.trim(), IslandJoinApplyEntity.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return joinApply;
    }

    /**
     * Sends the decision for one application and, on success, updates the row locally instead of
     * reloading. Status 1 (accept) is recorded as 2 and any other status as -1, the current
     * account becomes the operator, and the entity is serialized back into item.content with a
     * fresh update time. For example, refusing passes -11 and stores -1, and convertJoinApply then
     * shows the refused text with the operator's nickname.
     */
    private void handleJoinApply(IsNotification item,
                                 final int status, final int pos) {
        IslandJoinApplyEntity invite = parseJoinApply(item);
        if (invite == null) {
            return;
        }
        this.joinLogic.handleJoinApply(
                invite.islandId,
                invite.id, status,
                new ResultCallback<EmptyDataEntity>() {

                    @Override
                    public void onFinish(EmptyDataEntity entity) {
                        invite.status = status == 1 ? 2 : -1;
                        invite.operator = account.getUid();
                        invite.operatorNickName = account.getNickName();
                        invite.operatorAuditNickName = account.getAuditNickName();
                        item.content = JSON.toJSONString(invite);
                        item.lastUpdateTime = TimeUtils.getNowMills();
                        // The row is looked up again by indexOf when the callback runs, because a
                        // refresh or pushed notifications may have shifted or removed it since the
                        // tap. If the item is no longer in the list, nothing is redrawn.
                        int index = adapter.getData().indexOf(item);
                        if (index >= 0) {
                            adapter.notifyItemChanged(index);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        ToastUtils2.show(message);
                    }

                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The binding must be inflated before initView, which wires listeners onto its views.
        // initView must run before loadData because the load callbacks use the adapter it creates.
        super.onCreate(savedInstanceState);

        binding = PageListBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());

        AppReportEventUtil.reportPageView(MyApplication.getAppContext(), "message_groupMessage", null);

        messageLogic = new IslandMessageService(activity);
        addLogic(messageLogic);
        joinLogic = new IslandLogic(activity);
        addLogic(joinLogic);

        account = AccountManager.getCurrentAccount();

        initView();
        loadData(true);

        // Opening this list clears the notification ids tracked by ConversationManager.
        ConversationManager.getInstance().clearNotificationIds();
    }

    /**
     * Runs on the main thread for each pushed notification. A notification whose itemId matches an
     * existing row replaces that row in place; Objects.equals is used, so two null ids also count
     * as a match. Otherwise the notification is inserted at position 0 and the scroll-to-top
     * button is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IsNotificationEvent event) {
        Log.i("baize_", "群通知列表 新增消息：" + event.getNotification().content + " id:" + event.getNotification().itemId);
        boolean inserted = false;
        for (int i = 0; i < adapter.getData().size(); i++) {
            Log.i("baize_", " -> 对比消息:" + adapter.getData().get(i).itemId + " == " + event.getNotification().itemId + " ?");
            if (Objects.equals(adapter.getData().get(i).itemId, event.getNotification().itemId)) {
                // 如果消息已存在，替换
                Log.i("baize_", "存在相同消息! id:" + event.getNotification().itemId);
                adapter.setData(i, event.getNotification());
                inserted = true;
                break;
            }
        }
        if (!inserted) {
            adapter.addData(0, event.getNotification());
            showFab(true);
        }
    }

    /**
     * Builds the view the adapter shows while the list is empty, using the notification background
     * image.
     */
    View createHeaderView() {
        View header = LayoutInflater.from(this).inflate(R.layout.item_im_feed_header, null, false);
        ImageView imageView = header.findViewById(R.id.iv_thumb);
        imageView.setImageResource(R.drawable.bg_notification_list);
        return header;
    }

    /**
     * --------RecyclerView滚动及Item按钮点击：回调-------------
     */
    void initView() {
        setTitle(R.string.im_notifications);

        binding.container.setOnClickListener(view -> scrollToTopAndHide(view));

        binding.linList.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new NotificationAdapter();
        binding.linList.setAdapter(adapter);
        // The empty header is attached but stays disabled until a refresh finds no data or fails,
        // so it is not shown before the first page arrives.
        adapter.setEmptyView(createHeaderView());
        adapter.setUseEmpty(false);
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> onLoadMore());

        // Only these four child ids produce onItemChildClick callbacks.
        adapter.addChildClickViewIds(R.id.iv_avatar, R.id.btn_accept, R.id.btn_refuse, R.id.iv_resource);
        adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));

        binding.refreshlayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
    }

    /**
     * --------适配器-------------
     */
    public class NotificationAdapter extends BaseQuickAdapter<IsNotification, BaseViewHolder>
            implements LoadMoreModule {
        public NotificationAdapter() {
            super(R.layout.item_is_notification_list);
        }

        /**
         * Each bind first hides both the action buttons and the status text, because rows are
         * recycled. convertJoinApply then reveals whichever one the application's status calls
         * for. Only type-1 rows get further content.
         */
        @Override
        protected void convert(@NonNull BaseViewHolder helper, IsNotification entity) {
            helper.setText(R.id.tv_time, IslandLinkHelper.formatDateTime(entity.lastUpdateTime));
            hideActionButtons(helper);
            if (entity.type == 1) {
                convertJoinApply(helper, entity);
            }
        }

        protected void convertJoinApply(@NonNull BaseViewHolder helper, IsNotification item) {
            // A row with no content keeps only the time set in convert.
            if (StringUtils.isEmpty(item.content)) {
                return;
            }
            IslandJoinApplyEntity joinApply = parseJoinApply(item);
            if (joinApply == null) {
                return;
            }
            ImageView imageView = (ImageView) helper.getView(R.id.iv_avatar);
            ThumbnailUrlLoader.loadThumb300(joinApply.avatarUrl, imageView);

            helper.setText(R.id.tv_content,
                    String.format("%s 申请加入%s",
                            StringUtils.nullToEmpty(joinApply.nickName),
                            StringUtils.nullToEmpty(joinApply.islandTitle)));
            helper.setText(R.id.tv_reason, StringUtils.nullToEmpty(joinApply.reason));

            // When the resource JSON parses, the resource block replaces the reason text. A cover
            // URL shows the play badge over the cover; otherwise the resource URL itself is loaded
            // with no badge. Every other path (no JSON, null parse or exception) shows the reason
            // and hides the resource block, so a recycled row always ends in one of these two
            // states.
            if (!TextUtils.isEmpty(item.resourceJson)) {
                try {
                    Gson gson = new Gson();
                    if (!TextUtils.isEmpty(item.resourceJson)) {
                        IsResourceInfoEntity resEntity = gson.fromJson(item.resourceJson, IsResourceInfoEntity.class);
                        if (resEntity != null) {
                            helper.setGone(R.id.tv_reason, true);
                            helper.setGone(R.id.layout_resource, false);
                            ShapeableImageView resView = helper.getView(R.id.iv_resource);
                            if (!TextUtils.isEmpty(resEntity.getCoverUrl())) {
                                helper.setGone(R.id.iv_play, false);
                                ImageLoader.loadDefault(activity, resEntity.getCoverUrl(), resView);
                            } else {
                                helper.setGone(R.id.iv_play, true);
                                ImageLoader.loadDefault(activity, resEntity.getResourceUrl(), resView);
                            }
                        } else {
                            helper.setGone(R.id.layout_resource, true);
                            helper.setGone(R.id.tv_reason, false);
                        }
                    } else {
                        helper.setGone(R.id.layout_resource, true);
                        helper.setGone(R.id.tv_reason, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    helper.setGone(R.id.layout_resource, true);
                    helper.setGone(R.id.tv_reason, false);
                }
            } else {
                helper.setGone(R.id.layout_resource, true);
                helper.setGone(R.id.tv_reason, false);
            }

            // Status 1 means pending and shows the accept and refuse buttons. Statuses 2 and -1
            // show who accepted or refused, and any other value shows the after-audit text with an
            // admin icon. The compound drawable is cleared first because only that last branch
            // sets one, and a recycled view would otherwise keep it.
            if (joinApply.status == 1) {
                helper.setVisible(R.id.buttons_layout, true);
            } else {
                helper.setVisible(R.id.status_view, true);
                ((TextView) helper.getView(R.id.status_view)).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                if (joinApply.status == 2) {
                    helper.setText(R.id.status_view, getString(R.string.gr_accept_invite_format, joinApply.getOperatorNickName()));
                } else if (joinApply.status == -1) {
                    helper.setText(R.id.status_view, getString(R.string.gr_refuse_invite_format, joinApply.getOperatorNickName()));
                } else {
                    TextView statusView = helper.getView(R.id.status_view);
                    statusView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_im_feed_admin, 0, 0, 0);
                    statusView.setCompoundDrawablePadding(2);
                    helper.setText(R.id.status_view, getString(R.string.island_join_after_audit));
                }
            }
        }

        private void hideActionButtons(@NonNull BaseViewHolder helper) {
            helper.setGone(R.id.buttons_layout, true);
            helper.setGone(R.id.status_view, true);
        }

    }
}
