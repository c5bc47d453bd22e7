/*
 * Shows one comment on an island post with its replies, and lets the user like, reply to, copy,
 * report or delete the comment or any reply. Loading runs as a fixed chain: onCreate builds the
 * views and logic objects, then loadComment fetches the comment. Its callback requests the post
 * author, the channel permissions and the island membership, and the island callback binds the
 * header and fetches the first page of replies. Replies page by a server cursor kept in
 * pageContext, and blacklisted authors are dropped. New replies are composed in a bottom input
 * panel with mentions, hashtags, emoji and one image or sticker, and like, open-input and
 * image-picker taps pass through AspectJ join points so a phone-binding or permission check runs
 * first.
 */
package com.seldetia.app.island.ui.activity.post;

import app.annotation.Names;
import app.annotation.TrackClick;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.module.LoadMoreModule;
import aspect.AspectRegistry;
import aspect.PermissionChecker;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.bilibili.magicasakura.widgets.TintImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldetia.app.R;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.component.text.MentionTarget;
import com.seldetia.app.data.db.po.Account;
import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.island.IsPostCommentEntity;
import com.seldetia.app.data.entity.island.IsPostCommentPublicEntity;
import com.seldetia.app.data.entity.island.IsPostCommentReplyEntity;
import com.seldetia.app.data.entity.island.IsPostDetailEntity;
import com.seldetia.app.data.entity.island.IsPostReplyEntity;
import com.seldetia.app.data.entity.island.IsResourceInfoEntity;
import com.seldetia.app.data.entity.island.IslandResultEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity;
import com.seldetia.app.data.entity.post.IsLikeEntity;
import com.seldetia.app.data.entity.user.CountryCodeAndPhoneNumberEntity;
import com.seldetia.app.expression.entity.EmojiItem;
import com.seldetia.app.expression.entity.ExInfoEntity;
import com.seldetia.app.expression.fragment.ExpressionFragment;
import com.seldetia.app.island.logic.IsPostLogic;
import com.seldetia.app.island.ui.base.IsToolbarSwipeBackActivity;
import com.seldetia.app.island.ui.dialog.AdminDeleteReasonDialog;
import com.seldetia.app.island.util.ColorUtils;
import com.seldetia.app.island.util.IslandLinkHelper;
import com.seldetia.app.island.vo.MentionUserVO;
import com.seldetia.app.logic.AccountLogic;
import com.seldetia.app.logic.FileUploadLogic;
import com.seldetia.app.logic.LogicFactory;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.logic.upload.MediaFile;
import com.seldetia.app.permission.PermissionBits;
import com.seldetia.app.permission.PermissionManager;
import com.seldetia.app.ui.dialog.BottomOptionsDialog;
import com.seldetia.app.ui.dialog.SimpleDialogUtils;
import com.seldetia.app.ui.gallery.ImagePreview;
import com.seldetia.app.ui.listener.SoftKeyboardObserver;
import com.seldetia.app.ui.view.custom.IslandTextView;
import com.seldetia.app.ui.view.custom.MentionEditText;
import com.seldetia.app.ui.xpopup.bean.ImageInfo;
import com.seldetia.app.util.ext.ViewExtKt;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectionModelFork;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import event.PostReplyEvent;
import app.ui.binding.DetailBinding;
import app.ui.binding.IslandCardBinding;
import app.ui.binding.ListLayoutBinding2;
import engine.GlideEngine;
import app.emoji.ExpressionManager;
import app.helper.AppUtils;
import app.helper.FastClickUtils;
import app.helper.ThemeManager;
import image.ImageLoader;
import image.ThumbnailUrlLoader;
import app.model2.PostLikeEvent;
import convert.LocalMediaConverter;
import app.nav.AppNavigator;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import app.ui2.ResourceAdapter;
import io.reactivex.rxjava3.core.ObservableEmitter;
import util.DelayUtils;
import app.conversation.ConversationManager;
import app.conversation.DialogState;
import stream.ListStream;
import stream.StreamCollectors;
import toast.ToastUtils2;
import ui.ViewUtils;
import org.aspectj.runtime.reflect.Factory;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;

/**
 * Builds on IsToolbarSwipeBackActivity, whose inherited activity, islandId, presenter, mToolbar,
 * postEvent and loading-dialog helpers are used throughout; the page state lives in the fields
 * below and is shared by the network callbacks and click handlers.
 */
public class IsPostCommentDetailActivity extends IsToolbarSwipeBackActivity {

    /**
     * Root binding. innerBinding is the bottom reply input panel, list and refreshLayout are the
     * reply list and its pull layout, title is the hint bar that opens the input, and image is the
     * loading image shown during a refresh.
     */
    ListLayoutBinding2 binding;
    ReplyAdapter replyAdapter;

    /**
     * The comment being shown; it stays null until getCommentDetail returns, so the refresh,
     * load-more and scroll handlers that can run earlier check it first.
     */
    IsPostCommentPublicEntity comment;
    /**
     * Hashtag and mention JSON read from the input at send time; both are reset to "" after a
     * reply is published.
     */
    String hashtagJson;
    String mentionTargetsJson;
    /**
     * Post and comment logic for this page, separate from the inherited presenter, which here
     * serves only getIslandInfo.
     */
    private IsPostLogic presenter3;

    /**
     * Id from the intent extra is_post_comment_id, 0 when absent; replies are published under it
     * and PostReplyEvent carries it.
     */
    long commentId;
    private long channelId;

    /**
     * Starts from the intent extra and is then replaced by the channel permission bit in
     * loadPermissions.
     */
    private boolean commentEnabled = true;
    /**
     * Set just before each options dialog opens: true only when the tapped item has at least one
     * attached resource.
     */
    private boolean hasResourceOption = false;
    private int pageSize = 10;
    /**
     * Server paging cursor, reset to "" on refresh and replaced by the context field of each page
     * result.
     */
    private String pageContext = null;
    /**
     * Becomes false once the server reports no further page; later load-more calls then only mark
     * the list as ended.
     */
    private boolean hasMore = true;
    /**
     * Keeps scroll and pull-up from starting a second page fetch while one is in flight; the
     * callbacks of loadReplies clear it.
     */
    boolean loadingMore;

    private SoftKeyboardObserver keyboardListener;
    /**
     * Input that receives picked users and channels. It is set when @ or # is inserted or typed
     * and set back to null after a reply is sent, and sendComment attaches mention JSON only while
     * it is non-null.
     */
    MentionEditText mentionInput;
    private ExpressionPanel expressionPanel;

    private FileUploadLogic uploadHelper;
    /**
     * URL of the pending image or sticker attachment; null or "" means none, and sendComment then
     * requires text.
     */
    String uploadedResourceUrl = null;
    /**
     * Size and dimensions of the pending attachment, stored when it is picked and copied into the
     * resource entry at send time.
     */
    long imageSize;
    int imageHeight;
    int imageWidth;
    /**
     * True when opened from the post detail screen; the header link back to the post is then
     * hidden.
     */
    boolean fromPostDetail;

    private AdminDeleteReasonDialog adminDeleteDialog;

    private AccountLogic accountLogic;

    /**
     * Account read at creation; its nickname goes into the image watermark.
     */
    private Account account;
    /**
     * Uid of the post author, compared with each writer's uid to show the author badge; 0 means
     * not yet known.
     */
    private long articleAuthorUid;
    private BottomOptionsDialog optionsDialog;
    /**
     * Permission bits 1 and 2 from loadPermissions; canReport feeds the options dialog.
     */
    boolean canModerate;
    boolean canReport;

    /**
     * Header shown above the replies; created once in initRecyclerView and bound by refreshDetail.
     */
    HeaderHolder headerHolder;

    /**
     * Reply whose options dialog is open, read again when one of its options is picked.
     */
    private IsPostCommentReplyEntity selectedReply;
    /**
     * Empty-state layout shown when loading the comment fails with code -18001.
     */
    @BindView(R.id.footerLayout4)
    protected LinearLayout vgEmpty;
    /**
     * Locked-post flag from the intent; when set, the hint bar is disabled and shows the locked
     * hint.
     */
    private boolean postLocked;
    /**
     * Recomputed before each options dialog: whether the current user wrote the tapped comment or
     * reply.
     */
    boolean isOwner;
    boolean isMember;

    /**
     * Creates the moderator delete dialog on first use and keeps it, bound to the island id known
     * at that moment.
     */
    private void ensureDeleteDialog() {
        if (adminDeleteDialog == null) {
            adminDeleteDialog = new AdminDeleteReasonDialog(this, islandId);
        }
    }
    /**
     * Fetches the post only when the intent carried no author uid, so the author badge can be
     * matched; an error leaves the uid at 0.
     */
    private void loadArticleAuthor() {
        IsPostCommentPublicEntity commentEntity = comment;
        if (commentEntity == null) {
            return;
        }
        if (articleAuthorUid == 0L) {
            presenter3.getPostDetail(commentEntity.articleId, new ResultCallback<IsPostDetailEntity>() {
                @Override
                public void onFinish(IsPostDetailEntity data) {
                    articleAuthorUid = data.article.uid;
                }

                @Override
                public void onError(int code, String msg) {

                }
            });
        }
    }
    private void initCommentListener() {
        // When the keyboard appears while the input panel is showing, the emoji panel is closed
        // and its button reset to the emoji icon, so keyboard and panel do not show together.
        keyboardListener = new SoftKeyboardObserver(this.activity);
        keyboardListener.setListener(new SoftKeyboardObserver.KeyboardListener() {

            @Override
            public void onKeyboardShown(int keyboardHeight) {
                if (binding.innerBinding.getRoot().isShown()) {
                    binding.innerBinding.footerPanel.setVisibility(View.GONE);
                    binding.innerBinding.emojiButton.setImageResource(R.drawable.ic_ex_tab_emoji);
                }
            }

            @Override
            public void onKeyboardHidden(int keyboardHeight) {

            }
        });
    }

