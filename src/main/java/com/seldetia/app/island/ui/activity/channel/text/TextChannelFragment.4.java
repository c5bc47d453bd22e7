package com.seldetia.app.island.ui.activity.channel.text;
import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;

import toast.ToastUtils2;
import com.alibaba.fastjson.JSON;
import com.seldetia.app.component.text.MdTextHandler;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.db.po.Account;
import com.seldetia.app.data.entity.island.IsResourceInfoEntity;
import com.seldetia.app.data.entity.island.IslandEntity;
import com.seldetia.app.data.entity.island.IslandMqttReactionEntity;
import com.seldetia.app.data.entity.island.IslandMqttReactionUpdateEntity;
import com.seldetia.app.data.entity.island.IslandSimpleReactionEntity;
import com.seldetia.app.data.entity.island.RedPacketEntity;
import com.seldetia.app.data.entity.island.channel.IsChannelCmtTopContentEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelCmtEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelCmtResultEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelTopCmtEntity;
import com.seldetia.app.data.entity.island.channel.IslandCmtReactionEntity;
import com.seldetia.app.data.entity.island.redpacket.RedPacketDetailEntity;
import com.seldetia.app.data.entity.island.req.IslandChannelCmtParams;
import com.seldetia.app.data.entity.user.CountryCodeAndPhoneNumberEntity;
import com.seldetia.app.island.control.IslandCache;
import com.seldetia.app.island.logic.ExpressionLogic;
import com.seldetia.app.island.logic.IslandLogic;
import com.seldetia.app.island.redpacket.GrabRedPacketDialogFragment;
import com.seldetia.app.island.ui.adapter.IsChannelCmtListAdapter;
import com.seldetia.app.island.ui.dialog.CommentActionPopup;
import com.seldetia.app.island.ui.dialog.IsChannelCmtMenuDialog;
import com.seldetia.app.island.ui.helper.ImageInfoHelper;
import com.seldetia.app.island.util.IslandLinkHelper;
import com.seldetia.app.island.view.CardMessagePopup;
import com.seldetia.app.island.view.TextMessagePopup;
import com.seldetia.app.island.view.TextMessagePopupHandler;
import com.seldetia.app.island.vo.ChannelCmtVO;
import com.seldetia.app.logic.CommentCallback;
import com.seldetia.app.logic.ReportLogic;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.logic.upload.MediaFile;
import com.seldetia.app.logic.upload.MediaUploadLogic;
import com.seldetia.app.reward.dialog.IsChannelGiftListDialog;
import com.seldetia.app.ui.base.BaseFragment;
import com.seldetia.app.ui.gallery.ImagePreview;
import com.seldetia.app.ui.xpopup.bean.ImageInfo;
import com.seldetia.app.ui.xpopup.core.BasePopupView;
import com.seldetia.app.ui.xpopup.core.BottomPopupView;
import annotation.CheckBindPhone;
import aspect.BindPhoneAspect;
import app.conversation.ConversationManager;
import app.conversation.DialogState;
import databinding.FragmentTextChannelBinding;
import java.util.ArrayList;
import java.util.List;
import app.nav.AppNavigator;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import popup.PopupManager;
import stream.ListStream;
import ui.ViewUtils;
import util.DensityUtils;
import app.helper.FastClickUtils;
import util.RecyclerViewUtils;
import widget.ProgressHelper;

