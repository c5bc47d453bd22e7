/*
 * Runs a one-to-one chat screen. It resolves or creates the conversation id, pages message history
 * from MessageLogic into messageList (the list given to ChatAdapter), and merges live messages
 * pushed by the ConversationManager listener. While a newer page is loading, incoming messages
 * from the other user wait in pendingMessages, and flushPendingMessages later adds them, so shared
 * state such as latestMessageId, oldestMessageId and the loading flags is read and written by both
 * paths. Sending is optimistic: text and media entries appear in the adapter first, media are
 * uploaded (videos compressed when large), and only then is sendMessage called with the resource
 * JSON. onCreate must fill messageList and the helper objects before setupViews builds the
 * adapter, and loadConversation runs last.
 */
package com.seldetia.app.ui.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsFacade;
import app.annotation.Names;
import org.aspectj.runtime.reflect.Factory;
import annotation.BindingAnnotation;
import butterknife.ButterKnife;
import butterknife.OnClick;
import throttle.ClickDebouncer;
import com.otaliastudios.transcoder.Transcoder;
import com.otaliastudios.transcoder.TranscoderListener;
import app.conversation.ConversationManager;
import app.ui.binding.ContentPageBinding;
import app.emoji.ExpressionManager;
import event.ChatEvent;
import event.ChatRefreshEvent;
import app.helper.AppUtils;
import app.helper.ThemeManager;
import app.helper.VideoUtils;
import engine.GlideEngine;
import convert.LocalMediaConverter;
import app.nav.AppNavigator;
import aspect.PermissionChecker;
import app.prefs.MmkvStore;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import selection.MessageSelectHelper;
import app.storage.Storage;
import stream.ListStream;
import timer.RefreshTimer;
import toast.ToastUtils2;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seldetia.app.MyApplication;
import com.seldetia.app.R;
import com.seldetia.app.common.util.FileUtils;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.component.text.MdTextHandler;
import com.seldetia.app.component.text.MdTextHelper;
import com.seldetia.app.data.db.po.Account;
import com.seldetia.app.data.db.po.Conversation;
import com.seldetia.app.data.entity.chat.ChatMsgListEntity;
import com.seldetia.app.data.entity.chat.ConversationIdEntity;
import com.seldetia.app.data.entity.chat.PrivateChatMsg;
import com.seldetia.app.data.entity.chat.req.ChatMsgListParams;
import com.seldetia.app.data.entity.expression.IsExprResultEntity;
import com.seldetia.app.data.entity.expression.IsExpressionEntity;
import com.seldetia.app.data.entity.island.IsResourceInfoEntity;
import com.seldetia.app.data.entity.island.setting.UserPrivacySettingEntity;
import com.seldetia.app.data.entity.live.MessageResultEntity;
import com.seldetia.app.data.entity.user.UserInfoResultEntity;
import com.seldetia.app.expression.entity.EmojiItem;
import com.seldetia.app.expression.entity.ExInfoEntity;
import com.seldetia.app.expression.fragment.ExpressionFragment;
import com.seldetia.app.island.logic.ExpressionLogic;
import com.seldetia.app.island.ui.adapter.IslandMenuAdapter;
import com.seldetia.app.island.ui.dialog.SimpleDialog;
import com.seldetia.app.island.ui.helper.ImageInfoHelper;
import com.seldetia.app.island.ui.helper.ResourceInfoConverter;
import com.seldetia.app.island.util.AppReportEventUtil;
import com.seldetia.app.island.vo.MenuItem;
import com.seldetia.app.logic.AccountLogic;
import com.seldetia.app.logic.FileUploadLogic;
import com.seldetia.app.logic.LogicFactory;
import com.seldetia.app.logic.MessageLogic;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.logic.upload.MediaFile;
import com.seldetia.app.logic.upload.MediaUploadLogic;
import com.seldetia.app.logic.upload.UploadCallback;
import com.seldetia.app.logic.upload.UploadParams;
import com.seldetia.app.message.island.AccountBanMsg;
import com.seldetia.app.message.island.IslandBaseMsg;
import com.seldetia.app.ui.adapter.ChatAdapter;
import com.seldetia.app.ui.base.SwipeBackActivity;
import com.seldetia.app.ui.dialog.BottomMenuDialog;
import com.seldetia.app.ui.gallery.ImagePreview;
import com.seldetia.app.ui.listener.SoftKeyboardObserver;
import com.seldetia.app.ui.vo.ChatMessageVO;
import com.seldetia.app.ui.xpopup.bean.ImageInfo;
import com.seldetia.app.util.selecttext.event.SelectTextEvent;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.lang.annotation.Annotation;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindingAnnotation
public class ChatActivity extends SwipeBackActivity {

    /**
     * Static description of the method-execution join point, built once by initJoinPoints in the
     * static initializer and read by N1 on every call.
     */
    private static JoinPoint.StaticPart joinPoints = null;
    /**
     * Names annotation of N1, read by reflection on the first N1 call and reused afterwards.
     */
    private static Annotation permissionAnnotation;

    private MdTextHandler mdTextHandler = null;
    private MessageLogic chatApi;
    //logic
    private FileUploadLogic groupApi;

    private MediaUploadLogic uploader;
    private ExpressionLogic islandLogic;
    private AccountLogic userLogic;

    //data
    private Map<String, Object> extraParams = new HashMap<>();
    /**
     * Request parameters for fetchConversationId; loadConversation clears and refills the map on
     * each call so no key from an earlier call survives.
     */
    private Map<String, String> conversationParams = new HashMap<>();
    private ContentPageBinding binding;
    private MediaSender mediaSender;
    private ExpressionPanel expressionPanel;
    private MessageMenu messageMenu;
    /**
     * Messages shown on screen, kept in ascending id order by the append-only paths; created in
     * onCreate before setupViews hands it to ChatAdapter.
     */
    private List<ChatMessageVO> messageList;

    private ChatAdapter chatAdapter;

    private LinearLayoutManager layoutManager;

    /**
     * Set by onScrolled only when the last item is fully reached; addMessage smooth-scrolls to a
     * new message only while this is true, so a user reading history is not pulled down.
     */
    private boolean autoScrollEnabled = false;
    /**
     * Becomes true the first time a drag shows the list is longer than the visible window; from
     * then on the scroll-state handler returns at once and never touches setStackFromEnd again.
     */
    private boolean stackFromEndApplied = false;
    /**
     * Tracks the soft keyboard from SoftKeyboardObserver; while it is shown the stack-from-end
     * check is skipped.
     */
    private boolean keyboardShown = false;

    private ChatMessageListener conversationListener;

    /**
     * Gates older-page fetches: an empty result from an older fetch sets it false, fetchMessages
     * returns early for older pages while it is false, and onRefresh sets it back to true.
     */
    private boolean hasMoreNewer = true;
    /**
     * Guards against overlapping older-page requests; cleared in both callbacks of fetchMessages.
     */
    private boolean loadingOlder = false;
    /**
     * True while a newer-page request is in flight; addIncomingMessage queues messages from the
     * other user instead of appending them while it is set.
     */
    private boolean loadingNewer = false;
    /**
     * Created lazily by loadInitialMessages; its callback drains pendingMessages, and it is
     * stopped when a fetch finishes or fails and in onDestroy.
     */
    private RefreshTimer refreshTimer = null;
    /**
     * Created only by loadInitialMessages, so it stays null until the first ChatRefreshEvent;
     * while null, incoming messages are always appended directly.
     */
    private Queue<PrivateChatMsg> pendingMessages;

    /**
     * Starts from the intent extra with -1 as default; any value of 0 or less makes
     * loadConversation ask the server for an id.
     */
    private long conversationId;
    private long otherUid;
    private String otherNickname;
    private String otherAvatarUrl;
    private int otherNftAvatar;
    private boolean otherIsBot;
    private Account account;
    private String initialContent;
    private Conversation conversation;
    private ConversationManager messageManager;

    /**
     * Id of the first entry after the last addMessages call, used as the cursor for the next older
     * page.
     */
    private long oldestMessageId;
    /**
     * Cursor for newer pages; updated by addMessages, addMessage and loadInitialMessages.
     */
    private long latestMessageId;
    private long islandId;

    private Handler handler;
    private SoftKeyboardObserver keyboardListener;

    private IslandMenuAdapter menuAdapter;

    /**
     * hideSocialCardAnimator is built in showSocialCard and scales the card in;
     * showSocialCardAnimator is built in hideSocialCard and scales it out. Each is created on
     * first use and reused, and either one running blocks the other from starting.
     */
    private ObjectAnimator showSocialCardAnimator, hideSocialCardAnimator;

