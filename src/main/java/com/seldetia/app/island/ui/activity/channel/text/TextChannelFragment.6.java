package com.seldetia.app.island.ui.activity.channel.text;

import android.content.Intent;
import android.net.Uri;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsFacade;
import app.base.AppContext;
import aspect.AspectRegistry;
import click.ClickDebouncer;
import com.blankj.utilcode.util.ScreenUtils;
import com.seldetia.app.api.DeepLinkRouter;
import com.seldetia.app.common.util.Logger;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.component.text.MdTextHandler;
import com.seldetia.app.component.text.MentionTarget;
import com.seldetia.app.data.entity.island.IslandEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelCmtEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelTopCmtEntity;
import com.seldetia.app.island.logic.ExpressionLogic;
import com.seldetia.app.island.logic.IslandLogic;
import com.seldetia.app.island.ui.adapter.IsChannelCmtListAdapter;
import com.seldetia.app.island.ui.dialog.CommentActionPopup;
import com.seldetia.app.island.ui.dialog.EmojiPickerPopup;
import com.seldetia.app.island.ui.dialog.IsChannelCmtMenuDialog;
import com.seldetia.app.island.ui.helper.FileTransportHelper;
import com.seldetia.app.island.ui.helper.LocalFile;
import com.seldetia.app.island.ui.view.StatusHintBuilder;
import com.seldetia.app.island.vo.ChannelCmtVO;
import com.seldetia.app.island.vo.MentionUserVO;
import com.seldetia.app.island.vo.MenuItem;
import com.seldetia.app.logic.AccountLogic;
import com.seldetia.app.permission.PermissionBits;
import com.seldetia.app.ui.base.BaseFragment;
import com.seldetia.app.ui.view.custom.CountDownTextView;
import com.seldetia.app.util.ext.ViewExtKt;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import app.conversation.ConversationManager;
import app.ui.binding.RoomPanelBinding2;
import app.helper.AppUtils;
import app.helper.FastClickUtils;
import imagewatcher.ImageWatcherHelper;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import joinpoint.JoinPointFactory;
import loading.LoadingDialog;
import app.nav.AppNavigator;
import popup.BackHandler;
import app.prefs.MmkvStore;
import refresh.LoadMoreListener;
import refresh.RefreshListener;
import refreshlayout.RefreshLayout;
import selection.MessageSelectHelper;
import toast.ToastUtils2;
import app.annotation.TrackClick;
import viewutil.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;

public class TextChannelFragment extends BaseFragment {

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

    protected IsChannelCmtListAdapter adapter;
    private LinearLayoutManager layoutManager;
    private CommentLoader clickHelper;
    private ImageWatcherHelper imageWatcher;
    private IslandChannelEntity channel;
    private IslandEntity island;
    protected RoomPanelBinding2 binding;
    public long channelId;
    private IslandLogic islandLogic;
    private BackHandler backHandler;
    private ExpressionLogic expressionLogic;
    private AccountLogic accountLogic;
    private long channelId2;
    private long aroundId;
    protected UiHandler uiHandler;
    private ChannelEventHandler eventHandler;
    private IslandChannelCmtEntity selectedCmt;
    private CmtHelper cmtHelper;
    private IsChannelCmtMenuDialog menuDialog;
    private CommentRefresher commentRefresher;
    private ChannelStateHolder stateHolder;
    private CommentActionPopup dialogHelper;
    private int topCmtCount;
    private TextChannelListener listener;
    protected MdTextHandler mdTextHandler = null;
    protected boolean atTop = false;
    private boolean pulledToRefresh = true;
    private boolean firstShow = true;
    private LoadingDialog loadingDialog = null;
    /**
     * Reused as the output buffer for getLocationInWindow, so each touch avoids a new array; index
     * 1 holds the input's window y.
     */
    private int[] lastScrollPos = {0, 0};
    private PermissionBits permission = new PermissionBits();
    private boolean canPost = false;
    private boolean canManage = false;
    private boolean canReply = false;
    private boolean canReply2 = false;
    private boolean canLike = false;
    private boolean hasPendingJump = false;
    private boolean joinedIsland = false;
    TextWatcher textWatcher;
    private int inputMode;
    private int scrollOffset;
    private IslandChannelTopCmtEntity topCmt;

    /**
     * Per jump kind: AROUND blinks the target without smooth scrolling, UNREAD smooth-scrolls
     * without blinking, and TRANSPORT does both.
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
     * Focus and keyboard are deferred 200 ms on uiHandler instead of being requested at once.
     */
    protected void scheduleRefresh() { uiHandler.postDelayed(() -> focusInputAndShowKeyboard(), 200L); }