    /**
     * Third request of the load chain. Membership is stored, then the header is bound and the
     * first reply page requested; both need comment, which loadComment set before calling this.
     */
    private void loadIslandInfo() {
        presenter.getIslandInfo(islandId, new ResultCallback<IslandResultEntity>() {
            @Override
            public void onFinish(IslandResultEntity result) {
                isMember = result.isMember;
                refreshDetail();
                loadReplies(comment.id, true);
            }

            @Override
            public void onError(int code, String msg) {
                dismissLoadingDialog();
                ToastUtils2.show(msg);
            }
        });
    }

    /**
     * Fetches one page of replies after the cursor. With refresh true, the cursor and hasMore are
     * reset; otherwise a call after the last page only tells the load-more module that the list
     * has ended. Results are appended, so a refreshing caller empties the adapter first.
     */
    private void loadReplies(long commentId, boolean refresh) {
        if (refresh) {
            hasMore = true;
            pageContext = "";
        } else {
            if (!hasMore) {
                replyAdapter.getLoadMoreModule().loadMoreEnd(true);
                return;
            }
        }

        presenter3.getCommentReplyList(commentId, pageContext, pageSize, new ResultCallback<CommonListResultEntity<IsPostCommentReplyEntity>>() {
            @Override
            public void onFinish(CommonListResultEntity<IsPostCommentReplyEntity> replies) {
                dismissLoadingDialog();

                // A null body clears loadingMore and hides the refresh image, then returns.
                if (replies == null) {
                    loadingMore = false;
                    binding.image.setVisibility(View.GONE);
                    return;
                }

                // Paging state is updated before filtering, so a page whose replies are all
                // blacklisted still advances the cursor.
                hasMore = replies.hasMore;
                pageContext = replies.context;
                if (!hasMore) {
                    replyAdapter.getLoadMoreModule().loadMoreEnd(true);
                }

                // The empty footer is shown only when a refresh yields no visible reply; an empty
                // later page leaves the footer as it is.
                replies.list = filterBlockedReplies(replies.list);
                if (replies.list != null && replies.list.size() > 0) {
                    replyAdapter.getData().addAll(replies.list);
                    headerHolder.headerBinding.footer.setVisibility(View.GONE);
                } else {
                    if (refresh) {
                        headerHolder.headerBinding.footer.setVisibility(View.VISIBLE);
                    }
                }
                replyAdapter.notifyDataSetChanged();
                replyAdapter.getLoadMoreModule().loadMoreComplete();
                loadingMore = false;
                binding.image.setVisibility(View.GONE);
            }

            @Override
            public void onError(int code, String msg) {
                loadingMore = false;
                dismissLoadingDialog();
                binding.image.setVisibility(View.GONE);
                ToastUtils2.show(msg);
            }
        });
    }

    /**
     * Keeps the replies whose author is not blacklisted by ConversationManager; null or empty
     * input is returned as given.
     */
    private List<IsPostCommentReplyEntity> filterBlockedReplies(List<IsPostCommentReplyEntity> replies) {
        if (replies == null || replies.size() == 0) return replies;
        ConversationManager manager = ConversationManager.getInstance();
        return ListStream.of(replies)
                .filter(entity -> isReplyVisible(manager, entity))
                .collect(StreamCollectors.toList());
    }

    /**
     * Start of the load chain. On success the island, channel and comment are stored, the
     * expression panel is attached, the hint bar shown, and the author, permission and island
     * requests started in that order.
     */
    private void loadComment() {
        showLoadingDialog();
        presenter3.getCommentDetail(commentId, new ResultCallback<IsPostCommentEntity>() {
            @Override
            public void onFinish(IsPostCommentEntity commentEntity) {
                // islandId has to be set before the expression panel attaches and before the
                // delete dialog or level views read it.
                islandId = commentEntity.comment.islandId;
                expressionPanel.attach();
                channelId = commentEntity.comment.channelId;
                comment = commentEntity.comment;

                binding.title.setVisibility(View.VISIBLE);
                loadArticleAuthor();
                loadPermissions();
                loadIslandInfo();

            }

            @Override
            public void onError(int code, String msg) {
                dismissLoadingDialog();
                // Code -18001 shows the empty-state layout and clears the title; every error shows
                // its message.
                if (code == -18001) {
                    vgEmpty.setVisibility(View.VISIBLE);
                    setTitle("");
                }
                ToastUtils2.show(msg);
            }
        });
    }

    /**
     * Deletes the comment, passing memo and evidence only for a moderator deletion. The returned
     * comment, or a stub holding just the id when none comes back, is posted as an event and the
     * screen closes.
     */
    private void deleteComment(long commentId, String memo, Long evidence) {
        showLoadingDialog();
        presenter3.deleteComment(commentId, memo, evidence, new ResultCallback<IsPostCommentEntity>() {
            @Override
            public void onFinish(IsPostCommentEntity data) {
                dismissLoadingDialog();
                IsPostCommentPublicEntity result = data.comment;
                postEvent(result == null ?
                        new IsPostCommentPublicEntity(commentId) : result);
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                dismissLoadingDialog();
                ToastUtils2.show(msg);
            }
        });
    }

