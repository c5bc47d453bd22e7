/*
 * Shows one island post, by the id in is_post_article_id, with its comments, a comment bar and a
 * share picture. sendRequest loads the post and then asks for channel info, island info and
 * channel permissions side by side. Only the island answer goes on to renderPostByType, which
 * fills the header view (added once as the adapter's header) and loads hot comments; their answer
 * in turn loads the first page of regular comments into the same CommentAdapter list. Liking the
 * post, liking a comment and opening the comment bar go through @TrackClick wrappers that first
 * send a logged-in user without a mobile number to phone binding. EventBus events keep like
 * counts, replies and deletions in step, and the share picture is drawn from hidden views into a
 * JPEG in the external cache.
 */
package com.seldetia.app.island.ui.activity.post;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.annotation.TrackClick;
import aspect.AspectRegistry;
import app.conversation.ConversationManager;
import app.conversation.DialogState;
import app.ui.binding.GeneratePicBinding;
import app.ui.binding.PostDetailBinding;
import app.emoji.ExpressionManager;
import engine.GlideEngine;
import app.island.config.IslandConstants;
import app.island.state.CollectEvent;
import app.island.state.PostEventMessage;
import event.PostReplyEvent;
import app.island.state.PostReportEvent;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import handler.IslandShareHelper;
import app.helper.AppUtils;
import app.helper.FastClickUtils;
import app.helper.HttpUtils;
import image.ImageLoader;
import image.ThumbnailUrlLoader;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import convert.LocalMediaConverter;
import app.model2.PostLikeEvent;
import com.chad.library.adapter.base.module.LoadMoreModule;
import app.nav.AppNavigator;
import io.reactivex.rxjava3.observers.DisposableObserver;
import app.prefs.MmkvStore;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.Observable;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import app.ui2.ResourceAdapter;
import util.DelayUtils;
import io.reactivex.rxjava3.schedulers.Schedulers;
import stream.ListStream;
import stream.StreamCollectors;
import app.sysinfo.SysInfoUtil;
import toast.ToastUtils2;
import views.ViewUtils;
import org.aspectj.runtime.reflect.Factory;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldetia.app.R;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.common.util.TimeUtils;
import com.seldetia.app.component.log.Logger;
import com.seldetia.app.component.text.MentionTarget;
import com.seldetia.app.data.db.po.Account;
import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.island.IsPostCommentPublicEntity;
import com.seldetia.app.data.entity.island.IsPostCommentReplyEntity;
import com.seldetia.app.data.entity.island.IsPostDetailEntity;
import com.seldetia.app.data.entity.island.IsPostPublicEntity;
import com.seldetia.app.data.entity.island.IsResourceInfoEntity;
import com.seldetia.app.data.entity.island.IslandEntity;
import com.seldetia.app.data.entity.island.IslandResultEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelResultEntity;
import com.seldetia.app.data.entity.post.PostLinkEntity;
import com.seldetia.app.data.entity.post.PostLinkJsonEntity;
import com.seldetia.app.data.entity.post.PostReportEntity;
import com.seldetia.app.data.entity.user.CountryCodeAndPhoneNumberEntity;
import com.seldetia.app.data.entity.user.UserFollowResultEntity;
import com.seldetia.app.expression.entity.EmojiItem;
import com.seldetia.app.expression.entity.ExInfoEntity;
import com.seldetia.app.expression.fragment.ExpressionFragment;
import com.seldetia.app.island.logic.IsPostLogic;
import com.seldetia.app.island.ui.base.IsToolbarSwipeBackActivity;
import com.seldetia.app.island.ui.view.IslandLevelView;
import com.seldetia.app.island.util.AppReportEventUtil;
import com.seldetia.app.island.util.ColorUtils;
import com.seldetia.app.island.util.FileUtils;
import com.seldetia.app.island.util.IslandLinkHelper;
import com.seldetia.app.island.util.ReadPostStore;
import com.seldetia.app.island.vo.MentionUserVO;
import com.seldetia.app.island.webapi.IsPostEditJsApi;
import com.seldetia.app.logic.AccountLogic;
import com.seldetia.app.logic.FileUploadLogic;
import com.seldetia.app.logic.LogicFactory;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.logic.upload.MediaFile;
import com.seldetia.app.permission.PermissionBits;
import com.seldetia.app.permission.PermissionManager;
import com.seldetia.app.ui.dialog.BottomMenuDialog;
import com.seldetia.app.ui.dialog.SharePostDialog;
import com.seldetia.app.ui.dialog.SimpleDialogUtils;
import com.seldetia.app.ui.gallery.ImagePreview;
import com.seldetia.app.ui.listener.SoftKeyboardObserver;
import com.seldetia.app.ui.view.custom.IslandTextView;
import com.seldetia.app.ui.view.custom.MentionEditText;
import com.seldetia.app.ui.xpopup.bean.ImageInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectionModelFork;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.rxjava3.disposables.Disposable;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：帖子详情
 */
@Deprecated
public class IsPostDetailV2Activity extends IsToolbarSwipeBackActivity implements Handler.Callback {

    /**
     * Shows the channel title followed by " >" only when the screen was opened with is_link;
     * otherwise the channel title goes into the main title instead.
     */
    @BindView(R.id.toolbar_subtitle)
    protected TextView toolbarSubtitle;
    /**
     * Opens the role-dependent post menu (onClickToolbarMore). Every empty state in sendRequest
     * hides it, and a loaded post of type 1 to 3 shows it again.
     */
    @BindView(R.id.toolbar_more)
    @Nullable
    protected ImageView toolbarMore;
    /**
     * Title text; loadChannelInfo sets its size to 15 when it puts the channel title here.
     */
    @BindView(R.id.toolbar_title)
    protected TextView toolbarTitle;
    /**
     * Island cover next to the title in is_link mode, a fixed island icon otherwise; hidden
     * together with the menu button on any load error.
     */
    @BindView(R.id.toolbar_title_iv)
    protected ImageView toolbarTitleIv;
    /**
     * Channel row in the toolbar; its click is wired only in is_link mode, where it opens the
     * island on this post's channel.
     */
    @BindView(R.id.vgChannel)
    protected LinearLayout vgChannel;
    /**
     * Empty-state overlay; sendRequest shows it with a picture and a text chosen by the error
     * code, and hides it once the post loads.
     */
    @BindView(R.id.vgEmpty)
    protected LinearLayout vgEmpty;
    @BindView(R.id.iv_image)
    protected ImageView ivImage;
    @BindView(R.id.tv_text)
    protected TextView tvText;
    /**
     * Essence badge, visible whenever the post's essence flag is not 0; toggleEssence updates it
     * only after the server answers.
     */
    @BindView(R.id.iv_essence)
    protected ImageView ivEssence;

    /**
     * The post to show, from the is_post_article_id extra (0 when the extra is missing). It keys
     * the detail request, the read-report cache entry and the share QR code.
     */
    private long postId;
    private IsPostLogic postLogic;
    /**
     * Null until getPostDetail answers; onRefreshPost, onLoadMoreComments and onClickToolbarMore
     * check for that, while the other handlers expect it to be set.
     */
    IsPostPublicEntity post;
    /**
     * Becomes true after the share picture's image list has been laid out once (setupImageList);
     * generateSharePicture refuses a type 2 picture before that.
     */
    private boolean imagesLoaded;

    /**
     * Title and text for the share picture, copied from the post in showPostHeader only when
     * non-empty, so an empty field keeps the earlier value.
     */
    private String content = "";
    private String title = "";

    /**
     * Set only for type 3 posts: 1 when the link carries a video, 2 otherwise.
     * generateSharePicture captures imageLeft for 1 and imageRight for 2, and draws nothing for 0.
     */
    private int mediaMode = 0;  //1-视频 2-图片
    /**
     * Delivers message 1, which turns the share scroll view into a picture; it holds the activity
     * weakly and onDestroy clears its queue.
     */
    private final MessageHandler messageHandler = new MessageHandler(this);
    private ExpressionPanel expressionPanel;
    private FileUploadLogic uploader;

    private AccountLogic userLogic;
    private Account account;

    /**
     * Images of a type 2 post, replaced in setupImageGallery and handed to the share picture's
     * image list.
     */
    private List<IsResourceInfoEntity> images = new ArrayList<>();
    ResourceAdapter imageAdapter;
    GeneratePicBinding binding;

    /**
     * Bridge object registered on the header web view under the name "editor"; type 1 posts push
     * their title and rich text through it.
     */
    IsPostEditJsApi editJsApi;

    /**
     * Request code for the image picker; onActivityResult takes the first picked item from an
     * answer with this code.
     */
    private static final int CODE_REQUEST_PICTURE = 0xbc;

    /**
     * Channel of the post, -1 until the detail answers; it feeds channel info, permissions, moving
     * the post and the mention choosers.
     */
    long channelId = -1;
    /**
     * Filled from the channel permission bits (bit 1 for isAdmin, bit 4 for canDelete). Both stay
     * false until that request answers, or for good when it fails, so menus opened earlier show
     * the plain-member choices.
     */
    boolean isAdmin;
    boolean canDelete;

    /**
     * Size of the comment attachment, set by an upload or a picked expression and sent inside
     * resourceUrl; removing the attachment leaves them as they were.
     */
    int imageWidth, imageHeight;
    long imageSize;

    /**
     * Preview views for the attachment, pointed at the comment bar's image and panel before the
     * picker opens; uploadImage draws into them, so they must be set first.
     */
    RelativeLayout linkContainer;
    RoundedImageView linkImage;

    CommentAdapter commentAdapter;
    HeaderHolder headerHolder;

    /**
     * Paging for regular comments: loadingMore blocks a second page request until the current one
     * answers, nextContext is the server's cursor ("" for a first page), and hasMoreComments stops
     * paging once the server reports no more.
     */
    private int pageSize = 10;
    boolean loadingMore;
    private String nextContext = null;
    boolean hasMoreComments = true;

    /**
     * Menus rebuilt on every opening, since their items depend on role, authorship and the post's
     * flags.
     */
    BottomMenuDialog moreMenuDialog, commentMenuDialog;

    /**
     * Comment that the last row click, child click or menu targeted; the reply, copy, delete and
     * comment-like paths all read it, so it must be set before any of them run.
     */
    IsPostCommentPublicEntity currentComment;

    /**
     * Recomputed against the logged-in uid in showPostHeader and onClickToolbarMore from the post,
     * and in showCommentMenu from the comment, so it holds the answer for whatever was checked
     * last.
     */
    boolean isAuthor;
    IslandEntity island;

    /**
     * 0 or 1: the header row's time button sets 1 and its default button 0. It starts from the
     * channel's articleCommentSort and goes with every comment page request.
     */
    int commentSort = 0;  //评论排序
    /**
     * Set by a sort button; the next first-page answer rebuilds the list as hot comments plus that
     * page, scrolls to the regular section and clears the flag.
     */
    private boolean reloadComments;
    IslandChannelEntity channel;
    /**
     * Whether the viewer has joined the island, from the island answer; doSendComment asks a
     * non-member to join instead of opening the comment bar.
     */
    boolean isMember;
    /**
     * Created anew for each link parse; parseLinkPreview sends it message 0 when the link can't be
     * read and message 1, carrying the parsed link, when the link has a video.
     */
    IslandShareHelper linkHandler;
    /**
     * Two-step scroll: when the target row lies below the visible ones, scrollToCommentPosition
     * stores it in pendingScrollPosition, and the idle-state listener scrolls again once motion
     * stops so the row lands at the top.
     */
    private boolean jumpToComment;
    private int pendingScrollPosition;
    /**
     * Created on the first share tap and reused after that; PostReportEvent dismisses it.
     */
    SharePostDialog sharePostDialog;

    private SoftKeyboardObserver keyboardListener;

    /**
     * Hot comments as last loaded. They stay at the start of the adapter list, are put back first
     * after a re-sort, and comment liking mirrors state into them.
     */
    List<IsPostCommentPublicEntity> hotComments = new ArrayList<>();
    /**
     * Input that the last @ or # targeted; onActivityResult inserts the chosen user or channel
     * into it, and submitComment reads its targets.
     */
    MentionEditText mentionInput;
    /**
     * Targets sent with a comment; submitComment refreshes them from mentionInput once one has
     * been set, otherwise the last values (initially "") go out.
     */
    String hashtagJson = "";
    String mentionTargetsJson = "";
    /**
     * Attachment URL from an upload or a picked expression: null before any, "" after removal.
     * submitComment sends it only when non-empty.
     */
    String resourceUrl = null;

    /**
     * Scrolls to row 1, the first row under the header, and arms the idle listener for a second
     * alignment pass.
     */
    private Runnable commentJumpRunnable = new Runnable() {
        @Override
        public void run() {
            Logger.debug("initHead  jumpToCommentArea！");
            jumpToComment = true;
            pendingScrollPosition = 1;
            scrollToCommentPosition(binding.recyclerView, 1);
        }
    };

    private static JoinPoint.StaticPart handleItemLikeJoinPoint;
    private static Annotation handleItemLikeAnnotation;
    private static JoinPoint.StaticPart likeJoinPoint;
    private static Annotation likeAnnotation;
    private static JoinPoint.StaticPart sendCommentJoinPoint;
    private static Annotation sendCommentAnnotation;

    static {
        // Fills the join-point fields when the class loads, before any tracked method can read
        // them.
        ajc$preClinit();
    }

    /**
     * Reaches the activity only through a weak reference, so a queued message doesn't keep a
     * finished screen alive; when the reference is cleared the message is dropped.
     */
    private static final class MessageHandler extends Handler {
        private WeakReference<IsPostDetailV2Activity> activityRef;

        public MessageHandler(IsPostDetailV2Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (this.activityRef == null)
                return;
            IsPostDetailV2Activity activity = this.activityRef.get();
            if (activity == null) {
                return;
            }
            // Message 1 is the only one acted on: it draws picScrollView into the share bitmap,
            // 1500 ms after captureGroupScreenshot placed the header image into it.
            switch (msg.what) {
                case 1:
                    activity.captureScrollView(activity.binding.picScrollView);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The binding is inflated before initViews, which uses it, and the logic objects are added
        // before sendRequest so that the detail request has postLogic.
        super.onCreate(savedInstanceState);
        binding = GeneratePicBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());

        addLogic(postLogic = new IsPostLogic(this));
        addLogic(userLogic = LogicFactory.createAccountLogic(activity));
        addLogic(uploader = LogicFactory.createFileUploadLogic(activity));
        // Account whose nickname goes into the image watermark text; when null only the prefix is
        // stamped.
        account = ConversationManager.getInstance().getAccount();

        initViews();

        sendRequest();
    }

    /**
     * The post shown here. Link handlers compare it with a link's post id and only toast
     * is_post_tips_same_post when they match.
     */
    public long getChannelId() {
        return postId;
    }

    /** The post's channel, reported with web links opened from this screen. */
    public long getChannelId2() {
        return channelId;
    }