public class TextChannelFragment extends BaseFragment {
    protected IsChannelCmtListAdapter adapter;
    private ChannelObserver channelObserver;
    private boolean smoothScrollPending;
    private long lastReportedReadId;
    private long latestReadId;
    private ProgressHelper progressHelper;
    private IslandChannelEntity channel;
    private IslandEntity island;
    protected FragmentTextChannelBinding binding;
    public long islandId;
    private IslandLogic islandLogic;
    private MediaUploadLogic mediaUploadLogic;
    private ExpressionLogic expressionLogic;
    private long channelId;
    private long loadedMaxCmtId;
    private long loadedMinCmtId;
    protected UiHandler uiHandler;
    private CmtListUpdater cmtListUpdater;
    private IslandChannelCmtEntity topCmtDetail;
    private IsChannelCmtMenuDialog cmtMenuDialog;
    private InputPanelController inputPanelController;
    private TextMessagePopup textMessagePopup;
    private CommentActionPopup cmtActionPopup;
    private int topCmtCount;
    private ChannelTitleBar titleBar;
    protected MdTextHandler mdTextHandler = null;
    protected boolean atTop = false;
    private boolean hasMoreOlder = true;
    private boolean hasMoreNew = true;
    private boolean fetchingMore = false;
    private boolean blinkPending = false;
    private boolean autoLoadEnabled = true;
    private boolean canReply = false;
    private boolean canReply2 = false;
    private boolean canLike = false;
    private boolean blinkPending2 = false;
    private boolean isMember = false;
    private AlphaAnimation animation = null;
    private int unreadCount2 = 0;
    private final CommentCallback<IslandChannelCmtResultEntity> sendImageResultCallback;
    private final CommentCallback<IslandChannelCmtResultEntity> sendVideoResultCallback;
    private final CommentCallback<IslandChannelCmtResultEntity> sendMsgResultCallback;
    private boolean unreadTipAnimating;
    private int unreadCount;
    private final CommentActionPopup.OnActionListener menuClickListener;
    private IslandChannelTopCmtEntity topCmt;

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

    /**
     * Applies a live reaction update to the first comment whose id matches
     * reactionUpdate.channelCmtId and refreshes only that row. If no loaded comment matches,
     * nothing changes.
     */
    private void updateCmtReaction(IslandMqttReactionEntity entity, boolean hasClick) {
        boolean unclicked = false;
        int i = 0;
        while (i < adapter.getData().size()) {
            IslandChannelCmtEntity cmt = adapter.getItem(i).getCmt();
            if (cmt == null || entity.reactionUpdate.channelCmtId != cmt.id) {
                i++;
                continue;
            }
            // A comment with no reactions gets a list holding just this update. The loop below
            // then finds that entry and writes the same count again.
            if (cmt.cmtReaction == null) {
                IslandCmtReactionEntity cmtReaction = new IslandCmtReactionEntity();
                cmtReaction.channelCmtId = cmt.id;
                IslandSimpleReactionEntity simpleReaction = new IslandSimpleReactionEntity();
                IslandMqttReactionUpdateEntity reactionUpdate = entity.reactionUpdate;
                simpleReaction.count = reactionUpdate.count;
                simpleReaction.reaction = reactionUpdate.reaction;
                simpleReaction.hasClick = hasClick;
                ArrayList<IslandSimpleReactionEntity> list = new ArrayList<>();
                list.add(simpleReaction);
                cmtReaction.reactionList = list;
                cmt.cmtReaction = cmtReaction;
            }
            for (int j = 0; j < cmt.cmtReaction.reactionList.size(); j++) {
                if (cmt.cmtReaction.reactionList.get(j).reaction.equals(entity.reactionUpdate.reaction)) {
                    if (hasClick) {
                        // The click flag is touched only when hasClick is set: type 1 marks the
                        // reaction clicked, and any other type clears it.
                        cmt.cmtReaction.reactionList.get(j).hasClick = entity.reactionUpdate.type == 1 ? true : unclicked;
                    }
                    cmt.cmtReaction.reactionList.get(j).count = entity.reactionUpdate.count;
                    // Once a count reaches zero the entry is removed. When the list has exactly
                    // two entries, both are dropped, so a zeroed reaction never leaves a single
                    // entry behind.
                    if (cmt.cmtReaction.reactionList.get(j).count == 0L) {
                        if (cmt.cmtReaction.reactionList.size() == 2) {
                            cmt.cmtReaction.reactionList.clear();
                        } else {
                            cmt.cmtReaction.reactionList.remove(j);
                        }
                    }
                    IsChannelCmtListAdapter cmtAdapter = adapter;
                    // Adapter positions include header views. With one header, data index 3 is
                    // adapter position 4.
                    cmtAdapter.notifyItemChanged(i + cmtAdapter.getHeaderViewCount());
                    return;
                }
            }
            IslandSimpleReactionEntity simpleReaction = new IslandSimpleReactionEntity();
            IslandMqttReactionUpdateEntity reactionUpdate = entity.reactionUpdate;
            simpleReaction.count = reactionUpdate.count;
            simpleReaction.reaction = reactionUpdate.reaction;
            simpleReaction.hasClick = hasClick;
            // a new reaction goes before the last entry of the list
            if (cmt.cmtReaction.reactionList.size() > 1) {
                List<IslandSimpleReactionEntity> reactionList = cmt.cmtReaction.reactionList;
                reactionList.add(reactionList.size() - 1, simpleReaction);
            } else {
                cmt.cmtReaction.reactionList.add(simpleReaction);
            }
            IsChannelCmtListAdapter cmtAdapter = adapter;
            cmtAdapter.notifyItemChanged(i + cmtAdapter.getHeaderViewCount());
            return;
        }
    }

