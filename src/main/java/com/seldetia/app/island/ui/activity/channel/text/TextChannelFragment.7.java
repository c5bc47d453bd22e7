package com.seldetia.app.island.ui.activity.channel.text;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import appevent.ChannelRefreshEvent;
import app.model2.IslandRefreshRequestEvent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seldetia.app.ac.event.AcStockPriceCreateEvent;
import com.seldetia.app.api.ClientApiTaskStackManager;
import com.seldetia.app.api.DeepLinkRouter;
import com.seldetia.app.common.util.Logger;
import com.seldetia.app.component.text.MentionTarget;
import com.seldetia.app.component.text.span.MaskTextSpan;
import com.seldetia.app.data.entity.ac.AcStockPriceEntity;
import com.seldetia.app.data.entity.island.IslandEntity;
import com.seldetia.app.data.entity.island.IslandForwardResultEntity;
import com.seldetia.app.data.entity.island.IslandGadgetEntity;
import com.seldetia.app.data.entity.island.IslandMqttReactionEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelCmtEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelCmtResultEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelResultEntity;
import com.seldetia.app.data.entity.island.req.IslandForwardParams;
import com.seldetia.app.island.control.IslandCacheManager;
import com.seldetia.app.island.logic.ExpressionLogic;
import com.seldetia.app.island.logic.IslandLogic;
import com.seldetia.app.island.ui.adapter.IsChannelCmtListAdapter;
import com.seldetia.app.island.ui.dialog.CommentActionPopup;
import com.seldetia.app.island.ui.fragment.ChannelChoiceFragment;
import com.seldetia.app.island.ui.fragment.IsChannelUserListFragment;
import com.seldetia.app.island.util.IslandChannelUtil;
import com.seldetia.app.island.vo.MentionUserVO;
import com.seldetia.app.island.vo.MenuItem;
import com.seldetia.app.logic.AccountLogic;
import com.seldetia.app.logic.AppConfigLogic;
import com.seldetia.app.logic.LogicFactory;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.logic.upload.MediaUploadLogic;
import com.seldetia.app.message.chat.ChatPrivateMessage;
import com.seldetia.app.message.island.AccountBanMsg;
import com.seldetia.app.message.island.IsChannelActionMsg;
import com.seldetia.app.message.island.IsChannelNoticeUpdateMsg;
import com.seldetia.app.message.island.IsChannelReactionUpdateMsg;
import com.seldetia.app.message.island.IsChannelTopActionMsg;
import com.seldetia.app.message.island.IslandBaseMsg;
import com.seldetia.app.message.island.IslandCmtMsg;
import com.seldetia.app.message.island.IslandPermissionChangeMsg;
import com.seldetia.app.message.island.IslandSystemMsg;
import com.seldetia.app.message.island.ReceiveGiftMsg;
import com.seldetia.app.ui.base.BaseFragment;
import com.seldetia.app.ui.listener.SoftKeyboardObserver;
import com.seldetia.app.util.selecttext.event.SelectTextEvent;
import com.seldetia.app.util.thirdauth.AlipayAuthHelper;

import app.conversation.ConversationManager;

import databinding.TextChannelBinding;

import display.density.DensityUtils;

import imagewatcher.ImageWatcherHelper;

import app.island.state.ChannelDeletedEvent;
import islandevent.ChannelRemovedEvent;
import app.island.state.ChannelUpdateEvent;
import app.island.state.IslandAddedEvent;

import app.island.IsLiveService;

import java.util.Arrays;
import java.util.List;

import app.helper.RecyclerViewUtils;

import loading.LoadingDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.perf.PerformanceStats;

import shareevent.ShareEvent;

import textselect.MessageSelectHelper;

import toast.ToastHelper;