    /**
     * Never returns 0, so equal ids rank as greater. Both Long arguments are unboxed, so a null id
     * throws.
     */
    private static int compareId(Long a, Long b) { return (a - b) < 0 ? -1 : 1; }

    /**
     * A positive aroundId jumps to that comment. Zero or less reloads the list and saves state
     * through onPauseSave when done.
     */
    private void scrollToAround() {
        long id = aroundId;
        if (id > 0) {
            jumpToCmtId(id, JUMP_TYPE.AROUND);
        } else {
            loadComments(true, false, true, true, () -> onPauseSave());
        }
    }

    // Woven entry point: builds the join point and hands it to the click-tracking advice.
    @TrackClick
    void E3(long cmtId, String action) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(handleChannelActionPointcut, this, this,
                    Conversions.longObject(cmtId), action);
            AspectRegistry aspectRegistry = AspectRegistry.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            // The TrackClick annotation is looked up by reflection once and cached in a static
            // field. The name and parameter types passed to getDeclaredMethod must match this
            // method, or the lookup throws and the failure goes through rethrow.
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
     * Returns true only when it closed footerFrameA or extraFrameTint. footerFrameA is checked
     * first, so one press closes one panel. When backHandler is set it alone handles the press and
     * false is returned.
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
        if (isInvalid()) return;
        islandLogic.openIsland(activity, island, null);
    }

    /**
     * Types 1, 2, 5 and 7 have fixed actions. Any other type opens its jumpUrl, and does nothing
     * when the url is empty.
     */
    void onMenuItemClick(MenuItem item) {
        int type = item.type;
        if (type == 1) {
            requestCameraPermission();
        } else if (type == 2) {
            openAlbumPicker();
        } else if (type == 5) {
            pickDocumentWithPermission();
        } else if (type == 7) {
            // In youth mode type 7 shows the tip and never reaches the Alipay binding check.
            if (MmkvStore.getBoolean("youth_mode_open", false)) {
                AppNavigator.getInstance().showYouthModeTip(activity);
            } else {
                requireAlipayBinding(() -> openRedPacket());
            }
        } else if (StringUtils.isNotEmpty(item.jumpUrl)) {
            DeepLinkRouter.getInstance().open(activity, item.jumpUrl, true);
        }
    }

    void clearInput() {
        ViewUtils.setShown(binding.sideLinearB, true);
        selectedCmt = null;
        // The draft is cleared only in mode 2; other modes keep the typed text. The mode is then
        // always set to 1.
        if (inputMode == 2) binding.inputEdit.setText("");
        setInputMode(1);
    }

    @TrackClick
    void H3(long channelId, long cmtId, String content) {
        try {
            // Arguments are boxed into an Object array because the join point carries them as
            // objects.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArray(updateCmtContentPointcut, this, this,
                    new Object[]{Conversions.longObject(channelId), Conversions.longObject(cmtId), content});
            AspectRegistry aspectRegistry = AspectRegistry.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = updateCmtContentAnnotation;
            if (annotation == null) {
                // As in E3, the name and parameter types in this lookup must track the method
                // signature.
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

    @TrackClick
    public void H5() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(reloadChannelPointcut, this, this);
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

    public void openChannelDetail() {
        AppNavigator.getInstance().gotoChannelEdit(activity, channel, null, island.uid);
    }

    @TrackClick
    void L3(IslandChannelCmtEntity pinCmt) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(pinCmt2Pointcut, this, this, pinCmt);
            AspectRegistry aspectRegistry = AspectRegistry.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = pinCmt2Annotation;
            if (annotation == null) {
                annotation = TextChannelFragment.class.getDeclaredMethod("L3", IslandChannelCmtEntity.class)
                        .getAnnotation(TrackClick.class);
                pinCmt2Annotation = annotation;
            }
            tryShowGiftList(this, pinCmt, joinPoint, aspectRegistry, proceedingJoinPoint, (TrackClick) annotation);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public void readAroundIdFromIntent(Intent data) {
        aroundId = data.getLongExtra("is_channel_around_id", 0);
        // The jump runs only when posting is allowed; otherwise aroundId is just stored. A missing
        // extra gives 0, which makes scrollToAround load comments instead of jumping.
        if (canPost) scrollToAround();
    }

    public void requestMemberList() { IslandLogic.getInstance().quitChannel(channelId2, null); }

    /**
     * Needs adapter and binding to exist. footerLinearB and sideLinearA are always opposite: the
     * posting footer shows only with posting rights.
     */
    protected void applyChannelPermission(@NonNull IslandChannelEntity channel) {
        permission.setBits(channel.getParsedPermission());
        this.canPost = permission.hasBit64();
        this.canManage = permission.hasBit1024();
        permission.hasReadPermission();
        permission.hasUploadPermission();
        this.canReply = permission.hasBit2048();
        this.canReply2 = permission.hasBit8();
        this.canLike = permission.hasBit4096();
        adapter.setReactionMenuEnabled(canLike);
        binding.footerLinearB.setVisibility(canPost ? View.VISIBLE : View.GONE);
        binding.sideLinearA.setVisibility(canPost ? View.GONE : View.VISIBLE);
    }

    public void notifyLoaderChanged() {
        CommentLoader loader = clickHelper;
        if (loader != null) {
            RecyclerView.Adapter innerAdapter = loader.innerAdapter;
            if (innerAdapter != null) {
                innerAdapter.notifyDataSetChanged();
            }
        }
    }

    @TrackClick
    void X3(IslandChannelCmtEntity cmt) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(deleteCmtPointcut, this, this, cmt);
            AspectRegistry aspectRegistry = AspectRegistry.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = deleteCmtAnnotation;
            if (annotation == null) {
                annotation = TextChannelFragment.class.getDeclaredMethod("X3", IslandChannelCmtEntity.class)
                        .getAnnotation(TrackClick.class);
                deleteCmtAnnotation = annotation;
            }
            guardedDeleteCmt(this, cmt, joinPoint, aspectRegistry, proceedingJoinPoint, (TrackClick) annotation);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    protected void onAvatarClick(View v, IslandChannelCmtEntity cmt) {
        // A null comment is ignored.
        if (cmt != null) AppNavigator.getInstance().gotoUserProfile(this.activity, this.channelId, cmt.uid);
    }

    public void setListener(TextChannelListener listener) { this.listener = listener; }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode -1 is Activity.RESULT_OK. All cases in this switch are skipped for a
        // cancelled result, but the 290 branch below has its own check.
        if (resultCode == -1) {
            switch (requestCode) {
                case 1:
                    topCmtCount = 0;
                    refreshTopComment();
                    break;
                case 188:
                    List<LocalMedia> mediaUrls = PictureSelector.obtainMultipleResult(data);
                    // A null or empty selection is ignored. Picking continues only through the
                    // openDocumentPicker callback.
                    if (mediaUrls != null && mediaUrls.size() > 0) openDocumentPicker(() -> handleMediaList(mediaUrls));
                    break;
                case 288:
                    List<LocalMedia> results = PictureSelector.obtainMultipleResult(data);
                    if (results.size() > 0) {
                        LocalMedia media = results.get(0);
                        openDocumentPicker(() -> sendMedia(media));
                    }
                    break;
                case 289: {
                    Uri returnUri = data.getData();
                    if (returnUri != null) {
                        // Persisting the grant keeps read and write access to the picked document
                        // after this result is handled.
                        activity.getContentResolver().takePersistableUriPermission(returnUri,
                                Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        // The file is routed by its name suffix: an image becomes a one-item media
                        // list, a video a single media with its size, and anything else is sent as
                        // a plain file. Image and video also need a resolved path.
                        LocalFile fileInfo = FileTransportHelper.INSTANCE.resolveLocalFile(returnUri);
                        if (PictureMimeType.isSuffixOfImage(fileInfo.getFileName()) && fileInfo.getPath() != null) {
                            List<LocalMedia> mediaList = new ArrayList<>();
                            LocalMedia media = new LocalMedia();
                            media.setPath(fileInfo.getPath());
                            mediaList.add(media);
                            openDocumentPicker(() -> setCmtList(mediaList));
                        } else if (PictureMimeType.isSuffixOfVideo(fileInfo.getFileName()) && fileInfo.getPath() != null) {
                            LocalMedia media = new LocalMedia();
                            media.setPath(fileInfo.getPath());
                            media.setRealPath(fileInfo.getPath());
                            media.setSize(fileInfo.getSize());
                            openDocumentPicker(() -> uploadMedia(media));
                        } else {
                            openDocumentPicker(() -> uploadLocalFile(fileInfo));
                        }
                    } else {
                        // Shown when no document uri came back.
                        ToastUtils2.show("未选择图片!");
                    }
                    break;
                }
                case 2001:
                    if (data != null) {
                        MentionUserVO user = data.getParcelableExtra("is_mention_target");
                        if (user != null) {
                            binding.inputEdit.insertMention(MentionTarget.instOfUserVO(user));
                            // Showing the keyboard is posted so it runs after the inserted mention
                            // has been laid out.
                            binding.inputEdit.post(this::showKeyboardWithDelay);
                        }
                    }
                    break;
                case 2004:
                    if (data != null) {
                        IslandChannelEntity channel = (IslandChannelEntity) data.getSerializableExtra("is_channel");
                        if (channel != null) {
                            binding.inputEdit.insertMention(MentionTarget.instOfChannel(channel));
                            binding.inputEdit.post(this::showKeyboardDelayed);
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
            IslandChannelEntity newChannel = (IslandChannelEntity) data.getSerializableExtra("is_channel");
            // With no current channel there is nothing to compare against, so the channel is
            // always reloaded. A null newChannel also falls through to a reload.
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

    protected StatusHintBuilder createPopup() {
        StatusHintBuilder popup = new StatusHintBuilder(context, 2131231408, -1);
        popup.horizontalBias(0.0f);
        popup.verticalBias(1.0f);
        popup.applyConstraints();
        return popup;
    }

    public void hideInputPanel() {
        // && binds tighter than ||, so this returns unless the input is focused and visible, or
        // either panel is visible.
        if (!(binding.inputEdit.isFocused() && binding.inputEdit.getVisibility() == View.VISIBLE
                || binding.extraFrameTint.getVisibility() == View.VISIBLE
                || binding.footerFrameA.getVisibility() == View.VISIBLE)) return;
        binding.inputEdit.clearFocus();
        binding.extraFrameTint.setVisibility(View.GONE);
        binding.iconLeft.setImageResource(2131231953);
        // The center icon is reset only when footerFrameA was actually open.
        if (binding.footerFrameA.getVisibility() == View.VISIBLE) {
            binding.footerFrameA.setVisibility(View.GONE);
            binding.iconCenter.setImageResource(2131232820);
        }
    }

    protected IsChannelCmtListAdapter createAdapter() {
        return new IsChannelCmtListAdapter(activity, uiHandler, channelId, channelId2, mdTextHandler, true, false);
    }

    protected LinearLayoutManager createLayoutManager() { return new LinearLayoutManager(activity); }

    /**
     * The keyboard is hidden only while atTop is set.
     */
    void hideKeyboard() { if (atTop) AppUtils.hideSoftInputView(activity, binding.inputEdit); }

    /**
     * Runs for every touch while resumed. Only ACTION_DOWN matters: a press above the input's top
     * edge (window y read into lastScrollPos[1]) drops input focus and closes footerFrameA. The
     * panel and keyboard are hidden only in read-only mode with bottomFrameB and extraFrame both
     * gone.
     */
    public void dispatchTouch(MotionEvent event) {
        if (!isResumed()) return;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (binding.inputEdit.isFocused() && binding.inputEdit.getVisibility() == View.VISIBLE
                    || binding.footerFrameA.getVisibility() == View.VISIBLE) {
                binding.inputEdit.getLocationInWindow(lastScrollPos);
                if (event.getY() < lastScrollPos[1]) {
                    binding.inputEdit.clearFocus();
                    if (isReadOnlyMode() && binding.bottomFrameB.getVisibility() == View.GONE && binding.extraFrame.getVisibility() == View.GONE) {
                        hideInputPanel();
                        hideKeyboard();
                    }
                    if (binding.footerFrameA.getVisibility() == View.VISIBLE) {
                        binding.footerFrameA.setVisibility(View.GONE);
                        binding.iconCenter.setImageResource(2131232820);
                    }
                }
            }
        }
        // Every ACTION_DOWN, wherever it lands, dismisses either the span selection or the popups,
        // depending on adapter.enableSpanClick.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (adapter.enableSpanClick) MessageSelectHelper.INSTANCE.dismiss();
            else dismissPopups();
        }
    }

    @TrackClick
    void g6(boolean canLike, IslandChannelCmtEntity cmt, View view) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArray(onCmtLikePointcut, this, this,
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
            guardedCommentAction(this, canLike, cmt, view, joinPoint, aspectRegistry, proceedingJoinPoint,
                    (TrackClick) annotation);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    protected void initViews() {
        bindClickListeners();
        new EmojiPickerPopup(context);
        dialogHelper = new CommentActionPopup.Builder(context)
                .setDimBackground(false)
                .setSize(isReadOnlyMode() ? -2 : ScreenUtils.getScreenWidth() - AppUtils.dp2px(32.0f), -2)
                .setLayout(2131559359)
                .setFocusable2(false)
                .setDimAlpha(0.8f)
                .build();
        ViewExtKt.applyAntonFont(binding.thirdLabel);
        binding.refreshLayout.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The spinner is closed at once and jumpUnread does the work, so refresh state is
                // not tied to loading.
                pulledToRefresh = true;
                binding.refreshLayout.finishRefresh();
                jumpUnread();
            }
        });
        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setEnableLoadMore(true);
        binding.refreshLayout.setEnableOverScroll(false);
        binding.refreshLayout.setOnLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more likewise closes immediately and hands off to jumpAround.
                binding.refreshLayout.finishLoadMore();
                jumpAround();
            }
        });
        layoutManager = createLayoutManager();
        binding.firstList.setLayoutManager(layoutManager);
        initCommentAdapter();
        binding.firstList.setAdapter(adapter);
        binding.firstList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                // Exposure is tracked only for saved comments (id > 0) whose content contains
                // "<@all>", that allow mention-all and are text items. It runs on every attach, so
                // one message can be reported more than once as its row re-attaches.
                int position = binding.firstList.getChildLayoutPosition(view);
                // Guards against positions outside the adapter data, such as a removed or
                // not-yet-laid-out row.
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
        // No item animator, and up to 50 off-screen rows are kept cached.
        binding.firstList.setItemAnimator(null);
        binding.firstList.setItemViewCacheSize(50);
        ClickDebouncer.throttleClicks(binding.backButton, 1L, v -> onRefreshEvent(v));
        // TextWatchers fire in registration order, so the mention watcher sees each edit before
        // textWatcher.
        binding.inputEdit.addTextChangedListener(commentRefresher.mentionWatcher);
        binding.inputEdit.addTextChangedListener(textWatcher);
        binding.inputEdit.setOnMentionInputListener(mention -> checkMentionSymbol(mention));
        initKeyboardListener();
        binding.inputEdit.setOnFocusChangeListener((v, hasFocus) -> onFocusChanged(v, hasFocus));
        // clickHelper exists only from here on, so notifyLoaderChanged does nothing before
        // initViews.
        clickHelper = new CommentLoader();
        clickHelper.init();
        setupScrollListener();
        cmtHelper.attach();
        commentRefresher.start();
        binding.countDownText.setFinishHide(false);
        binding.countDownText.setOnFinishAction(new Function1<CountDownTextView, Unit>() {
            @Override
            public Unit invoke(CountDownTextView countDownTextView) {
                // When the slow-mode countdown ends, the remaining time is zeroed before the hint
                // is rebuilt, so the hint no longer shows a wait.
                channel.msgRateRemainingTime = 0;
                refreshSlowModeHint();
                return null;
            }
        });
    }

    /**
     * The temporary-block flag is read before the null check, but nothing is changed unless both
     * island and channel are set.
     */
    protected void updateChannelUi() {
        boolean tempBlock = false;
        if (ConversationManager.getInstance().getAccountData() != null) {
            tempBlock = ConversationManager.getInstance().getAccountData().isTemporaryBlock();
        }
        if (island == null || channel == null) return;
        if (listener != null) listener.onCommentSendingChanged(canPost);
        boolean isSubscription = isMember();
        if (tempBlock) {
            binding.bottomTintLayout.setVisibility(View.VISIBLE);
            binding.footerLinearA.setVisibility(View.GONE);
            binding.sideTintLayout.setVisibility(View.GONE);
            binding.actionBar.setVisibility(View.GONE);
        } else {
            binding.bottomTintLayout.setVisibility(View.GONE);
            binding.footerLinearA.setVisibility(isSubscription && joinedIsland ? View.GONE : View.VISIBLE);
            // The side panel needs all four: member, joined, can post and can manage.
            binding.sideTintLayout.setVisibility(isSubscription && joinedIsland && canPost && canManage ? View.VISIBLE : View.GONE);
            if (joinedIsland) {
                binding.actionBar.setVisibility(canManage ? View.GONE : View.VISIBLE);
            } else {
                binding.actionBar.setVisibility(View.GONE);
            }
        }
        // Runs after the branches above, so a subscription-only channel the user has not
        // subscribed to overrides their panel visibility.
        if (channel.isSendSubscriptionTextChannel() && !channel.hasSubscribe) {
            binding.sideTintLayout.setVisibility(View.GONE);
            binding.footerLinearA.setVisibility(View.VISIBLE);
            binding.fifthLabel.setText("订阅后即可参加互动");
            binding.secondLabel.setText("订阅");
            binding.actionBar.setVisibility(View.GONE);
        }
        String bannerUrl = StringUtils.normalize(island.getBannerUrl());
        if (!FastClickUtils.isFastClick()) return;
        if (listener != null) listener.onHintChanged(bannerUrl);
    }

    /**
     * Returns channelId2, the same id the adapter and quitChannel receive.
     */
    public long getIslandId() { return channelId2; }
}
