/*
 * Shows the signed-in user's conversation list under a header of notice rows, with pull to refresh
 * and swipe to delete. Reloads are requested from the shared ConversationManager, and results come
 * back through a registered ConversationListUpdater that applies them on the UI thread. Event-bus
 * handlers and lifecycle callbacks (resume, login change, lazy load) trigger reloads, header badge
 * updates and official message fetches. A youth mode flag read from MmkvStore empties the list and
 * sends header taps to a restrictions page. onCreateView must run first, since it sets the
 * activity, logic objects, handler and adapter that the later paths use.
 */
package com.seldetia.app.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seldetia.app.MyApplication;
import com.seldetia.app.R;
import com.seldetia.app.data.db.po.Conversation;
import com.seldetia.app.data.entity.chat.PrivateChatMsg;
import com.seldetia.app.data.entity.island.msg.IsOfficialMsgResultEntity;
import com.seldetia.app.island.control.IslandCacheManager;
import com.seldetia.app.island.logic.IslandMessageService;
import com.seldetia.app.island.util.AppReportEventUtil;
import com.seldetia.app.logic.LogicFactory;
import com.seldetia.app.logic.MessageLogic;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.ui.adapter.ConversationAdapter;
import com.seldetia.app.ui.base.ToolbarFragment;
import com.seldetia.app.ui.view.SmartRecyclerView;
import com.seldetia.app.ui.view.custom.MySmartRefreshLayout;
import com.seldetia.app.ui.view.custom.YouthModeRestrictionsView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;

import app.analytics.AnalyticsFacade;
import app.conversation.ConversationManager;
import app.conversation2.DraftText;
import chatevent.OfficialMessageEvent;
import app.conversation2.RefreshConversationEvent;
import app.helper.AppUtils;
import syncevent.ConversationSyncEvent;
import app.nav.AppNavigator;
import app.prefs.CacheKeys;
import app.prefs.MmkvStore;
import app.ui.binding.MultiImageItemBinding2;

import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenu;

import java.util.ArrayList;
import java.util.List;

