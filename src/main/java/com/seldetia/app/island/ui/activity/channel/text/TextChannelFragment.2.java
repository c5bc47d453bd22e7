package com.seldetia.app.island.ui.activity.channel.text;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import action.Listener;
import app.annotation.TrackClick;
import aspect.AspectRegistry;
import app.ui.binding.RoomPanelBinding2;
import dialog.LoadingDialog;
import emoji.EmojiTextUtils;
import app.nav.AppNavigator;
import panel.PanelHelper;
import stats.GiftReporter;
import app.conversation.ConversationManager;
import app.conversation.DialogState;
import app.prefs.MmkvStore;
import stream.ListStream;
import toast.ToastUtils2;
import app.helper.AppUtils;
import util.TextFormatter;
import weaving.JoinPointFactory;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.component.text.MdTextHelper;
import com.seldetia.app.data.db.po.Account;
import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelCmtEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelTopCmtEntity;
import com.seldetia.app.data.entity.island.req.ChannelMsgListParams;
import com.seldetia.app.data.entity.island.req.IslandChannelCmtParams;
import com.seldetia.app.data.entity.user.CountryCodeAndPhoneNumberEntity;
import com.seldetia.app.island.logic.ExpressionLogic;
import com.seldetia.app.island.logic.IslandLogic;
import com.seldetia.app.island.ui.adapter.IsChannelCmtListAdapter;
import com.seldetia.app.island.util.ChannelInviteRedPointMgr;
import com.seldetia.app.island.vo.ChannelCmtVO;
import com.seldetia.app.logic.AccountManager;
import com.seldetia.app.logic.AppConfigLogic;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.logic.upload.MediaFile;
import com.seldetia.app.message.island.IsChannelTopActionMsg;
import com.seldetia.app.reward.dialog.GiftsGiveDialog;
import com.seldetia.app.ui.base.BaseFragment;
import java.util.List;
import java.util.UUID;

import kotlin.Unit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;

public class TextChannelFragment extends BaseFragment {
    private static JoinPoint.StaticPart showImgPickerJoinPoint;
    private static JoinPoint.StaticPart showVideoPickerJoinPoint;
    private static JoinPoint.StaticPart showFilePickerJoinPoint;
    private static JoinPoint.StaticPart onClickSendTextJoinPoint;
    private static JoinPoint.StaticPart showCmtMenuDialogForReactionJoinPoint;
    private static JoinPoint.StaticPart handleDeleteReactionJoinPoint;
    private static JoinPoint.StaticPart handleCreateReactionJoinPoint;
    private static JoinPoint.StaticPart handleShowGiftsListDialogJoinPoint;
    private static JoinPoint.StaticPart handleGiveGiftDialogJoinPoint;
    private static JoinPoint.StaticPart handleAfterLoadDataJoinPoint;
    protected IsChannelCmtListAdapter adapter;
    private CommentLoader clickHelper;
    private boolean isLoadingMore;
    private long firstTimestamp;
    private LoadingDialog loadingDialog;
    private IslandChannelEntity channel;
    protected RoomPanelBinding2 binding;
    public long islandId;
    private IslandLogic channelLogic;
    private PanelHelper panelHelper;
    private ExpressionLogic channelLogic2;
    private long channelId;
    private long lastReadMessageId;
    private long aroundId;
    protected ChannelMessageHandler uiHandler;
    private CommentSender uploadHelper;
    private IslandChannelCmtEntity selectedCmt;
    private SlashCommandHandler commandHandler;
    private int topCmtCount;
    private boolean firstPage = true;
    protected boolean atTop = false;
    private boolean hasMoreOlder = true;
    private boolean hasMoreNew = true;
    private boolean autoLoadEnabled = true;
    private Listener listener = null;
    private boolean isMember = false;
    private boolean canReply2 = false;
    private boolean canPost = false;
    private AlphaAnimation fadeAnimation = null;
    /**
     * 2 means editing an already sent message.
     */
    private int inputMode;
    private int inputMode2;
    private IslandChannelTopCmtEntity topCmt;

