/*
 * Shows one channel's posts as a paged, pull-to-refresh list, in either normal mode or essence
 * mode. onAttach takes the host IsPostActivity and creates the IsPostLogic, and initViews builds
 * the PostListAdapter and registers the refresh, load-more and scroll triggers. Each of those
 * triggers calls loadPosts, which keeps the shared cursor, hasMore, isLoadingMore and
 * requestDisposable state and fills the adapter's data list with IsPostVO rows chosen by post
 * type. Row clicks and option-menu choices are sent to the host activity. The host calls the
 * public on*Changed, remove and notify methods to apply post changes made elsewhere to the loaded
 * rows.
 */
package com.seldetia.app.island.ui.fragment;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.island.state.CollectEvent;
import app.island.state.PostEventMessage;
import app.island.state.PostReportEvent;

import app.conversation.ConversationManager;
import app.helper.AppUtils;
import app.helper.HttpUtils;
import app.model2.PairIntLong;
import app.model2.PostLikeEvent;
import app.model2.SortEvent;
import app.nav.AppNavigator;
import app.pager.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import toast.ToastUtils2;

import com.alibaba.fastjson.JSON;
import com.bilibili.magicasakura.widgets.TintTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seldetia.app.common.util.Logger;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.R;
import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.island.IsPostDetailEntity;
import com.seldetia.app.data.entity.island.IsPostListEntity;
import com.seldetia.app.data.entity.island.IsPostPublicEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity;
import com.seldetia.app.data.entity.post.IsLikeEntity;
import com.seldetia.app.data.entity.post.PostLinkEntity;
import com.seldetia.app.data.entity.post.PostLinkJsonEntity;
import com.seldetia.app.island.logic.IsPostLogic;
import com.seldetia.app.island.ui.activity.post.IsPostActivity;
import com.seldetia.app.island.ui.adapter.PostListAdapter;
import com.seldetia.app.island.ui.base.IsToolbarSwipeBackActivity;
import com.seldetia.app.island.ui.view.PromptBanner;
import com.seldetia.app.island.vo.IsPostVO;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.logic.ReportLogic;
import com.seldetia.app.ui.dialog.BottomOptionsDialog;
import com.seldetia.app.ui.view.custom.MySmartRefreshLayout;
import com.seldetia.app.util.ext.ViewAnimationsKt;
import com.seldetia.app.util.ext.ViewExtKt;
import com.luck.picture.lib.tools.SPUtils;

import handler.IslandShareHelper;

import io.reactivex.rxjava3.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import stream.ListStream;
import stream.StreamCollectors;

import rx.DelayUtils;

import skeleton.LoadingDialog;
import skeleton.LoadingDialogBuilder;

public class IsPostV2Fragment extends BaseFragment {
    /**
     * Bound by ButterKnife in initViews, so it is null until the view is created.
     */
    @BindView(R.id.recyclerView7)
    public RecyclerView rvItemList;
    @BindView(R.id.refreshLayout3)
    public MySmartRefreshLayout vgRefresh;
    /**
     * A new instance is made on every fetchVideoLink call, and the HTTP callback posts its outcome
     * to it as message 0 or 1.
     */
    IslandShareHelper videoHandler;
    public PostListAdapter adapter;
    /**
     * Assigned only in onAttach, and only when the host is an IsPostActivity; most handlers call
     * it without a null check.
     */
    private IsPostActivity activity;
    /**
     * Created on the first showOptionsDialog call, reused after that, and destroyed in onDestroy.
     */
    private BottomOptionsDialog optionsDialog;
    private long channelId;//频道id
    /**
     * Read from the "extra_essence" argument and sent unchanged to queryPostList; isEssenceMode
     * and recordReadPosition treat only the value 1 as essence mode.
     */
    private int essenceMode = 0;//不为0表示加载精华帖, 0普通帖子
    /**
     * Overwritten by applyDisplayStyle on every loadPosts call: 10 for display style 1, otherwise
     * 30.
     */
    private int pageSize = 10;//页面大小
    /**
     * Stops onLoadMore and the scroll listener from both requesting the same next page; it is
     * cleared on reload, on error and when a page arrives.
     */
    private boolean isLoadingMore;
    private IsPostLogic postLogic;
    /**
     * Set to "" for the first page of a reload and replaced with result.context after each
     * successful page.
     */
    private String cursor = null;//分页游标
    private boolean hasMore = true;//是否还有更多
    /**
     * Created in initViews; initData uses it to post reloadPosts to the end of the main queue.
     */
    private Handler handler;
    private IslandChannelEntity channel;
    private List<IsPostVO> posts = new ArrayList<>();
    /**
     * Recomputed on every child click and every options dialog, so it always describes the most
     * recently touched post.
     */
    private boolean isSelfPost = false;
    private LinearLayoutManager layoutManager;
    private LoadingDialog loadingDialog;
    /**
     * Largest post id last reported by recordReadPosition, kept so the same id is not reported
     * twice in a row.
     */
    private Long lastReadPostId = null;
    /**
     * The in-flight list query. It is disposed before a reload or a sort change so an older page
     * cannot land after a newer request.
     */
    private Disposable requestDisposable;
    /**
     * Starts from the "extra_old_post_sort" argument (1 if there are no arguments) and is updated
     * by SortEvent; it is sent to queryPostList and returned by the adapter listener's getMode.
     */
    private int oldPostSort;