    /**
     * Reused buffers for getLocationInWindow in dispatchTouchEvent, so no array is allocated per
     * touch; index 1 holds the window y coordinate.
     */
    private int[] inputLocation = {0, 0};
    private int[] socialCardLocation = {0, 0};


    /**
     * FIFO of media picked in one batch; sendMediaList replaces its contents and each send step
     * polls the next item.
     */
    private Queue<LocalMedia> pendingMedia = new LinkedList<>();

    /**
     * Shows titleText, which setupViews wires to the send action, only while the input holds text,
     * so an empty input has no visible send control.
     */
    TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable text) {
            if (text.length() == 0) {
                binding.titleText.setVisibility(View.GONE);
            } else {
                binding.titleText.setVisibility(View.VISIBLE);
            }
        }
    };

    static {
        // Builds the join point static part when the class loads, before any N1 call can need it.
        initJoinPoints();
    }

    /**
     * The clicked view is ignored; the text comes from the input field.
     */
    private void onSendClicked(Object target) {
        sendTextMessage();
    }

    /**
     * Goes through N1 so the storage and camera permission check runs before the picker opens.
     */
    private void onImageClicked(Object target) {
        N1();
    }

    /**
     * Losing focus also hides the keyboard; the list scrolls to the bottom in either case so the
     * newest message stays in view as the keyboard opens or closes.
     */
    private void onInputFocusChanged(View view, boolean hasFocus) {
        if (!hasFocus) {
            AppUtils.hideSoftInputView(activity, binding.inputEditText);
        }
        scrollToBottomSmooth();
    }

    private void onSocialCardClicked(View view) {
        showSocialCard();
    }

    /**
     * Called from the RefreshTimer callback, which loadInitialMessages creates.
     */
    private void flushPendingOnUi() {
        flushPendingMessages();
    }

    /**
     * Builds the view object with the current account and the other user's nickname and avatar, so
     * entries made before loadOtherUserInfo finishes carry the older values.
     */
    private ChatMessageVO toChatMessageVO(PrivateChatMsg msg) {
        return ChatMessageVO.instOfChatMessage(msg, account, otherNickname, otherAvatarUrl);
    }

    /**
     * 加载历史消息
     */
    private void loadMessages(final boolean newer) {
        // A size of 0 leaves the page size chosen by ChatMsgListParams unchanged.
        fetchMessages(newer, 0);
    }

    /**
     * 向前/向后加载消息
     * size 单次加载消息的条数
     */
    private void fetchMessages(final boolean newer, int size) {
        // A newer fetch is never skipped here; an older fetch is skipped when the history end was
        // already reached or another older fetch is still running.
        if (newer) {
            loadingNewer = true;
        } else {
            if (!hasMoreNewer || loadingOlder) {
                return;
            }
            loadingOlder = true;
        }
        ChatMsgListParams param;
        if (newer) {
            // Newer pages start after latestMessageId; older pages end before oldestMessageId, so
            // both cursors must be current before the call.
            param = ChatMsgListParams.instOfAfter(islandId, conversationId, latestMessageId);
        } else {
            param = ChatMsgListParams.instOfBefore(islandId, conversationId, oldestMessageId);
        }
        // Only a positive size overrides the default, e.g. loadInitialMessages passes 1000.
        if (size > 0) {
            param.size = size;
        }
        chatApi.fetchMessageList(param, new ResultCallback<ChatMsgListEntity>() {
            @Override
            public void onFinish(ChatMsgListEntity entity) {
                // An empty or missing list only ends paging for older fetches; an empty newer page
                // leaves hasMoreNewer untouched.
                if (entity.list == null || entity.list.isEmpty()) {
                    if (!newer) {
                        hasMoreNewer = false;
                    }
                } else {
                    // Scroll to the bottom only for newer pages; older pages are inserted at the
                    // top and keep the current position.
                    addMessages(entity.list, newer);
                    if (newer) {
                        scrollToBottom();
                    }
                }
                // Recalled ids in the response are removed from what is already shown, after the
                // new page was merged.
                if (entity.recallList != null) {
                    removeRecalledMessages(entity.recallList);
                }

                // The card is bound on every response that has one, but the view tag marks that it
                // was already opened automatically, so it pops open only once per screen.
                if (entity.socialCard != null) {
                    binding.friendCardView.bindCard(entity.socialCard);
                    if (binding.friendCardView.getTag() == null) {
                        showSocialCard();
                        binding.friendCardView.setTag(true);
                    }
                } else {
                    // Without a card both the card and its reopen icon are hidden.
                    binding.iconImage3.setVisibility(View.GONE);
                    binding.frameLayout.setVisibility(View.GONE);
                }
                // Stopping the timer here ends the periodic flush that loadInitialMessages
                // started. Anything still queued is drained right after it stops.
                if (refreshTimer != null) {
                    refreshTimer.stop();
                }
                // Queued messages go through addMessage, which skips ids already present, so a
                // message that arrived both in the page and in the queue is shown once.
                flushPendingMessages();
                // Flags are cleared only after the flush, so a message delivered during the flush
                // is still queued rather than interleaved.
                loadingOlder = false;
                loadingNewer = false;
                // Records the read position after every successful page.
                saveReadPosition();
            }

            @Override
            public void onError(int code, String message) {
                // On failure the server message is shown, and the flags and queue are cleared just
                // as on success so paging can resume.
                ToastUtils2.show(message);
                if (refreshTimer != null) {
                    refreshTimer.stop();
                }
                loadingOlder = false;
                loadingNewer = false;
                flushPendingMessages();
            }
        });
    }

    /**
     * Triggered by ChatRefreshEvent: starts the periodic flush of pendingMessages and fetches up
     * to 1000 messages newer than the last one shown.
     */
    private void loadInitialMessages() {

        // The newer-page fetch starts after the id of the newest message already shown.
        latestMessageId = messageList.isEmpty() ? chatAdapter.getMinMessageId() : messageList.get(messageList.size() - 1).getMessageId();
        // The queue and timer are created once and reused on later refresh events; the timer is
        // restarted each time.
        if (pendingMessages == null) {
            pendingMessages = new LinkedList<>();
        }
        if (refreshTimer == null) {
            refreshTimer = new RefreshTimer(() -> flushPendingOnUi());
        }
        refreshTimer.start();
        fetchMessages(true, 1000);
    }

    /**
     * Drains the queue in arrival order and saves the read position once at the end; an exception
     * stops the drain and is only printed, leaving the rest queued.
     */
    private void flushPendingMessages() {
        if (pendingMessages == null) {
            return;
        }
        try {
            while (pendingMessages.size() > 0) {
                addMessage(pendingMessages.poll());
            }
            saveReadPosition();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Converts a page to view objects and merges it at the bottom (newer) or top (older) of the
     * adapter data, then moves both cursors to the ends of the merged list. For a page [A, B, C],
     * B decides its time label against A and C against B before the merge.
     */
    private void addMessages(List<PrivateChatMsg> list, boolean newer) {
        if (list.isEmpty()) {
            return;
        }
        List<ChatMessageVO> newList = ListStream.of(list)
                .map(msg -> toChatMessageVO(msg))
                .toList();
        for (int i = 1; i < newList.size(); i++) {
            ChatMessageVO prev = newList.get(i - 1);
            ChatMessageVO cur = newList.get(i);
            cur.decideIfShowTime(prev);
        }
        List<ChatMessageVO> oldList = chatAdapter.getData();

        // At a seam the later message re-decides its time label against the earlier one: for newer
        // pages the page head against the old tail, for older pages the old head against the page
        // tail, and that old head is redrawn at position 0 before the insert shifts it.
        if (oldList.size() > 0) {
            ChatMessageVO first = newList.get(0);
            ChatMessageVO last = oldList.get(oldList.size() - 1);
            if (newer) {
                first.decideIfShowTime(last);
            } else {
                last = oldList.get(0);
                last.decideIfShowTime(newList.get(newList.size() - 1));
                chatAdapter.notifyItemChanged(0);
            }

        }
        // Newer pages redraw the whole list; older pages report an insertion range so the rows
        // already visible keep their position.
        if (newer) {
            oldList.addAll(newList);
            chatAdapter.notifyDataSetChanged();
        } else {
            oldList.addAll(0, newList);
            chatAdapter.notifyItemRangeInserted(0, newList.size());
        }
        // Cursors are taken from the merged list, e.g. ids 40..49 loaded before 50..59 give
        // oldestMessageId 40 and latestMessageId 59.
        latestMessageId = oldList.get(oldList.size() - 1).getMessageId();
        oldestMessageId = oldList.get(0).getMessageId();
    }

    /**
     * Removes the entry with the given id and repairs time labels: when a removed entry showed a
     * time, the next surviving entry re-decides its label against the survivor before the removed
     * one. For A, B(time), C, removing B makes C compare with A. If the removed entry is the first
     * one, there is no earlier survivor and the next entry is left as is.
     */
    private void removeMessage(long messageId) {
        int oldSize = messageList.size();
        boolean decideTime = false;
        boolean dataSetChanged = false;
        ChatMessageVO lastEntity = null;
        Iterator<ChatMessageVO> it = messageList.iterator();
        while (it.hasNext()) {
            ChatMessageVO vo = it.next();
            if (messageId == vo.getMessageId()) {
                it.remove();
                decideTime = vo.isShowTime;
                dataSetChanged = true;
                continue;
            }
            if (decideTime && dataSetChanged && lastEntity != null) {
                vo.decideIfShowTime(lastEntity);
            }
            decideTime = vo.isShowTime;
            dataSetChanged = false;
            lastEntity = vo;
        }
        // Redraws only when something was actually removed.
        if (messageList.size() != oldSize) {
            chatAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same removal and time-label repair as removeMessage, for a list of recalled ids; each entry
     * is checked against the whole list with contains.
     */
    private void removeRecalledMessages(List<Long> recallList) {
        if (recallList == null || recallList.isEmpty()) {
            return;
        }
        int oldSize = messageList.size();
        boolean decideTime = false;
        boolean dataSetChanged = false;
        ChatMessageVO lastEntity = null;
        Iterator<ChatMessageVO> it = messageList.iterator();
        while (it.hasNext()) {
            ChatMessageVO vo = it.next();
            if (recallList.contains(vo.getMessageId())) {
                it.remove();
                decideTime = vo.isShowTime;
                dataSetChanged = true;
                continue;
            }
            if (decideTime && dataSetChanged && lastEntity != null) {
                vo.decideIfShowTime(lastEntity);
            }
            decideTime = vo.isShowTime;
            dataSetChanged = false;
            lastEntity = vo;
        }
        if (messageList.size() != oldSize) {
            chatAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 点击显示图片选择器并选择图片
     */
    @Names({"android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"})
    private void N1() {
        try {
            // A new join point per call, reusing the static part prepared by initJoinPoints.
            JoinPoint joinPoint = Factory.makeJP(joinPoints, this, this);
            PermissionChecker checker = PermissionChecker.aspectOf();
            Object[] args = {this, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new ChatActivityClosure(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = ChatActivity.permissionAnnotation;
            if (annotation == null) {
                // getDeclaredMethod("N1") must match this method's name, or the lookup throws
                // NoSuchMethodException and the picker never opens.
                annotation = ChatActivity.class.getDeclaredMethod("N1").getAnnotation(Names.class);
                ChatActivity.permissionAnnotation = annotation;
            }
            checker.checkPermission(proceedingJoinPoint, (Names) annotation);
        } catch (Throwable throwable) {
            // Any throwable from the check, checked ones included, is rethrown unchanged through
            // sneakyThrow.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The CHOOSE_REQUEST request code must stay equal to the one tested in onActivityResult, or
     * picked media is ignored. Up to 9 items may be picked per batch.
     */
    static final void openPictureSelector_aroundBody0(ChatActivity chatActivity, JoinPoint joinPoint) {
        // Opens the gallery for all media types with GIFs allowed, multiple selection, compression
        // and an original-image option; results return through onActivityResult.
        PictureSelector.create(chatActivity).openGallery(PictureMimeType.ofAll()).isGif(true).selectionMode(PictureConfig.MULTIPLE).maxSelectNum(9).isSingleDirectReturn(false).isWeChatStyle(true).isCompress(true).minimumCompressSize(512).filterMaxFileSize(20480L).isOriginalImageControl(true).imageEngine(GlideEngine.createGlideEngine()).forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Removes the optimistic message for the listed error codes and explains the failure. Code
     * 15304 with tips removes it and shows a dialog whose buttons are visible only when islandId
     * is 0; codes 15301, 15302, 15303, -5 and -61 remove it and toast; any other code only toasts
     * and keeps the message on screen.
     */
    private void handleSendError(int code, String tips, PrivateChatMsg msg) {
        if (15304 == code && !TextUtils.isEmpty(tips)) {
            chatAdapter.removeMessage(msg, true, tips);
            SimpleDialog.Factory.newInstance().setTitle(tips).setRightText("允许该群").setButtonsVisible(islandId > 0L ? false : true).setListener(new SimpleDialog.ClickListener() {
                @Override
                public void onRightClick() {
                    // extraParams is a shared field, so the island id written here stays in the
                    // map for later calls.
                    extraParams.put("islandId", String.valueOf(islandId));
                    islandLogic.loadPrivacySetting(extraParams, new ResultCallback<UserPrivacySettingEntity>() {
                        @Override
                        public void onFinish(UserPrivacySettingEntity entity) {

                        }

                        @Override
                        public void onError(int errorCode, String message) {
                            ToastUtils2.show(message);
                        }
                    });
                }

                @Override
                public void onLeftClick() {

                }
            }).show(this);
        } else if (15301 == code || 15302 == code || 15303 == code || -5 == code || -61 == code) {
            chatAdapter.removeMessage(msg, true, tips);
            ToastUtils2.show(tips);
        } else {
            ToastUtils2.show(tips);
        }
    }

    /**
     * Swaps the toggle icon along with the panel so the button always shows the state it would
     * switch to.
     */
    private void setExpressionPanelVisible(boolean visible) {
        if (visible) {
            binding.frameLayoutSecond.setVisibility(View.VISIBLE);
            binding.iconImage2.setImageResource(R.drawable.ic_icon_29);
            return;
        }
        binding.frameLayoutSecond.setVisibility(View.GONE);
        binding.iconImage2.setImageResource(R.drawable.ic_expression);
    }

    /**
     * Plays the scale-in animation only when the card is hidden and neither animation is running;
     * the translation starts half the card height above and ends at 0.
     */
    private void showSocialCard() {
        if (binding.frameLayout.getVisibility() == View.GONE) {
            if (hideSocialCardAnimator == null) {
                PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1f);
                PropertyValuesHolder alpha1 = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1f);
                PropertyValuesHolder translationY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, -(binding.frameLayout.getHeight() / 2), 0);
                hideSocialCardAnimator = ObjectAnimator.ofPropertyValuesHolder(binding.frameLayout, alpha, alpha1, translationY);
                hideSocialCardAnimator.setDuration(200L);
                hideSocialCardAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });
            }
            if (hideSocialCardAnimator.isRunning() || (showSocialCardAnimator != null && showSocialCardAnimator.isRunning())) {
                return;
            }
            // The small reopen icon is hidden while the card is shown; hideSocialCard brings it
            // back when its animation ends.
            binding.iconImage3.setVisibility(View.GONE);
            binding.frameLayout.setVisibility(View.VISIBLE);
            hideSocialCardAnimator.start();
        }
    }

    /**
     * A temporary block hides the input row and shows labelText2; otherwise the input row is
     * shown. With no account data both views keep their current visibility.
     */
    private void refreshBlockState() {
        if (ConversationManager.getInstance().getAccountData() != null) {
            if (ConversationManager.getInstance().getAccountData().isTemporaryBlock()) {
                binding.linearLayoutSecond.setVisibility(View.GONE);
                binding.labelText2.setVisibility(View.VISIBLE);
                return;
            }
            binding.linearLayoutSecond.setVisibility(View.VISIBLE);
            binding.labelText2.setVisibility(View.GONE);
        }
    }

    /**
     * 向界面下端添加一条消息
     */
    private synchronized boolean addMessage(PrivateChatMsg msg) {
        int start = messageList.size() - 1;
        if (start >= 0) {
            int pos = -1;
            for (int i = start; i >= 0; i--) {
                long messageId = messageList.get(i).getMessageId();
                if (msg.id > messageId) {
                    break;
                }
                if (msg.id == messageId) {
                    pos = i;
                    break;
                }
            }
            if (pos >= 0) {
                return false;
            }
        }
        // The new entry decides its time label against the current last entry, or against null
        // when the list is empty.
        ChatMessageVO last = null;
        ChatMessageVO entity = ChatMessageVO.instOfChatMessage(msg, account, otherNickname, otherAvatarUrl);
        if (messageList.size() > 0) {
            last = messageList.get(messageList.size() - 1);
        }
        entity.decideIfShowTime(last);
        messageList.add(entity);
        chatAdapter.notifyItemInserted(messageList.size() - 1);
        // The appended message becomes the newer-page cursor even if its id is below the previous
        // one.
        latestMessageId = entity.getMessageId();
        if (autoScrollEnabled) {
            scrollToBottomSmooth();
        }
        return true;
    }

    /**
     * With no conversation id yet, asks the server for one by otherUid (plus islandId when
     * positive); a result of 0 or less shows an error and closes the screen. With an id, marks it
     * current, refreshes the other user's profile and loads newer messages.
     */
    private void loadConversation() {
        if (conversationId <= 0) {
            conversationParams.clear();
            if (islandId > 0) {
                conversationParams.put("islandId", String.valueOf(islandId));
            }
            conversationParams.put("otherUid", String.valueOf(otherUid));
            chatApi.fetchConversationId(conversationParams, new ResultCallback<ConversationIdEntity>() {
                @Override
                public void onFinish(ConversationIdEntity result) {
                    long conversationId = result.conversationId;
                    if (conversationId <= 0) {
                        ToastUtils2.show(R.string.conversation_create_failed);
                        ChatActivity.this.finish();
                        return;
                    }
                    // The id must be stored before applyConversationInfo and loadMessages, which
                    // both read or pass it on.
                    ChatActivity.this.conversationId = conversationId;
                    applyConversationInfo(conversationId, result.otherNickName, result.otherAvatarUrl,
                            result.usingNftAvatar, islandId);
                    loadMessages(true);
                }

                @Override
                public void onError(int code, String message) {
                    ToastUtils2.show(message);
                }
            });
        } else {
            messageManager.setCurrentConversationId(conversationId);
            loadOtherUserInfo();
            loadMessages(true);
        }
    }

    /**
     * 加载对方用户信息
     */
    private void loadOtherUserInfo() {
        // Without a positive uid no profile is requested and the intent values stay in use.
        if (otherUid <= 0) {
            return;
        }
        userLogic.getUserInfo(otherUid, new ResultCallback<UserInfoResultEntity>() {
            @Override
            public void onFinish(UserInfoResultEntity result) {
                if (result.user != null) {
                    // An update is needed when the stored nickname is empty or differs from the
                    // server's; the avatar uses the same rule.
                    boolean updateNickName = !StringUtils.isEmpty(otherNickname) && otherNickname.equals(result.user.getNickName()) ? false : true;
                    boolean updateAvatarUrl = StringUtils.isEmpty(otherAvatarUrl) || !otherAvatarUrl.equals(result.user.getAvatarUrl());
                    // The bot icon follows the server flag on every reply, even when nothing else
                    // changed.
                    setRobotVisible(result.user.isRoBot());
                    if (updateNickName || updateAvatarUrl) {
                        applyUserInfo(conversationId, result.user.getNickName(), result.user.getAvatarUrl(), result.user.usingNftAvatar, result.user.isRoBot());
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils2.show(message);
            }
        });
    }

    private void setRobotVisible(boolean visible) {
        binding.iconImage1.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Reads the youth mode flag, false by default; when on, the restrictions view replaces the
     * input area.
     */
    private void refreshYouthMode() {
        boolean open = MmkvStore.getBoolean("youth_mode_open", false);
        binding.restrictionsView.setVisibility(open ? View.VISIBLE : View.GONE);
        binding.linearLayout.setVisibility(open ? View.GONE : View.VISIBLE);
    }

    /**
     * Stores the resolved conversation and the other user's name and avatar in the Conversation
     * record, persists it through ConversationManager and marks it current so the listener and
     * read marks use this id.
     */
    private void applyConversationInfo(long conversationId, String otherNickName, String otherAvatar, int usingNftAvatar, long islandId) {
        otherNickname = otherNickName;
        otherAvatarUrl = otherAvatar;
        setTitle(otherNickname);
        conversation.setConversationId(conversationId);
        conversation.setOtherNickname(otherNickname);
        conversation.setOtherAvatarUrl(otherAvatarUrl);
        // The bot flag is stored as 1 or 0 from the otherIsBot field, which this method does not
        // change.
        int i = 1;
        if (!otherIsBot) {
            i = 0;
        }
        conversation.setOtherBot(i);
        conversation.setSenderUsingNftAvatar(usingNftAvatar);
        conversation.islandId = islandId;
        messageManager.updateConversation(conversation);
        messageManager.setCurrentConversationId(conversationId);
    }

    /**
     * Like applyConversationInfo, but also stores and shows the bot flag and keeps the
     * conversation's islandId.
     */
    private void applyUserInfo(long conversationId, String otherNickName, String otherAvatar, int usingNftAvatar, boolean otherIsBot) {
        otherNickname = otherNickName;
        otherAvatarUrl = otherAvatar;
        setTitle(otherNickname);
        this.otherIsBot = otherIsBot;
        setRobotVisible(otherIsBot);
        conversation.setConversationId(conversationId);
        conversation.setOtherNickname(otherNickname);
        conversation.setOtherAvatarUrl(otherAvatarUrl);
        conversation.setSenderUsingNftAvatar(usingNftAvatar);
        messageManager.updateConversation(conversation);
        messageManager.setCurrentConversationId(conversationId);
    }

    /**
     * Any exception from the scroll is swallowed, which covers an empty adapter where the target
     * position is -1.
     */
    private void scrollToBottomSmooth() {
        try {
            int pos = chatAdapter.getItemCount() - 1;
            binding.recyclerViewFirst.smoothScrollToPosition(pos);
        } catch (Exception e) {
        }
    }

    private void scrollToBottom() {
        try {
            int pos = chatAdapter.getItemCount() - 1;
            binding.recyclerViewFirst.scrollToPosition(pos);
        } catch (Exception e) {
        }
    }

    private void onMessageSent(PrivateChatMsg msg, String tips) {
        scrollToBottomSmooth();
    }

    /**
     * When the keyboard opens, the scroll is posted to the handler so it runs after the current
     * layout pass, and an open expression panel is closed so only one of the two takes the bottom
     * area.
     */
    private void setupKeyboardListener() {
        keyboardListener = new SoftKeyboardObserver(activity);
        keyboardListener.setListener(new SoftKeyboardObserver.KeyboardListener() {
            @Override
            public void onKeyboardShown(int height) {
                keyboardShown = true;
                handler.post(() -> scrollDown());
                if (binding.frameLayoutSecond.getVisibility() == View.VISIBLE) {
                    setExpressionPanelVisible(false);
                }
            }

            @Override
            public void onKeyboardHidden(int height) {
                keyboardShown = false;
            }

            private void scrollDown() {
                scrollToBottomSmooth();
            }
        });
    }

    /**
     * Plays the scale-out animation only when the card is visible and neither animation is
     * running; when it ends the card is hidden and the reopen icon shown.
     */
    private void hideSocialCard() {
        if (binding.frameLayout.getVisibility() == View.VISIBLE) {
            if (showSocialCardAnimator == null) {
                PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 0f);
                PropertyValuesHolder alpha1 = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0f);
                PropertyValuesHolder alpha2 = PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f);
                PropertyValuesHolder translationY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0, -(binding.frameLayout.getHeight() / 2));
                showSocialCardAnimator = ObjectAnimator.ofPropertyValuesHolder(binding.frameLayout, alpha, alpha1, translationY);
                showSocialCardAnimator.setDuration(200L);
                showSocialCardAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        binding.iconImage3.setVisibility(View.VISIBLE);
                        binding.frameLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                });
            }
            if (showSocialCardAnimator.isRunning()) {
                return;
            }
            if (hideSocialCardAnimator != null && hideSocialCardAnimator.isRunning()) {
                return;
            }
            showSocialCardAnimator.start();
        }
    }

    /**
     * The action bar title is cleared because setTitle is overridden to write into labelText1
     * instead.
     */
    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setTitle("");
        binding.toolbar.setNavigationIcon(R.drawable.ic_toolbar_back);
        binding.toolbar.setNavigationOnClickListener(view -> onNavigationClick(view));
    }

    /**
     * Builds the list, adapter, listeners and input controls. It must run after onCreate has
     * created messageList and expressionPanel, since the adapter wraps the list and the expression
     * fragment is added here.
     */
    private void setupViews() {
        mdTextHandler = MdTextHelper.getMdHandler(this);
        setTitle(otherNickname);
        setRobotVisible(otherIsBot);
        layoutManager = new LinearLayoutManager(activity);
        binding.recyclerViewFirst.setLayoutManager(layoutManager);
        chatAdapter = new ChatAdapter(this, messageList, mdTextHandler);
        binding.recyclerViewFirst.setAdapter(chatAdapter);

        // Taps on the avatar and image open a profile or a viewer; long presses on text or image
        // open the message menu.
        chatAdapter.addChildClickViewIds(R.id.image_view_avatar, R.id.img);
        chatAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
        chatAdapter.addChildLongClickViewIds(
                com.seldetia.app.data.R.id.tv_content, R.id.img);
        chatAdapter.setOnItemChildLongClickListener((adapter, view, position) ->
                onItemChildLongClick(adapter, view, position));
        chatAdapter.setOnItemLongClickListener((adapter, view, position) ->
                onItemLongClick(adapter, view, position)
        );
        binding.recyclerViewFirst.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                //判断当前RecyclerView的滑动状态
                super.onScrollStateChanged(recyclerView, newState);
                // Reacts only to user drags and settling, at most once, and not while the keyboard
                // is shown.
                if ((newState != RecyclerView.SCROLL_STATE_DRAGGING && newState != RecyclerView.SCROLL_STATE_SETTLING) ||
                        stackFromEndApplied || keyboardShown) {
                    return;
                }
                // e.g. first visible 0 and last visible 7 give 7; with 20 items 7 < 19, so the
                // list switches to stack from the bottom.
                int visibleItemCount = layoutManager.findLastVisibleItemPosition()
                        - layoutManager.findFirstVisibleItemPosition();
                if (visibleItemCount < chatAdapter.getItemCount() - 1) {
                    layoutManager.setStackFromEnd(true);
                    stackFromEndApplied = true;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                int lastVisibleItemPos = layoutManager.findLastVisibleItemPosition();
                // Counts the header rows too; e.g. 20 items and 1 header give 20, and a last
                // visible position of 18 gives an offset of 2.
                int bottomOffset = (chatAdapter.getItemCount() + chatAdapter.getHeaderLayoutCount()) - 1;
                // A last visible position of 0 or less counts as being at the bottom.
                int offset = lastVisibleItemPos > 0 ? bottomOffset - lastVisibleItemPos : 0;
                if (offset == 0) {
                    autoScrollEnabled = true;
                    binding.iconImage4.setVisibility(View.GONE);
                } else {
                    autoScrollEnabled = false;
                    // The jump-down button appears only when more than two rows are below the
                    // view; offsets of 1 or 2 just stop auto-scroll.
                    binding.iconImage4.setVisibility(offset > 2 ? View.VISIBLE : View.GONE);
                }
                // Scrolling upward with one of the first four rows visible requests the older
                // page; fetchMessages drops repeat calls while one is running.
                if (dy < 0 && layoutManager.findFirstVisibleItemPosition() <= 3) {
                    loadMessages(false);
                }
            }
        });
        binding.refreshLayout.setOnRefreshListener(
                refreshLayout -> onRefresh(refreshLayout));


        binding.inputEditText.addTextChangedListener(inputWatcher);
        // Caps the input at 10000 characters.
        binding.inputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10000)});
        //添加发送消息的监听事件

        ClickDebouncer.debounce(binding.titleText, 1L, view -> onSendClicked(view));

        // Tapping the image button runs the permission-checked picker through onImageClicked.
        ClickDebouncer.debounce(binding.backgroundImage, 1L, view -> onImageClicked(view));

        setupKeyboardListener();

        binding.inputEditText.setOnFocusChangeListener((view, hasFocus) -> onInputFocusChanged(view, hasFocus));
        // Text passed in the intent fills the input; null becomes an empty string.
        this.initialContent = getIntent().getStringExtra("extra_content");
        binding.inputEditText.setText(StringUtils.nullToEmpty(this.initialContent));
        expressionPanel.initExpressionFragment();
        refreshBlockState();
        // Four-column grid holding the photo and video menu items.
        binding.recyclerViewSecond.setLayoutManager(new GridLayoutManager(activity, 4));
        menuAdapter = new IslandMenuAdapter();
        menuAdapter.getData().add(MenuItem.instOfPhoto());
        menuAdapter.getData().add(MenuItem.instOfVideo());
        binding.recyclerViewSecond.setAdapter(menuAdapter);
        // The title text and the reopen icon both open the social card.
        binding.labelText1.setOnClickListener(view -> onSocialCardClicked(view));
        binding.iconImage3.setOnClickListener(view -> onSocialCardClicked(view));
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    /**
     * Ignores entries with no message and entries still uploading. The avatar opens the sender's
     * profile, an image opens a gallery of every image in the chat starting at the tapped one, and
     * a video opens the player for its resource URL.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ChatMessageVO entity = chatAdapter.getItem(position);
        PrivateChatMsg chatMsg = entity.chatMsg;
        if (chatMsg == null || entity.isUploading()) {
            return;
        }
        if (view.getId() == R.id.image_view_avatar) {
            AppNavigator.getInstance().gotoIsUserProfile(activity, 0L, entity.chatMsg.senderUid);
            return;
        }
        if (view.getId() == R.id.img) {
            if (chatMsg.isImage()) {
                List<ImageInfo> imageInfoList = new ArrayList<>();
                List<IsResourceInfoEntity> list = new ArrayList<>();
                int currentPosition = 0;
                for (int i = 0; i < chatAdapter.getData().size(); i++) {
                    ChatMessageVO chatMessageEntity = chatAdapter.getItem(i);
                    // Only entries of item type 4 or 5 that have resource info join the gallery,
                    // in list order.
                    if (chatMessageEntity.getItemType() == 5 || chatMessageEntity.getItemType() == 4) {
                        IsResourceInfoEntity resourceEntity = chatMessageEntity.getResourceInfoEntity();
                        if (resourceEntity != null) {
                            list.add(resourceEntity);
                            if (i == position) {
                                // Maps the adapter position to the gallery index, e.g. gallery
                                // entries at positions 2, 5 and 9 with a tap at 5 give index 1.
                                currentPosition = list.size() - 1;
                            }
                        }
                    }
                }
                for (int i = 0; i < list.size(); i++) {
                    IsResourceInfoEntity isResourceInfoEntity = list.get(i);
                    ImageInfo imageInfo = ImageInfoHelper.toImageInfoFromResource(isResourceInfoEntity);
                    imageInfo.setIndex(i);
                    imageInfoList.add(imageInfo);
                }
                ImagePreview.getInstance().setContext(this).setIndex(currentPosition).setImageInfoList(imageInfoList).setShowIndicator(false).setShowDownButton(true).setFolderName("BigImageViewDownload").setZoomTransitionDuration(500).start();
                return;
            }
            if (chatMsg.isVideo()) {
                AppNavigator.getInstance().gotoVideoPlayWithUrl(activity, view, chatMsg.getResourceUrl(), null);
            }
        }
    }

    /**
     * The long press counts as handled only when the menu was actually shown.
     */
    private boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        ChatMessageVO entity = chatAdapter.getItem(position);
        PrivateChatMsg chatMsg = entity.chatMsg;
        return chatMsg != null && messageMenu.showMenu(chatMsg);
    }

    /**
     * Shows the menu but always returns false.
     */
    private boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        PrivateChatMsg chatMsg = chatAdapter.getItem(position).chatMsg;
        if (chatMsg == null) {
            return false;
        }
        messageMenu.showMenu(chatMsg);
        return false;
    }

    /**
     * Resets the end-of-history flag so a pull always retries the older page, and ends the refresh
     * animation at once without waiting for the request.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        hasMoreNewer = true;
        loadMessages(false);
        binding.refreshLayout.finishRefresh();
    }

    /**
     * 记录最后被读消息的时间戳
     */
    public void saveReadPosition() {
        long timeStamp = 0;
        if (chatAdapter != null) {
            timeStamp = chatAdapter.getMinCreateTime();
        }
        if (timeStamp <= 0 && conversation != null) {
            timeStamp = conversation.lastUpdateTime;
        }
        if (timeStamp <= 0) {
            timeStamp = System.currentTimeMillis();
        }
        messageManager.markAsRead(conversationId, timeStamp);
    }

    /**
     * On a touch down above the top of the input, takes focus from the input and closes the
     * expression panel; a touch below the bottom edge of the social card hides the card. Every
     * touch down also dismisses text selection, and the event always reaches super.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if ((binding.inputEditText.isFocused() && binding.inputEditText.getVisibility() == View.VISIBLE) ||
                    binding.frameLayoutSecond.getVisibility() == View.VISIBLE) {
                binding.inputEditText.getLocationInWindow(inputLocation);
                // Compares the touch y with the input's window y taken from getLocationInWindow.
                if (ev.getY() < (float) inputLocation[1]) {
                    binding.inputEditText.clearFocus();
                    if (binding.frameLayoutSecond.getVisibility() == View.VISIBLE) {
                        binding.frameLayoutSecond.setVisibility(View.GONE);
                        binding.iconImage2.setImageResource(R.drawable.ic_expression);
                    }
                }
            }
            if (binding.frameLayout.getVisibility() == View.VISIBLE) {
                binding.frameLayout.getLocationInWindow(socialCardLocation);
                // The card height, added to its top y to get its bottom edge.
                int w = binding.frameLayout.getHeight();
                if (ev.getY() > (float) (socialCardLocation[1] + w)) {
                    hideSocialCard();
                }
            }
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            MessageSelectHelper.INSTANCE.dismiss();
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 发送文件图片
     */
    void sendResourceEntity(IsResourceInfoEntity entity) {
        sendResource(entity, false);
    }

    /**
     * 发送文本消息
     */
    void sendTextMessage() {
        String msgText = binding.inputEditText.getText().toString();
        if (StringUtils.isEmpty(msgText)) {
            ToastUtils2.show(getString(R.string.empty_content));
            return;
        }
        String msgText2 = app.helper.StringUtils.INSTANCE.trimSequenceWhitespace(msgText, 1);
        // The account is refreshed from ConversationManager before each send.
        account = messageManager.getAccount();
        Conversation conversation2 = messageManager.getConversation(conversationId);
        // Type 1 is text; it carries no resource.
        int msgType = 1;
        IsResourceInfoEntity resourceInfoEntity = null;
        String content = msgText2;
        PrivateChatMsg chatMsg = chatApi.buildChatMsg(conversation2, msgType, account, otherUid, content, resourceInfoEntity);
        addMessage(chatMsg);
        binding.inputEditText.setText("");
        chatApi.sendMessage(otherUid, msgText2, msgType, null, chatMsg.tk, islandId, new ResultCallback<MessageResultEntity>() {
            @Override
            public void onFinish(MessageResultEntity entity) {
                chatMsg.id = entity.id;
                onMessageSent(chatMsg, entity.tips);
            }

            @Override
            public void onError(int code, String message) {
                handleSendError(code, message, chatMsg);
            }
        });
    }

    /**
     * 点击OK,发送图片到消息列表底部
     */
    void sendMedia(final MediaFile mediaFile) {
        sendMediaFile(mediaFile, false);
    }

    /**
     * Wraps a local or uploaded file as resource info, type 3 for video and 1 for image, copying
     * size, dimensions, duration and the original-photo flag as 1 or 0.
     */
    void sendMediaFile(final MediaFile mediaFile, final boolean isVideo) {
        final IsResourceInfoEntity entity = new IsResourceInfoEntity();
        int i = 3;
        if (!isVideo) {
            i = 1;
        }
        entity.resourceType = i;
        entity.setResourceUrl(mediaFile.getPath());
        entity.setCoverUrl(mediaFile.getCover());
        entity.width = mediaFile.getWidth();
        entity.height = mediaFile.getHeight();
        entity.duration = mediaFile.getDuration();
        entity.size = mediaFile.getSize();
        entity.isOriginalPhoto = mediaFile.isOrigin() ? 1 : 0;
        sendResource(entity, isVideo);
    }

    /**
     * Sends a resource message of type 3 (video) or 2 (image) with the resource as JSON. No
     * message is sent when ConversationManager has no stored conversation for this id.
     */
    void sendResource(IsResourceInfoEntity entity, boolean isVideo) {
        final int msgType = isVideo ? 3 : 2;
        String content = JSON.toJSONString(entity);
        account = messageManager.getAccount();
        Conversation conversation2 = messageManager.getConversation(conversationId);
        if (conversation2 != null) {
            final PrivateChatMsg chatMsg = chatApi.buildChatMsg(conversation2, msgType, account, otherUid, "", entity);
            // Updates the adapter entry created earlier by MediaSender or the expression panel
            // instead of appending a new one.
            chatAdapter.updateResourceUrl(chatMsg);
            chatApi.sendMessage(otherUid, "", msgType, content, chatMsg.tk, islandId, new ResultCallback<MessageResultEntity>() {
                @Override
                public void onFinish(MessageResultEntity entity) {
                    chatMsg.id = entity.id;
                    onMessageSent(chatMsg, entity.tips);
                }

                @Override
                public void onError(int code, String message) {
                    handleSendError(code, message, chatMsg);
                }
            });
        }
    }

    void sendVideo(final MediaFile mediaFile) {
        sendMediaFile(mediaFile, true);
    }

    public long getOtherUid() {
        return otherUid;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or another request code is ignored.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Only a non-empty selection is handed to MediaSender.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                mediaSender.sendMediaList(selectList);
            }
        }
    }

    /**
     * Back first closes an open expression panel; only a second press leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (binding.frameLayoutSecond.getVisibility() == View.VISIBLE) {
            setExpressionPanelVisible(false);
            binding.frameLayoutSecond.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    /**
     * Toggles the expression panel; opening it hides the keyboard and scrolls to the newest
     * message.
     */
    @OnClick
    void onClickFuncExpr() {
        if (binding.frameLayoutSecond.getVisibility() == View.VISIBLE) {
            setExpressionPanelVisible(false);
            return;
        }
        setExpressionPanelVisible(true);
        AppUtils.hideSoftInputView(activity, binding.inputEditText);
        scrollToBottomSmooth();
    }

    @OnClick
    void onClickOtherUser() {
        AppNavigator.getInstance().gotoIsUserProfile(activity, 0L, otherUid);
    }

    @OnClick
    void onClickScrollDown() {
        scrollToBottomSmooth();
    }

    /**
     * Activity Lifecycle
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppReportEventUtil.reportPageView(MyApplication.getAppContext(), "message_personMessage", null);
        binding = ContentPageBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());
        ButterKnife.bind(this);
        setupStatusBar();
        setupToolbar();
        chatApi = LogicFactory.createMessageLogic(activity);
        addLogic(chatApi);
        groupApi = LogicFactory.createFileUploadLogic(activity);
        addLogic(groupApi);
        //业务层对象初始化
        uploader = LogicFactory.createMediaUploadLogic(activity);
        addLogic(uploader);
        islandLogic = new ExpressionLogic(activity);
        addLogic(islandLogic);
        userLogic = LogicFactory.createAccountLogic(activity);
        addLogic(userLogic);
        //私有结构体对象初始化
        mediaSender = new MediaSender();
        expressionPanel = new ExpressionPanel();
        messageMenu = new MessageMenu();
        messageManager = ConversationManager.getInstance();
        //intent数据

        conversationId = getIntent().getLongExtra("extra_conversationId", -1L);
        otherUid = getIntent().getLongExtra("extra_otherUid", 0L);
        islandId = getIntent().getLongExtra("extra_island_id", 0L);
        otherNickname = getIntent().getStringExtra("extra_otherNickname");
        otherAvatarUrl = getIntent().getStringExtra("extra_otherAvatarUrl");
        otherNftAvatar = getIntent().getIntExtra("extra_other_is_nft_avatar", 0);
        otherIsBot = getIntent().getBooleanExtra("extra_other_is_bot", false);

        account = messageManager.getAccount();
        messageList = new ArrayList<>();
        conversation = messageManager.getConversation(conversationId);
        if (conversation != null) {
            conversationId = conversation.getConversationId();
            otherNickname = conversation.getOtherNickname();
            otherAvatarUrl = conversation.getOtherAvatarUrl();
        } else {
            // With no stored conversation, an empty record is built from the account uid, falling
            // back to getUserUid when there is no account.
            long userUid = account != null ? account.getUid() : getUserUid();
            this.conversation = Conversation.instOfEmpty(conversationId, userUid, otherUid, otherNftAvatar);
        }
        handler = new Handler();
        conversationListener = new ChatMessageListener();
        messageManager.addListener(conversationListener);
        setupViews();
        loadConversation();
        AnalyticsFacade.trackEvent(activity, "private_msg_visit");
    }

    /**
     * Releases text selection, clears the current conversation and unregisters the listener before
     * super, so no further messages reach this screen.
     */
    @Override
    protected void onDestroy() {
        MessageSelectHelper.INSTANCE.release();
        messageManager.clearCurrentConversation(conversationId);
        messageManager.removeListener(conversationListener);
        if (refreshTimer != null) {
            refreshTimer.stop();
        }
        super.onDestroy();
    }

    /**
     * Only AccountBanMsg events with subType 200 or 202 refresh the blocked state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IslandBaseMsg event) {
        if ((event instanceof AccountBanMsg) && (event.subType == 200 || event.subType == 202)) {
            refreshBlockState();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the read position whenever the screen leaves the foreground.
        saveReadPosition();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rechecks youth mode on each return, since it may change while the screen is paused.
        refreshYouthMode();
    }

    protected void setupStatusBar() {
        ImmersionBar.with(this)
                .titleBarMarginTop(this.binding.toolbar)
                .keyboardEnable(true)
                .statusBarDarkFont(!ThemeManager.isDarkModeActive(this))
                .statusBarColor(com.seldetia.app.data.R.color.window_color_primary)
                .init();
    }

    /**
     * Shows the title in labelText1.
     */
    @Override
    public void setTitle(CharSequence title) {
        this.binding.labelText1.setText(title);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChatEvent message) {
        // do nothing
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChatRefreshEvent message) {
        // Starts the refresh timer and reloads newer messages.
        loadInitialMessages();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectTextEvent message) {
        // A recall chosen from the text selection UI reuses MessageMenu by setting its selected
        // message for the single call and clearing it afterwards.
        if (message != null && "recall".equals(message.getType()) && chatAdapter != null && chatAdapter.getSelectedMessage() != null) {
            messageMenu.selectedMessage = chatAdapter.getSelectedMessage().chatMsg;
            messageMenu.recallMessage();
            messageMenu.selectedMessage = null;
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Creates the method-execution static part with its method signature; the result is kept in
     * joinPoints for N1.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("ChatActivity.java", ChatActivity.class);
        joinPoints = factory.makeSJP("method-execution", factory.makeMethodSig("2", "showImgPicker", "com.seldetia.app.ui.activity.ChatActivity", "", "", "", "void"), 1188);
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged; the
        // RuntimeException return type lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }

    /**
     * Receives ConversationManager callbacks, keeps only those for the current conversation and
     * moves the work to the UI thread.
     */
    private class ChatMessageListener implements ConversationManager.ConversationListener {
        private ChatMessageListener() {
        }

        @Override
        public void onMessageReceived(final PrivateChatMsg msg) {
            // Messages for other conversations are ignored.
            if (msg.conversationId != conversationId) {
                return;
            }
            // Hands off to the UI thread because the adapter and list are changed there.
            activity.runOnUiThread(() -> addIncomingMessage(msg));
        }

        private void addIncomingMessage(PrivateChatMsg msg) {
            // The user's own message is shown at once: when the adapter does not report it as an
            // update to an existing entry, it is appended; it is never queued.
            if (msg.senderUid == getUserUid()) {
                // 自己发出的消息不应出现在待展示消息队列中, 需要立即展示
                if (!chatAdapter.updateMessageSuccess(msg)) {
                    addMessage(msg);
                    saveReadPosition();
                }
            } else {
                // Messages from the other user wait in the queue while a newer page loads, and are
                // flushed once it finishes.
                if (loadingNewer && pendingMessages != null) {
                    pendingMessages.add(msg);
                } else {
                    addMessage(msg);
                    saveReadPosition();
                }
            }
        }

        @Override
        public void onMessageRecalled(final long conversationId, final long messageId) {
            if (conversationId != ChatActivity.this.conversationId) {
                return;
            }
            // Removal runs on the UI thread and goes through removeMessage, which also repairs
            // time labels.
            activity.runOnUiThread(() -> removeMessageById(messageId));
        }

        private void removeMessageById(long messageId) {
            removeMessage(messageId);
        }

        @Override
        public void onConversationUpdated(Conversation updatedConversation, boolean unreadChanged) {
        }

        @Override
        public void onConversationListChanged(List<Conversation> conversations) {
        }

        @Override
        public void onConversationDeleted(Conversation deleted) {
        }
    }

    /**
     * Holds the expression fragment and forwards its picks: an expression is added to the list and
     * sent as an image resource, and an emoji is inserted into the input.
     */
    private class ExpressionPanel {
        ExpressionFragment expressionFragment;
        ExpressionManager expressionManager;


        private ExpressionPanel() {
            this.expressionManager = ExpressionManager.getInstance();
        }

        /**
         * Creates the fragment with callbacks and adds it to childPageContainer; it must run after
         * the binding exists, which setupViews ensures.
         */
        public void initExpressionFragment() {
            this.expressionFragment = this.expressionManager.newExpressionFragment(activity, new ExpressionFragment.ExpressionCallback() {
                @Override
                public void onInfoClick(int actionId, ExInfoEntity info) {
                    IsResourceInfoEntity entity = ResourceInfoConverter.toResourceInfo(info);
                    // Only a converted resource with a non-empty URL is shown and sent.
                    if (entity != null && StringUtils.isNotEmpty(entity.getResourceUrl())) {
                        chatAdapter.addUploadedResource(entity.getResourceUrl(), account);
                        scrollToBottomSmooth();
                        sendResourceEntity(entity);
                    }
                }

                @Override
                public void onGroupClick(int actionId, long groupId) {
                    AppNavigator.getInstance().gotoIsExprMgr(activity, actionId, groupId);
                }

                @Override
                public void onPanelClose() {
                    // This callback sends a backspace to the input.
                    binding.inputEditText.sendBackspace();
                }

                @Override
                public void onEmojiPick(EmojiItem item) {
                    binding.inputEditText.insertText(item.getContent());
                }
            });
            try {
                // A failed fragment transaction is printed and the panel stays empty.
                activity.getSupportFragmentManager().beginTransaction().add(R.id.childPageContainer, this.expressionFragment).commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 将图片收藏为表情
         */
        private void sendExpression(@NonNull IsResourceInfoEntity entity) {
            if (StringUtils.isEmpty(entity.getResourceUrl())) {
                ToastUtils2.show(R.string.resource_is_empty_cannot_be_collected);
            } else {
                islandLogic.loadExprResultDefault(JSON.toJSONString(entity), getUserUid(), new ResultCallback<IsExprResultEntity>() {
                    @Override
                    public void onFinish(IsExprResultEntity result) {
                        IsExpressionEntity expressionEntity = result.simpleExpression;
                        // A reply without an expression leaves the panel unchanged and shows
                        // nothing.
                        if (expressionEntity == null) {
                            return;
                        }
                        ExInfoEntity info = ExInfoEntity.instOfUser(expressionEntity.id, getUserUid(), expressionEntity.resourceInfo);
                        expressionManager.postAddSingleExpression(2, info);
                        ToastUtils2.show(R.string.expression_added_success);
                    }

                    @Override
                    public void onError(int code, String message) {
                        ToastUtils2.show(message);
                    }
                });
            }
        }
    }

    /**
     * Sends a batch of picked media one item after another from pendingMedia. Each item adds its
     * adapter entry and then starts the next before its own upload, so all entries appear in pick
     * order while uploads run side by side.
     */
    private class MediaSender {
        private MediaSender() {
        }

        private void sendMediaList(@NonNull List<LocalMedia> mediaList) {
            // A new batch replaces whatever was left from an earlier one.
            pendingMedia.clear();
            pendingMedia.addAll(mediaList);
            int pendingContentMaxIndex = pendingMedia.size();
            if (pendingContentMaxIndex > 0) {
                sendMediaItem(pendingMedia.poll());
            }
        }

        public void sendMediaItem(LocalMedia item) {
            // Videos and images take separate paths by media type.
            String path = LocalMediaConverter.toPath(item);
            if (LocalMediaConverter.isVideo(item)) {
                sendVideoItem(item);
            } else {
                sendImage(item);
            }
        }

        private void sendVideoItem(LocalMedia item) {
            String path = LocalMediaConverter.toPath(item);
            // Videos over 104857600 bytes (100 MiB) are skipped with a toast, and the batch
            // continues with the next item.
            if (item.getSize() > 104857600L) {
                ToastUtils2.show(R.string.video_too_large);
                if (pendingMedia.size() > 0) {
                    mediaSender.sendMediaItem(pendingMedia.poll());
                }
                return;
            }
            MediaFile videoFile = MediaFile.instOfVideo(path, item.getWidth(), item.getHeight(), item.getSize());
            // A frame saved to a temporary file becomes the cover; without it the video is skipped
            // and the batch continues.
            String coverPath = uploader.getTempPhotoFileName();
            boolean isSaveOk = VideoUtils.saveVideoFrame(path, coverPath);
            if (!isSaveOk) {
                ToastUtils2.show("无法获取视频封面");
                if (pendingMedia.size() > 0) {
                    mediaSender.sendMediaItem(pendingMedia.poll());
                }
                return;
            }
            videoFile.setCover(coverPath);
            chatAdapter.addVideoMessage(path, coverPath, account);
            scrollToBottomSmooth();
            // The next item starts before this video's compression and upload.
            if (pendingMedia.size() > 0) {
                mediaSender.sendMediaItem(pendingMedia.poll());
            }
            compressAndSend(videoFile);
        }

        /**
         * Files under 10485760 bytes (10 MiB) upload as they are; larger ones are transcoded to a
         * timestamped mp4 in the video folder, and every transcoder outcome ends in an upload of
         * either the compressed or the original file.
         */
        private void compressAndSend(MediaFile videoFile) {
            if (videoFile.getSize() < 10485760L) {
                // 不需要压缩
                uploadVideo(videoFile, false);
            } else {
                String path = videoFile.getPath();
                String saveDir = Storage.getVideoDir();
                String now = new SimpleDateFormat("yyyyMMdd_HHmmss", AppUtils.getLocale(activity)).format(new Date());
                String fileName = "VID_" + now + ".mp4";
                String destPath = saveDir + File.separator + fileName;
                TranscoderListener listener = new TranscoderListener() {
                    private int barLenInt = 0;

                    @Override
                    public void onTranscodeCanceled() {
                        ToastUtils2.show("压缩取消");
                        uploadVideo(videoFile, false);
                    }

                    @Override
                    public void onTranscodeProgress(double v) {
                        // Progress is pushed only after more than three points of gain, e.g. 0.05
                        // gives 5, then 0.08 (gain 3) is skipped, and 0.09 moves it to 9.
                        int index = (int) (v * 100) - barLenInt;
                        if (index > 3) {
                            barLenInt += index;
                            chatAdapter.updateUploadProgress(videoFile.getPath(), null, barLenInt);
                        }
                    }

                    @Override
                    public void onTranscodeCompleted(int code) {
                        File tempFile = new File(destPath);
                        // Compression counts only with code 0 and an existing, non-empty output
                        // file; otherwise the original is uploaded.
                        boolean compressed = (code == 0) && tempFile.exists() && (tempFile.length() > 0);
                        if (compressed) {
                            String oldPath = videoFile.getPath();
                            videoFile.setPath(destPath);
                            // The adapter entry is moved to the compressed path so later progress
                            // updates, keyed by path, still find it.
                            chatAdapter.updateLocalPath(oldPath, destPath);
                            chatAdapter.updateUploadProgress(videoFile.getPath(), null, 0);
                            uploadVideo(videoFile, true);
                        } else {
                            uploadVideo(videoFile, false);
                        }
                    }

                    @Override
                    public void onTranscodeFailed(@NonNull Throwable throwable) {
                        ToastUtils2.show("压缩失败");
                        uploadVideo(videoFile, false);
                    }
                };
                try {
                    Transcoder.into(destPath).addDataSource(path).setListener(listener).transcode();
                } catch (Exception e) {
                    ToastUtils2.show("无法压缩视频");
                    e.printStackTrace();
                }
            }
        }

        /**
         * Uploads the video and reports progress keyed by its path. When done, the adapter entry
         * is moved from the local path to the uploaded one and the video message is sent; with zip
         * set, the local compressed copy is deleted.
         */
        private void uploadVideo(final MediaFile videoFile, final boolean zip) {
            // The local path is captured before the upload so the finish callback can still find
            // the adapter entry.
            final String oldPath = videoFile.getPath();
            uploader.uploadVideoMedia(videoFile, new UploadCallback<Object>() {

                @Override
                public void onError(String error) {
                    ToastUtils2.show(R.string.upload_failed);
                }

                @Override
                public void onProgress(UploadParams<Object> params) {
                    chatAdapter.updateUploadProgress(videoFile.getPath(), null, params.getPercent());
                }

                @Override
                public void onFinish(UploadParams<Object> params) {
                    MediaFile mediaFile = params.getMediaFile();
                    String newPath = mediaFile.getPath();
                    chatAdapter.updateUploadProgress(oldPath, newPath, params.getPercent());
                    if (zip) {
                        FileUtils.delete(oldPath);
                    }
                    sendVideo(mediaFile);
                }
            });
        }

        /**
         * Adds the image entry, starts the next item, then uploads; progress and the final remote
         * path are matched to the entry by the local path.
         */
        private void sendImage(final LocalMedia item) {
            String path = LocalMediaConverter.toPath(item);
            chatAdapter.addFileMessage(path, account);
            scrollToBottomSmooth();
            if (pendingMedia.size() > 0) {
                mediaSender.sendMediaItem(pendingMedia.poll());
            }
            final MediaFile mediaFile = LocalMediaConverter.toMediaFile(item);
            uploader.uploadPhoto(mediaFile, new UploadCallback<Object>() {
                @Override
                public void onError(String error) {
                    ToastUtils2.show(R.string.upload_failed);
                }

                @Override
                public void onProgress(UploadParams<Object> params) {
                    chatAdapter.updateUploadProgress(path, null, params.getPercent());
                }

                @Override
                public void onFinish(UploadParams<Object> params) {
                    MediaFile resultFile = params.getMediaFile();
                    String remotePath = resultFile.getPath();
                    chatAdapter.updateUploadProgress(path, remotePath, params.getPercent());
                    sendMedia(resultFile);
                }
            });
        }
    }

    /**
     * Builds the long-press menu from the selected message's sender and kind and runs the chosen
     * action.
     */
    private class MessageMenu {
        PrivateChatMsg selectedMessage;
        BottomMenuDialog menuDialog;

        private MessageMenu() {
        }

        public boolean showMenu(PrivateChatMsg msg) {
            if (menuDialog == null) {
                menuDialog = new BottomMenuDialog(activity);
            }
            menuDialog.setActionListener((label, index) -> onMenuItemSelected(label, index));
            selectedMessage = msg;
            // Own messages get a text, expression or general menu; another user's message gets a
            // menu only when it is text or an expression, otherwise false is returned and nothing
            // is shown.
            boolean isMine = selectedMessage.senderUid == getUserUid();
            boolean isText = selectedMessage.isText();
            boolean isExpression = selectedMessage.isImage()
                    && selectedMessage.resourceInfo != null && selectedMessage.resourceInfo.isUsedForExpression();
            String[] menuStringArray = null;
            if (isMine) {
                if (isText) {
                    menuStringArray = getResources().getStringArray(R.array.message_add_text);
                } else if (isExpression) {
                    menuStringArray = getResources().getStringArray(R.array.message_add_expression);
                } else {
                    menuStringArray = getResources().getStringArray(R.array.message_add);
                }
            } else {
                if (isText) {
                    menuStringArray = getResources().getStringArray(R.array.message_text_menu);
                } else if (isExpression) {
                    menuStringArray = getResources().getStringArray(R.array.message_expression_menu);
                }
            }
            if (menuStringArray == null) {
                return false;
            }
            menuDialog.showWithItems(activity, menuStringArray);
            return true;
        }

        /**
         * Own messages map index 0 to recall and index 1 to copy or save as expression; for
         * another user's message any index copies text or saves the expression.
         */
        private void onMenuItemSelected(String item, int index) {
            if (selectedMessage == null) {

                return;
            }
            boolean isMine = selectedMessage.senderUid == getUserUid();
            boolean isText = selectedMessage.isText();
            boolean isExpression = selectedMessage.isImage()
                    && selectedMessage.resourceInfo != null && selectedMessage.resourceInfo.isUsedForExpression();
            if (isMine) {
                if (index == 0) {
                    recallMessage();
                } else if (index == 1) {
                    if (isText) {
                        copyMessage();
                    } else if (isExpression) {
                        expressionPanel.sendExpression(selectedMessage.resourceInfo);
                    }
                }
            } else {
                if (isText) {
                    copyMessage();
                } else if (isExpression) {
                    expressionPanel.sendExpression(selectedMessage.resourceInfo);
                }
            }
        }

        /**
         * Copies the text, or for non-text messages the resource URL, with null turned into an
         * empty string.
         */
        void copyMessage() {
            if (selectedMessage == null) {
                return;
            }
            String text;
            if (selectedMessage.isText()) {
                text = StringUtils.nullToEmpty(selectedMessage.content);
            } else {
                text = StringUtils.nullToEmpty(selectedMessage.getResourceUrl());
            }
            AppUtils.copyText(activity, text);
            ToastUtils2.show(R.string.content_copied);

        }

        /**
         * Recalls by server id with no callback.
         */
        void recallMessage() {
            if (selectedMessage == null) {
                return;
            }
            long messageId = selectedMessage.id;
            chatApi.recallMessage(messageId, null);
        }
    }
}