    /**
     * How a jump to a comment is shown: AROUND blinks without smooth scrolling, UNREAD
     * smooth-scrolls without blinking, TRANSPORT does both.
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
     * Appends a page of comments to the end of the adapter's backing list. Null or empty input
     * does nothing, not even an adapter notify.
     */
    private void appendCmtList(List<IslandChannelCmtEntity> list, boolean fullRefresh) {
        if (list == null || list.size() == 0) return;
        List<ChannelCmtVO> currentList = adapter.getData();
        int size = currentList.size();
        boolean empty = size == 0;
        List<ChannelCmtVO> addList = ListStream.of(list)
                .map(ChannelCmtVO::instOfCmt)
                .toList();
        // After this addAll the separator range starts at the last old item, so the gap between
        // old and new items is checked too. With 5 old and 3 new items, start is 8 - 1 - 3 = 4 and
        // end is 8. On an empty list the range is 0 to the new count.
        currentList.addAll(addList);
        // 插入未读分隔条
        insertNewMsgSeparator(currentList,
                empty ? 0 : currentList.size() - 1 - addList.size(),
                empty ? addList.size() : currentList.size());
        // Starts at the first new item, or at index 1 on an empty list since item 0 has no
        // predecessor. Each item decides whether to show its sender by comparing with the item
        // before it. A separator inserted above lies inside this range.
        for (int i = empty ? size + 1 : size; i < currentList.size(); i++) {
            currentList.get(i).decideIfShowUser(currentList.get(i - 1));
        }
        if (fullRefresh) {
            // afterCmtListChanged is posted rather than called, and gets "empty" to tell a first
            // fill from a later one.
            adapter.notifyDataSetChanged();
            uiHandler.post(() -> afterCmtListChanged(empty));
        } else {
            int headerCount = adapter.getHeaderLayoutCount();
            // Adapter positions count header views, so the inserted range is offset by the header
            // count.
            adapter.notifyItemRangeInserted(size + headerCount, addList.size());
            stopPolling();
        }
        uiHandler.post(() -> updateAfterLoad());
    }

    private void blinkItemAt(int position) {
        highlightCmtAt(position);
    }

    /**
     * Loaded ids and panel flags are cleared before the fetch, so it does not build on the
     * previous list position.
     */
    private void resetAndLoadLatest() {
        resetLoadedIds();
        resetPanelFlags();
        fetchCmtPage(true, false, true, true, null);
    }

    /**
     * Vibrates and stores the position in inputMode2 before any check, so ignored items still
     * update it. Always returns true, consuming the long press. Null and private messages open no
     * menu.
     */
    private boolean onCmtItemLongPress(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        AppUtils.vibrate(activity);
        inputMode2 = position;
        ChannelCmtVO cmt = this.adapter.getItem(position);
        if (cmt.getCmt() == null || cmt.getCmt().getPrivateMessage()) return true;
        if (cmt.isContentType() || cmt.isSystemType()) {
            showCmtMenu(false, cmt.getCmt(), cmt.isSystemType(), view);
        }
        return true;
    }

    /**
     * On the first fill, more than 30 items triggers resetState before refreshAfterJumpAlt. Later
     * fills only call refreshAfterJump.
     */
    private void afterCmtListChanged(boolean first) {
        if (first) {
            if (adapter.getItemCount() > 30) {
                resetState();
            }
            refreshAfterJumpAlt();
        } else {
            refreshAfterJump();
        }
    }

    /**
     * Poll refresh is skipped while hasAroundId() is true.
     */
    private void updateAfterLoad() {
        if (!hasAroundId()) {
            refreshPoll(false);
        }
        if (isLatestReadVisible()) {
            refreshUnreadBanner();
        }
    }

    /**
     * Submits an expression on cmtId in this channel, with the reason emoji-encoded first. Success
     * is ignored; only errors surface, as a toast.
     */
    private static final void requestDeleteCmt(final TextChannelFragment textChannelFragment, long cmtId, String reason, JoinPoint joinPoint) {
        textChannelFragment.channelLogic2.submitExpressionByIds(textChannelFragment.channelId, cmtId, EmojiTextUtils.encode(reason), new ResultCallback<Boolean>() {
            @Override
            public void onFinish(Boolean t) {
            }

            @Override
            public void onError(int errorCode, String errorInfo) {
                ToastUtils2.show(errorInfo);
            }
        });
    }