    /**
     * Given to the adapter in initViews. Rows with the same id count as unchanged unless a listed
     * field differs; collected, hasLock and the VO's haveRead flag are not compared. Boxed fields
     * are compared with equals, primitives with ==.
     */
    DiffUtil.ItemCallback<IsPostVO> diffCallback = new DiffUtil.ItemCallback<IsPostVO>() {
        @Override
        public boolean areContentsTheSame(@NonNull IsPostVO oldItem, @NonNull IsPostVO newItem) {
            return oldItem.isPostListEntity.topped.equals(newItem.isPostListEntity.topped)
                    && oldItem.isPostListEntity.liked.equals(newItem.isPostListEntity.liked)
                    && oldItem.isPostListEntity.type.equals(newItem.isPostListEntity.type)
                    && oldItem.isPostListEntity.articleTitle.equals(newItem.isPostListEntity.articleTitle)
                    && oldItem.isPostListEntity.getAvatarUrl().equals(newItem.isPostListEntity.getAvatarUrl())
                    && oldItem.isPostListEntity.channelTitle.equals(newItem.isPostListEntity.channelTitle)
                    && oldItem.isPostListEntity.color.equals(newItem.isPostListEntity.color)
                    && oldItem.isPostListEntity.content.equals(newItem.isPostListEntity.content)
                    && oldItem.isPostListEntity.countComment.equals(newItem.isPostListEntity.countComment)
                    && oldItem.isPostListEntity.countLike.equals(newItem.isPostListEntity.countLike)
                    && oldItem.isPostListEntity.createTime.equals(newItem.isPostListEntity.createTime)
                    && oldItem.isPostListEntity.imageListJson.equals(newItem.isPostListEntity.imageListJson)
                    && oldItem.isPostListEntity.lastUpdateTime.equals(newItem.isPostListEntity.lastUpdateTime)
                    && oldItem.isPostListEntity.linkOgJson.equals(newItem.isPostListEntity.linkOgJson)
                    && oldItem.isPostListEntity.linkUrl.equals(newItem.isPostListEntity.linkUrl)
                    && oldItem.isPostListEntity.getNickName().equals(newItem.isPostListEntity.getNickName())
                    && oldItem.isPostListEntity.channelId == newItem.isPostListEntity.channelId
                    && oldItem.isPostListEntity.uid == newItem.isPostListEntity.uid
                    && oldItem.isPostListEntity.countShare == newItem.isPostListEntity.countShare
                    && oldItem.isPostListEntity.followed == newItem.isPostListEntity.followed
                    && oldItem.isPostListEntity.essence == newItem.isPostListEntity.essence
                    && oldItem.isPostListEntity.level == newItem.isPostListEntity.level
                    && oldItem.type == newItem.type
                    ;
        }

        // Rows are identified only by post id, so a post whose content is edited still maps to the
        // same row.
        @Override
        public boolean areItemsTheSame(@NonNull IsPostVO oldItem, @NonNull IsPostVO newItem) {
            return oldItem.isPostListEntity.getId() == newItem.isPostListEntity.getId();
        }
    };

    /**
     * Re-enables the host's post button; does nothing if the fragment is not attached to an
     * IsPostActivity.
     */
    private void hideActivityLoading() {
        if (activity != null) {
            activity.setPostButtonEnabled(true);
        }
    }

    /**
     * Non-members get no menu. The option list is rebuilt on every call from the host's moderation
     * flags and from whether the current user wrote the post, so the reused dialog always matches
     * the post that was pressed.
     */
    private void showOptionsDialog(IsPostVO post, int position) {
        if (!activity.isMember) {
            return;
        }

        if (optionsDialog == null) {
            optionsDialog = BottomOptionsDialog.Builder.create();
        }

        isSelfPost = post.isPostListEntity != null && post.isPostListEntity.uid == activity.getUserUid();
        optionsDialog.setItemList(BottomOptionsDialog.Builder.buildPostListOptions(activity.canModerate, isSelfPost, activity.canAdminDelete, post.isPostListEntity));

        // The listener is replaced on every show, so the selection is applied to this post and
        // position, not to an earlier one.
        optionsDialog.setListener((option, viewType) -> {
            handleOptionSelected(post, position, option, viewType);
        });


        optionsDialog.show(this);
    }