    private void initViews() {
        // The share picture views live in this layout; alpha 0 keeps them laid out and drawable
        // into a bitmap while staying invisible.
        binding.picScrollView.setAlpha(0.0F);
        setupKeyboardListener();
        toolbarMore.setVisibility(View.VISIBLE);
        // A missing extra gives 0; the id is first used by sendRequest at the end of onCreate.
        postId = getIntent().getLongExtra("is_post_article_id", 0L);
        initToolbar();
        initRecyclerView();
        (expressionPanel = new ExpressionPanel()).show();
    }

    private void initRecyclerView() {
        // Pull-to-refresh reloads comments only (onRefreshPost); pull-up and the scroll listener
        // below both load the next page.
        binding.refreshLayout.setOnRefreshListener(this::onRefreshPost);
        binding.refreshLayout.setEnableLoadMore(true);
        binding.refreshLayout.setOnLoadMoreListener(this::onLoadMoreComments);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Refresh is allowed only when the list can't scroll further up, that is at the
                // top, so a pull in mid-list scrolls instead of refreshing.
                if (recyclerView.canScrollVertically(-1)) {
                    binding.refreshLayout.setEnableRefresh(false);
                } else if (recyclerView.canScrollVertically(1)) {
                    binding.refreshLayout.setEnableRefresh(true);
                }
                // A page is requested when the last visible row is the second to last one: with
                // the header and 11 comments (12 rows) that happens at row 10. A position of -1
                // means nothing is laid out yet.
                int lastPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                // 滑到倒数第二项时加载更多评论
                if (lastPosition == ((LinearLayoutManager) recyclerView.getLayoutManager()).getItemCount() - 2
                        && lastPosition != -1) {
                    // The flag goes up after the call and comes down in loadComments' callbacks,
                    // so further scroll events during the request don't fire duplicates.
                    if (!loadingMore) {
                        loadComments(post.id, false);
                        loadingMore = true;
                    }
                }
            }
        });
        // The header must exist before the edit bridge, which is bound to its web view; the
        // preview page loads now and receives content later from renderPostByType.
        headerHolder = new HeaderHolder();
        editJsApi = new IsPostEditJsApi(this, headerHolder.binding.webView);
        headerHolder.binding.webView.addJavascriptObject(editJsApi, "editor");
        headerHolder.binding.webView.loadUrl(IslandConstants.previewUrl(activity));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.recyclerView.setAdapter(commentAdapter = new CommentAdapter());
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Second pass of a jump: once motion stops, scroll again to the stored row so it
                // lands at the top; jumpToComment is cleared first so this happens once per jump.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && jumpToComment) {
                    Logger.debug("initHead  onScrollStateChanged！");
                    jumpToComment = false;
                    scrollToCommentPosition(recyclerView, pendingScrollPosition);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        commentAdapter.setOnItemClickListener(this::onCommentItemClick);
        // Child ids that onCommentChildClick handles: text, avatar, name, like button, like count,
        // reply list and reply area.
        commentAdapter.addChildClickViewIds(com.seldetia.app.data.R.id.tv_content, R.id.avatar5, R.id.caption, R.id.playButton,
                R.id.secondText3, R.id.rv_comment_reply, R.id.layout_comment_reply);
        commentAdapter.setOnItemChildClickListener(this::onCommentChildClick);
    }

    @Override
    protected void onDestroy() {
        // Drops any pending share capture, so message 1 can't draw the views of a destroyed
        // screen.
        if (messageHandler != null) {
            messageHandler.removeMessages(1);
            messageHandler.removeCallbacksAndMessages(null);
            messageHandler.removeCallbacks(null);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PostLikeEvent event) {
        // An event about this post updates the header and the bottom bar; an event whose id
        // matches a comment updates that comment's row instead.
        if (event.postId == post.id) {
            // Silent events leave the views as they are.
            if (!event.silent) {
                headerHolder.binding.likeIcon.setImageResource(event.liked ? R.drawable.ic_post_detail_liked : R.drawable.ic_post_detail_like);
                binding.likeIcon.setImageResource(!event.liked ? R.drawable.ic_post_detail_like : R.drawable.ic_post_detail_liked);
                headerHolder.binding.likeText.setTextColor(event.liked ? getColor(R.color.like_text_checked) : getColor(R.color.like_text_normal));
                binding.likeCountText.setTextColor(event.liked ? getColor(R.color.like_text_checked) : getColor(R.color.like_text_normal));
                // A count of 0 shows "点赞" in the header and nothing in the bar.
                headerHolder.binding.likeText.setText(event.count == 0 ? "点赞" : String.valueOf(event.count));
                binding.likeCountText.setText(event.count == 0 ? "" : String.valueOf(event.count));
            }
        } else {
            // Every list entry with that id is updated, so a comment shown both as hot and as
            // regular changes in both places.
            for (int i = 0; i < commentAdapter.getData().size(); i++) {
                if (commentAdapter.getData().get(i).id == event.postId) {
                    commentAdapter.getData().get(i).countLike = event.count;
                    commentAdapter.getData().get(i).liked = event.liked;
                    commentAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IsPostDetailEntity event) {
        // Any posted detail entity empties the list and reloads the whole post; the header stays
        // attached, and renderPostByType doesn't add it a second time.
        commentAdapter.setNewInstance(new ArrayList<>());
        sendRequest();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PostReportEvent event) {
        // Closes the share dialog and shows the share count carried by the event.
        sharePostDialog.dismiss();
        headerHolder.binding.shareText.setText(String.valueOf(event.count));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PostReplyEvent event) {
        // Replaces the reply preview of each matching comment with the event's replies and sets
        // replyCount to their number, so the row shows up to two of them and the "共N条回复" link from
        // three on.
        for (int i = 0; i < commentAdapter.getData().size(); i++) {
            if (commentAdapter.getData().get(i).id == event.postId) {
                if (commentAdapter.getData().get(i).replyList == null) {
                    ArrayList<IsPostCommentReplyEntity> replyList = new ArrayList<>();
                    commentAdapter.getData().get(i).replyList = replyList;
                } else {
                    commentAdapter.getData().get(i).replyList.clear();
                }
                commentAdapter.getData().get(i).replyList.addAll(event.replies);
                commentAdapter.getData().get(i).replyCount = event.replies.size();
                commentAdapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IsPostCommentPublicEntity event) {
        // Removes the deleted comment from the list, checking entries against the event's id.
        for (int i = 0; i < commentAdapter.getData().size(); i++) {
            if (commentAdapter.getData().get(i).id == event.id) {
                commentAdapter.getData().remove(i);
                commentAdapter.notifyDataSetChanged();
            }
        }
    }

    private void sendRequest() {
        // The loading dialog stays up through the chained requests; the error paths and the
        // comment-list answers dismiss it.
        showLoadingDialog();
        postLogic.getPostDetail(postId, new ResultCallback<IsPostDetailEntity>() {
            @Override
            public void onError(int code, String msg) {
                dismissLoadingDialog();
                ToastUtils2.show(msg);
                // Each error fills the empty state and hides the menu button and island icon:
                // -18000 and unlisted codes use the deleted picture, -18003 and -18004 the
                // violation picture, each with its own text.
                if (code == -18000) {
                    ivImage.setImageResource(R.drawable.ic_post_empty_deleted);
                    tvText.setText(getString(R.string.is_post_empty_tip));
                    vgEmpty.setVisibility(View.VISIBLE);
                    setTitle("");
                    toolbarMore.setVisibility(View.GONE);
                    toolbarTitleIv.setVisibility(View.GONE);
                } else if (code == -18003) {
                    // 帖子违规
                    ivImage.setImageResource(R.drawable.ic_post_empty_violation);
                    tvText.setText("帖子违规");
                    vgEmpty.setVisibility(View.VISIBLE);
                    setTitle("");
                    toolbarMore.setVisibility(View.GONE);
                    toolbarTitleIv.setVisibility(View.GONE);
                } else if (code == -18004) {
                    ivImage.setImageResource(R.drawable.ic_post_empty_violation);
                    tvText.setText("没有阅读权限");
                    vgEmpty.setVisibility(View.VISIBLE);
                    setTitle("");
                    toolbarMore.setVisibility(View.GONE);
                    toolbarTitleIv.setVisibility(View.GONE);
                } else {
                    ivImage.setImageResource(R.drawable.ic_post_empty_deleted);
                    tvText.setText("网络错误");
                    vgEmpty.setVisibility(View.VISIBLE);
                    setTitle("");
                    toolbarMore.setVisibility(View.GONE);
                    toolbarTitleIv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish(IsPostDetailEntity result) {
                vgEmpty.setVisibility(View.GONE);
                // 上报
                AppReportEventUtil.reportArticleEnter(IsPostDetailV2Activity.this, postId, result.article.islandId, result.article.channelId);
                //加入已读存储
                ReadPostStore.INSTANCE.markRead(postId);
                EventBus.getDefault().post(new PostEventMessage(postId, -1));
                // Island and channel ids are stored before the follow-up requests, which read
                // these fields.
                islandId = result.article.islandId;
                channelId = result.article.channelId;
                post = result.article;
                // Types 1 to 3 are the only ones shown; any other type toasts and closes the
                // screen. Channel info, island info and permissions are requested side by side,
                // and only the island answer goes on to render the post.
                if (post.type == 1 || post.type == 2 || post.type == 3) {
                    loadChannelInfo();
                    loadIslandInfo();
                    loadPermissions();
                    ivEssence.setVisibility(result.article.essence == 0 ? View.GONE : View.VISIBLE);
                    toolbarMore.setVisibility(View.VISIBLE);
                    toolbarTitleIv.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils2.show("帖子查看不支持的类型时文案：当前版本不支持查看，请升级");
                    finish();
                }
            }
        });
    }

    private void loadIslandInfo() {
        // Its answer sets island and isMember and then renders the post; on error only the dialog
        // closes and a toast shows, so the post body is not drawn.
        presenter.getIslandInfo(islandId, new ResultCallback<IslandResultEntity>() {
            @Override
            public void onError(int code, String msg) {
                dismissLoadingDialog();
                ToastUtils2.show(msg);
            }

            @Override
            public void onFinish(IslandResultEntity result) {
                island = result.island;
                isMember = result.isMember;
                // 判断是否是友链跳转
                if (getIntent().getBooleanExtra("is_link", false)) {
                    setTitle(result.island.getShowTitle(getUserUid()));
                    ImageLoader.loadDefault(activity, result.island.getShowCoverUrl(getUserUid()), toolbarTitleIv);

                    vgChannel.setOnClickListener(v -> {
                        AppNavigator.getInstance().gotoIsIslandWithChannel(activity, islandId, channelId, 4);
                    });
                } else {
                    toolbarTitleIv.setImageResource(R.drawable.ic_post_toolbar_island);
                }
                // Rendering happens only here, after island and isMember are known, which the
                // share QR code and the comment gate use.
                renderPostByType(post.type);
            }
        });
    }

    private void loadChannelInfo() {
        presenter.getChannelInfo(channelId, new ResultCallback<IslandChannelResultEntity>() {
            @Override
            public void onError(int code, String msg) {
                ToastUtils2.show(msg);
            }

            @Override
            public void onFinish(IslandChannelResultEntity channelResult) {
                // The channel's sort becomes the starting comment sort, and the header's sort
                // button is set to match.
                channel = channelResult.channel;
                Logger.debug("CommentSort 评论排序：" + channel.articleCommentSort);
                commentSort = channel.articleCommentSort;
                applySortSelection();
                // 判断是否是友链跳转
                if (getIntent().getBooleanExtra("is_link", false)) {
                    toolbarSubtitle.setText(channel.title + " >");
                    toolbarSubtitle.setVisibility(View.VISIBLE);
                } else {
                    // Outside link mode the channel title is the screen title, at a smaller size.
                    setTitle(channel.title);
                    toolbarTitle.setTextSize(15.0F);
                }
            }
        });
    }


    private void loadPermissions() {
        // Errors are ignored, which leaves isAdmin and canDelete false.
        PermissionManager.getInstance().fetchChannelPermission(channelId, new ResultCallback<Long>() {
            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onFinish(Long channelResult) {
                // Bit 1 grants the admin menus, bit 4 the delete option.
                PermissionBits bits = PermissionBits.fromBits(channelResult);
                isAdmin = bits.hasBit1();
                canDelete = bits.hasBit4();
            }
        });
    }


    /**
     * Draws the header for the given type, wires the header clicks, attaches the header once and
     * starts the comment loads. Type 1 is rich text in the web view, 2 is text with a gallery, 3
     * is a link card read from linkOgJson.
     */
    public void renderPostByType(int type) {
        Logger.debug("initHead  type: " + type);
        //增加公共头部
        showPostHeader(post);
        switch (type) {
            case 1: {
                // Type 1 content goes to the preview page through the edit JS bridge 500 ms later;
                // the text and gallery views are hidden.
                if (editJsApi != null) {
                    DelayUtils.delay(500L, TimeUnit.MILLISECONDS, l -> {
                        updatePostEditContent(l);
                    });
                }
                headerHolder.binding.contentText.setVisibility(View.GONE);
                headerHolder.binding.galleryList.setVisibility(View.GONE);
                headerHolder.binding.imageRight.setVisibility(View.GONE);
                headerHolder.binding.imageLeft.setVisibility(View.GONE);
                break;
            }
            case 2:
                headerHolder.binding.contentText.setVisibility(View.VISIBLE);
                headerHolder.binding.galleryList.setVisibility(View.VISIBLE);
                headerHolder.binding.imageRight.setVisibility(View.GONE);
                headerHolder.binding.imageLeft.setVisibility(View.GONE);
                setupImageGallery(post);
                break;
            case 3:
                // A link with a video URL shows its cover on the left, otherwise the link image
                // sits on the right; a missing cover or image falls back to a default picture.
                PostLinkJsonEntity entity = JSON.parseObject(post.linkOgJson, PostLinkJsonEntity.class);
                if (StringUtils.isNotEmpty(entity.videoUrl)) {
                    //视频
                    mediaMode = 1;
                    headerHolder.binding.contentText.setVisibility(View.VISIBLE);
                    headerHolder.binding.galleryList.setVisibility(View.GONE);
                    headerHolder.binding.imageRight.setVisibility(View.GONE);
                    headerHolder.binding.imageLeft.setVisibility(View.VISIBLE);
                    headerHolder.binding.titleText.setText(entity.title);
                    if (StringUtils.isNotEmpty(entity.videoCoverUrl)) {
                        ThumbnailUrlLoader.loadSafe(entity.videoCoverUrl, headerHolder.binding.coverImage);
                    } else {
                        headerHolder.binding.coverImage.setImageResource(R.drawable.ic_post_link_cover_default);
                    }
                    // The cover parses the link to play its video; the title opens the link page.
                    headerHolder.binding.coverImage.setOnClickListener(this::onClickVideoLink);
                    headerHolder.binding.titleText.setOnClickListener(this::onClickDetailLink);
                } else {
                    //图片
                    mediaMode = 2;
                    headerHolder.binding.contentText.setVisibility(View.VISIBLE);
                    headerHolder.binding.galleryList.setVisibility(View.GONE);
                    headerHolder.binding.imageRight.setVisibility(View.VISIBLE);
                    headerHolder.binding.imageLeft.setVisibility(View.GONE);
                    headerHolder.binding.infoText.setText(entity.title);
                    if (StringUtils.isNotEmpty(entity.image)) {
                        ThumbnailUrlLoader.loadSafe(entity.image, headerHolder.binding.imageButton);
                    } else {
                        headerHolder.binding.imageButton.setImageResource(R.drawable.ic_post_link_cover_default);
                    }
                    headerHolder.binding.infoText.setOnClickListener(this::onClickTitleLink);
                }
                break;
        }
        // These clicks are wired after the type branch, so every type gets them.
        headerHolder.binding.nickText.setOnClickListener(this::onClickAuthorName);
        headerHolder.binding.avatarImage.setOnClickListener(this::openAuthorProfile);
        headerHolder.binding.likeIcon.setOnClickListener(this::onClickLikeIcon);
        headerHolder.binding.followText.setOnClickListener(this::onClickFollow);
        headerHolder.binding.bottomLayout.setOnClickListener(this::onClickShareButton);
        // On a reload the header is still attached, so checking for a parent keeps it from being
        // added twice.
        if (headerHolder.binding.getRoot().getParent() == null) {
            commentAdapter.addHeaderView(headerHolder.binding.getRoot());
        }
        // 热门评论
        loadHotComments(post.id);
    }

    private void onClickAuthorName(View view) {
        AppNavigator.getInstance().gotoIsUserProfile(activity, islandId, post.uid);
    }

    private void openAuthorProfile(View view) {
        AppNavigator.getInstance().gotoIsUserProfile(activity, islandId, post.uid);
    }

    /**
     * Type 1 goes to the like request, and what 1 animates the header icon while the bottom bar
     * icon changes without animation.
     */
    private void onClickLikeIcon(View view) {
        if (redirectIfNotLogin()) return;
        h3(post, 1, 1);
    }

    private void onClickFollow(View view) {
        if (redirectIfNotLogin()) return;
        toggleFollow(post, headerHolder.binding.followText);
    }

    private void onClickShareButton(View view) {
        showSharePanel(post);
    }


    private void onRefreshPost(RefreshLayout refreshLayout) {
        // The refresh indicator stops at once; the list is emptied and hot comments, then the
        // first regular page, are fetched again. The header is not part of the data and stays.
        binding.refreshLayout.finishRefresh();
        commentAdapter.setNewInstance(new ArrayList<>());
        if (post != null) {
            loadHotComments(post.id);
        }
    }

    private void onLoadMoreComments(RefreshLayout refreshLayout) {
        // Closes the load-more indicator at once and shares the loadingMore guard with the scroll
        // listener.
        binding.refreshLayout.finishLoadMore();
        if (post == null) {
            return;
        }
        if (!loadingMore) {
            loadComments(post.id, false);
            loadingMore = true;
        }
    }

    private void onClickDetailLink(View view) {
        // When this screen was opened from the link page (is_detaillink), closing it returns
        // there; otherwise the link page opens for this post.
        if (getIntent().getBooleanExtra("is_detaillink", false)) {
            finish();
        } else {
            AppNavigator.getInstance().gotoIsPostDetailLink(activity, post.id, post.linkUrl, true);
        }
    }

    private void onClickTitleLink(View view) {
        // 判断是否是链接打开
        if (getIntent().getBooleanExtra("is_detaillink", false)) {
            finish();
        } else {
            AppNavigator.getInstance().gotoIsPostDetailLink(activity, post.id, post.linkUrl, true);
        }
    }

    private void onClickVideoLink(View view) {
        // Parses the link to find a video; handleMessage plays it or toasts.
        parseLinkPreview(post.linkUrl);
    }

    // 取消编辑
    private void onClickCloseCommentPanel(View view) {
        // Closes the bar and the keyboard; the typed text and the attachment stay for the next
        // opening.
        binding.emptyInclude.getRoot().setVisibility(View.GONE);
        AppUtils.hideSoftInputView(activity, binding.emptyInclude.contentInput);
    }


    private void movePost() {
        // Opens the channel chooser with request code 3004; onActivityResult moves the post to the
        // chosen channel.
        AppNavigator.getInstance().gotoChannelChoiceFull(activity, islandId, null, "CHOICE_ISLAND_POST", null, 3004, false, channelId, postId);
    }

    // 发表评论
    private void submitComment(boolean isReply, int position, View view) {
        // Disabled so a second tap can't send twice; in this method only the empty-input check
        // turns it back on.
        binding.emptyInclude.sendButton.setEnabled(false);
        Map<String, Object> pars = new HashMap<>();
        MentionEditText input = mentionInput;
        // Targets are read from the input only after @ or # has set mentionInput.
        if (input != null) {
            hashtagJson = input.getHashTargetListJson();
            mentionTargetsJson = mentionInput.getMentionTargetsJson(1);
        }
        pars.put("mentionTargetsJson", mentionTargetsJson);
        pars.put("hashtagJson", hashtagJson);
        // Text or an attachment is required. With only an image, content is left out and
        // resourceUrl is a JSON array of one entry with resourceType 1 and the stored width,
        // height and size.
        if (StringUtils.isEmpty(binding.emptyInclude.contentInput.getText().toString()) && StringUtils.isEmpty(resourceUrl)) {
            ToastUtils2.show("没有编辑评论内容");
            binding.emptyInclude.sendButton.setEnabled(true);
            return;
        } else {
            if (StringUtils.isNotEmpty(binding.emptyInclude.contentInput.getText().toString())) {
                pars.put("content", binding.emptyInclude.contentInput.getText().toString());
            }
            if (StringUtils.isNotEmpty(resourceUrl)) {
                IsResourceInfoEntity item = new IsResourceInfoEntity();
                item.setResourceUrl(resourceUrl);
                item.width = imageWidth;
                item.height = imageHeight;
                item.resourceType = 1;
                item.size = imageSize;
                List<IsResourceInfoEntity> resource = new ArrayList<>();
                resource.add(item);
                pars.put("resourceUrl", new Gson().toJson(resource));
            }
        }

        if (isReply) {
            // A reply goes to currentComment, with the row position for the callback; otherwise
            // the comment goes to the post.
            postLogic.publishCommentReply(currentComment.id, pars, new ReplyCallback(this, position));
        } else {
            postLogic.publishComment(post.id, pars, new CommentCallback(this));
        }
    }

    private void onClickPickImage(View view) {
        // The keyboard hides and the preview views are chosen before the picker opens, since
        // uploadImage writes into them.
        AppUtils.hideSoftInputView(activity, binding.emptyInclude.contentInput);
        linkImage = binding.emptyInclude.avatarImage;
        linkContainer = binding.emptyInclude.relativePanel;
        openGalleryPicker();
    }

    private void openGalleryPicker() {
        // Single image, GIFs allowed, compression on with a minimum size of 512 and watermark
        // control turned on; the result arrives under CODE_REQUEST_PICTURE.
        PictureSelectionModelFork.isWatermarkControl(PictureSelector.create(IsPostDetailV2Activity.this)
                .openGallery(PictureMimeType.ofImage())
                .isGif(true)
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(false)
                .isWeChatStyle(true)
                .isCompress(true)
                .minimumCompressSize(512)
                .isOriginalImageControl(true), true)
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(CODE_REQUEST_PICTURE);
    }

    private void handlePickedMedia(LocalMedia media) {
        // An image marked for a watermark is stamped off the main thread and then uploaded; other
        // images upload straight away. Stamping errors are only printed, and nothing is uploaded
        // then.
        MediaFile mediaFile = LocalMediaConverter.toMediaFile(media);
        // 为图片增加水印
        if (PictureSelectionModelFork.isWaterMark(media)) {
            DelayUtils.<MediaFile>runAsync(emitter -> watermarkImage(mediaFile, emitter), this::onWatermarkedImage, IsPostDetailV2Activity::printError);
        } else {
            uploadImage(mediaFile);
        }
    }

    private static void printError(Throwable throwable) throws Throwable {
        throwable.printStackTrace();
    }

    private void onWatermarkedImage(MediaFile mediaFile) throws Throwable {
        // A null result is dropped without upload.
        if (mediaFile != null) {
            uploadImage(mediaFile);
        }
    }

    private void watermarkImage(MediaFile mediaFile, ObservableEmitter<MediaFile> emitter) throws Throwable {
        // An empty path passes through unstamped. Otherwise the stamp text is "kiwi@" plus the
        // nickname, and when the stamped file comes back empty the original path is kept.
        String photoPath = mediaFile.getPath();
        if (StringUtils.isEmpty(photoPath)) {
            emitter.onNext(mediaFile);
            return;
        }
        String text = "kiwi@" + (account != null ? StringUtils.nullToEmpty(account.getNickName()) : "");
        String out = IslandLinkHelper.compressImageToFile(activity, photoPath, text);
        if (StringUtils.isNotEmpty(out)) {
            mediaFile.setPath(out);
        }
        emitter.onNext(mediaFile);
    }

    private void uploadImage(MediaFile mediaFile) {
        // Size is recorded before the upload. Success sets resourceUrl and shows the preview;
        // failure closes the dialog and leaves any earlier attachment in place.
        imageWidth = mediaFile.getWidth();
        imageHeight = mediaFile.getHeight();
        imageSize = mediaFile.getSize();
        showLoadingWithProgress("正在上传", 5);
        uploader.uploadImage(mediaFile.getPath(), new ResultCallback<String>() {
            @Override
            public void onError(int code, String msg) {
                dismissLoadingDialog();
                ToastUtils2.show(msg);
            }

            @Override
            public void onFinish(String result) {
                dismissLoadingDialog();
                resourceUrl = result;
                ThumbnailUrlLoader.loadSafe(result, linkImage);
                linkImage.setVisibility(View.VISIBLE);
                linkContainer.setVisibility(View.VISIBLE);
            }
        });
    }

    private void onClickReplaceImage(View view) {
        // Same steps as picking the first image; the new upload replaces resourceUrl.
        AppUtils.hideSoftInputView(activity, binding.emptyInclude.contentInput);
        linkImage = binding.emptyInclude.avatarImage;
        linkContainer = binding.emptyInclude.relativePanel;
        openGalleryPicker();
    }

    private void onClickRemoveImage(View view) {
        // resourceUrl becomes "", which submitComment treats as no attachment; the stored size
        // stays.
        linkImage = binding.emptyInclude.avatarImage;
        linkContainer = binding.emptyInclude.relativePanel;
        linkContainer.setVisibility(View.GONE);
        linkImage.setVisibility(View.GONE);
        resourceUrl = "";
    }

    private void openOriginalLink(IsPostPublicEntity vo, View v) {
        AppNavigator.getInstance().gotoWebPageByUrl(activity, "转载源链接", vo.originalLink);
    }

    private void onClickAt(View view) {
        // Inserts "@" into the comment input and makes that input the target for the chosen user.
        mentionInput = binding.emptyInclude.contentInput;
        mentionInput.insertText("@");
    }

    private void onClickHashTopic(View view) {
        // Inserts "#" into the comment input and makes that input the target for the chosen
        // channel.
        mentionInput = binding.emptyInclude.contentInput;
        mentionInput.insertText("#");
    }

    private void toggleExpression(View view) {
        // Switches between emoji panel and keyboard depending on whether the panel is showing now.
        if (binding.emptyInclude.footerPanel.getVisibility() == View.VISIBLE) {
            setExpressionVisible(false);
        } else {
            setExpressionVisible(true);
        }
    }

    private void setExpressionVisible(boolean expressionVisible) {
        // Showing the panel hides the keyboard and turns the button into a keyboard icon; hiding
        // it brings the keyboard back with the emoji icon.
        if (expressionVisible) {
            binding.emptyInclude.footerPanel.setVisibility(View.VISIBLE);
            binding.emptyInclude.emojiButton.setImageResource(R.drawable.ic_chat_keyboard);
            AppUtils.hideSoftInputView(activity, binding.emptyInclude.contentInput);
        } else {
            binding.emptyInclude.footerPanel.setVisibility(View.GONE);
            binding.emptyInclude.emojiButton.setImageResource(R.drawable.ic_ex_tab_emoji);
            AppUtils.showSoftInput(activity, binding.emptyInclude.contentInput);
        }
    }

    private void focusCommentInput() {
        // Focus first, keyboard 500 ms later.
        binding.emptyInclude.contentInput.requestFocus();
        DelayUtils.delay(500L, TimeUnit.MILLISECONDS, l -> {
            showCommentKeyboard(l);
        });
    }

    private void showCommentKeyboard(Long l) throws Throwable {
        AppUtils.showSoftInput(activity, binding.emptyInclude.contentInput);
    }

    public void toggleEssence(IsPostPublicEntity vo) {
        showLoadingDialog();
        // Sends the opposite flag: 1 becomes 0, any other value becomes 1. The local flag and
        // badge change only on success.
        postLogic.setPostEssence(vo.id, vo.essence == 1 ? 0 : 1, new ResultCallback<IsPostPublicEntity>() {
            @Override
            public void onError(int code, String msg) {
                dismissLoadingDialog();
                ToastUtils2.show(msg);
            }

            @Override
            public void onFinish(IsPostPublicEntity base) {
                if (vo.essence == 1) {
                    ToastUtils2.show("取消精华帖成功");
                    vo.essence = 0;
                } else {
                    ToastUtils2.show("设为精华帖成功");
                    vo.essence = 1;
                }
                ivEssence.setVisibility(vo.essence == 0 ? View.GONE : View.VISIBLE);
                // The server's answer is passed on with statusType 2, this post's id and the new
                // essence flag.
                base.statusType = 2;
                base.id = post.id;
                base.essence = vo.essence;
                postEvent(base);
                dismissLoadingDialog();
            }
        });
    }

    public void toggleTop(IsPostPublicEntity vo) {
        showLoadingDialog();
        // A topped post is un-topped, otherwise topped; on success the local flag flips and the
        // post goes out with statusType 1.
        if (vo.topped) {
            // 取消置顶
            postLogic.cancelPostTop(vo.channelId, vo.id, new ResultCallback<IsPostPublicEntity>() {
                @Override
                public void onError(int code, String msg) {
                    dismissLoadingDialog();
                    ToastUtils2.show(msg);
                }

                @Override
                public void onFinish(IsPostPublicEntity base) {
                    ToastUtils2.show("取消置顶成功");
                    dismissLoadingDialog();
                    vo.topped = false;
                    vo.statusType = 1;
                    postEvent(vo);
                }
            });
        } else {
            // 置顶
            postLogic.getPostTop(vo.channelId, vo.id, new ResultCallback<IsPostPublicEntity>() {
                @Override
                public void onError(int code, String msg) {
                    dismissLoadingDialog();
                    ToastUtils2.show(msg);
                }

                @Override
                public void onFinish(IsPostPublicEntity base) {
                    ToastUtils2.show("置顶成功");
                    dismissLoadingDialog();
                    vo.topped = true;
                    vo.statusType = 1;
                    postEvent(vo);
                }
            });
        }
    }


    public void confirmDeletePost(@NonNull IsPostPublicEntity vo) {
        // Only the author or a user with the delete bit may delete; the id is captured before the
        // confirm dialog opens.
        if (vo.uid != getUserUid() && !canDelete) {
            ToastUtils2.show("没有权限");
            return;
        }
        long postId = vo.id;
        SimpleDialogUtils.showConfirmWithCallbacks(activity, "确定要删除吗？", dialog -> deletePost(vo, postId, dialog), dialog -> cancelDeletePost(dialog));
    }

    @OnClick(R.id.toolbar_more)
    void onClickToolbarMore() {
        // Needs login and a loaded post.
        if (redirectIfNotLogin()) {
            return;
        }
        if (post == null) {
            return;
        }
        moreMenuDialog = new BottomMenuDialog(activity);
        List<String> menus = new ArrayList<>();
        // Menus by role. An admin who wrote a type 1 post and can delete sees 编辑, 删除, 置顶 or 取消置顶,
        // 移帖, then the essence toggle; an author without admin rights sees 编辑 (type 1) and 删除;
        // other viewers see 举报, with 删除 before it when the delete bit is set.
        isAuthor = post.uid == getUserUid();
        if (isAdmin && isAuthor) {
            if (post.type == 1) {
                menus.add("编辑");
            }
            if (canDelete) {
                menus.add("删除");
            }
            menus.add(post.topped ? "取消置顶" : "置顶");
            menus.add("移帖");
            menus.add(post.essence == 1 ? "取消精华帖" : "设为精华帖");
        } else if (isAdmin) {
            if (canDelete) {
                menus.add("删除");
            }
            menus.add(post.topped ? "取消置顶" : "置顶");
            menus.add("举报");
            menus.add("移帖");
            menus.add(post.essence == 1 ? "取消精华帖" : "设为精华帖");
        } else if (isAuthor) {
            if (post.type == 1) {
                menus.add("编辑");
            }
            menus.add("删除");
        } else {
            if (canDelete) {
                menus.add("删除");
                menus.add("举报");
            } else {
                menus.add("举报");
            }
        }
        moreMenuDialog.setItemsArray(menus.toArray(new String[0]));
        moreMenuDialog.setActionListener(this::handleMoreMenuAction);
        moreMenuDialog.showDialog(activity);
    }

    private void handleMoreMenuAction(String itemName, int position) {
        // Dispatches by position and label together, since the same position holds different items
        // depending on role and post type; each position acts only on the labels checked under it,
        // and 举报 only shows a toast.
        switch (position) {
            case 0: {
                if (itemName.equals("编辑")) {
                    // Editing is skipped while the user is temporarily blocked.
                    if (ConversationManager.getInstance().isTemporaryBlocked()) {
                        return;
                    }
                    if (post != null) {
                        AppNavigator.getInstance().H2(activity, post.id, islandId, channelId, post);
                    }
                } else if (itemName.equals("举报")) {
                    ToastUtils2.show("举报成功");
                } else if (itemName.equals("删除")) {
                    confirmDeletePost(post);
                } else if (itemName.equals("取消置顶") || itemName.equals("置顶")) {
                    toggleTop(post);
                }
                break;
            }
            case 1: {
                if (itemName.equals("删除")) {
                    confirmDeletePost(post);
                } else if (itemName.equals("取消置顶") || itemName.equals("置顶")) {
                    toggleTop(post);
                } else if (itemName.equals("举报")) {
                    ToastUtils2.show("举报成功");
                } else if (itemName.equals("移帖")) {
                    movePost();
                }
                break;
            }
            case 2: {
                if (itemName.equals("举报")) {
                    ToastUtils2.show("举报成功");
                } else if (itemName.equals("取消置顶") || itemName.equals("置顶")) {
                    toggleTop(post);
                } else if (itemName.equals("移帖")) {
                    movePost();
                } else if (itemName.equals("取消精华帖") || itemName.equals("设为精华帖")) {
                    toggleEssence(post);
                }
                break;
            }
            case 3: {
                if (itemName.equals("移帖")) {
                    movePost();
                } else if (itemName.equals("取消精华帖") || itemName.equals("设为精华帖")) {
                    toggleEssence(post);
                }
                break;
            }
            case 4: {
                if (itemName.equals("取消精华帖") || itemName.equals("设为精华帖")) {
                    toggleEssence(post);
                }
                break;
            }
        }
    }

    private Unit deletePost(IsPostPublicEntity vo, long postId, MaterialDialog dialog) {
        // Sends the delete through postLogic.getPostPublic with DeletePostCallback, and returns
        // Unit for the dialog's Kotlin callback.
        postLogic.getPostPublic(vo.channelId, postId, new DeletePostCallback(this, postId));
        return Unit.INSTANCE;
    }

    private static Unit cancelDeletePost(MaterialDialog dialog) {
        dialog.dismiss();
        return Unit.INSTANCE;
    }

    @OnClick(R.id.vgCollection)
    void onClickCollection() {
        // Goes on only when FastClickUtils.isFastClick() returns true, then requires login.
        if (!FastClickUtils.isFastClick()) {
            return;
        }
        if (redirectIfNotLogin()) {
            return;
        }
        toggleCollect(post);
    }


    private void setupCommentBar(int type, boolean isReplay) {
        // Each opening hides the emoji panel, focuses the input once it has been laid out, and
        // binds all bar buttons again, so the send button carries this call's position and reply
        // flag.
        binding.emptyInclude.footerPanel.setVisibility(View.GONE);
        setExpressionVisible(false);
        binding.emptyInclude.contentInput.post(this::focusCommentInput);
        binding.emptyInclude.divider.setOnClickListener(this::onClickCloseCommentPanel);
        binding.emptyInclude.optionPanel.setOnClickListener(IsPostDetailV2Activity::noOpClick);
        binding.emptyInclude.sendButton.setOnClickListener(v -> submitComment(isReplay, type, v));
        // Bar buttons as wired: closeButton picks an image, avatarImage replaces it, cameraButton
        // removes it, imageButton inserts "@" and atButton inserts "#".
        binding.emptyInclude.closeButton.setOnClickListener(this::onClickPickImage);
        binding.emptyInclude.avatarImage.setOnClickListener(this::onClickReplaceImage);
        binding.emptyInclude.cameraButton.setOnClickListener(this::onClickRemoveImage);
        binding.emptyInclude.imageButton.setOnClickListener(this::onClickAt);
        binding.emptyInclude.atButton.setOnClickListener(this::onClickHashTopic);
        binding.emptyInclude.emojiButton.setOnClickListener(this::toggleExpression);
        binding.emptyInclude.contentInput.setOnMentionInputListener(new MentionEditText.OnMentionInputListener() {
            @Override
            public void onMentionTriggered(String trigger) {
                // "@" opens the channel member chooser and "#" the channel chooser, each after
                // setting mentionInput so that onActivityResult inserts the choice into this
                // input.
                if ("@".equals(trigger)) {
                    mentionInput = binding.emptyInclude.contentInput;
                    AppUtils.hideSoftInputView(activity, mentionInput);
                    AppNavigator.getInstance().gotoIsChannelUser(activity, islandId, channelId);
                } else if ("#".equals(trigger)) {
                    mentionInput = binding.emptyInclude.contentInput;
                    AppUtils.hideSoftInputView(activity, mentionInput);
                    AppNavigator.getInstance().gotoChannelChoice(activity, islandId, null, "CHOICE_ISLAND");
                }
            }
        });
    }

    private void applySortSelection() {
        // Marks the header's sort button with the current sort.
        headerHolder.binding.sortButton.setSelectedTime(commentSort);
    }

    private void captureGroupScreenshot(ViewGroup vg) {
        // The height is the sum of the children's heights: with children of 300 and 500 px the
        // bitmap is the group's width by 800 px, drawn on white.
        int i = 0;
        int groupHeight = 0;
        try {
            for (; i < vg.getChildCount(); i++) {
                groupHeight += vg.getChildAt(i).getHeight();
            }
            if (groupHeight > 0) {
                Bitmap createBitmap = Bitmap.createBitmap(vg.getWidth(), groupHeight, Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(createBitmap);
                canvas.drawColor(Color.WHITE);
                vg.draw(canvas);
                // The header image goes into the share scroll view, which message 1 captures 1500
                // ms later.
                binding.picScrollView.setImage(createBitmap);
                messageHandler.sendEmptyMessageDelayed(1, 1500L);
            } else {
                ToastUtils2.show(R.string.is_img_generation_failed_try_again_later);
                dismissLoadingDialog();
            }
        } catch (OutOfMemoryError e) {
            // Out of memory: ask for a collection, close the dialog and toast.
            System.gc();
            dismissLoadingDialog();
            ToastUtils2.show(R.string.is_img_generation_failed_try_again_later);
        } catch (Exception e) {
            ToastUtils2.show(R.string.is_img_generation_failed_try_again_later);
            dismissLoadingDialog();
            e.printStackTrace();
        }
    }

    public void captureAndSave(ViewGroup vg) {
        if (vg != null) {
            // Capture runs 400 ms later on the view's own queue; a null view toasts and closes the
            // loading dialog.
            vg.postDelayed(() -> {
                captureGroupScreenshot(vg);
            }, 400L);
        } else {
            ToastUtils2.show(R.string.is_img_generation_failed_try_again_later);
            dismissLoadingDialog();
        }
    }

    //截取scrollveiw的屏幕
    public void captureScrollView(ScrollView scrollView) {
        // Same height sum as captureGroupScreenshot, but the bitmap is saved and shared instead of
        // placed into a view.
        if (scrollView != null) {
            int i = 0;
            int totalHeight = 0;
            try {
                for (; i < scrollView.getChildCount(); i++) {
                    totalHeight += scrollView.getChildAt(i).getHeight();
                }
                if (totalHeight > 0) {
                    // 创建对应大小的bitmap
                    Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), totalHeight,
                            Bitmap.Config.RGB_565);
                    scrollView.draw(new Canvas(bitmap));
                    shareScreenshot(bitmap);
                } else {
                    ToastUtils2.show(R.string.is_img_generation_failed_try_again_later);
                    dismissLoadingDialog();
                }
            } catch (OutOfMemoryError e) {
                System.gc();
                dismissLoadingDialog();
                ToastUtils2.show(R.string.is_img_generation_failed_try_again_later);
            } catch (Exception e) {
                ToastUtils2.show(R.string.is_img_generation_failed_try_again_later);
                dismissLoadingDialog();
                e.printStackTrace();
            }

        } else {
            ToastUtils2.show(R.string.is_img_generation_failed_try_again_later);
            dismissLoadingDialog();
        }

    }

    // 布局完成后把视图绘制成图片
    private void captureViewLayout(View view) {
        try {
            // Waits for the next layout pass and removes itself, so the capture runs once.
            // Measuring with UNSPECIFIED gives the view's full content size rather than its size
            // on screen, and the view is laid out at that size before being drawn into an
            // ARGB_4444 bitmap.
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Logger.debug("view.getViewTreeObserver() 加载完成");
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    try {
                        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
                        view.setDrawingCacheEnabled(true);
                        view.buildDrawingCache();
                        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(),
                                Bitmap.Config.ARGB_4444);
                        Canvas canvas = new Canvas(bitmap);
                        Paint paint = new Paint();
                        canvas.drawBitmap(bitmap, 0.0F, view.getMeasuredHeight(), paint);
                        view.draw(canvas);
                        shareScreenshot(bitmap);
                    } catch (OutOfMemoryError e) {
                        System.gc();
                        dismissLoadingDialog();
                        ToastUtils2.show(R.string.is_img_generation_failed_try_again_later);
                    } catch (Exception e) {
                        dismissLoadingDialog();
                        ToastUtils2.show(R.string.is_img_generation_failed_try_again_later);
                        e.printStackTrace();
                    }
                }
            });
        } catch (OutOfMemoryError e) {
            System.gc();
            dismissLoadingDialog();
            ToastUtils2.show(R.string.is_img_generation_failed_try_again_later);
        } catch (Exception e) {
            dismissLoadingDialog();
            ToastUtils2.show(R.string.is_img_generation_failed_try_again_later);
            e.printStackTrace();
        }
    }

    // 根据帖子类型生成分享图
    final void generateSharePicture() {
        // Type 1 gives no picture. Type 2 needs imagesLoaded and captures the image list; type 3
        // fills the scroll view and captures the left or right link card by mediaMode.
        int type = post.type;
        if (1 != type) {
            if (2 == type) {
                if (!imagesLoaded) {
                    dismissLoadingDialog();
                    ToastUtils2.show(R.string.is_img_generation_failed_try_again_later);
                    return;
                }
                binding.picRecyclerView.setContent(content);
                binding.picRecyclerView.setData(post);
                binding.picRecyclerView.setJumpQrCode(island, postId);
                binding.picRecyclerView.setTitle(title);
                captureViewLayout(binding.picRecyclerView);
            } else if (3 == type) {
                binding.picScrollView.setTitle(title);
                binding.picScrollView.setContent(content);
                binding.picScrollView.setData(post);
                binding.picScrollView.setJumpQrCode(island, postId);
                if (mediaMode != 1) {
                    if (mediaMode == 2) {
                        captureAndSave(headerHolder.binding.imageRight);
                    }
                } else {
                    captureAndSave(headerHolder.binding.imageLeft);
                }
            }
        }
    }

    private void reportRead() {
        // On success the report is stored under the post id with this device id and the current
        // time, which showPostHeader checks before reporting again; the read count then shows one
        // more than the loaded post.
        IsPostLogic.getInstance().getPostReport(post.id, new ResultCallback<PostReportEntity>() {
            @Override
            public void onError(int code, String msg) {
                ToastUtils2.show(msg);
            }

            @Override
            public void onFinish(PostReportEntity reportEntity) {
                PostReportEntity entity = new PostReportEntity();
                entity.article = post.id;
                entity.deviceId = SysInfoUtil.getDeviceId(activity);
                entity.lastUpdateTime = System.currentTimeMillis();
                entity.count = reportEntity.count;
                MmkvStore.putString(String.valueOf(post.id), new Gson().toJson(entity));
                headerHolder.binding.readText.setText("浏览 " + (post.countRead + 1));
            }
        });
    }

    private void confirmDeleteHotComment(long id, int position) {
        // Hot comments have their own delete request, with the row position passed to
        // RemoveTopCommentCallback.
        SimpleDialogUtils.showConfirmWithCallbacks(activity, "确定要删除吗？",
                dialog -> deleteHotComment(id, position, dialog),
                dialog -> cancelDeleteHotComment(dialog));
    }

    private Unit deleteHotComment(long id, int position, MaterialDialog dialog) {
        postLogic.deleteHotComment(id, new RemoveTopCommentCallback(this, position));
        return Unit.INSTANCE;
    }

    private static Unit cancelDeleteHotComment(MaterialDialog dialog) {
        dialog.dismiss();
        return Unit.INSTANCE;
    }


    class ExpressionPanel {
        /**
         * Emoji and expression panel placed in the comment bar's footerPanel; it is created once
         * in initViews, with the islandId field as it is at that moment.
         */
        ExpressionFragment expressionFragment;
        ExpressionManager expressionManager = ExpressionManager.getInstance();

        public void show() {
            expressionFragment = expressionManager.newIslandExpressionFragment(activity, islandId, new ExpressionFragment.ExpressionCallback() {
                @Override
                public void onInfoClick(int position, ExInfoEntity info) {
                    // Goes on only when isFastClick() returns true.
                    if (!FastClickUtils.isFastClick()) {
                        return;
                    }
                    // A picked expression becomes the comment attachment, with the same fields an
                    // upload sets, and shows in the same preview.
                    resourceUrl = info.getResInfo().getResourceUrl();
                    imageWidth = (int) info.getResInfo().width;
                    imageHeight = (int) info.getResInfo().height;
                    imageSize = info.getResInfo().size;
                    ThumbnailUrlLoader.loadSafe(info.getResInfo().getResourceUrl(), binding.emptyInclude.avatarImage);
                    binding.emptyInclude.avatarImage.setVisibility(View.VISIBLE);
                    binding.emptyInclude.relativePanel.setVisibility(View.VISIBLE);
                }

                @Override
                public void onGroupClick(int position, long channelId) {
                    AppNavigator.getInstance().gotoIsExprMgr(activity, position, channelId);
                }

                // The fragment's close callback deletes one character from the input.
                @Override
                public void onPanelClose() {
                    binding.emptyInclude.contentInput.sendBackspace();
                }

                @Override
                public void onEmojiPick(EmojiItem emojiItem) {
                    // An emoji is inserted into the input as text.
                    binding.emptyInclude.contentInput.insertText(emojiItem.getContent());
                }
            });
            // A failed commit is only printed, and the panel then stays empty.
            try {
                activity.getSupportFragmentManager()
                        .beginTransaction()
                        .add(binding.emptyInclude.footerPanel.getId(), expressionFragment)
                        .commit();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the emoji panel and brings the keyboard back; only a further back
        // leaves the screen.
        if (binding.emptyInclude.footerPanel.getVisibility() == View.VISIBLE) {
            binding.emptyInclude.footerPanel.setVisibility(View.GONE);
            setExpressionVisible(false);
            return;
        }
        super.onBackPressed();
    }

    private void setupKeyboardListener() {
        (keyboardListener = new SoftKeyboardObserver(activity)).setListener(new SoftKeyboardObserver.KeyboardListener() {
            @Override
            public void onKeyboardShown(int i) {
                // The keyboard and the emoji panel don't show together: when the keyboard appears
                // over a visible comment bar, the panel hides.
                if (binding.emptyInclude.getRoot().isShown()) {
                    binding.emptyInclude.footerPanel.setVisibility(View.GONE);
                    binding.emptyInclude.emojiButton.setImageResource(R.drawable.ic_ex_tab_emoji);
                }
            }

            @Override
            public void onKeyboardHidden(int i) {

            }
        });
    }

    private void setupImageList() {
        // Hands the images to the share list; imagesLoaded flips after that list's first layout.
        binding.picRecyclerView.setImgList(images);
        binding.picRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.picRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                imagesLoaded = true;
                Logger.debug("generatePicRvView加载完成");
            }
        });

    }

    private void showSharePanel(IsPostPublicEntity vo) {
        // The dialog is created once, with the post passed on the first call. 生成图片 is offered only
        // for the types generateSharePicture makes a picture of (2 and 3).
        if (sharePostDialog == null) {
            sharePostDialog = new SharePostDialog(activity, vo.type == 3, true, new SharePostListener(this, vo));
            sharePostDialog.setSaveImageVisible(vo.type == 2 || vo.type == 3);
        }
        sharePostDialog.showWithOptions(activity);
    }

    private void setupImageGallery(IsPostPublicEntity resultInfo) {
        // Parses imageListJson; one image gets a single-column grid, more get three columns, and
        // each tap opens the preview at that index.
        List<IsResourceInfoEntity> imgUrlList = JSON.parseObject(resultInfo.imageListJson, new TypeToken<List<IsResourceInfoEntity>>() {
        }.getType());
        List<IsResourceInfoEntity> list = new ArrayList<>();
        list.addAll(imgUrlList);
        this.images = list;
        setupImageList();
        if (list.size() == 1) {
            GridLayoutManager layoutManager = new GridLayoutManager(activity, 1);
            headerHolder.binding.galleryList.setLayoutManager(layoutManager);
            imageAdapter = new ResourceAdapter(activity, list, false, true, 0);
            headerHolder.binding.galleryList.setAdapter(imageAdapter);
            imageAdapter.setListener(new ResourceAdapter.ActionListener() {
                @Override
                public void onItemClick(int position) {
                    openImagePreview(list, position);
                }

                @Override
                public void onDeleteClick(int position) {

                }
            });
        } else {
            GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
            headerHolder.binding.galleryList.setLayoutManager(layoutManager);
            imageAdapter = new ResourceAdapter(activity, list, false, false, 0);
            headerHolder.binding.galleryList.setAdapter(imageAdapter);
            imageAdapter.setListener(new ResourceAdapter.ActionListener() {
                @Override
                public void onItemClick(int position) {
                    openImagePreview(list, position);
                }

                @Override
                public void onDeleteClick(int position) {

                }
            });
        }
    }

    private void openImagePreview(List<IsResourceInfoEntity> list, int position) {
        // Original URLs are used as they are. Thumbnails of original photos that aren't GIFs get a
        // resize query, so "x.jpg" becomes
        // "x.jpg?x-oss-process=image/resize,l_500,m_mfit/format,jpg"; every other thumbnail reuses
        // the URL.
        List<ImageInfo> imageInfoList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ImageInfo info = new ImageInfo();
            String url = list.get(i).getResourceUrl();
            if (url.toLowerCase().contains(".gif")) {
                info.setOriginUrl(url);
            } else {
                info.setOriginUrl(url);
            }
            if (list.get(i).isOriginalPhoto == 1) {
                if (url.toLowerCase().contains(".gif")) {
                    info.setThumbnailUrl(url);
                } else {
                    info.setThumbnailUrl(url + "?x-oss-process=image/resize,l_500,m_mfit/format,jpg");
                }
            } else if (url.toLowerCase().contains(".gif")) {
                info.setThumbnailUrl(url);
            } else {
                info.setThumbnailUrl(url);
            }
            info.setSize(list.get(i).size);
            info.setIndex(i);
            imageInfoList.add(info);
        }
        ImagePreview.getInstance().setContext(this).setIndex(position).setImageInfoList(imageInfoList)
                .setShowDownButton(false).setShowCloseButton(true).setFolderName("BigImageViewDownload")
                .setZoomTransitionDuration(500).start();
    }

    private void updatePostEditContent(Long aLong) throws Throwable {
        // Pushes the title and rich text into the preview page through the "editor" bridge.
        Map<String, Object> params = new HashMap<>();
        params.put("title", post.articleTitle);
        params.put("content", post.richText);
        editJsApi.setContent(params);
    }

    private void showPostHeader(IsPostPublicEntity vo) {
        int creationType = vo.creationType;
        switch (creationType) {
            case 0:
                headerHolder.binding.priceText.setVisibility(View.GONE);
                if (vo.lastUpdateTime != vo.createTime) {
                    headerHolder.binding.tagText.setVisibility(View.VISIBLE);
                    headerHolder.binding.editInfoLayout.setVisibility(View.VISIBLE);
                    headerHolder.binding.tagText.setText("编辑于 " + TimeUtils.formatTime(vo.lastUpdateTime));
                } else {
                    headerHolder.binding.tagText.setVisibility(View.GONE);
                    headerHolder.binding.editInfoLayout.setVisibility(View.GONE);
                }
                break;
            case 1:
                headerHolder.binding.editInfoLayout.setVisibility(View.VISIBLE);
                headerHolder.binding.priceText.setVisibility(View.VISIBLE);
                headerHolder.binding.priceText.setText(vo.copyright);
                if (vo.lastUpdateTime != vo.createTime) {
                    headerHolder.binding.tagText.setVisibility(View.VISIBLE);
                } else {
                    headerHolder.binding.tagText.setVisibility(View.GONE);
                }
                headerHolder.binding.tagText.setText("编辑于 " + TimeUtils.formatTime(vo.lastUpdateTime));
                break;
            case 2:
                headerHolder.binding.editInfoLayout.setVisibility(View.VISIBLE);
                headerHolder.binding.priceText.setVisibility(View.VISIBLE);
                headerHolder.binding.priceText.setText(("转载源链接>"));
                headerHolder.binding.priceText.setTextColor(getColor(R.color.mention_link_text));
                if (vo.lastUpdateTime != vo.createTime) {
                    headerHolder.binding.tagText.setVisibility(View.VISIBLE);
                } else {
                    headerHolder.binding.tagText.setVisibility(View.GONE);
                }
                headerHolder.binding.tagText.setText("编辑于 " + TimeUtils.formatTime(vo.lastUpdateTime));
                headerHolder.binding.priceText.setOnClickListener(view -> openOriginalLink(vo, view));
                break;
        }
        headerHolder.binding.nickText.setText(vo.nickName);
        // The level badge is hidden for level 0 or below.
        ViewUtils.setGone(headerHolder.binding.levelView, vo.level <= 0);
        headerHolder.binding.levelView.bindLevel(islandId, vo.level, vo.uid);
        headerHolder.binding.locationText.setText(IslandLinkHelper.formatDateTime(vo.createTime));
        headerHolder.binding.likeText.setText(vo.countLike == 0 ? "点赞" : String.valueOf(vo.countLike));
        headerHolder.binding.shareText.setText(vo.countShare == 0 ? "分享" : String.valueOf(vo.countShare));
        binding.likeCountText.setText(vo.countLike == 0 ? "" : String.valueOf(vo.countLike));
        binding.commentCountText.setText(vo.countComment == 0 ? "" : String.valueOf(vo.countComment));
        binding.shareCountText.setText(vo.countShare == 0 ? "" : String.valueOf(vo.countShare));
        ThumbnailUrlLoader.loadSafe(vo.avatarUrl, headerHolder.binding.avatarImage);
        // Name color from the post, the default color when it can't be parsed.
        headerHolder.binding.nickText.setTextColor(ColorUtils.HELPER.parseColorOr(vo.color, R.color.post_nick_name_default));
        if (StringUtils.isNotEmpty(vo.articleTitle)) {
            title = vo.articleTitle;
            headerHolder.binding.distanceText.setText(title);
        }
        if (StringUtils.isNotEmpty(vo.content)) {
            content = vo.content;
            Logger.debug("tempContent  :" + content);
            headerHolder.binding.contentText.setText(vo.content);
            // The plain text is then replaced by the version with hashtag and mention targets.
            headerHolder.binding.contentText.setTextWithTargets(vo.content, vo.hashtagJson, vo.mentionTargetsJson);
        }
        binding.collectText.setSelected(vo.collected);
        headerHolder.binding.likeIcon.setImageResource(vo.liked ? R.drawable.ic_post_detail_liked : R.drawable.ic_post_detail_like);
        headerHolder.binding.likeText.setTextColor(vo.liked ? getColor(R.color.like_text_checked) : getColor(R.color.like_text_normal));
        binding.likeIcon.setImageResource(!vo.liked ? R.drawable.ic_post_detail_like : R.drawable.ic_post_detail_liked);
        binding.likeCountText.setTextColor(vo.liked ? getColor(R.color.like_text_checked) : getColor(R.color.like_text_normal));
        headerHolder.binding.distanceText.setVisibility(StringUtils.isEmpty(vo.articleTitle) ? View.GONE : View.VISIBLE);
        headerHolder.binding.contentText.setVisibility(StringUtils.isEmpty(vo.content) ? View.GONE : View.VISIBLE);
        // The author sees the read count and no follow button; others see the follow button.
        isAuthor = vo.uid == getUserUid();
        if (isAuthor) {
            headerHolder.binding.followText.setVisibility(View.GONE);
            headerHolder.binding.readText.setVisibility(View.VISIBLE);
        } else {
            headerHolder.binding.followText.setVisibility(View.VISIBLE);
            headerHolder.binding.readText.setVisibility(View.GONE);
        }
        headerHolder.binding.readText.setText("浏览 " + vo.countRead);
        if (!isAuthor) {
            // followed at 1 or above shows as followed, anything lower as the follow button.
            if (vo.followed >= 1) {
                headerHolder.binding.followText.setText("已关注");
                Drawable drawable = getResources().getDrawable(R.drawable.ic_post_followed_check);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                headerHolder.binding.followText.setCompoundDrawables(drawable, null, null, null);
                headerHolder.binding.followText.setCompoundDrawablePadding(AppUtils.dp2px(0.0F));
                headerHolder.binding.followText.setTextColor(getColor(R.color.post_followed_text));
                headerHolder.binding.followText.setBackgroundResource(R.drawable.bg_post_detail_followed);
            } else {
                headerHolder.binding.followText.setText("关注");
                Drawable drawable = getResources().getDrawable(R.drawable.ic_post_follow_add);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                headerHolder.binding.followText.setCompoundDrawables(drawable, null, null, null);
                headerHolder.binding.followText.setCompoundDrawablePadding(AppUtils.dp2px(8.0F));
                headerHolder.binding.followText.setTextColor(getColor(com.seldetia.app.data.R.color.white));
                headerHolder.binding.followText.setBackgroundResource(R.drawable.bg_post_detail_follow);
            }
        }
        // 浏览量上报
        if (StringUtils.isEmpty(MmkvStore.getString(String.valueOf(post.id), ""))) {
            Log.e("isEmpty", "reportRead");
            reportRead();
        } else {
            // 缓存：条件 6天
            PostReportEntity reportEntity = JSON.parseObject(MmkvStore.getString(String.valueOf(post.id), ""), PostReportEntity.class);
            if (reportEntity != null) {
                String deviceId = reportEntity.deviceId;
                // A stored report triggers a new one when it came from another device or is more
                // than 6 whole days old: stored 7 days ago gives 7 > 6 and reports, 6.9 days gives
                // 6 and doesn't. No stored entry reports at once.
                if (deviceId == null || !deviceId.equals(SysInfoUtil.getDeviceId(activity))
                        || TimeUtils.daysBetween(reportEntity.lastUpdateTime, System.currentTimeMillis()) > 6L) {
                    reportRead();
                    Log.e("isNotEmpty", "reportRead");
                }
            }
        }
    }

    private void toggleFollow(IsPostPublicEntity vo, TextView v) {
        // Unfollows when followed is above 0, otherwise follows; the button and flag change only
        // on success.
        if (vo.followed > 0) {
            // 取消关注
            userLogic.unfollowUser(vo.uid, new ResultCallback<UserFollowResultEntity>() {
                @Override
                public void onError(int code, String msg) {
                    ToastUtils2.show(msg);
                }

                @Override
                public void onFinish(UserFollowResultEntity entity) {
                    vo.followed = 0;
                    v.setText("关注");
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_post_follow_add);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    v.setCompoundDrawables(drawable, null, null, null);
                    v.setCompoundDrawablePadding(AppUtils.dp2px(8.0F));
                    v.setTextColor(getColor(com.seldetia.app.data.R.color.white));
                    v.setBackgroundResource(R.drawable.bg_post_detail_follow);
                }
            });
        } else {
            // 关注
            userLogic.followUser(vo.uid, new ResultCallback<UserFollowResultEntity>() {
                @Override
                public void onError(int code, String msg) {
                    ToastUtils2.show(msg);
                }

                @Override
                public void onFinish(UserFollowResultEntity entity) {
                    vo.followed = 1;
                    v.setText("已关注");
                    Drawable drawable = getResources().getDrawable(R.drawable.ic_post_followed_check);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    v.setCompoundDrawables(drawable, null, null, null);
                    v.setCompoundDrawablePadding(AppUtils.dp2px(0.0F));
                    v.setTextColor(getColor(R.color.post_followed_text));
                    v.setBackgroundResource(R.drawable.bg_post_detail_followed);
                }
            });
        }
    }

    private void shareScreenshot(Bitmap bitmap) {
        // A null or empty bitmap only toasts. Otherwise the file work runs on the io scheduler and
        // the path comes back on the main thread.
        if (bitmap != null && bitmap.getByteCount() != 0) {
            Logger.debug("getScrollScreenShot 66");
            Observable.just(bitmap)
                    .observeOn(Schedulers.io())
                    .map(new Function<Bitmap, String>() {
                        private String file;

                        @Override
                        public String apply(Bitmap bm) {
                            Logger.debug("getScrollScreenShot 77");
                            try {
                                // The whole external cache directory is emptied before each write,
                                // so only the newest capture file remains there; it is a JPEG at
                                // quality 70, and the bitmap is recycled after.
                                FileUtils.INSTANCE.clearDirectory(getExternalCacheDir().getPath());
                                file = getExternalCacheDir().getPath() + "/webView_capture.jpg";
                                FileOutputStream fos = new FileOutputStream(file);

                                try {
                                    bm.compress(Bitmap.CompressFormat.JPEG, 70, fos);
                                    fos.flush();
                                } finally {
                                    fos.close();
                                }
                                bm.recycle();

                            } catch (Exception e) {
                                Log.e("", String.valueOf(e.getMessage()));
                                throw new RuntimeException(e);
                            }
                            return file;
                        }
                    })
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            showLoadingDialog();
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableObserver<String>() {

                        @Override
                        public void onError(@NonNull Throwable e) {
                            if (bitmap != null) {
                                bitmap.recycle();
                            }
                            dismissLoadingDialog();
                            ToastUtils2.show(R.string.is_img_generation_failed_try_again_later);
                        }

                        @Override
                        public void onComplete() {
                            dismissLoadingDialog();
                        }

                        @Override
                        public void onNext(@NonNull String file) {
                            // The saved file's path goes to the generated-picture page.
                            ToastUtils2.show("图片已生成!");
                            AppNavigator.getInstance().gotoIsPostGeneratePictureWithPath(activity, file);
                        }

                        @Override
                        protected void onStart() {
                        }
                    });
            return;
        }
        ToastUtils2.show(R.string.is_img_generation_failed_try_again_later);
    }

    private static void noOpClick(View view) {
    }

    private void parseLinkPreview(String uri) {
        // 解析链接，有视频时通知播放
        linkHandler = new IslandShareHelper(this);
        // Cuts the text at the first "http" and then at the first space, so words before and after
        // the link are dropped.
        String request = uri.substring(uri.indexOf("http"));
        HttpUtils.requestIdenLink(request.split(" ")[0], new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                linkHandler.sendEmptyMessage(0);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // An empty body sends nothing, and so does a recognised link without a video; only
                // a link with no title, image, cover or video, or an answer that can't be parsed,
                // sends 0.
                String linkEntity = response.body().string();
                if (StringUtils.isNotEmpty(linkEntity)) {
                    try {
                        PostLinkEntity postLink = JSON.parseObject(linkEntity, PostLinkEntity.class);
                        if (StringUtils.isNotEmpty(postLink.data.ogTitle) ||
                                StringUtils.isNotEmpty(postLink.data.title) ||
                                StringUtils.isNotEmpty(postLink.data.ogImage) ||
                                StringUtils.isNotEmpty(postLink.data.videoCoverUrl) ||
                                StringUtils.isNotEmpty(postLink.data.videoUrl)) {
                            //是链接
                            if (StringUtils.isNotEmpty(postLink.data.videoUrl)) {
                                Message message = new Message();
                                message.what = 1;
                                message.obj = postLink;
                                linkHandler.sendMessage(message);
                            }
                        } else {
                            linkHandler.sendEmptyMessage(0);
                        }
                    } catch (Exception e) {
                        linkHandler.sendEmptyMessage(0);
                    }
                }
            }
        });
    }

    @Override
    public boolean handleMessage(@NonNull Message message) {
        int what = message.what;
        // 0 toasts that the link wasn't recognised; 1 plays the video from the cover image, titled
        // by ogTitle or else title.
        if (what == 0) {
            ToastUtils2.show("发布链接，识别失败提示：链接识别失败，请确认是否正确");
        } else if (what == 1) {
            PostLinkEntity postLink = (PostLinkEntity) message.obj;
            PostLinkEntity.Data data = postLink.data;
            AppNavigator.getInstance().gotoVideoPlayWithUrl(activity, headerHolder.binding.coverImage, data.videoUrl,
                    StringUtils.isNotEmpty(data.ogTitle) ? postLink.data.ogTitle : postLink.data.title);
        }
        return true;
    }

    private void loadHotComments(long postId) {
        // Hot comments are filtered, all marked isHot with a section title on the first, appended
        // after whatever the list already holds, and then the first regular page is requested.
        postLogic.getCommentHotList(postId, new ResultCallback<CommonListResultEntity<IsPostCommentPublicEntity>>() {
            @Override
            public void onError(int code, String msg) {
                dismissLoadingDialog();
                ToastUtils2.show(msg);
            }

            @Override
            public void onFinish(CommonListResultEntity<IsPostCommentPublicEntity> result) {
                dismissLoadingDialog();
                result.list = IsPostDetailV2Activity.this.filterBlockedComments(result.list);
                if (result.list == null) {
                    result.list = new ArrayList<>();
                }
                for (int i = 0; i < result.list.size(); i++) {
                    if (i == 0) {
                        result.list.get(i).hasTitle = true;
                    }
                    result.list.get(i).isHot = true;
                }
                hotComments.clear();
                hotComments.addAll(result.list);
                commentAdapter.getData().addAll(hotComments);
                commentAdapter.notifyDataSetChanged();
                loadComments(post.id, true);
            }
        });
    }

    private List<IsPostCommentPublicEntity> filterBlockedComments(List<IsPostCommentPublicEntity> list) {
        // Null or empty lists come back unchanged; otherwise comments by blacklisted uids are left
        // out of a new list.
        if (list == null || list.size() == 0) {
            return list;
        }
        final ConversationManager convManager = ConversationManager.getInstance();
        list = ListStream.of(list).filter(isPostCommentPublicEntity -> IsPostDetailV2Activity.isNotBlocked(convManager, isPostCommentPublicEntity)).collect(StreamCollectors.toList());
        return list;
    }

    private static boolean isNotBlocked(ConversationManager convManager, IsPostCommentPublicEntity entity) {
        return !convManager.isBlacklisted(entity.uid);
    }

    private void loadComments(long postId, boolean init) {
        // A first page resets the cursor to "" and reopens paging; a later page with nothing more
        // to load just ends load-more.
        if (init) {
            hasMoreComments = true;
            nextContext = "";
        } else {
            if (!hasMoreComments) {
                commentAdapter.getLoadMoreModule().loadMoreEnd(true);
                return;
            }
        }
        postLogic.getCommentList(postId, nextContext, pageSize, commentSort, new ResultCallback<CommonListResultEntity<IsPostCommentPublicEntity>>() {
            @Override
            public void onError(int code, String msg) {
                loadingMore = false;
                dismissLoadingDialog();
                ToastUtils2.show(msg);
            }

            @Override
            public void onFinish(CommonListResultEntity<IsPostCommentPublicEntity> result) {
                dismissLoadingDialog();
                if (result == null) {
                    loadingMore = false;
                    return;
                }
                // The answer's cursor is kept for the next page request.
                hasMoreComments = result.hasMore;
                nextContext = result.context;
                if (!hasMoreComments) {
                    commentAdapter.getLoadMoreModule().loadMoreEnd(true);
                }
                result.list = IsPostDetailV2Activity.this.filterBlockedComments(result.list);
                if (result.list != null && result.list.size() > 0) {
                    for (int i = 0; i < result.list.size(); i++) {
                        // Only the first regular comment of a first page carries the "全部评论" title
                        // row.
                        if (init && i == 0) {
                            result.list.get(i).hasTitle = true;
                        }
                        result.list.get(i).isHot = false;
                    }
                    // The empty hint follows the page just loaded, counted after blocked comments
                    // are removed.
                    headerHolder.binding.emptyLayout.setVisibility(View.GONE);
                } else {
                    headerHolder.binding.emptyLayout.setVisibility(View.VISIBLE);

                }
                // After a re-sort the list becomes the hot comments followed by the new page, and
                // the view scrolls to the first regular row: with 3 hot comments that is row 4
                // (header 0, hot 1 to 3).
                if (reloadComments) {
                    commentAdapter.setNewInstance(new ArrayList<>());
                    commentAdapter.getData().addAll(hotComments);
                }
                if (result.list != null) {
                    commentAdapter.getData().addAll(result.list);
                }
                commentAdapter.notifyDataSetChanged();
                if (reloadComments) {
                    Logger.debug("initHead  getIsCommentList！");
                    // 重新加载后聚焦到评论区
                    scrollToCommentPosition(binding.recyclerView, hotComments.size() + 1);
                    reloadComments = false;
                }
                // Ends the load-more state and frees the paging guard for the next page.
                commentAdapter.getLoadMoreModule().loadMoreComplete();
                loadingMore = false;
            }
        });
    }

    /**
     * One row layout for both sections; the section title, sort buttons, gallery and reply preview
     * are shown or hidden per item.
     */
    class CommentAdapter extends BaseQuickAdapter<IsPostCommentPublicEntity, BaseViewHolder> implements LoadMoreModule {

        public CommentAdapter() {
            super(R.layout.item_post_comment_top);
        }

        @Override
        protected void convert(BaseViewHolder holder, IsPostCommentPublicEntity item) {
            // 评论排序
            if (item.isHot && item.hasTitle) {
                // First hot row: "热门评论" title without the sort buttons.
                holder.setText(R.id.tv_comment_section_title, "热门评论");
                holder.setGone(R.id.about, true);
                holder.setGone(R.id.layout_comment_section, false);
            } else if (!item.isHot && item.hasTitle) {
                // First regular row: "全部评论" title with sort buttons; the highlighted one follows
                // commentSort (1 for time, any other value for default).
                holder.setText(R.id.tv_comment_section_title, "全部评论");
                holder.setGone(R.id.about, false);
                holder.setGone(R.id.layout_comment_section, false);
                if (IsPostDetailV2Activity.this.commentSort == 1) {
                    holder.getView(R.id.tv_comment_sort_time).setBackgroundResource(R.drawable.bg_comment_sort_selected);
                    ((TextView) holder.getView(R.id.tv_comment_sort_time)).setTextColor(IsPostDetailV2Activity.this.getColor(com.seldetia.app.data.R.color.text_black));
                    holder.getView(R.id.tv_comment_sort_default).setBackgroundResource(0);
                    ((TextView) holder.getView(R.id.tv_comment_sort_default)).setTextColor(IsPostDetailV2Activity.this.getColor(com.seldetia.app.data.R.color.gray));
                } else {
                    holder.getView(R.id.tv_comment_sort_default).setBackgroundResource(R.drawable.bg_comment_sort_selected);
                    ((TextView) holder.getView(R.id.tv_comment_sort_default)).setTextColor(IsPostDetailV2Activity.this.getColor(com.seldetia.app.data.R.color.text_black));
                    holder.getView(R.id.tv_comment_sort_time).setBackgroundResource(0);
                    ((TextView) holder.getView(R.id.tv_comment_sort_time)).setTextColor(IsPostDetailV2Activity.this.getColor(com.seldetia.app.data.R.color.gray));
                }
                // Tapping a sort button highlights it at once, stores the sort and reloads the
                // first page with reloadComments set.
                holder.getView(R.id.tv_comment_sort_time).setOnClickListener(v -> {
                    holder.getView(R.id.tv_comment_sort_time).setBackgroundResource(R.drawable.bg_comment_sort_selected);
                    ((TextView) holder.getView(R.id.tv_comment_sort_time)).setTextColor(IsPostDetailV2Activity.this.getColor(com.seldetia.app.data.R.color.text_black));
                    holder.getView(R.id.tv_comment_sort_default).setBackgroundResource(0);
                    ((TextView) holder.getView(R.id.tv_comment_sort_default)).setTextColor(IsPostDetailV2Activity.this.getColor(com.seldetia.app.data.R.color.gray));
                    IsPostDetailV2Activity.this.commentSort = 1;
                    showLoadingDialog();
                    reloadComments = true;
                    loadComments(post.id, true);
                });
                holder.getView(R.id.tv_comment_sort_default).setOnClickListener(v -> {
                    holder.getView(R.id.tv_comment_sort_default).setBackgroundResource(R.drawable.bg_comment_sort_selected);
                    ((TextView) holder.getView(R.id.tv_comment_sort_default)).setTextColor(IsPostDetailV2Activity.this.getColor(com.seldetia.app.data.R.color.text_black));
                    holder.getView(R.id.tv_comment_sort_time).setBackgroundResource(0);
                    ((TextView) holder.getView(R.id.tv_comment_sort_time)).setTextColor(IsPostDetailV2Activity.this.getColor(com.seldetia.app.data.R.color.gray));
                    IsPostDetailV2Activity.this.commentSort = 0;
                    showLoadingDialog();
                    reloadComments = true;
                    loadComments(post.id, true);
                });
            } else {
                holder.setGone(R.id.layout_comment_section, true);
            }
            // The like count is blank at 0; the reply link shows replyCount.
            holder.setText(R.id.caption, item.getNickName())
                    .setText(R.id.secondText3, item.countLike == 0 ? "" : String.valueOf(item.countLike))
                    .setText(R.id.tv_reply_count, "共" + item.replyCount + "条回复 >");
            // Floor number followed by the formatted creation time.
            holder.setText(R.id.countText7, item.floor + "楼 " + IslandLinkHelper.formatDateTime(item.createTime));
            ThumbnailUrlLoader.loadSafe(item.getAvatarUrl(), (ImageView) holder.getView(R.id.avatar5));
            if (StringUtils.isNotEmpty(item.color)) {
                holder.setTextColor(R.id.caption, ColorUtils.HELPER.parseColorSafe(item.color));
            } else {
                holder.setTextColor(R.id.caption, ContextCompat.getColor(activity, R.color.post_nick_name_default));
            }
            holder.setGone(R.id.levelView, item.level <= 0);
            if (item.level > 0) {
                ((IslandLevelView) holder.getView(R.id.levelView)).bindLevel(islandId, item.level, item.uid);
            }
            if (StringUtils.isNotEmpty(item.content)) {
                holder.setText(com.seldetia.app.data.R.id.tv_content, item.content);
                ((IslandTextView) holder.getView(com.seldetia.app.data.R.id.tv_content)).setTextWithMentions(item.content, item.hashtagJson, item.mentionTargetsJson);
            }
            holder.setImageResource(R.id.playButton, item.liked ? R.drawable.ic_post_comment_liked : R.drawable.ic_post_comment_like);
            holder.setTextColor(R.id.secondText3, item.liked ? ContextCompat.getColor(getContext(), R.color.like_text_checked) : ContextCompat.getColor(getContext(), R.color.like_text_normal));
            holder.setGone(com.seldetia.app.data.R.id.tv_content, StringUtils.isEmpty(item.content));
            holder.setGone(com.seldetia.app.data.R.id.rv_gallery, StringUtils.isEmpty(item.resourceUrl));
            // Comment images parsed from resourceUrl; only the first 9 are shown, in one column,
            // each tap opening the preview at its index.
            if (StringUtils.isNotEmpty(item.resourceUrl)) {
                List<IsResourceInfoEntity> imgUrlList = JSON.parseObject(item.resourceUrl, new TypeToken<List<IsResourceInfoEntity>>() {
                }.getType());
                List<IsResourceInfoEntity> gallery = new ArrayList<>();
                if (imgUrlList.size() > 9) {
                    for (int i = 0; i < 9; i++) {
                        gallery.add(imgUrlList.get(i));
                    }
                } else {
                    gallery.addAll(imgUrlList);
                }
                GridLayoutManager layoutManager = new GridLayoutManager(activity, 1);
                RecyclerView recyclerView = holder.getView(com.seldetia.app.data.R.id.rv_gallery);
                recyclerView.setLayoutManager(layoutManager);
                ResourceAdapter adapter = new ResourceAdapter(activity, gallery, false, true, 0);
                recyclerView.setAdapter(adapter);
                adapter.setListener(new ResourceAdapter.ActionListener() {
                    @Override
                    public void onItemClick(int position) {
                        openImagePreview(gallery, position);
                    }

                    @Override
                    public void onDeleteClick(int position) {

                    }
                });
            }
            // The reply area is hidden without replies; the "共N条回复" link shows only from 3 replies
            // on.
            holder.setGone(R.id.layout_comment_reply, item.replyCount == 0);
            holder.setGone(R.id.tv_reply_count, item.replyCount < 3);
            RecyclerView replyRecyclerView = holder.getView(R.id.rv_comment_reply);
            replyRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
            ReplyAdapter replyAdapter = new ReplyAdapter();
            // Shows at most the first two replies from replyList, bounded by replyCount.
            int size = item.replyCount;
            // 最多展示两条回复
            for (int i = 0; i < size; i++) {
                if (i == 2) {
                    break;
                }
                replyAdapter.getData().add(item.replyList.get(i));
            }
            replyRecyclerView.setAdapter(replyAdapter);
            // The divider is hidden under the last row.
            holder.setGone(R.id.view_comment_divider, getItemPosition(item) == getItemCount() - 1);
        }
    }

    /**
     * Holds the post header view; it is added to CommentAdapter as a header, which shifts comment
     * rows down by one.
     */
    class HeaderHolder {
        PostDetailBinding binding;

        public HeaderHolder() {
            binding = PostDetailBinding.inflate(LayoutInflater.from(activity));
        }
    }

    /**
     * Short reply lines shown inside a comment row.
     */
    class ReplyAdapter extends BaseQuickAdapter<IsPostCommentReplyEntity, BaseViewHolder> {

        public ReplyAdapter() {
            super(R.layout.item_post_comment_reply);
        }

        @Override
        protected void convert(BaseViewHolder holder, IsPostCommentReplyEntity item) {
            TextView replyText = holder.getView(R.id.caption);
            bindReplyText(replyText, item);
        }
    }

    /**
     * Builds a reply line such as "A：text" or "A回复B：text". "[图片]" is added when resourceUrl lists
     * any resource, and newlines in the content become spaces. A text-only reply has no resourceUrl.
     */
    private void bindReplyText(TextView textView, IsPostCommentReplyEntity item) {
        List<IsResourceInfoEntity> resourceInfoList = StringUtils.isEmpty(item.resourceUrl) ? new ArrayList<>() : JSON.parseObject(item.resourceUrl, new TypeToken<List<IsResourceInfoEntity>>() {
        }.getType());
        String replyText = item.repliedUid == 0
                ? item.getNickName() + "：" + (resourceInfoList.size() <= 0 ? "" : "[图片]") + (StringUtils.isNotEmpty(item.content) ? item.content.replaceAll("\n", " ") : "")
                : item.getNickName() + "回复" + item.repliedNickName + "：" + (resourceInfoList.size() <= 0 ? "" : "[图片]") + (StringUtils.isNotEmpty(item.content) ? item.content.replaceAll("\n", " ") : "");
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(replyText);
        if (item.repliedUid != 0) {
            ClickableSpan clickableSpan1 = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    AppNavigator.getInstance().gotoIsUserProfile(activity, islandId, item.uid);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#666666"));
                    ds.setUnderlineText(false);
                }
            };
            // The first occurrence of the replier's name links to the replier's profile and "B："
            // to the replied user's; for "A回复B：hi" the spans cover 0 to 1 and 3 to 5.
            int startIndex = replyText.indexOf(item.getNickName());
            stringBuilder.setSpan(clickableSpan1, startIndex, startIndex + item.getNickName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ClickableSpan clickableSpan2 = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    AppNavigator.getInstance().gotoIsUserProfile(activity, islandId, item.repliedUid);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#666666"));
                    ds.setUnderlineText(false);
                }
            };
            int startIndex2 = replyText.indexOf(item.repliedNickName + "：");
            stringBuilder.setSpan(clickableSpan2, startIndex2, startIndex2 + (item.repliedNickName + "：").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            ClickableSpan clickableSpan1 = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    AppNavigator.getInstance().gotoIsUserProfile(activity, islandId, item.uid);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#666666"));
                    ds.setUnderlineText(false);
                }
            };
            // Without a replied user, "A：" links to the replier.
            int startIndex1 = replyText.indexOf(item.getNickName() + "：");
            stringBuilder.setSpan(clickableSpan1, startIndex1, startIndex1 + (item.getNickName() + "：").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(stringBuilder);
        // LinkMovementMethod makes the spans clickable; a tap elsewhere on the line opens the
        // comment detail.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setOnClickListener(view -> onReplyClick(item, view));
    }

    private void onReplyClick(IsPostCommentReplyEntity item, View view) {
        AppNavigator.getInstance().gotoIsPostCommentDetail(activity, item.commentId, true);
    }

    @OnClick(R.id.vgComment)
    void onClickComment() {
        // Scrolls to row 1, the first row under the header; jumpToComment arms the idle listener
        // for a second alignment.
        jumpToComment = true;
        scrollToCommentPosition(binding.recyclerView, 1);
    }

    @OnClick(R.id.vgLike)
    void onClickLike() {
        if (redirectIfNotLogin()) {
            return;
        }
        // what 2 animates the bottom bar icon and sets the header icon without animation.
        h3(post, 1, 2);
    }

    @OnClick(R.id.tvSendComment)
    void onClickSendComment() {
        if (redirectIfNotLogin()) {
            return;
        }
        if (ConversationManager.getInstance().isTemporaryBlocked()) {
            return;
        }
        // -1 and false open the bar for a comment on the post rather than a reply.
        n3(-1, false);
    }

    private void showCommentMenu(int position) {
        // currentComment is set before the login check, so it changes even when login redirects.
        isAuthor = (currentComment = commentAdapter.getItem(position)).uid == getUserUid();
        if (redirectIfNotLogin()) {
            return;
        }
        commentMenuDialog = new BottomMenuDialog(activity);
        List<String> menus = new ArrayList<>();
        // Menus by role: each starts with 回复 and 复制; admins add 举报 and, with the delete bit, 删除;
        // the author adds 删除 only; others with the delete bit get 举报 and 删除; the rest get 举报.
        if (isAdmin) {
            menus.add("回复");
            menus.add("复制");
            menus.add("举报");
            if (canDelete) {
                menus.add("删除");
            }
        } else if (isAuthor) {
            menus.add("回复");
            menus.add("复制");
            menus.add("删除");
        } else if (canDelete) {
            menus.add("回复");
            menus.add("复制");
            menus.add("举报");
            menus.add("删除");
        } else {
            menus.add("回复");
            menus.add("复制");
            menus.add("举报");
        }
        commentMenuDialog.setItemsArray(menus.toArray(new String[0]));
        commentMenuDialog.showDialog(activity);
        // The action listener is attached after showing and passes the row position along.
        commentMenuDialog.setActionListener((itemName, index) -> handleCommentMenuAction(position, itemName, index));
    }

    private void handleCommentMenuAction(int position, String itemName, int type) {

        // Indexes follow the menus built above: 0 is always 回复, 1 is 复制, 2 is 举报 or the author's
        // 删除, 3 is 删除.
        switch (type) {
            case 0: {
                commentMenuDialog.dismissDialog();
                if (ConversationManager.getInstance().isTemporaryBlocked()) {
                    return;
                }
                // The reply bar opens 300 ms after the menu closes, unless the user is temporarily
                // blocked.
                DelayUtils.delay(300L, TimeUnit.MILLISECONDS, l -> {
                    delayedSendReply(position, l);
                });
                break;
            }
            case 1: {
                // Copies the comment text and shows the copy-done toast.
                AppUtils.copyText(activity, currentComment.content);
                ToastUtils2.show(R.string.live_tips_room_share_link_complete);
                break;
            }
            case 2: {
                if (itemName.equals("举报")) {
                    ToastUtils2.show("举报成功");
                } else if (itemName.equals("删除")) {
                    if (currentComment.isHot) {
                        // Hot and regular comments are deleted through different requests.
                        confirmDeleteHotComment(currentComment.id, position);
                    } else {
                        confirmDeleteComment(currentComment.id, position);
                    }
                }
                break;
            }
            case 3: {
                if (currentComment.isHot) {
                    confirmDeleteHotComment(currentComment.id, position);
                } else {
                    confirmDeleteComment(currentComment.id, position);
                }
                break;
            }
        }
    }

    private void delayedSendReply(int position, Long l) throws Throwable {
        n3(position, true);
    }

    private void confirmDeleteComment(long id, int position) {
        SimpleDialogUtils.showConfirmWithCallbacks(activity, "确定要删除吗？",
                dialog -> deleteComment(id, position, dialog),
                dialog -> cancelDeleteComment(dialog));
    }

    private static Unit cancelDeleteComment(MaterialDialog dialog) {
        dialog.dismiss();
        return Unit.INSTANCE;
    }

    private Unit deleteComment(long id, int position, MaterialDialog dialog) {
        // Deletes through DeleteCommentCallback with the row position and the comment id.
        postLogic.deleteComment(id, null, null, new DeleteCommentCallback(false, this, position, id));
        return Unit.INSTANCE;
    }

    private void onCommentChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Avatar or name opens the profile; the like button goes through a2; the reply area opens
        // the comment detail; the text opens the comment menu behind the fast-click gate.
        int viewId = view.getId();
        currentComment = commentAdapter.getItem(position);
        if (viewId != R.id.avatar5 && viewId != R.id.caption) {
            if (viewId == R.id.playButton) {
                a2(view, position);
            } else if (viewId == R.id.layout_comment_reply) {
                AppNavigator.getInstance().gotoIsPostCommentDetail(activity, currentComment.id, true);
            } else if (viewId == com.seldetia.app.data.R.id.tv_content) {
                if (!FastClickUtils.isFastClick()) {
                    return;
                }
                showCommentMenu(position);
            }
        } else {
            AppNavigator.getInstance().gotoIsUserProfile(activity, islandId, currentComment.uid);
        }

    }

    private void onCommentItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A row tap opens the same comment menu, behind the same isFastClick() gate.
        if (!FastClickUtils.isFastClick()) {
            return;
        }
        showCommentMenu(position);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2001: {
                    if (data != null) {
                        // A chosen user is inserted as a mention at the cursor, and the keyboard
                        // comes back shortly after.
                        MentionUserVO vo = data.getParcelableExtra("is_mention_target");
                        if (vo != null) {
                            mentionInput.insertMentionAtCursor(MentionTarget.instOfUserVO(vo));
                            mentionInput.post(this::focusAfterMention);
                        }
                    }
                    break;
                }
                case 2004: {
                    if (data != null) {
                        // A chosen channel is inserted as a "#" target, and the keyboard comes
                        // back shortly after.
                        IslandChannelEntity channel = (IslandChannelEntity) data.getSerializableExtra("is_channel");
                        if (channel != null) {
                            mentionInput.insertMentionAtCursor(MentionTarget.instOfChannel(channel));
                            mentionInput.post(this::focusAfterTopic);
                        }
                    }
                    break;
                }
                case CODE_REQUEST_PICTURE:
                    // The first picked image has its path converted before the watermark and
                    // upload step.
                    List<LocalMedia> photos = PictureSelector.obtainMultipleResult(data);
                    if (photos != null && photos.size() > 0) {
                        photos.get(0).setPath(LocalMediaConverter.toPath(photos.get(0)));
                        handlePickedMedia(photos.get(0));
                    }
                    break;
                case 3004: {
                    if (data != null) {
                        // The channel picked for moving: postLogic.reportPost is called with its
                        // id and this post; success toasts, posts the post as an event and closes
                        // the screen.
                        IslandChannelEntity vo = (IslandChannelEntity) data.getSerializableExtra("is_channel");
                        postLogic.reportPost(vo.id, postId, new ResultCallback<PostReportEntity>() {
                            @Override
                            public void onError(int code, String msg) {
                                ToastUtils2.show(msg);
                            }

                            @Override
                            public void onFinish(PostReportEntity base) {
                                ToastUtils2.show("移帖成功");
                                dismissLoadingDialog();
                                postEvent(post);
                                finish();
                            }
                        });
                    }
                    break;
                }
                default: {
                }
            }
        }
    }


    private void focusAfterMention() {
        // Focus first, keyboard 100 ms later.
        mentionInput.requestFocus();
        DelayUtils.delay(100L, TimeUnit.MILLISECONDS, l -> {
            showMentionKeyboard(l);
        });
    }

    private void showMentionKeyboard(Long l) throws Throwable {
        AppUtils.showSoftInput(activity, mentionInput);
    }

    private void focusAfterTopic() {
        mentionInput.requestFocus();
        DelayUtils.delay(100L, TimeUnit.MILLISECONDS, l -> {
            showKeyboardAfterTopic(l);
        });
    }

    private void showKeyboardAfterTopic(Long l) throws Throwable {
        AppUtils.showSoftInput(activity, mentionInput);
    }

    private void scrollToCommentPosition(RecyclerView recyclerView, int n) {
        // Three cases by the visible rows: a row above them gets a smooth scroll to it; a visible
        // row is scrolled by its top so it lands at the top; a row below them is scrolled into
        // view and stored for the idle pass. With rows 0 to 3 visible, n = 1 scrolls by row 1's
        // top and n = 8 scrolls until row 8 appears.
        Logger.debug("initHead  smoothMoveToPosition！");
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        if (n < firstItem) {
            recyclerView.smoothScrollToPosition(n);
        } else if (n <= lastItem) {
            int movePosition = n - firstItem;
            if (movePosition >= 0 && movePosition < recyclerView.getChildCount()) {
                recyclerView.smoothScrollBy(0, recyclerView.getChildAt(movePosition).getTop());
            }
        } else {
            recyclerView.smoothScrollToPosition(n);
            pendingScrollPosition = n;
        }
    }

    private Unit joinGroup(MaterialDialog dialog) {
        // Joins the island from the comment gate's dialog; JoinIslandCallback handles the answer.
        presenter.joinIsland(island.id, null, new JoinIslandCallback(this));
        return Unit.INSTANCE;
    }

    private static Unit cancelJoinGroup(MaterialDialog dialog) {
        dialog.dismiss();
        return Unit.INSTANCE;
    }

    private static void ajc$preClinit() {
        // Builds join-point descriptions from method signatures for handleItemLike, like and
        // sendComment; the trailing numbers are passed through as given.
        Factory factory = new Factory("IsPostDetailV2Activity.java", IsPostDetailV2Activity.class);
        handleItemLikeJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "handleItemLike", "com.seldetia.app.island.ui.activity.post.IsPostDetailV2Activity",
                        "android.view.View:int", "view:position", "", "void"), 594);
        likeJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "like", "com.seldetia.app.island.ui.activity.post.IsPostDetailV2Activity",
                        "com.seldetia.app.data.entity.island.IsPostPublicEntity:int:int", "vo:type:what", "", "void"), 849);
        sendCommentJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "sendComment", "com.seldetia.app.island.ui.activity.post.IsPostDetailV2Activity",
                        "int:boolean", "position:isReply", "", "void"), 2149);
    }

    // 发表评论权限
    @TrackClick
    public void n3(int position, boolean isReply) {
        // Wraps the call in a join point with position and isReply, looks up n3's @TrackClick once
        // by reflection and caches it, then lets aroundSendComment decide whether to go on; any
        // Throwable is rethrown unchecked.
        try {
            JoinPoint joinPoint = Factory.makeJP(sendCommentJoinPoint, this, this,
                    Conversions.intObject(position), Conversions.booleanObject(isReply));
            AspectRegistry aspectSupport = AspectRegistry.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = sendCommentAnnotation;
            if (annotation == null) {
                annotation = IsPostDetailV2Activity.class.getDeclaredMethod("n3", int.class, boolean.class)
                        .getAnnotation(TrackClick.class);
                sendCommentAnnotation = annotation;
            }
            aroundSendComment(this, position, isReply, joinPoint, aspectSupport, proceedingJoinPoint, (TrackClick) annotation);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private static final void doSendComment(IsPostDetailV2Activity thisActivity, int position, boolean isReply, JoinPoint joinPoint) {
        // Non-members get a join dialog instead of the comment bar.
        if (!thisActivity.isMember) {
            SimpleDialogUtils.showConfirmDialog(thisActivity.activity, "加入群后才可评论", "暂不加入", "加入", dialog -> thisActivity.joinGroup(dialog), dialog -> cancelJoinGroup(dialog));
            return;
        }
        thisActivity.binding.emptyInclude.getRoot().setVisibility(View.VISIBLE);
        thisActivity.setupCommentBar(position, isReply);
    }

    private static final void aroundSendComment(IsPostDetailV2Activity thisActivity, int position, boolean isReply, JoinPoint joinPoint, AspectRegistry aspectSupport, ProceedingJoinPoint proceedingJoinPoint, TrackClick trackClick) {
        // 已登录但未绑定手机号时跳转绑定，否则继续执行
        Account account = ConversationManager.getInstance().getAccount();
        // A logged-in user (uid above 0) with no mobile is sent to phone binding when
        // DialogState.dialog is set, and nothing happens otherwise; everyone else goes on, and
        // errors from there are only printed.
        if (account != null && account.getUid() > 0L && StringUtils.isEmpty(account.getMobile())) {
            if (DialogState.dialog != null) {
                AppNavigator.getInstance().gotoBindPhoneNumber(DialogState.dialog, 3, CountryCodeAndPhoneNumberEntity.CREATOR.getEMPTY());
            }
        } else {
            try {
                doSendComment(thisActivity, position, isReply, proceedingJoinPoint);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * Same wrapping for liking the post: vo, type and what go into the join point and on to
     * aroundLike.
     */
    @TrackClick
    private void h3(IsPostPublicEntity vo, int type, int what) {
        try {
            JoinPoint joinPoint = Factory.makeJP(likeJoinPoint, this, this,
                    new Object[]{vo, Conversions.intObject(type), Conversions.intObject(what)});
            AspectRegistry aspectSupport = AspectRegistry.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = likeAnnotation;
            if (annotation == null) {
                annotation = IsPostDetailV2Activity.class.getDeclaredMethod("h3", IsPostPublicEntity.class, int.class, int.class)
                        .getAnnotation(TrackClick.class);
                likeAnnotation = annotation;
            }
            aroundLike(this, vo, type, what, joinPoint, aspectSupport, proceedingJoinPoint, (TrackClick) annotation);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private static final void doLike(IsPostDetailV2Activity thisActivity, IsPostPublicEntity vo, int type, int what, JoinPoint joinPoint) {
        // Optimistic like: the flag flips first, counts and icons follow, and the request goes out
        // last. Unliked with 5 likes, a tap gives liked, 6, and "6" in both places; a second tap
        // brings back 5.
        if (ConversationManager.getInstance().isTemporaryBlocked()) {
            return;
        }
        vo.liked = !vo.liked;
        // what 1 animates the header icon and sets the bar icon plainly; any other what does the
        // reverse. post.liked is read after the flip.
        if (what == 1) {
            if (thisActivity.post.liked) {
                // 增加数量
                vo.countLike++;
                //动画
                thisActivity.headerHolder.binding.likeIcon.setImageResource(R.drawable.ic_post_detail_liked_anim);
                AnimationDrawable ad = (AnimationDrawable) thisActivity.headerHolder.binding.likeIcon.getDrawable();
                ad.setOneShot(true);
                ad.start();
                AppUtils.vibrate(thisActivity.activity);
            } else {
                // 减少数量
                vo.countLike--;
                thisActivity.headerHolder.binding.likeIcon.setImageResource(R.drawable.ic_post_detail_like);
            }
            thisActivity.binding.likeIcon.setImageResource(!vo.liked ? R.drawable.ic_post_detail_like : R.drawable.ic_post_detail_liked);
        } else {
            if (thisActivity.post.liked) {
                // 增加数量
                vo.countLike++;
                //动画
                thisActivity.binding.likeIcon.setImageResource(R.drawable.ic_post_detail_liked_anim);
                AnimationDrawable ad = (AnimationDrawable) thisActivity.binding.likeIcon.getDrawable();
                ad.setOneShot(true);
                ad.start();
                AppUtils.vibrate(thisActivity.activity);
            } else {
                // 减少数量
                vo.countLike--;
                thisActivity.binding.likeIcon.setImageResource(R.drawable.ic_post_detail_like);
            }
            thisActivity.headerHolder.binding.likeIcon.setImageResource(!vo.liked ? R.drawable.ic_post_detail_like : R.drawable.ic_post_detail_liked);
        }
        thisActivity.headerHolder.binding.likeText.setTextColor(vo.liked ? thisActivity.getColor(R.color.like_text_checked) : thisActivity.getColor(R.color.like_text_normal));
        thisActivity.binding.likeCountText.setTextColor(vo.liked ? thisActivity.getColor(R.color.like_text_checked) : thisActivity.getColor(R.color.like_text_normal));
        thisActivity.headerHolder.binding.likeText.setText(vo.countLike == 0 ? "点赞" : String.valueOf(vo.countLike));
        thisActivity.binding.likeCountText.setText(vo.countLike == 0 ? "" : String.valueOf(vo.countLike));
        // postEvent sends the new count and state for this post, with true as the last argument.
        thisActivity.postEvent(new PostLikeEvent(vo.countLike, vo.id, vo.liked, true));
        thisActivity.postLogic.likePost(vo.id, type, new LikeStatusCallback(thisActivity));
    }

    private static final void aroundLike(IsPostDetailV2Activity thisActivity, IsPostPublicEntity vo, int type, int what, JoinPoint joinPoint, AspectRegistry aspectSupport, ProceedingJoinPoint proceedingJoinPoint, TrackClick trackClick) {
        // 已登录但未绑定手机号时跳转绑定，否则继续执行
        Account account = ConversationManager.getInstance().getAccount();
        // Same phone-binding gate as aroundSendComment, in front of doLike.
        if (account != null && account.getUid() > 0L && StringUtils.isEmpty(account.getMobile())) {
            if (DialogState.dialog != null) {
                AppNavigator.getInstance().gotoBindPhoneNumber(DialogState.dialog, 3, CountryCodeAndPhoneNumberEntity.CREATOR.getEMPTY());
            }
        } else {
            try {
                doLike(thisActivity, vo, type, what, proceedingJoinPoint);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * Same wrapping for liking a comment row.
     */
    @TrackClick
    void a2(View view, int position) {
        try {
            JoinPoint joinPoint = Factory.makeJP(handleItemLikeJoinPoint, this, this, view,
                    Conversions.intObject(position));
            AspectRegistry aspectSupport = AspectRegistry.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = handleItemLikeAnnotation;
            if (annotation == null) {
                annotation = IsPostDetailV2Activity.class.getDeclaredMethod("a2", View.class, int.class)
                        .getAnnotation(TrackClick.class);
                handleItemLikeAnnotation = annotation;
            }
            aroundHandleItemLike(this, view, position, joinPoint, aspectSupport, proceedingJoinPoint, (TrackClick) annotation);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private static final void doHandleItemLike(IsPostDetailV2Activity thisActivity, View view, int position, JoinPoint joinPoint) {
        // Needs login and no temporary block.
        if (thisActivity.redirectIfNotLogin()) return;
        if (ConversationManager.getInstance().isTemporaryBlocked()) {
            return;
        }
        // 同步热门评论与全部评论中同一条评论的点赞状态
        if (thisActivity.currentComment.isHot) {
            // Liking a hot row mirrors the change into the regular copy with the same id.
            for (int i = 0; i < thisActivity.commentAdapter.getData().size(); i++) {
                if (!thisActivity.commentAdapter.getData().get(i).isHot && thisActivity.currentComment.id == thisActivity.commentAdapter.getData().get(i).id) {
                    thisActivity.commentAdapter.getData().get(i).liked = !thisActivity.currentComment.liked;
                    if (thisActivity.commentAdapter.getData().get(i).liked) {
                        thisActivity.commentAdapter.getData().get(i).countLike++;
                    } else {
                        thisActivity.commentAdapter.getData().get(i).countLike--;
                    }
                    thisActivity.commentAdapter.notifyItemChanged(i + thisActivity.commentAdapter.getHeaderLayoutCount());
                    break;
                }
            }
        } else {
            // Liking a regular row mirrors the change into the hot copy; hot comments sit first in
            // the list, so its index i plus the header count is its adapter position.
            for (int i = 0; i < thisActivity.hotComments.size(); i++) {
                if (thisActivity.currentComment.id == thisActivity.hotComments.get(i).id) {
                    thisActivity.hotComments.get(i).liked = !thisActivity.currentComment.liked;
                    if (thisActivity.hotComments.get(i).liked) {
                        thisActivity.hotComments.get(i).countLike++;
                    } else {
                        thisActivity.hotComments.get(i).countLike--;
                    }
                    thisActivity.commentAdapter.notifyItemChanged(i + thisActivity.commentAdapter.getHeaderLayoutCount());
                    break;
                }
            }
        }
        // The tapped comment flips last; its count text is found at position + 1 because the
        // header is row 0.
        thisActivity.currentComment.liked = !thisActivity.currentComment.liked;
        if (thisActivity.currentComment.liked) {
            thisActivity.currentComment.countLike++;
        } else {
            thisActivity.currentComment.countLike--;
        }
        ((TextView) thisActivity.commentAdapter.getViewByPosition(position + 1, R.id.secondText3)).setText(thisActivity.currentComment.countLike == 0 ? "" : String.valueOf(thisActivity.currentComment.countLike));
        ((TextView) thisActivity.commentAdapter.getViewByPosition(position + 1, R.id.secondText3)).setTextColor(thisActivity.currentComment.liked ? ContextCompat.getColor(thisActivity.activity, R.color.like_text_checked) : ContextCompat.getColor(thisActivity.activity, R.color.like_text_normal));
        // A like vibrates and starts the animation 100 ms later; an unlike resets the icon at
        // once. The request goes out with type 2.
        if (thisActivity.currentComment.liked) {
            // 振动
            AppUtils.vibrate(thisActivity.activity);
            DelayUtils.delay(100L, TimeUnit.MILLISECONDS, l -> {
                playLikeAnimation(view, l);
            });
        } else {
            ((ImageView) view).setImageResource(R.drawable.ic_post_comment_like);
        }
        thisActivity.postLogic.likePost(thisActivity.currentComment.id, 2, new LikeToggleCallback(thisActivity));
    }

    private static final void aroundHandleItemLike(IsPostDetailV2Activity thisActivity, View view, int position, JoinPoint joinPoint, AspectRegistry aspectSupport, ProceedingJoinPoint proceedingJoinPoint, TrackClick trackClick) {
        // 已登录但未绑定手机号时跳转绑定，否则继续执行
        Account account = ConversationManager.getInstance().getAccount();
        // Same phone-binding gate, in front of doHandleItemLike.
        if (account != null && account.getUid() > 0L && StringUtils.isEmpty(account.getMobile())) {
            if (DialogState.dialog != null) {
                AppNavigator.getInstance().gotoBindPhoneNumber(DialogState.dialog, 3, CountryCodeAndPhoneNumberEntity.CREATOR.getEMPTY());
            }
        } else {
            try {
                doHandleItemLike(thisActivity, view, position, proceedingJoinPoint);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * Swaps in the animated like icon and plays it once.
     */
    private static void playLikeAnimation(View view, Long v) throws Throwable {
        ((ImageView) view).setImageResource(R.drawable.ic_post_comment_liked_anim);
        AnimationDrawable ad = (AnimationDrawable) ((ImageView) view).getDrawable();
        ad.setOneShot(true);
        ad.start();

    }

    //收藏
    private void toggleCollect(IsPostPublicEntity vo) {
        // The state before the call is captured and sent; success flips it, updates the button and
        // posts a CollectEvent with the new state.
        boolean collected = vo.collected;
        showLoadingDialog();
        postLogic.collectPost(vo.id, vo.collected, new ResultCallback<Object>() {
            @Override
            public void onError(int code, String msg) {
                ToastUtils2.show(msg);
                dismissLoadingDialog();
            }

            @Override
            public void onFinish(Object result) {
                dismissLoadingDialog();
                binding.collectText.setSelected(!collected);
                vo.collected = !collected;
                if (collected) {
                    EventBus.getDefault().post(new CollectEvent(vo.id, false));
                    ToastUtils2.show("已取消收藏");
                } else {
                    EventBus.getDefault().post(new CollectEvent(vo.id, true));
                    ToastUtils2.show("已收藏");
                }
            }
        });
    }

    @OnClick(R.id.vgTransmit)
    void onClickShare() {
        showSharePanel(post);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    /**
     * Rethrows any Throwable without declaring it: the cast to T is unchecked because of erasure,
     * so the original throwable is thrown as it is and the return value is never reached.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