    private void jumpToCmtNow(long cmtId, JUMP_TYPE jumpType) {
        jumpToCmt(cmtId, jumpType, true);
    }

    // 已登录但未绑定手机号的用户先去绑定手机号
    private static final void guardedRequestDeleteCmt(TextChannelFragment fragment, long cmtId, String reason, JoinPoint joinPoint,
            AspectRegistry aspectRegistry, ProceedingJoinPoint proceedingJoinPoint, TrackClick trackClick) {
        // Proceeds when there is no account, uid <= 0, or a mobile number is set. Only a logged-in
        // account without a mobile is stopped. It is sent to phone binding, and only when
        // DialogState.dialog is non-null; otherwise the action is dropped silently.
        Account account = ConversationManager.getInstance().getAccount();
        if (account == null || account.getUid() <= 0 || !StringUtils.isEmpty(account.getMobile())) {
            // Any Throwable from the action is printed and swallowed, so failures never reach the
            // caller.
            try {
                requestDeleteCmt(fragment, cmtId, reason, proceedingJoinPoint);
                return;
            } catch (Throwable th) {
                th.printStackTrace();
                return;
            }
        }
        if (DialogState.dialog != null) {
            AppNavigator.getInstance().gotoBindPhone(DialogState.dialog, 3, CountryCodeAndPhoneNumberEntity.CREATOR.getEMPTY());
        }
    }

    private void jumpToCmtDelayed(long cmtId, JUMP_TYPE jumpType) {
        uiHandler.postDelayed(() -> jumpToCmtNow(cmtId, jumpType), 200);
    }

    /**
     * atTail is true when the target is the first loaded comment.
     */
    private void handleJumpToCmt(long cmtId, JUMP_TYPE jumpType) {
        long firstId = adapter.firstCmtId();
        boolean atTail = (cmtId == firstId);
        if (jumpType == JUMP_TYPE.UNREAD) {
            // For UNREAD, the first loaded comment becomes the read mark and a separator goes to
            // adapter position 0, unless the target already is that comment.
            if (!atTail) {
                channel.latestReadMessageId = firstId;
                // 在顶部添加未读消息提示条
                adapter.addData(0,
                        ChannelCmtVO.SEP_NEW_MSG);
            }
        }
        lastReadMessageId = firstId; // 更新最新已读id
        // 加载完成后跳转到指定评论
        loadCmts(false, false, () -> {
            // The jump is scheduled only once loadCmts finishes, and then waits a further 200 ms.
            jumpToCmtDelayed(cmtId, jumpType);
        });
    }

