/*
 * Runs a text channel screen. It pages channel comments into a RecyclerView through fetchCmtPage
 * and handleAfterLoadData, merges live IslandBaseMsg events from the EventBus, and sends text,
 * expressions, pictures, videos and files from the input bar. The load, send and scroll paths all
 * share the loaded-id fields (loadedMaxId, latestReadId, lastReportedReadId), the paging flags
 * hasMoreNew and hasMoreOlder, and the unread separator row in the adapter data. Setup starts in
 * onViewCreated, which resolves the island and channel ids and then runs initViews, initListener
 * and initData in that order, because the data loads need the adapter and binding that initViews
 * builds. Sends normally pass through loadLatestThen, so a new message is appended to a list that
 * already ends at the newest page. Several click entry points go through AspectJ join points whose
 * advice sends a logged-in user without a bound phone number to the bind-phone page instead.
 */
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
import app.nav.AppNavigator;
import app.prefs.MmkvStore;
import stats.GiftReporter;
import stream.ListStream;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import androidx.recyclerview.widget.RecyclerView;
import app.annotation.TrackClick;
import aspect.AspectRegistry;
import emoji.EmojiTextUtils;
import app.conversation.DialogState;
import app.helper.AppUtils;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.component.text.MdTextHelper;
import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.island.req.ChannelMsgListParams;
import com.seldetia.app.data.entity.user.CountryCodeAndPhoneNumberEntity;
import com.seldetia.app.island.util.ChannelInviteRedPointMgr;
import com.seldetia.app.logic.AccountManager;
import com.seldetia.app.logic.upload.MediaFile;
import com.seldetia.app.message.island.IsChannelTopActionMsg;
import java.util.UUID;
import org.aspectj.lang.ProceedingJoinPoint;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import com.alibaba.fastjson.JSON;
import com.seldetia.app.api.DeepLinkRouter;
import com.seldetia.app.data.entity.html.HtmlSnsQuote;
import com.seldetia.app.data.entity.island.IsResourceInfoEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelResultEntity;
import com.seldetia.app.data.entity.user.BindThirdAccountStatusDataEntity;
import com.seldetia.app.expression.entity.ExInfoEntity;
import com.seldetia.app.island.control.IslandCacheManager;
import com.seldetia.app.island.ui.dialog.IsChannelReactionDialog;
import com.seldetia.app.island.ui.helper.ResourceInfoConverter;
import com.seldetia.app.island.util.IslandLinkHelper;
import app.helper.ViewClickUtils;
import callback.Action;
import callback.SingleTaskRunner;
import java.util.concurrent.TimeUnit;
import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import com.seldetia.app.data.entity.island.IslandMqttReactionEntity;
import com.seldetia.app.data.entity.island.IslandMqttReactionUpdateEntity;
import com.seldetia.app.data.entity.island.IslandSimpleReactionEntity;
import com.seldetia.app.data.entity.island.RedPacketEntity;
import com.seldetia.app.data.entity.island.channel.IsChannelCmtTopContentEntity;
import com.seldetia.app.data.entity.island.channel.IslandCmtReactionEntity;
import com.seldetia.app.data.entity.island.redpacket.RedPacketDetailEntity;
import com.seldetia.app.island.control.IslandCache;
import com.seldetia.app.island.redpacket.GrabRedPacketDialogFragment;
import com.seldetia.app.island.ui.helper.ImageInfoHelper;
import com.seldetia.app.logic.ReportLogic;
import com.seldetia.app.reward.dialog.IsChannelGiftListDialog;
import com.seldetia.app.ui.gallery.ImagePreview;
import com.seldetia.app.ui.xpopup.bean.ImageInfo;
import com.seldetia.app.ui.xpopup.core.BasePopupView;
import com.seldetia.app.ui.xpopup.core.BottomPopupView;
import bindphone.CheckBindPhone;
import aspect.BindPhoneAspect;
import popup.PopupManager;
import ui.ViewUtils;
import util.DelayUtils;
import org.aspectj.runtime.reflect.Factory;
import com.seldetia.app.island.view.CommentActionListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import io.reactivex.rxjava3.core.ObservableEmitter;
import share.ShareEvent;
import app.helper.ImageSaveUtils;
import com.seldetia.app.util.ext.ExtensionsKt;
import com.seldetia.app.data.entity.EmptyDataEntity;
import com.seldetia.app.data.entity.island.IslandJoinResultEntity;
import app.helper.FastClickUtils;
import app.annotation.Names;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;
import aspect.PermissionChecker;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.seldetia.app.data.entity.ClientConfigEntity;
import com.seldetia.app.data.entity.account.RedPacketConfigEntity;
import com.seldetia.app.data.entity.island.IslandGadgetListResultEntity;
import com.seldetia.app.data.entity.island.IslandResultEntity;
import com.seldetia.app.island.ui.helper.LocalFile;
import com.seldetia.app.island.util.AppReportEventUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.luck.picture.lib.PictureSelectionModelFork;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import app.island.state.ChannelDeletedEvent;
import stream.StreamCollectors;
import engine.GlideEngine;
import android.net.Uri;
import android.view.MotionEvent;
import app.analytics.AnalyticsFacade;
import app.base.AppContext;
import com.blankj.utilcode.util.ScreenUtils;
import com.seldetia.app.common.util.Logger;
import com.seldetia.app.island.ui.dialog.EmojiPickerPopup;
import com.seldetia.app.island.ui.helper.FileTransportHelper;
import com.seldetia.app.island.vo.MentionUserVO;
import com.seldetia.app.island.vo.MenuItem;
import com.seldetia.app.ui.view.custom.CountDownTextView;
import com.seldetia.app.util.ext.ViewExtKt;
import java.util.HashMap;
import java.util.Map;
import popup.BackHandler;
import selection.MessageSelectHelper;
import kotlin.jvm.functions.Function1;
import org.aspectj.runtime.internal.Conversions;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.Nullable;
import appevent.ChannelRefreshEvent;
import app.model2.IslandRefreshRequestEvent;
import com.seldetia.app.ac.event.AcStockPriceCreateEvent;
import com.seldetia.app.api.ClientApiTaskStackManager;
import com.seldetia.app.component.text.span.MaskTextSpan;
import com.seldetia.app.data.entity.ac.AcStockPriceEntity;
import com.seldetia.app.data.entity.island.IslandForwardResultEntity;
import com.seldetia.app.data.entity.island.req.IslandForwardParams;
import com.seldetia.app.island.ui.fragment.ChannelChoiceFragment;
import com.seldetia.app.island.ui.fragment.IsChannelUserListFragment;
import com.seldetia.app.island.util.IslandChannelUtil;
import com.seldetia.app.logic.LogicFactory;
import com.seldetia.app.message.chat.ChatPrivateMessage;
import com.seldetia.app.message.island.AccountBanMsg;
import com.seldetia.app.message.island.IsChannelActionMsg;
import com.seldetia.app.message.island.IsChannelNoticeUpdateMsg;
import com.seldetia.app.message.island.IsChannelReactionUpdateMsg;
import com.seldetia.app.message.island.IslandBaseMsg;
import com.seldetia.app.message.island.IslandCmtMsg;
import com.seldetia.app.message.island.IslandPermissionChangeMsg;
import com.seldetia.app.message.island.IslandSystemMsg;
import com.seldetia.app.message.island.ReceiveGiftMsg;
import com.seldetia.app.util.selecttext.event.SelectTextEvent;
import display.density.DensityUtils;
import islandevent.ChannelRemovedEvent;
import app.island.state.ChannelUpdateEvent;
import app.island.state.IslandAddedEvent;
import java.util.Arrays;
import app.helper.RecyclerViewUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import app.perf.PerformanceStats;
import android.os.Build;
import androidx.recyclerview.widget.GridLayoutManager;
import com.seldetia.app.common.util.FileUtils;
import com.seldetia.app.data.entity.expression.IsExprResultEntity;
import com.seldetia.app.data.entity.expression.IsExpressionEntity;
import com.seldetia.app.expression.entity.EmojiItem;
import com.seldetia.app.expression.fragment.ExpressionFragment;
import com.seldetia.app.island.ui.adapter.IslandMenuAdapter;
import com.seldetia.app.logic.upload.UploadCallback;
import com.seldetia.app.logic.upload.UploadParams;
import com.otaliastudios.transcoder.Transcoder;
import com.otaliastudios.transcoder.TranscoderListener;
import convert.LocalMediaConverter;
import app.emoji.ExpressionManager;
import app.helper.VideoUtils;
import rx.RxHelper;
import app.storage.Storage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;


/**
 * 文字水楼
 */
public class TextChannelFragment extends BaseFragment {

    /**
     * Tells jumpToCmt how to arrive at a comment. AROUND blinks the row without a smooth scroll,
     * UNREAD scrolls smoothly without a blink, and TRANSPORT does both. UNREAD also makes
     * handleJumpToCmt put the new-message separator on top.
     */
    enum JUMP_TYPE {
        AROUND(true, false),
        UNREAD(false, true),
        TRANSPORT(true, true);

        /**
         * When true, jumpToCmt posts blinkItemAt 200 ms after scrolling, so the target row blinks
         * once it is laid out.
         */
        boolean needBlink;
        /**
         * Copied into smoothScrollPending before the scroll, so the next scrollToPosition call
         * animates instead of jumping.
         */
        boolean needSmoothScroll;

        /**
         * Each constant fixes both flags at declaration; nothing changes them later.
         */
        JUMP_TYPE(boolean needBlink, boolean needSmoothScroll) {
            this.needBlink = needBlink;
            this.needSmoothScroll = needSmoothScroll;
        }
    }