    /**
     * Read-only mode never loads top content. A null result is ignored, and topStatus 1 shows the
     * top comment while any other value clears it.
     */
    private void fetchTopContent() {
        if (isReadOnlyMode()) {
            return;
        }
        islandLogic.getChannelTopContent(channelId, new ResultCallback<IsChannelCmtTopContentEntity>() {
            @Override
            public void onFinish(IsChannelCmtTopContentEntity entity) {
                if (entity == null) {
                    return;
                }
                if (entity.topStatus == 1) {
                    TextChannelFragment.this.showTopComment(entity.topMessage, entity.count);
                } else {
                    TextChannelFragment.this.clearTopCmt();
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils2.show(msg);
            }
        });
    }

    /**
     * Type 2 is an image comment. The caller's tk is copied only when it is non-empty. appendCmt
     * treats a loaded comment with the same tk as already present.
     */
    private void sendImageComment(IsResourceInfoEntity entity, IslandChannelCmtParams params) {
        IslandChannelCmtParams cmtParams = new IslandChannelCmtParams();
        cmtParams.channelId = channelId;
        cmtParams.type = 2;
        cmtParams.resourceJson = JSON.toJSONString(entity);
        if (params != null && !TextUtils.isEmpty(params.tk)) {
            cmtParams.tk = params.tk;
        }
        islandLogic.sendChannelCmt(cmtParams, sendImageResultCallback);
    }

    /**
     * If newer comments exist beyond what is loaded, the list is reset and reloaded from the
     * latest. Otherwise a plain scroll to the end is enough.
     */
    private void onJumpToLatestClick(View view) {
        if (hasMoreNew) {
            resetAndLoadLatest();
        } else {
            scrollToBottom();
        }
        TextChannelFragment fragment = this;
        uiHandler.post(() -> fragment.logStatB());
    }

    /**
     * Zero in both bounds means no comment range is loaded.
     */
    private void resetLoadedIds() {
        loadedMaxCmtId = 0L;
        loadedMinCmtId = 0L;
    }

    private void sendVideoComment(MediaFile file, IslandChannelCmtParams params) {
        IslandChannelCmtParams cmtParams = new IslandChannelCmtParams();
        cmtParams.channelId = channelId;
        // Type 3 is a video comment. Its resource JSON is built from the uploaded MediaFile,
        // including cover, size and duration.
        cmtParams.type = 3;
        IsResourceInfoEntity entity = new IsResourceInfoEntity();
        entity.setResourceUrl(file.getPath());
        entity.setCoverUrl(file.getCover());
        entity.resourceType = 3;
        entity.width = file.getWidth();
        entity.height = file.getHeight();
        entity.duration = file.getDuration();
        entity.size = file.getSize();
        if (params != null && !TextUtils.isEmpty(params.tk)) {
            cmtParams.tk = params.tk;
        }
        cmtParams.resourceJson = JSON.toJSONString(entity);
        islandLogic.sendChannelCmt(cmtParams, sendVideoResultCallback);
    }

    /**
     * Keyboard and emoji panel are closed first so that only one input panel is visible at a time.
     * The button icon follows the panel's state.
     */
    private void toggleMenuPanel(View view) {
        hideKeyboard();
        showEmojiPanel(false);
        if (binding.morePanel.getVisibility() != View.VISIBLE) {
            binding.moreButton.setImageResource(2131232686);
            binding.morePanel.setVisibility(View.VISIBLE);
        } else {
            binding.moreButton.setImageResource(2131231953);
            binding.morePanel.setVisibility(View.GONE);
        }
    }

    /**
     * Reports the read position only when it is positive and beyond the last one reported, so each
     * id is sent at most once and the report never moves backwards.
     */
    private void reportReadPosition() {
        long readId = latestReadId;
        if (readId > 0L && readId > lastReportedReadId) {
            ReportLogic.getInstance().reportRead(channelId, latestReadId, null);
            lastReportedReadId = latestReadId;
        }
    }

    /**
     * Read-only mode uses its own new-message tip, so only the tip for the current mode is hidden.
     */
    private void clearUnreadIndicator() {
        unreadCount2 = 0;
        if (isReadOnlyMode()) {
            binding.readOnlyNewMsgTip.setVisibility(View.GONE);
        } else {
            binding.newMsgTip.setVisibility(View.GONE);
        }
    }

    private void onUnreadTipClick(View view) {
        // Set before the jump so the next scrollToPosition call smooth-scrolls. The drawable is
        // cast to AnimationDrawable, so unreadAnimView must hold one.
        smoothScrollPending = true;
        unreadTipAnimating = false;
        ((AnimationDrawable) binding.unreadAnimView.getDrawable()).stop();
        jumpToCmtId(channel.latestReadMessageId, JUMP_TYPE.UNREAD);
        scrollToUnreadIfNeeded();
    }

    private void resetPanelFlags() {
        hasMoreOlder = true;
        hasMoreNew = true;
        fetchingMore = false;
        blinkPending = false;
    }

    private void clearTopCmt() {
        topCmt = null;
        topCmtCount = 0;
        ViewUtils.setGone(binding.topCmtLayout, true);
    }

    private static final void showGiftListBody(TextChannelFragment fragment, IslandChannelCmtEntity entity, JoinPoint joinPoint) {
        IsChannelGiftListDialog.Companion.newInstance(String.valueOf(entity.id), 1, entity.islandId, fragment.channelId).show(fragment);
    }

    private void onTopCmtListClick(View view) {
        topCmtCount = 0;
        updateTopCmtCountView();
        AppNavigator.getInstance().gotoChannelTopCmtList(activity, channelId, isReadOnlyMode(), 1);
    }

    /**
     * smoothScrollPending is a one-shot flag. It is cleared after every scroll, so only the first
     * scroll after it is set is animated.
     */
    private void scrollToPosition(int position) {
        if (smoothScrollPending) {
            RecyclerViewUtils.smoothScrollToPosition(binding.recyclerView, position);
        } else {
            binding.recyclerView.scrollToPosition(position);
        }
        smoothScrollPending = false;
    }

    // runs in place of the original method: users with an account but no phone number are sent to bind one first
    private static final void showGiftListAdvice(TextChannelFragment fragment, IslandChannelCmtEntity entity, JoinPoint joinPoint,
            BindPhoneAspect aspect, ProceedingJoinPoint proceedingJoinPoint, CheckBindPhone annotation) {
        Account account = ConversationManager.getInstance().getAccount();
        if (account != null && account.getUid() > 0L && StringUtils.isEmpty(account.getMobile())) {
            if (DialogState.dialog != null) {
                AppNavigator.getInstance().gotoBindPhone(DialogState.dialog, 3, CountryCodeAndPhoneNumberEntity.CREATOR.getEMPTY());
            }
        } else {
            try {
                showGiftListBody(fragment, entity, proceedingJoinPoint);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * The server is told to untop only when the top comment is known, and its result is not
     * observed. The local top comment is cleared either way.
     */
    private void onCloseTopCmtClick(View view) {
        if (topCmt != null) {
            IslandLogic.getInstance().updateCmtTop(channelId, topCmt.id, 0, null);
        }
        clearTopCmt();
    }

    /**
     * Synchronized so that two saves cannot interleave their get, update and put. Nothing is saved
     * until both island and channel are loaded. An existing snapshot for the channel is reused
     * rather than replaced.
     */
    private synchronized void saveChannelCache() {
        if (island != null && channel != null) {
            IslandCache.Snapshot snapshot = IslandCache.getInstance().get(channelId);
            if (snapshot == null) {
                snapshot = IslandCache.newSnapshot();
            }
            IslandCache.getInstance().update(snapshot, island, channel, isMember, adapter.getData());
            IslandCache.getInstance().put(channelId, snapshot);
            return;
        }
    }

    /**
     * A comment with no red packet returns before the loading dialog is shown. Every other path
     * hides the dialog in both callbacks.
     */
    private void openRedPacket(IslandChannelCmtEntity cmt) {
        if (cmt.redPacket == null) {
            return;
        }
        showLoadingDialog();
        islandLogic.getRedPacketDetail(islandId, channelId, cmt.redPacket.getId(), 1, 10, new ResultCallback<RedPacketDetailEntity>() {
            @Override
            public void onFinish(RedPacketDetailEntity entity) {
                TextChannelFragment.this.hideLoadingDialog();
                // The choice uses the comment's cached clickable state, not the fetched detail.
                if (cmt.redPacket.isClickable()) {
                    GrabRedPacketDialogFragment.Companion companion = GrabRedPacketDialogFragment.Companion;
                    TextChannelFragment fragment = TextChannelFragment.this;
                    companion.newInstance(fragment.islandId, fragment.channelId, cmt.id, entity).show(TextChannelFragment.this);
                } else {
                    AppNavigator navigator = AppNavigator.getInstance();
                    Activity activity = TextChannelFragment.this.activity;
                    TextChannelFragment fragment = TextChannelFragment.this;
                    navigator.gotoRedPacketDetail(activity, fragment.islandId, fragment.channelId, entity);
                    // When the packet can't be grabbed, the row is refreshed from the fetched
                    // detail: the grab description, and 1 or 0 for whether it can still be
                    // grabbed.
                    RedPacketEntity redPacket = new RedPacketEntity();
                    redPacket.setDesc(entity.getGrabDesc());
                    redPacket.setClickable(entity.isGrabbable() ? 1 : 0);
                    TextChannelFragment.this.adapter.updateRedPacket(cmt.id, redPacket);
                }
            }

            @Override
            public void onError(int code, String msg) {
                TextChannelFragment.this.hideLoadingDialog();
                ToastUtils2.show(msg);
            }
        });
    }

    /**
     * Adds a comment at the end of the list unless one with the same tk or id is already loaded.
     * This stops a comment that arrives twice from showing twice.
     */
    private void appendCmt(IslandChannelCmtEntity entity, boolean scrollToEnd) {
        List<ChannelCmtVO> data = adapter.getData();
        int index = data.size();
        if (index > 0) {
            index--;
            // skip a comment that is already in the list, matched by tk or id
            while (true) {
                if (index < 0) {
                    index = -1;
                    break;
                }
                IslandChannelCmtEntity cmt = data.get(index).getCmt();
                if (cmt != null && cmt.id > 0L) {
                    String tk = cmt.tk;
                    if (tk != null && tk.equals(entity.tk) || entity.id == cmt.id) {
                        break;
                    }
                }
                index--;
            }
            if (index >= 0) {
                return;
            }
        }
        ChannelCmtVO vo = ChannelCmtVO.instOfCmt(entity);
        if (data.size() > 0) {
            // Compared with the current last item, before the new one is added, to decide whether
            // the author is shown again.
            vo.decideIfShowUser(data.get(data.size() - 1));
        }
        data.add(vo);
        // After the add, data.size() - 1 is the new item's index. The header count shifts it, so 5
        // items with one header gives position 5.
        adapter.notifyItemInserted(data.size() + adapter.getHeaderViewCount() - 1);
        // loadedMaxCmtId only ever grows, even if lastCmtId() returns something smaller.
        loadedMaxCmtId = Math.max(adapter.lastCmtId(), loadedMaxCmtId);
        if (scrollToEnd) {
            scrollToBottom();
        }
    }

    private void onTopCmtContentClick(View view) {
        handleCmtClick(topCmtDetail, binding.topCmtContent);
    }

    private void updateFooter() {
        // The resource footer is used only in a subscription-pattern channel outside read-only
        // mode. Every other case shows footer text.
        if (!isReadOnlyMode() && channel.isSubscriptionPattern() && (blinkPending2 || canReply2)) {
            adapter.setFooterResource(2131558743);
        } else {
            adapter.setFooterText(getFooterProvider().getFooterText());
        }
    }

    private void updateLatestCmtId(List<IslandChannelCmtEntity> list) {
        if (list != null && !list.isEmpty()) {
            // Reports the largest id in the batch, as ordered by compareIds. A null or empty list
            // leaves the read position untouched.
            setLatestCmtId((Long) ListStream.of(list).map(entity -> idOf(entity)).max((first, second) -> compareIds(first, second)).orElse(0L));
        }
    }

    private boolean isSlowModeOn() {
        IslandChannelEntity entity = channel;
        return entity != null && entity.isSlowModelOpen();
    }

    private void onExtraPanelClick(View view) {
        toggleExtraPanel();
    }

    /**
     * Opening the emoji panel closes the more panel and resets its icon. It also scrolls to the
     * end, because the panel takes space from the list.
     */
    private void onEmojiClick(View view) {
        hideKeyboard();
        binding.morePanel.setVisibility(View.GONE);
        binding.moreButton.setImageResource(2131231953);
        if (binding.emojiPanel.getVisibility() == View.VISIBLE) {
            showEmojiPanel(false);
        } else {
            showEmojiPanel(true);
            scrollToBottom();
        }
    }

    /**
     * latestReadId only moves forward. A smaller or equal id, including 0, is ignored.
     */
    private void setLatestCmtId(long cmtId) {
        if (latestReadId < cmtId) {
            latestReadId = cmtId;
        }
    }

    private void dismissAllPopups() {
        dismissCmtPopups();
        PopupManager.INSTANCE.dismissAll();
    }

    private void updateRedPacketCmt(RedPacketEntity entity) {
        if (entity != null && entity.getCmtId() != null) {
            adapter.updateRedPacket(entity.getCmtId(), entity);
        }
    }

    private void dismissCmtPopups() {
        BasePopupView menuDialog = this.cmtMenuDialog;
        if (menuDialog != null) {
            menuDialog.dismiss();
        }
        CommentActionPopup actionPopup = cmtActionPopup;
        if (actionPopup != null) {
            actionPopup.dismiss();
        }
    }

    private void onChannelRefreshEvent(Object event) throws Throwable {
        reloadChannel();
    }

    /**
     * Does nothing until the channel is loaded. A null title is shown as empty.
     */
    private void updateTitle() {
        IslandChannelEntity entity = channel;
        if (entity == null) {
            return;
        }
        ChannelTitleBar bar = titleBar;
        if (bar != null) {
            bar.setTitle(StringUtils.nullToEmpty(entity.title));
        }
    }

    private void initTextPopup() {
        (textMessagePopup = new TextMessagePopup(activity, mdTextHandler)).setTextMessagePopupHandler(new TextMessagePopupHandler() {
            @Override
            public void onCommentAction(long cmtId) {
                // Jumping from the popup blinks the target and smooth-scrolls to it, then closes
                // the popup.
                TextChannelFragment.this.jumpToCmtId(cmtId, JUMP_TYPE.TRANSPORT);
                TextChannelFragment.this.dismissTextPopup();
            }
        });
    }

    private static void onSymbolInput(String symbol) {
        if (!"@".equals(symbol)) {
            "#".equals(symbol);
        }
    }

    /**
     * Any open menu dialog and the keyboard are closed first so that they don't overlap the action
     * popup. The listener is set again on every show.
     */
    private void showCmtActionPopup(boolean canManage, IslandChannelCmtEntity entity, boolean fromTop, View view) {
        if (entity == null) {
            return;
        }
        BasePopupView menuDialog = this.cmtMenuDialog;
        if (menuDialog != null && menuDialog.isShow()) {
            this.cmtMenuDialog.dismiss();
        }
        hideKeyboard();
        cmtActionPopup.showAt(view, DensityUtils.dp2px(16.0F), DensityUtils.dp2px(26.0F), false, entity, blinkPending2, canReply2, canReply, canLike, fromTop, isReadOnlyMode());
        cmtActionPopup.setOnActionListener(menuClickListener);
    }

    private void dismissProgress() {
        progressHelper.dismiss();
    }

    private void onInputFocusChanged(View view, boolean hasFocus) {
        if (!hasFocus) {
            // On focus the emoji panel is closed so that it doesn't stack with the keyboard.
            inputPanelController.onInputBlur();
        } else {
            if (binding.emojiPanel.getVisibility() == View.VISIBLE) {
                showEmojiPanel(false);
            }
            binding.inputEdit.postDelayed(() -> scrollToUnreadIfNeeded(), 100L);
        }
    }

    /**
     * A negative position previews only this comment's image. Otherwise every image comment in the
     * list forms a gallery, starting at this item. For example, images at positions 1 and 3 with
     * position 3 give index 1. A position that is not a listed image starts at 0.
     */
    private void openMediaPreview(IslandChannelCmtEntity entity, int position, View view) {
        if (entity == null) {
            return;
        }
        int type = entity.type;
        if (type == 2) {
            List<ImageInfo> list = new ArrayList<>();
            int index;
            if (position < 0) {
                IsResourceInfoEntity resourceInfoEntity = entity.getResourceInfoEntity();
                if (resourceInfoEntity == null) {
                    return;
                }
                list.add(ImageInfoHelper.toImageInfoFromResource(resourceInfoEntity));
                index = 0;
            } else {
                List imageResources = new ArrayList<>();
                index = 0;
                for (int i = 0; i < adapter.getData().size(); i++) {
                    ChannelCmtVO vo = adapter.getItem(i);
                    if (vo.getCmtType() == 2) {
                        IsResourceInfoEntity cmtResourceInfoEntity = vo.getCmtResourceInfoEntity();
                        // Image comments without resource info are left out of the gallery and
                        // don't count toward the index.
                        if (cmtResourceInfoEntity != null) {
                            imageResources.add(cmtResourceInfoEntity);
                            if (i == position) {
                                index = imageResources.size() - 1;
                            }
                        }
                    }
                }
                for (int i = 0; i < imageResources.size(); i++) {
                    ImageInfo info = ImageInfoHelper.toImageInfoFromResource((IsResourceInfoEntity) imageResources.get(i));
                    info.setIndex(i);
                    list.add(info);
                }
            }
            ImagePreview.with().setContext(context).setPosition(index).setImages(list).setShowIndicator(false).setTapDismiss(true).setSourceView(view).setTitle(getString(2131886520))
                    .setTag("BigImageViewDownload").setDuration(500).show();
        } else if (type == 3) {
            IsResourceInfoEntity resourceInfoEntity = entity.getResourceInfoEntity();
            // A video opens only with a non-empty resource URL. Otherwise a toast is shown.
            if (resourceInfoEntity != null && StringUtils.isNotEmpty(resourceInfoEntity.getResourceUrl())) {
                AppNavigator.getInstance().gotoVideoPlayByUrl(activity, view, resourceInfoEntity.getResourceUrl(), null);
            } else {
                ToastUtils2.show("\u64ad\u653e\u5730\u5740\u9519\u8bef");
            }
        }
    }

    private void dismissTextPopup() {
        BottomPopupView popup = this.textMessagePopup;
        if (popup != null) {
            popup.dismiss();
        }
    }

    private void onPauseSave() {
        saveChannelCache();
    }

    private static final void showCmtActionPopupBody(TextChannelFragment fragment, boolean canManage, IslandChannelCmtEntity entity, View view,
            JoinPoint joinPoint) {
        fragment.showCmtActionPopup(canManage, entity, false, view);
    }

    /**
     * Images and videos open a single-item preview. Forwards follow their link when it is
     * non-empty. Text, file and red packet comments open the detail popup. Cards open a card
     * popup. Any other type is ignored.
     */
    private void handleCmtClick(IslandChannelCmtEntity entity, View view) {
        if (entity == null) {
            return;
        }
        if (!entity.isImage() && !entity.isVideo()) {
            if (entity.isForward()) {
                String relatedJumpUrl = entity.relatedJumpUrl;
                if (StringUtils.isNotEmpty(relatedJumpUrl)) {
                    IslandLinkHelper.handleLinkDefault(activity, relatedJumpUrl);
                }
            } else if (!entity.isText() && !entity.isFile() && !entity.isRedPacket()) {
                if (entity.isCard()) {
                    CardMessagePopup popup = new CardMessagePopup(activity, mdTextHandler);
                    TextChannelFragment fragment = this;
                    popup.setTextMessagePopupHandler(cmtId -> fragment.transportFromCard(popup, cmtId));
                    popup.bindEntity(entity);
                }
            } else {
                showCmtDetailPopup(entity);
            }
        } else {
            openMediaPreview(entity, -1, view);
        }
    }

    /**
     * Does nothing while the unread tip is gone. Repeated fast triggers on the same tip id are
     * dropped.
     */
    private void scrollToUnreadIfNeeded() {
        if (binding.unreadTip.getVisibility() == View.GONE) {
            return;
        }
        if (!FastClickUtils.isFastClickWithId(binding.unreadTip.getId())) {
            TextChannelFragment fragment = this;
            binding.unreadTip.post(() -> fragment.slideOutLayout());
        }
    }

    private void onCmtListUpdate(List list) {
        cmtListUpdater.update(list);
    }
}
