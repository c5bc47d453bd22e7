package com.seldetia.app.island.ui.activity.channel.text;
import android.text.TextUtils;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import toast.ToastUtils2;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seldetia.app.api.DeepLinkRouter;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.component.text.MentionTarget;
import com.seldetia.app.data.db.po.Account;
import com.seldetia.app.data.entity.html.HtmlSnsQuote;
import com.seldetia.app.data.entity.island.IsResourceInfoEntity;
import com.seldetia.app.data.entity.island.IslandGadgetEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelCmtEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelCmtResultEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelResultEntity;
import com.seldetia.app.data.entity.island.req.IslandChannelCmtParams;
import com.seldetia.app.data.entity.user.BindThirdAccountStatusDataEntity;
import com.seldetia.app.expression.entity.ExInfoEntity;
import com.seldetia.app.island.control.IslandCacheManager;
import com.seldetia.app.island.logic.ExpressionLogic;
import com.seldetia.app.island.logic.IslandLogic;
import com.seldetia.app.island.ui.adapter.IsChannelCmtListAdapter;
import com.seldetia.app.island.ui.dialog.CommentActionPopup;
import com.seldetia.app.island.ui.dialog.IsChannelCmtMenuDialog;
import com.seldetia.app.island.ui.dialog.IsChannelReactionDialog;
import com.seldetia.app.island.ui.helper.ResourceInfoConverter;
import com.seldetia.app.island.util.IslandLinkHelper;
import com.seldetia.app.island.vo.ChannelCmtVO;
import com.seldetia.app.logic.AccountLogic;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.logic.CommentCallback;
import com.seldetia.app.logic.upload.MediaFile;
import com.seldetia.app.permission.PermissionBits;
import com.seldetia.app.ui.base.BaseFragment;
import com.seldetia.app.ui.dialog.SimpleDialogUtils;
import com.seldetia.app.ui.listener.SoftKeyboardObserver;
import com.seldetia.app.util.thirdauth.AlipayAuthHelper;
import app.nav.AppNavigator;
import app.helper.ViewClickUtils;
import app.prefs.MmkvStore;
import app.conversation.ConversationManager;
import app.ui.binding.RoomPanelBinding2;
import callback.Action;
import callback.SingleTaskRunner;
import timer.DelayUtils;
import widget.ViewUtils;
import java.lang.annotation.Annotation;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;

public class TextChannelFragment extends BaseFragment {

    private static Annotation cameraPermissionAnnotation;

    private static final JoinPoint.StaticPart channelShowDataJoinPoint = null;

    protected IsChannelCmtListAdapter adapter;

    protected RoomPanelBinding2 binding;

    private boolean scrollToBottomClicked;

    private long savedTime;

    public long channelId;

    public List<IslandGadgetEntity> channelGadgets;

    protected boolean atTop = false;

    private boolean hasMoreOlder = true;
    private boolean hasMoreNew = true;
    private boolean fetchingMore = false;
    private long channelId2;

    private LinearLayoutManager layoutManager;

    private long loadedMaxId;

    private long aroundId;

    private Account account;

    private boolean initialLoad = true;
    private SingleTaskRunner refreshPoller = null;


    private IsChannelCmtMenuDialog cmtMenuDialog;
    private AccountLogic accountRepository;
    private AlipayAuthHelper alipayAuthHelper;

    private PermissionBits permission = new PermissionBits();
    private boolean canReply = false;
    private boolean canReply2 = false;
    private boolean canLike = false;
    private boolean blinkPending2 = false;
    private boolean isMember = false;
    private CommentActionPopup dialogHelper;

    private final CommentCallback<IslandChannelCmtResultEntity> imageSendCallback;


    private final CommentCallback<IslandChannelCmtResultEntity> commentResultCallback;


    private IslandChannelEntity channel;

    private SoftKeyboardObserver keyboardHelper;
    protected UiHandler uiHandler;

