package com.seldetia.app.island.ui.activity.channel.text;

import annotation.CheckBindPhone;
import app.annotation.Names;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.view.animation.AlphaAnimation;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;

import aspect.BindPhoneAspect;
import aspect.PermissionChecker;
import callback.DataCallback;
import callback.RequestHandle;
import toast.ToastUtils2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.seldetia.app.component.text.MdTextHandler;
import com.seldetia.app.component.text.MdTextHelper;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.db.po.Account;
import com.seldetia.app.data.entity.ClientConfigEntity;
import com.seldetia.app.data.entity.account.RedPacketConfigEntity;
import com.seldetia.app.data.entity.island.IslandEntity;
import com.seldetia.app.data.entity.island.IslandGadgetEntity;
import com.seldetia.app.data.entity.island.IslandGadgetListResultEntity;
import com.seldetia.app.data.entity.island.IslandResultEntity;
import com.seldetia.app.data.entity.island.RedPacketEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelCmtEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelCmtResultEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelResultEntity;
import com.seldetia.app.data.entity.user.CountryCodeAndPhoneNumberEntity;
import com.seldetia.app.island.control.IslandCache;
import com.seldetia.app.island.logic.ExpressionLogic;
import com.seldetia.app.island.logic.IslandLogic;
import com.seldetia.app.island.ui.adapter.IsChannelCmtListAdapter;
import com.seldetia.app.island.ui.dialog.IsChannelReactionDialog;
import com.seldetia.app.island.ui.helper.LocalFile;
import com.seldetia.app.island.util.AppReportEventUtil;
import com.seldetia.app.island.util.ChannelInviteRedPointMgr;
import com.seldetia.app.island.view.TextMessagePopup;
import com.seldetia.app.logic.AccountLogic;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.logic.CommentCallback;
import com.seldetia.app.logic.AppConfigLogic;
import com.seldetia.app.ui.base.BaseFragment;
import com.seldetia.app.util.thirdauth.AlipayAuthHelper;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import java.lang.annotation.Annotation;
import java.util.List;

import app.island.IsLiveService;

import kotlin.Unit;

import app.ui.binding.RoomPanelBinding2;

import app.island.state.ChannelDeletedEvent;

import eventhub.EventHub;

import app.helper.AppUtils;

import conversation.AppGlobals;

import app.conversation.ConversationManager;

import app.nav.AppNavigator;

import org.aspectj.lang.JoinPoint;

import org.aspectj.lang.ProceedingJoinPoint;

import stream.ListStream;

import stream.StreamCollectors;

import weaving.JoinPointFactory;

import engine.ImageEngineProvider;

import watcher.ImageWatcherHelper;

public class TextChannelFragment extends BaseFragment {
    private static final JoinPoint.StaticPart galleryPickerStaticPart = null;
    private static Annotation galleryPickerAnnotation;
    private static final JoinPoint.StaticPart documentPickerStaticPart = null;
    private static Annotation documentPickerAnnotation;
    private static Annotation cmtLikeAnnotation;
    private static final JoinPoint.StaticPart clickStaticPart = null;
    private static final JoinPoint.StaticPart cmtLikeStaticPart = null;

    private final CommentCallback<IslandChannelCmtResultEntity> commentResultCallback;
    protected MdTextHandler mdTextHandler = null;
    protected RoomPanelBinding2 binding;
    protected IsChannelCmtListAdapter adapter;
    protected ChannelMessageHandler uiHandler;
    protected boolean atBottom = false;
    protected boolean atTop = false;
    public List<IslandGadgetEntity> channelGadgets;
    public long channelId;
    private IsLiveService accountRepository;
    private IslandEntity island;
    private IslandChannelEntity channel;
    private boolean hasCommentList = false;
    private boolean autoLoadEnabled = true;
    private ImageWatcherHelper backHandler;
    private LinearLayoutManager layoutManager;
    private long firstTimestamp;
    private long cacheTimestamp;
    private boolean hasLoaded = false;