    /**
     * The like is applied locally and animated before the server call. onError restores the flag
     * and count and shows a toast.
     */
    private void toggleLike(IsPostVO post, int position) {
        // Non-members cannot like; nothing changes locally and no request is sent.
        if (!activity.isMember) {
            return;
        }

        activity.checkPostReport(post.isPostListEntity.getId());

        // The flag is flipped first, and the branch below uses the new value: false to true is a
        // like, true to false is an unlike.
        post.isPostListEntity.liked = !post.isPostListEntity.liked;
        if (post.isPostListEntity.liked) {


            post.isPostListEntity.countLike += 1;


            // 执行淡入动画（持续500ms）
            TextView tvCount = (TextView) adapter.getViewByPosition(position, R.id.dateText3);
            // The row's views are found by adapter position, so this code uses the position from
            // the click event to reach the visible row.
            ViewExtKt.applyAntonFont(tvCount);
            ViewAnimationsKt.slideInWithFade(tvCount, 0f, -10f, 500L);

            TintTextView tvMsHint = (TintTextView) adapter.getViewByPosition(position, R.id.secondText3);
            ViewAnimationsKt.animateTranslationY(tvMsHint,
                    tvMsHint.getHeight(), 0f);

            TintTextView tvLnDagaus = (TintTextView) adapter.getViewByPosition(position, R.id.tv_ln_dagaus);

            ViewAnimationsKt.animateTranslationYWithEndAction(tvLnDagaus, 0f, -30f);

            //添加延迟
            DelayUtils.timer(100L, TimeUnit.MILLISECONDS, integer -> {
                playLikeAnimation(position, integer);
            });
            AppUtils.vibrate(activity);
        } else {
            // Unlike path: any running animation on the like icon is stopped and the static icon
            // is set back before the count drops.
            View iv = adapter.getViewByPosition(position, R.id.iv_agree);
            // 清除可能正在运行的动画
            iv.clearAnimation();

            post.isPostListEntity.countLike -= 1;

            ((ImageView) adapter.getViewByPosition(position, R.id.iv_agree)).setImageResource(R.drawable.ic_isd_post_like);
        }

        // Redraws the row so the changed count and state are shown before the server replies.
        adapter.notifyItemChanged(position);

        postLogic.likePost(post.isPostListEntity.getId(), 1, new ResultCallback<IsLikeEntity>() {
            @Override
            public void onError(int code, String desc) {
                // Undoes the local change: a like that took countLike from 5 to 6 sets liked back
                // to false and adds -1, which restores 5.
                post.isPostListEntity.liked = !post.isPostListEntity.liked;
                post.isPostListEntity.countLike += post.isPostListEntity.liked ? 1 : -1;
                adapter.notifyItemChanged(position);
                ToastUtils2.show(desc);
            }

            @Override
            public void onFinish(IsLikeEntity result) {

            }
        });
    }