    /**
     * The loading dialog is hidden on success, on error and in the bind callback, so no path
     * leaves it showing. The callback runs only when Alipay is already bound.
     */
    private void requestAlipayBinding(final Action callback) {
        showLoadingDialog();
        accountRepository.getThirdAccountBindStatus(new ResultCallback<BindThirdAccountStatusDataEntity>() {
            @Override
            public void onFinish(BindThirdAccountStatusDataEntity entity) {
                hideLoadingDialog();
                if (entity.isBindAlipay()) {
                    callback.run();
                } else {
                    SimpleDialogUtils.showGreenDialog((FragmentActivity) activity, getString(R.string.cNotAlipay), getString(R.string.cBindAlipayTip), "取消", "去绑定",
                            dialog -> {
                                showLoadingDialog();
                                // Created once and then reused by later bind requests.
                                if (alipayAuthHelper == null)
                                    alipayAuthHelper = new AlipayAuthHelper((AppCompatActivity) activity, accountRepository);
                                alipayAuthHelper.setCallback(bound -> {
                                    hideLoadingDialog();
                                    return null;
                                });
                                fetchRedPacketConfig(config -> alipayAuthHelper.startAlipayAuth(config));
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
            public void onError(int i, String s) {
                hideLoadingDialog();
                ToastUtils2.show(s);
            }
        });
    }

    private boolean handleCmtLongClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        ChannelCmtVO vo = this.adapter.getVoAt(position);
        // Rows that are uploading or have failed (-1, 3 or an error) and private messages take no
        // long press.
        if (vo.uploadStatus == -1 || vo.isError() || vo.uploadStatus == 3)
            return false;


        if (vo.getCmt().getPrivateMessage())
            return false;

        // The avatar is checked before the unknown-message test, so a mention can still be
        // inserted for an unknown message.
        if (id == R.id.iv_chat_avatar) {
            MentionTarget target = MentionTarget.instOfAtUser(vo.uid, vo.nickName);
            binding.inputEdit.insertMention(target);
            handleVisibilityChange(true);
            return true;
        }

        if (vo.isUnknownMessage())
            return false;

        if (id == R.id.layout_reaction) {
            long userId = ConversationManager.getInstance().getCurrentUid();
            // Whether the comment is the viewer's own, based on the current conversation uid, is
            // passed so the reaction dialog can vary its actions.
            boolean isOwn = vo.getCmt().uid == userId;
            IsChannelReactionDialog.Companion.newInstance()
                    .setData(vo.getCmt().cmtReaction, canLike, vo.getCmt().islandId, isOwn, canReply, canReply2, blinkPending2)
                    .show(this);
            return true;
        }


        return onCmtItemLongPress(adapter, view, position);
    }

    private void onCmtChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        ChannelCmtVO vo = this.adapter.getVoAt(position);
        if (id == R.id.iv_chat_avatar || id == R.id.tv_chat_name) {
            onAvatarClick(view, vo.getCmt());
        } else if (id == R.id.iv_poap_logo) {

            if (vo.getCmt() != null && vo.getCmt().inUsePoapInfo != null)
                AppNavigator.getInstance()
                        .gotoPoapDetails(activity, vo.getCmt().inUsePoapInfo.getPoapId());
        } else if (id == R.id.iv_chat_reply_indicator) {
            if (vo.getCmt() != null && vo.getCmt().isHasSocialCard())
                AppNavigator.getInstance().gotoFriendCard(activity, channelId, vo.getCmt().socialCardId);
        } else if (id == R.id.iv_cmt_resource) {
            openMediaPreview(vo.getCmt(), position, view);
        } else if (id == R.id.tv_expand_info_tip) {
            // A comment without a related jump URL does nothing, and a null comment also skips
            // hiding the keyboard.
            IslandChannelCmtEntity cmt = vo.getCmt();
            if (cmt == null)
                return;

            String additionLink = cmt.relatedJumpUrl;
            if (StringUtils.isNotEmpty(additionLink))
                IslandLinkHelper.handleLinkDefault(activity, additionLink);
        } else if (id == R.id.iv_image_error || id == R.id.iv_media_load_error) {
            // Only type -2 rows open the channel notice from the error icon.
            if (vo.getType() == -2) {
                AppNavigator.getInstance().gotoChannelNotice(activity, channel, 0);
            }
        } else if (id == R.id.my_card_container) {

            IslandChannelCmtEntity cmt = vo.getCmt();
            if (cmt != null) {
                HtmlSnsQuote snsQuote = cmt.snsQuote;
                if (snsQuote != null && StringUtils.isNotEmpty(snsQuote.url)) {
                    String url = cmt.snsQuote.url;
                    // Links with the app scheme prefix go through the deep-link router. Any other
                    // URL opens in a web page with an empty title.
                    if (url.startsWith("seldetia")) {
                        DeepLinkRouter.getInstance().openUrlStringWithFlag(activity, url, true);
                    } else {
                        AppNavigator.getInstance().gotoWebPage(activity, "", url);
                    }
                }
            }
        } else if (id == R.id.iv_jump_react) {
            if (vo.isUnknownMessage())
                return;

            IslandChannelCmtEntity refCmt = vo.getRefCmt();
            handleCmtClick(refCmt, view);
        } else if (id == R.id.tv_resend) {
            // Resend depends on the row type: 1 is text with a delay, 2 is image or expression, 3
            // is file or video. Other types are ignored.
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
        } else if (id == R.id.layout_redpacket) {
            // Quick repeated taps on a red packet are ignored.
            if (ViewClickUtils.isRapidClick(view)) {
                return;
            }
            IslandChannelCmtEntity cmt = vo.getCmt();
            if (cmt != null && cmt.isRedPacket()) {
                // Youth mode is checked before membership, so restricted users never reach the
                // join or Alipay steps.
                if (MmkvStore.getBoolean("youth_mode_open", false)) {
                    AppNavigator.getInstance().gotoYouthModeRestrictions(activity);
                    return;
                }
                if (!isMember) {
                    SimpleDialogUtils.showConfirmDialog(
                            activity, getString(R.string.cJoinCommunity2), "取消", "加入",
                            dialog -> onMenuDialogDone(dialog),
                            dialog -> dismissDialogAction(dialog));
                } else {
                    // Members need a bound Alipay account first. pinCmt runs only after the bind
                    // check passes.
                    requestAlipayBinding(() -> pinCmt(cmt));
                }

            }
        }
        // Reached by every branch except the early returns above.
        hideKeyboard();
    }

    private void resendAfterDelay(ChannelCmtVO vo, int position) {
        // The row is first marked as resending (3) and redrawn. Without cmtParams nothing is sent
        // and the row stays in that state.
        vo.uploadStatus = 3;
        adapter.notifyItemChanged(position);
        if (vo.cmtParams == null)
            return;
        // The request goes out after a 600 ms delay.
        DelayUtils.delay(600L, TimeUnit.MILLISECONDS, aLong -> requestCmtsForVoDelayed(vo, aLong));
    }

    /**
     * Each jump kind sets whether the target row blinks and whether scrolling is smooth. AROUND
     * blinks without smooth scroll, UNREAD scrolls smoothly without blinking, and TRANSPORT does
     * both.
     */
    enum JUMP_TYPE {

        AROUND(true, false)

        , UNREAD(false, true)

        ,

        TRANSPORT(true, true);

        boolean needBlink;
        boolean needSmoothScroll;

        JUMP_TYPE(boolean needBlink, boolean needSmoothScroll) {
            this.needBlink = needBlink;
            this.needSmoothScroll = needSmoothScroll;
        }
    }


    private void loadLatestThen(final Action callback) {
        // The callback runs either after the latest page loads or at once when the newest comments
        // are already present.
        if (hasMoreNew) {
            resetLoadedIds();
            resetPanelFlags();
            loadCmts(true, false, callback);
        } else {
            callback.run();
        }
    }


    /**
     * A non-positive id means there is no target, so the list goes to position 0. A comment
     * already loaded is jumped to in place. Otherwise the loaded window is reset and a page is
     * fetched starting at cmtId, with no scroll for AROUND jumps.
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


    private void onSubscribeClick(View view) {
        // A subscription-text channel that is not yet subscribed opens the subscribe page and
        // skips subscribeIsland.
        if (channel.isSendSubscriptionTextChannel() && !channel.hasSubscribe) {
            AppNavigator.getInstance().gotoChannelSubscribe(activity, channelId2, null);
            return;
        }

        subscribeIsland();
    }


    private void sendExpression(IslandChannelCmtParams mParams) {
        if (null != mParams) {
            channelLogic.sendChannelCmt(mParams, imageSendCallback);
        }
    }

    // 初始化键盘工具类
    private void initKeyboardListener() {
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


    private void showToolIcon2() {
        ViewUtils.setVisible(binding.toolIcon2, true);
    }

    private void resendImageCmt(ChannelCmtVO vo, int position) {
        vo.uploadStatus = 3;
        adapter.notifyItemChanged(position);
        IslandChannelCmtParams params = vo.cmtParams;
        // Expression comments are sent again directly with their saved params. Other images are
        // uploaded again.
        if (null != params && params.isExpression) {
            sendExpression(params);
        } else {
            uploadHelper.uploadImage(vo.mf, params, true);
        }
    }

    private void refreshPoll(boolean reset) {
        if (channel == null)
            return;
        // The runner is created lazily and reused. With reset, any pending run is cancelled before
        // the next one is scheduled.
        if (refreshPoller == null)
            refreshPoller = new SingleTaskRunner(() -> scrollToTopLater());
        if (reset)
            refreshPoller.cancel();
        refreshPoller.schedule();
    }


    private void sendCmtReply(IslandChannelCmtEntity cmt, String text, Long seq) {
        if (cmt == null)
            return;

        long id = cmt.id;
        channelLogic.deleteChannelCmt(cmt.islandChannelId, id, text, seq, new ResultCallback<IslandChannelCmtResultEntity>() {
            @Override
            public void onFinish(IslandChannelCmtResultEntity bean) {
                adapter.removeCmt(inputMode2);
                dismissAllPopups();
            }

            @Override
            public void onError(int i, String s) {
                ToastUtils2.show(s);
            }
        });
    }

    private void onLatestButtonClick(View view) {
        scrollToBottomClicked = true;
        if (hasMoreNew) {
            resetAndLoadLatest();
        } else {
            refreshAfterJumpAlt();
        }
        // Posted so the icon is shown after the reload or refresh calls have returned.
        uiHandler.post(() -> showToolIcon2());
    }

    private void onTopButtonClick(View view) {
        if (hasMoreNew) {
            resetAndLoadLatest();
        } else {
            refreshAfterJumpAlt();
        }
        uiHandler.post(() -> showToolIcon3());
    }

    private void resendFileCmt(ChannelCmtVO vo, int position) {
        vo.uploadStatus = 3;
        adapter.notifyItemChanged(position);
        // Remote paths are not uploaded again: progress is set to 100 and the video comment is
        // sent with its existing URL.
        if (vo.mf != null && vo.mf.getPath().startsWith("http") || vo.mf.getPath().startsWith("https")) {
            adapter.updateDownloadProgressByParams(vo.mf.getPath(), 100, vo.cmtParams);
            sendVideoComment(vo.mf, vo.cmtParams);
        } else {
            uploadHelper.uploadVideo(vo.mf, vo.cmtParams, false);
        }
    }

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
        IsResourceInfoEntity res = ResourceInfoConverter.toResourceInfo(item);
        // Without a resource URL nothing is shown or sent.
        if (res == null || !StringUtils.isNotEmpty(res.getResourceUrl())) {
            return;
        }

        IslandChannelCmtParams params = new IslandChannelCmtParams();

        params.channelId = channelId2;
        params.type = 2;

        params.resourceJson = JSON.toJSONString(res);
        // Each expression send gets a new random tk.
        params.tk = UUID.randomUUID().toString();
        params.isExpression = true;
        // The local row is added and the list refreshed before the request, so the expression
        // shows while it is being sent.
        adapter.addUploadedResourceCmt(res.getResourceUrl(), account, params);
        refreshAfterJumpAlt();
        channelLogic.sendChannelCmt(params, imageSendCallback);

    }

    private void showToolIcon3() {
        ViewUtils.setVisible(binding.toolIcon3, true);
    }

    /**
     * 获取动态的Channel信息
     */
    private void loadChannelInfo() {
        // 获取动态最新频道信息
        channelLogic.getChannelInfo(channelId2, new ResultCallback<IslandChannelResultEntity>() {
            @Override
            public void onFinish(IslandChannelResultEntity result) {
                // A result without a channel leaves the current channel unchanged.
                if (result.channel == null) {
                    return;
                }
                channel = result.channel;
                // 更新数据库数据
                IslandCacheManager cacheManager = IslandCacheManager.getInstance();
                IslandChannelEntity channelEntity = cacheManager.getChannel(channel.id);
                // The cache is written only when this channel is already cached. Uncached channels
                // are not added here.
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

    private boolean hasUnreadBanner;

    /**
     * Adapter positions include header rows, so they are shifted into data indexes. For example,
     * with 1 header and visible positions 3..7, the scan covers data 2..6. Indexes past the end of
     * the data return false at once.
     */
    private boolean checkReadPosition(int first, int last) {
        boolean hasUnread = hasUnreadBanner &&
                channel != null && channel.countUnreadMessage > 0
                && channel.latestReadMessageId > 0;
        if (first >= 0 && adapter.getData().size() > 0) {
            int headerSize = adapter.getHeaderCount();
            first = Math.max(0, first - headerSize);
            last = Math.max(0, last - headerSize);
            long id = channel.latestReadMessageId;
            int firstUnread = -1;
            int sepUnrad = -1;
            for (int i = first; i <= last; i++) {
                if (i >= adapter.getData().size())
                    return false;

                ChannelCmtVO vo = adapter.getVoAt(i);
                if (vo.getCmtId() == id) {
                    firstUnread = i;
                    break;
                }
                if (vo == ChannelCmtVO.SEP_NEW_MSG) {
                    sepUnrad = i;
                }
            }

            // Unread is reported only when neither the last-read comment nor the new-message
            // separator is on screen.
            hasUnread = (firstUnread < 0) && (sepUnrad < 0);

        }
        // Once the unread point is seen or there is nothing unread, the banner flag is cleared for
        // good and the unread scroll check runs.
        if (!hasUnread) {
            hasUnreadBanner = false;
            scrollToUnreadIfNeeded();
        }
        return hasUnread;
    }

    final void sendMediaCmt(MediaFile mediaFile, IslandChannelCmtParams mParams) {
        IslandChannelCmtParams params = new IslandChannelCmtParams();
        params.channelId = channelId2;
        // Type 5 is used both for the comment and for its resource.
        params.type = 5;

        IsResourceInfoEntity infoEntity = new IsResourceInfoEntity();
        infoEntity.setResourceUrl(mediaFile.getPath());
        infoEntity.setCoverUrl(mediaFile.getCover());
        infoEntity.resourceType = 5;
        infoEntity.width = mediaFile.getWidth();
        infoEntity.height = mediaFile.getHeight();
        infoEntity.duration = mediaFile.getDuration();
        infoEntity.size = mediaFile.getSize();
        infoEntity.hide = 0;
        infoEntity.fileName = mediaFile.getName();
        if (null != mParams) {
            // The caller's tk is copied only when it is not empty. Otherwise the new params keep
            // their default tk.
            if (!TextUtils.isEmpty(mParams.tk)) {
                params.tk = mParams.tk;
            }
        }

        params.resourceJson = JSON.toJSONString(infoEntity);

        channelLogic.sendChannelCmt(params, commentResultCallback);

    }


    private void loadChannelAndRefresh() {
        // 获取动态最新频道信息
        channelLogic.getChannelInfo(channelId2, new ResultCallback<IslandChannelResultEntity>() {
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


    private x1.b_2 backHandler;
    private IslandLogic channelLogic;
    private ExpressionLogic channelLogic2;
    private HideTimer uploadHelper;
    private int inputMode2;


    /**
     * Page size is 50 in both directions: an empty or short page means the list has reached its
     * end that way. Top pages clear hasMoreNew and bottom pages clear hasMoreOlder.
     */
    private void onCmtListLoaded(List<IslandChannelCmtEntity> islandChannelCmtEntities, boolean top) {
        int count = islandChannelCmtEntities != null ? islandChannelCmtEntities.size() : 0;
        // On the first load, a top page with no around id is already the newest page. Newer
        // loading is switched off and the method returns before the count checks, so hasMoreOlder
        // is left unchanged. initialLoad is cleared only in this branch.
        if (initialLoad) {
            if (top && !hasAroundId()) {
                hasMoreNew = false;
                binding.refreshLayout.R(false);
                initialLoad = false;
                return;
            }
        }
        if (count == 0) {
            if (top)
                hasMoreNew = false;
            else {
                hasMoreOlder = false;
                // Only an empty older page triggers the unread scroll check, because nothing older
                // can still hold the unread position.
                scrollToUnreadIfNeeded();
            }
        } else if (count < 50) {
            if (top)
                hasMoreNew = false;
            else
                hasMoreOlder = false;
        }

        binding.refreshLayout.R(hasMoreNew);
        binding.refreshLayout.S(hasMoreOlder);
    }

    /**
     * 单张图片的发送
     */
    private void sendPhotoCmt(MediaFile mf, IslandChannelCmtParams ifCmtParams) {
        IsResourceInfoEntity infoEntity = new IsResourceInfoEntity();
        infoEntity.setResourceUrl(mf.getPath());
        infoEntity.resourceType = 1;
        infoEntity.width = mf.getWidth();
        infoEntity.height = mf.getHeight();
        infoEntity.size = mf.getSize();
        // The original-photo flag is sent as 1 or 0.
        infoEntity.isOriginalPhoto = mf.isOrigin() ? 1 : 0;
        IslandChannelCmtParams params = null;
        // Params are built only when the caller passes some, and the tk then comes from the media
        // file, not from the passed params.
        if (null != ifCmtParams) {
            params = new IslandChannelCmtParams();
            params.tk = mf.tk;
        }
        sendImageComment(infoEntity, params);
    }


    private void showToolIcon1() {
        ViewUtils.setVisible(binding.toolIcon1, true);
    }

}