    private IslandLogic channelLogic;
    private ExpressionLogic channelLogic2;
    private AppConfigLogic noticeLogic;
    private AccountLogic bindStatusLogic;
    private long channelId2;
    private TextMessagePopup messagePopup;
    private int badgeCount = 0;
    private int topCmtCount;
    private int savedPosition;

    private TextChannelListener channelLoader;
    private CommentRefresher commentRefresher;
    private CommentSender uploadHelper;
    private CommentLoader clickHelper;
    private AlipayAuthHelper alipayAuthHelper;
    private RequestHandle pendingRequest = null;
    private boolean canPost = false;
    private boolean canLike = false;
    private boolean canReply2 = false;
    private boolean canReply = false;
    private boolean blinkPending2 = false;
    private boolean isMember = false;
    private AlphaAnimation fadeAnimation = null;

    /**
     * Runs around a comment-like click and lets it through only when the current account already
     * has a phone number or is not logged in (null account or uid of 0 or less).
     */
    private static final void onCmtLikeClickAroundAdvice(TextChannelFragment fragment, boolean fromAdapter,
            IslandChannelCmtEntity entity, View view, JoinPoint joinPoint, BindPhoneAspect aspect,
            ProceedingJoinPoint proceedingJoinPoint, CheckBindPhone annotation) {
        Account account = ConversationManager.getInstance().getAccount();
        // A logged-in account without a phone number is sent to bind one first
        if (account != null && account.getUid() > 0L && StringUtils.isEmpty(account.getMobile())) {
            // With no current activity the bind screen cannot open, and the click is dropped
            // without running the like.
            if (AppGlobals.currentActivity != null) {
                AppNavigator.getInstance().openBindPhone(AppGlobals.currentActivity, 3,
                        CountryCodeAndPhoneNumberEntity.CREATOR.getEMPTY());
            }
        } else {
            // Any Throwable from the like handler is printed here and not rethrown, so the click
            // never crashes the caller.
            try {
                onCmtLikeClickBody(fragment, fromAdapter, entity, view, proceedingJoinPoint);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Order matters: flags are reset first, then the cached channel is shown before the network
     * request replaces it. Gadgets load only when swipe is enabled.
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

    private void initListener() {
        LiveEventBus.get("refresh_top_message", String.class).observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                // The counter is cleared before the refresh so the top comments are recounted from
                // zero.
                topCmtCount = 0;
                refreshTopComment();
            }
        });
        //监听删除频道
        LiveEventBus.get("delete_channel", ChannelDeletedEvent.class).observe(this, event -> {
            // Both ids must match, so deleting another channel on the same island does not close
            // this screen.
            if (event != null && event.channelId == channelId && TextChannelFragment.this.channelId2 == event.channelId2) {
                activity.finish();
            }
        });
        //监听红包状态更新
        LiveEventBus.get("text_channel_red_packet_state_update", RedPacketEntity.class).observe(this, entity -> updateRedPacketCmt(entity));
    }