import initializer.PageInitializer;
import startup.StartupManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MessageFragment extends ToolbarFragment {
    /**
     * Server-side message operations; used here only to clear a conversation when its row is
     * swipe-deleted.
     */
    private MessageLogic conversationLogic;
    /**
     * Fetches the latest official message for the header; the header constructor calls it, so it
     * must be set before initViews runs.
     */
    private IslandMessageService officialMsgLogic;
    private ConversationAdapter adapter;
    /**
     * Main-looper handler, created in onCreateView, that defers event handling to a later message.
     */
    private android.os.Handler handler;
    /**
     * Header row holder shown above the conversation list; it is null until initViews runs, which
     * is why some callers check it.
     */
    private HeaderViewHolder headerHolder;
    /**
     * The one listener this fragment keeps registered with ConversationManager; it is replaced in
     * initViews and removed in onDestroy.
     */
    private ConversationListUpdater conversationListener;
    /**
     * Cached youth mode flag, re-read on every resume by checkYouthMode and read by the header
     * click handlers.
     */
    private boolean youthModeOpen;
    private FragmentActivity fragmentActivity;
    @BindView(R.id.rv_itemList)
    SmartRecyclerView rvItemList;
    @BindView(R.id.vg_refresh)
    MySmartRefreshLayout vgRefresh;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.yrm_view)
    YouthModeRestrictionsView yrmView;
    @BindView(R.id.iv_back)
    ImageView ivBack;


    /**
     * Builds a single red delete item, the dp_70 dimension wide and full row height, on the right
     * side only, which is the side onItemMenuClick checks for.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            int width = getResources().getDimensionPixelSize(R.dimen.dp_70);
            SwipeMenuItem deleteItem = new SwipeMenuItem(fragmentActivity)
                    .setBackgroundColor(ContextCompat.getColor(fragmentActivity, R.color.isFE3333))
                    .setImage(R.drawable.ic_delete)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };

    /**
     * Runs PageInitializer.init on every construction, including when the system recreates the
     * fragment.
     */
    public MessageFragment() {
        PageInitializer.init();
    }

    /**
     * In youth mode the list is emptied locally instead of loaded; otherwise a fresh async reload
     * is requested. Because onResume calls this, the flag is re-read each time the page returns.
     */
    private void checkYouthMode() {
        youthModeOpen = MmkvStore.getBoolean("youth_mode_open", false);
        if (youthModeOpen) {
            adapter.updateData(new ArrayList<>(), false);
        } else {
            refreshList(true);
        }
    }

    /**
     * Looks up the conversation by list position and opens its chat, passing the peer's id, name,
     * avatar, NFT flag, bot flag and island id.
     */
    private void openConversation(View itemView, int position) {
        Conversation con = adapter.getConversation(position);
        AppNavigator.getInstance().gotoChatWithNft(fragmentActivity, con.conversationId, con.otherUid, con.otherNickname, con.otherAvatarUrl, con.senderUsingNftAvatar, con.isOtherBot(), con.islandId);
    }

    /**
     * The refresh indicator stops at once rather than when data arrives; the reloaded list comes
     * back later through ConversationListUpdater.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        refreshList(true);
        vgRefresh.finishRefresh();
    }

    /**
     * menuBridge gives the tapped menu's side and index, and adapterPosition gives the row; the
     * menu is closed before any deletion.
     */
    private void onItemMenuClick(SwipeMenuBridge menuBridge, int adapterPosition) {
        menuBridge.closeMenu();
        int direction = menuBridge.getDirection();
        int position = menuBridge.getPosition();
        // first item of the right-side swipe menu deletes the conversation
        if (direction == -1 && position == 0) {
            Conversation con = adapter.getConversation(adapterPosition);
            // The server clear reports to EmptyResultCallback, which ignores both outcomes, so the
            // local delete below runs without waiting on the request or depending on its result.
            conversationLogic.clearConversation(String.valueOf(con.conversationId), new EmptyResultCallback(this));
            ConversationManager.getInstance().deleteConversation(con);
        }
    }

    private void handleRefreshConversation(RefreshConversationEvent ev) {
        adapter.upsertConversation(ev.conversation);
    }

    private void handleOfficialEvent(final OfficialMessageEvent ev) {
        if (headerHolder != null) {
            headerHolder.loadOfficialMessage();
        }
    }

    /**
     * When logged out with an adapter present, the rows are cleared locally; otherwise
     * ConversationManager reloads and delivers the list through onConversationListChanged, with
     * async forwarded as given.
     */
    private void refreshList(boolean async) {
        if (!isLogin() && adapter != null) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        } else {
            ConversationManager.getInstance().refreshConversationList(true, async);
        }
    }

    private void initListener() {
        // When the user's own account changes, copies its avatar, nickname and NFT flag into every
        // row whose peer is the current user, then saves and redraws each such row. The observer
        // is tied to this fragment's lifecycle.
        LiveEventBus.get("refresh_mine_account", String.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                List<Conversation> convList = adapter.getData();
                if (convList.size() > 0) {
                    for (int i = 0; i < convList.size(); i++) {
                        if (ConversationManager.getInstance().getCurrentUid() == convList.get(i).otherUid) {
                            convList.get(i).otherAvatarUrl = ConversationManager.getInstance().getAccount().getAvatarUrl();
                            convList.get(i).otherNickname = ConversationManager.getInstance().getAccount().getNickName();
                            convList.get(i).senderUsingNftAvatar = ConversationManager.getInstance().getAccount().getUsingNftAvatar();
                            ConversationManager.getInstance().saveConversation(convList.get(i));
                            adapter.notifyItemChanged(i);
                        }
                    }
                }
            }
        });
    }

    private void initViews() {
        AppUtils.setConstraintHeightToStatusBar(fragmentActivity, viewTop);
        rvItemList.setLayoutManager(new LinearLayoutManager(fragmentActivity));
        // The header must be built after fragmentActivity and officialMsgLogic are set, since its
        // constructor inflates with the activity and loads the official message.
        headerHolder = new HeaderViewHolder();
        rvItemList.addHeaderView(headerHolder.binding.getRoot());
        rvItemList.setOnItemClickListener((itemView, position) -> openConversation(itemView, position));
        vgRefresh.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        rvItemList.setSwipeMenuCreator(swipeMenuCreator);
        rvItemList.setOnItemMenuClickListener((menuBridge, adapterPosition) -> onItemMenuClick(menuBridge, adapterPosition));

        adapter = new ConversationAdapter(fragmentActivity);
        rvItemList.setAdapter(adapter);
        Bundle args = getArguments();
        // The back arrow shows only when the launch arguments set frag_enable_back to true;
        // missing arguments hide it.
        setBackVisible(args != null && args.getBoolean("frag_enable_back", false));
        // Removing any earlier listener before adding the new one keeps a recreated view from
        // receiving each update twice.
        if (conversationListener != null) {
            ConversationManager.getInstance().removeListener(conversationListener);
        }
        conversationListener = new ConversationListUpdater();
        ConversationManager.getInstance().addListener(conversationListener);
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        checkLogin();
        // Fetches the official message again on lazy load; this is skipped if the header has not
        // been built yet.
        if (headerHolder != null) {
            headerHolder.loadOfficialMessage();
        }
    }

    public void setBackVisible(boolean visible) {
        ivBack.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.iv_back)
    void onClickBack() {
        fragmentActivity.finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_message, container, false);
        // Binding must come before initViews, which configures the bound views rvItemList,
        // vgRefresh and ivBack.
        ButterKnife.bind(this, contentView);
        fragmentActivity = getActivity();
        conversationLogic = LogicFactory.createMessageLogic(fragmentActivity);
        addLogic(conversationLogic);
        officialMsgLogic = new IslandMessageService(fragmentActivity);
        addLogic(officialMsgLogic);

        // Handler on the creating thread's looper; onCreateView runs on the main thread, so posts
        // land there.
        handler = new android.os.Handler();
        StartupManager.getInstance().register(this);
        initListener();
        initViews();
        return contentView;
    }

    @Override
    public void onDestroy() {
        // Unregisters the conversation listener so ConversationManager stops calling back into
        // this fragment's activity and adapter after destruction.
        if (conversationListener != null) {
            ConversationManager.getInstance().removeListener(conversationListener);
        }
        StartupManager.getInstance().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshConversationEvent event) {
        // Already on the main thread; posting defers the upsert until the current message
        // finishes.
        handler.post((() -> {
            handleRefreshConversation(event);
        }));
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsFacade.trackEvent(getActivity(), "msg_page_visit");
        AppReportEventUtil.reportPageView(MyApplication.getAppContext(), "message_homePage", null);
        ConversationManager.getInstance().fetchNotificationStatus("");
        // Re-reads youth mode and reloads or empties the list on every return to the page.
        checkYouthMode();
    }

    @Override
    public void onLoginChanged() {
        super.onLoginChanged();
        refreshList(true);
        // Shows the header's bottom section again after a login change; only
        // setHeaderVisible(false) also hides the badges.
        headerHolder.setHeaderVisible(true);
    }

    @Override
    public void onLazyDestroy() {
        super.onLazyDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DraftText event) {
        // Updates the interact preview with the draft event's text and refreshes the notice badge;
        // both read their counts from ConversationManager.
        headerHolder.bindInteractText(event.text);
        headerHolder.bindNoticeCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OfficialMessageEvent event) {
        handler.post(new MessageUpdateTask(this, event));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConversationSyncEvent event) {
        // Only a logged-in user's list is synced; events arriving while logged out are dropped.
        if (isLogin()) {
            ConversationManager.getInstance().syncConversationList();
        }
    }

    /**
     * Static entry point that lets other classes run the private official-message handling on a
     * given fragment.
     */
    public static void dispatchOfficialEvent(MessageFragment fragment, OfficialMessageEvent event) {
        fragment.handleOfficialEvent(event);
    }

    /**
     * Receives ConversationManager callbacks, which may arrive off the main thread, and replays
     * each one on the UI thread before touching the adapter or views. Received and recalled
     * messages are ignored.
     */
    private class ConversationListUpdater implements ConversationManager.ConversationListener {
        @Override
        public void onConversationUpdated(Conversation conversation, boolean isSync) {
            fragmentActivity.runOnUiThread(() -> {
                scrollToConversation(conversation, isSync);
            });
        }

        @Override
        public void onConversationDeleted(Conversation conversation) {
            fragmentActivity.runOnUiThread(() -> {
                updateConversation(conversation);
            });
        }

        @Override
        public void onConversationListChanged(List<Conversation> conversations) {
            fragmentActivity.runOnUiThread(() -> {
                refreshConversationList(conversations);
            });
        }

        @Override
        public void onMessageReceived(PrivateChatMsg msg) {
        }

        @Override
        public void onMessageRecalled(long messageId, long conversationId) {
        }

        /**
         * In youth mode the adapter keeps its empty data, yet the empty state still follows the
         * size of convs; for example, three conversations leave the empty view hidden.
         */
        private void refreshConversationList(List<Conversation> convs) {
            if (!MmkvStore.getBoolean("youth_mode_open", false)) {
                adapter.updateData(convs, false);
            }
            rvItemList.setEmptyState(convs.size() == 0, false);
        }

        private void updateConversation(Conversation conversation) {
            // A null conversation becomes id 0, so removeConversation still receives a value.
            long convId = conversation != null ? conversation.conversationId : 0;
            adapter.removeConversation(convId);
        }

        private void scrollToConversation(Conversation conversation, boolean isSync) {
            // upsert returns the row's position, or a negative value when there is none. The list
            // scrolls only for sync updates with a valid position; for example, pos 4 on a sync
            // scrolls to row 4.
            int pos = adapter.upsertConversation(conversation);
            if (isSync && pos >= 0) {
                rvItemList.scrollToPosition(pos);
            }
        }
    }

    /**
     * Holds the header above the conversation list: interact, notification and system rows with
     * their badges. It is built once per view in initViews and bound by ButterKnife to its click
     * methods.
     */
    class HeaderViewHolder {
        MultiImageItemBinding2 binding;

        /**
         * Starts from stored values: no draft text, the current notice count, and a fresh official
         * message fetch.
         */
        HeaderViewHolder() {
            binding = MultiImageItemBinding2.inflate(LayoutInflater.from(fragmentActivity));
            ButterKnife.bind(this, binding.getRoot());
            bindInteractText(null);
            bindNoticeCount();
            loadOfficialMessage();
        }

        /**
         * Hiding also clears the three badges, which stay hidden until a later bind call shows
         * them.
         */
        private void setHeaderVisible(boolean visible) {
            binding.bottomLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
            if (!visible) {
                hideCountBadge();
                hideUnreadBadge();
                hideSysBadge();
            }
        }

        /**
         * Logged-out users get no request. A result is shown only when IslandCacheManager reports
         * its update time as new and the user is still logged in. That time is then stored so the
         * same message is not shown again. Errors are ignored.
         */
        public void loadOfficialMessage() {
            if (!isLogin()) {
                return;
            }
            officialMsgLogic.loadOfficialMsg(getUserUid(), new ResultCallback<IsOfficialMsgResultEntity>() {
                @Override
                public void onFinish(IsOfficialMsgResultEntity content) {
                    long remoteTime = content.updateTime;
                    if (IslandCacheManager.getInstance().hasNewOfficialMessages(remoteTime) && isLogin()) {
                        showOfficialContent(content.content);
                        IslandCacheManager.getInstance().setPrefOfficialMessageTime(remoteTime);
                    }
                }

                @Override
                public void onError(int code, String message) {
                }
            });
        }

        /**
         * nameText is the interact count badge set in bindInteractText.
         */
        public void hideCountBadge() {
            binding.nameText.setVisibility(View.GONE);
        }

        /**
         * stockText is the notification count badge set in bindNoticeCount.
         */
        public void hideUnreadBadge() {
            binding.stockText.setVisibility(View.GONE);
        }

        /**
         * dividerView is the system badge that showOfficialContent makes visible.
         */
        public void hideSysBadge() {
            binding.dividerView.setVisibility(View.GONE);
        }

        @OnClick(R.id.ll_interact)
        void onClickInteract() {
            AnalyticsFacade.trackEvent(getActivity(), "msg_notice_click");
            if (youthModeOpen) {
                AppNavigator.getInstance().gotoYouthModeRestrictions(activity);
            } else {
                AppNavigator.getInstance().gotoInteractMsg(fragmentActivity);
                binding.priceText.setText(getString(R.string.island_no_info));
            }
        }

        @OnClick(R.id.ll_is_notify)
        void onClickIsNotify() {
            if (youthModeOpen) {
                AppNavigator.getInstance().gotoYouthModeRestrictions(activity);
            } else {
                AppNavigator.getInstance().gotoIsNotificationList(fragmentActivity);
            }
        }

        @OnClick(R.id.ll_is_sys)
        void onClickIsSys() {
            AnalyticsFacade.trackEvent(getActivity(), "msg_system_click");
            if (youthModeOpen) {
                AppNavigator.getInstance().gotoYouthModeRestrictions(activity);
            } else {
                AppNavigator.getInstance().gotoIsOfficialMsg(fragmentActivity);
                hideSysBadge();
            }
        }

        /**
         * Counts above 99 show as "..." (150 gives "...", 5 gives "5"), and zero hides the badge.
         * The preview line changes only when the count is positive: it uses interactJson if
         * non-empty, else the stored interactive_content, else the default tip.
         */
        public void bindInteractText(String interactJson) {
            int interactCount = ConversationManager.getInstance().getNotificationCount();
            binding.nameText.setVisibility(interactCount > 0 ? View.VISIBLE : View.GONE);
            binding.nameText.setText(interactCount > 99 ? "..." : String.valueOf(interactCount));
            if (interactCount > 0) {
                String text = TextUtils.isEmpty(interactJson)
                        ? MmkvStore.getString("interactive_content", getString(R.string.tip_get_interactive_new))
                        : interactJson;
                binding.priceText.setText(text);
            }
        }

        /**
         * The footer row is only ever made visible here, once the notice count is positive; a
         * later zero hides the badge but leaves the row shown. The preview text comes from the
         * per-user last island notice key and defaults to no-info.
         */
        public void bindNoticeCount() {
            int count = ConversationManager.getInstance().getNotificationIdCount();
            if (binding.footerLayout.getVisibility() != View.VISIBLE) {
                if (count > 0) {
                    binding.footerLayout.setVisibility(View.VISIBLE);
                }
            }
            binding.stockText.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            binding.stockText.setText(count > 99 ? "..." : String.valueOf(count));

            String msgKey = CacheKeys.lastIslandNotifyMsgKey(getUserUid());
            String notice = MmkvStore.getString(msgKey, getString(R.string.island_no_info));
            binding.countText.setText(notice);
        }

        /**
         * Always shows the system badge; the tag line is hidden for empty content, and null
         * content is set as empty text.
         */
        public void showOfficialContent(String content) {
            binding.dividerView.setVisibility(View.VISIBLE);
            binding.tagText.setVisibility(com.seldetia.app.common.util.StringUtils.isNotEmpty(content) ? View.VISIBLE : View.GONE);
            binding.tagText.setText(com.seldetia.app.common.util.StringUtils.nullToEmpty(content));
        }
    }
}