    /**
     * Inserts SEP_NEW_MSG between the last comment whose id is <= channel.latestReadMessageId and
     * the next one, scanning only [start, end). Relies on ids ascending along the list. Returns
     * true only when an item was added, which grows the list by one. Nothing happens with no read
     * mark (<= 0), an empty list, or an out-of-range start or end.
     */
    private boolean insertNewMsgSeparator(@NonNull List<ChannelCmtVO> list, int start, int end) {
        long latestReadMessageId = channel.latestReadMessageId;
        if (latestReadMessageId > 0 && !list.isEmpty() &&
                start <= list.size() - 1 && end <= list.size()) {
            if (list.get(start).getCmtId() > latestReadMessageId) return false; // 不用插入
            if (list.get(end - 1).getCmtId() < latestReadMessageId) return false; // 不用插入
            int insertIndex = -1;
            ChannelCmtVO prev = null, next = null;
            for (int i = start; i < end - 1; i++) { // end-1，因为本次循环遍历比较方式是 cmt[i] ~ cmt[i+1]
                prev = list.get(i); next = list.get(i + 1);
                // 找到节点，在该节点后插入分隔条
                if (prev.getCmtId() <= latestReadMessageId && latestReadMessageId < next.getCmtId()) {
                    // With ids 10, 12, 15 and read mark 12, the separator goes in at index 2. If
                    // the mark equals the id at end - 1, no pair matches and nothing is inserted.
                    insertIndex = i + 1;
                    break;
                }
            }
            if (insertIndex >= 0) {
                list.add(insertIndex, ChannelCmtVO.SEP_NEW_MSG);
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Removes the reaction from channelCmtId for otherUid. Success is ignored and errors are
     * toasted.
     */
    private static final void requestReaction(TextChannelFragment fragment, long otherUid, long channelCmtId, String reaction, JoinPoint joinPoint) {
        fragment.channelLogic2.removeExpression(otherUid, channelCmtId, reaction, new ResultCallback<Boolean>() {
            @Override
            public void onFinish(Boolean t) {
            }

            @Override
            public void onError(int errorCode, String errorInfo) {
                ToastUtils2.show(errorInfo);
            }
        });
    }

    /**
     * Slides bottomFrameA right by its own width over 400 ms, then hides extraFrame and
     * bottomFrameB. bottomFrameA itself stays visible, translated off to the right.
     */
    private void slideOutLayout() {
        ObjectAnimator valueAnimator = ObjectAnimator.ofFloat(binding.bottomFrameA,
                "translationX", 0, binding.bottomFrameA.getWidth());
        valueAnimator.setDuration(400);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.start();
        // Attached after start(). onAnimationEnd comes on a later frame, and onAnimationStart is
        // empty, so nothing depends on the late attach.
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }
            @Override
            public void onAnimationEnd(Animator animation) {
                binding.extraFrame.setVisibility(View.GONE);
                binding.bottomFrameB.setVisibility(View.GONE);
            }
            @Override
            public void onAnimationCancel(Animator animation) {

            }
            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * 输入框输入新的消息
     */
    private static final void sendCmtText(TextChannelFragment fragment, JoinPoint joinPoint) {
        // Panels are hidden before any check, so even empty or command input closes them.
        fragment.binding.extraFrame.setVisibility(View.GONE);
        fragment.binding.bottomFrameB.setVisibility(View.GONE);
        String editStr = fragment.binding.inputEdit.getText().toString();
        String message = TextFormatter.INSTANCE.trimTrailing(editStr);
        // An input that is empty after trimming trailing whitespace sends nothing and leaves the
        // edit box as it was.
        if (StringUtils.isEmpty(message)) return;
        if (fragment.commandHandler.handle(message)) {
            fragment.binding.inputEdit.setText("");
            return; // 处理了输入命令，不再处理普通动作
        }

        // *************   拼接 IslandChannelCmtParams 对象 ************************
        final IslandChannelCmtParams params = new IslandChannelCmtParams();
        params.channelId = fragment.channelId;
        params.type = 1;
        boolean replyIsMdText; // 本次消息是否为mdtext
        // 输入模式 2：编辑已发出的消息
        if (fragment.inputMode == 2) {
            if (fragment.selectedCmt != null) {
                // Editing keeps the original message's style: md only if it was not origin-style
                // text. With nothing selected this falls back to the global switch, and that case
                // is rejected further down.
                replyIsMdText = !fragment.selectedCmt.isOriginTextStyle();
            } else {
                replyIsMdText = AppConfigLogic.getDefaultConfig().isMdTextEnabled();
            }
        } else {
            replyIsMdText = AppConfigLogic.getDefaultConfig().isMdTextEnabled();
        }
        // Md content embeds all mentions in the string itself. Plain content carries mentions and
        // hashtags as separate JSON fields instead.
        if (replyIsMdText) { // 源码md
            params.content = MdTextHelper.createMdString(message, fragment.binding.inputEdit.getAllMentionTargetList());
        } else {
            params.content = message;
            params.mentionTargetsJson = fragment.binding.inputEdit.getMentionTargetListJson(1);
            params.hashtagJson = fragment.binding.inputEdit.getHashTargetListJson();
        }

        // 编辑
        if (fragment.inputMode == 2) {
            // Fails with a toast and returns before the input is cleared, so the typed text stays.
            if (fragment.selectedCmt == null) {
                ToastUtils2.show("该消息已撤回，编辑失败");
                return;
            }
            params.messageId = fragment.selectedCmt.id;
            params.ver = fragment.selectedCmt.ver;
            fragment.loadCmtsThen(() -> {
                fragment.requestCmtsBefore(params);
            });
        } else {
            // 引用消息
            if (fragment.selectedCmt != null) {
                params.referencedMessageId = fragment.selectedCmt.id;
            }
            params.tk = UUID.randomUUID().toString();
            // 回到末尾，插入消息
            if (fragment.aroundId > 0) {
                if (fragment.hasMoreNew) { // 还有新消息没加载，刷新末尾
                    fragment.resetAndLoadLatest();
                } else {
                    fragment.refreshAfterJumpAlt();
                }
            }
            // The message is shown locally before the request goes out. Md messages show the
            // generated md string, plain ones the trimmed text.
            fragment.adapter.addTextCmt(replyIsMdText ? params.content : message, AccountManager.getCurrentUser(), params);
            int itemCount = fragment.adapter.getItemCount() + fragment.adapter.getHeaderLayoutCount();
            fragment.scrollToPosition(itemCount - 1);

            fragment.loadCmtsThen(() -> {
                fragment.requestCmtsAfter(params);
            });
        }
        fragment.binding.inputEdit.setText("");
        // clearInput runs only when a message was selected for quoting or editing; otherwise only
        // the text is cleared.
        if (fragment.selectedCmt != null) fragment.clearInput();
    }

    /**
     * Each signature string gives a method's name, parameter types and parameter names, and must
     * stay in step with the real method.
     */
    private static void preClinit() {
        JoinPointFactory factory = new JoinPointFactory("TextChannelFragment.java", TextChannelFragment.class);
        handleAfterLoadDataJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "handleAfterLoadData", "com.seldetia.app.island.ui.activity.channel.text.TextChannelFragment",
                "boolean:boolean:boolean:boolean:com.seldetia.app.util.action.ActionFunc:com.seldetia.app.data.entity.CommonListResultEntity",
                "isAfter:included:needClear:needScrollToBottom:penddingAction:result", "", "void"), 1414);
        showImgPickerJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "showImgPicker", "com.seldetia.app.island.ui.activity.channel.text.TextChannelFragment", "",
                "", "", "void"), 2486);
        handleGiveGiftDialogJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("0", "handleGiveGiftDialog",
                "com.seldetia.app.island.ui.activity.channel.text.TextChannelFragment",
                "com.seldetia.app.data.entity.island.channel.IslandChannelCmtEntity", "cmt", "", "void"), 4847);
        showVideoPickerJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "showVideoPicker", "com.seldetia.app.island.ui.activity.channel.text.TextChannelFragment", "",
                "", "", "void"), 2504);
        showFilePickerJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "showFilePicker", "com.seldetia.app.island.ui.activity.channel.text.TextChannelFragment", "",
                "", "", "void"), 2517);
        onClickSendTextJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onClickSendText", "com.seldetia.app.island.ui.activity.channel.text.TextChannelFragment", "",
                "", "", "void"), 3397);
        factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("0", "showCmtMenuDialogForReaction",
                "com.seldetia.app.island.ui.activity.channel.text.TextChannelFragment",
                "boolean:com.seldetia.app.data.entity.island.channel.IslandChannelCmtEntity", "isEmoji:cmt", "", "void"),
                4673);
        showCmtMenuDialogForReactionJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("0", "showCmtMenuDialogForReaction",
                "com.seldetia.app.island.ui.activity.channel.text.TextChannelFragment",
                "boolean:com.seldetia.app.data.entity.island.channel.IslandChannelCmtEntity:android.view.View",
                "isEmoji:cmt:view", "", "void"), 4680);
        handleDeleteReactionJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("0", "handleDeleteReaction",
                "com.seldetia.app.island.ui.activity.channel.text.TextChannelFragment", "long:long:java.lang.String",
                "otherUid:channelCmtId:reaction", "", "void"), 4813);
        handleCreateReactionJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("0", "handleCreateReaction",
                "com.seldetia.app.island.ui.activity.channel.text.TextChannelFragment", "long:java.lang.String",
                "channelCmtId:reaction", "", "void"), 4827);
        handleShowGiftsListDialogJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("0", "handleShowGiftsListDialog",
                "com.seldetia.app.island.ui.activity.channel.text.TextChannelFragment",
                "com.seldetia.app.data.entity.island.channel.IslandChannelCmtEntity", "cmt", "", "void"), 4842);
    }

    /**
     * Same phone-binding gate as guardedRequestDeleteCmt.
     */
    private static final void guardedRequestReaction(TextChannelFragment textChannelFragment, long otherUid, long channelCmtId, String reaction, JoinPoint joinPoint,
            AspectRegistry aspectRegistry, ProceedingJoinPoint proceedingJoinPoint, TrackClick trackClick) {
        Account account = ConversationManager.getInstance().getAccount();
        if (account == null || account.getUid() <= 0 || !StringUtils.isEmpty(account.getMobile())) {
            try {
                requestReaction(textChannelFragment, otherUid, channelCmtId, reaction, proceedingJoinPoint);
                return;
            } catch (Throwable th) {
                th.printStackTrace();
                return;
            }
        }
        if (DialogState.dialog != null) {
            AppNavigator.getInstance().gotoBindPhone(DialogState.dialog, 3, CountryCodeAndPhoneNumberEntity.CREATOR.getEMPTY());
        }
    }

    private boolean onCmtItemMenuLongClick(BaseQuickAdapter adapter, View view, int position) {
        return handleCmtLongClick(adapter, view, position);
    }

    /**
     * Same phone-binding gate as guardedRequestDeleteCmt; a swallowed Throwable means the message
     * is silently not sent.
     */
    private static final void guardedSendCmtText(TextChannelFragment fragment, JoinPoint joinPoint, AspectRegistry aspectRegistry,
            ProceedingJoinPoint proceedingJoinPoint, TrackClick trackClick) {
        Account account = ConversationManager.getInstance().getAccount();
        if (account == null || account.getUid() <= 0 || !StringUtils.isEmpty(account.getMobile())) {
            try {
                sendCmtText(fragment, proceedingJoinPoint);
                return;
            } catch (Throwable th) {
                th.printStackTrace();
                return;
            }
        }
        if (DialogState.dialog != null) {
            AppNavigator.getInstance().gotoBindPhone(DialogState.dialog, 3, CountryCodeAndPhoneNumberEntity.CREATOR.getEMPTY());
        }
    }

    /**
     * Does nothing when the position has no view holder laid out.
     */
    private void highlightCmtAt(int position) {
        RecyclerView.ViewHolder vh = binding.firstList.findViewHolderForLayoutPosition(position);
        if (vh != null && vh.itemView != null) {
            final View itemView = vh.itemView;
            if (fadeAnimation == null) {
                // 创建一个闪烁的背景颜色变化动画
                fadeAnimation = new AlphaAnimation(0.5f, 1.0f);
                fadeAnimation.setDuration(500);
                fadeAnimation.setRepeatCount(2);
                fadeAnimation.setRepeatMode(Animation.RESTART);
            }
            // The listener is replaced on each call, so it always refers to the latest item view.
            fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    itemView.setBackgroundColor(context.getColor(com.seldetia.app.data.R.color.black10));
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The item background is cleared to null, not restored to any earlier one.
                    itemView.setBackground(null);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            itemView.setAnimation(fadeAnimation);
            itemView.startAnimation(fadeAnimation);
        }
    }

    /**
     * Ignores messages with no comment or for another channel. Cancel marks the comment unpinned
     * (status 0) and refetches the banner only if it shows that comment. Add shows the new pin
     * with the count raised by one and marks it pinned (status 1).
     */
    private void onTopActionMsg(IsChannelTopActionMsg msg) {
        IslandChannelCmtEntity cmtEntity = msg.topCmt;
        if (cmtEntity == null || channelId != cmtEntity.islandChannelId) return;
        if (msg.isClose()) {
            clearTopCmt();
        } else if (msg.isCancel()) {
            if (msg.topCmt != null) {
                long cmtId = msg.topCmt.id;
                adapter.setCmtTopStatus(cmtId, 0);
                if (topCmt != null && topCmt.messageId == cmtId) {
                    fetchTopContent();
                }
            }
        } else if (msg.isAdd()) {
            if (msg.topCmt != null && msg.topCmt.topMessage != null) {
                showTopComment(msg.topCmt.topMessage, topCmtCount + 1);
                adapter.setCmtTopStatus(msg.topCmt.topMessage.messageId, 1);
            }
        }
    }

    private void uploadMediaCmt(MediaFile file, IslandChannelCmtParams params) {
        uploadHelper.upload(file, params);
    }

    /**
     * Does nothing unless refresh is true. An empty result returns early and updates nothing.
     */
    private void loadNewerCmts(boolean refresh, boolean included) {
        if (!refresh) return;
        long lastId = adapter.lastCmtId();
        ChannelMsgListParams params = ChannelMsgListParams.instOfAfter(channelId, lastId);
        params.setIncluded(included);
        channelLogic.loadChannelMessages(params, new ResultCallback<CommonListResultEntity<IslandChannelCmtEntity>>() {

            @Override
            public void onFinish(CommonListResultEntity<IslandChannelCmtEntity> result) {
                List<IslandChannelCmtEntity> list = result.list;
                if (list == null || list.size() == 0) {
                    return;
                }
                // Blocked comments are dropped from display, but the loaded maximum id is updated
                // from the unfiltered list, so they still count toward it.
                List<IslandChannelCmtEntity> list1 = filterBlockedComments(list);
                appendCmtList(list1, false);
                updateLoadedMaxId(list);
                reportReadPosition();
            }

            @Override
            public void onError(int code, String errorInfo) {
                ToastUtils2.show(errorInfo);
            }
        });
    }

    /**
     * Subscribes before dismissing. Returns null for the Kotlin Unit result.
     */
    private Unit onSubscribeConfirm(MaterialDialog dialog) {
        subscribeIsland();
        dialog.dismiss();
        return null;
    }

    private void setInputMode(int newMode) {
        if (inputMode != newMode) {
            inputMode = newMode;
        }
    }

    private static final void doShowGiftsDialog(TextChannelFragment fragment, IslandChannelCmtEntity cmt, JoinPoint joinPoint) {
        // With youth_mode_open set, the restrictions screen replaces the gift dialog and no click
        // is reported.
        if (MmkvStore.getBoolean("youth_mode_open", false)) {
            AppNavigator.getInstance().gotoYouthModeRestrictions(fragment.activity);
        } else {
            GiftReporter.reportGiftClick(1, fragment.islandId, fragment.channelId, -1L, cmt.id);
            GiftsGiveDialog.Companion.newInstance(String.valueOf(cmt.id), 1, cmt.islandId, fragment.channelId).show(fragment);
        }
    }

    private static Unit onDialogCancel(MaterialDialog dialog) {
        dialog.dismiss();
        return null;
    }

    /**
     * No-op without a channel. A countdown with more than 10 remaining reloads the channel;
     * otherwise the remaining time is reset to the full duration. The invite red point is set only
     * for subscription-pattern channels when canReply2 is true.
     */
    private void checkMsgRateAndRedPoint() {
        if (channel == null) return;
        if (binding.countDownText.isCounting() && binding.countDownText.getRemainingTime() > 10) {
            loadChannelAndRefresh();
        } else {
            channel.msgRateRemainingTime = channel.msgRateDuration;
            refreshSlowModeHint();
        }
        if (channel.isSubscriptionPattern() && canReply2) {
            ChannelInviteRedPointMgr.Companion.getInstance()
                    .updateRedPoint(channelId, true);
        }
    }

    /**
     * Same phone-binding gate as guardedRequestDeleteCmt.
     */
    private static final void guardedShowGiftsDialog(TextChannelFragment fragment, IslandChannelCmtEntity cmt, JoinPoint joinPoint,
            AspectRegistry aspectRegistry, ProceedingJoinPoint proceedingJoinPoint, TrackClick trackClick) {
        Account account = ConversationManager.getInstance().getAccount();
        if (account == null || account.getUid() <= 0 || !StringUtils.isEmpty(account.getMobile())) {
            try {
                doShowGiftsDialog(fragment, cmt, proceedingJoinPoint);
                return;
            } catch (Throwable th) {
                th.printStackTrace();
                return;
            }
        }
        if (DialogState.dialog != null) {
            AppNavigator.getInstance().gotoBindPhone(DialogState.dialog, 3, CountryCodeAndPhoneNumberEntity.CREATOR.getEMPTY());
        }
    }

    private void pinCmt(IslandChannelCmtEntity cmt) {
        openRedPacket(cmt);
    }
}