    /**
     * The callback always gets exactly one result: the cached config right away, or the fetched
     * one later. It gets null when the fetch fails or returns no config.
     */
    private void loadRedPacketConfig(DataCallback<RedPacketConfigEntity> callback) {
        RedPacketConfigEntity entity = AppConfigLogic.getInstance().getRedPacketConfig();
        if (entity != null) {
            callback.onResult(entity);
        } else {
            noticeLogic.fetchClientConfig(new ResultCallback<ClientConfigEntity>() {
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
                    ToastUtils2.showMessage(message);
                    callback.onResult(null);
                }
            });
        }
    }

    private void updateNewMessageBadge(int count) {
        // No badge while the list already shows the newest message.
        if (atBottom) return;

        // Each call adds one, whatever the count argument says. From the 100th call on, "99+" is
        // shown instead of the number.
        badgeCount++;
        // Read-only mode shows the count in the title view; otherwise it goes in the floating
        // label over the list.
        if (isReadOnlyMode()) {
            binding.titleView.setVisibility(View.VISIBLE);
            binding.titleView.setText((badgeCount > 99 ? "99+" : badgeCount) + "条新消息");
        } else {
            binding.thirdLabel.setText(badgeCount > 99 ? "99+" : String.valueOf(badgeCount));
            binding.overlayFrame.setVisibility(View.VISIBLE);
        }
    }

    private void uploadMedia(LocalMedia media) {
        uploadHelper.sendMedia(media);
    }

    /**
     * The document picker opens only after PermissionChecker grants read storage permission.
     */
    @Names("android.permission.READ_EXTERNAL_STORAGE")
    private void j6() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(documentPickerStaticPart, this, this);
            PermissionChecker aspect = PermissionChecker.getInstance();
            ProceedingJoinPoint linkClosure = new OpenDocumentPickerClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648);
            Annotation annotation = documentPickerAnnotation;
            if (annotation == null) {
                // The reflective annotation lookup happens once and is then kept in a static
                // field.
                annotation = TextChannelFragment.class.getDeclaredMethod("j6").getAnnotation(Names.class);
                documentPickerAnnotation = annotation;
            }
            aspect.checkPermission(linkClosure, (Names) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private void loadChannelInfo2() {
        // The second argument is true only in read-only mode and only until the island info has
        // loaded once (see loadIslandInfo).
        channelLogic.getChannelInfoWithCache(channelId2, isReadOnlyMode() && autoLoadEnabled, new ResultCallback<IslandChannelResultEntity>() {
            // Returns null to meet the Unit return type of the Kotlin callback. Does nothing while
            // no listener is set.
            private Unit notifyLoading(Boolean visible) {
                if (channelLoader != null) channelLoader.onVisibilityChanged(visible);
                return null;
            }

            @Override
            public void onFinish(IslandChannelResultEntity result) {
                // Without a channel only a toast is shown and no state changes.
                if (result.channel == null) {
                    ToastUtils2.showMessageRes(2131886802);
                } else {
                    channel = result.channel;
                    updateTitle();
                    loadChannelInfo3();

                    // Permissions are applied before canPost is read below.
                    applyChannelPermission(result.channel);

                    AppReportEventUtil.reportChannelEnter(activity, channel.islandId, channelId2, 1);

                    if (canPost) {
                        scrollToAround();
                    }

                    loadIslandInfo();

                    // loadIslandInfo has only just started, so blinkPending2 here still holds the
                    // value from the cache or an earlier load.
                    if (channel.isSubscriptionPattern() && (blinkPending2 || canReply2)) {
                        ChannelInviteRedPointMgr.Companion.getInstance().observeRedPoint(TextChannelFragment.this, channelId2, visible -> notifyLoading(visible));
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                ToastUtils2.showMessage(errorMsg);
            }
        });
    }

    private void initCommentAdapter() {
        // Kept so the listener below can reach the fragment's adapter field from inside the
        // anonymous class.
        TextChannelFragment fragment = this;
        mdTextHandler = MdTextHelper.getMdHandler(((AppCompatActivity) activity));
        adapter = createAdapter();
        adapter.uploadRetryListener = (file, params) -> uploadMediaWithParams(file, params);

        // BaseQuickAdapter fires the child click listener only for ids registered here.
        adapter.addChildClickViewIds(2131362760, 2131364438, 2131362692, 2131362643, 2131364633, 2131364904,
                2131364930, 2131362827, 2131364822, 2131364499, 2131364564, 2131364654, 2131362798, 2131364799,
                2131364800, com.seldetia.app.data.R.id.tv_content);

        adapter.setOnItemChildClickListener((clickedAdapter, view, position) -> onCmtChildClick(clickedAdapter, view, position));

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // A tap on a message row closes the input panel and the keyboard.
                hideInputPanel();
                hideKeyboard();
            }
        });
        // As with clicks, only these ids reach the child long-click listener.
        adapter.addChildLongClickViewIds(2131362760, 2131362827, 2131364930, com.seldetia.app.data.R.id.tv_content,
                2131364822, 2131364799, 2131364800, 2131363756, 2131364031);

        adapter.setOnItemChildLongClickListener((clickedAdapter, view, position) -> onCmtItemClick(clickedAdapter, view, position));

        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                return onCmtItemLongPress(adapter, view, position);
            }
        });

        adapter.setActionListener(new IsChannelCmtListAdapter.OnCmtActionListener() {
            @Override
            public void onCmtLongClick(View view, int position) {
                handleCmtLongClick(fragment.adapter, view, position);
            }

            @Override
            public void onChannelAction(long position, String emoji) {
                handleChannelAction(position, emoji);
            }

            @Override
            public void onCmtLikeClick(IslandChannelCmtEntity entity, View view) {
                // true marks that the like came from the list adapter.
                TextChannelFragment.this.onCmtLikeClick(true, entity, view);
            }

            @Override
            public void onCmtPin(IslandChannelCmtEntity entity) {
                pinCmt2(entity);
            }

            @Override
            public void onCmtDelete(IslandChannelCmtEntity entity) {
                deleteCmt(entity);
            }

            @Override
            public void onCmtContentUpdate(long id, String content) {
                updateCmtContent(getUserUid(), id, content);
            }
        });

        adapter.setReactionLongClickListener(new IsChannelCmtListAdapter.OnCmtLongClickListener() {
            @Override
            public void onReactionLongClick(IslandChannelCmtEntity entity) {
                // Private messages never open the reaction dialog.
                if (!entity.getPrivateMessage()) {
                    long uid = ConversationManager.getInstance().getCurrentUid();
                    boolean isOwn = entity.uid == uid;
                    IsChannelReactionDialog.Companion.newInstance()
                            .setData(entity.cmtReaction, canReply, entity.islandId, isOwn, canLike, canReply2, blinkPending2)
                            .show(fragment);
                }
            }
        });
    }

    private void uploadLocalFile(LocalFile file) {
        uploadHelper.sendFile(file);
    }

    /**
     * Opens any openable document type. The result comes back with request code 289.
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
        // Skipped when there is no valid id (0 or less).
        if (channelId <= 0) return;
        channelLogic.listChannelGadgets(channelId, channelId2, new ResultCallback<IslandGadgetListResultEntity>() {
            @Override
            public void onFinish(IslandGadgetListResultEntity result) {
                // On a null list or an error, channelGadgets keeps its earlier value.
                if (result.gadgetList != null) {
                    // Gadgets without a channel page name are dropped.
                    channelGadgets = ListStream.of(result.gadgetList)
                            .filter(item -> StringUtils.isNotEmpty(item.channelPageGadgetName))
                            .collect(StreamCollectors.toList());
                    clickHelper.refresh();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
            }
        });
    }

    private void bindClickListeners() {
        binding.secondLabel.setOnClickListener(view -> onSubscribeClick(view));
        binding.toolIcon2.setOnClickListener(view -> onTopButtonClick(view));
        binding.overlayFrame.setOnClickListener(view -> onBottomButtonClick(view));
        binding.titleView.setOnClickListener(view -> toggleInputPanel(view));
        binding.iconLeft.setOnClickListener(view -> toggleMenuPanel(view));
        binding.bottomFrameA.setOnClickListener(view -> jumpToUnread(view));
        // The rank screen opens from either view.
        View.OnClickListener rankListener = view -> openChannelRank(view);
        binding.bottomTintLayout.setOnClickListener(rankListener);
        binding.htmlText.setOnClickListener(rankListener);
        binding.toolIcon3.setOnClickListener(view -> onTopCmtClick(view));
        binding.islandText.setOnClickListener(view -> onSelectedCmtClick(view));
        binding.toolIcon1.setOnClickListener(view -> onRefreshClick(view));
        binding.iconCenter.setOnClickListener(view -> onToggleSharePanel(view));

    }

    private void handleMediaList(List list) {
        uploadHelper.sendMediaList(list);
    }

    /**
     * Needs both storage and camera permission before the gallery opens.
     */
    @Names({"android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"})
    private void l6() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(galleryPickerStaticPart, this, this);
            PermissionChecker aspect = PermissionChecker.getInstance();
            ProceedingJoinPoint linkClosure = new OpenGalleryPickerClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648);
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

    private void loadIslandInfo() {
        if (channelId <= 0) return;
        channelLogic.getIslandInfo(channelId, new ResultCallback<IslandResultEntity>() {
            @Override
            public void onFinish(IslandResultEntity result) {
                island = result.island;
                isMember = result.isMember;
                // Set only when the current user owns the island. A null island clears it.
                blinkPending2 = island != null && island.uid == getUserUid();
                refreshSlowModeHint();
                updateChannelUi();

                // From now on loadChannelInfo2 passes false as its second argument.
                autoLoadEnabled = false;

                updateFooter();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        });

    }

    private void loadChannelFromCache() {
        // The cache is skipped when the screen opens at a given message.
        if (hasAroundId()) return;
        IslandCache.ChannelCache cache = IslandCache.getInstance().getChannelCache(channelId2);
        // The cache is used only when both the channel and the island are present.
        if (cache != null && cache.channel != null && cache.island != null) {
            channel = cache.channel;
            updateTitle();
            applyChannelPermission(channel);
            // Cached comments are shown only when posting is allowed, the list is non-empty and
            // the adapter exists.
            if (canPost && cache.comments != null && cache.comments.size() > 0 && adapter != null) {
                // Cleared first so the cached comments are not added twice.
                adapter.getData().clear();
                adapter.addData(cache.comments);
                hasCommentList = true;
                // resetState runs only for more than 30 cached comments; 31 triggers it, 30 does
                // not.
                if (cache.comments.size() > 30) {
                    resetState();
                }
                refreshAfterJumpAlt();
            }
            island = cache.island;
            // Membership comes from the cache's fullyLoaded flag until loadIslandInfo replaces it.
            isMember = cache.fullyLoaded;
            blinkPending2 = island != null && island.uid == getUserUid();
            updateChannelUi();
        }
    }

    private void sendMedia(LocalMedia media) {
        uploadHelper.sendMedia(media);
    }

    static final void openGalleryPicker(TextChannelFragment fragment, JoinPoint joinPoint) {
        // Images only, GIFs included, up to 9 at once. The result comes back with request code
        // 188.
        PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage())
                .isGif(true)                             // Whether to display GIF pictures
                .selectionMode(2)
                .maxSelectNum(9)
                .isSingleDirectReturn(false)
                .isWeChatStyle(true)
                .isCompress(true)
                .minimumCompressSize(512)
                .filterMaxFileSize(20 * 1024)
                .isOriginalImageControl(true)
                .isWatermarkControl(false)
                .imageEngine(ImageEngineProvider.getInstance())     //需要图片引擎
                .forResult(188);  // 结果回调onActivityResult code

    }

    private List<IslandChannelCmtEntity> filterBlockedComments(List<IslandChannelCmtEntity> items) {
        // A null or empty list is returned as it is.
        if (items != null && items.size() != 0) {
            ConversationManager manager = ConversationManager.getInstance();
            // With an empty blacklist the same list instance is returned; otherwise a new filtered
            // list.
            if (manager.getBlacklistCount() == 0) {
                return items;
            }

            return ListStream.of(items).filter(item -> isEntityVisible(manager, item)).collect(StreamCollectors.toList());
        }
        return items;
    }

    private void registerHubListener() {
        // Registered here and unregistered on destroy. EventHub.release is called before
        // unregister.
        EventHub.register(hubListener);
        getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            public void onDestroy() {
                EventHub.release();
                EventHub.unregister(TextChannelFragment.this.hubListener);
            }
        });
    }

    /**
     * The argument is ignored; this only shows the soft keyboard for the input box.
     */
    private void releasePlayback(Long ignore) throws Throwable {
        AppUtils.showSoftInput(activity, binding.inputEdit);
    }
}