    /**
     * Wires pull-to-refresh and pull-up, the scroll rules, the header and the reply adapter with
     * its item and child click handlers.
     */
    private void initRecyclerView() {
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        binding.refreshLayout.setEnableLoadMore(true);
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));

        binding.list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Pull-to-refresh is off while the list can still scroll up, so a downward drag
                // scrolls the list; at the top it is turned back on only when the list can also
                // scroll down.
                if (recyclerView.canScrollVertically(-1)) {

                    binding.refreshLayout.setEnableRefresh(false);
                } else {

                    boolean canDragToBottom = recyclerView.canScrollVertically(1);
                    if (canDragToBottom) {
                        binding.refreshLayout.setEnableRefresh(true);
                    }
                }
                // Starts the next page when the second-to-last item is the last visible one: with
                // 12 adapter items that happens at position 10, and -1 (nothing visible) never
                // triggers. loadingMore is set right after the call so later scroll events do not
                // fire it again.
                int lastVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                if (lastVisiblePosition == (((LinearLayoutManager) recyclerView.getLayoutManager()).getItemCount() - 2) && lastVisiblePosition != -1) {
                    if (!loadingMore) {
                        if (comment == null) return;
                        loadReplies(comment.id, false);
                        loadingMore = true;
                    }
                }
            }
        });

        // The header exists before the adapter so refreshDetail can add it later.
        headerHolder = new HeaderHolder();
        ViewExtKt.applyAntonFont(headerHolder.headerBinding.title);

        binding.list.setLayoutManager(new LinearLayoutManager(activity));
        replyAdapter = new ReplyAdapter();
        binding.list.setAdapter(replyAdapter);
        replyAdapter.setOnItemClickListener((adapter, view, position) -> onReplyItemClick(adapter, view, position));
        // Taps on these child views go to onReplyChildClick instead of the item click handler.
        replyAdapter.addChildClickViewIds(com.seldetia.app.data.R.id.tv_content, R.id.avatar5, R.id.caption, R.id.iconImage,
                R.id.badgeImage, R.id.playButton, R.id.secondText3);
        replyAdapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> onReplyChildClick(baseQuickAdapter, view, i));
    }

    /**
     * Reads the intent extras, defaulting to comment id 0, not from post detail, commenting
     * allowed, not locked and author unknown. It has to run before loadComment, whose callbacks
     * use the adapter, header and expression panel built here.
     */
    private void initView() {

        // The status bar text is dark only when the dark theme is off.
        ImmersionBar.with(this)
                .titleBar(mToolbar)
                .keyboardEnable(true)
                .statusBarDarkFont(!ThemeManager.isDarkModeActive(this))
                .init();

        this.initCommentListener();

        setTitle("评论详情");
        commentId = getIntent().getLongExtra("is_post_comment_id", 0L);
        fromPostDetail = getIntent().getBooleanExtra("is_post_form_detail", false);
        commentEnabled = getIntent().getBooleanExtra("extra_allow_post_comment", true);
        postLocked = getIntent().getBooleanExtra("extra_post_haslocked", false);
        articleAuthorUid = getIntent().getLongExtra("extra_ispost_author_uid", 0L);
        initRecyclerView();

        expressionPanel = new ExpressionPanel();
    }

    /**
     * This page's own guard against a second action within 500 ms. It keeps its own time, apart
     * from FastClickUtils', so the touch that FastClickUtils.isValidClick() let through still passes.
     */
    private long lastActionTime;

    /**
     * Returns true when under 500 ms have passed since the previous call. The time is stored on
     * every call, skipped or not, so taps at 0, 300 and 900 ms give pass, skip, pass, since 900 -
     * 300 = 600.
     */
    private boolean shouldSkipAction() {
        long time = System.currentTimeMillis();
        boolean skip = time - lastActionTime < 500;
        lastActionTime = time;
        return skip;
    }

    /**
     * Builds the option list from isOwner, canReport, postLocked, hasResourceOption and
     * commentEnabled, so callers set those first. The dialog is made once and reused, and each
     * caller sets its own listener after this returns.
     */
    private void showBottomOptions() {
        if (shouldSkipAction()){
            return;
        }
        if (optionsDialog == null) {
            optionsDialog = BottomOptionsDialog.Builder.create();
        }
        optionsDialog.setItemList(
                BottomOptionsDialog.Builder.buildReplyOptions(isOwner,
                        canReport, postLocked, hasResourceOption, commentEnabled));
        optionsDialog.show(activity);
    }

    /**
     * Binds the like count, the content with its hashtag and mention targets, and the like icon
     * and colour; a count of 0 shows an empty label instead of 0.
     */
    private void bindHeader(IsPostCommentPublicEntity commentEntity) {
        headerHolder.headerBinding.title.setText(commentEntity.countLike == 0 ? "" : String.valueOf(commentEntity.countLike));
        if (StringUtils.isNotEmpty(commentEntity.content)) {
            headerHolder.headerBinding.content.setText(StringUtils.nullToEmpty(commentEntity.content));
            headerHolder.headerBinding.content.setTextWithTargets(StringUtils.nullToEmpty(commentEntity.content), commentEntity.hashtagJson, commentEntity.mentionTargetsJson);
        }

        headerHolder.headerBinding.image.setImageResource(
                commentEntity.liked ? R.drawable.ic_post_item_liked : R.drawable.ic_post_item_like
        );

        ViewExtKt.setTextColorRes(headerHolder.headerBinding.title,
                commentEntity.liked ? com.seldetia.app.data.R.color.common_green
                        : com.seldetia.app.data.R.color.black_reverse_trans_fifteen
        );

        headerHolder.headerBinding.content.setVisibility(StringUtils.isEmpty(commentEntity.content) ? View.GONE : View.VISIBLE);
        headerHolder.headerBinding.content.setOnClickListener(this::onPostContentClick);
    }

    /**
     * Binds the writer row of the header: author badge when the writer is the post author,
     * nickname in a fancy colour or else the parsed colour with text_primary as fallback, floor
     * and time, avatar, level, poap and social-card icons, and their click targets.
     */
    private void bindReplyItem(@NonNull IslandCardBinding headView, @NonNull IsPostCommentPublicEntity commentEntity) {
        if (commentEntity.uid == articleAuthorUid) {
            headView.extraText.setVisibility(View.VISIBLE);
        } else {
            headView.extraText.setVisibility(View.GONE);
        }

        headView.colorText.setText(commentEntity.getNickName());
        ColorUtils.ColorHelper helper = ColorUtils.HELPER;
        boolean changeColor = helper.applyFancyColor(headView.colorText, commentEntity.fancyColor);
        if (!changeColor) {
            int nicknamecolor = helper.parseColorOrRes(commentEntity.color, com.seldetia.app.data.R.color.text_primary);
            headView.colorText.setTextColor(nicknamecolor);
        }

        // For floor 3 the label reads 3楼 followed by the formatted create time.
        headView.tagText.setText(commentEntity.floor + "楼 " + IslandLinkHelper.formatDateTime(Long.valueOf(commentEntity.createTime)));
        ThumbnailUrlLoader.loadMultiImageTyped(commentEntity.getAvatarUrl(), headView.multiImage, commentEntity.isNft(),true);

        // Levels of 0 or below hide the level view.
        ViewUtils.setGone(headView.levelView, commentEntity.level <= 0);
        headView.levelView.bindLevel(islandId, commentEntity.level, commentEntity.uid);

        headView.colorText.setOnClickListener(view -> onPostAuthorClick(commentEntity, view));
        headView.multiImage.setOnClickListener(view -> onPostAvatarClick(commentEntity, view));

        headView.imageFirst.setOnClickListener(view -> onPoapClick(commentEntity, view));
        if (commentEntity.inUsePoapInfo != null) {
            headView.imageFirst.setVisibility(View.VISIBLE);
            ImageLoader.loadWithCenterOptions(this, commentEntity.inUsePoapInfo.getPoapImageUrl(), headView.imageFirst);
        } else {
            headView.imageFirst.setVisibility(View.GONE);
        }

        headView.imageSecond.setVisibility(commentEntity.isHasSocialCard() ? View.VISIBLE : View.GONE);
        headView.imageSecond.setOnClickListener(view -> onSocialCardClick(commentEntity, view));
    }

    /**
     * Own comments get a plain confirm dialog; anyone else's go to the moderator dialog, which
     * collects a reason and evidence before deleting.
     */
    private void showPostOptions(IsPostCommentPublicEntity commentEntity) {
        if (commentEntity.uid == getUserUid()) {

            SimpleDialogUtils.showConfirmWithCallbacks(activity, "确定要删除吗？", (dialog) -> onConfirmDeleteComment(commentEntity, dialog),
                    (dialog) -> dismissDeleteDialog(dialog));

        } else {

            ensureDeleteDialog();
            adminDeleteDialog.setConfirmAction((reason, evidence, dialog) ->
                    onConfirmDeleteCommentWithReason(commentEntity, reason, evidence, dialog));
            adminDeleteDialog.showWithReset(true);

        }
    }

    /**
     * Same split as showPostOptions, for a reply; the adapter position is carried along so the
     * reply can be removed locally after deletion.
     */
    private void showReplyOptions(IsPostCommentReplyEntity reply, int position) {
        if (reply.uid == getUserUid()) {

            SimpleDialogUtils.showConfirmWithCallbacks(activity, "确定要删除吗？", (dialog) -> onConfirmDeleteReply(reply, position, dialog),
                    (dialog) -> dismissReplyDeleteDialog(dialog));

        } else {

            ensureDeleteDialog();
            adminDeleteDialog.setConfirmAction((reason, evidence, dialog) ->
                    onConfirmDeleteReplyWithReason(reply, position, reason, evidence, dialog));
            adminDeleteDialog.showWithReset(true);
        }
    }

    /**
     * Images flagged for a watermark go through DelayUtils.runAsync and are uploaded when the
     * watermark step emits; other images are uploaded directly.
     */
    private void handleSelectedMedia(LocalMedia media) {

        MediaFile mediaFile = LocalMediaConverter.toMediaFile(media);

        if (PictureSelectionModelFork.isWaterMark(media)) {

            DelayUtils.<MediaFile>runAsync(emitter -> addWatermark(mediaFile, emitter),
                    file -> onWatermarkDone(file),
                    error -> printError(error));

        } else {
            uploadMedia(mediaFile);
        }
    }

    /**
     * Emits one MediaFile unless an error is thrown: unchanged when the path is empty, otherwise
     * pointing at the watermarked copy when one was written. The watermark text is the fixed
     * prefix followed by the account nickname, or the prefix alone when there is no account.
     */
    private void addWatermark(MediaFile mediaFile, ObservableEmitter<MediaFile> emitter) throws Throwable {
        String path = mediaFile.getPath();
        if (StringUtils.isEmpty(path)) {
            emitter.onNext(mediaFile);
            return;
        }
        Account currentAccount = account;
        String watermark = "example@" + (currentAccount != null ? StringUtils.nullToEmpty(currentAccount.getNickName()) : "");
        String markedPath = IslandLinkHelper.compressImageToFile(activity, path, watermark);
        if (StringUtils.isNotEmpty(markedPath)) {
            mediaFile.setPath(markedPath);
        }
        emitter.onNext(mediaFile);
    }

    /**
     * Dimensions and size are stored before the upload starts; on success the URL becomes the
     * pending attachment and the preview area is shown.
     */
    private void uploadMedia(MediaFile mediaInfo) {

        imageWidth = mediaInfo.getWidth();
        imageHeight = mediaInfo.getHeight();
        imageSize = mediaInfo.getSize();

        showLoadingWithProgress("正在上传", 5);

        uploadHelper.uploadFile(mediaInfo.getPath(), new ResultCallback<String>() {

            @Override
            public void onFinish(String url) {

                dismissLoadingDialog();
                uploadedResourceUrl = url;
                ThumbnailUrlLoader.loadSafe(url, binding.innerBinding.avatarImage);
                binding.innerBinding.avatarImage.setVisibility(View.VISIBLE);
                binding.innerBinding.relativePanel.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(int code, String msg) {

                dismissLoadingDialog();
                ToastUtils2.show(msg);
            }
        });
    }

    /**
     * show true opens the expression panel, swaps the button to the keyboard icon and hides the
     * keyboard; false reverses all three, so keyboard and panel take turns.
     */
    private void toggleMentionPanel(boolean show) {
        if (show) {
            binding.innerBinding.footerPanel.setVisibility(View.VISIBLE);
            binding.innerBinding.emojiButton.setImageResource(R.drawable.ic_chat_keyboard);
            AppUtils.hideSoftInputView(activity, binding.innerBinding.contentInput);
        } else {
            binding.innerBinding.footerPanel.setVisibility(View.GONE);
            binding.innerBinding.emojiButton.setImageResource(R.drawable.ic_ex_tab_emoji);
            AppUtils.showSoftInput(activity, binding.innerBinding.contentInput);
        }
    }

    private static boolean isReplyVisible(ConversationManager manager, IsPostCommentReplyEntity e) {
        return !manager.isBlacklisted(e.uid);
    }

    /**
     * A back press with the expression panel open closes it and brings back the keyboard; only a
     * press with the panel closed leaves the page.
     */
    @Override
    public void onBackPressed() {
        if (binding.innerBinding.footerPanel.getVisibility() == View.VISIBLE) {
            binding.innerBinding.footerPanel.setVisibility(View.GONE);
            toggleMentionPanel(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for every request code.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            // Only the first selected item is used, with its path normalised before upload.
            case PictureConfig.CHOOSE_REQUEST:
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null && selectList.size() > 0) {
                    selectList.get(0).setPath(LocalMediaConverter.toPath(selectList.get(0)));
                    handleSelectedMedia(selectList.get(0));
                }
                break;
            // Result carrying a picked user: it becomes a mention at the cursor, and focus returns
            // to the input after the insert has been handled by the view.
            case 2001:
                if (data == null) break;
                MentionUserVO mentionUserVO = data.getParcelableExtra("is_mention_target");
                if (mentionUserVO != null) {
                    mentionInput.insertMentionAtCursor(MentionTarget.instOfUserVO(mentionUserVO));
                    mentionInput.post(() -> focusMentionInput());
                }
                break;
            // Result carrying a picked channel, inserted as a channel target in the same way.
            case 2004:
                if (data == null) break;
                IslandChannelEntity channel = (IslandChannelEntity) data.getSerializableExtra("is_channel");
                if (channel != null) {
                    mentionInput.insertMentionAtCursor(MentionTarget.instOfChannel(channel));
                    mentionInput.post(() -> focusMentionInputDelayed());
                }
                break;
            default:
                break;
        }
    }

    private static void printError(Throwable error) throws Throwable {
        error.printStackTrace();
    }

    /**
     * Receives the watermark result; a null file uploads nothing.
     */
    private void onWatermarkDone(MediaFile mediaFile) throws Throwable {
        if (mediaFile != null) {
            uploadMedia(mediaFile);
        }
    }

    /**
     * Deletes a reply, then removes it at the position captured when its menu opened. If no
     * replies remain the empty footer shows, and the remaining list is posted with the comment id
     * as a PostReplyEvent.
     */
    private void deleteReply(long replyId, String memo, Long evidence, int position) {

        presenter3.deleteCommentReply(replyId, memo, evidence, new ResultCallback<IsPostCommentEntity>() {

            @Override
            public void onFinish(IsPostCommentEntity entity) {
                replyAdapter.getData().remove(position);
                replyAdapter.notifyDataSetChanged();
                if (replyAdapter.getData().size() == 0) {
                    headerHolder.headerBinding.footer.setVisibility(View.VISIBLE);
                }

                postEvent(new PostReplyEvent(replyAdapter.getData(), commentId));
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils2.show(msg);
            }
        });
    }

    /**
     * Binds the header from comment and adds it to the adapter; comment has to be loaded.
     * Resources are capped at 9: with 12 attached, only positions 0 to 8 are shown and previewed.
     */
    public void refreshDetail() {
        bindHeader(comment);
        bindReplyItem(headerHolder.headerBinding.toolbar, comment);
        headerHolder.headerBinding.getRoot().setOnClickListener((v) -> onHeaderContentClick(v));
        headerHolder.headerBinding.image.setOnClickListener((v) -> onHeaderAvatarClick(v));

        if (StringUtils.isNotEmpty(comment.resourceUrl)) {
            List<IsResourceInfoEntity> resources = JSON.parseObject(comment.resourceUrl, new TypeToken<List<IsResourceInfoEntity>>() {
            }.getType());
            List<IsResourceInfoEntity> newResources = new ArrayList<>();
            if (resources.size() > 9) {
                for (int i = 0; i < 9; i++) {
                    newResources.add(resources.get(i));
                }
            } else {
                newResources.addAll(resources);
            }
            GridLayoutManager layoutManager = new GridLayoutManager(activity, 1);
            RecyclerView gallery = headerHolder.headerBinding.gallery;
            gallery.setLayoutManager(layoutManager);
            ResourceAdapter adapter = new ResourceAdapter(activity, newResources, false, true, 0);
            gallery.setAdapter(adapter);
            adapter.setListener(new ResourceAdapter.ActionListener() {
                @Override
                public void onItemClick(int position) {
                    previewImages(newResources, position);
                }

                @Override
                public void onDeleteClick(int position) {
                }
            });
        }
        // The link back to the post is hidden when this screen was opened from the post itself.
        if (fromPostDetail) {
            headerHolder.headerBinding.action.setVisibility(View.GONE);
        } else {
            headerHolder.headerBinding.action.setVisibility(View.VISIBLE);
        }
        headerHolder.headerBinding.action.setOnClickListener(this::onArticleClick);
        replyAdapter.addHeaderView(headerHolder.headerBinding.getRoot());
    }

    /**
     * The confirm callbacks below return Unit.INSTANCE because the dialog helpers take Kotlin
     * functions; the self-delete variants pass null memo and evidence.
     */
    private Unit onConfirmDeleteComment(IsPostCommentPublicEntity comment, MaterialDialog dialog) {
        deleteComment(comment.id, null, null);
        return Unit.INSTANCE;
    }

    private Unit onConfirmDeleteCommentWithReason(IsPostCommentPublicEntity comment, String memo,
                                                  Long evidence, AdminDeleteReasonDialog dialog) {
        deleteComment(comment.id, memo, evidence);
        return Unit.INSTANCE;
    }

    private Unit onConfirmDeleteReply(IsPostCommentReplyEntity reply, int position, MaterialDialog dialog) {
        deleteReply(reply.id, null, null, position);
        return Unit.INSTANCE;
    }

    private Unit onConfirmDeleteReplyWithReason(IsPostCommentReplyEntity reply, int position, String memo,
                                                Long evidence, AdminDeleteReasonDialog dialog) {
        deleteReply(reply.id, memo, evidence, position);
        return Unit.INSTANCE;
    }

    private static Unit dismissDeleteDialog(MaterialDialog dialog) {
        dialog.dismiss();
        return Unit.INSTANCE;
    }

    private static Unit dismissReplyDeleteDialog(MaterialDialog dialog) {
        dialog.dismiss();
        return Unit.INSTANCE;
    }

    /**
     * Opens the post that owns this comment.
     */
    private void onArticleClick(View view) {
        AppNavigator.getInstance().gotoIsPostDetail(activity, comment.articleId, true,
                false, false);
    }

    /**
     * Ends the pull animation at once and shows the loading image, which the reply callbacks hide;
     * the list is emptied before the fresh first page is appended.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        binding.refreshLayout.finishRefresh();
        binding.image.setVisibility(View.VISIBLE);
        if (comment == null) {
            return;
        }
        replyAdapter.setList(new ArrayList<>());
        loadReplies(comment.id, true);
    }

    /**
     * Ends the pull-up animation and fetches the next page unless one is already loading.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        binding.refreshLayout.finishLoadMore();
        if (!loadingMore) {
            if (comment == null) {
                return;
            }
            loadReplies(comment.id, false);
            loadingMore = true;
        }
    }

    /**
     * Handles the menu of a tapped reply by comparing the picked label with the Reply, Copy,
     * Report and Delete labels. Reply opens the input aimed at selectedReply, and Report passes 5
     * with the reply's uid and id.
     */
    private void onReplyOptionSelected(int position, String option, int index) {
        if ("回复".equals(option)) {
            optionsDialog.dismiss();
            I2(selectedReply.id);

        } else if ("复制".equals(option)) {

            AppUtils.copyText(activity, selectedReply.content);
            ToastUtils2.show(R.string.live_tips_room_share_link_complete);

        } else if ("投诉".equals(option)) {

            AppNavigator mgr = AppNavigator.getInstance();
            mgr.gotoIsChannelComplain(activity , islandId, 5 , selectedReply.uid , selectedReply.id);

        } else if ("删除".equals(option)) {
            showReplyOptions(selectedReply, position);
        }
    }

    /**
     * Menu for the comment itself. Reply opens the input with -1, which sends a reply to the
     * comment rather than to a reply, and Report passes 3 with the comment's uid and id.
     */
    private void onPostOptionSelected(String option, int index) {
        if ("回复".equals(option)) {

            optionsDialog.dismiss();
            I2(-1L);

        } else if ("复制".equals(option)) {

            AppUtils.copyText(activity, comment.content);
            ToastUtils2.show(R.string.live_tips_room_share_link_complete);

        } else if ("投诉".equals(option)) {

            if (comment != null) {
                AppNavigator mgr = AppNavigator.getInstance();
                mgr.gotoIsChannelComplain(activity , islandId, 3 , comment.uid , comment.id);
            }

        } else if ("删除".equals(option)) {
            showPostOptions(comment);
        }
    }

    /**
     * Same handling as onPostOptionSelected; it serves taps on the header's content text.
     */
    private void onExpressionOptionSelected(String option, int index) {
        if ("回复".equals(option)) {

            optionsDialog.dismiss();
            I2(-1L);

        } else if ("复制".equals(option)) {

            AppUtils.copyText(activity, comment.content);
            ToastUtils2.show(R.string.live_tips_room_share_link_complete);

        } else if ("投诉".equals(option)) {

            if (comment != null) {
                AppNavigator mgr = AppNavigator.getInstance();
                mgr.gotoIsChannelComplain(activity , islandId, 3 , comment.uid , comment.id);
            }

        } else if ("删除".equals(option)) {
            showPostOptions(comment);
        }
    }

    /**
     * Menu opened from a reply's content text; it reads the reply from the adapter by position
     * instead of from selectedReply.
     */
    private void onReplyMenuSelected(int position, IsPostCommentReplyEntity reply, String action, int index) {
        if ("回复".equals(action)) {

            optionsDialog.dismiss();
            I2(replyAdapter.getItem(position).id);

        } else if ("复制".equals(action)) {

            AppUtils.copyText(activity, replyAdapter.getItem(position).content);
            ToastUtils2.show(R.string.live_tips_room_share_link_complete);

        } else if ("投诉".equals(action)) {

            AppNavigator mgr = AppNavigator.getInstance();
            mgr.gotoIsChannelComplain(activity , islandId, 5 , reply.uid , reply.id);

        } else if ("删除".equals(action)) {
            showReplyOptions(replyAdapter.getItem(position), position);
        }
    }

    /**
     * Ownership and the resource option are worked out before the dialog is built. A resourceUrl
     * that does not parse leaves hasResourceOption false.
     */
    private void onHeaderContentClick(View view) {
        if (!FastClickUtils.isValidClick()) return;

        isOwner = comment.uid == getUserUid();
        hasResourceOption = false;
        try {
            List<IsResourceInfoEntity> newResources = JSON.parseObject(comment.resourceUrl, new ResourceListToken(this).getType());
            if(!newResources.isEmpty()){
                hasResourceOption = true;
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        // The listener is set after show and replaces the listener of any earlier menu.
        showBottomOptions();
        if (optionsDialog == null) return;
        optionsDialog.setListener((act, idx) -> onPostOptionSelected(act, idx));
    }

    /**
     * A tap on the header like icon goes through A2, so the phone-binding check runs before the
     * like.
     */
    private void onHeaderAvatarClick(View view) {
        A2();
    }

    /**
     * Stores the tapped reply for onReplyOptionSelected; a null item stops here.
     */
    private void onReplyItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (!FastClickUtils.isValidClick()) return;
        selectedReply = replyAdapter.getItem(position);
        if (this.selectedReply == null) {
            return;
        }

        isOwner = replyAdapter.getItem(position).uid == getUserUid();
        hasResourceOption = false;
        try {
            List<IsResourceInfoEntity> newResources = JSON.parseObject(selectedReply.resourceUrl, new ReplyResourceListToken(this).getType());
            if(!newResources.isEmpty()){
                hasResourceOption = true;
            }
        } catch (Exception e){
            e.printStackTrace();
        }

        showBottomOptions();
        if (optionsDialog == null) return;

        optionsDialog.setListener((act, idx) -> onReplyOptionSelected(position, act, idx));
    }

    /**
     * Dispatches taps on reply child views by id; i is a data index, so replyAdapter.getItem(i) is
     * the tapped reply.
     */
    private void onReplyChildClick(BaseQuickAdapter baseQuickAdapter, View v, int i) {
        final int id = v.getId();
        final IsPostCommentReplyEntity reply = replyAdapter.getItem(i);
        if (id == R.id.avatar5 || id == R.id.caption) {
            AppNavigator.getInstance().gotoIsUserProfile(activity , islandId, reply.uid);
        } else if (id == R.id.iconImage) {
            if (reply.inUsePoapInfo != null) {
                AppNavigator.getInstance().gotoPoapDetails(activity , reply.inUsePoapInfo.getPoapId());
            }
        } else if (id == R.id.badgeImage) {
            if (reply.isHasSocialCard()) {
                AppNavigator.getInstance().gotoFriendCardDetail(activity , islandId, reply.socialCardId);
            }
        } else if (id == R.id.playButton) {
            // The like button goes through D2 so the phone-binding check runs first.
            D2(reply, v, i);
        } else if (id == com.seldetia.app.data.R.id.tv_content) {

            // Content taps open the reply menu without a resource option.
            if (!FastClickUtils.isValidClick()) return;

            isOwner = replyAdapter.getItem(i).uid == getUserUid();
            hasResourceOption = false;
            showBottomOptions();
            if (optionsDialog == null) return;

            optionsDialog.setListener((act, idx) -> onReplyMenuSelected(i, reply, act, idx));

        }
    }

    /**
     * Both image entry points hide the keyboard, then open the picker through the
     * permission-checked O2.
     */
    private void onImageButtonClick(View view) {
        AppUtils.hideSoftInputView(activity, binding.innerBinding.contentInput);
        O2();
    }

    private void onPickImageClick(View view) {
        AppUtils.hideSoftInputView(activity, binding.innerBinding.contentInput);
        O2();
    }

    /**
     * Drops the pending attachment; "" makes sendComment treat it as absent.
     */
    private void clearPickedMedia(View view) {
        binding.innerBinding.relativePanel.setVisibility(View.GONE);
        binding.innerBinding.avatarImage.setVisibility(View.GONE);
        uploadedResourceUrl = "";
    }

    /**
     * Records the input so a later pick lands there, then inserts the trigger character.
     */
    private void insertAtMention(View view) {
        mentionInput = binding.innerBinding.contentInput;
        mentionInput.insertText("@");
    }

    private void insertHashtag(View view) {
        mentionInput = binding.innerBinding.contentInput;
        mentionInput.insertText("#");
    }

    private void toggleExpressionPanel(View view) {
        if (binding.innerBinding.footerPanel.getVisibility() == View.VISIBLE) {
            toggleMentionPanel(false);
        } else {
            toggleMentionPanel(true);
        }
    }

    private void onSocialCardClick(IsPostCommentPublicEntity comment, View view) {
        if (comment.isHasSocialCard()) {
            AppNavigator.getInstance().gotoFriendCardDetail(activity, islandId, comment.socialCardId);
        }
    }

    private void onPoapClick(IsPostCommentPublicEntity comment, View view) {
        if (comment.inUsePoapInfo != null) {
            AppNavigator.getInstance().gotoPoapDetails(activity , comment.inUsePoapInfo.getPoapId());
        }
    }

    private void onPostAuthorClick(IsPostCommentPublicEntity comment, View view) {
        AppNavigator.getInstance().gotoIsUserProfile(activity , islandId, comment.uid);
    }

    private void onPostAvatarClick(IsPostCommentPublicEntity comment, View view) {
        AppNavigator.getInstance().gotoIsUserProfile(activity , islandId, comment.uid);
    }

    /**
     * Focus comes first and the keyboard opens 300 ms later; the two mention variants below follow
     * the same pattern for mentionInput.
     */
    private void focusInputDelayed() {
        binding.innerBinding.contentInput.requestFocus();
        DelayUtils.delay(300L, TimeUnit.MILLISECONDS, l -> showInputKeyboard(l));
    }

    private void showInputKeyboard(Long t) throws Throwable {
        AppUtils.showSoftInput(activity, binding.innerBinding.contentInput);
    }

    /**
     * Hides the whole input panel together with the keyboard.
     */
    private void hideHeaderPanel(View view) {
        binding.innerBinding.getRoot().setVisibility(View.GONE);
        AppUtils.hideSoftInputView(activity, binding.innerBinding.contentInput);
    }

    private void showMentionKeyboard(Long t) throws Throwable {
        AppUtils.showSoftInput(activity, mentionInput);
    }

    private void focusMentionInput() {
        mentionInput.requestFocus();
        DelayUtils.delay(300L, TimeUnit.MILLISECONDS, l -> showMentionKeyboard(l));
    }

    private void showMentionKeyboardDelayed(Long t) throws Throwable {
        AppUtils.showSoftInput(activity, mentionInput);
    }

    private void focusMentionInputDelayed() {
        mentionInput.requestFocus();
        DelayUtils.delay(300L, TimeUnit.MILLISECONDS, l -> showMentionKeyboardDelayed(l));
    }

    /**
     * Builds preview entries in order with their index and size. Original photos that are not GIFs
     * get the original URL plus an image-processing query as thumbnail, and all others use the
     * original URL. The preview opens at position with download hidden and close shown.
     */
    private void previewImages(List<IsResourceInfoEntity> images, int position) {
        List<ImageInfo> imageInfos = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            ImageInfo imageInfo = new ImageInfo();

            String originUrl = images.get(i).getResourceUrl();
            if (originUrl.toLowerCase().contains(".gif")) {
                imageInfo.setOriginUrl(originUrl);
            } else {
                imageInfo.setOriginUrl(originUrl);
            }

            if (images.get(i).isOriginalPhoto == 1) {
                if (originUrl.toLowerCase().contains(".gif")) {
                    imageInfo.setThumbnailUrl(originUrl);
                } else {
                    imageInfo.setThumbnailUrl(originUrl + "?x-oss-process=image/resize,l_500,m_mfit/format,jpg");
                }
            } else {
                if (originUrl.toLowerCase().contains(".gif")) {
                    imageInfo.setThumbnailUrl(originUrl);
                } else {
                    imageInfo.setThumbnailUrl(originUrl);
                }
            }
            imageInfo.setSize(images.get(i).size);
            imageInfo.setIndex(i);
            imageInfos.add(imageInfo);
        }
        ImagePreview.getInstance().setContext(this)
                .setIndex(position)
                .setImageInfoList(imageInfos)
                .setShowDownButton(false)
                .setShowCloseButton(true)
                .setFolderName("BigImageViewDownload")
                .setZoomTransitionDuration(500)
                .start();
    }

    /**
     * Owns the emoji and sticker fragment placed in the footer panel; attach runs when the comment
     * has loaded, once islandId is known.
     */
    class ExpressionPanel {

        ExpressionManager expressionManager;
        ExpressionFragment expressionFragment;

        public ExpressionPanel() {
            this.expressionManager = ExpressionManager.getInstance();
        }

        public void attach() {
            expressionFragment = expressionManager.newExpressionFragment(activity, new ExpressionFragment.ExpressionCallback() {

                // A picked sticker becomes the pending attachment with its size and dimensions,
                // the same as an uploaded image would.
                @Override
                public void onInfoClick(int pos, ExInfoEntity info) {

                    if (!FastClickUtils.isValidClick()) return;
                    uploadedResourceUrl = info.getResInfo().getResourceUrl();
                    imageWidth = (int) info.getResInfo().width;
                    imageHeight = (int) info.getResInfo().height;
                    imageSize = info.getResInfo().size;

                    ThumbnailUrlLoader.loadSafe(info.getResInfo().getResourceUrl(), binding.innerBinding.avatarImage);
                    binding.innerBinding.avatarImage.setVisibility(View.VISIBLE);
                    binding.innerBinding.relativePanel.setVisibility(View.VISIBLE);
                }

                @Override
                public void onGroupClick(int category, long groupId) {
                    AppNavigator.getInstance().gotoIsExprMgr(activity , category, groupId);
                }

                // onPanelClose sends a backspace into the input.
                @Override
                public void onPanelClose() {
                    binding.innerBinding.contentInput.sendBackspace();
                }

                @Override
                public void onEmojiPick(EmojiItem emoji) {

                    binding.innerBinding.contentInput.insertText(emoji.getContent());
                }
            });
            // A failure to add the fragment is printed and the page carries on without the panel.
            try {
                activity.getSupportFragmentManager().beginTransaction()
                        .add(binding.innerBinding.footerPanel.getId(), expressionFragment)
                        .commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reply list adapter. The header added to it occupies adapter position 0, so adapter positions
     * run one above data indexes.
     */
    class ReplyAdapter extends BaseQuickAdapter<IsPostCommentReplyEntity, BaseViewHolder>
            implements LoadMoreModule {

        public ReplyAdapter() {
            super(R.layout.item_post_comment_top);
        }

        /**
         * Reply version of the writer row: time only without a floor, and the level is bound only
         * for levels above 0.
         */
        private void bindReplyCard(final IslandCardBinding island, final IsPostCommentReplyEntity entity) {
            if (entity.uid == articleAuthorUid) {
                island.extraText.setVisibility(View.VISIBLE);
            } else {
                island.extraText.setVisibility(View.GONE);
            }
            island.colorText.setText(entity.getNickName());
            ColorUtils.ColorHelper helper = ColorUtils.HELPER;
            boolean changeColor = helper.applyFancyColor(island.colorText, entity.fancyColor);
            if (!changeColor) {
                int nicknamecolor = helper.parseColorOrRes(entity.color, com.seldetia.app.data.R.color.text_primary);
                island.colorText.setTextColor(nicknamecolor);
            }

            island.tagText.setText(IslandLinkHelper.formatDateTime(Long.valueOf(entity.createTime)));

            ThumbnailUrlLoader.loadMultiImageTyped(entity.getAvatarUrl(), island.multiImage, entity.isNft(),true);

            ViewUtils.setGone(island.levelView, entity.level <= 0);
            if (entity.level > 0) {
                island.levelView.bindLevel(islandId, entity.level, entity.uid);
            }

            if (entity.inUsePoapInfo != null) {
                island.imageFirst.setVisibility(View.VISIBLE);
                ImageLoader.loadWithCenterOptions(activity, entity.inUsePoapInfo.getPoapImageUrl(), island.imageFirst);
            } else {
                island.imageFirst.setVisibility(View.GONE);
            }

            island.imageSecond.setVisibility(entity.isHasSocialCard() ? View.VISIBLE : View.GONE);
        }

        /**
         * Binds one reply: hides the comment section, sizes the like icon to 16 dp, and binds the
         * writer row, like count and colour, content and a gallery of at most 9 resources.
         */
        @Override
        protected void convert(BaseViewHolder helper, IsPostCommentReplyEntity item) {
            helper.setGone(R.id.layout_comment_section, true);

            ImageView likeImage = helper.getView(R.id.playButton);
            ConstraintLayout.LayoutParams layoutParam = (ConstraintLayout.LayoutParams) likeImage.getLayoutParams();
            layoutParam.width = AppUtils.dp2px(16.0F);
            layoutParam.height = AppUtils.dp2px(16.0F);
            likeImage.setLayoutParams(layoutParam);


            bindReplyCard(IslandCardBinding.bind(helper.getView(R.id.include_comment_user)), item);


            helper.setText(R.id.secondText3, item.countLike == 0 ? "" : String.valueOf(item.countLike));
            // A reply to another reply is drawn by setReplyText with the author uid; a direct
            // reply shows its own content with its targets.
            if (StringUtils.isNotEmpty(item.getRepliedNickName())) {
                IslandTextView islandTextView = helper.getView(com.seldetia.app.data.R.id.tv_content);
                islandTextView.setReplyText(activity, item, articleAuthorUid);
            } else {
                IslandTextView islandTextView = helper.getView(com.seldetia.app.data.R.id.tv_content);
                islandTextView.setTextWithTargets(StringUtils.nullToEmpty(item.content), item.hashtagJson, item.mentionTargetsJson);
            }
            ViewExtKt.applyAntonFont((TextView) helper.getView(R.id.secondText3));

            helper.setTextColor(R.id.secondText3,
                    com.seldetia.app.island.util.ColorUtils.HELPER.parseColorOrRes(null, item.liked ? com.seldetia.app.data.R.color.common_green
                            : com.seldetia.app.data.R.color.black_reverse_trans_fifteen)
            );
            helper.setImageResource(R.id.playButton, item.liked ? R.drawable.ic_post_item_liked : R.drawable.ic_post_item_like);
            // The gallery is hidden when the reply has no resource JSON.
            helper.setGone(com.seldetia.app.data.R.id.rv_gallery, StringUtils.isEmpty(item.resourceUrl));
            if (StringUtils.isNotEmpty(item.resourceUrl)) {
                List<IsResourceInfoEntity> resources = JSON.parseObject(item.resourceUrl, new TypeToken<List<IsResourceInfoEntity>>() {
                }.getType());
                List<IsResourceInfoEntity> newResources = new ArrayList<>();
                if (resources.size() > 9) {
                    for (int i = 0; i < 9; i++) {
                        newResources.add(resources.get(i));
                    }
                } else {
                    newResources.addAll(resources);
                }
                GridLayoutManager layoutManager = new GridLayoutManager(activity, 1);
                RecyclerView gallery = helper.getView(com.seldetia.app.data.R.id.rv_gallery);
                gallery.setLayoutManager(layoutManager);
                ResourceAdapter adapter = new ResourceAdapter(activity, newResources, false, true, 0);
                gallery.setAdapter(adapter);
                adapter.setListener(new ResourceAdapter.ActionListener() {
                    @Override
                    public void onItemClick(int position) {
                        previewImages(newResources, position);
                    }

                    @Override
                    public void onDeleteClick(int position) {
                    }
                });
            }
        }
    }

    class HeaderHolder {
        DetailBinding headerBinding;

        public HeaderHolder() {
            this.headerBinding = DetailBinding.inflate(LayoutInflater.from(activity));
        }
    }

    /**
     * Like requests go out after the UI has already changed; success needs nothing more, and an
     * error only shows its message.
     */
    class PostLikeCallback implements ResultCallback<IsLikeEntity> {
        @Override
        public void onFinish(IsLikeEntity data) {
        }

        @Override
        public void onError(int code, String msg) {
            ToastUtils2.show(msg);
        }
    }

    class ReplyLikeCallback implements ResultCallback<IsLikeEntity> {
        @Override
        public void onFinish(IsLikeEntity data) {
        }

        @Override
        public void onError(int code, String msg) {
            ToastUtils2.show(msg);
        }
    }

    /**
     * After a reply is sent, the input, mention state and attachment are cleared, the returned
     * reply is appended at the end, the updated list posted, and the panel and empty footer
     * hidden. Both paths re-enable the send button that sendComment disabled.
     */
    class ReplySubmitCallback implements ResultCallback<IsPostReplyEntity> {

        @Override
        public void onFinish(IsPostReplyEntity data) {
            AppUtils.hideSoftInputView(activity, binding.innerBinding.contentInput);
            ToastUtils2.show("回复成功");
            binding.innerBinding.contentInput.setText("");
            // With mentionInput null, the next send carries no mention JSON until @ or # sets it
            // again.
            mentionInput = null;
            hashtagJson = "";
            mentionTargetsJson = "";
            uploadedResourceUrl = "";
            if (binding.innerBinding.relativePanel != null) {
                binding.innerBinding.relativePanel.setVisibility(View.GONE);
            }
            if (binding.innerBinding.avatarImage != null) {
                binding.innerBinding.avatarImage.setVisibility(View.GONE);
            }
            replyAdapter.getData().add(data.reply);
            replyAdapter.notifyDataSetChanged();
            postEvent(new PostReplyEvent(replyAdapter.getData(), commentId));

            binding.innerBinding.getRoot().setVisibility(View.GONE);

            binding.innerBinding.footerPanel.setVisibility(View.GONE);

            if (replyAdapter.getData().size() > 0) {
                headerHolder.headerBinding.footer.setVisibility(View.GONE);
            }
            binding.innerBinding.sendButton.setEnabled(true);
        }

        @Override
        public void onError(int code, String msg) {
            ToastUtils2.show(msg);
            binding.innerBinding.sendButton.setEnabled(true);
        }
    }

    /**
     * Content-text tap on the header; unlike onHeaderContentClick it has no FastClickUtils check
     * and never offers the resource option.
     */
    private void onPostContentClick(View view) {
        isOwner = comment.uid == getUserUid();
        hasResourceOption = false;

        showBottomOptions();
        if (optionsDialog == null) {
            return;
        }
        optionsDialog.setListener((act, idx) ->
                onExpressionOptionSelected(act, idx));
    }

    /**
     * Fetches the channel permission bits as a Long. The hint bar is enabled only when the post is
     * unlocked and commenting is allowed, and its text prefers the locked hint, then the default
     * hint, then the no-permission hint.
     */
    private void loadPermissions() {
        PermissionManager.getInstance().fetchChannelPermission(this.channelId, new ResultCallback<Long>() {
            @Override
            public void onFinish(Long data) {

                PermissionBits bits = PermissionBits.fromBits(data);
                canModerate = bits.hasBit1();
                canReport = bits.hasBit2();
                commentEnabled = bits.hasBit2097152(); // 发布评论: comment and reply to comments

                binding.title.setEnabled(!postLocked && commentEnabled);
                binding.title.setText(getString(postLocked ? R.string.is_post_hint_has_lock : commentEnabled ? R.string.is_post_detail_hint_comment_default : R.string.is_post_detail_hint_comment_no_permission));
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils2.show(msg);
            }

        });
    }

    /**
     * Debounced by shouldSkipAction, then the input opens aimed at the comment itself (-1).
     */
    @OnClick
    void onClickSendComment() {
        if (shouldSkipAction()){
            return;
        }
        I2(-1L);
    }

    // Woven entry point of onClickItemLike; the advice runs before the like logic.
    @TrackClick
    void D2(IsPostCommentReplyEntity vo, View view, int pos) {
        try {
            // The arguments are packed for the join point with pos boxed; the TrackClick
            // annotation is looked up reflectively once and cached in a static field.
            JoinPoint joinPoint = Factory.makeJP(clickItemLikePointcut, this, this,
                    new Object[]{vo, view, Conversions.intObject(pos)});
            AspectRegistry aspect = AspectRegistry.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = cachedClickItemLikeAnnotation;
            if (annotation == null) {
                annotation = IsPostCommentDetailActivity.class
                        .getDeclaredMethod("D2", IsPostCommentReplyEntity.class, View.class, int.class)
                        .getAnnotation(TrackClick.class);
                cachedClickItemLikeAnnotation = annotation;
            }
            aroundLikeReply(this, vo, view, pos, joinPoint, aspect, proceedingJoinPoint, (TrackClick) annotation);
        } catch (Throwable throwable) {
            // rethrow lets a checked throwable leave unchanged without a throws clause.
            throw rethrow(throwable);
        }
    }

    /**
     * Toggles the reply like locally: liked false with 4 likes becomes liked with 5, shown green.
     * It vibrates on like, swaps the icon and sends the request with 3 as its type. The count view
     * is fetched at pos + 1 because the header occupies adapter position 0.
     */
    private static final void likeReply(final IsPostCommentDetailActivity Activity, IsPostCommentReplyEntity vo, View image, int pos, final JoinPoint throwable2) {
        if (Activity.shouldSkipAction()) {
            return;
        }
        vo.liked = !vo.liked;
        if (vo.liked) {
            ++vo.countLike;
        } else {
            --vo.countLike;
        }
        final TextView textView = (TextView) Activity.replyAdapter.getViewByPosition(pos + 1, R.id.secondText3);
        textView.setText(vo.countLike == 0 ? "" : String.valueOf(vo.countLike));
        ViewExtKt.setTextColorRes((TextView) Activity.replyAdapter.getViewByPosition(pos + 1, R.id.secondText3),
                vo.liked ? com.seldetia.app.data.R.color.common_green
                        : com.seldetia.app.data.R.color.black_reverse_trans_fifteen);
        if (vo.liked) {
            AppUtils.vibrate(Activity.activity);

            ((TintImageView)image).setImageResource(R.drawable.ic_post_item_liked);

        } else {
            ((TintImageView)image).setImageResource(R.drawable.ic_post_item_like);
        }
        Activity.presenter3.likePost(vo.id, 3, Activity.new ReplyLikeCallback());
    }

    // Woven entry point of onClickHeadLike.
    @TrackClick
    void A2() {
        try {
            JoinPoint joinPoint = Factory.makeJP(clickHeadLikePointcut, this, this);
            AspectRegistry aspect = AspectRegistry.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = cachedClickHeadLikeAnnotation;
            if (annotation == null) {
                annotation = IsPostCommentDetailActivity.class.getDeclaredMethod("A2").getAnnotation(TrackClick.class);
                cachedClickHeadLikeAnnotation = annotation;
            }
            aroundLikePost(this, joinPoint, aspect, proceedingJoinPoint, (TrackClick) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Header like. The assignment inside the if flips liked and the branch follows the new value,
     * so 0 likes unliked becomes 1 liked and shows 1. A PostLikeEvent with the new state is posted
     * before the request with type 2 goes out.
     */
    private static final void headProcess(final IsPostCommentDetailActivity Activity, final JoinPoint throwable) {
        if (Activity.shouldSkipAction()) {
            return;
        }
        IsPostCommentPublicEntity comment = Activity.comment;
        if (comment.liked = !comment.liked) {

            ++comment.countLike;
            AppUtils.vibrate(Activity.activity);
            Activity.headerHolder.headerBinding.image.setImageResource(R.drawable.ic_post_item_liked);
        } else {
            --comment.countLike;
            // Only the unlike branch applies a tint to the icon.
            ViewExtKt.setImageTint(Activity.headerHolder.headerBinding.image, com.seldetia.app.data.R.color.text_click_enable_not_2);
            Activity.headerHolder.headerBinding.image.setImageResource(R.drawable.ic_post_item_like);
        }
        ViewExtKt.setTextColorRes(Activity.headerHolder.headerBinding.title,
                Activity.comment.liked ? com.seldetia.app.data.R.color.common_green
                        : com.seldetia.app.data.R.color.black_reverse_trans_fifteen);
        Activity.headerHolder.headerBinding.title.setText(Activity.comment.countLike == 0 ? "" : String.valueOf(Activity.comment.countLike));
        Activity.postEvent(new PostLikeEvent(Activity.comment.countLike, Activity.comment.id, Activity.comment.liked, false));
        Activity.presenter3.likePost(Activity.comment.id, 2, Activity.new PostLikeCallback());
    }

    // Woven entry point of sendComment; opens the input panel.
    @TrackClick
    public void I2(long repliedId) {
        try {
            // repliedId is boxed as the join-point argument; -1 stands for replying to the comment
            // itself.
            JoinPoint joinPoint = Factory.makeJP(sendCommentPointcut, this, this, Conversions.longObject(repliedId));
            AspectRegistry aspect = AspectRegistry.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = (ProceedingJoinPoint) joinPoint;
            Annotation annotation = cachedSendCommentAnnotation;
            if (annotation == null) {
                annotation = IsPostCommentDetailActivity.class.getDeclaredMethod("I2", long.class)
                        .getAnnotation(TrackClick.class);
                cachedSendCommentAnnotation = annotation;
            }
            aroundShowSendPanel(this, repliedId, joinPoint, aspect, proceedingJoinPoint, (TrackClick) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Shows the input panel and rebinds its listeners for this reply target.
     */
    private static final void showHeaderPanel(IsPostCommentDetailActivity activity, long repliedId, JoinPoint throwable4) {
        activity.binding.innerBinding.getRoot().setVisibility(View.VISIBLE);
        activity.initHeaderListeners(repliedId);
    }

    /**
     * The parameter commentId shadows the field and is the reply target. The send listener
     * captures it, so each opening replaces the previous target, and the panel opens with the
     * expression panel closed and the keyboard shown after focus.
     */
    private void initHeaderListeners(long commentId) {
        binding.innerBinding.footerPanel.setVisibility(View.GONE);

        toggleMentionPanel(false);

        binding.innerBinding.contentInput.post(() -> focusInputDelayed());

        binding.innerBinding.divider.setOnClickListener((v) -> hideHeaderPanel(v));
        // Setting a listener makes optionPanel clickable, so taps on it are consumed there.
        binding.innerBinding.optionPanel.setOnClickListener((v) -> onEmptyClick(v));
        binding.innerBinding.sendButton.setOnClickListener((v) -> sendComment(commentId, v));
        // The close button and the attachment preview both open the image picker, the camera
        // button clears the attachment, the image button inserts @ and the at button inserts #.
        binding.innerBinding.closeButton.setOnClickListener((v) -> onImageButtonClick(v));
        binding.innerBinding.avatarImage.setOnClickListener((v) -> onPickImageClick(v));
        binding.innerBinding.cameraButton.setOnClickListener((v) -> clearPickedMedia(v));
        binding.innerBinding.imageButton.setOnClickListener((v) -> insertAtMention(v));
        binding.innerBinding.atButton.setOnClickListener((v) -> insertHashtag(v));

        binding.innerBinding.emojiButton.setOnClickListener((v) -> toggleExpressionPanel(v));

        // Typing @ opens the user picker for this island and channel, and # opens the channel
        // chooser; the input is recorded and the keyboard hidden first so the pick can be inserted
        // back into it.
        binding.innerBinding.contentInput.setOnMentionInputListener(new MentionEditText.OnMentionInputListener() {
            @Override
            public void onMentionTriggered(String trigger) {
                if ("@".equals(trigger)) {
                    mentionInput = binding.innerBinding.contentInput;
                    AppUtils.hideSoftInputView(activity, mentionInput);
                    AppNavigator.getInstance().gotoIsChannelUser(activity,
                            islandId, channelId);
                } else if ("#".equals(trigger)) {
                    mentionInput = binding.innerBinding.contentInput;
                    AppUtils.hideSoftInputView(activity, mentionInput);
                    AppNavigator.getInstance().gotoChannelChoice(activity, islandId,
                            null, "CHOICE_ISLAND");
                }
            }
        });
    }

    /**
     * Send is disabled first so a second tap cannot post twice; the empty-input return and both
     * ReplySubmitCallback paths enable it again.
     */
    private void sendComment(long repliedId, View v) {
        binding.innerBinding.sendButton.setEnabled(false);
        Map<String, Object> stringObjectMap = new HashMap<>();
        // Mention and hashtag JSON are sent only when an input was recorded by the @ or #
        // handling.
        if (mentionInput != null) {

            hashtagJson = mentionInput.getHashTargetListJson();
            mentionTargetsJson = mentionInput.getMentionTargetsJson(1);

            stringObjectMap.put("mentionTargetsJson", mentionTargetsJson);
            stringObjectMap.put("hashtagJson", hashtagJson);
        }

        // At least text or an attachment is needed before anything is sent.
        if (StringUtils.isEmpty(binding.innerBinding.contentInput.getText().toString())
                && StringUtils.isEmpty(uploadedResourceUrl)) {
            ToastUtils2.show("没有编辑评论内容");
            binding.innerBinding.sendButton.setEnabled(true);
            return;
        }

        if (StringUtils.isNotEmpty(binding.innerBinding.contentInput.getText().toString())) {
            stringObjectMap.put("content", binding.innerBinding.contentInput.getText().toString());
        }

        // The attachment goes out as a one-element JSON array with resourceType 1 and
        // isOriginalPhoto 1, plus the stored size and dimensions.
        if (StringUtils.isNotEmpty(uploadedResourceUrl)) {
            IsResourceInfoEntity resource = new IsResourceInfoEntity();
            resource.setResourceUrl(uploadedResourceUrl);
            resource.width = imageWidth;
            resource.height = imageHeight;
            resource.resourceType = 1;
            resource.isOriginalPhoto = 1;
            resource.size = imageSize;
            List<IsResourceInfoEntity> resources = new ArrayList<>();
            resources.add(resource);
            stringObjectMap.put("resourceUrl", new Gson().toJson(resources));
        }
        // -1 omits repliedId, which makes this a reply to the comment; any other value targets
        // that reply.
        if (repliedId != -1L) {
            stringObjectMap.put("repliedId", repliedId);
        }
        presenter3.publishCommentReply(commentId, stringObjectMap, new ReplySubmitCallback());
    }

    /**
     * Opens the gallery for a single image, GIFs allowed, with compression, minimumCompressSize
     * 512, the original-image switch and watermark control; the pick returns under CHOOSE_REQUEST
     * to onActivityResult.
     */
    static final void aroundOpenGallery(IsPostCommentDetailActivity activity, JoinPoint aSpectPoint) {
        PictureSelectionModelFork.isWatermarkControl(PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .isGif(true)
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(false)
                .isWeChatStyle(true)

                .isCompress(true)
                .minimumCompressSize(512)
                .isOriginalImageControl(true), true)
                .imageEngine(GlideEngine.createGlideEngine())
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    // Asks for a bound phone number before a logged-in user may like.
    private static final void aroundLikeReply(IsPostCommentDetailActivity activity, IsPostCommentReplyEntity vo, View pos, int position, JoinPoint aSpectPoint, AspectRegistry throwable, ProceedingJoinPoint throwable2, TrackClick likeIsland) {


        // Only a logged-in account (uid above 0) with no mobile number is held back; a missing
        // account or uid 0 goes straight to the like. The bind screen opens only when
        // DialogState.dialog is set, otherwise the tap does nothing.
        Account ac = ConversationManager.getInstance().getAccount();
        if ((ac != null && ac.getUid() > 0L) && StringUtils.isEmpty(ac.getMobile())) {

            if (DialogState.dialog != null) {
                AppNavigator.getInstance().gotoBindPhoneNumber(DialogState.dialog, 3, CountryCodeAndPhoneNumberEntity.CREATOR.getEMPTY());
            }
        } else {
            // Errors from the like are printed and not rethrown.
            try {
                likeReply(activity, vo, pos, position, throwable2);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

    }

    /**
     * Same phone-binding check as aroundLikeReply, guarding the header like.
     */
    private static final void aroundLikePost(IsPostCommentDetailActivity activity, JoinPoint aSpectPoint, AspectRegistry throwable, ProceedingJoinPoint throwable2, TrackClick likeIsland) {
        Account ac = ConversationManager.getInstance().getAccount();
        if ((ac != null && ac.getUid() > 0L) && StringUtils.isEmpty(ac.getMobile())) {
            if (DialogState.dialog != null) {
                AppNavigator.getInstance().gotoBindPhoneNumber(DialogState.dialog, 3, CountryCodeAndPhoneNumberEntity.CREATOR.getEMPTY());
            }
        } else {
            try {
                headProcess(activity, throwable2);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

    }

    /**
     * Same phone-binding check, guarding the opening of the reply input.
     */
    private static final void aroundShowSendPanel(IsPostCommentDetailActivity activity, long repliedId, JoinPoint aSpectPoint, AspectRegistry throwable, ProceedingJoinPoint throwable2, TrackClick likeIsland) {
        Account ac = ConversationManager.getInstance().getAccount();
        if ((ac != null && ac.getUid() > 0L) && StringUtils.isEmpty(ac.getMobile())) {
            if (DialogState.dialog != null) {
                AppNavigator.getInstance().gotoBindPhoneNumber(DialogState.dialog, 3, CountryCodeAndPhoneNumberEntity.CREATOR.getEMPTY());
            }
        } else {
            try {
                showHeaderPanel(activity, repliedId, throwable2);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    private static void onEmptyClick(View view) {
    }

    /**
     * Order matters here: the content view is set before the logic objects are made, the account
     * is read before any watermark needs it, and initView builds the adapter, header and
     * expression panel before loadComment's callbacks use them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ListLayoutBinding2.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());
        presenter3 = new IsPostLogic(this);
        addLogic(presenter3);
        accountLogic = LogicFactory.createAccountLogic(activity);
        addLogic(accountLogic);
        uploadHelper = LogicFactory.createFileUploadLogic(activity);
        addLogic(uploadHelper);
        account = ConversationManager.getInstance().getAccount();
        initView();
        loadComment();
    }

    static {
        // The join-point parts are built once when the class loads, before any tracked method can
        // run.
        initPointcuts();
    }

    /**
     * Each static part describes a method execution by name and parameter signature as the aspects
     * see it: onClickItemLike, sendComment, onClickHeadLike and showImgPicker, entered through D2,
     * I2, A2 and O2.
     */
    private static void initPointcuts() {
        Factory factory = new Factory("IsPostCommentDetailActivity.java", IsPostCommentDetailActivity.class);

        clickItemLikePointcut = factory.makeSJP("method-execution", factory.makeMethodSig("0", "onClickItemLike",
                "com.seldetia.app.island.ui.activity.post.IsPostCommentDetailActivity",
                "com.seldetia.app.data.entity.island.IsPostCommentReplyEntity:android.view.View:int",
                "vo:view:position", "", "void"), 438);

        sendCommentPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "sendComment",
                "com.seldetia.app.island.ui.activity.post.IsPostCommentDetailActivity", "long", "repliedId", "", "void"), 501);

        clickHeadLikePointcut = factory.makeSJP("method-execution", factory.makeMethodSig("0", "onClickHeadLike",
                "com.seldetia.app.island.ui.activity.post.IsPostCommentDetailActivity", "", "", "", "void"), 947);

        showImgPickerPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("2", "showImgPicker",
                "com.seldetia.app.island.ui.activity.post.IsPostCommentDetailActivity", "", "", "", "void"), 1323);
    }

    /**
     * Static join-point parts shared by every instance and set only by initPointcuts.
     */
    private static JoinPoint.StaticPart clickHeadLikePointcut;
    private static JoinPoint.StaticPart clickItemLikePointcut;
    private static JoinPoint.StaticPart sendCommentPointcut;
    private static JoinPoint.StaticPart showImgPickerPointcut;


    /**
     * Annotation caches, each filled on first use by its entry point and reused afterwards.
     */
    private static Annotation cachedClickHeadLikeAnnotation;
    private static Annotation cachedClickItemLikeAnnotation;
    private static Annotation cachedSendCommentAnnotation;
    private static Annotation cachedShowImgPickerAnnotation;

    // Woven entry point of showImgPicker; the permission aspect runs the gallery once granted.
    @Names({"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.CAMERA"})
    private void O2() {
        try {
            // this and the join point are handed to the picker closure; the Names annotation, read
            // once, gives checkPermission the storage and camera permissions to ask for.
            JoinPoint joinPoint = Factory.makeJP(showImgPickerPointcut, this, this);
            PermissionChecker checker = PermissionChecker.aspectOf();
            Object[] args = {this, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new ShowImgPickerClosure(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = cachedShowImgPickerAnnotation;
            if (annotation == null) {
                annotation = IsPostCommentDetailActivity.class.getDeclaredMethod("O2").getAnnotation(Names.class);
                cachedShowImgPickerAnnotation = annotation;
            }
            checker.checkPermission(proceedingJoinPoint, (Names) annotation);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Casts to an unchecked generic type so any Throwable leaves without a throws clause. It never
     * returns normally, and the RuntimeException return type lets callers write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