public class TextChannelFragment extends BaseFragment {
    private static final org.aspectj.lang.JoinPoint.StaticPart joinPointStaticPart = null;
    protected IsChannelCmtListAdapter adapter;
    private LinearLayoutManager layoutManager;
    private CommentLoader clickHelper;
    private AlipayAuthHelper alipayAuthHelper;
    private long firstTimestamp;
    private long cacheTimestamp;
    private LoadingDialog dataPoller;
    private IslandChannelEntity channel;
    public List<IslandGadgetEntity> channelGadgets;
    protected TextChannelBinding binding;
    public long islandId;
    private IslandLogic channelLogic;
    private ImageWatcherHelper backHandler;
    private MediaUploadLogic mediaUploadLogic;
    private ExpressionLogic expressionLogic;
    private IsLiveService accountRepository;
    private AccountLogic bindStatusLogic;
    private AppConfigLogic noticeLogic;
    private long channelId;
    private SoftKeyboardObserver keyboardHelper;
    protected ChannelMessageHandler uiHandler;
    private CommentSender uploadHelper;
    private ResourceHelper cmtHelper;
    private CommentRefresher commentRefresher;
    private boolean hasLoaded = false;
    protected boolean atBottom = false;
    private boolean firstPage = true;
    protected boolean atTop = false;
    private boolean hasMoreNew = true;
    private boolean fetchingMore = false;
    private boolean blinkPending = false;
    private boolean isMember = false;
    private AlphaAnimation fadeAnimation = null;
    private ResultCallback<IslandChannelCmtResultEntity> cmtCallback;
    private int inputMode;
    private final CommentActionPopup.CommentActionListener menuListener;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, @Nullable Bundle bundle) {
        return (binding = TextChannelBinding.inflate(inflater, group, false)).getRoot();
    }

    @Override
    public void onDestroy() {
        MessageSelectHelper.INSTANCE.release();
        TextChannelBinding currentBinding = binding;
        if (currentBinding != null) {
            ImageView toolIcon4 = currentBinding.toolIcon4;
            if (toolIcon4 != null) {
                toolIcon4.clearAnimation();
            }
        }
        // This is skipped in read-only mode, which the base class never reports.
        if (!isReadOnlyMode()) {
            requestMemberList();
        }
        hideKeyboard();
        reportReadPosition();
        CommentSender sender = uploadHelper;
        if (sender != null) {
            sender.release();
        }
        // Passing null removes every pending callback and message, so nothing queued runs after
        // the fragment is destroyed.
        Handler handler = uiHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        MaskTextSpan.MaskTextSpanStateManager.getInstance().clear();
        // super.onDestroy runs last so that the cleanup above still sees the fragment's fields and
        // binding.
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChannelRefreshEvent event) {
        // An external refresh request reloads the newer comments.
        loadNewerCmts(true, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        ClientApiTaskStackManager.INSTANCE.onTaskFinished(activity, "channel");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Saving state must not let an exception escape onStop. Failures are only printed.
        try {
            saveChannelState();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        islandId = activity.getIntent().getLongExtra("is_island_id", 0L);
        addLogic(channelLogic = new IslandLogic(activity));
        addLogic(mediaUploadLogic = LogicFactory.createMediaUploadLogic(activity));
        addLogic(expressionLogic = new ExpressionLogic(activity));
        addLogic(accountRepository = new IsLiveService(activity));
        addLogic(bindStatusLogic = LogicFactory.createAccountLogic(activity));
        addLogic(noticeLogic = LogicFactory.createAppConfigLogic(activity));
        // Fall back to the fragment arguments when the intent does not carry both ids
        if (((channelId = activity.getIntent().getLongExtra("is_channel_id", 0L)) <= 0L || islandId <= 0L) && getArguments() != null) {
            islandId = getArguments().getLong("is_island_id");
            channelId = getArguments().getLong("is_channel_id");
        }
        Logger.INSTANCE.debugTagged("baize_text", "islandId:" + islandId + " channelId:" + channelId);
        // Setup runs only with two positive ids. The return keeps a valid channel from reaching
        // finish().
        if (channelId > 0L && islandId > 0L) {
            TextChannelFragment fragment = this;
            PerformanceStats.getInstance().measure("channel_PageCreate", () -> fragment.initFragmentState());
            IslandCacheManager.getInstance().attach((AppCompatActivity) activity);
            showInitialLoading();
            return;
        }
        activity.finish();
    }

    protected void updateLoadingIcon(boolean visible) {
        // Visibility 0 is View.VISIBLE and 8 is View.GONE, and the footer and the center icon
        // always change together.
        if (visible) {
            binding.footerFrameA.setVisibility(0);
            binding.iconCenter.setImageResource(2131231943);
        } else {
            binding.footerFrameA.setVisibility(8);
            binding.iconCenter.setImageResource(2131232820);
        }
    }

    protected List<MenuItem> getMenuItems() {
        return Arrays.asList(new MenuItem[]{MenuItem.instOfPhoto(), MenuItem.instOfVideo(), MenuItem.instOfFile()});
    }

    public void joinChannel() {
        // This does nothing when the user is not logged in. Errors are shown as a toast and
        // success needs no handling.
        if (!isLogin()) {
            return;
        }
        accountRepository.joinIslandChannelWithType(channelId, 0, isReadOnlyMode(), new ResultCallback<IslandChannelResultEntity>() {
            @Override
            public void onError(int code, String message) {
                ToastHelper.show(message);
            }

            @Override
            public void onFinish(IslandChannelResultEntity entity) {}
        });
    }

    @Override
    public void onLoginChanged() {
        super.onLoginChanged();
        // Data is reloaded whenever the login state changes.
        initData();
    }

    public void handleVisibilityChange(boolean visible) {
        // Becoming hidden triggers nothing; only becoming visible schedules a refresh.
        if (visible) {
            scheduleRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChatPrivateMessage message) {
        sendPrivateMessage(message.getMsg());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectTextEvent event) {
        if ("dismissOperatePop".equals(event.getType())) {
            dismissPopups();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IslandBaseMsg msg) {
        if (!(msg instanceof IslandSystemMsg)) {
            if (msg instanceof IslandCmtMsg) {
                IslandCmtMsg cmtMsg = (IslandCmtMsg) msg;
                IslandChannelCmtEntity cmt = cmtMsg.cmt;
                if (cmt == null || cmt.islandChannelId != channelId) {
                    return;
                }
                if (cmtMsg.isAdd()) {
                    long uid = cmtMsg.cmt.uid;
                    // While newer comments are still unloaded, the list is not at the live end.
                    // Incoming comments then only bump the badge and are never appended, and their
                    // ids are not recorded.
                    if (hasMoreNew) {
                        if (!ConversationManager.getInstance().isBlacklisted(uid)) {
                            updateNewMessageBadge(1);
                        }
                        return;
                    }
                    int self = uid == getUserUid() ? 1 : 0;
                    // The latest id is recorded for every comment added in this channel once the
                    // newest page is loaded. That includes comments from blacklisted senders,
                    // which are never shown.
                    updateLatestMsgId(cmtMsg.cmt.id);
                    if (self != 0) {
                        IslandChannelCmtEntity added = cmtMsg.cmt;
                        int type = added.type;
                        // The user's own comments of types 2, 3 and 5 are matched to an
                        // in-progress upload, and type 1 replaces an uploading placeholder. A
                        // result of 0 means no pending item matched, so the comment is appended.
                        // Any other result triggers a refresh instead.
                        if (type != 2 && type != 3 && type != 5) {
                            if (type == 1) {
                                if (adapter.replaceUploadingCmt(added) == 0) {
                                    appendCmt(cmtMsg.cmt, true);
                                } else {
                                    refreshAfterJump();
                                }
                            } else {
                                appendCmt(added, true);
                            }
                        } else if (adapter.attachCmtToUpload(added) == 0) {
                            appendCmt(cmtMsg.cmt, true);
                        } else {
                            refreshAfterJump();
                        }
                    } else if (!ConversationManager.getInstance().isBlacklisted(uid)) {
                        // Others' comments scroll into view only when the list already sits at the
                        // bottom. Otherwise they are added quietly and counted in the badge.
                        if (atBottom) {
                            appendCmt(cmtMsg.cmt, true);
                        } else {
                            appendCmt(cmtMsg.cmt, false);
                            updateNewMessageBadge(1);
                        }
                    }
                } else if (cmtMsg.isDelete()) {
                    long id = cmtMsg.cmt.id;
                    adapter.removeCmt(id);
                    // Popups and the selection are cleared so that no open menu keeps acting on a
                    // comment that is no longer in the list.
                    dismissAllPopups();
                    clearSelectedCmtIfMatch(id);
                } else if (cmtMsg.isUpdate()) {
                    adapter.updateCmt(cmtMsg.cmt);
                    IslandChannelCmtEntity updated = cmtMsg.cmt;
                    updateCommentContent(updated.id, updated.content);
                } else if (cmtMsg.isViolation()) {
                    // A violation is handled exactly like an edit: the adapter entry and any shown
                    // copy of the content are replaced with the server's content.
                    adapter.updateCmt(cmtMsg.cmt);
                    IslandChannelCmtEntity updated = cmtMsg.cmt;
                    updateCommentContent(updated.id, updated.content);
                }
            } else if (msg instanceof IsChannelNoticeUpdateMsg) {
                loadChannelInfo();
            } else if (msg instanceof IsChannelReactionUpdateMsg) {
                IsChannelReactionUpdateMsg reactionMsg = (IsChannelReactionUpdateMsg) msg;
                IslandMqttReactionEntity mqttReactionEntity = reactionMsg.mqttReactionEntity;
                if (mqttReactionEntity == null) {
                    return;
                }
                if (mqttReactionEntity.channelId == channelId) {
                    // The flag passed on says whether the reaction came from the current user.
                    if (mqttReactionEntity.reactionUpdate.uid == getUserUid()) {
                        updateCmtReaction(reactionMsg.mqttReactionEntity, true);
                    } else {
                        updateCmtReaction(reactionMsg.mqttReactionEntity, false);
                    }
                }
            } else if (msg instanceof IsChannelTopActionMsg) {
                onTopActionMsg((IsChannelTopActionMsg) msg);
            } else if (msg instanceof AccountBanMsg) {
                int subType = msg.subType;
                // Only ban subtypes 200 and 202 refresh the channel UI; other subtypes are
                // ignored.
                if (subType == 200 || subType == 202) {
                    updateChannelUi();
                }
            } else if (msg instanceof IsChannelActionMsg) {
                loadChannelAndRefresh();
            } else if (msg instanceof IslandPermissionChangeMsg) {
                IslandEntity island = ((IslandPermissionChangeMsg) msg).getIsland();
                // Permission changes for other islands are ignored.
                if (island != null && island.id == islandId) {
                    loadChannelAndRefresh();
                }
            } else if (msg instanceof ReceiveGiftMsg) {
                ReceiveGiftMsg giftMsg = (ReceiveGiftMsg) msg;
                // Gift counts apply only to this island and channel, and only with a positive
                // target and a positive count.
                if (islandId == giftMsg.getIslandId() && channelId == giftMsg.getChannelId() && giftMsg.getTargetId() > 0L
                        && giftMsg.getGiftCount() > 0) {
                    adapter.addGiftCount(giftMsg.getTargetId(), giftMsg.convertGiftCount());
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IslandAddedEvent event) {
        IslandEntity island = event.a;
        // Membership is set only when the added island is this one. The UI is then redrawn to
        // match.
        if (island != null && island.id == islandId) {
            isMember = true;
            updateChannelUi();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChannelRemovedEvent event) {
        if (event.a != channelId && IslandChannelUtil.isSpecialType(event.b)) {
            activity.finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChannelUpdateEvent event) {
        IslandChannelEntity updatedChannel = event.a;
        if (updatedChannel != null && updatedChannel.id == channelId) {
            // The incoming entity carries the permission already held locally, so a plain update
            // does not change what the user may do. This requires channel to be loaded before a
            // matching update arrives.
            updatedChannel.permission = channel.permission;
            channel = updatedChannel;
            updateTitle();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChannelDeletedEvent event) {
        if (event.b == channelId) {
            activity.finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AcStockPriceCreateEvent event) {
        if (event.channelId == channelId) {
            AcStockPriceEntity stockPrice = event.stockPrice;
            // An event without a stock price is dropped. Otherwise the price is forwarded into
            // this channel as related type 3, and only failures are reported.
            if (stockPrice == null) {
                return;
            }
            IslandForwardParams params = new IslandForwardParams();
            params.targetIslandChannelId = channelId;
            params.relatedImageUrl = stockPrice.getRelatedImageUrl();
            params.relatedContent = stockPrice.require;
            params.relatedJumpUrl = DeepLinkRouter.buildStockPriceUrl(stockPrice.id);
            params.relatedType = 3;
            params.sourceIslandId = stockPrice.islandId;
            channelLogic.forwardIsland(params, new ResultCallback<IslandForwardResultEntity>() {
                @Override
                public void onError(int code, String message) {
                    ToastHelper.show(message);
                }

                @Override
                public void onFinish(IslandForwardResultEntity entity) {}
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShareEvent event) {
        if (event.a == channelId) {
            long cmtId = event.b;
            // Only positive comment ids are handled. indexOfCmt returns -1 for comments that are
            // not in the loaded list, so those are skipped.
            if (cmtId > 0L) {
                int index = adapter.indexOfCmt(cmtId);
                if (index > -1) {
                    IslandChannelCmtEntity cmt = adapter.getItem(index).getCmt();
                    // A quote already set is never overwritten.
                    if (cmt != null && cmt.snsQuote == null) {
                        cmt.snsQuote = event.c;
                        BaseQuickAdapter listAdapter = adapter;
                        // The adapter position is the data index plus the value from I(). The list
                        // scrolls by 70dp only when the item was visible and got notified.
                        if (RecyclerViewUtils.notifyItemIfVisible(listAdapter, layoutManager, index + listAdapter.getHeaderLayoutCount())) {
                            binding.firstList.scrollBy(0, DensityUtils.INSTANCE.dpToPx(70.0F));
                        }
                    }
                }
            }
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IslandRefreshRequestEvent event) {
        joinChannel();
    }

    private void clearPendingState() {}

    protected void onInputPanelToggled(boolean visible) {}

    /**
     * The base always allows sending.
     */
    protected boolean canSendMessage() {
        return true;
    }

    /**
     * The base returns false. Subclasses that override it change the member-list request in
     * onDestroy and the flag sent with joinChannel.
     */
    protected boolean isReadOnlyMode() {
        return false;
    }

    protected void onCmtListScrolled(boolean toBottom, int offset) {}

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Drives the '#' channel picker and the '@' user picker while the user types
    class CommentRefresher {
        ChannelChoiceFragment channelChoiceFragment;
        IsChannelUserListFragment userListFragment;
        TextWatcher mentionWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
                String text = sequence.toString();
                // A change with after 0 and count 1 is the deletion of one character at start.
                // Removing a marker closes its picker and cancels any queued filter or search
                // before the text changes.
                if (after == 0 && !TextUtils.isEmpty(sequence) && count == 1) {
                    String token = String.valueOf(text.charAt(start));
                    if ("#".equals(token)) {
                        CommentRefresher.this.mentionActive = false;
                        CommentRefresher.this.channelChoiceFragment.cancelPendingFilter();
                        TextChannelFragment.this.showPrimaryPanel(false);
                    } else if ("@".equals(token)) {
                        CommentRefresher.this.mentionActive = false;
                        CommentRefresher.this.userListFragment.cancelPendingSearch();
                        TextChannelFragment.this.showSecondaryPanel(false);
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                String text = sequence.toString();
                // A change with before 0 and count 1 is a single typed character. Pasting several
                // characters at once never opens a picker, because count is then above 1.
                if (before == 0 && count == 1) {
                    String token = text.substring(start, start + count);
                    if ("#".equals(token)) {
                        CommentRefresher.this.mentionActive = true;
                        TextChannelFragment.this.commentRefresher.channelChoiceFragment.refreshDisplayList();
                        TextChannelFragment.this.showPrimaryPanel(true);
                    } else if ("@".equals(token)) {
                        CommentRefresher.this.mentionActive = true;
                        TextChannelFragment.this.commentRefresher.userListFragment.resetView();
                        TextChannelFragment.this.showSecondaryPanel(true);
                    }
                }
                if (text.contains("#") && CommentRefresher.this.mentionActive) {
                    int end = start + count;
                    // lastIndexOf returns -1 when no '#' lies before the cursor, so hashStart is 0
                    // exactly when there is no marker. Example: in "hi #gen", typing the 'n' gives
                    // start 6, count 1 and end 7; lastIndexOf('#', 6) is 3, so hashStart is 4 and
                    // the token is "gen". Tokens of 20 or more characters are not filtered.
                    int hashStart = text.lastIndexOf("#", end - 1) + 1;
                    if (hashStart != 0 && hashStart <= end && end - hashStart < 20) {
                        String token = text.substring(hashStart, end);
                        TextChannelFragment.this.commentRefresher.filterChannels(token);
                    }
                }
                if (text.contains("@") && CommentRefresher.this.mentionActive) {
                    int end = start + count;
                    // This is the same scan as for '#', keyed on the last '@' before the cursor.
                    // mentionActive is shared by both pickers, so when the text holds both
                    // markers, both filters can run on one keystroke.
                    int hashStart = text.lastIndexOf("@", end - 1) + 1;
                    if (hashStart != 0 && hashStart <= end && end - hashStart < 20) {
                        String token = text.substring(hashStart, end);
                        TextChannelFragment.this.commentRefresher.filterUsers(token);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        };
        /**
         * This is true from the moment a marker is typed until a pick is made or the marker is
         * deleted. Filtering runs only while it is true.
         */
        private boolean mentionActive = false;

        public void filterChannels(String keyword) {
            channelChoiceFragment.scheduleFilter(keyword);
        }

        public void filterUsers(String keyword) {
            userListFragment.postSearch(keyword);
        }

        public void showPickers() {
            (channelChoiceFragment = ChannelChoiceFragment.newInstance(TextChannelFragment.this.islandId))
                    .attachListener((AppCompatActivity) TextChannelFragment.this.activity, new ChannelChoiceFragment.ChannelChoiceCallback() {
                @Override
                public void onClose() {
                    TextChannelFragment.this.binding.inputEdit.requestFocus();
                }

                @Override
                public void setListVisible(boolean visible) {
                    TextChannelFragment.this.showPrimaryPanel(visible);
                }

                @Override
                public void onChannelPicked(IslandChannelEntity entity, String filter) {
                    CommentRefresher.this.mentionActive = false;
                    TextChannelFragment.this.showPrimaryPanel(false);
                    int selectionStart = TextChannelFragment.this.binding.inputEdit.getSelectionStart();
                    Editable text = TextChannelFragment.this.binding.inputEdit.getText();
                    // This deletes only the filter text typed after the '#', and only when it is
                    // non-empty and starts past index 0. Example: with "hi #gen", the cursor at 7
                    // and filter "gen", start is 4, and the range 4..7 is removed, leaving "hi #".
                    int start = selectionStart - filter.length();
                    if (start > 0 && start < selectionStart) {
                        text.delete(start, selectionStart);
                    }
                    TextChannelFragment.this.binding.inputEdit.insertMention(MentionTarget.instOfChannel(entity));
                    TextChannelFragment.this.binding.inputEdit.requestFocus();
                }
            });
            try {
                // The add is skipped when the fragment is already attached. Any exception from it
                // is printed so that the user picker below is still set up.
                if (!channelChoiceFragment.isAdded()) {
                    TextChannelFragment.this.getChildFragmentManager().beginTransaction().add(2131364770, channelChoiceFragment).commit();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            IsChannelUserListFragment.Factory factory = IsChannelUserListFragment.factory;
            TextChannelFragment fragment = TextChannelFragment.this;
            (userListFragment = factory.newInstance(fragment.islandId, fragment.channelId))
                    .attachListener((AppCompatActivity) TextChannelFragment.this.activity, new IsChannelUserListFragment.MentionListener() {
                @Override
                public void onClose() {
                    TextChannelFragment.this.binding.inputEdit.requestFocus();
                }

                @Override
                public void setPanelVisible(boolean visible) {
                    TextChannelFragment.this.showSecondaryPanel(visible);
                }

                @Override
                public void onMention(@Nullable MentionUserVO vo, @Nullable String filter) {
                    CommentRefresher.this.mentionActive = false;
                    TextChannelFragment.this.showSecondaryPanel(false);
                    int selectionStart = TextChannelFragment.this.binding.inputEdit.getSelectionStart();
                    Editable text = TextChannelFragment.this.binding.inputEdit.getText();
                    // This uses the same range rule as the channel picker. The typed filter is
                    // removed even when vo is null, but a mention is inserted only for a non-null
                    // vo.
                    int start = selectionStart - filter.length();
                    if (start > 0 && start < selectionStart) {
                        text.delete(start, selectionStart);
                    }
                    if (vo != null) {
                        TextChannelFragment.this.binding.inputEdit.insertMention(MentionTarget.instOfUserVO(vo));
                        TextChannelFragment.this.binding.inputEdit.requestFocus();
                    }
                }
            });
            try {
                // The user picker gets the same guard as the channel picker.
                if (!userListFragment.isAdded()) {
                    TextChannelFragment.this.getChildFragmentManager().beginTransaction().add(2131364987, userListFragment).commit();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        public boolean isPickerShowing() {
            // 0 is View.VISIBLE. Either picker frame being shown counts as a picker showing.
            return TextChannelFragment.this.binding.extraFrame.getVisibility() == 0
                    || TextChannelFragment.this.binding.bottomFrameB.getVisibility() == 0;
        }
    }

    /**
     * AROUND blinks without smooth scrolling, UNREAD smooth-scrolls without blinking, and
     * TRANSPORT does both.
     */
    enum JUMP_TYPE {
        AROUND(true, false),
        UNREAD(false, true),
        TRANSPORT(true, true);

        boolean needBlink;
        boolean needSmoothScroll;

        JUMP_TYPE(boolean needBlink, boolean needSmoothScroll) {
            this.needBlink = needBlink;
            this.needSmoothScroll = needSmoothScroll;
        }
    }
}