    /**
     * Must run after the adapter is created in initViews; it wires data-change, click and
     * long-click handling to this fragment's methods.
     */
    private void initListeners() {
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            // onChanged fires only for notifyDataSetChanged, not for single-item notifications. In
            // normal mode it tells the host whether the list is now empty so the host can update
            // the invite red point.
            @Override
            public void onChanged() {
                Logger.INSTANCE.debugTagged("baize_empty", "mAdapter changed, size:" + adapter.getData().size() + " 精华：" + isEssenceMode());

                if (!isEssenceMode()) {
                    activity.updateInviteRedPoint(adapter.getData().isEmpty());
                }
            }
        });

        // Child clicks are delivered only for view ids registered here; a view missing from this
        // list falls back to the whole-row click.
        adapter.addChildClickViewIds(
                R.id.id_avatar,
                R.id.tv_identity_badge,
                R.id.iv_in_use_poap,
                R.id.layout_social_card,
                R.id.closeImage,
                R.id.iv_agree,
                R.id.secondText3,
                R.id.backview,
                R.id.tvCommentCount,
                R.id.iv_share,
                R.id.tv_content,
                R.id.tv_share_num,
                R.id.content);

        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            onItemChildClick(baseQuickAdapter, view, position);
        });

        adapter.setOnItemClickListener((adapter1, view, position) ->
                onItemClick(adapter1, view, position));
        // Only these child views send long clicks to the child long-click listener below.
        adapter.addChildLongClickViewIds(R.id.root_layout, R.id.tv_identity_badge, R.id.tvCommentCount);

        adapter.setOnItemChildLongClickListener(new com.chad.library.adapter.base.listener.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                view.getId();
                IsPostVO currentEntity = IsPostV2Fragment.this.adapter.getItem(position);
                // The options menu opens on long press only when the adapter mode is 2.
                if (IsPostV2Fragment.this.adapter.getMode() == 2) {
                    showOptionsDialog(currentEntity, position);
                }
                return false;
            }
        });
        adapter.setOnItemLongClickListener((adapter1, view, position) -> {
            return onItemLongClick(adapter1, view, position);
        });
    }


    /**
     * Arguments for a normal-mode list; initViews reads the same keys back.
     */
    public static IsPostV2Fragment newInstance(long channelId, IslandChannelEntity channel, int oldPostSort) {
        IsPostV2Fragment fragment = new IsPostV2Fragment();
        Bundle args = new Bundle();
        args.putInt("extra_essence", 0);
        args.putLong("is_channel_id", channelId);
        args.putSerializable("is_channel", channel);
        args.putSerializable("extra_old_post_sort", oldPostSort);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Same arguments as newInstance, except "extra_essence" is 1, which makes the fragment load
     * and show essence posts.
     */
    public static IsPostV2Fragment newEssenceInstance(long channelId, IslandChannelEntity channel, int oldPostSort) {
        IsPostV2Fragment fragment = new IsPostV2Fragment();
        Bundle args = new Bundle();
        args.putInt("extra_essence", 1);
        args.putLong("is_channel_id", channelId);
        args.putSerializable("is_channel", channel);
        args.putSerializable("extra_old_post_sort", oldPostSort);
        fragment.setArguments(args);

        return fragment;
    }

    private boolean isEssenceMode() {
        return essenceMode == 1;
    }

    /**
     * Filter used by removeBlockedPosts: keeps a post unless ConversationManager has its author's
     * uid blacklisted.
     */
    private static boolean isNotBlocked(ConversationManager appenv, IsPostVO p) {
        return !appenv.isBlacklisted(p.isPostListEntity.uid);
    }

    // 更新动画
    private void playLikeAnimation(int position, Long integer) throws Throwable {
        ((ImageView) adapter.getViewByPosition(position, R.id.iv_agree)).setImageResource(R.drawable.ic_isd_post_like);
        AnimationDrawable animation = (AnimationDrawable) ((ImageView) adapter.getViewByPosition(position, R.id.iv_agree)).getDrawable();
        animation.setOneShot(true);
        animation.start();
    }

    /**
     * Cuts the text down to the first link: everything before the first "http" is dropped, then
     * everything from the first space on. The text must contain "http" for substring to succeed.
     */
    private void fetchVideoLink(String url) {
        videoHandler = new IslandShareHelper(activity);
        url = url.substring(url.indexOf("http"));
        url = url.split(" ")[0];
        // OkHttp calls back on a background thread, so results are handed to videoHandler as
        // messages instead of touching views here.
        HttpUtils.requestIdenLink(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                videoHandler.sendEmptyMessage(0);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    String responseBodyStr = responseBody.string();
                    if (StringUtils.isNotEmpty(responseBodyStr)) {
                        try {
                            PostLinkEntity checkLinkBean = JSON.parseObject(responseBodyStr, PostLinkEntity.class);
                            // No usable data sends message 0, the same message as a network
                            // failure.
                            if (checkLinkBean == null || checkLinkBean.isDataAllEmptyOrNull()) {
                                videoHandler.sendEmptyMessage(0);
                            } else {
                                // Message 1 carries the parsed PostLinkEntity and is sent only
                                // when it has a videoUrl. If there is data but no video URL, no
                                // message is sent.
                                if (StringUtils.isNotEmpty(checkLinkBean.data.videoUrl)) {
                                    Message msg = new Message();
                                    msg.what = 1;
                                    msg.obj = checkLinkBean;
                                    videoHandler.sendMessage(msg);
                                }
                            }
                        } catch (Exception e) {
                            // A parse failure is only logged and no message is sent, as happens
                            // when the body is null or empty.
                            com.seldetia.app.component.log.Logger.error("IsPostVideo error:" + e.getMessage());
                        }
                    }
                }
            }
        });
    }

    /**
     * The avatar, POAP and social-card checks are independent ifs. The if/else chain below handles
     * the menu, like, comment, share and content views.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int viewId = view.getId();
        IsPostVO post = this.adapter.getItem(position);

        // Kept up to date here as well, so showOptionsDialog and the host see ownership for the
        // row that was just clicked.
        isSelfPost = post.isPostListEntity != null
                && post.isPostListEntity.uid == activity.getUserUid();

        if (viewId == R.id.id_avatar || viewId == R.id.tv_identity_badge) {
            // The host is cast to IsToolbarSwipeBackActivity to read islandId for the profile
            // route.
            AppNavigator.getInstance().gotoIsUserProfile(activity, ((IsToolbarSwipeBackActivity) activity).islandId, post.isPostListEntity.uid);
        }
        if (viewId == R.id.iv_in_use_poap) {
            if (post.isPostListEntity != null && post.isPostListEntity.inUsePoapInfo != null) {
                AppNavigator.getInstance().gotoPoapDetails(activity, post.isPostListEntity.inUsePoapInfo.getPoapId());
            }
        }

        if (viewId == R.id.layout_social_card) {
            if (post.isPostListEntity != null && post.isPostListEntity.isHasSocialCard()) {
                AppNavigator.getInstance().gotoFriendCardDetail(activity, post.isPostListEntity.islandId, post.isPostListEntity.socialCardId);
            }
        }

        //更多
        if (viewId == R.id.closeImage) {
            showOptionsDialog(post, position);
        } else if (viewId == R.id.iv_agree || viewId == R.id.secondText3) {
            //点赞
            toggleLike(post, position);
        } else if (viewId == R.id.backview || viewId == R.id.tvCommentCount) {
            //评论
            AppNavigator.getInstance().gotoIsPostDetail(activity, post.isPostListEntity.getId(), false, true, false);
        } else if (viewId == R.id.iv_share || viewId == R.id.tv_share_num) {
            //分享
            activity.showSharePostDialog(post.isPostListEntity);
        } else if (viewId == R.id.tv_content || viewId == R.id.content) {
            //进入帖子详情
            AppNavigator.getInstance().gotoIsPostDetail(activity, post.isPostListEntity.getId(), false, false, false);
        }
    }

    /**
     * A tap anywhere else on the row opens the detail page with every flag false, the same as a
     * content tap.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        IsPostVO post = this.adapter.getItem(position);
        AppNavigator
                .getInstance()
                .gotoIsPostDetail(activity,
                        post.isPostListEntity.getId(),
                        false, false, false);
    }

    /**
     * Returns false, so the long click is not consumed; the menu opens only when the adapter mode
     * is 2.
     */
    private boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        if (this.adapter.getMode() == 2) {
            IsPostVO currentEntity = this.adapter.getItem(position);
            showOptionsDialog(currentEntity, position);
        }

        return false;
    }

    /**
     * Full reload, as a method reference that initData can post to the handler.
     */
    private void reloadPosts() {
        loadPosts(true);
    }

    private void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
        loadPosts(true);
    }

    /**
     * The footer spinner is stopped at once; the real page load, if any, ends later in loadPosts'
     * callback. The isLoadingMore guard drops repeat triggers until that callback clears it.
     */
    private void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
        vgRefresh.finishLoadMore();

        if (isLoadingMore) {
            return;
        }

        loadPosts(false);
        isLoadingMore = true;
    }

    /**
     * Never returns 0, which is enough for max: for ids 12, 40 and 33 the result is 40.
     */
    private static int compareLong(Long a, Long b) {
        return a - b < 0 ? -1 : 1;
    }

    private static Long channelIdOf(IsPostVO p) {
        return p.isPostListEntity.channelId;
    }

    /**
     * Same body as compareLong, so max over channel ids also gives the largest channel id.
     */
    private static int compareLongDesc(Long a, Long b) {
        return a - b < 0 ? -1 : 1;
    }

    private static Long idOf(IsPostVO p) {
        return p.isPostListEntity.getId();
    }

    /**
     * Dispatches on the option label text, so each label here must match a label from
     * buildPostListOptions. Each paired label goes to one host toggle that flips the current
     * state.
     */
    private void handleOptionSelected(IsPostVO post, int position, String optionText, int viewType) {
        if (optionText.equals("删除")) {
            //删除帖子
            activity.deletePostWithConfirm(post.isPostListEntity, position);
        } else if (optionText.equals("移帖")) {
            //移帖
            activity.movePost(post.isPostListEntity.getId(), position);
        } else if (optionText.equals("取消锁定") || optionText.equals("锁定帖子")) {
            //锁定帖子
            activity.togglePostLock(post, position);
        } else if (optionText.equals("取消精华帖") || optionText.equals("设为精华帖")) {
            activity.togglePostEssence(post.isPostListEntity, position);
        } else if (optionText.equals("取消置顶") || optionText.equals("置顶")) {
            activity.togglePostTop(post.isPostListEntity);
        } else if (optionText.equals("取消收藏") || optionText.equals("收藏")) {
            activity.toggleCollect(post.isPostListEntity);
        } else if (optionText.equals("投诉")) {
            if (post.isPostListEntity != null && activity != null) {
                // The complaint route gets the island id, the fixed value 2, the author uid and
                // the post id.
                AppNavigator.getInstance().gotoIsChannelComplain(activity,
                        ((IsToolbarSwipeBackActivity) activity).islandId,
                        2,
                        post.isPostListEntity.uid,
                        post.isPostListEntity.id);
            }
        }
    }

    /**
     * A valid position is marked read directly. Otherwise the post is looked up by postId, and
     * postId 0 means there is nothing to find.
     */
    public void onPostReadEvent(PostEventMessage msg) {
        if (msg.position < 0 || msg.position >= adapter.getData().size()) {
            if (msg.postId == 0) {
                return;
            }
            if (adapter == null) {
                return;
            }
            int targetIndex = -1;
            for (int i = 0; i < adapter.getData().size(); i++) {
                IsPostVO entity = adapter.getData().get(i);
                if (msg.postId == entity.isPostListEntity.getId()) {
                    targetIndex = i;
                    break;
                }
            }

            if (targetIndex != -1) {
                adapter.getData().get(targetIndex).haveRead = true;
                adapter.notifyItemChanged(targetIndex);
            }
            return;
        }

        adapter.getData().get(msg.position).haveRead = true;
        adapter.notifyItemChanged(msg.position);
    }

    /**
     * Empties the list and reloads from the first page; the event's detail entity is not read.
     */
    public void onPostDetailUpdated(IsPostDetailEntity falseValue) {
        //帖子详情有更新， 刷新数据
        if (adapter != null) {
            adapter.setNewInstance(new ArrayList<>());
            loadPosts(true);
        }
    }

    /**
     * A reload happens only when the adapter's mode differs from the requested sort. The pending
     * request is cancelled first so its page cannot mix with the new order. oldPostSort itself is
     * changed only by the SortEvent subscriber.
     */
    public void setSortType(int oldPostSort) {
        if (adapter == null) {
            return;
        }
        if (adapter.getMode() != oldPostSort) {
            adapter.setNewInstance(new ArrayList<>());
            if (requestDisposable != null && !requestDisposable.isDisposed()) {
                requestDisposable.dispose();
            }
            loadPosts(true);
        }
    }

    /**
     * A non-null channel replaces the stored one, and the next loadPosts reads its articleDisplay.
     */
    public void refreshChannel(boolean isSuccess, IslandChannelEntity channel) {
        if (channel != null) {
            this.channel = channel;
        }

        // Success shows the skeleton and reloads at once. On failure the skeleton is hidden and a
        // refresh is triggered through the refresh layout, or through loadPosts directly if the
        // view is not bound yet.
        if (isSuccess) {
            showLoadingDialog();
            loadPosts(true);
        } else {
            hideLoadingDialog();
            if (vgRefresh == null) {
                loadPosts(true);
            } else {
                vgRefresh.setEnableAutoLoadMore(true);

                // A refresh that is still running is finished first, then a new one is started
                // after 600 ms; otherwise a refresh starts after 200 ms.
                if (vgRefresh.isRefreshing()) {
                    vgRefresh.finishRefresh(0, true);
                    vgRefresh.autoRefresh(600);
                } else {
                    vgRefresh.autoRefresh(200);
                }
            }
        }
    }

    /**
     * Reports the largest post id and largest channel id in the list as the read position. Essence
     * lists are skipped. An empty list gives 0, and 0 is not reported.
     */
    public void recordReadPosition(List<IsPostVO> postList) {
        if (essenceMode == 1) {
            return;
        }
        long pinnedId = ListStream.of(postList)
                .map(IsPostV2Fragment::idOf)
                .max(IsPostV2Fragment::compareLong)
                .orElse(0L);

        long currentChannelId = ListStream.of(postList)
                .map(IsPostV2Fragment::channelIdOf)
                .max(IsPostV2Fragment::compareLongDesc)
                .orElse(0L);

        // Stops a repeat report: if 40 was reported last, a reload whose largest id is still 40
        // sends nothing.
        if (lastReadPostId != null && lastReadPostId.equals(pinnedId)) {
            return;
        }

        if (pinnedId > 0) {
            //上报列表中最大的帖子id
            ReportLogic.getInstance().reportIslandChannelMsg(currentChannelId, pinnedId, null);
            lastReadPostId = pinnedId;
        }
    }

    /**
     * Also written into the arguments so that initViews restores this channel if the fragment is
     * recreated.
     */
    public void setChannel(IslandChannelEntity newChannel) {
        this.channel = newChannel;
        Bundle args = getArguments();
        if (args == null) {
            args = new Bundle();
            setArguments(args);
        }
        args.putSerializable("is_channel", channel);
    }

    /**
     * 帖子展示形式
     *
     * @param display 展示形式
     * @return 是否切换了显示形式
     */
    public boolean applyDisplayStyle(int display) {
        if (display == 1) {
            pageSize = 10;
        } else {
            pageSize = 30;
        }
        if (adapter == null) {
            return false;
        }
        boolean ret = adapter.setMode(display);
        if (ret) {
            adapter.notifyDataSetChanged();
        }
        return ret;
    }

    /**
     * Every row whose id matches gets the new share count, and the whole list is redrawn after
     * each match.
     */
    public void onShareCountChanged(PostReportEvent postEventMessage) {
        if (adapter != null) {
            for (int count = 0; count < adapter.getData().size(); count++) {
                if (adapter.getData().get(count).isPostListEntity.getId() == postEventMessage.postId) {
                    adapter.getData().get(count).isPostListEntity.countShare = postEventMessage.count;
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * The skeleton over the refresh layout is built once with its shimmer settings and then shown
     * again on later calls.
     */
    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogBuilder.bind(vgRefresh)

                    .shimmer(true)

                    .angle(30)

                    .duration(1200)

                    .load(R.layout.layout_skeleton_channel_post)
                    .show();
        } else {
            loadingDialog.show();
        }
    }

    /**
     * Only the model changes, with no notify, so the row shows the change when it is next bound or
     * when the host calls notifyDataChanged or notifyItemChangedAt.
     */
    public void onEssenceChanged(long id, int essence) {
        if (adapter != null) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getData().get(i).isPostListEntity.getId() == id) {
                    adapter.getData().get(i).isPostListEntity.essence = essence;
                }
            }
        }

    }

    /**
     * Updates the model without notifying, the same way onEssenceChanged does.
     */
    public void onToppedChanged(long id, boolean topped) {
        if (adapter != null) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getData().get(i).isPostListEntity.getId() == id) {
                    adapter.getData().get(i).isPostListEntity.topped = topped;
                }
            }
        }
    }

    /**
     * postId 0 is ignored. Only the first matching row gets the collected flag, and nothing is
     * notified.
     */
    public void onCollectChanged(CollectEvent collectEvent) {
        if (collectEvent.postId != 0) {
            //首先查找
            int targetIndex = -1;
            for (int i = 0; i < adapter.getData().size(); i++) {
                IsPostVO entity = adapter.getData().get(i);
                if (collectEvent.postId == entity.isPostListEntity.getId()) {
                    targetIndex = i;
                    break;
                }
            }
            if (targetIndex != -1) {
                adapter.getData().get(targetIndex).isPostListEntity.collected = collectEvent.collected;
            }
        }
    }

    /**
     * The pair's timestamp field is matched against the post id and its value field becomes the
     * comment count.
     */
    public void onCommentCountChanged(PairIntLong pairIntLong) {
        if (adapter != null) {
            for (int count = 0; count < adapter.getData().size(); count++) {
                if (adapter.getData().get(count).isPostListEntity.getId() == pairIntLong.timestamp) {
                    adapter.getData().get(count).isPostListEntity.countComment = pairIntLong.value;
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Removes the matching row from the data list; when that row was the last one, the empty view
     * is switched on before the redraw.
     */
    public void removePost(long postId) {
        if (adapter != null) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getData().get(i).isPostListEntity.getId() == postId) {
                    adapter.getData().remove(i);
                    if (adapter.getData().size() == 0) {
                        adapter.setUseEmpty(true);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Rebuilds the list without posts whose authors are now blacklisted and redraws it; an empty
     * or missing list is left as it is.
     */
    public void removeBlockedPosts() {
        if (adapter == null || adapter.getData().isEmpty()) {
            return;
        }

        ConversationManager appenv = ConversationManager.getInstance();
        List<IsPostVO> filteredList = ListStream.of(adapter.getData())
                .filter(p -> isNotBlocked(appenv, p))
                .collect(StreamCollectors.toList());

        adapter.setNewInstance(filteredList);
        adapter.notifyDataSetChanged();
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
    }

    /**
     * Updates the lock flag on the first matching row and stops; the row is not notified.
     */
    public void onLockChanged(IsPostPublicEntity postPublicEntity) {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).isPostListEntity.getId() == postPublicEntity.id) {
                adapter.getData().get(i).isPostListEntity.hasLock = postPublicEntity.hasLock;
                return;
            }
        }
    }

    /**
     * Runs only after initViews has created the adapter. The reload is posted to the handler so it
     * runs after the current main-thread work.
     */
    @Override
    protected void initData() {
        if (adapter != null) {
            adapter.setNewInstance(new ArrayList<>());
            handler.post(this::reloadPosts);
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.is_post_v2_fragact;
    }

    /**
     * Relies on onAttach having set activity: the layout manager and the adapter listener both use
     * it.
     */
    @Override
    protected void initViews(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        essenceMode = getArguments() != null ? getArguments().getInt("extra_essence") : 0;
        channelId = getArguments() != null ? getArguments().getLong("is_channel_id") : 0;
        channel = getArguments() != null ? (IslandChannelEntity) getArguments().getSerializable("is_channel") : null;
        oldPostSort = getArguments() != null ? getArguments().getInt("extra_old_post_sort") : 1;
        if (getArguments() != null) {
            getArguments().getBoolean("extra_allow_post_comment");
        }
        // Must run before any use of vgRefresh or rvItemList below.
        ButterKnife.bind(this, rootView);

        handler = new Handler();

        vgRefresh.setOnRefreshListener(this::onRefresh);
        vgRefresh.setEnableLoadMore(true);
        vgRefresh.setOnLoadMoreListener(this::onLoadMore);

        layoutManager = new LinearLayoutManager(activity);
        rvItemList.setLayoutManager(layoutManager);

        adapter = new PostListAdapter(getActivity(), new PostListAdapter.PostActionListener() {
            @Override
            public int getMode() {
                return oldPostSort;
            }

            @Override
            public void onPostClick(long postId) {
                activity.checkPostReport(postId);
            }

            @Override
            public void onLinkClick(String url) {
                fetchVideoLink(url);
            }

            @Override
            public void setGalleryClickListener(RecyclerView galleryView, View.OnClickListener onItemClickListener) {
                activity.setOnSingleTapListener(galleryView, onItemClickListener);
            }
        });

        //去掉局部刷新闪烁
        if (rvItemList.getItemAnimator() != null) {
            ((SimpleItemAnimator) rvItemList.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // Until a reload returns no posts or the last row is removed, setUseEmpty(false) keeps the
        // empty-tip banner hidden.
        adapter.setDiffCallback(diffCallback);
        PromptBanner sticker = new PromptBanner(context, R.drawable.icon_bulb, getString(com.seldetia.app.data.R.string.post_list_empty_tip));
        adapter.setEmptyView(sticker.getBinding().getRoot());
        adapter.setUseEmpty(false);

        rvItemList.setAdapter(adapter);

        initListeners();

        rvItemList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int totalItemCount = layoutManager.getItemCount();

                // Loads the next page when the second-to-last item becomes the last visible one:
                // with 10 items, that is when position 8 is visible. isLoadingMore is then set so
                // later scroll events do not repeat the request.
                if (lastVisibleItem == totalItemCount - 2 && lastVisibleItem != RecyclerView.NO_POSITION && !isLoadingMore) {
                    loadPosts(false);
                    isLoadingMore = true;
                }

            }
        });

        // The skeleton stays until the first load's callback hides it.
        showLoadingDialog();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        if (context instanceof IsPostActivity) {
            // Casts the base class's context field, not the parameter. postLogic is registered
            // with the host so that unsubscribeLogics in onDestroy can release it.
            activity = (IsPostActivity) this.context;
            postLogic = new IsPostLogic(activity);
            activity.addLogic(postLogic);
        }
    }

    @Override
    public void onDestroy() {
        // Releases the dialog and the host's logic subscriptions, then unregisters from EventBus.
        if (optionsDialog != null) {
            optionsDialog.onDestroy();
        }

        if (activity != null) {
            activity.unsubscribeLogics();
        }

        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Only stores the new sort; it takes effect the next time loadPosts calls queryPostList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SortEvent message) {
        oldPostSort = message.getSort();
    }

    /**
     * The data index plus adapter.getHeaderLayoutCount() is the row that gets notified, the same offset that
     * notifyItemChangedAt uses.
     */
    public void onLikeChanged(PostLikeEvent postLikeEvent) {
        if (adapter != null) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getData().get(i).isPostListEntity.getId() == postLikeEvent.postId) {
                    adapter.getData().get(i).isPostListEntity.liked = postLikeEvent.liked;
                    adapter.getData().get(i).isPostListEntity.countLike = postLikeEvent.count;
                    adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + i);
                }
            }
        }
    }

    /**
     * Loads one page into the adapter. A reload (true) cancels the pending query and resets the
     * paging state to the first page; a next-page load (false) continues from the saved cursor, or
     * just closes the footers when hasMore is false.
     */
    public void loadPosts(boolean isReLoad) {
        if (isReLoad) {
            if (requestDisposable != null && !requestDisposable.isDisposed()) {
                requestDisposable.dispose();
            }
            isLoadingMore = false;
            hasMore = true;
            cursor = "";
        } else if (!hasMore) {
            hideActivityLoading();
            vgRefresh.finishLoadMore(true);
            adapter.getLoadMoreModule().loadMoreEnd(true);
            return;
        }

        // When the host is not an IsPostActivity, there is no logic and nothing is requested.
        if (postLogic == null) {
            return;
        }

        // The channel's own display setting wins; without a channel, the value saved per channel
        // id is used, defaulting to 2. applyDisplayStyle then sets pageSize, so style 1 requests
        // 10 posts and any other style requests 30.
        int displayStyle;
        if (channel != null) {
            displayStyle = channel.articleDisplay;
        } else {
            displayStyle = SPUtils.getInstance().getInt("DISPLAY_STYLE_KEY" + channelId, 2);
        }
        applyDisplayStyle(displayStyle);

        requestDisposable = postLogic.queryPostList(
                channelId,
                cursor,
                pageSize,
                essenceMode,
                oldPostSort,
                displayStyle,
                new ResultCallback<CommonListResultEntity<IsPostListEntity>>() {
                    @Override
                    public void onError(int errCode, String errMsg) {
                        // On failure the refresh and skeleton are stopped, the guard is cleared so
                        // a later trigger can retry, and the footer shows its failure state.
                        requestDisposable.dispose();
                        activity.setPostButtonEnabled(true);
                        vgRefresh.finishRefresh(0, true);
                        isLoadingMore = false;
                        hideLoadingDialog();

                        adapter.getLoadMoreModule().loadMoreFail();
                        ToastUtils2.show(errMsg);
                    }

                    @Override
                    public void onFinish(CommonListResultEntity<IsPostListEntity> result) {
                        requestDisposable.dispose();

                        hideLoadingDialog();
                        hideActivityLoading();
                        vgRefresh.finishRefresh(0, true);
                        posts.clear();

                        // A null result ends the spinners but leaves the cursor and hasMore
                        // unchanged, so the same page is requested again next time.
                        if (result == null) {
                            isLoadingMore = false;
                            adapter.getLoadMoreModule().loadMoreComplete();
                            return;
                        }

                        hasMore = result.hasMore;
                        cursor = result.context;
                        // Posts by blocked authors are removed before any rows are built.
                        result.list = activity.filterBlockedPosts(result.list);
                        if (result.list != null && result.list.size() > 0) {
                            // A reload clears the old rows only once new data has arrived, then
                            // scrolls to the top; a next page is appended to the end.
                            if (isReLoad) {
                                adapter.setNewInstance(new ArrayList<>());
                                rvItemList.scrollToPosition(0);
                            }
                            for (IsPostListEntity item : result.list) {
                                // Type 1 becomes an article row and type 2 an image row. Type 3
                                // becomes a video row when linkOgJson holds a videoUrl, otherwise
                                // a link row. Any other type uses instOfNoSport.
                                if (item.type == 1) {
                                    adapter.getData().add(IsPostVO.instOfArticle(item, true));
                                } else if (item.type == 2) {
                                    adapter.getData().add(IsPostVO.instOfImage(item, true));
                                } else if (item.type == 3) {
                                    PostLinkJsonEntity linkEntity = JSON.parseObject(item.linkOgJson, PostLinkJsonEntity.class);
                                    if (linkEntity != null && StringUtils.isNotEmpty(linkEntity.videoUrl)) {
                                        adapter.getData().add(IsPostVO.instOfVideo(item, true));
                                    } else {
                                        adapter.getData().add(IsPostVO.instOfLink(item, true));
                                    }
                                } else {
                                    adapter.getData().add(IsPostVO.instOfNoSport(item));
                                }
                            }
                            adapter.notifyDataSetChanged();
                        } else if (isReLoad) {
                            adapter.setNewInstance(new ArrayList<>());
                            adapter.setUseEmpty(true);
                        }
                        adapter.getLoadMoreModule().loadMoreComplete();
                        //没有更多数据
                        if (!hasMore) {
                            vgRefresh.setNoMoreData(true);
                            adapter.getLoadMoreModule().loadMoreEnd(true);
                        }
                        // Only reloads report a read position, so scrolling to later pages never
                        // changes the reported id.
                        if (isReLoad) {
                            recordReadPosition(adapter.getData());
                        }
                        isLoadingMore = false;
                        hideLoadingDialog();

                        int essence = essenceMode;
                    }
                }
        );
    }

    public void notifyDataChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * index is a position in the data list; adapter.getHeaderLayoutCount() is added before notifying.
     */
    public void notifyItemChangedAt(int index) {
        if (adapter != null) {
            adapter.notifyItemChanged(index + adapter.getHeaderLayoutCount());
        }
    }

    /**
     * Finds the row with IsPostVO's equals, swaps in the new list entity and notifies that data
     * index.
     */
    public void updatePost(IsPostVO entity) {
        if (adapter != null) {
            int targetIndex = adapter.getData().indexOf(entity);
            if (targetIndex != -1) {
                adapter.getData().get(targetIndex).isPostListEntity = entity.isPostListEntity;
                adapter.notifyItemChanged(targetIndex);
            }
        }
    }
}
