package com.seldetia.app.island.ui.activity.channel.text;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AlphaAnimation;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import toast.ToastUtils2;

import com.seldetia.app.R;
import com.seldetia.app.component.text.MdTextHandler;
import com.seldetia.app.component.text.MentionTarget;
import com.seldetia.app.data.db.po.Account;
import com.seldetia.app.data.entity.SlowModeListEntity;
import com.seldetia.app.data.entity.island.IslandEntity;
import com.seldetia.app.data.entity.island.IslandGadgetEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelCmtEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelCmtResultEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelTopCmtEntity;
import com.seldetia.app.data.entity.island.req.IslandChannelCmtParams;
import com.seldetia.app.data.net.req.ReportParams;
import com.seldetia.app.island.logic.ExpressionLogic;
import com.seldetia.app.island.logic.IslandLogic;
import com.seldetia.app.island.ui.adapter.IsChannelCmtListAdapter;
import com.seldetia.app.island.ui.dialog.AdminDeleteReasonDialog;
import com.seldetia.app.island.ui.dialog.CommentActionPopup;
import com.seldetia.app.island.ui.dialog.IsChannelCmtMenuDialog;
import com.seldetia.app.island.ui.view.StatusHintBuilder;
import com.seldetia.app.island.view.CardMessagePopup;
import com.seldetia.app.island.view.TextMessagePopup;
import com.seldetia.app.island.vo.ChannelCmtVO;
import com.seldetia.app.logic.AccountLogic;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.logic.CommentCallback;
import com.seldetia.app.logic.AppConfigLogic;
import com.seldetia.app.logic.upload.MediaUploadLogic;
import com.seldetia.app.permission.PermissionBits;
import com.seldetia.app.reward.dialog.GiftsGiveDialog;
import com.seldetia.app.ui.base.BaseFragment;
import com.seldetia.app.ui.dialog.SimpleDialogUtils;
import com.seldetia.app.ui.listener.SoftKeyboardObserver;
import com.seldetia.app.util.thirdauth.AlipayAuthHelper;
import com.luck.picture.lib.entity.LocalMedia;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import app.island.IsLiveService;

import kotlin.Unit;

import org.aspectj.lang.JoinPoint;

import app.ui.binding.RoomPanelBinding2;

import app.download.FileDownloadManager;

import app.conversation.ConversationManager;
import helper.DurationUtils;
import app.helper.ImageSaveUtils;
import app.nav.AppNavigator;
import app.prefs.MmkvStore;
import scroll.ScrollState;
import stats.GiftReporter;
import imagewatcher.ImageWatcherHelper;
import widget.LoadingDialog;
import stream.ListStream;

/**
 * 文字水楼
 */
public class TextChannelFragment extends BaseFragment {