    /**
     * Handler bound to the looper of the thread that builds it in initViews. handleMessage adds
     * nothing, so only runnables posted with post or postDelayed do work, and onDestroy removes
     * every pending one.
     */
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
         * Returns true only when the input was consumed as a command, and sendCmtText then clears
         * the box and sends nothing. With debug mode off, every input returns false and goes out
         * as an ordinary message.
         */
        boolean handle(String command) {
            if (com.seldetia.app.common.util.StringUtils.isEmpty(command)) {
                return false;
            }
            if (!AppConfigLogic.debugMode) {
                return false;
            }
            command = command.trim();
            if ("/p".equalsIgnoreCase(command)) {
                // Shows the parsed channel permission in binary, or 0 when no channel is loaded
                // yet. For example, a permission of 72 (64 + 8) shows 1001000, so canPost and
                // canReply2 are set.
                Long permissionBits = channel != null
                        ? channel.getParsedPermission().longValue() : 0L;
                SimpleDialogUtils.showOkDialog(activity, Long.toBinaryString(permissionBits));
                return true;
            }
            "/ps".equalsIgnoreCase(command);
            return false;
        }
    }
    /**
     * Static per-method annotation caches and join-point parts used by the AspectJ entry points.
     * Each annotation cache is filled by reflection on the first call and reused after that.
     */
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
    /**
     * Holds comment rows and the unread separator row (ChannelCmtVO.SEP_NEW_MSG). appendCmtList,
     * appendComments and appendCmt edit its data list in place and then call the matching notify
     * method, so data and notifications must stay in step.
     */
    protected IsChannelCmtListAdapter adapter;
    /**
     * Built by createLayoutManager. resetState switches it to stack from the end, and
     * isLatestReadVisible reads the visible positions from it.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Builds and fills the attachment menu grid. loadGadgets appends the channel gadgets once they
     * arrive, which is why it must exist before loadGadgets responds.
     */
    private CommentLoader clickHelper;
    private boolean hasUnreadBanner;
    private AlipayAuthHelper alipayAuthHelper;
    private StatusHintBuilder statusHintBuilder;
    private long firstTimestamp;
    private long lastTimestamp;
    /**
     * Current channel. Each channel-info response or ChannelUpdateEvent replaces it whole. It
     * stays null until the cache or the first response arrives, which is why many methods return
     * early on null.
     */
    private IslandChannelEntity channel;
    private IslandEntity island;
    /**
     * Gadgets kept only if they have a channel page gadget name; CommentLoader.loadGadgets turns
     * them into menu items.
     */
    public List<IslandGadgetEntity> channelGadgets;
    protected RoomPanelBinding2 binding;
    /**
     * Read from the intent in onViewCreated, with the fragment arguments as fallback. The screen
     * closes unless both this and channelId are positive.
     */
    public long islandId;
    private IslandLogic islandLogic;
    private BackHandler backHandler;
    private MediaUploadLogic mediaUploadLogic;
    private ExpressionLogic expressionLogic;
    private IsLiveService liveService;
    private AccountLogic accountLogic;
    private AppConfigLogic appConfigLogic;
    public long channelId;
    /**
     * Comment the screen should open at, set by readAroundIdFromIntent. When positive,
     * scrollToAround jumps there, loadChannelFromCache is skipped, and updateAfterLoad does not
     * reschedule the read poller.
     */
    private long aroundId;
    /**
     * Highest comment id loaded. A jump sets it to the target so that the cleared reload in
     * fetchCmtPage starts there. resetLoadedIds zeroes it, and updateLoadedMaxId and appendCmt
     * only raise it.
     */
    private long loadedMaxId;
    private SoftKeyboardObserver keyboardHelper;
    /**
     * Set to the first loaded comment id when handleJumpToCmt loads older comments before a jump
     * target.
     */
    private long lastReadMessageId;
    protected ChannelMessageHandler uiHandler;
    /**
     * Sends pictures, videos and files. It owns the one-at-a-time processing of mediaQueue, and
     * onDestroy empties that queue through it.
     */
    private CommentSender uploadHelper;
    /**
     * The comment being quoted (inputMode 1) or edited (inputMode 2). clearInput resets it, and a
     * live delete of the same id clears it through clearSelectedCmtIfMatch.
     */
    private IslandChannelCmtEntity selectedCmt;
    /**
     * Holds the expression panel and adds a message's resource to the user's own expressions.
     */
    private ResourceHelper cmtHelper;
    private IsChannelCmtMenuDialog cmtMenuDialog;
    private DebugCommandHandler debugCommandHandler;
    private TextMessagePopup textMessagePopup;
    private Account account;
    private CommentActionPopup actionPopup;
    private int topCmtCount;
    /**
     * Markdown handler from MdTextHelper, set in initCommentAdapter before the adapter is created,
     * because createAdapter passes it to the adapter.
     */
    protected MdTextHandler mdTextHandler = null;
    private boolean pendingJump = false;
    /**
     * True while the list cannot scroll further down; only the scroll listener sets it. While it
     * holds, live messages append and scroll instead of raising the badge.
     */
    protected boolean atBottom = false;
    private boolean firstPage = true;
    /**
     * True while the soft keyboard is shown, as set by the keyboard listener. hideKeyboard only
     * acts when it is set.
     */
    protected boolean atTop = false;
    /**
     * Set once any non-empty page or cached list has been shown; showInitialLoading skips the
     * loading dialog after that.
     */
    private boolean hasCommentList = false;
    /**
     * Paging flags that onCmtListLoaded sets from page sizes and resetPanelFlags sets back to
     * true. hasMoreNew true means newer comments exist than the list ends with, so live adds only
     * raise the badge and sends reload the newest page first.
     */
    private boolean hasMoreOlder = true;
    private boolean hasMoreNew = true;
    /**
     * True between a page request in fetchCmtPage and its success or error callback.
     */
    private boolean fetchingMore = false;
    private boolean blinkPending = false;
    /**
     * Lets the first newest-end page turn off load-more at once in onCmtListLoaded. It is cleared
     * only on that path.
     */
    private boolean initialLoad = true;
    /**
     * Passed to getChannelInfoWithCache on read-only screens, and cleared once the island info
     * arrives.
     */
    private boolean autoLoadEnabled = true;
    /**
     * Reused buffer for the input box's window location in dispatchTouch. Index 1 holds its top y,
     * which the touch is compared against.
     */
    private int[] lastScrollPos = {0, 0};
    /**
     * Parsed channel permission bits. applyChannelPermission reloads it from each new channel
     * before the can* flags are derived.
     */
    private PermissionBits permission = new PermissionBits();
    /**
     * Derived in applyChannelPermission from the permission bits: canPost from bit 64, canManage
     * from 1024, canReply from 2048, canReply2 from 8, canLike from 4096.
     */
    private boolean canPost = false;
    private boolean canManage = false;
    private boolean canReply = false;
    private boolean canReply2 = false;
    private boolean canLike = false;
    /**
     * True when the current user's uid equals the island's uid. It is passed to the action popup
     * and the reaction dialog, and together with canReply2 it decides the paid-channel footer and
     * the invite red point.
     */
    private boolean blinkPending2 = false;
    /**
     * Island membership, from the island info response, the cache, a successful join or an
     * IslandAddedEvent; updateChannelUi reads it for the bottom bars.
     */
    private boolean isMember = false;
    /**
     * Built on the first blink and reused for every later blink; only its listener changes per
     * row.
     */
    private AlphaAnimation fadeAnimation = null;
    /**
     * Count of live messages that arrived while the list was away from its end. The scroll
     * listener and clearUnreadIndicator reset it.
     */
    private int badgeCount = 0;
    /**
     * Pictures waiting to upload, one at a time. The next one is polled when the current upload
     * finishes or fails, or when its watermark step fails.
     */
    private Queue<LocalMedia> mediaQueue = new LinkedList<>();
    /**
     * Forwards file download state to the row matched by the task's file name and url. initViews
     * registers it and onDestroy removes it.
     */
    private FileDownloadManager.DownloadCallback downloadListener = new FileDownloadManager.DownloadCallback() {
        @Override
        public void onFinished(com.liulishuo.okdownload.DownloadTask task, List<String> localPath) {
            // A finished download reports 100 and done, with the local paths.
            adapter.updateDownloadProgress(task.getFilename(), task.getUrl(), 100, true, null, localPath);
        }

        @Override
        public void onError(com.liulishuo.okdownload.DownloadTask task, Exception e, List<String> localPath) {
            // A failed download reports 0 and done, with the exception message shown on the row.
            adapter.updateDownloadProgress(task.getFilename(), task.getUrl(), 0, true, e.getMessage(), localPath);
        }

        @Override
        public void onProgress(@NonNull com.liulishuo.okdownload.DownloadTask task, int progress, List<String> localPath) {
            // Progress reports are not done, so the row keeps its progress display.
            adapter.updateDownloadProgress(task.getFilename(), task.getUrl(), progress, false, null, localPath);
        }
    };
    /**
     * Callback for new text messages. A failure stops the uploading row and redraws the list; a
     * success advances the read position and restarts the slow-mode hint.
     */
    private final CommentCallback<IslandChannelCmtResultEntity> resultListener;
    /**
     * Callback for video messages; it handles failure the same way as the text callback.
     */
    private final CommentCallback<IslandChannelCmtResultEntity> videoSendCallback;
    /**
     * Callback for picture and expression messages. A failure marks the row failed instead of
     * stopped.
     */
    private final CommentCallback<IslandChannelCmtResultEntity> imageSendCallback;
    /**
     * Callback for file messages sent by sendMediaCmt. A failure marks the row for retry.
     */
    private final CommentCallback<IslandChannelCmtResultEntity> commentResultCallback;
    /**
     * Callback for edits; it replaces the row with the server's copy of the message.
     */
    private ResultCallback<IslandChannelCmtResultEntity> cmtCallback;
    /**
     * Shows the send button (backButton) and hides the left icon while the input has text, and
     * swaps them back when it is empty.
     */
    TextWatcher textWatcher;
    /**
     * 1 sends a new, possibly quoting, message and 2 edits selectedCmt; sendCmtText branches on
     * it.
     */
    private int inputMode;
    private boolean needScrollToBottom;
    private int unreadPosition;
    /**
     * Handles the actions chosen in CommentActionPopup. showCmtActionPopup attaches it each time
     * the popup opens.
     */
    private final CommentActionPopup.CommentActionListener menuListener;
    /**
     * The pinned comment shown in extraLayout; clearTopCmt sets it to null and hides the bar.
     */
    private IslandChannelTopCmtEntity topCmt;

    static {
        // Builds the static join-point parts when the class loads, before any entry point needs
        // them.
        preClinit();
    }

    /**
     * Builds every callback and watcher as final fields. None of them touches binding or adapter
     * until it runs, and those exist only after onCreateView and initViews.
     */
    public TextChannelFragment() {
        new ResultCallback<IslandChannelCmtResultEntity>() {
            @Override
            public void onFinish(IslandChannelCmtResultEntity result) {
                IslandChannelCmtEntity message = result.message;
                if (message != null) {
                    setLatestCmtId(message.id);
                    reportReadPosition();
                }
            }

            @Override
            public void onError(int apiCode, String apiErrMsg) {
                ToastUtils2.show(apiErrMsg);
            }
        };
        // Text send result. On error, the row tagged with the same params leaves its uploading
        // state and the whole list redraws.
        this.resultListener = new CommentCallback<IslandChannelCmtResultEntity>() {
            @Override
            public void onError(int lastApiCode, String apiErrMsg, IslandChannelCmtParams requestParams) {
                adapter.markUploadStopped(requestParams);
                refreshAfterJump();
                ToastUtils2.show(apiErrMsg);
            }

            @Override
            public void onFinish(IslandChannelCmtResultEntity data) {
                // A message id from the server moves latestReadId forward, reports it, and
                // restarts the slow-mode hint. A response without a message changes nothing.
                if (data.message != null) {
                    setLatestCmtId(data.message.id);
                    reportReadPosition();
                    checkMsgRateAndRedPoint();
                }
            }
        };
        // Same handling as the text callback, used by sendVideoComment.
        this.videoSendCallback = new CommentCallback<IslandChannelCmtResultEntity>() {
            @Override
            public void onError(int apiCode, String apiErrMsg, IslandChannelCmtParams requestParams) {
                adapter.markUploadStopped(requestParams);
                refreshAfterJump();
                ToastUtils2.show(apiErrMsg);
            }

            @Override
            public void onFinish(IslandChannelCmtResultEntity data) {
                if (data.message != null) {
                    setLatestCmtId(data.message.id);
                    reportReadPosition();
                    checkMsgRateAndRedPoint();
                }
            }
        };
        // Used by sendImageComment, sendExpressionCmt and sendExpression.
        this.imageSendCallback = new CommentCallback<IslandChannelCmtResultEntity>() {
            @Override
            public void onError(int apiCode, String apiErrMsg, IslandChannelCmtParams params) {
                ToastUtils2.show(apiErrMsg);
                // Marks the row as failed rather than stopped and does not redraw the whole list,
                // unlike the text and video callbacks.
                adapter.markUploadFailed(params);
            }

            @Override
            public void onFinish(IslandChannelCmtResultEntity data) {
                if (data.message != null) {
                    setLatestCmtId(data.message.id);
                    reportReadPosition();
                    checkMsgRateAndRedPoint();
                }
            }
        };
        // Used by sendMediaCmt for uploaded files. A failure marks the row for retry and redraws
        // the list.
        this.commentResultCallback = new CommentCallback<IslandChannelCmtResultEntity>() {
            @Override
            public void onError(int apiCode, String apiErrMsg, IslandChannelCmtParams params) {
                ToastUtils2.show(apiErrMsg);
                adapter.markUploadRetry(params);
                refreshAfterJump();
            }

            @Override
            public void onFinish(IslandChannelCmtResultEntity data) {
                if (data.message != null) {
                    setLatestCmtId(data.message.id);
                    reportReadPosition();
                    checkMsgRateAndRedPoint();
                }
            }
        };
        // Edit result. The row is replaced with the server copy, the pinned-bar text follows if
        // this comment is pinned, and the slow-mode hint restarts.
        this.cmtCallback = new ResultCallback<IslandChannelCmtResultEntity>() {
            @Override
            public void onFinish(IslandChannelCmtResultEntity result) {
                if (result.message != null) {
                    adapter.updateCmt2(result.message);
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
                // An empty box shows the left icon; any text shows the send button in its place.
                if (editable.length() == 0) {
                    binding.backButton.setVisibility(View.GONE);
                    binding.iconLeft.setVisibility(View.VISIBLE);
                } else {
                    binding.backButton.setVisibility(View.VISIBLE);
                    binding.iconLeft.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        };
        // The screen starts in plain send mode, with no quote and no edit.
        this.inputMode = 1;
        this.needScrollToBottom = true;
        this.unreadPosition = -1;
        // Each action closes the open popups first, except onReport, which only checks login.
        this.menuListener = new CommentActionPopup.CommentActionListener() {
            private AdminDeleteReasonDialog adminDeleteDialog;

            @Override
            public void onShare(IslandChannelCmtEntity message) {
                dismissAllPopups();
                cmtHelper.sendResource(message.getResourceInfoEntity());
            }

            @Override
            public void onDelete(IslandChannelCmtEntity message) {
                dismissAllPopups();
                String copyText = mdTextHandler.checkNodesAndBuildNewContent(message, false);
                ImageSaveUtils.copyToClipboard(activity, copyText);
            }

            @Override
            public void onPin(IslandChannelCmtEntity message) {
                if (checkLogin()) return;
                dismissAllPopups();
                if (message == null) {
                    return;
                }
                // Members without manage permission get a tip and stop here; non-members pass this
                // check.
                if (isMember && !canManage) {
                    ToastUtils2.show(R.string.tip_enterSubIsland);
                    return;
                }
                message.removeNickNameAppend();
                // The mention of the quoted message is inserted only when the default config
                // enables it.
                if (AppConfigLogic.getDefaultConfig().isReferenceAt()) {
                    binding.inputEdit.appendMention(MentionTarget.instOfCmt(message));
                }
                setInputMode(1);
                renderSelectedCmt(message);
                setInputFocus(true);
            }

            @Override
            public void onReport(IslandChannelCmtEntity message) {
                if (checkLogin()) return;
                if (message != null) {
                    AppNavigator.getInstance().gotoIsChannelComplain(activity, islandId, 4, message.uid, message.id);
                }
            }

            @Override
            public void onGift(IslandChannelCmtEntity message) {
                dismissAllPopups();
                // Youth mode blocks gifting. Otherwise the click is reported and the gift dialog
                // opens for this message, as doShowGiftsDialog does.
                if (MmkvStore.getBoolean("youth_mode_open", false)) {
                    AppNavigator.getInstance().gotoYouthModeRestrictions(activity);
                    return;
                }
                GiftReporter.reportGiftClick(1, islandId, channelId, -1L, message.id);
                GiftsGiveDialog.Companion.createForTarget(String.valueOf(message.id), 1, message.islandId, channelId)
                        .show(TextChannelFragment.this);
            }

            @Override
            public void onRecommend(IslandChannelCmtEntity message) {
                dismissAllPopups();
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
                E3(message.id, action);
            }

            @Override
            public void onReplyComment(IslandChannelCmtEntity msg) {
                dismissAllPopups();
                // Others' text/image/video/forward/file/card messages ask the admin for a delete reason
                if (msg.uid != getUserUid() && (msg.isText() || msg.isImage() || msg.isVideo() || msg.isForward() || msg.isFile() || msg.isCard())) {
                    // The reason dialog is built on first use and kept for later deletes. Its
                    // confirm passes the reason and the second value straight to sendCmtReply.
                    if (adminDeleteDialog == null) {
                        adminDeleteDialog = new AdminDeleteReasonDialog(context, islandId);
                    }
                    adminDeleteDialog.setConfirmAction((removeText, u_who, dialog) -> {
                        sendCmtReply(msg, removeText, u_who);
                        return Unit.INSTANCE;
                    });
                    adminDeleteDialog.showWithReset(true);
                    return;
                }
                // The confirm path deletes with no reason and no second value.
                SimpleDialogUtils.showDefaultConfirmDialog(activity, "确定要撤回消息吗？",
                        dialog -> {
                            sendCmtReply(msg, null, null);
                            return Unit.INSTANCE;
                        });
            }

            @Override
            public void onCopyText(IslandChannelCmtEntity msg) {
                dismissAllPopups();
                if (msg == null || !msg.isText()) {
                    return;
                }
                // The same member check as quoting: members without manage permission are turned
                // away.
                if (isMember && !canManage) {
                    ToastUtils2.show(R.string.tip_enterSubIsland);
                    return;
                }
                msg.removeNickNameAppend();
                binding.inputEdit.setContent(msg, mdTextHandler);
                setInputMode(2);
                renderSelectedCmt(msg);
                setInputFocus(true);
            }
        };
        new ReportParams();
        this.topCmt = null;
    }

    /**
     * Appends a private message locally only, after the blacklist filter. The long-press handlers
     * ignore rows flagged private.
     */
    private void sendPrivateMessage(IslandChannelCmtEntity message) {
        message.setPrivateMessage(true);
        List<IslandChannelCmtEntity> list = new ArrayList<>();
        list.add(message);
        list = filterBlockedComments(list);
        appendCmtList(list, false);
    }

    /**
     * The card popup's jump request jumps with TRANSPORT (smooth and blinking) and then closes
     * that popup.
     */
    private void transportFromCard(CardMessagePopup dialog, long cmtId) {
        jumpToCmtId(cmtId, JUMP_TYPE.TRANSPORT);
        dialog.dismiss();
    }

    /**
     * Loads the page after the last loaded comment without clearing; toolIcon1 triggers it.
     */
    private void refreshFromTop() {
        fetchCmtPage(true, false, false, false, null);
    }

    /**
     * Shows bodyLayout with the slow-mode text, or hides it when slow mode is off or the channel
     * is not loaded. There are three cases: a privileged notice, a running countdown, or the
     * interval label.
     */
    private void refreshSlowModeHint() {
        if (channel == null) return;
        if (isSlowModeOn()) {
            // Users with the channel limit privilege get a notice and no countdown. On an
            // unsubscribed subscription channel the whole hint stays hidden.
            if (channel.hasChannelLimitPrivilege()) {
                binding.countDownText.cancelTimer();
                binding.countDownText.setText("发言频率限制已开启，你不会受到影响");
                // 有订阅权限但是没有订阅的时候
                if (channel.isSendSubscriptionTextChannel() && !channel.hasSubscribe) {
                    binding.bodyLayout.setVisibility(View.GONE);
                    return;
                }
            } else {
                // A positive remainder counts down, e.g. 30 shows a 30-step countdown. Its finish
                // action in initViews zeroes the remainder and calls back here to show the
                // interval label.
                int remainingSeconds = channel.msgRateRemainingTime;
                if (remainingSeconds > 0) {
                    // 倒计时
                    binding.countDownText.setPrefixText("距离下次发言：");
                    binding.countDownText.startCountDown(remainingSeconds);
                } else {
                    String labelForSlowMode = null;
                    int duration = channel.msgRateDuration;
                    // The label comes from the config's slow-mode entry for this duration, and
                    // falls back to a formatted duration when the config has none or the label is
                    // empty.
                    if (AppConfigLogic.getDefaultConfig() != null) {
                        SlowModeListEntity nearestSlowMode = AppConfigLogic.getDefaultConfig().findSlowModeByDuration(duration);
                        if (nearestSlowMode != null) {
                            labelForSlowMode = nearestSlowMode.label;
                        }
                    }
                    if (com.seldetia.app.common.util.StringUtils.isEmpty(labelForSlowMode)) {
                        labelForSlowMode = app.helper.StringUtils.INSTANCE.formatDuration(duration);
                    }
                    binding.countDownText.cancelTimer();
                    binding.countDownText.setText("发言频率限制已开启，当前间隔为" + labelForSlowMode);
                }
            }
            binding.bodyLayout.setVisibility(View.VISIBLE);
        } else {
            binding.countDownText.cancelTimer();
            binding.bodyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Nothing changes while no pin or an empty pin text is set. Line breaks become four spaces,
     * e.g. "a\r\nb" becomes "a    b". With more than one pin, the count is formatted in.
     */
    private void refreshTopComment() {
        IslandChannelTopCmtEntity entity = topCmt;
        if (entity == null || TextUtils.isEmpty(entity.content)) return;
        String humanText = com.seldetia.app.common.util.StringUtils.nullToEmpty(topCmt.content)
                .trim()
                .replaceAll("\r\n", "    ")
                .replaceAll("\n", "    ");
        if (topCmtCount > 1) {
            binding.htmlText.setTextHtml(getString(R.string.format_top_cmt_show_data, topCmtCount, humanText));
        } else {
            binding.htmlText.setText(humanText);
        }
    }

    /**
     * Prepends an older page. Rows are built, each is linked to the row before it to decide
     * whether the user header shows, and then they are inserted at index 0.
     */
    private void appendComments(List<IslandChannelCmtEntity> list) {
        if (list == null || list.size() == 0) return;
        List<ChannelCmtVO> items = adapter.getData();
        // 原来 data 就为空
        boolean isEmpty = items.size() == 0;
        List<ChannelCmtVO> newItems = ListStream.of(list)
                .map(ChannelCmtVO::instOfCmt)
                .toList();
        int count = newItems.size();
        // Each new row compares with the one before it, e.g. for three rows 1 compares with 0 and
        // 2 with 1; row 0 has no earlier neighbour in this page.
        for (int i = 1; i < count; i++) {
            newItems.get(i).decideIfShowUser(newItems.get(i - 1));
        }
        // The old first row now follows the last new row, so its header decision is redone and it
        // is redrawn.
        if (items.size() > 0) {
            items.get(0).decideIfShowUser(newItems.get(newItems.size() - 1));
            adapter.notifyItemChanged(0);
        }
        items.addAll(0, newItems);
        // The separator search covers the new rows, plus the old first row when the list was not
        // empty. A separator adds one to the inserted range.
        boolean b = insertNewMsgSeparator(items, 0, isEmpty ? newItems.size() : newItems.size() + 1);
        int start = adapter.getHeaderLayoutCount();
        // Positions are offset by the header count, because adapter positions include headers and
        // data indexes do not.
        adapter.notifyItemRangeInserted(start, b ? newItems.size() + 1 : newItems.size());
    }

    /**
     * A comment stays visible unless its author is blacklisted in ConversationManager.
     */
    private static boolean isEntityVisible(ConversationManager mgr, IslandChannelCmtEntity entity) {
        return !mgr.isBlacklisted(entity.uid);
    }

    /**
     * Loads the page before the first loaded comment; the pull-down refresh calls it.
     */
    private void jumpUnread() {
        fetchCmtPage(false, false, false, false, null);
    }

    /**
     * Updates the pinned bar text when the changed comment is the pinned one; other comments leave
     * the bar alone.
     */
    private void updateCommentContent(long cmtId, String newContent) {
        IslandChannelTopCmtEntity entity = topCmt;
        if (entity != null && entity.messageId == cmtId) {
            entity.content = newContent;
            refreshTopComment();
        }
    }
    /**
     * Join-point parts filled by preClinit and used to describe the method executions to the
     * aspects.
     */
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
    private boolean isLoadingMore;
    /**
     * Host callbacks for the red-point visibility, the send permission and the banner hint; it may
     * be null, and every use checks that.
     */
    private TextChannelListener listener;
    /**
     * Data position of the last long-pressed row.
     */
    private int inputMode2;

    /**
     * Appends a newer page or a refill at the end. fullRefresh redraws everything and lets
     * afterCmtListChanged scroll; otherwise only the inserted range is notified and the read
     * poller stops.
     */
    private void appendCmtList(List<IslandChannelCmtEntity> list, boolean fullRefresh) {
        if (list == null || list.size() == 0) return;
        List<ChannelCmtVO> currentList = adapter.getData();
        int size = currentList.size();
        boolean empty = size == 0;
        List<ChannelCmtVO> addList = ListStream.of(list)
                .map(ChannelCmtVO::instOfCmt)
                .toList();
        currentList.addAll(addList);
        // 插入未读分隔条
        boolean sepAdded = insertNewMsgSeparator(currentList,
                empty ? 0 : currentList.size() - 1 - addList.size(),
                empty ? addList.size() : currentList.size());
        // Header linking starts at the first new row. On an empty list, index 0 has no neighbour,
        // so it starts at 1 (size + 1 with size 0).
        for (int i = empty ? size + 1 : size; i < currentList.size(); i++) {
            currentList.get(i).decideIfShowUser(currentList.get(i - 1));
        }
        if (fullRefresh) {
            adapter.notifyDataSetChanged();
            // Posted so that afterCmtListChanged runs after the full redraw has been requested.
            uiHandler.post(() -> afterCmtListChanged(empty));
        } else {
            int headerCount = adapter.getHeaderLayoutCount();
            adapter.notifyItemRangeInserted(size + headerCount, sepAdded ? addList.size() + 1 : addList.size());
            stopPolling();
        }
        // Posted in both branches, so the poller and the unread-banner check run after the list
        // has updated.
        uiHandler.post(() -> updateAfterLoad());
    }

    private void blinkItemAt(int position) {
        highlightCmtAt(position);
    }

    /**
     * Clears the loaded ids and paging flags, then refills the list with a cleared after-query
     * from loadedMaxId 0 and scrolls to the end.
     */
    private void resetAndLoadLatest() {
        resetLoadedIds();
        resetPanelFlags();
        fetchCmtPage(true, false, true, true, null);
    }

    /**
     * Always consumes the press. It vibrates, records the position and opens the action popup for
     * content or system rows; private rows and rows without a comment do nothing more.
     */
    private boolean onCmtItemLongPress(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        AppUtils.vibrate(activity);
        inputMode2 = position;
        ChannelCmtVO cmt = this.adapter.getItem(position);
        if (cmt.getCmt() == null || cmt.getCmt().getPrivateMessage()) return true;
        if (cmt.isContentType() || cmt.isSystemType()) {
            showCmtActionPopup(false, cmt.getCmt(), cmt.isSystemType(), view);
        }
        return true;
    }

    /**
     * On a first fill, a list of more than 30 rows switches the layout to stack from the end, and
     * then the list redraws and scrolls to the bottom. Later fills only redraw.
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
     * Without an around target, the read poller is rescheduled. The unread tip shows when
     * checkReadPosition reports the read mark off screen.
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
     * Body behind E3. It submits the reaction text, encoded by EmojiTextUtils, to the comment in
     * this channel. Success needs no local change here, and failure shows a toast.
     */
    private static final void requestDeleteCmt(final TextChannelFragment textChannelFragment, long cmtId, String reason, JoinPoint joinPoint) {
        textChannelFragment.expressionLogic.submitExpressionByIds(textChannelFragment.channelId, cmtId, EmojiTextUtils.encode(reason), new ResultCallback<EmptyDataEntity>() {
            @Override
            public void onFinish(EmptyDataEntity t) {
            }

            @Override
            public void onError(int errorCode, String errorInfo) {
                ToastUtils2.show(errorInfo);
            }
        });
    }

    /**
     * Jumps at once; force is passed to jumpToCmt, which does not read it.
     */
    private void jumpToCmtNow(long cmtId, JUMP_TYPE jumpType) {
        jumpToCmt(cmtId, jumpType, true);
    }

    // 已登录但未绑定手机号的用户先去绑定手机号
    private static final void guardedRequestDeleteCmt(TextChannelFragment fragment, long cmtId, String reason, JoinPoint joinPoint,
            AspectRegistry aspectRegistry, ProceedingJoinPoint proceedingJoinPoint, TrackClick trackClick) {
        Account account = AccountManager.getCurrentAccount();
        // Proceeds when logged out (no account or uid not positive) or when a mobile number
        // exists. Only a logged-in account without a number is redirected, and only while
        // DialogState.dialog is set.
        if (account == null || account.getUid() <= 0 || !StringUtils.isEmpty(account.getMobile())) {
            // A throwable from the body is printed and swallowed, so the click ends quietly.
            try {
                requestDeleteCmt(fragment, cmtId, reason, proceedingJoinPoint);
                return;
            } catch (Throwable th) {
                th.printStackTrace();
                return;
            }
        }
        if (DialogState.dialog != null) {
            AppNavigator.getInstance().gotoBindPhoneNumber(DialogState.dialog, 3, CountryCodeAndPhoneNumberEntity.CREATOR.getEMPTY());
        }
    }

    /**
     * The 200 ms delay lets freshly loaded rows lay out before jumpToCmt looks up and scrolls to
     * the target.
     */
    private void jumpToCmtDelayed(long cmtId, JUMP_TYPE jumpType) {
        uiHandler.postDelayed(() -> jumpToCmtNow(cmtId, jumpType), 200);
    }

    /**
     * Runs after a reload that starts at the target. It loads older comments before it and then
     * jumps. For UNREAD, unless the target is the first loaded comment, the first loaded id
     * becomes the read mark and the separator goes on top.
     */
    private void handleJumpToCmt(long cmtId, JUMP_TYPE jumpType) {
        long firstId = adapter.firstCmtId();
        boolean atTail = (cmtId == firstId);
        if (jumpType == JUMP_TYPE.UNREAD) {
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
            jumpToCmtDelayed(cmtId, jumpType);
        });
    }

    /**
     * Inserts one separator between the last row whose id is at or below latestReadMessageId and
     * the next row, searching within [start, end). For example, ids 10, 12, 15 with mark 12 insert
     * at index 2, before 15. It returns false when no mark is set, the range starts above or ends
     * below the mark, or no gap is found.
     */
    private boolean insertNewMsgSeparator(@NonNull List<ChannelCmtVO> list, int start, int end) {
        long latestReadMessageId = channel.latestReadMessageId;
        // The bounds check keeps list.get(start) and list.get(end - 1) valid; a start past the end
        // or an end past the size skips insertion.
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
     * Body behind H3. It removes a reaction, passing the first argument as the first id to
     * deleteExpressionByIds; failure shows a toast.
     */
    private static final void requestReaction(TextChannelFragment fragment, long otherUid, long channelCmtId, String reaction, JoinPoint joinPoint) {
        fragment.expressionLogic.deleteExpressionByIds(otherUid, channelCmtId, reaction, new ResultCallback<EmptyDataEntity>() {
            @Override
            public void onFinish(EmptyDataEntity t) {
            }

            @Override
            public void onError(int errorCode, String errorInfo) {
                ToastUtils2.show(errorInfo);
            }
        });
    }

    /**
     * Slides the unread tip (bottomFrameA) to the right by its own width over 400 ms with
     * deceleration. When the slide ends, both picker frames are hidden.
     */
    private void slideOutLayout() {
        ObjectAnimator valueAnimator = ObjectAnimator.ofFloat(binding.bottomFrameA,
                "translationX", 0, binding.bottomFrameA.getWidth());
        valueAnimator.setDuration(400);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.start();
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
        // Body behind H5. Both picker frames close first. A message that is empty after trimming
        // trailing whitespace sends nothing and leaves the input unchanged.
        fragment.binding.extraFrame.setVisibility(View.GONE);
        fragment.binding.bottomFrameB.setVisibility(View.GONE);
        String editStr = fragment.binding.inputEdit.getText().toString();
        String message = app.helper.StringUtils.INSTANCE.trimTrailing(editStr);
        if (StringUtils.isEmpty(message)) return;
        // Debug commands are consumed before any request is built.
        if (fragment.debugCommandHandler.handle(message)) {
            fragment.binding.inputEdit.setText("");
            return; // 处理了输入命令，不再处理普通动作
        }

        // *************   拼接 IslandChannelCmtParams 对象 ************************
        final IslandChannelCmtParams params = new IslandChannelCmtParams();
        params.channelId = fragment.channelId;
        // Type 1 is a text message.
        params.type = 1;
        boolean replyIsMdText; // 本次消息是否为mdtext
        // 输入模式 2：编辑已发出的消息
        if (fragment.inputMode == 2) {
            if (fragment.selectedCmt != null) {
                replyIsMdText = !fragment.selectedCmt.isOriginTextStyle();
            } else {
                replyIsMdText = AppConfigLogic.getDefaultConfig().isMdTextEnabled();
            }
        } else {
            replyIsMdText = AppConfigLogic.getDefaultConfig().isMdTextEnabled();
        }
        // Markdown content embeds the mentions in its text. Plain content instead carries the
        // mentions and hashtags as separate JSON.
        if (replyIsMdText) { // 源码md
            params.content = MdTextHelper.createMdString(message, fragment.binding.inputEdit.getAllMentionTargetList());
        } else {
            params.content = message;
            params.mentionTargetsJson = fragment.binding.inputEdit.getMentionTargetsJson(1);
            params.hashtagJson = fragment.binding.inputEdit.getHashTargetListJson();
        }

        // 编辑
        if (fragment.inputMode == 2) {
            // selectedCmt is null here when the edited message was deleted in the meantime (see
            // clearSelectedCmtIfMatch), so the edit is dropped with a toast.
            if (fragment.selectedCmt == null) {
                ToastUtils2.show("该消息已撤回，编辑失败");
                return;
            }
            // messageId and ver identify the revision being edited.
            params.messageId = fragment.selectedCmt.id;
            params.ver = fragment.selectedCmt.ver;
            // The edit request waits for loadLatestThen, so the list ends at the newest page
            // first; if that load fails, the edit is never sent.
            fragment.loadLatestThen(() -> {
                fragment.requestCmtsBefore(params);
            });
        } else {
            // 引用消息
            if (fragment.selectedCmt != null) {
                params.referencedMessageId = fragment.selectedCmt.id;
            }
            // A random tk tags the local row. The live add event later replaces that row through
            // adapter.replaceUploadingCmt, and the tag lets the adapter find it again.
            params.tk = UUID.randomUUID().toString();
            // 回到末尾，插入消息
            if (fragment.aroundId > 0) {
                if (fragment.hasMoreNew) { // 还有新消息没加载，刷新末尾
                    fragment.resetAndLoadLatest();
                } else {
                    fragment.refreshAfterJumpAlt();
                }
            }
            // The local row is added before the request, and the list scrolls to the last adapter
            // position, headers included.
            fragment.adapter.addTextCmt(replyIsMdText ? params.content : message, AccountManager.getCurrentAccount(), params);
            int itemCount = fragment.adapter.getItemCount() + fragment.adapter.getHeaderLayoutCount();
            fragment.scrollToPosition(itemCount - 1);

            fragment.loadLatestThen(() -> {
                fragment.requestCmtsAfter(params);
            });
        }
        // The input clears in both modes, and clearInput then leaves quote or edit mode.
        fragment.binding.inputEdit.setText("");
        if (fragment.selectedCmt != null) fragment.clearInput();
    }

    /**
     * Registers each woven method's static join-point part with AspectJ's Factory: its kind,
     * modifiers, declaring type, parameter types and names, and return type.
     */
    private static void preClinit() {
        Factory factory = new Factory("TextChannelFragment.java", TextChannelFragment.class);
        handleAfterLoadDataJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "handleAfterLoadData", "com.seldetia.app.island.ui.activity.channel.text.TextChannelFragment",
                "boolean:boolean:boolean:boolean:com.seldetia.app.util.action.ActionFunc:com.seldetia.app.data.entity.CommonListResultEntity",
                "isAfter:included:needClear:needScrollToBottom:penddingAction:result", "", "void"), 1414);
        showImgPickerJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "showImgPicker", "com.seldetia.app.island.ui.activity.channel.text.TextChannelFragment", "",
                "", "", "void"), 2486);
        handleGiveGiftDialogJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "handleGiveGiftDialog",
                "com.seldetia.app.island.ui.activity.channel.text.TextChannelFragment",
                "com.seldetia.app.data.entity.island.channel.IslandChannelCmtEntity", "cmt", "", "void"), 4847);
        showVideoPickerJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "showVideoPicker", "com.seldetia.app.island.ui.activity.channel.text.TextChannelFragment", "",
                "", "", "void"), 2504);
        showFilePickerJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "showFilePicker", "com.seldetia.app.island.ui.activity.channel.text.TextChannelFragment", "",
                "", "", "void"), 2517);
        onClickSendTextJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClickSendText", "com.seldetia.app.island.ui.activity.channel.text.TextChannelFragment", "",
                "", "", "void"), 3397);
        factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "showCmtMenuDialogForReaction",
                "com.seldetia.app.island.ui.activity.channel.text.TextChannelFragment",
                "boolean:com.seldetia.app.data.entity.island.channel.IslandChannelCmtEntity", "isEmoji:cmt", "", "void"),
                4673);
        showCmtMenuDialogForReactionJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "showCmtMenuDialogForReaction",
                "com.seldetia.app.island.ui.activity.channel.text.TextChannelFragment",
                "boolean:com.seldetia.app.data.entity.island.channel.IslandChannelCmtEntity:android.view.View",
                "isEmoji:cmt:view", "", "void"), 4680);
        handleDeleteReactionJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "handleDeleteReaction",
                "com.seldetia.app.island.ui.activity.channel.text.TextChannelFragment", "long:long:java.lang.String",
                "otherUid:channelCmtId:reaction", "", "void"), 4813);
        handleCreateReactionJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "handleCreateReaction",
                "com.seldetia.app.island.ui.activity.channel.text.TextChannelFragment", "long:java.lang.String",
                "channelCmtId:reaction", "", "void"), 4827);
        handleShowGiftsListDialogJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "handleShowGiftsListDialog",
                "com.seldetia.app.island.ui.activity.channel.text.TextChannelFragment",
                "com.seldetia.app.data.entity.island.channel.IslandChannelCmtEntity", "cmt", "", "void"), 4842);
    }

    private static final void guardedRequestReaction(TextChannelFragment textChannelFragment, long otherUid, long channelCmtId, String reaction, JoinPoint joinPoint,
            AspectRegistry aspectRegistry, ProceedingJoinPoint proceedingJoinPoint, TrackClick trackClick) {
        // Same rule as guardedRequestDeleteCmt: only a logged-in account without a mobile number
        // is redirected, and everyone else proceeds.
        Account account = AccountManager.getCurrentAccount();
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
            AppNavigator.getInstance().gotoBindPhoneNumber(DialogState.dialog, 3, CountryCodeAndPhoneNumberEntity.CREATOR.getEMPTY());
        }
    }

    private boolean onCmtItemMenuLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Child long presses go through handleCmtLongClick, which may fall back to the row long
        // press.
        return handleCmtLongClick(adapter, view, position);
    }

    private static final void guardedSendCmtText(TextChannelFragment fragment, JoinPoint joinPoint, AspectRegistry aspectRegistry,
            ProceedingJoinPoint proceedingJoinPoint, TrackClick trackClick) {
        // Same bind-phone rule, guarding the text send.
        Account account = AccountManager.getCurrentAccount();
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
            AppNavigator.getInstance().gotoBindPhoneNumber(DialogState.dialog, 3, CountryCodeAndPhoneNumberEntity.CREATOR.getEMPTY());
        }
    }

    /**
     * Only a row that is currently laid out can blink; otherwise nothing happens. The animation
     * runs alpha from 0.5 to 1 over 500 ms and plays three times (two repeats), with a tinted
     * background until it ends.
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
            // The listener is replaced on each call because it captures this row's view to tint
            // and clear.
            fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    itemView.setBackgroundColor(context.getColor(com.seldetia.app.data.R.color.black10));
                }

                @Override
                public void onAnimationEnd(Animation animation) {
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
     * Applies a pin change for this channel only. Close hides the bar. Cancel unpins the row and
     * refetches the bar if it showed that comment. Add shows the new pin with the count raised by
     * one.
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
        uploadHelper.uploadFile(file, params);
    }

    /**
     * Load-more and ChannelRefreshEvent path. It fetches comments after the last loaded one and
     * appends them without clearing; refresh false does nothing. Unlike fetchCmtPage, it never
     * changes the paging flags.
     */
    private void loadNewerCmts(boolean refresh, boolean included) {
        if (!refresh) return;
        long lastId = adapter.lastCmtId();
        ChannelMsgListParams params = ChannelMsgListParams.instOfAfter(channelId, lastId);
        params.setIncluded(included);
        islandLogic.loadChannelMessages(params, new ResultCallback<CommonListResultEntity<IslandChannelCmtEntity>>() {

            @Override
            public void onFinish(CommonListResultEntity<IslandChannelCmtEntity> result) {
                List<IslandChannelCmtEntity> list = result.list;
                // An empty page returns early, so loadedMaxId and the read report stay as they
                // were.
                if (list == null || list.size() == 0) {
                    return;
                }
                List<IslandChannelCmtEntity> visibleComments = filterBlockedComments(list);
                appendCmtList(visibleComments, false);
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
     * Confirm of the join dialog: joins the island and closes the dialog.
     */
    private Unit onSubscribeConfirm(MaterialDialog dialog) {
        subscribeIsland();
        dialog.dismiss();
        return null;
    }

    /**
     * Only a different mode is stored; the same mode is a no-op.
     */
    private void setInputMode(int newMode) {
        if (inputMode != newMode) {
            inputMode = newMode;
        }
    }

    /**
     * Body behind L3. Youth mode redirects to its restriction page; otherwise the click is
     * reported and the gift dialog opens for the comment.
     */
    private static final void doShowGiftsDialog(TextChannelFragment fragment, IslandChannelCmtEntity cmt, JoinPoint joinPoint) {
        if (MmkvStore.getBoolean("youth_mode_open", false)) {
            AppNavigator.getInstance().gotoYouthModeRestrictions(fragment.activity);
        } else {
            GiftReporter.reportGiftClick(1, fragment.islandId, fragment.channelId, -1L, cmt.id);
            GiftsGiveDialog.Companion.createForTarget(String.valueOf(cmt.id), 1, cmt.islandId, fragment.channelId).show(fragment);
        }
    }

    private static Unit onDialogCancel(MaterialDialog dialog) {
        dialog.dismiss();
        return null;
    }

    /**
     * Runs after each successful send. With a countdown running above 10, the channel reloads from
     * the server. Otherwise the full interval becomes the remainder, e.g. duration 60 restarts a
     * 60 countdown. Subscription channels with canReply2 then set the invite red point.
     */
    private void checkMsgRateAndRedPoint() {
        if (channel == null) return;
        if (binding.countDownText.isRunning() && binding.countDownText.getRemainingTime() > 10) {
            loadChannelAndRefresh();
        } else {
            channel.msgRateRemainingTime = channel.msgRateDuration;
            refreshSlowModeHint();
        }
        if (channel.isSubscriptionPattern() && canReply2) {
            ChannelInviteRedPointMgr.Companion.getValue()
                    .updateRedPoint(channelId, true);
        }
    }

    private static final void guardedShowGiftsDialog(TextChannelFragment fragment, IslandChannelCmtEntity cmt, JoinPoint joinPoint,
            AspectRegistry aspectRegistry, ProceedingJoinPoint proceedingJoinPoint, TrackClick trackClick) {
        // Same bind-phone rule, guarding the gift dialog.
        Account account = AccountManager.getCurrentAccount();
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
            AppNavigator.getInstance().gotoBindPhoneNumber(DialogState.dialog, 3, CountryCodeAndPhoneNumberEntity.CREATOR.getEMPTY());
        }
    }

    /**
     * Opens the comment's red packet through openRedPacket.
     */
    private void pinCmt(IslandChannelCmtEntity cmt) {
        openRedPacket(cmt);
    }

    private static Annotation cameraPermissionAnnotation;

    private static final JoinPoint.StaticPart channelShowDataJoinPoint = null;

    /**
     * Set when the latest button (titleView) is tapped.
     */
    private boolean scrollToBottomClicked;

    private long savedTime;
    /**
     * Built on the first refreshPoll. When it runs, it reports the read position through
     * scrollToTopLater.
     */
    private SingleTaskRunner refreshPoller = null;

    /**
     * Runs callback only when the binding check reports the account bound. Otherwise it offers
     * binding, which loads the red-packet config and starts authorization with it. Network errors
     * hide the loading dialog and show a toast.
     */
    private void requestAlipayBinding(final Action callback) {
        showLoadingDialog();
        accountLogic.getBindThirdAccountStatus(new ResultCallback<BindThirdAccountStatusDataEntity>() {
            @Override
            public void onFinish(BindThirdAccountStatusDataEntity entity) {
                hideLoadingDialog();
                if (entity.isBindAlipay()) {
                    callback.run();
                } else {
                    SimpleDialogUtils.showGreenDialog((FragmentActivity) activity, getString(R.string.cNotAlipay), getString(R.string.cBindAlipayTip), "取消", "去绑定",
                            dialog -> {
                                showLoadingDialog();
                                // The helper is created once and reused. Its callback only hides
                                // the loading dialog, so the original callback does not run after
                                // binding.
                                if (alipayAuthHelper == null)
                                    alipayAuthHelper = new AlipayAuthHelper((AppCompatActivity) activity, accountLogic);
                                alipayAuthHelper.setCallback(bound -> {
                                    hideLoadingDialog();
                                    return null;
                                });
                                loadRedPacketConfig(config -> alipayAuthHelper.startAlipayAuth(config));
                                dialog.dismiss();
                                return null;
                            },
                            dialog -> {
                                dialog.dismiss();
                                return null;
                            });

                }
            }

            @Override
            public void onError(int code, String message) {
                hideLoadingDialog();
                ToastUtils2.show(message);
            }
        });
    }

    private boolean handleCmtLongClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        ChannelCmtVO vo = this.adapter.getItem(position);
        if (vo.uploadStatus == -1 || vo.isError() || vo.uploadStatus == 3)
            return false;


        if (vo.getCmt().getPrivateMessage())
            return false;

        if (id == R.id.avatar5) {
            MentionTarget target = MentionTarget.instOfAtUser(vo.uid, vo.nickName);
            binding.inputEdit.insertMentionAtCursor(target);
            handleVisibilityChange(true);
            return true;
        }

        if (vo.isUnknownMessage())
            return false;

        // The reaction dialog needs to know whether the comment is the user's own, plus the
        // reaction and owner flags.
        if (id == R.id.layout_reaction) {
            long userId = AccountManager.getCurrentUid();
            boolean isOwn = vo.getCmt().uid == userId;
            IsChannelReactionDialog.Companion.create()
                    .setData(vo.getCmt().cmtReaction, canLike, vo.getCmt().islandId, isOwn, canReply, canReply2, blinkPending2)
                    .show(this);
            return true;
        }


        return onCmtItemLongPress(adapter, view, position);
    }

    /**
     * Routes a tap by child view id. Every branch that does not return early ends by hiding the
     * keyboard.
     */
    private void onCmtChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        ChannelCmtVO vo = this.adapter.getItem(position);
        if (id == R.id.avatar5 || id == R.id.caption) {
            onAvatarClick(view, vo.getCmt());
        } else if (id == R.id.iconImage) {

            if (vo.getCmt() != null && vo.getCmt().inUsePoapInfo != null)
                AppNavigator.getInstance()
                        .gotoPoapDetails(activity, vo.getCmt().inUsePoapInfo.getPoapId());
        } else if (id == R.id.badgeImage) {
            if (vo.getCmt() != null && vo.getCmt().isHasSocialCard())
                AppNavigator.getInstance().gotoFriendCardDetail(activity, islandId, vo.getCmt().socialCardId);
        } else if (id == R.id.avatar9) {
            openMediaPreview(vo.getCmt(), position, view);
        } else if (id == R.id.tv_expand_info_tip) {
            IslandChannelCmtEntity cmt = vo.getCmt();
            if (cmt == null)
                return;

            String additionLink = cmt.relatedJumpUrl;
            if (StringUtils.isNotEmpty(additionLink))
                IslandLinkHelper.handleLinkDefault(activity, additionLink);
        } else if (id == R.id.iv_image_error || id == R.id.iv_media_load_error) {
            // Only rows of type -2 open the channel notice page from their error icon.
            if (vo.getType() == -2) {
                AppNavigator.getInstance().gotoIsChannelNotice(activity, channel, 0);
            }
        } else if (id == R.id.actionLayout2) {

            IslandChannelCmtEntity cmt = vo.getCmt();
            if (cmt != null) {
                HtmlSnsQuote snsQuote = cmt.snsQuote;
                if (snsQuote != null && StringUtils.isNotEmpty(snsQuote.url)) {
                    String url = cmt.snsQuote.url;
                    // Links with the fixed scheme prefix open in-app through DeepLinkRouter; any
                    // other link opens a web page.
                    if (url.startsWith("seldetia")) {
                        DeepLinkRouter.getInstance().openUrlStringWithFlag(activity, url, true);
                    } else {
                        AppNavigator.getInstance().gotoWebPageByUrl(activity, "", url);
                    }
                }
            }
        } else if (id == R.id.iv_jump_react) {
            if (vo.isUnknownMessage())
                return;

            IslandChannelCmtEntity refCmt = vo.getRefCmt();
            handleCmtClick(refCmt, view);
        } else if (id == R.id.tv_resend) {
            // Resend by row type: 1 (text) resends after 600 ms, 2 (picture or expression)
            // re-sends or re-uploads, and 3 (video) re-uploads. Other types do nothing.
            int type = vo.getType();
            switch (type) {
                default:
                    break;
                case 2:
                    resendImageCmt(vo, position);
                    break;
                case 1:
                    resendAfterDelay(vo, position);
                    break;
                case 3:
                    resendFileCmt(vo, position);
                    break;
            }
        } else if (id == R.id.iv_jump_view) {
            IslandChannelCmtEntity cmt = vo.getCmt();
            if (cmt != null && StringUtils.isNotEmpty(cmt.jumpUrl)) {
                DeepLinkRouter.getInstance().openUrlStringWithFlag(activity, cmt.jumpUrl, true);
            }
        } else if (id == R.id.relative) {
            // Rapid repeat taps on the packet are ignored.
            if (ViewClickUtils.isRapidClick(view)) {
                return;
            }
            IslandChannelCmtEntity cmt = vo.getCmt();
            if (cmt != null && cmt.isRedPacket()) {
                if (MmkvStore.getBoolean("youth_mode_open", false)) {
                    AppNavigator.getInstance().gotoYouthModeRestrictions(activity);
                    return;
                }
                // Non-members are asked to join first. Members must pass the binding check before
                // the packet opens.
                if (!isMember) {
                    SimpleDialogUtils.showConfirmDialog(
                            activity, getString(R.string.cJoinCommunity2), "取消", "加入",
                            dialog -> onSubscribeConfirm(dialog),
                            dialog -> onDialogCancel(dialog));
                } else {
                    requestAlipayBinding(() -> pinCmt(cmt));
                }

            }
        }
        hideKeyboard();
    }

    /**
     * Marks the row uploading (3) and redraws it before the resend. Without saved params the row
     * stays in that state and nothing is sent.
     */
    private void resendAfterDelay(ChannelCmtVO vo, int position) {
        vo.uploadStatus = 3;
        adapter.notifyItemChanged(position);
        if (vo.cmtParams == null)
            return;
        DelayUtils.delay(600L, TimeUnit.MILLISECONDS, aLong -> requestCmtsAfter(vo.cmtParams));
    }


    /**
     * Runs callback with the list ending at the newest page. If newer comments are not loaded, ids
     * and flags reset and the page after the last loaded comment loads first. If that load fails,
     * callback never runs.
     */
    private void loadLatestThen(final Action callback) {
        if (hasMoreNew) {
            resetLoadedIds();
            resetPanelFlags();
            loadCmts(true, false, callback);
        } else {
            callback.run();
        }
    }


    /**
     * A non-positive id scrolls to the top. A loaded target is scrolled to directly. Otherwise the
     * list is cleared and reloaded from the target with the target included, and handleJumpToCmt
     * loads older comments before jumping. AROUND skips the scroll to the end.
     */
    private void jumpToCmtId(final long cmtId, final JUMP_TYPE type) {
        if (cmtId <= 0) {
            scrollToPosition(0);
            return;
        }
        if (jumpToCmt(cmtId, type, false))
            return;

        resetLoadedIds();
        resetPanelFlags();
        boolean scroll = type != JUMP_TYPE.AROUND;
        loadedMaxId = cmtId;
        fetchCmtPage(true, true, true, scroll, () -> handleJumpToCmt(cmtId, type));
    }


    /**
     * An unsubscribed subscription channel opens its subscribe page; any other channel joins the
     * island.
     */
    private void onSubscribeClick(View view) {
        if (channel.isSendSubscriptionTextChannel() && !channel.hasSubscribe) {
            AppNavigator.getInstance().gotoChannelSubscribe(activity, channelId, null);
            return;
        }

        subscribeIsland();
    }


    /**
     * Resends a saved expression request; null params are ignored.
     */
    private void sendExpression(IslandChannelCmtParams mParams) {
        if (null != mParams) {
            islandLogic.sendChannelCmt(mParams, imageSendCallback);
        }
    }

    // 初始化键盘工具类
    private void initKeyboardListener() {
        // Keyboard events drive atTop and the list scrolling. Showing the keyboard also closes the
        // expression and menu panels so only one sits above the input.
        keyboardHelper = new SoftKeyboardObserver(activity);
        keyboardHelper.setListener(new SoftKeyboardObserver.KeyboardListener() {
            @Override
            public void onKeyboardHidden(int height) {
                atTop = false;
                onScrollStateChanged2(false, height);
            }

            @Override
            public void onKeyboardShown(int height) {
                //键盘弹起
                atTop = true;
                if (binding.footerFrameA.getVisibility() == View.VISIBLE) {
                    updateLoadingIcon(false);
                }

                if (binding.extraFrameTint.getVisibility() == View.VISIBLE) {
                    binding.iconLeft.setImageResource(R.mipmap.im_emoji_icon_24);
                    binding.extraFrameTint.setVisibility(View.GONE);
                }

                onScrollStateChanged2(true, height);
            }
        });
    }


    /**
     * Makes toolIcon2 visible.
     */
    private void showToolIcon2() {
        ViewUtils.setVisible(binding.toolIcon2, true);
    }

    /**
     * Marks the row uploading and redraws it. Saved expression params are re-sent as they are, and
     * pictures go back through sendPhoto in processed mode.
     */
    private void resendImageCmt(ChannelCmtVO vo, int position) {
        vo.uploadStatus = 3;
        adapter.notifyItemChanged(position);
        IslandChannelCmtParams params = vo.cmtParams;
        if (null != params && params.isExpression) {
            sendExpression(params);
        } else {
            uploadHelper.sendPhoto(vo.mf, params, true);
        }
    }

    /**
     * Schedules the poller; reset cancels a pending run first. Nothing runs while no channel is
     * loaded.
     */
    private void refreshPoll(boolean reset) {
        if (channel == null)
            return;
        if (refreshPoller == null)
            refreshPoller = new SingleTaskRunner(() -> scrollToTopLater());
        if (reset)
            refreshPoller.cancel();
        refreshPoller.schedule();
    }


    /**
     * Deletes the comment on the server with an optional reason and second value. The row is
     * removed and popups closed only after success; failure shows a toast.
     */
    private void sendCmtReply(IslandChannelCmtEntity cmt, String text, Long seq) {
        if (cmt == null)
            return;

        long id = cmt.id;
        islandLogic.deleteChannelCmt(cmt.islandChannelId, id, text, seq, new ResultCallback<IslandChannelCmtResultEntity>() {
            @Override
            public void onFinish(IslandChannelCmtResultEntity bean) {
                adapter.removeCmt(id);
                dismissAllPopups();
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils2.show(message);
            }
        });
    }

    /**
     * Goes to the newest comments, reloading if newer ones are not loaded, and then shows
     * toolIcon2.
     */
    private void onLatestButtonClick(View view) {
        scrollToBottomClicked = true;
        if (hasMoreNew) {
            resetAndLoadLatest();
        } else {
            refreshAfterJumpAlt();
        }
        // Posted so the icon is hidden after the reload or refresh calls have returned.
        uiHandler.post(() -> showToolIcon2());
    }

    /**
     * Same jump to the newest comments as the latest button, then shows toolIcon3.
     */
    private void onTopButtonClick(View view) {
        if (hasMoreNew) {
            resetAndLoadLatest();
        } else {
            refreshAfterJumpAlt();
        }
        uiHandler.post(() -> showToolIcon3());
    }

    /**
     * An http or https path is already uploaded, so the row shows 100 and only the video message
     * is sent. A local path uploads again with no compressed copy to delete.
     */
    private void resendFileCmt(ChannelCmtVO vo, int position) {
        vo.uploadStatus = 3;
        adapter.notifyItemChanged(position);
        if (vo.mf != null && vo.mf.getPath().startsWith("http") || vo.mf.getPath().startsWith("https")) {
            adapter.updateDownloadProgressByParams(vo.mf.getPath(), 100, vo.cmtParams);
            sendVideoComment(vo.mf, vo.cmtParams);
        } else {
            uploadHelper.uploadVideo(vo.mf, vo.cmtParams, false);
        }
    }

    /**
     * Checks the visible range for the read mark; see checkReadPosition.
     */
    private boolean isLatestReadVisible() {
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        return checkReadPosition(first, last);
    }


    /**
     * 将表情保存为发送以及已渲染的消息
     *
     * @param item  {@link ExInfoEntity}
     */
    private void sendExpressionCmt(ExInfoEntity item) {
        // Expressions need a resource url; one that is missing or empty sends nothing.
        IsResourceInfoEntity res = ResourceInfoConverter.toResourceInfo(item);
        if (res == null || !StringUtils.isNotEmpty(res.getResourceUrl())) {
            return;
        }

        IslandChannelCmtParams params = new IslandChannelCmtParams();

        params.channelId = channelId;
        // Type 2 is the picture type; isExpression lets resendImageCmt send it again without an
        // upload.
        params.type = 2;

        params.resourceJson = JSON.toJSONString(res);
        params.tk = UUID.randomUUID().toString();
        params.isExpression = true;
        // The local row uses the final url at once, since an expression needs no upload, and the
        // list scrolls to its end.
        adapter.addUploadedResourceCmt(res.getResourceUrl(), account, params);
        refreshAfterJumpAlt();
        islandLogic.sendChannelCmt(params, imageSendCallback);

    }

    private void showToolIcon3() {
        ViewUtils.setVisible(binding.toolIcon3, true);
    }

    /**
     * 获取动态的Channel信息
     */
    private void loadChannelInfo() {
        // 获取动态最新频道信息
        islandLogic.getChannelInfo(channelId, new ResultCallback<IslandChannelResultEntity>() {
            @Override
            public void onFinish(IslandChannelResultEntity result) {
                if (result.channel == null) {
                    return;
                }
                channel = result.channel;
                // 更新数据库数据
                IslandCacheManager cacheManager = IslandCacheManager.getInstance();
                com.seldetia.app.data.db.po.IsChannel channelEntity = cacheManager.getChannel(channel.id);
                // Only a channel already in IslandCacheManager is rewritten. Unlike
                // loadChannelAndRefresh, permissions are not reapplied here.
                if (null != channelEntity) {
                    cacheManager.saveChannel(channel, true);
                }
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils2.show(msg);
            }
        });

    }

    /**
     * Scans the visible rows, minus headers, for the row with latestReadMessageId or the
     * separator. hasUnread becomes true only when neither is visible. On false the banner flag
     * clears and the tip slides out.
     */
    private boolean checkReadPosition(int first, int last) {
        boolean hasUnread = hasUnreadBanner &&
                channel != null && channel.countUnreadMessage > 0
                && channel.latestReadMessageId > 0;
        if (first >= 0 && adapter.getData().size() > 0) {
            int headerSize = adapter.getHeaderLayoutCount();
            first = Math.max(0, first - headerSize);
            last = Math.max(0, last - headerSize);
            long id = channel.latestReadMessageId;
            int firstUnread = -1;
            int sepUnrad = -1;
            for (int i = first; i <= last; i++) {
                // A visible index past the data, such as a footer row, returns false without
                // clearing the banner flag.
                if (i >= adapter.getData().size())
                    return false;

                ChannelCmtVO vo = adapter.getItem(i);
                if (vo.getCmtId() == id) {
                    firstUnread = i;
                    break;
                }
                if (vo == ChannelCmtVO.SEP_NEW_MSG) {
                    sepUnrad = i;
                }
            }

            hasUnread = (firstUnread < 0) && (sepUnrad < 0);

        }
        if (!hasUnread) {
            hasUnreadBanner = false;
            scrollToUnreadIfNeeded();
        }
        return hasUnread;
    }

    /**
     * Sends an uploaded file as a type 5 message. The upload's tk is carried over, so the live add
     * event can match the local row through replaceResourceCmt.
     */
    final void sendMediaCmt(MediaFile mediaFile, IslandChannelCmtParams mParams) {
        IslandChannelCmtParams params = new IslandChannelCmtParams();
        params.channelId = channelId;
        params.type = 5;

        IsResourceInfoEntity infoEntity = new IsResourceInfoEntity();
        infoEntity.setResourceUrl(mediaFile.getPath());
        infoEntity.setCoverUrl(mediaFile.getCover());
        infoEntity.resourceType = 5;
        infoEntity.width = mediaFile.getWidth();
        infoEntity.height = mediaFile.getHeight();
        infoEntity.duration = mediaFile.getDuration();
        infoEntity.size = mediaFile.getSize();
        // hide 0 together with the file name marks the resource as a file entry.
        infoEntity.hide = 0;
        infoEntity.fileName = mediaFile.getName();
        if (null != mParams) {
            if (!TextUtils.isEmpty(mParams.tk)) {
                params.tk = mParams.tk;
            }
        }

        params.resourceJson = JSON.toJSONString(infoEntity);

        islandLogic.sendChannelCmt(params, commentResultCallback);

    }


    /**
     * Reloads the channel, reapplies permissions and redraws the slow-mode hint. Permission,
     * action and settings events call it.
     */
    private void loadChannelAndRefresh() {
        // 获取动态最新频道信息
        islandLogic.getChannelInfo(channelId, new ResultCallback<IslandChannelResultEntity>() {
            @Override
            public void onFinish(IslandChannelResultEntity result) {
                if (result.channel == null) {
                    return;
                }
                channel = result.channel;
                // 更新权限
                applyChannelPermission(result.channel);
                refreshSlowModeHint();
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils2.show(msg);
            }
        });

    }


    /**
     * Sets the paging flags from the raw page size: fewer than 50 rows ends that side. For
     * example, 20 newer rows set hasMoreNew false, while 50 leave it. The first newest-end load
     * without an around target turns off load-more at once.
     */
    private void onCmtListLoaded(List<IslandChannelCmtEntity> islandChannelCmtEntities, boolean top) {
        int count = islandChannelCmtEntities != null ? islandChannelCmtEntities.size() : 0;
        if (initialLoad) {
            if (top && !hasAroundId()) {
                hasMoreNew = false;
                binding.refreshLayout.setEnableLoadMore(false);
                initialLoad = false;
                return;
            }
        }
        if (count == 0) {
            if (top)
                hasMoreNew = false;
            else {
                hasMoreOlder = false;
                // An empty older page also slides the unread tip away.
                scrollToUnreadIfNeeded();
            }
        } else if (count < 50) {
            if (top)
                hasMoreNew = false;
            else
                hasMoreOlder = false;
        }

        // The pull gestures follow the flags: load-more for newer comments, refresh for older
        // ones.
        binding.refreshLayout.setEnableLoadMore(hasMoreNew);
        binding.refreshLayout.setEnableRefresh(hasMoreOlder);
    }

    /**
     * 单张图片的发送
     */
    private void sendPhotoCmt(MediaFile mf, IslandChannelCmtParams ifCmtParams) {
        // Type 1 is a picture resource; isOriginalPhoto records the original-image choice as 1 or
        // 0.
        IsResourceInfoEntity infoEntity = new IsResourceInfoEntity();
        infoEntity.setResourceUrl(mf.getPath());
        infoEntity.resourceType = 1;
        infoEntity.width = mf.getWidth();
        infoEntity.height = mf.getHeight();
        infoEntity.size = mf.getSize();
        infoEntity.isOriginalPhoto = mf.isOrigin() ? 1 : 0;
        // A request object, carrying the file's tk, is made only when params were given, so the
        // server message matches the local row.
        IslandChannelCmtParams params = null;
        if (null != ifCmtParams) {
            params = new IslandChannelCmtParams();
            params.tk = mf.tk;
        }
        sendImageComment(infoEntity, params);
    }


    private void showToolIcon1() {
        ViewUtils.setVisible(binding.toolIcon1, true);
    }
    /**
     * Makes the next scrollToPosition animate; it is reset after every scroll.
     */
    private boolean smoothScrollPending;
    /**
     * Highest id reported, so that each read id is reported at most once.
     */
    private long lastReportedReadId;
    /**
     * Highest comment id seen as read. setLatestCmtId only raises it.
     */
    private long latestReadId;
    private long loadedMinId;
    private IslandChannelCmtEntity topCmtDetail;
    private boolean unreadTipAnimating;
    private int unreadCount;

    /**
     * Applies a live reaction count to the matching comment and redraws that row. A comment
     * without reactions gets a new list holding this one. A known reaction takes the new count
     * and, for the user's own update, the clicked state; a zero count removes it. A new reaction
     * is inserted before the last entry.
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
                        // Only the user's own update changes the clicked state: type 1 sets it,
                        // any other type clears it.
                        cmt.cmtReaction.reactionList.get(j).hasClick = entity.reactionUpdate.type == 1 ? true : unclicked;
                    }
                    cmt.cmtReaction.reactionList.get(j).count = entity.reactionUpdate.count;
                    if (cmt.cmtReaction.reactionList.get(j).count == 0L) {
                        // A zero count clears the whole list when it held two entries, and
                        // otherwise removes only this entry.
                        if (cmt.cmtReaction.reactionList.size() == 2) {
                            cmt.cmtReaction.reactionList.clear();
                        } else {
                            cmt.cmtReaction.reactionList.remove(j);
                        }
                    }
                    IsChannelCmtListAdapter cmtAdapter = adapter;
                    cmtAdapter.notifyItemChanged(i + cmtAdapter.getHeaderLayoutCount());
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
            cmtAdapter.notifyItemChanged(i + cmtAdapter.getHeaderLayoutCount());
            return;
        }
    }

    /**
     * Read-only screens never fetch pins. A topStatus of 1 shows the pin with its count; anything
     * else hides the bar.
     */
    private void fetchTopContent() {
        if (isReadOnlyMode()) {
            return;
        }
        islandLogic.getChannelCmtTopContent(channelId, new ResultCallback<IsChannelCmtTopContentEntity>() {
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
     * Sends a picture message (type 2) built from the resource, keeping the given tk so the server
     * message matches the local row.
     */
    private void sendImageComment(IsResourceInfoEntity entity, IslandChannelCmtParams params) {
        IslandChannelCmtParams cmtParams = new IslandChannelCmtParams();
        cmtParams.channelId = channelId;
        cmtParams.type = 2;
        cmtParams.resourceJson = JSON.toJSONString(entity);
        if (params != null && !TextUtils.isEmpty(params.tk)) {
            cmtParams.tk = params.tk;
        }
        islandLogic.sendChannelCmt(cmtParams, imageSendCallback);
    }

    /**
     * Goes to the newest comments, reloading if newer ones are not loaded, and then clears the
     * new-message badge.
     */
    private void onJumpToLatestClick(View view) {
        if (hasMoreNew) {
            resetAndLoadLatest();
        } else {
            scrollToBottom();
        }
        TextChannelFragment fragment = this;
        uiHandler.post(() -> fragment.clearUnreadIndicator());
    }

    private void resetLoadedIds() {
        loadedMaxId = 0L;
        loadedMinId = 0L;
    }

    /**
     * Sends a video message (type 3) with cover, size and duration, keeping the upload's tk.
     */
    private void sendVideoComment(MediaFile file, IslandChannelCmtParams params) {
        IslandChannelCmtParams cmtParams = new IslandChannelCmtParams();
        cmtParams.channelId = channelId;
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
        islandLogic.sendChannelCmt(cmtParams, videoSendCallback);
    }

    /**
     * Toggles the attachment menu (extraFrameTint) and its icon. The keyboard and the expression
     * panel close first, so only one panel shows.
     */
    private void toggleMenuPanel(View view) {
        hideKeyboard();
        updateLoadingIcon(false);
        if (binding.extraFrameTint.getVisibility() != View.VISIBLE) {
            binding.iconLeft.setImageResource(R.drawable.ic_chat_more_open);
            binding.extraFrameTint.setVisibility(View.VISIBLE);
        } else {
            binding.iconLeft.setImageResource(R.drawable.ic_chat_more);
            binding.extraFrameTint.setVisibility(View.GONE);
        }
    }

    /**
     * Reports latestReadId only when it has grown past the last report. For example, with 120
     * reported, a latest of 120 sends nothing and a latest of 125 sends 125.
     */
    private void reportReadPosition() {
        long readId = latestReadId;
        if (readId > 0L && readId > lastReportedReadId) {
            ReportLogic.getInstance().reportIslandChannelMsg(channelId, latestReadId, null);
            lastReportedReadId = latestReadId;
        }
    }

    /**
     * Resets the badge and hides it: titleView on read-only screens, overlayFrame otherwise.
     */
    private void clearUnreadIndicator() {
        badgeCount = 0;
        if (isReadOnlyMode()) {
            binding.titleView.setVisibility(View.GONE);
        } else {
            binding.overlayFrame.setVisibility(View.GONE);
        }
    }

    /**
     * Stops the tip's frame animation, then smooth-scrolls to the read mark with an UNREAD jump
     * and slides the tip away. The tip's drawable must be an AnimationDrawable for the cast to
     * succeed.
     */
    private void onUnreadTipClick(View view) {
        smoothScrollPending = true;
        unreadTipAnimating = false;
        ((AnimationDrawable) binding.toolIcon4.getDrawable()).stop();
        jumpToCmtId(channel.latestReadMessageId, JUMP_TYPE.UNREAD);
        scrollToUnreadIfNeeded();
    }

    /**
     * Paging back to unknown: both directions may have more, and no fetch or blink is pending.
     */
    private void resetPanelFlags() {
        hasMoreOlder = true;
        hasMoreNew = true;
        fetchingMore = false;
        blinkPending = false;
    }

    private void clearTopCmt() {
        topCmt = null;
        topCmtCount = 0;
        ViewUtils.setGone(binding.extraLayout, true);
    }

    /**
     * Body behind X3; it opens the gift list dialog for the comment.
     */
    private static final void showGiftListBody(TextChannelFragment fragment, IslandChannelCmtEntity entity, JoinPoint joinPoint) {
        IsChannelGiftListDialog.Companion.newChannelInstance(String.valueOf(entity.id), 1, entity.islandId, fragment.channelId).show(fragment);
    }

    /**
     * Resets the pin count and opens the pinned list. Its result comes back as request code 1 in
     * onActivityResult.
     */
    private void onTopCmtListClick(View view) {
        topCmtCount = 0;
        refreshTopComment();
        AppNavigator.getInstance().gotoIsChannelTopMsgListForResult(activity, channelId, isReadOnlyMode(), 1);
    }

    /**
     * Scrolls smoothly once when smoothScrollPending was set, otherwise instantly, and then clears
     * the flag.
     */
    private void scrollToPosition(int position) {
        if (smoothScrollPending) {
            app.helper.ViewUtils.INSTANCE.scrollToPositionSmooth(binding.firstList, position);
        } else {
            binding.firstList.scrollToPosition(position);
        }
        smoothScrollPending = false;
    }

    // runs in place of the original method: users with an account but no phone number are sent to bind one first
    private static final void showGiftListAdvice(TextChannelFragment fragment, IslandChannelCmtEntity entity, JoinPoint joinPoint,
            BindPhoneAspect aspect, ProceedingJoinPoint proceedingJoinPoint, CheckBindPhone annotation) {
        Account account = AccountManager.getCurrentAccount();
        // The test reads the other way round from guardedShowGiftsDialog but keeps the same rule:
        // only a logged-in account with an empty mobile is redirected.
        if (account != null && account.getUid() > 0L && StringUtils.isEmpty(account.getMobile())) {
            if (DialogState.dialog != null) {
                AppNavigator.getInstance().gotoBindPhoneNumber(DialogState.dialog, 3, CountryCodeAndPhoneNumberEntity.CREATOR.getEMPTY());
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
     * Cancels the pin on the server with no callback and hides the bar at once, without waiting
     * for the reply.
     */
    private void onCloseTopCmtClick(View view) {
        if (topCmt != null) {
            IslandLogic.getInstance().cancelChannelCmtTop(channelId, topCmt.id, null);
        }
        clearTopCmt();
    }

    /**
     * Snapshots the island, channel, membership and current rows into IslandCache for
     * loadChannelFromCache to show next time. It needs both the island and the channel, and reuses
     * an existing snapshot object.
     */
    private synchronized void saveChannelCache() {
        if (island != null && channel != null) {
            IslandCache.ChannelCache snapshot = IslandCache.getInstance().getChannelCache(channelId);
            if (snapshot == null) {
                snapshot = IslandCache.newChannelCache();
            }
            IslandCache.getInstance().fillChannelCache(snapshot, island, channel, isMember, adapter.getData());
            IslandCache.getInstance().putChannelCache(channelId, snapshot);
            return;
        }
    }

    /**
     * Does nothing for a comment without a packet. A clickable packet opens the grab dialog with
     * the fetched detail. Otherwise the detail page opens and the row's packet takes the detail's
     * description and grabbable state.
     */
    private void openRedPacket(IslandChannelCmtEntity cmt) {
        if (cmt.redPacket == null) {
            return;
        }
        showLoadingDialog();
        islandLogic.redPacketDetail(islandId, channelId, cmt.redPacket.getId(), 1, 10, new ResultCallback<RedPacketDetailEntity>() {
            @Override
            public void onFinish(RedPacketDetailEntity entity) {
                TextChannelFragment.this.hideLoadingDialog();
                if (cmt.redPacket.isClickable()) {
                    GrabRedPacketDialogFragment.Companion companion = GrabRedPacketDialogFragment.Companion;
                    TextChannelFragment fragment = TextChannelFragment.this;
                    companion.newInstance(fragment.islandId, fragment.channelId, cmt.id, entity).show(TextChannelFragment.this);
                } else {
                    AppNavigator navigator = AppNavigator.getInstance();
                    Activity activity = TextChannelFragment.this.activity;
                    TextChannelFragment fragment = TextChannelFragment.this;
                    navigator.gotoRedPacketDetail(activity, fragment.islandId, fragment.channelId, entity);
                    RedPacketEntity redPacket = new RedPacketEntity();
                    redPacket.setDesc(entity.getGrabDesc());
                    redPacket.setClickable(entity.isGrabbable() ? 1 : 0);
                    TextChannelFragment.this.adapter.updateRedPacket2(cmt.id, redPacket);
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
     * Appends one live comment unless a row with the same tk or id already exists, scanning from
     * the end; rows without a positive id are skipped in the scan. The new row is linked to the
     * last row for the user header.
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
            // A found duplicate stops here, so a message echoed by both the send path and the live
            // event shows only once.
            if (index >= 0) {
                return;
            }
        }
        ChannelCmtVO vo = ChannelCmtVO.instOfCmt(entity);
        if (data.size() > 0) {
            vo.decideIfShowUser(data.get(data.size() - 1));
        }
        data.add(vo);
        adapter.notifyItemInserted(data.size() + adapter.getHeaderLayoutCount() - 1);
        // loadedMaxId only ever grows, even if lastCmtId() returns something smaller.
        loadedMaxId = Math.max(adapter.lastCmtId(), loadedMaxId);
        if (scrollToEnd) {
            scrollToBottom();
        }
    }

    /**
     * Taps on the pinned text open the pinned comment through handleCmtClick.
     */
    private void onTopCmtContentClick(View view) {
        handleCmtClick(topCmtDetail, binding.htmlText);
    }

    /**
     * Shows the paid-channel footer on subscription channels, outside read-only mode, for the
     * island owner or canReply2 holders; otherwise footers are removed.
     */
    private void updateFooter() {
        if (!isReadOnlyMode() && channel.isSubscriptionPattern() && (blinkPending2 || canReply2)) {
            adapter.setFooterView(LayoutInflater.from(context).inflate(R.layout.empty_text_channel_paid, binding.firstList, false));
        } else {
            adapter.removeAllFooterView();
        }
    }

    /**
     * Moves latestReadId to the largest id in the list; an empty or null list changes nothing.
     */
    private void updateLatestCmtId(List<IslandChannelCmtEntity> list) {
        if (list != null && !list.isEmpty()) {
            setLatestCmtId(ListStream.of(list).map(entity -> entity.id).collect(java.util.stream.Collectors.maxBy((first, second) -> compareId(first, second))).orElse(0L));
        }
    }

    /**
     * False while no channel is loaded.
     */
    private boolean isSlowModeOn() {
        IslandChannelEntity entity = channel;
        return entity != null && entity.isSlowModelOpen();
    }

    private void onExtraPanelClick(View view) {
        toggleMenuPanel(null);
    }

    /**
     * Toggles the expression panel (footerFrameA). Opening it scrolls to the end; the menu panel
     * and keyboard close either way.
     */
    private void onEmojiClick(View view) {
        hideKeyboard();
        binding.extraFrameTint.setVisibility(View.GONE);
        binding.iconLeft.setImageResource(R.drawable.ic_chat_more);
        if (binding.footerFrameA.getVisibility() == View.VISIBLE) {
            updateLoadingIcon(false);
        } else {
            updateLoadingIcon(true);
            scrollToBottom();
        }
    }

    /**
     * Only raises latestReadId; a smaller or equal id is ignored.
     */
    private void setLatestCmtId(long cmtId) {
        if (latestReadId < cmtId) {
            latestReadId = cmtId;
        }
    }

    /**
     * Closes this screen's comment popups and every popup tracked by PopupManager.
     */
    private void dismissAllPopups() {
        dismissCmtPopups();
        PopupManager.INSTANCE.dismissAll();
    }

    private void updateRedPacketCmt(RedPacketEntity entity) {
        if (entity != null && entity.getCmtId() != null) {
            adapter.updateRedPacket2(entity.getCmtId(), entity);
        }
    }

    private void dismissCmtPopups() {
        BasePopupView menuDialog = this.cmtMenuDialog;
        if (menuDialog != null) {
            menuDialog.dismiss();
        }
        CommentActionPopup actionPopup = this.actionPopup;
        if (actionPopup != null) {
            actionPopup.dismiss();
        }
    }

    private void onChannelRefreshEvent(Object event) throws Throwable {
        loadChannelAndRefresh();
    }

    /**
     * Sets the activity title to the channel title, or an empty title when it is null.
     */
    private void updateTitle() {
        IslandChannelEntity entity = channel;
        if (entity == null) {
            return;
        }
        activity.setTitle(StringUtils.nullToEmpty(entity.title));
    }

    /**
     * Built on first use by showCmtDetailPopup. A jump from the popup jumps with TRANSPORT and
     * closes it.
     */
    private void initTextPopup() {
        (textMessagePopup = new TextMessagePopup(activity, mdTextHandler)).setTextMessagePopupHandler(new CommentActionListener() {
            @Override
            public void onCommentAction(long cmtId) {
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
     * Closes the menu dialog and the keyboard, then anchors the action popup at the view with 16
     * dp and 26 dp offsets and the permission flags. fromTop marks system rows.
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
        actionPopup.showAtAnchor(view, DensityUtils.INSTANCE.dpToPx(16.0F), DensityUtils.INSTANCE.dpToPx(26.0F), false, entity, blinkPending2, canReply2, canReply, canLike, fromTop, isReadOnlyMode());
        actionPopup.setActionListener(menuListener);
    }

    private void dismissProgress() {
        hideLoadingDialog();
    }

    /**
     * Losing focus closes the panels. Gaining it closes the expression panel and, after 100 ms,
     * slides the unread tip away.
     */
    private void onInputFocusChanged(View view, boolean hasFocus) {
        if (!hasFocus) {
            hideInputPanel();
        } else {
            if (binding.footerFrameA.getVisibility() == View.VISIBLE) {
                updateLoadingIcon(false);
            }
            binding.inputEdit.postDelayed(() -> scrollToUnreadIfNeeded(), 100L);
        }
    }

    /**
     * Pictures open a gallery. A negative position shows only this message's picture; otherwise
     * every picture row is listed and the view starts at the tapped one. For example, picture rows
     * at positions 1, 4 and 7 with a tap at 4 start at index 1. Videos play their url.
     */
    private void openMediaPreview(IslandChannelCmtEntity entity, int position, View view) {
        if (entity == null) {
            return;
        }
        int type = entity.type;
        if (type == 2) {
            List<ImageInfo> list = new ArrayList<>();
            int index;
            // handleCmtClick passes -1 for messages outside the list, such as the pinned comment.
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
            ImagePreview.getInstance().setContext(context).setIndex(index).setImageInfoList(list).setShowIndicator(false).setEnableClickClose(true).setTransitionView(view).setTransitionName(getString(R.string.img_transition_name))
                    .setFolderName("BigImageViewDownload").setZoomTransitionDuration(500).start();
        } else if (type == 3) {
            IsResourceInfoEntity resourceInfoEntity = entity.getResourceInfoEntity();
            if (resourceInfoEntity != null && StringUtils.isNotEmpty(resourceInfoEntity.getResourceUrl())) {
                AppNavigator.getInstance().gotoVideoPlayWithUrl(activity, view, resourceInfoEntity.getResourceUrl(), null);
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
     * Pictures and videos preview alone. Forwards follow their related link. Text, file and
     * red-packet messages open the detail popup, and cards build a CardMessagePopup whose jumps go
     * through transportFromCard.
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
     * Slides the unread tip away when it is not gone. Calls that FastClickUtils reports as fast
     * for the tip's id are skipped.
     */
    private void scrollToUnreadIfNeeded() {
        if (binding.bottomFrameA.getVisibility() == View.GONE) {
            return;
        }
        if (!FastClickUtils.isFastClickWithId(binding.bottomFrameA.getId())) {
            TextChannelFragment fragment = this;
            binding.bottomFrameA.post(() -> fragment.slideOutLayout());
        }
    }

    private void onCmtListUpdate(List list) {
        appendComments(list);
    }
    private static final JoinPoint.StaticPart galleryPickerStaticPart = null;
    private static Annotation galleryPickerAnnotation;
    private static final JoinPoint.StaticPart documentPickerStaticPart = null;
    private static Annotation documentPickerAnnotation;
    private static Annotation cmtLikeAnnotation;
    private static final JoinPoint.StaticPart clickStaticPart = null;
    private static final JoinPoint.StaticPart cmtLikeStaticPart = null;
    private long cacheTimestamp;
    private boolean hasLoaded = false;
    private int savedPosition;
    private CommentRefresher commentRefresher;

    /**
     * Body behind g6: the same bind-phone rule, then the row action popup opens for the comment.
     */
    private static final void onCmtLikeClickAroundAdvice(TextChannelFragment fragment, boolean fromAdapter,
            IslandChannelCmtEntity entity, View view, JoinPoint joinPoint, BindPhoneAspect aspect,
            ProceedingJoinPoint proceedingJoinPoint, CheckBindPhone annotation) {
        Account account = AccountManager.getCurrentAccount();
        // A logged-in account without a phone number is sent to bind one first
        if (account != null && account.getUid() > 0L && StringUtils.isEmpty(account.getMobile())) {
            if (DialogState.dialog != null) {
                AppNavigator.getInstance().gotoBindPhoneNumber(DialogState.dialog, 3,
                        CountryCodeAndPhoneNumberEntity.CREATOR.getEMPTY());
            }
        } else {
            try {
                showCmtActionPopupBody(fragment, fromAdapter, entity, view, proceedingJoinPoint);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs at setup and on every login change. It resets paging, shows the cached channel, reloads
     * the channel info (which starts the first page), loads gadgets when menu extras are on, and
     * fetches the pin.
     */
    private void initData() {
        resetPanelFlags();
        loadChannelFromCache();
        loadChannelInfo2();
        if (isSwipeEnabled()) {
            loadGadgets();
        }
        fetchTopContent();
    }

    /**
     * LiveEventBus observers tied to the view's lifecycle. They refresh the pin count, close the
     * screen when this channel is deleted, and update red-packet rows.
     */
    private void initListener() {
        LiveEventBus.get("refresh_top_message", String.class).observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                topCmtCount = 0;
                refreshTopComment();
            }
        });
        //监听删除频道
        LiveEventBus.get("delete_channel", ChannelDeletedEvent.class).observe(getViewLifecycleOwner(), event -> {
            if (event != null && event.islandId == islandId && TextChannelFragment.this.channelId == event.channelId) {
                activity.finish();
            }
        });
        //监听红包状态更新
        LiveEventBus.get("text_channel_red_packet_state_update", RedPacketEntity.class).observe(getViewLifecycleOwner(), entity -> updateRedPacketCmt(entity));
    }

    /**
     * Uses the red-packet config from the default config, else fetches the client config. The
     * callback runs in every case, with null on error or an empty response.
     */
    private void loadRedPacketConfig(callback.ResultCallback<RedPacketConfigEntity> callback) {
        RedPacketConfigEntity entity = AppConfigLogic.getDefaultConfig().getRedPacket();
        if (entity != null) {
            callback.onResult(entity);
        } else {
            appConfigLogic.fetchClientConfigWithCallback(new ResultCallback<ClientConfigEntity>() {
                @Override
                public void onFinish(ClientConfigEntity entity) {
                    if (entity != null) {
                        callback.onResult(entity.redPacket);
                    } else {
                        callback.onResult(null);
                    }
                }

                @Override
                public void onError(int errorCode, String message) {
                    ToastUtils2.show(message);
                    callback.onResult(null);
                }
            });
        }
    }

    /**
     * Adds one per call while the list is away from its end; 100 and above show 99+. Read-only
     * screens use titleView instead of the overlay.
     */
    private void updateNewMessageBadge(int count) {
        if (atBottom) return;

        badgeCount++;
        if (isReadOnlyMode()) {
            binding.titleView.setVisibility(View.VISIBLE);
            binding.titleView.setText((badgeCount > 99 ? "99+" : badgeCount) + "条新消息");
        } else {
            binding.thirdLabel.setText(badgeCount > 99 ? "99+" : String.valueOf(badgeCount));
            binding.overlayFrame.setVisibility(View.VISIBLE);
        }
    }

    private void uploadMedia(LocalMedia media) {
        uploadHelper.sendVideo(media);
    }

    @Names("android.permission.READ_EXTERNAL_STORAGE")
    private void j6() {
        try {
            JoinPoint joinPoint = Factory.makeJP(documentPickerStaticPart, this, this);
            PermissionChecker aspect = PermissionChecker.aspectOf();
            ProceedingJoinPoint linkClosure = new TextChannelK6AspectClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = documentPickerAnnotation;
            if (annotation == null) {
                annotation = TextChannelFragment.class.getDeclaredMethod("j6").getAnnotation(Names.class);
                documentPickerAnnotation = annotation;
            }
            aspect.checkPermission(linkClosure, (Names) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * First channel load. On success it sets the title and slow-mode hint, applies permissions,
     * reports the enter event, starts the first page when posting is allowed, and loads the
     * island. A missing channel shows a toast.
     */
    private void loadChannelInfo2() {
        islandLogic.getChannelInfoWithCache(channelId, isReadOnlyMode() && autoLoadEnabled, new ResultCallback<IslandChannelResultEntity>() {
            private Unit notifyLoading(Boolean visible) {
                if (listener != null) listener.onVisibilityChanged(visible);
                return null;
            }

            @Override
            public void onFinish(IslandChannelResultEntity result) {
                if (result.channel == null) {
                    ToastUtils2.show(R.string.is_tips_channel_no_exist);
                } else {
                    channel = result.channel;
                    updateTitle();
                    refreshSlowModeHint();

                    applyChannelPermission(result.channel);

                    AppReportEventUtil.reportChannelEnter(activity, channel.islandId, channelId, 1);

                    // Without canPost no comment page is requested at all.
                    if (canPost) {
                        scrollToAround();
                    }

                    loadIslandInfo();

                    // Owners and canReply2 holders of subscription channels watch the invite red
                    // point, forwarded to the listener.
                    if (channel.isSubscriptionPattern() && (blinkPending2 || canReply2)) {
                        ChannelInviteRedPointMgr.Companion.getValue().observeRedPoint(TextChannelFragment.this, channelId, visible -> notifyLoading(visible));
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                ToastUtils2.show(errorMsg);
            }
        });
    }

    /**
     * Builds the markdown handler before the adapter, because createAdapter passes it in, then
     * wires clicks, long presses and reactions.
     */
    private void initCommentAdapter() {
        TextChannelFragment fragment = this;
        mdTextHandler = MdTextHelper.getMdHandler(((AppCompatActivity) activity));
        adapter = createAdapter();
        adapter.uploadRetryListener = (file, params) -> uploadMediaCmt(file, params);

        // Taps on these child views go to onCmtChildClick; a tap elsewhere on the row only closes
        // the input panel and keyboard.
        adapter.addChildClickViewIds(R.id.avatar5, R.id.caption, R.id.iconImage, R.id.badgeImage, R.id.iv_image_error, R.id.tv_expand_info_tip,
                R.id.actionLayout2, R.id.avatar9, R.id.relative, R.id.iv_jump_react, R.id.iv_media_load_error, R.id.tv_resend, R.id.iv_jump_view, R.id.jumpComment,
                R.id.avatarWrapper, com.seldetia.app.data.R.id.tv_content);

        adapter.setOnItemChildClickListener((clickedAdapter, view, position) -> onCmtChildClick(clickedAdapter, view, position));

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                hideInputPanel();
                hideKeyboard();
            }
        });
        adapter.addChildLongClickViewIds(R.id.avatar5, R.id.avatar9, R.id.actionLayout2, com.seldetia.app.data.R.id.tv_content,
                R.id.relative, R.id.jumpComment, R.id.avatarWrapper, R.id.layout_reaction, R.id.tv_card_content);

        adapter.setOnItemChildLongClickListener((clickedAdapter, view, position) -> onCmtItemMenuLongClick(clickedAdapter, view, position));

        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                return onCmtItemLongPress(adapter, view, position);
            }
        });

        adapter.setActionListener(new IsChannelCmtListAdapter.OnCmtActionListener() {
            @Override
            public void onImageClick(View view, int position) {
                // Image taps reuse the long-press handler, so a tapped image opens the same menu
                // or mention path.
                handleCmtLongClick(fragment.adapter, view, position);
            }

            @Override
            public void onReactionClick(long id, String content) {
                // The adapter calls this on a reaction the user already left: it is taken back.
                H3(getUserUid(), id, content);
            }

            // The more button goes through g6 with canManage true.
            @Override
            public void onMoreClick(IslandChannelCmtEntity entity, View view) {
                TextChannelFragment.this.g6(true, entity, view);
            }

            @Override
            public void onAddGiftClick(IslandChannelCmtEntity entity) {
                L3(entity);
            }

            @Override
            public void onGiftClick(IslandChannelCmtEntity entity) {
                X3(entity);
            }

            @Override
            public void onReactionCancel(long id, String emoji) {
                // A reaction cancel goes to E3 with the comment id and emoji.
                E3(id, emoji);
            }
        });

        adapter.setReactionLongClickListener(new IsChannelCmtListAdapter.OnCmtLongClickListener() {
            @Override
            public void onCmtLongClick(IslandChannelCmtEntity entity) {
                // Private messages never open the reaction dialog.
                if (!entity.getPrivateMessage()) {
                    long uid = AccountManager.getCurrentUid();
                    boolean isOwn = entity.uid == uid;
                    IsChannelReactionDialog.Companion.create()
                            .setData(entity.cmtReaction, canLike, entity.islandId, isOwn, canReply, canReply2, blinkPending2)
                            .show(fragment);
                }
            }
        });
    }

    private void uploadLocalFile(LocalFile file) {
        uploadHelper.addLocalFile(file);
    }

    /**
     * Opens the system document picker for any openable type with read and write grants; the
     * result comes back as 289. A missing picker app is only logged.
     */
    static final void openDocumentPicker(TextChannelFragment fragment, JoinPoint joinPoint) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");

        try {
            fragment.startActivityForResult(intent, 289);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }

    }

    private void loadGadgets() {
        // Needs a positive island id. Errors are ignored, so the menu keeps its default items.
        if (islandId <= 0) return;
        islandLogic.listChannelGadgets(islandId, channelId, new ResultCallback<IslandGadgetListResultEntity>() {
            @Override
            public void onFinish(IslandGadgetListResultEntity result) {
                if (result.gadgetList != null) {
                    channelGadgets = ListStream.of(result.gadgetList)
                            .filter(item -> StringUtils.isNotEmpty(item.channelPageGadgetName))
                            .collect(StreamCollectors.toList());
                    clickHelper.loadGadgets();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }
        });
    }

    /**
     * Wires the bar, tip and pinned-bar views to their handlers. bottomTintLayout and htmlText
     * share the rank listener.
     */
    private void bindClickListeners() {
        binding.secondLabel.setOnClickListener(view -> onSubscribeClick(view));
        binding.toolIcon2.setOnClickListener(view -> onTopButtonClick(view));
        binding.overlayFrame.setOnClickListener(view -> onJumpToLatestClick(view));
        binding.titleView.setOnClickListener(view -> onLatestButtonClick(view));
        binding.iconLeft.setOnClickListener(view -> toggleMenuPanel(view));
        binding.bottomFrameA.setOnClickListener(view -> onUnreadTipClick(view));
        View.OnClickListener rankListener = view -> openChannelRank(view);
        binding.bottomTintLayout.setOnClickListener(rankListener);
        binding.htmlText.setOnClickListener(rankListener);
        binding.toolIcon3.setOnClickListener(view -> onTopCmtListClick(view));
        binding.islandText.setOnClickListener(view -> onSelectedCmtClick(view));
        binding.toolIcon1.setOnClickListener(view -> refreshFromTop());
        binding.iconCenter.setOnClickListener(view -> onEmojiClick(view));

    }

    /**
     * Hands a list of picked pictures to CommentSender's queue.
     */
    private void handleMediaList(List list) {
        uploadHelper.sendMediasExtra(list);
    }

    @Names({"android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"})
    private void l6() {
        try {
            JoinPoint joinPoint = Factory.makeJP(galleryPickerStaticPart, this, this);
            PermissionChecker aspect = PermissionChecker.aspectOf();
            ProceedingJoinPoint linkClosure = new TextChannelM6AspectClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = galleryPickerAnnotation;
            if (annotation == null) {
                annotation = TextChannelFragment.class.getDeclaredMethod("l6").getAnnotation(Names.class);
                galleryPickerAnnotation = annotation;
            }
            aspect.checkPermission(linkClosure, (Names) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Needs a positive island id. It sets the island, membership and owner flag, then refreshes
     * the hint, the bars and the footer. Errors are ignored.
     */
    private void loadIslandInfo() {
        if (islandId <= 0) return;
        islandLogic.getIslandInfo(islandId, new ResultCallback<IslandResultEntity>() {
            @Override
            public void onFinish(IslandResultEntity result) {
                island = result.island;
                isMember = result.isMember;
                blinkPending2 = island != null && island.uid == getUserUid();
                refreshSlowModeHint();
                updateChannelUi();

                autoLoadEnabled = false;

                updateFooter();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        });

    }

    /**
     * Skipped for around jumps, so a cached page never hides the target. It shows the cached
     * channel, and with canPost the cached rows replace the list; more than 30 rows stack from the
     * end.
     */
    private void loadChannelFromCache() {
        if (hasAroundId()) return;
        IslandCache.ChannelCache cache = IslandCache.getInstance().getChannelCache(channelId);
        if (cache != null && cache.channel != null && cache.island != null) {
            channel = cache.channel;
            updateTitle();
            applyChannelPermission(channel);
            if (canPost && cache.comments != null && cache.comments.size() > 0 && adapter != null) {
                adapter.getData().clear();
                adapter.addData(cache.comments);
                hasCommentList = true;
                if (cache.comments.size() > 30) {
                    resetState();
                }
                refreshAfterJumpAlt();
            }
            island = cache.island;
            // Membership is restored from the cache's fullyLoaded value.
            isMember = cache.fullyLoaded;
            blinkPending2 = island != null && island.uid == getUserUid();
            updateChannelUi();
        }
    }

    private void sendMedia(LocalMedia media) {
        uploadHelper.sendVideo(media);
    }

    static final void openGalleryPicker(TextChannelFragment fragment, JoinPoint joinPoint) {
        // Images only, GIFs included, up to 9 at once. The result comes back with request code
        // CHOOSE_REQUEST.
        PictureSelectionModelFork.isWatermarkControl(PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage())
                .isGif(true)                             // Whether to display GIF pictures
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(9)
                .isSingleDirectReturn(false)
                .isWeChatStyle(true)
                .isCompress(true)
                .minimumCompressSize(512)
                .filterMaxFileSize(20 * 1024)
                .isOriginalImageControl(true), false)
                .imageEngine(GlideEngine.createGlideEngine())     //需要图片引擎
                .forResult(PictureConfig.CHOOSE_REQUEST);  // 结果回调onActivityResult code

    }

    /**
     * Returns the same list when it is empty or nothing is blacklisted, and otherwise a new list
     * without blacklisted authors.
     */
    private List<IslandChannelCmtEntity> filterBlockedComments(List<IslandChannelCmtEntity> items) {
        if (items != null && items.size() != 0) {
            ConversationManager manager = ConversationManager.getInstance();
            if (manager.getBlacklistCount() == 0) {
                return items;
            }

            return ListStream.of(items).filter(item -> isEntityVisible(manager, item)).collect(StreamCollectors.toList());
        }
        return items;
    }

    /**
     * Opens the soft keyboard on the input; the argument is ignored.
     */
    private void releasePlayback(Long ignore) throws Throwable {
        AppUtils.showSoftInput(activity, binding.inputEdit);
    }

    private static final JoinPoint.StaticPart handleChannelActionPointcut = null;
    private static final JoinPoint.StaticPart updateCmtContentPointcut = null;

    private static final JoinPoint.StaticPart reloadChannelPointcut = null;
    private static final JoinPoint.StaticPart deleteCmtPointcut = null;
    private static final JoinPoint.StaticPart pinCmt2Pointcut = null;
    private static final JoinPoint.StaticPart onCmtLikePointcut = null;
    private static final JoinPoint.StaticPart trackPointcut = null;
    private static Annotation handleChannelActionAnnotation;
    private static Annotation updateCmtContentAnnotation;
    private static Annotation reloadChannelAnnotation;
    private static Annotation deleteCmtAnnotation;
    private static Annotation pinCmt2Annotation;
    private static Annotation onCmtLikeAnnotation;
    private boolean pulledToRefresh = true;
    private boolean firstShow = true;
    private boolean hasPendingJump = false;
    private boolean joinedIsland = false;
    private int scrollOffset;

    /**
     * Focuses the input and opens the keyboard after 200 ms on the UI handler.
     */
    protected void scheduleRefresh() { uiHandler.postDelayed(() -> focusInputAndShowKeyboard(), 200L); }

    /**
     * Returns -1 when a is smaller, else 1; equal ids give 1.
     */
    private static int compareId(Long a, Long b) { return (a - b) < 0 ? -1 : 1; }

    /**
     * With an around target it jumps there. Otherwise it loads a cleared page from loadedMaxId,
     * scrolls to the end and then saves the cache.
     */
    private void scrollToAround() {
        long id = aroundId;
        if (id > 0) {
            jumpToCmtId(id, JUMP_TYPE.AROUND);
        } else {
            fetchCmtPage(true, false, true, true, () -> onPauseSave());
        }
    }

    // Woven entry point: builds the join point and hands it to the click-tracking advice.
    @TrackClick
    void E3(long cmtId, String action) {
        // Builds the join point for the reaction and passes it to guardedRequestDeleteCmt, which
        // adds the reaction. Throwables are rethrown unchecked.
        try {
            JoinPoint joinPoint = Factory.makeJP(handleChannelActionPointcut, this, this,
                    Conversions.longObject(cmtId), action);
            AspectRegistry aspectRegistry = AspectRegistry.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = handleChannelActionAnnotation;
            if (annotation == null) {
                annotation = TextChannelFragment.class.getDeclaredMethod("E3", long.class, String.class)
                        .getAnnotation(TrackClick.class);
                handleChannelActionAnnotation = annotation;
            }
            guardedRequestDeleteCmt(this, cmtId, action, joinPoint, aspectRegistry, proceedingJoinPoint, (TrackClick) annotation);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns true only when it closed the expression panel or the menu panel. With a backHandler
     * set, the press goes to it and false is returned.
     */
    public boolean handleBackPressed() {
        if (backHandler != null) {
            backHandler.handle();
        } else {
            if (binding.footerFrameA.isShown()) {
                binding.footerFrameA.setVisibility(View.GONE);
                updateLoadingIcon(false);
                return true;
            }
            if (binding.extraFrameTint.isShown()) {
                binding.extraFrameTint.setVisibility(View.GONE);
                updateLoadingIcon(false);
                return true;
            }
        }
        return false;
    }

    void openIslandInfo() {
        // Does nothing once the fragment is detached; otherwise it opens the island page with the
        // loaded island.
        if (!isAdded()) return;
        AppNavigator.getInstance().openIsland(activity, island.id, false, island);
    }

    /**
     * Menu type 1 goes through l6, 2 opens the video picker, 5 goes through j6, and 7 creates a
     * red packet after the youth-mode and binding checks. Other types open their jump url when one
     * is set.
     */
    void onMenuItemClick(MenuItem item) {
        int type = item.type;
        if (type == 1) {
            l6();
        } else if (type == 2) {
            openAlbumPicker();
        } else if (type == 5) {
            j6();
        } else if (type == 7) {
            if (MmkvStore.getBoolean("youth_mode_open", false)) {
                AppNavigator.getInstance().gotoYouthModeRestrictions(activity);
            } else {
                requestAlipayBinding(() -> AppNavigator.getInstance().gotoCreateRedPacket(activity, islandId, channelId));
            }
        } else if (StringUtils.isNotEmpty(item.jumpUrl)) {
            DeepLinkRouter.getInstance().openUrlStringWithFlag(activity, item.jumpUrl, true);
        }
    }

    /**
     * Leaves quote or edit mode. The text is cleared only when editing, so a draft typed while
     * quoting survives.
     */
    void clearInput() {
        ViewUtils.setShown(binding.sideLinearB, true);
        ViewUtils.setGone(binding.islandText, true);
        selectedCmt = null;
        if (inputMode == 2) binding.inputEdit.setText("");
        setInputMode(1);
    }

    /**
     * Builds the join point for removing a reaction and passes it to guardedRequestReaction.
     * Throwables are rethrown unchecked.
     */
    @TrackClick
    void H3(long channelId, long cmtId, String content) {
        try {
            JoinPoint joinPoint = Factory.makeJP(updateCmtContentPointcut, this, this,
                    new Object[]{Conversions.longObject(channelId), Conversions.longObject(cmtId), content});
            AspectRegistry aspectRegistry = AspectRegistry.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = updateCmtContentAnnotation;
            if (annotation == null) {
                annotation = TextChannelFragment.class.getDeclaredMethod("H3", long.class, long.class, String.class)
                        .getAnnotation(TrackClick.class);
                updateCmtContentAnnotation = annotation;
            }
            guardedRequestReaction(this, channelId, cmtId, content, joinPoint, aspectRegistry, proceedingJoinPoint,
                    (TrackClick) annotation);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Send button entry. It leads through guardedSendCmtText to sendCmtText.
     */
    @TrackClick
    public void H5() {
        try {
            JoinPoint joinPoint = Factory.makeJP(reloadChannelPointcut, this, this);
            AspectRegistry aspectRegistry = AspectRegistry.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = reloadChannelAnnotation;
            if (annotation == null) {
                annotation = TextChannelFragment.class.getDeclaredMethod("H5").getAnnotation(TrackClick.class);
                reloadChannelAnnotation = annotation;
            }
            guardedSendCmtText(this, joinPoint, aspectRegistry, proceedingJoinPoint, (TrackClick) annotation);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Opens the channel edit page with the island owner's uid; it needs a loaded island.
     */
    public void openChannelDetail() {
        AppNavigator.getInstance().gotoIsChannelEdit(activity, channel, null, island.uid);
    }

    /**
     * Gift button entry. It leads through guardedShowGiftsDialog to doShowGiftsDialog.
     */
    @TrackClick
    void L3(IslandChannelCmtEntity pinCmt) {
        try {
            JoinPoint joinPoint = Factory.makeJP(pinCmt2Pointcut, this, this, pinCmt);
            AspectRegistry aspectRegistry = AspectRegistry.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = pinCmt2Annotation;
            if (annotation == null) {
                annotation = TextChannelFragment.class.getDeclaredMethod("L3", IslandChannelCmtEntity.class)
                        .getAnnotation(TrackClick.class);
                pinCmt2Annotation = annotation;
            }
            guardedShowGiftsDialog(this, pinCmt, joinPoint, aspectRegistry, proceedingJoinPoint, (TrackClick) annotation);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Reads the around id from the result; with canPost it jumps there at once.
     */
    public void readAroundIdFromIntent(Intent data) {
        aroundId = data.getLongExtra("is_channel_around_id", 0);
        if (canPost) scrollToAround();
    }

    /**
     * Calls quitChannel for this channel with no callback. onDestroy calls it outside read-only
     * mode.
     */
    public void requestMemberList() { IslandLogic.getInstance().quitChannel(channelId, null); }

    /**
     * Reloads the bits from the channel and derives the can* flags. The reaction menu follows
     * canLike, and footerLinearB and sideLinearA swap on canPost.
     */
    protected void applyChannelPermission(@NonNull IslandChannelEntity channel) {
        permission.setBits(channel.getParsedPermission());
        this.canPost = permission.hasBit64();
        this.canManage = permission.hasBit1024();
        this.canReply = permission.hasBit2048();
        this.canReply2 = permission.hasBit8();
        this.canLike = permission.hasBit4096();
        adapter.setReactionMenuEnabled(canLike);
        binding.footerLinearB.setVisibility(canPost ? View.VISIBLE : View.GONE);
        binding.sideLinearA.setVisibility(canPost ? View.GONE : View.VISIBLE);
    }

    /**
     * Redraws the attachment menu when it exists.
     */
    public void notifyLoaderChanged() {
        CommentLoader loader = clickHelper;
        if (loader != null) {
            RecyclerView.Adapter innerAdapter = loader.menuAdapter;
            if (innerAdapter != null) {
                innerAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Gift list entry. It leads through showGiftListAdvice to showGiftListBody.
     */
    @TrackClick
    void X3(IslandChannelCmtEntity cmt) {
        try {
            JoinPoint joinPoint = Factory.makeJP(deleteCmtPointcut, this, this, cmt);
            AspectRegistry aspectRegistry = AspectRegistry.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = deleteCmtAnnotation;
            if (annotation == null) {
                annotation = TextChannelFragment.class.getDeclaredMethod("X3", IslandChannelCmtEntity.class)
                        .getAnnotation(TrackClick.class);
                deleteCmtAnnotation = annotation;
            }
            showGiftListAdvice(this, cmt, joinPoint, BindPhoneAspect.aspectOf(), proceedingJoinPoint, null);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Opens the author's profile in this island; a null comment does nothing.
     */
    protected void onAvatarClick(View v, IslandChannelCmtEntity cmt) {
        if (cmt != null) AppNavigator.getInstance().gotoIsUserProfile(this.activity, this.islandId, cmt.uid);
    }

    public void setListener(TextChannelListener listener) { this.listener = listener; }

    /**
     * Codes: 1 is the pinned list, CHOOSE_REQUEST picked pictures, 288 a video, 289 a document,
     * 2001 a mention user, 2004 a mention channel, and 2007 closes popups. Each send waits for
     * loadLatestThen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All cases in this switch are skipped for a cancelled result, but the 290 branch below
        // has its own check.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    topCmtCount = 0;
                    refreshTopComment();
                    break;
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> mediaUrls = PictureSelector.obtainMultipleResult(data);
                    if (mediaUrls != null && mediaUrls.size() > 0) loadLatestThen(() -> handleMediaList(mediaUrls));
                    break;
                case 288:
                    List<LocalMedia> results = PictureSelector.obtainMultipleResult(data);
                    if (results.size() > 0) {
                        LocalMedia media = results.get(0);
                        loadLatestThen(() -> sendMedia(media));
                    }
                    break;
                case 289: {
                    Uri returnUri = data.getData();
                    if (returnUri != null) {
                        // Persisting the grant keeps the picked document readable after this
                        // result returns.
                        activity.getContentResolver().takePersistableUriPermission(returnUri,
                                Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        LocalFile fileInfo = FileTransportHelper.Companion.getMetaData(returnUri);
                        // Picture files join the picture queue, videos take the video path, and
                        // anything else uploads as a file; this needs a resolved path.
                        if (PictureMimeType.isSuffixOfImage(fileInfo.getFileName()) && fileInfo.getPath() != null) {
                            List<LocalMedia> mediaList = new ArrayList<>();
                            LocalMedia media = new LocalMedia();
                            media.setPath(fileInfo.getPath());
                            mediaList.add(media);
                            loadLatestThen(() -> handleMediaList(mediaList));
                        } else if (PictureMimeType.isUrlHasVideo(fileInfo.getFileName()) && fileInfo.getPath() != null) {
                            LocalMedia media = new LocalMedia();
                            media.setPath(fileInfo.getPath());
                            media.setRealPath(fileInfo.getPath());
                            media.setSize(fileInfo.getSize());
                            loadLatestThen(() -> uploadMedia(media));
                        } else {
                            loadLatestThen(() -> uploadLocalFile(fileInfo));
                        }
                    } else {
                        ToastUtils2.show("未选择图片!");
                    }
                    break;
                }
                case 2001:
                    if (data != null) {
                        MentionUserVO user = data.getParcelableExtra("is_mention_target");
                        if (user != null) {
                            binding.inputEdit.insertMentionAtCursor(MentionTarget.instOfUserVO(user));
                            // Posted so that the focus and keyboard open after the mention is
                            // inserted.
                            binding.inputEdit.post(this::focusInputAndShowKeyboard);
                        }
                    }
                    break;
                case 2004:
                    if (data != null) {
                        IslandChannelEntity channel = (IslandChannelEntity) data.getSerializableExtra("is_channel");
                        if (channel != null) {
                            binding.inputEdit.insertMentionAtCursor(MentionTarget.instOfChannel(channel));
                            binding.inputEdit.post(this::focusInputAndShowKeyboard);
                        }
                    }
                    break;
                case 2007:
                    dismissAllPopups();
                    break;
            }
        }
        // Channel settings changed: only a new rate limit needs a local refresh, anything else reloads.
        if (requestCode == 290 && resultCode == 1) {
            // Code 290 with result 1 carries the edited channel. A changed rate limit only redraws
            // the hint; anything else, or no loaded channel, reloads from the server.
            IslandChannelEntity newChannel = (IslandChannelEntity) data.getSerializableExtra("is_channel");
            if (this.channel == null) {
                loadChannelAndRefresh();
            } else if (newChannel != null && this.channel.rateLimitDuration != newChannel.rateLimitDuration) {
                this.channel = newChannel;
                refreshSlowModeHint();
            } else {
                loadChannelAndRefresh();
            }
        }
    }

    /**
     * Builds the new-message hint anchored bottom-left (bias 0 and 1).
     */
    protected StatusHintBuilder createPopup() {
        StatusHintBuilder popup = new StatusHintBuilder(context, R.drawable.ic_new_message_hint, -1);
        popup.horizontalBias(0.0f);
        popup.verticalBias(1.0f);
        popup.applyConstraints();
        return popup;
    }

    /**
     * Does nothing unless the input is focused and visible or a panel is open. Otherwise it drops
     * focus and closes both panels with their icons.
     */
    public void hideInputPanel() {
        if (!(binding.inputEdit.isFocused() && binding.inputEdit.getVisibility() == View.VISIBLE
                || binding.extraFrameTint.getVisibility() == View.VISIBLE
                || binding.footerFrameA.getVisibility() == View.VISIBLE)) return;
        binding.inputEdit.clearFocus();
        binding.extraFrameTint.setVisibility(View.GONE);
        binding.iconLeft.setImageResource(R.drawable.ic_chat_more);
        if (binding.footerFrameA.getVisibility() == View.VISIBLE) {
            binding.footerFrameA.setVisibility(View.GONE);
            binding.iconCenter.setImageResource(R.drawable.ic_ex_tab_emoji);
        }
    }

    /**
     * Subclasses may swap the adapter; it is built with the UI handler and markdown handler, so
     * both must exist first.
     */
    protected IsChannelCmtListAdapter createAdapter() {
        return new IsChannelCmtListAdapter(activity, uiHandler, islandId, channelId, mdTextHandler, true, false);
    }

    protected LinearLayoutManager createLayoutManager() { return new LinearLayoutManager(activity); }

    /**
     * Acts only while the keyboard is known to be open (atTop).
     */
    protected void hideKeyboard() { if (atTop) AppUtils.hideSoftInputView(activity, binding.inputEdit); }

    /**
     * Ignored unless the fragment is resumed. A touch down above the input's top edge, while
     * typing or with the expression panel open, drops focus and closes the expression panel. Every
     * touch down also dismisses the text selection or the popups.
     */
    public void dispatchTouch(MotionEvent event) {
        if (!isResumed()) return;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (binding.inputEdit.isFocused() && binding.inputEdit.getVisibility() == View.VISIBLE
                    || binding.footerFrameA.getVisibility() == View.VISIBLE) {
                binding.inputEdit.getLocationInWindow(lastScrollPos);
                if (event.getY() < lastScrollPos[1]) {
                    binding.inputEdit.clearFocus();
                    // Read-only screens also close the panels and keyboard, but only while no
                    // picker frame is open.
                    if (isReadOnlyMode() && binding.bottomFrameB.getVisibility() == View.GONE && binding.extraFrame.getVisibility() == View.GONE) {
                        hideInputPanel();
                        hideKeyboard();
                    }
                    if (binding.footerFrameA.getVisibility() == View.VISIBLE) {
                        binding.footerFrameA.setVisibility(View.GONE);
                        binding.iconCenter.setImageResource(R.drawable.ic_ex_tab_emoji);
                    }
                }
            }
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (adapter.enableSpanClick) MessageSelectHelper.INSTANCE.dismiss();
            else dismissAllPopups();
        }
    }

    @TrackClick
    void g6(boolean canLike, IslandChannelCmtEntity cmt, View view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCmtLikePointcut, this, this,
                    new Object[]{Conversions.booleanObject(canLike), cmt, view});
            AspectRegistry aspectRegistry = AspectRegistry.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = onCmtLikeAnnotation;
            if (annotation == null) {
                annotation = TextChannelFragment.class
                        .getDeclaredMethod("g6", boolean.class, IslandChannelCmtEntity.class, View.class)
                        .getAnnotation(TrackClick.class);
                onCmtLikeAnnotation = annotation;
            }
            onCmtLikeClickAroundAdvice(this, canLike, cmt, view, joinPoint, BindPhoneAspect.aspectOf(), proceedingJoinPoint,
                    null);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Order matters: the handler and helpers come before the listeners that use them, the layout
     * manager before the adapter, and the adapter before the menu, pickers and expression panel.
     */
    protected void initViews() {
        FileDownloadManager.addListener(downloadListener);
        uiHandler = new ChannelMessageHandler();
        account = AccountManager.getCurrentAccount();
        uploadHelper = new CommentSender();
        cmtHelper = new ResourceHelper();
        commentRefresher = new CommentRefresher();
        debugCommandHandler = new DebugCommandHandler();
        bindClickListeners();
        new EmojiPickerPopup(context);
        actionPopup = new CommentActionPopup.Builder(context)
                .setDimBackground(false)
                .setSize(isReadOnlyMode() ? -2 : ScreenUtils.getScreenWidth() - AppUtils.dp2px(32.0f), -2)
                .setFocusable2(false)
                .setDimAlpha(0.8f)
                .build();
        ViewExtKt.applyAntonFont(binding.thirdLabel);
        // A pull-down loads older comments; the refresh indicator ends at once, without waiting
        // for the page.
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pulledToRefresh = true;
                binding.refreshLayout.finishRefresh();
                jumpUnread();
            }
        });
        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setEnableLoadMore(true);
        binding.refreshLayout.setEnableOverScrollBounce(false);
        // A pull-up loads newer comments; the indicator also ends at once.
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                binding.refreshLayout.finishLoadMore();
                loadNewerCmts(true, false);
            }
        });
        layoutManager = createLayoutManager();
        binding.firstList.setLayoutManager(layoutManager);
        initCommentAdapter();
        binding.firstList.setAdapter(adapter);
        // Reports a display event for each attach of a text row that mentions everyone and allows
        // it; rows without a positive id are skipped.
        binding.firstList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                int position = binding.firstList.getChildLayoutPosition(view);
                if (position >= 0 && position < adapter.getData().size()) {
                    ChannelCmtVO item = adapter.getData().get(position);
                    IslandChannelCmtEntity cmt = item.getCmt();
                    if (cmt == null || cmt.id <= 0) return;
                    String content = cmt.content;
                    if (content == null || !content.contains("<@all>")) return;
                    if (!cmt.allowMentionAll()) return;
                    if (item.isTextType()) {
                        Logger.INSTANCE.debugTagged("track_", "埋点曝光：" + cmt.content);
                        Map<String, String> params = new HashMap<>();
                        params.put("groupId", "" + cmt.islandId);
                        params.put("channelId", "" + cmt.islandChannelId);
                        params.put("messageId", "" + cmt.id);
                        AnalyticsFacade.trackEventWithParams(AppContext.getContext(), "message_allMember_display", params);
                    }
                }
            }
            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {}
        });
        // No item animator, so notify calls redraw without animation; up to 50 off-screen views
        // are kept.
        binding.firstList.setItemAnimator(null);
        binding.firstList.setItemViewCacheSize(50);
        // Debounced send through H5, so rapid taps do not send twice.
        ExtensionsKt.setDebouncedClickListener(binding.backButton, () -> {
            H5();
            return Unit.INSTANCE;
        });
        binding.inputEdit.addTextChangedListener(commentRefresher.mentionWatcher);
        binding.inputEdit.addTextChangedListener(textWatcher);
        binding.inputEdit.setOnMentionInputListener(mention -> onSymbolInput(mention));
        initKeyboardListener();
        binding.inputEdit.setOnFocusChangeListener((v, hasFocus) -> onInputFocusChanged(v, hasFocus));
        clickHelper = new CommentLoader();
        clickHelper.setupMenu();
        setupScrollListener();
        cmtHelper.showExpressionPanel();
        commentRefresher.showPickers();
        binding.countDownText.setFinishHide(false);
        // When a countdown ends, the remainder clears and the hint switches to the interval label.
        binding.countDownText.setOnFinishAction(new Function1<CountDownTextView, Unit>() {
            @Override
            public Unit invoke(CountDownTextView countDownTextView) {
                channel.msgRateRemainingTime = 0;
                refreshSlowModeHint();
                return null;
            }
        });
    }

    /**
     * Decides the bottom bars. A temporarily blocked account sees only the block bar. Members hide
     * the join bar, and an unsubscribed subscription channel always shows the subscribe bar. It
     * needs both the island and the channel.
     */
    protected void updateChannelUi() {
        boolean tempBlock = false;
        if (ConversationManager.getInstance().getAccountData() != null) {
            tempBlock = ConversationManager.getInstance().getAccountData().isTemporaryBlock();
        }
        if (island == null || channel == null) return;
        if (listener != null) listener.onCommentSendingChanged(canPost);
        boolean isSubscription = isMember;
        joinedIsland = isMember;
        if (tempBlock) {
            binding.bottomTintLayout.setVisibility(View.VISIBLE);
            binding.footerLinearA.setVisibility(View.GONE);
            binding.sideTintLayout.setVisibility(View.GONE);
            binding.actionBar.setVisibility(View.GONE);
        } else {
            binding.bottomTintLayout.setVisibility(View.GONE);
            binding.footerLinearA.setVisibility(isSubscription && joinedIsland ? View.GONE : View.VISIBLE);
            binding.sideTintLayout.setVisibility(isSubscription && joinedIsland && canPost && canManage ? View.VISIBLE : View.GONE);
            if (joinedIsland) {
                binding.actionBar.setVisibility(canManage ? View.GONE : View.VISIBLE);
            } else {
                binding.actionBar.setVisibility(View.GONE);
            }
        }
        if (channel.isSendSubscriptionTextChannel() && !channel.hasSubscribe) {
            binding.sideTintLayout.setVisibility(View.GONE);
            binding.footerLinearA.setVisibility(View.VISIBLE);
            binding.fifthLabel.setText("订阅后即可参加互动");
            binding.secondLabel.setText("订阅");
            binding.actionBar.setVisibility(View.GONE);
        }
        String bannerUrl = StringUtils.nullToEmpty(island.getBannerUrl());
        // The banner hint reaches the listener only when FastClickUtils.isFastClick() returns
        // true.
        if (!FastClickUtils.isFastClick()) return;
        if (listener != null) listener.onHintChanged(bannerUrl);
    }

    /**
     * Returns islandId, the island the adapter and gadget list receive.
     */
    public long getIslandId() { return islandId; }
    private static final org.aspectj.lang.JoinPoint.StaticPart joinPointStaticPart = null;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, @Nullable Bundle bundle) {
        return (binding = RoomPanelBinding2.inflate(inflater, group, false)).getRoot();
    }

    /**
     * Unhooks downloads, stops the tip animation, leaves the channel outside read-only mode,
     * reports the read position, drops queued pictures and pending handler work, then clears the
     * mask span state.
     */
    @Override
    public void onDestroy() {
        MessageSelectHelper.INSTANCE.release();
        FileDownloadManager.removeListener(downloadListener);
        RoomPanelBinding2 currentBinding = binding;
        if (currentBinding != null) {
            ImageView toolIcon4 = currentBinding.toolIcon4;
            if (toolIcon4 != null) {
                toolIcon4.clearAnimation();
            }
        }
        if (!isReadOnlyMode()) {
            requestMemberList();
        }
        hideKeyboard();
        reportReadPosition();
        CommentSender sender = uploadHelper;
        if (sender != null) {
            sender.clearQueue();
        }
        Handler handler = uiHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        MaskTextSpan.MaskTextSpanStateManager.getInstance().clear();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChannelRefreshEvent event) {
        // A refresh event loads newer comments after the last loaded one.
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
        // Saves the cache on stop; any exception is only logged.
        super.onStop();
        try {
            onPauseSave();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The intent's island id comes first. The logic objects are registered with addLogic
        // before any load uses them.
        islandId = activity.getIntent().getLongExtra("is_island_id", 0L);
        addLogic(islandLogic = new IslandLogic(activity));
        addLogic(mediaUploadLogic = LogicFactory.createMediaUploadLogic(activity));
        addLogic(expressionLogic = new ExpressionLogic(activity));
        addLogic(liveService = new IsLiveService(activity));
        addLogic(accountLogic = LogicFactory.createAccountLogic(activity));
        addLogic(appConfigLogic = LogicFactory.createAppConfigLogic(activity));
        // Fall back to the fragment arguments when the intent does not carry both ids
        if (((channelId = activity.getIntent().getLongExtra("is_channel_id", 0L)) <= 0L || islandId <= 0L) && getArguments() != null) {
            islandId = getArguments().getLong("is_island_id");
            channelId = getArguments().getLong("is_channel_id");
        }
        Logger.INSTANCE.debugTagged("baize_text", "islandId:" + islandId + " channelId:" + channelId);
        // Both ids must be positive, or the activity closes. Setup is timed under the page-create
        // measure and then shows the first loading dialog.
        if (channelId > 0L && islandId > 0L) {
            TextChannelFragment fragment = this;
            PerformanceStats.getInstance().measure("channel_PageCreate", () -> fragment.initFragmentState());
            showInitialLoading();
            return;
        }
        activity.finish();
    }

    protected void updateLoadingIcon(boolean visible) {
        // The footer and the center icon always change together.
        if (visible) {
            binding.footerFrameA.setVisibility(View.VISIBLE);
            binding.iconCenter.setImageResource(R.drawable.ic_chat_keyboard);
        } else {
            binding.footerFrameA.setVisibility(View.GONE);
            binding.iconCenter.setImageResource(R.drawable.ic_ex_tab_emoji);
        }
    }

    /**
     * Default attachment menu: photo, video and file. Subclasses may override it.
     */
    protected List<MenuItem> getMenuItems() {
        return Arrays.asList(new MenuItem[]{MenuItem.instOfPhoto(), MenuItem.instOfVideo(), MenuItem.instOfFile()});
    }

    /**
     * Joins the channel through the live service when logged in; only errors are shown.
     */
    public void joinChannel() {
        if (!isLogin()) {
            return;
        }
        liveService.joinIslandChannelWithType(channelId, 0, isReadOnlyMode(), new ResultCallback<IslandChannelResultEntity>() {
            @Override
            public void onError(int code, String message) {
                ToastUtils2.show(message);
            }

            @Override
            public void onFinish(IslandChannelResultEntity entity) {}
        });
    }

    @Override
    public void onLoginChanged() {
        super.onLoginChanged();
        // A login change reruns initData, so permissions and pages reload for the new account.
        initData();
    }

    public void handleVisibilityChange(boolean visible) {
        // Showing the screen focuses the input after 200 ms; hiding does nothing.
        if (visible) {
            scheduleRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChatPrivateMessage message) {
        // A private message event is appended locally through sendPrivateMessage.
        sendPrivateMessage(message.getMsg());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectTextEvent event) {
        // Only the dismiss type closes popups.
        if ("dismissOperatePop".equals(event.getType())) {
            dismissAllPopups();
        }
    }

    /**
     * Live channel events. Comment adds, deletes, updates and violations act only for this
     * channel; other types refresh the notice, reactions, pins, bars, channel or gift counts.
     * System messages are ignored.
     */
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
                    // While newer pages are not loaded, an add only raises the badge for
                    // non-blacklisted authors and is not shown, since the list does not end at the
                    // newest comment.
                    if (hasMoreNew) {
                        if (!ConversationManager.getInstance().isBlacklisted(uid)) {
                            updateNewMessageBadge(1);
                        }
                        return;
                    }
                    // Own messages replace their local row matched through its tk. Pictures (2),
                    // videos (3) and files (5) replace resource rows, and text (1) replaces text
                    // rows. When nothing was replaced the message appends and scrolls; otherwise
                    // the list redraws.
                    int self = uid == getUserUid() ? 1 : 0;
                    setLatestCmtId(cmtMsg.cmt.id);
                    if (self != 0) {
                        IslandChannelCmtEntity added = cmtMsg.cmt;
                        int type = added.type;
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
                        } else if (adapter.replaceResourceCmt(added) == 0) {
                            appendCmt(cmtMsg.cmt, true);
                        } else {
                            refreshAfterJump();
                        }
                    } else if (!ConversationManager.getInstance().isBlacklisted(uid)) {
                        // Others' messages append. Away from the end, the list does not scroll and
                        // the badge rises instead.
                        if (atBottom) {
                            appendCmt(cmtMsg.cmt, true);
                        } else {
                            appendCmt(cmtMsg.cmt, false);
                            updateNewMessageBadge(1);
                        }
                    }
                } else if (cmtMsg.isDelete()) {
                    // A delete removes the row, closes popups and leaves quote or edit mode if
                    // that message was selected.
                    long id = cmtMsg.cmt.id;
                    adapter.removeCmt(id);
                    dismissAllPopups();
                    clearSelectedCmtIfMatch(id);
                } else if (cmtMsg.isUpdate()) {
                    adapter.updateCmt2(cmtMsg.cmt);
                    IslandChannelCmtEntity updated = cmtMsg.cmt;
                    updateCommentContent(updated.id, updated.content);
                } else if (cmtMsg.isViolation()) {
                    adapter.updateCmt2(cmtMsg.cmt);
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
                // The user's own reaction updates also change the clicked state.
                if (mqttReactionEntity.channelId == channelId) {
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
                // Only sub types 200 and 202 refresh the bars.
                if (subType == 200 || subType == 202) {
                    updateChannelUi();
                }
            } else if (msg instanceof IsChannelActionMsg) {
                loadChannelAndRefresh();
            } else if (msg instanceof IslandPermissionChangeMsg) {
                IslandEntity island = ((IslandPermissionChangeMsg) msg).getIsland();
                if (island != null && island.id == islandId) {
                    loadChannelAndRefresh();
                }
            } else if (msg instanceof ReceiveGiftMsg) {
                ReceiveGiftMsg giftMsg = (ReceiveGiftMsg) msg;
                // Adds gifts to the target row only for this island and channel with a positive
                // target and count.
                if (islandId == giftMsg.getIslandId() && channelId == giftMsg.getChannelId() && giftMsg.getTargetId() > 0L
                        && giftMsg.getGiftCount() > 0) {
                    adapter.addGiftCount(giftMsg.getTargetId(), giftMsg.convertGiftCount());
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IslandAddedEvent event) {
        IslandEntity island = event.island;
        // Joining the island elsewhere makes this screen a member screen.
        if (island != null && island.id == islandId) {
            isMember = true;
            updateChannelUi();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChannelRemovedEvent event) {
        // Closes the screen when this channel is removed and its type is special.
        if (event.channelId == channelId && IslandChannelUtil.isSpecialType(event.channelType)) {
            activity.finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChannelUpdateEvent event) {
        IslandChannelEntity updatedChannel = event.channel;
        if (updatedChannel != null && updatedChannel.id == channelId) {
            // The event's channel takes over, keeping the loaded permission, and the title
            // updates.
            updatedChannel.permission = channel.permission;
            channel = updatedChannel;
            updateTitle();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChannelDeletedEvent event) {
        if (event.channelId == channelId) {
            activity.finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AcStockPriceCreateEvent event) {
        // Forwards the created price into this channel as a type 3 related message with its image,
        // text and trading link; only errors are shown.
        if (event.channelId == channelId) {
            AcStockPriceEntity stockPrice = event.stockPrice;
            if (stockPrice == null) {
                return;
            }
            IslandForwardParams params = new IslandForwardParams();
            params.targetIslandChannelId = channelId;
            params.relatedImageUrl = stockPrice.getRelatedImageUrl();
            params.relatedContent = stockPrice.require;
            params.relatedJumpUrl = DeepLinkRouter.buildTradingUrl(stockPrice.id);
            params.relatedType = 3;
            params.sourceIslandId = stockPrice.islandId;
            islandLogic.forwardIsland(params, new ResultCallback<IslandForwardResultEntity>() {
                @Override
                public void onError(int code, String message) {
                    ToastUtils2.show(message);
                }

                @Override
                public void onFinish(IslandForwardResultEntity entity) {}
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShareEvent event) {
        // Sets the share quote on the row once. When the adapter reports the row visible and
        // redraws it, the list scrolls 70 dp.
        if (event.msgId == channelId) {
            long cmtId = event.commentId;
            if (cmtId > 0L) {
                int index = adapter.indexOfCmt(cmtId);
                if (index > -1) {
                    IslandChannelCmtEntity cmt = adapter.getItem(index).getCmt();
                    if (cmt != null && cmt.snsQuote == null) {
                        cmt.snsQuote = event.snsQuote;
                        BaseQuickAdapter listAdapter = adapter;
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
        // Rejoins the channel on an island refresh request.
        joinChannel();
    }

    private void clearPendingState() {}

    protected void onInputPanelToggled(boolean visible) {}

    protected boolean canSendMessage() {
        return true;
    }

    protected boolean isReadOnlyMode() {
        return false;
    }

    protected void onCmtListScrolled(boolean toBottom, int offset) {}

    /**
     * Rethrows any Throwable without checked-exception wrapping; callers write throw rethrow(...)
     * so the statement ends the method.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


    /**
     * Loads one page of comments. A cleared list starts at loadedMaxId (the jump target, included
     * when asked) or, with none, at the newest page; otherwise newer pages follow the last loaded
     * comment and older pages precede the first.
     */
    private void fetchCmtPage(boolean isAfter, boolean included, boolean needClear, boolean needScrollToBottom, Action pendingAction) {
        ChannelMsgListParams params;
        // needClear starts at loadedMaxId, so a jump reload begins at its target, while a plain
        // newer page follows the last loaded row.
        if (needClear || isAfter) {
            params = ChannelMsgListParams.instOfAfter(channelId, needClear ? loadedMaxId : adapter.lastCmtId());
        } else {
            params = ChannelMsgListParams.instOfBefore(channelId, adapter.firstCmtId());
        }
        params.setIncluded(included);
        // Stays true until either callback clears it; an error also hides the loading dialog.
        fetchingMore = true;
        islandLogic.loadChannelMessages(params, new ResultCallback<CommonListResultEntity<IslandChannelCmtEntity>>() {
            @Override
            public void onFinish(CommonListResultEntity<IslandChannelCmtEntity> result) {
                fetchingMore = false;
                handleAfterLoadData(isAfter, included, needClear, needScrollToBottom, pendingAction, result);
            }

            @Override
            public void onError(int code, String errorInfo) {
                fetchingMore = false;
                hideLoadingDialog();
                ToastUtils2.show(errorInfo);
            }
        });
    }

    /**
     * A cleared list is refilled; newer pages go after and older pages before the loaded ones.
     * Paging flags follow the page size, then the list scrolls and the pending action runs.
     */
    private void handleAfterLoadData(boolean isAfter, boolean included, boolean needClear, boolean needScrollToBottom,
            Action pendingAction, CommonListResultEntity<IslandChannelCmtEntity> result) {
        hideLoadingDialog();
        // Blocked authors are filtered for display only. Paging and loadedMaxId use the raw page,
        // so a page of 50 rows with blocked ones still counts as full.
        List<IslandChannelCmtEntity> list = filterBlockedComments(result.list);
        if (needClear) {
            // Clearing notifies before the refill, so the adapter never shows stale positions.
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
        if (list != null && !list.isEmpty()) {
            hasCommentList = true;
        }
        // Cleared or newer pages append at the end, and older pages prepend.
        if (needClear || isAfter) {
            appendCmtList(list, needClear);
            updateLoadedMaxId(result.list);
        } else {
            appendComments(list);
        }
        // isAfter or needClear counts as the newer side for the paging flags.
        onCmtListLoaded(result.list, isAfter || needClear);
        if (needScrollToBottom) {
            scrollToBottom();
        }
        // The pending action runs after the scroll, e.g. handleJumpToCmt after a jump reload.
        if (pendingAction != null) {
            pendingAction.run();
        }
    }

    private void loadCmts(boolean isAfter, boolean included, Action pendingAction) {
        fetchCmtPage(isAfter, included, false, false, pendingAction);
    }

    /**
     * loadedMaxId only grows, from the largest id of the page.
     */
    private void updateLoadedMaxId(List<IslandChannelCmtEntity> list) {
        // For example, ids 5, 9 and 7 with loadedMaxId 8 leave it at 9; a null list changes
        // nothing.
        if (list == null) return;
        for (IslandChannelCmtEntity entity : list) {
            loadedMaxId = Math.max(loadedMaxId, entity.id);
        }
    }

    private boolean hasAroundId() {
        return aroundId > 0;
    }

    /** Redraws the list after local rows changed. */
    private void refreshAfterJump() {
        adapter.notifyDataSetChanged();
    }

    /** Redraws the list and shows its end, where a sent message appears. */
    private void refreshAfterJumpAlt() {
        adapter.notifyDataSetChanged();
        scrollToBottom();
    }

    private void scrollToBottom() {
        // getItemCount includes headers and footers, so this scrolls to the adapter's last
        // position; an empty adapter does nothing.
        int last = adapter.getItemCount() - 1;
        if (last >= 0) {
            scrollToPosition(last);
        }
    }

    /** A list longer than a screen is laid out from its end, so the newest rows show first. */
    private void resetState() {
        layoutManager.setStackFromEnd(true);
    }

    /** Shows the tip that leads to the first unread message. */
    private void refreshUnreadBanner() {
        unreadTipAnimating = true;
        ViewUtils.setShown(binding.bottomFrameA, true);
    }

    /**
     * Scrolls to a loaded comment, smoothly and with a blink as the jump type asks. Returns false
     * when the comment is not in the loaded list.
     */
    private boolean jumpToCmt(long cmtId, JUMP_TYPE jumpType, boolean force) {
        int index = adapter.indexOfCmt(cmtId);
        if (index < 0) {
            return false;
        }
        // The data index is offset by the header count to get the adapter position.
        int position = index + adapter.getHeaderLayoutCount();
        smoothScrollPending = jumpType.needSmoothScroll;
        scrollToPosition(position);
        if (jumpType.needBlink) {
            uiHandler.postDelayed(() -> blinkItemAt(position), 200);
        }
        return true;
    }

    /** Sends an edit of an already sent message. */
    private void requestCmtsBefore(IslandChannelCmtParams params) {
        islandLogic.editChannelCmt(params, cmtCallback);
    }

    /** Sends a new text message. */
    private void requestCmtsAfter(IslandChannelCmtParams params) {
        islandLogic.sendChannelCmt(params, resultListener);
    }

    /**
     * Shows the pinned bar with the count; a null entity changes nothing.
     */
    private void showTopComment(IslandChannelTopCmtEntity entity, int count) {
        if (entity == null) return;
        topCmt = entity;
        topCmtCount = count;
        ViewUtils.setShown(binding.extraLayout, true);
        refreshTopComment();
    }

    /**
     * On success the row is marked pinned and the bar is refetched.
     */
    private void setTopCmt(IslandChannelCmtEntity message) {
        islandLogic.setChannelCmtTop(channelId, message.id, new ResultCallback<EmptyDataEntity>() {
            @Override
            public void onFinish(EmptyDataEntity result) {
                adapter.setCmtTopStatus(message.id, 1);
                fetchTopContent();
            }

            @Override
            public void onError(int code, String errorInfo) {
                ToastUtils2.show(errorInfo);
            }
        });
    }

    /**
     * On success the row is unmarked and the bar is refetched.
     */
    private void cancelTopCmt(IslandChannelCmtEntity message) {
        islandLogic.cancelChannelCmtTop(channelId, message.id, new ResultCallback<EmptyDataEntity>() {
            @Override
            public void onFinish(EmptyDataEntity result) {
                adapter.setCmtTopStatus(message.id, 0);
                fetchTopContent();
            }

            @Override
            public void onError(int code, String errorInfo) {
                ToastUtils2.show(errorInfo);
            }
        });
    }

    /** Joins the island; as a member the input bar opens. */
    private void subscribeIsland() {
        islandLogic.joinIsland(islandId, null, new ResultCallback<IslandJoinResultEntity>() {
            @Override
            public void onFinish(IslandJoinResultEntity result) {
                isMember = true;
                updateChannelUi();
            }

            @Override
            public void onError(int code, String errorInfo) {
                ToastUtils2.show(errorInfo);
            }
        });
    }

    /** Runs after a load settles: the read position reached so far is reported. */
    private void scrollToTopLater() {
        reportReadPosition();
    }

    private void stopPolling() {
        // Cancels a pending read report; no poller means nothing to cancel.
        if (refreshPoller != null) {
            refreshPoller.cancel();
        }
    }

    /**
     * Builds the popup on first use, then binds and shows the entity.
     */
    private void showCmtDetailPopup(IslandChannelCmtEntity entity) {
        if (textMessagePopup == null) {
            initTextPopup();
        }
        textMessagePopup.bindEntity(entity);
        textMessagePopup.show();
    }

    /**
     * Leaves quote or edit mode when the given id is the selected comment.
     */
    private void clearSelectedCmtIfMatch(long cmtId) {
        if (selectedCmt != null && selectedCmt.id == cmtId) {
            clearInput();
        }
    }

    /**
     * Opens the active rank page for this channel.
     */
    private void openChannelRank(View view) {
        AppNavigator.getInstance().gotoActiveRank(activity, islandId, channelId, 0);
    }

    /** The quoted or edited message above the input: tapping it jumps to that message. */
    private void onSelectedCmtClick(View view) {
        if (selectedCmt != null) {
            jumpToCmtId(selectedCmt.id, JUMP_TYPE.TRANSPORT);
        }
    }

    /**
     * Opens the single-video picker; its result comes back as 288.
     */
    private void openAlbumPicker() {
        openVideoGallery(this, null);
    }

    /**
     * Videos only, one at a time. The result comes back with request code 288.
     */
    static final void openVideoGallery(TextChannelFragment fragment, JoinPoint joinPoint) {
        PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofVideo())
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(288);
    }

    /**
     * True when the mime type reports video.
     */
    private boolean isVideoMedia(LocalMedia media) {
        return PictureMimeType.isHasVideo(media.getMimeType());
    }

    /**
     * Requests focus first so the keyboard attaches to the input.
     */
    protected void focusInputAndShowKeyboard() {
        binding.inputEdit.requestFocus();
        AppUtils.showSoftInput(activity, binding.inputEdit);
    }

    /** Subclasses that live inside another page turn off the menu extras. */
    protected boolean isSwipeEnabled() {
        return true;
    }

    /** Told whether the list sits at its end whenever that changes. */
    protected void onKeyboardChanged(boolean isAtScrollBottom) {
    }

    /** The keyboard opened (true) or closed: an open keyboard keeps the newest rows in view. */
    protected void onScrollStateChanged2(boolean keyboardShown, int height) {
        if (keyboardShown && atBottom) {
            scrollToBottom();
        }
    }

    /**
     * Tracks whether the list sits at its end: there the new-message badge clears and the read
     * position is reported.
     */
    private void setupScrollListener() {
        binding.firstList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false when no content remains below; each time this
                // changes, onKeyboardChanged is told.
                boolean bottom = !recyclerView.canScrollVertically(1);
                if (bottom != atBottom) {
                    atBottom = bottom;
                    onKeyboardChanged(bottom);
                }
                if (bottom) {
                    badgeCount = 0;
                    clearUnreadIndicator();
                    reportReadPosition();
                }
            }
        });
    }


    /** The channel picker ('#') frame. */
    private void showPrimaryPanel(boolean visible) {
        ViewUtils.setShown(binding.extraFrame, visible);
    }

    /** The member picker ('@') frame. */
    private void showSecondaryPanel(boolean visible) {
        ViewUtils.setShown(binding.bottomFrameB, visible);
    }

    /**
     * True focuses the input and opens the keyboard; false only drops focus.
     */
    private void setInputFocus(boolean focus) {
        if (focus) {
            focusInputAndShowKeyboard();
        } else {
            binding.inputEdit.clearFocus();
        }
    }

    /** Shows the message being quoted or edited above the input. */
    private void renderSelectedCmt(IslandChannelCmtEntity cmt) {
        selectedCmt = cmt;
        binding.islandText.setCommentEntity(cmt, mdTextHandler);
        ViewUtils.setShown(binding.islandText, true);
        ViewUtils.setShown(binding.sideLinearB, false);
    }

    /**
     * Views come first, because the listeners and data loads use the adapter and binding they
     * build.
     */
    private void initFragmentState() {
        initViews();
        initListener();
        initData();
    }

    /** The first page shows the loading dialog until it arrives. */
    private void showInitialLoading() {
        if (!hasCommentList) {
            showLoadingDialog();
        }
    }


    /**
     * Follows a file upload: progress and failure update the file's row, and the finished upload
     * is sent as a file message.
     */
    class UploadFileCallback extends UploadCallback<Object> {
        /**
         * Only the uri is kept; rows are found by uri and request params.
         */
        private final Uri uri;

        UploadFileCallback(CommentSender sender, MediaFile mediaFile, Uri uri) {
            this.uri = uri;
        }

        @Override
        public void onProgress(UploadParams<Object> params) {
            // Progress updates the row matched by uri and params.
            adapter.updateUploadProgress(uri, null, params.getPercent(), null, params.cmtParams);
        }

        @Override
        public void onFinish(UploadParams<Object> params) {
            // The finished upload's path is the remote path, which sendMediaCmt puts in the
            // message.
            MediaFile uploaded = params.getMediaFile();
            adapter.updateUploadProgress(uri, uploaded.getPath(), 100, null, params.cmtParams);
            sendMediaCmt(uploaded, params.cmtParams);
        }

        @Override
        public void onError(UploadParams<Object> params, String errorString) {
            // With params, the row is marked cancelled and the list redraws; the toast shows in
            // either case.
            if (params != null) {
                adapter.markUploadCancelled(params.cmtParams);
                refreshAfterJump();
            }
            ToastUtils2.show(errorString);
        }

        @Override
        public void onError(String errorString) {
        }
    }

    // Drives the '#' channel picker and the '@' user picker while the user types
    class CommentRefresher {
        /**
         * Child fragments attached in showPickers, living in extraFrame and bottomFrameB.
         */
        ChannelChoiceFragment channelChoiceFragment;
        IsChannelUserListFragment userListFragment;
        TextWatcher mentionWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
                String text = sequence.toString();
                // Deleting a single "#" or "@" closes its picker and cancels pending filtering or
                // search.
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
                // Typing a single "#" or "@" opens its picker and resets its list.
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
                // Filters by the text after the last "#" before the cursor, for tokens under 20
                // characters. For example, in "hi #ab" after typing "b" the end is 6, "#" is at 3,
                // so the filter is "ab".
                if (text.contains("#") && CommentRefresher.this.mentionActive) {
                    int end = start + count;
                    int hashStart = text.lastIndexOf("#", end - 1) + 1;
                    if (hashStart != 0 && hashStart <= end && end - hashStart < 20) {
                        String token = text.substring(hashStart, end);
                        TextChannelFragment.this.commentRefresher.filterChannels(token);
                    }
                }
                // Same rule for "@" and the member search; the local is named hashStart here as
                // well.
                if (text.contains("@") && CommentRefresher.this.mentionActive) {
                    int end = start + count;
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
         * True while a picker was opened by typing its symbol and no pick has closed it.
         */
        private boolean mentionActive = false;

        public void filterChannels(String keyword) {
            channelChoiceFragment.scheduleFilter(keyword);
        }

        public void filterUsers(String keyword) {
            userListFragment.postSearch(keyword);
        }

        /**
         * Builds both pickers with their callbacks and adds each to its frame once. Failures to
         * add are only logged.
         */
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
                    // The filter is null when the picker was opened before any filter ran.
                    int start = selectionStart - (filter == null ? 0 : filter.length());
                    if (start > 0 && start < selectionStart) {
                        text.delete(start, selectionStart);
                    }
                    TextChannelFragment.this.binding.inputEdit.insertMentionAtCursor(MentionTarget.instOfChannel(entity));
                    TextChannelFragment.this.binding.inputEdit.requestFocus();
                }
            });
            try {
                if (!channelChoiceFragment.isAdded()) {
                    TextChannelFragment.this.getChildFragmentManager().beginTransaction().add(R.id.extraFrame, channelChoiceFragment).commit();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            IsChannelUserListFragment.Factory factory = IsChannelUserListFragment.Factory;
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
                    // vo. The filter is null when the picker was opened before any search ran.
                    int start = selectionStart - (filter == null ? 0 : filter.length());
                    if (start > 0 && start < selectionStart) {
                        text.delete(start, selectionStart);
                    }
                    if (vo != null) {
                        TextChannelFragment.this.binding.inputEdit.insertMentionAtCursor(MentionTarget.instOfUserVO(vo));
                        TextChannelFragment.this.binding.inputEdit.requestFocus();
                    }
                }
            });
            try {
                if (!userListFragment.isAdded()) {
                    TextChannelFragment.this.getChildFragmentManager().beginTransaction().add(R.id.bottomFrameB, userListFragment).commit();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        /**
         * Either picker frame being visible counts.
         */
        public boolean isPickerShowing() {
            // Either picker frame being shown counts as a picker showing.
            return TextChannelFragment.this.binding.extraFrame.getVisibility() == View.VISIBLE
                    || TextChannelFragment.this.binding.bottomFrameB.getVisibility() == View.VISIBLE;
        }
    }

   /**
    * Holds the expression panel and adds message resources to the user's expressions.
    */
   class ResourceHelper {
      ExpressionFragment expressionFragment;
      ExpressionManager expressionManager = ExpressionManager.getInstance();

      /**
       * A resource without a url shows an error toast. Otherwise the server returns the
       * expression, which is added to group 2 of the expression manager.
       */
      private void sendResource(@NonNull IsResourceInfoEntity resourceInfo) {
         if (StringUtils.isEmpty(resourceInfo.getResourceUrl())) {
            ToastUtils2.show(R.string.expr_param_err);
            return;
         }
         expressionLogic.loadExprResultDefault(JSON.toJSONString(resourceInfo), getUserUid(), new ResultCallback<IsExprResultEntity>() {
            @Override
            public void onFinish(IsExprResultEntity result) {
               IsExpressionEntity exi = result.simpleExpression;
               if (exi != null) {
                  ExInfoEntity info = ExInfoEntity.instOfUser(
                        exi.id, getUserUid(), exi.resourceInfo
                  );
                  expressionManager.postAddSingleExpression(2, info);
                  ToastUtils2.show(R.string.expr_info_add_ok);
               }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
               ToastUtils2.show(errorMessage);
            }
         });
      }

      /**
       * Taps on an expression send it after loadLatestThen, an emoji inserts its text, and closing
       * the panel resets its icon. The panel is added to childPageContainer once.
       */
      public void showExpressionPanel() {
         expressionFragment = expressionManager.newIslandExpressionFragment(
               (androidx.appcompat.app.AppCompatActivity) activity,
               islandId, new ExpressionFragment.ExpressionCallback() {

                  @Override
                  public void onInfoClick(int position, ExInfoEntity info) {
                     loadLatestThen(() -> sendExpression(info));
                  }

                  @Override
                  public void onGroupClick(int position, long groupId) {
                     AppNavigator.getInstance().gotoIsExprMgr(activity, position, groupId);
                  }

                  @Override
                  public void onPanelClose() {
                     updateLoadingIcon(false);
                  }

                  @Override
                  public void onEmojiPick(EmojiItem emoji) {
                     binding.inputEdit.insertText(emoji.getContent());
                  }

                  private void sendExpression(ExInfoEntity info) {
                     sendExpressionCmt(info);
                  }
               }
         );
         try {
            if (!expressionFragment.isAdded()) {
               getChildFragmentManager()
                     .beginTransaction()
                     .add(R.id.childPageContainer, expressionFragment)
                     .commit();
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }

   /**
    * Fills the attachment menu grid and forwards taps to onMenuItemClick.
    */
   class CommentLoader {
      IslandMenuAdapter menuAdapter;

      private void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
         MenuItem item = menuAdapter.getItem(position);
         onMenuItemClick(item);
      }

      /**
       * The red-packet item is appended only when the feature is open.
       */
      private void onRedPacketConfig(RedPacketConfigEntity entity) {
         if (entity != null && entity.isFeatureOpen()) {
            menuAdapter.getData().add(MenuItem.instOfRedPacket());
            menuAdapter.notifyDataSetChanged();
         }
      }

      private MenuItem toMenuItem(IslandGadgetEntity gadget) {
         return MenuItem.createBy(gadget);
      }

      /**
       * Four-column grid with the default items. The red-packet item is added later when the menu
       * extras are on and the config allows it.
       */
      void setupMenu() {
         binding.secondList.setLayoutManager(new GridLayoutManager(activity, 4));
         menuAdapter = new IslandMenuAdapter();
         binding.secondList.setAdapter(menuAdapter);
         menuAdapter.setOnItemClickListener((quickAdapter, view, position) -> onItemClick(quickAdapter, view, position));
         menuAdapter.getData().addAll(getMenuItems());
         menuAdapter.notifyDataSetChanged();
         if (isSwipeEnabled()) {
            loadRedPacketConfig(entity -> onRedPacketConfig(entity));
         }
      }

      /**
       * Appends the gadget items after the defaults; no gadgets changes nothing.
       */
      void loadGadgets() {
         if (channelGadgets == null || channelGadgets.isEmpty()) return;
         menuAdapter.getData().addAll(ListStream.of(channelGadgets).map(gadget -> toMenuItem(gadget)).collect(StreamCollectors.toList()));
         menuAdapter.notifyDataSetChanged();
      }
   }

   /**
    * Sends pictures, videos and files. Each local row is tagged with a fresh tk before the upload,
    * and the upload result then sends the message.
    */
   class CommentSender {

      /**
       * processed false adds a new local row with a fresh tk and uploads. processed true, the
       * resend path, sends only the message for an http(s) path and otherwise uploads again with
       * the saved params.
       */
      private void sendPhoto(@NonNull final MediaFile media, final IslandChannelCmtParams tagParams, boolean processed) {
         final String localPath = media.getPath();
         if (!processed) {
            tagParams.tk = media.tk = UUID.randomUUID().toString();
            adapter.addResourceCmt(localPath, account, media, tagParams);
            refreshAfterJump();
         } else if (localPath.startsWith("http") || localPath.startsWith("https")) {
            // already uploaded, only the comment is left to send
            sendPhotoCmt(media, tagParams);
            return;
         }
         // Upload failure cancels the row; either outcome moves on to the next queued picture.
         mediaUploadLogic.uploadPhoto(media, tagParams, new UploadCallback<Object>() {
            @Override
            public void onError(final UploadParams<Object> mediaFileUploadParams, final String s) {
               super.onError(mediaFileUploadParams, s);
               if (mediaFileUploadParams != null) {
                  final IslandChannelCmtParams tagParams = mediaFileUploadParams.cmtParams;
                  final MediaFile mediaFile = mediaFileUploadParams.getMediaFile();
                  adapter.markUploadCancelled(tagParams);
                  refreshAfterJump();
               }
               // continue with the next queued picture
               if (mediaQueue.size() > 0) {
                  final LocalMedia localMedia = mediaQueue.poll();
                  handleLocalMedia(localMedia);
               }
            }

            @Override
            public void onFinish(final UploadParams<Object> mediaFileUploadParams) {
               MediaFile mediaFile = mediaFileUploadParams.getMediaFile();
               final String localPath = mediaFile.getPath();
               final IslandChannelCmtParams tagParams = mediaFileUploadParams.cmtParams;
               adapter.updateDownloadProgressByParams(localPath, mediaFileUploadParams.getPercent(), tagParams);
               sendPhotoCmt(mediaFile, tagParams);
               // continue with the next queued picture
               if (mediaQueue.size() > 0) {
                  final LocalMedia localMedia = mediaQueue.poll();
                  handleLocalMedia(localMedia);
               }
            }

            @Override
            public void onProgress(final UploadParams<Object> mediaFileUploadParams) {
               final IslandChannelCmtParams tagParams = mediaFileUploadParams.cmtParams;
               adapter.updateDownloadProgressByParams(null, mediaFileUploadParams.getPercent(), tagParams);
            }

            @Override
            public void onError(String s) {
            }
         });
      }

      /**
       * Compresses the picture with a watermark text ending in the nickname. It keeps the original
       * path when no output path comes back, and emits the media in every case except an empty
       * source, which is emitted untouched.
       */
      private void addWatermark(MediaFile media, final ObservableEmitter<MediaFile> emitter) throws Throwable {
         final String sourcePath = media.getPath();
         if (StringUtils.isEmpty(sourcePath)) {
            emitter.onNext(media);
            return;
         }
         final String nickname = account != null ? StringUtils.nullToEmpty(account.getNickName()) : "";
         final String watermark = "dodo@" + nickname;
         final String destPath = IslandLinkHelper.compressImageToFile(activity, sourcePath, watermark);
         if (StringUtils.isNotEmpty(destPath)) {
            media.setPath(destPath);
         }
         emitter.onNext(media);
      }

      /**
       * A marked picture is sent as a new row.
       */
      private void onWatermarkOk(MediaFile media) throws Throwable {
         if (media != null) {
            sendPhoto(media, new IslandChannelCmtParams(), false);
         }
      }

      /**
       * A failed watermark step is logged and the next queued picture starts.
       */
      private void onWatermarkError(Throwable error) throws Throwable {
         error.printStackTrace();
         if (mediaQueue.size() > 0) {
            final LocalMedia localMedia = mediaQueue.poll();
            handleLocalMedia(localMedia);
         }
      }

      /**
       * Replaces the queue with the new selection and starts the first picture; the others follow
       * as each one finishes.
       */
      private void sendMediasExtra(@NonNull final List<LocalMedia> files) {
         mediaQueue.clear();
         mediaQueue.addAll(files);
         if (mediaQueue.size() > 0) {
            handleLocalMedia(mediaQueue.poll());
         }
      }

      /**
       * Files above 104857600 bytes (100 MiB) are refused. Otherwise a tagged row is added and the
       * upload starts.
       */
      private void addLocalFile(LocalFile file) {
         if (file.getSize() > 104857600L) {
            ToastUtils2.show(R.string.max_file_size_hint);
            return;
         }
         MediaFile media = MediaFile.instOfFile(file.getUri(), file.getPath(), file.getFileName(), file.getSize());
         final IslandChannelCmtParams tagParams = new IslandChannelCmtParams();
         tagParams.tk = media.tk = UUID.randomUUID().toString();
         adapter.addLocalFileCmt(file, account, tagParams);
         refreshAfterJump();
         uploadFile(media, tagParams);
      }

      /**
       * Pictures above 20971520 bytes (20 MiB) are refused. Those needing a watermark are marked
       * off the main thread through RxHelper, and the rest are sent at once.
       */
      private void handleLocalMedia(LocalMedia media) {
         final long size = media.getSize();
         if (size > 20971520L) {
            ToastUtils2.show(R.string.max_image_size_hint);
            return;
         }
         final MediaFile mediaFile = LocalMediaConverter.toMediaFile(media);
         if (PictureSelectionModelFork.isWaterMark(media)) {
            RxHelper.<MediaFile>runAsync(emitter -> addWatermark(mediaFile, emitter),
                  marked -> onWatermarkOk(marked),
                  error -> onWatermarkError(error)
            );
         } else {
            sendPhoto(mediaFile, new IslandChannelCmtParams(), false);
         }
      }

      /**
       * On Android Q and later the Q copy path is preferred over the real path; earlier versions
       * prefer the real path over the plain path. Videos above 100 MiB are refused, and a cover
       * frame must be saved before the row is added.
       */
      private void sendVideo(final LocalMedia media) {
         String videoLocalPath;
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            videoLocalPath = media.getAndroidQToPath() == null ? media.getRealPath() : media.getAndroidQToPath();
         } else {
            videoLocalPath = (media.getRealPath() == null ? media.getPath() : media.getRealPath());
         }
         final long videoSize = media.getSize();
         final int videoWidth = media.getWidth();
         final int videoHeight = media.getHeight();
         isVideoMedia(media);
         if (videoSize > 104857600L) {
            ToastUtils2.show(R.string.max_video_size_hint);
            return;
         }
         final MediaFile media2 = MediaFile.instOfVideo(videoLocalPath, videoWidth, videoHeight, videoSize);
         final String tmpFrameImg = mediaUploadLogic.getTempPhotoFileName();
         if (!VideoUtils.saveVideoFrame(videoLocalPath, tmpFrameImg)) {
            ToastUtils2.show("无法获取视频封面");
            return;
         }
         media2.setCover(tmpFrameImg);
         final IslandChannelCmtParams tagParams = new IslandChannelCmtParams();
         tagParams.tk = media2.tk = UUID.randomUUID().toString();
         adapter.addVideoCmt(videoLocalPath, tmpFrameImg, account, media2, tagParams);
         refreshAfterJump();
         compressVideo(media2, tagParams);
      }

      /**
       * Videos under 10485760 bytes (10 MiB) upload directly. Larger ones are transcoded to a
       * timestamped mp4 in the video directory, and any outcome still uploads either the copy or
       * the original.
       */
      private void compressVideo(final MediaFile media, final IslandChannelCmtParams tagParams) {
         if (media.getSize() < 10485760L) {
            uploadVideo(media, tagParams, false);
         } else {
            final String path = media.getPath();
            final String videoDir = Storage.getVideoDir();
            final String videoFileName = "VID_" + new SimpleDateFormat("yyyyMMdd_HHmmss", java.util.Locale.getDefault()).format(new Date()) + ".mp4";
            final String outputPath = videoDir + File.separator + videoFileName;
            final TranscoderListener compressListener = new TranscoderListener() {
               // Last whole percent shown, so updates go out only after a rise of more than 3.
               private int lastPercent = 0;

               @Override
               public void onTranscodeCanceled() {
                  ToastUtils2.show("压缩取消");
                  uploadVideo(media, tagParams, false);
               }

               @Override
               public void onTranscodeProgress(final double percent) {
                  // Compression fills the first half of the bar. For example, 0.42 gives 42; after
                  // a last value of 36 the rise is 6, so the last value becomes 42 and the row
                  // shows 21.
                  final int curPercent = (int) (percent * 100);
                  final int diff = curPercent - lastPercent;
                  if (diff > 3) {
                     lastPercent += diff;
                     // compression counts for the first half of the progress bar
                     final int realPercent = Math.round(lastPercent >> 1);
                     adapter.updateDownloadProgressByParams(null, realPercent, tagParams);
                  }
               }

               @Override
               public void onTranscodeCompleted(final int code) {
                  final File compressedFile = new File(outputPath);
                  // A zero code and a non-empty output switch the row and the upload to the
                  // compressed copy, which is deleted after upload.
                  if (code == 0 && compressedFile.exists() && compressedFile.length() > 0) {
                     final String originalPath = media.getPath();
                     media.setPath(outputPath);
                     adapter.updateLocalResPath(originalPath, outputPath);
                     uploadVideo(media, tagParams, true);
                  } else {
                     uploadVideo(media, tagParams, false);
                  }
               }

               @Override
               public void onTranscodeFailed(@NonNull final Throwable e) {
                  ToastUtils2.show("压缩失败");
                  uploadVideo(media, tagParams, false);
               }
            };
            try {
               Transcoder.into(outputPath).addDataSource(path)
                     .setListener(compressListener).transcode();

            } catch (Exception e) {
               // A transcoder that cannot start shows a toast and uploads nothing.
               ToastUtils2.show("无法压缩视频");
               e.printStackTrace();
            }
         }
      }

      /**
       * Passes 50 for a compressed copy and 0 otherwise, matching the half of the bar that
       * compression already filled.
       */
      private void uploadVideo(final MediaFile media, final IslandChannelCmtParams tagParams, final boolean needDel) {
         final String path = media.getPath();
         mediaUploadLogic.uploadVideoMedia(media, tagParams, needDel ? 50 : 0, new UploadCallback<Object>() {
            @Override
            public void onError(final UploadParams<Object> mediaFileUploadParams, final String s) {
               super.onError(mediaFileUploadParams, s);
               if (mediaFileUploadParams != null) {
                  final IslandChannelCmtParams cmtParams = mediaFileUploadParams.cmtParams;
                  // The adapter change runs through runOnUiThread.
                  activity.runOnUiThread(new Runnable() {
                     @Override
                     public void run() {
                        adapter.markUploadCancelled(cmtParams);
                        refreshAfterJump();
                     }
                  });
               }
            }

            @Override
            public void onFinish(final UploadParams<Object> mediaFileUploadParams) {
               final MediaFile file = mediaFileUploadParams.getMediaFile();
               final IslandChannelCmtParams cmtParams = mediaFileUploadParams.cmtParams;
               final String localPath = file.getPath();
               adapter.updateDownloadProgressByParams(localPath, mediaFileUploadParams.getPercent(), cmtParams);
               // the compressed copy is only a temporary file
               if (needDel) {
                  FileUtils.delete(path);
               }
               sendVideoComment(file, cmtParams);
            }

            @Override
            public void onProgress(final UploadParams<Object> mediaFileUploadParams) {
               final IslandChannelCmtParams cmtParams = mediaFileUploadParams.cmtParams;
               adapter.updateDownloadProgressByParams(null, mediaFileUploadParams.getPercent(), cmtParams);
            }

            @Override
            public void onError(String s) {
            }
         });
      }

      /**
       * Uploads a file with an UploadFileCallback that tracks the row by the file's uri.
       */
      public void uploadFile(final MediaFile mediaFile, final IslandChannelCmtParams tagParams) {
         final Uri uri = mediaFile.getUri();
         mediaUploadLogic.uploadFile(mediaFile, tagParams, new UploadFileCallback(this, mediaFile, uri));
      }

      /**
       * Drops queued pictures; an upload already running is not stopped.
       */
      public void clearQueue() {
         mediaQueue.clear();
      }
   }
}