    /**
     * AROUND blinks the target without smooth scrolling, UNREAD scrolls smoothly without blinking,
     * and TRANSPORT does both.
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

    static class ChannelMessageHandler extends Handler {
        public ChannelMessageHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    // Debug-only chat commands, e.g. "/p" shows the parsed channel permission bits
    class DebugCommandHandler {
        /**
         * Returns true only when a command was handled. Empty input and non-debug builds are never
         * handled.
         */
        boolean handle(String command) {
            if (com.seldetia.app.common.util.StringUtils.isEmpty(command)) {
                return false;
            }
            if (!AppConfigLogic.isDebug) {
                return false;
            }
            command = command.trim();
            if ("/p".equalsIgnoreCase(command)) {
                // Without a channel the bits print as 0. For example, parsed bits 5 show as "101".
                Long permissionBits = channel != null
                        ? channel.getParsedPermission().longValue() : 0L;
                SimpleDialogUtils.showMessageDialog(activity, Long.toBinaryString(permissionBits));
                return true;
            }
            "/ps".equalsIgnoreCase(command);
            return false;
        }
    }
    private static Annotation joinPointAnnotation0;
    private static final JoinPoint.StaticPart joinPoint0 = null;
    private static Annotation joinPointAnnotation1;
    private static final JoinPoint.StaticPart joinPoint1 = null;
    private static Annotation joinPointAnnotation2;
    private static final JoinPoint.StaticPart joinPoint2 = null;
    private static Annotation joinPointAnnotation3;
    private static final JoinPoint.StaticPart joinPoint3 = null;
    private static Annotation joinPointAnnotation4;
    private static final JoinPoint.StaticPart joinPoint4 = null;
    private static Annotation joinPointAnnotation5;
    private static final JoinPoint.StaticPart joinPoint5 = null;
    private static Annotation joinPointAnnotation6;
    private static final JoinPoint.StaticPart joinPoint6 = null;
    private static Annotation joinPointAnnotation7;
    private static final JoinPoint.StaticPart joinPoint7 = null;
    private static Annotation joinPointAnnotation8;
    private static final JoinPoint.StaticPart joinPoint8 = null;
    private static Annotation joinPointAnnotation9;
    private static final JoinPoint.StaticPart joinPoint9 = null;
    protected IsChannelCmtListAdapter cmtAdapter;
    private LinearLayoutManager layoutManager;
    private CommentLoader cmtLoader;
    private boolean hasUnreadBanner;
    private AlipayAuthHelper alipayAuthHelper;
    private StatusHintBuilder statusHintBuilder;
    private long firstTimestamp;
    private long lastTimestamp;
    private LoadingDialog loadingDialog;
    private IslandChannelEntity channel;
    private IslandEntity island;
    public List<IslandGadgetEntity> gadgetList;
    protected RoomPanelBinding2 binding;
    public long channelId;
    private IslandLogic islandLogic;
    private ImageWatcherHelper backHandler;
    private MediaUploadLogic mediaUploadLogic;
    private ExpressionLogic expressionLogic;
    private IsLiveService liveService;
    private AccountLogic accountLogic;
    private AppConfigLogic appConfigLogic;
    private long channelId2;
    private long aroundId;
    private long loadedMaxId;
    private SoftKeyboardObserver keyboardHelper;
    private long lastReadMessageId;
    protected ChannelMessageHandler uiHandler;
    private MessageSender messageSender;
    private IslandChannelCmtEntity selectedCmt;
    private ResourceHelper cmtHelper;
    private IsChannelCmtMenuDialog cmtMenuDialog;
    private ChannelLoader channelLoader;
    private DebugCommandHandler debugCommandHandler;
    private TextMessagePopup textMessagePopup;
    private Account account;
    private CommentActionPopup actionPopup;
    private int topCmtCount;
    private TextChannelHelper channelHelper;
    protected MdTextHandler mdTextHandler = null;
    private boolean pendingJump = false;
    protected boolean atBottom = false;
    private boolean firstPage = true;
    protected boolean atTop = false;
    private boolean hasCommentList = false;
    private boolean hasMoreOlder = true;
    private boolean hasMoreNew = true;
    private boolean fetchingMore = false;
    private boolean blinkPending = false;
    private boolean initialLoad = true;
    private boolean autoLoadEnabled = true;
    private ScrollState pendingState = null;
    private int[] lastScrollPos = {0, 0};
    private PermissionBits permission = new PermissionBits();
    private boolean canPost = false;
    private boolean canManage = false;
    private boolean canReply = false;
    private boolean canReply2 = false;
    private boolean canLike = false;
    private boolean blinkPending2 = false;
    private boolean isMember = false;
    private AlphaAnimation fadeAnimation = null;
    private int badgeCount = 0;
    private Queue<LocalMedia> mediaQueue = new LinkedList<>();
    /**
     * Finished reports 100 and done, error reports 0 and done with the exception message, and
     * progress reports not done.
     */
    private FileDownloadManager.DownloadListener2 downloadListener = new FileDownloadManager.DownloadListener2() {
        @Override
        public void onFinished(com.liulishuo.okdownload.DownloadTask task, List<String> localPath) {
            cmtAdapter.updateDownloadProgress(task.getFilename(), task.getUrl(), 100, true, null, localPath);
        }

        @Override
        public void onError(com.liulishuo.okdownload.DownloadTask task, Exception e, List<String> localPath) {
            cmtAdapter.updateDownloadProgress(task.getFilename(), task.getUrl(), 0, true, e.getMessage(), localPath);
        }

        @Override
        public void onProgress(@NonNull com.liulishuo.okdownload.DownloadTask task, int progress, List<String> localPath) {
            cmtAdapter.updateDownloadProgress(task.getFilename(), task.getUrl(), progress, false, null, localPath);
        }
    };
    private final CommentCallback<IslandChannelCmtResultEntity> resultListener;
    private final CommentCallback<IslandChannelCmtResultEntity> videoSendCallback;
    private final CommentCallback<IslandChannelCmtResultEntity> imageSendCallback;
    private final CommentCallback<IslandChannelCmtResultEntity> commentResultCallback;
    private ResultCallback<IslandChannelCmtResultEntity> cmtCallback;
    TextWatcher textWatcher;
    private int inputMode;
    private boolean needScrollToBottom;
    private int unreadPosition;
    private final CommentActionPopup.CommentActionListener menuListener;
    private IslandChannelTopCmtEntity topCmt;

    static {
        initJoinPoints();
    }

    public TextChannelFragment() {
        new ResultCallback<IslandChannelCmtResultEntity>() {
            @Override
            public void onFinish(IslandChannelCmtResultEntity result) {
                IslandChannelCmtEntity message = result.message;
                if (message != null) {
                    updateLatestMsgId(message.id);
                    reportReadPosition();
                }
            }

            @Override
            public void onError(int apiCode, String apiErrMsg) {
                ToastUtils2.show(apiErrMsg);
            }
        };
        // Failure here marks the upload stopped, refreshes the list, then shows the server
        // message. Success advances the latest message id, reports the read position and rechecks
        // the send rate.
        this.resultListener = new CommentCallback<IslandChannelCmtResultEntity>() {
            @Override
            public void onError(int lastApiCode, String apiErrMsg, IslandChannelCmtParams p3) {
                cmtAdapter.markUploadStopped(p3);
                refreshAfterJump();
                ToastUtils2.show(apiErrMsg);
            }

            @Override
            public void onFinish(IslandChannelCmtResultEntity data) {
                if (data.message != null) {
                    updateLatestMsgId(data.message.id);
                    reportReadPosition();
                    checkMsgRateAndRedPoint();
                }
            }
        };
        this.videoSendCallback = new CommentCallback<IslandChannelCmtResultEntity>() {
            @Override
            public void onError(int apiCode, String apiErrMsg, IslandChannelCmtParams p3) {
                cmtAdapter.markUploadStopped(p3);
                refreshAfterJump();
                ToastUtils2.show(apiErrMsg);
            }

            @Override
            public void onFinish(IslandChannelCmtResultEntity data) {
                if (data.message != null) {
                    updateLatestMsgId(data.message.id);
                    reportReadPosition();
                    checkMsgRateAndRedPoint();
                }
            }
        };
        // Image failures only mark the upload failed and toast. Unlike the other send callbacks,
        // they do not refresh the list.
        this.imageSendCallback = new CommentCallback<IslandChannelCmtResultEntity>() {
            @Override
            public void onError(int apiCode, String apiErrMsg, IslandChannelCmtParams params) {
                ToastUtils2.show(apiErrMsg);
                cmtAdapter.markUploadFailed(params);
            }

            @Override
            public void onFinish(IslandChannelCmtResultEntity data) {
                if (data.message != null) {
                    updateLatestMsgId(data.message.id);
                    reportReadPosition();
                    checkMsgRateAndRedPoint();
                }
            }
        };
        // Failure marks the upload for retry rather than stopped, then refreshes.
        this.commentResultCallback = new CommentCallback<IslandChannelCmtResultEntity>() {
            @Override
            public void onError(int apiCode, String apiErrMsg, IslandChannelCmtParams params) {
                ToastUtils2.show(apiErrMsg);
                cmtAdapter.markUploadRetry(params);
                refreshAfterJump();
            }

            @Override
            public void onFinish(IslandChannelCmtResultEntity data) {
                if (data.message != null) {
                    updateLatestMsgId(data.message.id);
                    reportReadPosition();
                    checkMsgRateAndRedPoint();
                }
            }
        };
        // On success both the list item and the pinned banner are updated, since the pinned banner
        // can show the same message.
        this.cmtCallback = new ResultCallback<IslandChannelCmtResultEntity>() {
            @Override
            public void onFinish(IslandChannelCmtResultEntity result) {
                if (result.message != null) {
                    cmtAdapter.updateCmt2(result.message);
                    updateCommentContent(result.message.id, result.message.content);
                    checkMsgRateAndRedPoint();
                }
            }

            @Override
            public void onError(int apiCode, String apiErrMsg) {
                ToastUtils2.show(apiErrMsg);
            }
        };
        this.textWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Empty input shows the left icon. Any text swaps it for the back button.
                if (editable.length() == 0) {
                    binding.backButton.setVisibility(View.GONE);
                    binding.iconLeft.setVisibility(View.VISIBLE);
                } else {
                    binding.backButton.setVisibility(View.VISIBLE);
                    binding.iconLeft.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }
        };
        this.inputMode = 1;
        this.needScrollToBottom = true;
        this.unreadPosition = -1;
        this.menuListener = new CommentActionPopup.CommentActionListener() {
            private AdminDeleteReasonDialog adminDeleteDialog;

            @Override
            public void onShare(IslandChannelCmtEntity message) {
                dismissAllPopups();
                cmtHelper.openResource(message.getResourceInfoEntity());
            }

            @Override
            public void onDelete(IslandChannelCmtEntity message) {
                dismissAllPopups();
                String copyText = mdTextHandler.checkNodesAndBuildNewContent(message, false);
                ImageSaveUtils.copyToClipboard(activity, copyText);
            }

            @Override
            public void onPin(IslandChannelCmtEntity message) {
                // checkLogin returning true stops the action.
                if (checkLogin()) return;
                dismissAllPopups();
                if (message == null) {
                    return;
                }
                // Members without manage rights get a tip instead of entering this input mode.
                if (isMember && !canManage) {
                    ToastUtils2.showRes(R.string.tip_enterSubIsland);
                    return;
                }
                message.removeNickNameAppend();
                // The mention is added only when the default config enables reply mentions. The
                // input mode and selected comment are set either way.
                if (AppConfigLogic.getDefaultConfig().isReplyMentionEnabled()) {
                    binding.inputEdit.addMention(MentionTarget.instOfCmt(message));
                }
                setInputMode(1);
                renderSelectedCmt(message);
                setInputFocus(true);
            }

            @Override
            public void onReport(IslandChannelCmtEntity message) {
                if (checkLogin()) return;
                if (message != null) {
                    AppNavigator.getInstance().gotoComplain(activity, channelId, 4, message.uid, message.id);
                }
            }

            @Override
            public void onGift(IslandChannelCmtEntity message) {
                dismissAllPopups();
                // In youth mode the gift dialog never opens. The restrictions page is shown
                // instead, and no click is reported.
                if (MmkvStore.getBoolean("youth_mode_open", false)) {
                    AppNavigator.getInstance().gotoYouthModeRestrictions(activity);
                    return;
                }
                GiftReporter.reportGiftClick(1, channelId, channelId2, -1L, message.id);
                GiftsGiveDialog.Companion.newInstance(String.valueOf(message.id), 1, message.islandId, channelId2)
                        .show(TextChannelFragment.this);
            }

            @Override
            public void onRecommend(IslandChannelCmtEntity message) {
                dismissAllPopups();
                // A pinned comment offers removal and any other comment offers pinning. Both go
                // through a confirm dialog.
                if (message.isTopAdded()) {
                    SimpleDialogUtils.showDefaultConfirmDialog(activity, getString(R.string.dialog_message_remove_top_confirm_content), dialog -> {
                        cancelTopCmt(message);
                        return null;
                    });
                    return;
                }

                SimpleDialogUtils.showDefaultConfirmDialog(activity, getString(R.string.dialog_message_top_confirm_content),
                        dialog -> {
                            setTopCmt(message);
                            return null;
                        });
            }

            @Override
            public void onReactionSelected(IslandChannelCmtEntity message, String action) {
                dismissAllPopups();
                if (checkLogin()) return;
                if (message == null) {
                    return;
                }
                handleChannelAction(message.id, action);
            }

            @Override
            public void onReplyComment(IslandChannelCmtEntity msg) {
                dismissAllPopups();
                // Others' text/image/video/forward/file/card messages ask the admin for a delete reason
                if (msg.uid != getUserUid() && (msg.isText() || msg.isImage() || msg.isVideo() || msg.isForward() || msg.isFile() || msg.isCard())) {
                    // The reason dialog is created once per listener and then reused.
                    if (adminDeleteDialog == null) {
                        adminDeleteDialog = new AdminDeleteReasonDialog(context, channelId);
                    }
                    // The confirm action is replaced on every call so the reused dialog acts on
                    // the current message.
                    adminDeleteDialog.setConfirmAction((removeText, u_who, dialog) -> {
                        sendCmtReply(msg, removeText, u_who);
                        return Unit.INSTANCE;
                    });
                    adminDeleteDialog.showWithReset(true);
                    return;
                }
                // Own messages, and other kinds of messages from others, skip the reason dialog
                // and pass null reason and target.
                SimpleDialogUtils.showDefaultConfirmDialog(activity, "确定要撤回消息吗？",
                        dialog -> {
                            sendCmtReply(msg, null, null);
                            return Unit.INSTANCE;
                        });
            }

            @Override
            public void onCopyText(IslandChannelCmtEntity msg) {
                dismissAllPopups();
                // Only text messages can be loaded into the input. The member check matches the
                // other input action.
                if (msg == null || !msg.isText()) {
                    return;
                }
                if (isMember && !canManage) {
                    ToastUtils2.showRes(R.string.tip_enterSubIsland);
                    return;
                }
                msg.removeNickNameAppend();
                binding.inputEdit.fillEditContent(msg, mdTextHandler);
                // Mode 2 fills the input with the message content, while mode 1 above only adds a
                // mention.
                setInputMode(2);
                renderSelectedCmt(msg);
                setInputFocus(true);
            }
        };
        new ReportParams();
        this.topCmt = null;
    }

    /**
     * Marks the message private and filters it like any other comment before appending. The
     * filtered list may end up empty.
     */
    private void sendPrivateMessage(IslandChannelCmtEntity message) {
        message.setPrivateMessage(true);
        List<IslandChannelCmtEntity> list = new ArrayList<>();
        list.add(message);
        list = filterBlockedComments(list);
        appendCmtList(list, false);
    }

    /**
     * Jumps first and only then closes the card.
     */
    private void transportFromCard(CardMessagePopup dialog, long cmtId) {
        jumpToCmtId(cmtId, JUMP_TYPE.TRANSPORT);
        dialog.dismiss();
    }

    private void refreshFromTop() {
        fetchCmtPage(true, false, false, false, null);
    }

    /**
     * Shows the slow-mode hint under the input. It does nothing without a channel. Every path that
     * keeps slow mode on ends with the hint visible, except the unsubscribed case, which hides it
     * and returns early.
     */
    private void refreshSlowModeHint() {
        if (channel == null) return;
        if (isSlowModeOn()) {
            if (channel.hasChannelLimitPrivilege()) {
                // Any countdown left from an earlier refresh is stopped before the fixed text is
                // set.
                binding.countDownText.stopCountDown();
                binding.countDownText.setText("发言频率限制已开启，你不会受到影响");
                // 有订阅权限但是没有订阅的时候
                if (channel.isSendSubscriptionTextChannel() && !channel.hasSubscribe) {
                    binding.bodyLayout.setVisibility(View.GONE);
                    return;
                }
            } else {
                // When a wait remains, it shows a countdown in seconds. At zero or below, it shows
                // the configured interval instead.
                int remainingSeconds = channel.msgRateRemainingTime;
                if (remainingSeconds > 0) {
                    // 倒计时
                    binding.countDownText.setPrefixText("距离下次发言：");
                    binding.countDownText.startCountDown(remainingSeconds);
                } else {
                    String labelForSlowMode = null;
                    int duration = channel.msgRateDuration;
                    if (AppConfigLogic.getDefaultConfig() != null) {
                        // The label comes from the configured slow-mode entry for this duration.
                        // When there is no config, no entry or an empty label, the raw duration is
                        // formatted.
                        SlowModeListEntity nearestSlowMode = AppConfigLogic.getDefaultConfig().findSlowMode(duration);
                        if (nearestSlowMode != null) {
                            labelForSlowMode = nearestSlowMode.label;
                        }
                    }
                    if (com.seldetia.app.common.util.StringUtils.isEmpty(labelForSlowMode)) {
                        labelForSlowMode = DurationUtils.INSTANCE.formatDuration(duration);
                    }
                    binding.countDownText.stopCountDown();
                    binding.countDownText.setText("发言频率限制已开启，当前间隔为" + labelForSlowMode);
                }
            }
            binding.bodyLayout.setVisibility(View.VISIBLE);
        } else {
            binding.countDownText.stopCountDown();
            binding.bodyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Renders the pinned comment on one line. It does nothing when there is no pinned comment or
     * its content is empty.
     */
    private void refreshTopComment() {
        IslandChannelTopCmtEntity entity = topCmt;
        if (entity == null || TextUtils.isEmpty(entity.content)) return;
        String humanText = com.seldetia.app.common.util.StringUtils.normalizeText(topCmt.content)
                .trim()
                .replaceAll("\r\n", "    ")
                .replaceAll("\n", "    ");
        // With more than one pinned comment, the count goes into an HTML format string. A single
        // pinned comment is shown as plain text.
        if (topCmtCount > 1) {
            binding.htmlText.setTextHtml(getString(R.string.format_top_cmt_show_data, topCmtCount, humanText));
        } else {
            binding.htmlText.setText(humanText);
        }
    }

    private void appendComments(List<IslandChannelCmtEntity> list) {
        if (list == null || list.size() == 0) return;
        List<ChannelCmtVO> items = cmtAdapter.getData();
        // 原来 data 就为空
        boolean isEmpty = items.size() == 0;
        List<ChannelCmtVO> newItems = ListStream.of(list)
                .map(ChannelCmtVO::instOfCmt)
                .toList();
        int count = newItems.size();
        // Starts at 1 because each new item is compared with the one before it, and the first item
        // of the page has nothing before it within the batch.
        for (int i = 1; i < count; i++) {
            newItems.get(i).decideIfShowUser(newItems.get(i - 1));
        }
        // The old first item now follows the last new item, so its show-user decision is made
        // again. This must run before addAll, while index 0 still holds the old item.
        if (items.size() > 0) {
            items.get(0).decideIfShowUser(newItems.get(newItems.size() - 1));
            cmtAdapter.notifyItemChanged(0);
        }
        items.addAll(0, newItems);
        // The range checked for a separator covers the new items plus the old first item, because
        // the separator can fall between the two blocks. On an empty list only the new items
        // count. For example, 3 new items on a non-empty list check indices 0 to 3.
        boolean b = insertNewMsgSeparator(items, 0, isEmpty ? newItems.size() : newItems.size() + 1);
        int start = cmtAdapter.getHeaderCount();
        // If a separator was inserted it is one extra row. For example, 3 new items plus a
        // separator notify 4 insertions starting after the headers.
        cmtAdapter.notifyItemRangeInserted(start, b ? newItems.size() + 1 : newItems.size());
    }

    /**
     * A comment is visible unless its author's uid is blacklisted.
     */
    private static boolean isEntityVisible(ConversationManager mgr, IslandChannelCmtEntity entity) {
        return !mgr.isBlacklisted(entity.uid);
    }

    private void jumpUnread() {
        fetchCmtPage(false, false, false, false, null);
    }

    /**
     * Only touches the pinned comment when it points at the edited message. Any other id leaves
     * the banner unchanged.
     */
    private void updateCommentContent(long cmtId, String newContent) {
        IslandChannelTopCmtEntity entity = topCmt;
        if (entity != null && entity.messageId == cmtId) {
            entity.content = newContent;
            refreshTopComment();
        }
    }
}
