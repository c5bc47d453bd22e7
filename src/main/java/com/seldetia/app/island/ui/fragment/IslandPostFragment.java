/*
 * Shows one user's posts as a paged list, either inside one island or, when no island is set, the
 * user's own posts across islands, and handles likes, sharing, the more-menu and link probing for
 * each row. bindArguments stores the ids and calls loadPosts(true). loadPosts asks IsPostLogic for
 * pageSize posts from the pagingContext cursor, turns each entity into an IsPostVO by its type and
 * appends it to the adapter; refreshPosts fetches the next page with the stored cursor. EventBus
 * subscribers patch like, comment and share counts in the adapter's rows. showLoading reads
 * binding and loadPosts reads adapter, so bindArguments must run only after onCreateView and
 * onViewCreated have built them.
 */
package com.seldetia.app.island.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.helper.AppUtils;
import app.helper.ImageSaveUtils;
import app.helper.HttpUtils;
import app.image.ImageUtils;
import app.island.state.PostReportEvent;
import app.model2.PairIntLong;
import app.model2.PostLikeEvent;
import app.nav.AppNavigator;
import app.prefs.MmkvStore;
import app.sysinfo.SysInfoUtil;
import app.ui.binding.FrameBinding;
import app.ui.binding.TabTitleBinding;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seldetia.app.MyApplication;
import com.seldetia.app.R;
import com.seldetia.app.api.DeepLinkRouter;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.common.util.TimeUtils;
import com.seldetia.app.component.log.Logger;
import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.island.IsPostListEntity;
import com.seldetia.app.data.entity.island.IsPostPublicEntity;
import com.seldetia.app.data.entity.island.IsResourceInfoEntity;
import com.seldetia.app.data.entity.island.IslandEntity;
import com.seldetia.app.data.entity.island.IslandResultEntity;
import com.seldetia.app.data.entity.post.IsLikeEntity;
import com.seldetia.app.data.entity.post.PostLinkEntity;
import com.seldetia.app.data.entity.post.PostLinkJsonEntity;
import com.seldetia.app.data.entity.post.PostReportEntity;
import com.seldetia.app.island.logic.IsPostLogic;
import com.seldetia.app.island.logic.IslandLogic;
import com.seldetia.app.island.ui.adapter.PostListAdapter;
import com.seldetia.app.island.ui.view.StatusHintBuilder;
import com.seldetia.app.island.util.DodoUrlBuilder;
import com.seldetia.app.island.vo.ForwardContentVO;
import com.seldetia.app.island.vo.IsPostVO;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.ui.activity.HomeActivity;
import com.seldetia.app.ui.base.BaseFragment;
import com.seldetia.app.ui.dialog.BottomMenuDialog;
import com.seldetia.app.ui.dialog.SharePostDialog;
import com.seldetia.app.ui.dialog.SimpleDialogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import handler.IslandShareHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

import share.ShareHelper;

import image.ImageLoader;

import toast.ToastUtils2;

import skeleton.LoadingDialog;
import skeleton.LoadingDialogBuilder;

/**
 * Implements Handler.Callback so that handleMessage receives the outcome of onLinkClick, which
 * sends it through an IslandShareHelper built with this fragment. PostActionListener lets
 * PostListAdapter call back into onPostClick and onLinkClick.
 */
public class IslandPostFragment extends BaseFragment implements Handler.Callback, PostListAdapter.PostActionListener {

    /**
     * Set in onCreateView and null before that, which is why updateCommentCount checks it first.
     */
    private TabTitleBinding binding;

    /**
     * Both logic objects are created in onCreateView with the host activity and registered through
     * addLogic.
     */
    protected IslandLogic islandLogic;
    private IsPostLogic postLogic;

    /**
     * Host activity captured in onCreateView and used as the context for the adapter, dialogs,
     * navigation and image loading; some calls use the inherited activity field instead.
     */
    private FragmentActivity activity4;

    /**
     * Set to true only by bindArguments; updateRootVisibility hides the root on an empty refresh
     * only when this is true.
     */
    private boolean isActive;

    /**
     * True when the bound user id equals the logged-in uid; it picks the own-posts request in
     * loadPosts and whether the row menu offers delete or complain.
     */
    private boolean isSelf;

    /**
     * Zero means no island, and loadPosts then takes the user-only branch. Avatar and share clicks
     * overwrite it with the clicked post's island, so later loads, complaints and forwards use
     * that value.
     */
    private long islandId;
    private long userId;
    /**
     * Shown in the title badge by updateCommentCount; zero hides the badge.
     */
    private int postCount;

    /**
     * Skeleton overlay, created on the first showLoading and reused after that.
     */
    private LoadingDialog loadingDialog2;

    private PostListAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * Rebuilt for every share click; PostReportEvent and the copy-link and forward actions dismiss
     * the current instance.
     */
    private SharePostDialog shareDialog;
    BottomMenuDialog menuDialog;

    /**
     * Filled asynchronously by loadIslandInfo; share subtitles use an empty island title while it
     * is still null.
     */
    IslandEntity island;

    /**
     * Replaced on every link click; network callbacks send their results through it.
     */
    IslandShareHelper handler;
    /**
     * View argument passed to the video player navigation in handleMessage.
     */
    ImageView imageView;

    /**
     * Number of posts asked for per request, in both the own-posts and island-posts calls.
     */
    private static final int pageSize = 10;

    /**
     * Cleared when a response reports no more pages; a later non-refresh load then only ends the
     * load-more footer and sends no request.
     */
    private boolean hasMore;
    /**
     * Server cursor taken from the last response and sent with the next page request; a refresh
     * resets it to an empty string.
     */
    private String pagingContext;

    {
        new TypeToken<List<IsResourceInfoEntity>>() {
        };

        // Start state before any load: no cursor and hasMore true, so the first next-page call is
        // not cut short.
        pagingContext = null;
        hasMore = true;
    }
    @Override
    public int getMode() {
        return 1;
    }

    @Override
    public void setGalleryClickListener(RecyclerView recyclerView, View.OnClickListener listener) {

    }


    /**
     * Computes isSelf by comparing userId with the logged-in uid, shows the skeleton, reloads from
     * the first page and updates the badge. loadPosts does nothing when userId is zero or
     * negative, but the skeleton is still shown.
     */
    public void bindArguments(long userId, long islandId, int postCount) {
        this.isActive = true;
        this.userId = userId;
        this.islandId = islandId;
        this.postCount = postCount;
        this.isSelf = getUserUid() == userId;
        showLoading();
        loadPosts(true);
        updateCommentCount();
    }

    /**
     * Zeroing userId makes later loadPosts calls return at once, and a postCount of 0 makes
     * updateCommentCount hide the badge. isActive, hasMore and the cursor keep their values.
     */
    public void resetState() {
        this.userId = 0;
        this.islandId = 0;
        this.postCount = 0;
        if (this.adapter != null) {
            this.adapter.setNewInstance(new ArrayList<>());
        }
        updateCommentCount();
    }

    /**
     * The first call builds the skeleton and shows it; later calls show it again.
     */
    public void showLoading() {
        if (this.loadingDialog2 == null) {
            // The skeleton is bound over binding.header with shimmer turned on and the
            // channel-post skeleton layout, so binding must already exist.
            this.loadingDialog2 = LoadingDialogBuilder.bind(binding.header)
                    .shimmer(true)
                    .angle(30)
                    .duration(1200)
                    .load(R.layout.layout_skeleton_channel_post)
                    .show();
        } else {
            this.loadingDialog2.show();
        }
    }
    /**
     * Hides the skeleton but keeps the instance, so the next showLoading reuses it; does nothing
     * if the skeleton was never created.
     */
    public void dismissLoading() {
        if (this.loadingDialog2 != null) {
            this.loadingDialog2.hide();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is inflated first because ButterKnife binds against its root view.
        binding = TabTitleBinding.inflate(inflater);
        View rootView = binding.getRoot();
        ButterKnife.bind(this, rootView);
        // The activity is captured before the logic objects are built, since both constructors
        // take it.
        this.activity4 = getActivity();
        addLogic(this.islandLogic = new IslandLogic(this.activity4));
        addLogic(this.postLogic = new IsPostLogic(this.activity4));
        Logger.d(tag, String.format("[onCreateView] islandId=%d, userId=%d", islandId, userId));
        return rootView;
    }



    /**
     * Runs on the main thread. Every row whose post id equals event.postId gets the new liked flag
     * and like count, and each match triggers a full adapter refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PostLikeEvent event) {
        for (int i = 0; i < adapter.getData().size(); ++i) {
            if (adapter.getData().get(i).isPostListEntity.getId() == event.postId) {
                adapter.getData().get(i).isPostListEntity.liked = event.liked;
                adapter.getData().get(i).isPostListEntity.countLike = event.count;
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.d(tag, "[onViewCreated]");
        // initViews has to run before loadPosts, because loadPosts clears and fills the adapter
        // that initViews creates. With userId still 0, the load returns at once.
        initViews();
        loadPosts(true);
    }

    /**
     * Matches event.timestamp against each row's post id and copies event.value into that row's
     * countComment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PairIntLong event) {
        for (int i = 0; i < adapter.getData().size(); ++i) {
            if (adapter.getData().get(i).isPostListEntity.getId() == event.timestamp) {
                adapter.getData().get(i).isPostListEntity.countComment = event.value;
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The share dialog is dismissed first; this event is posted from its copy-link action. Then
     * each row with the matching post id gets the new share count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PostReportEvent event) {
        shareDialog.dismiss();
        for (int i = 0; i < adapter.getData().size(); ++i) {
            if (adapter.getData().get(i).isPostListEntity.getId() == event.postId) {
                adapter.getData().get(i).isPostListEntity.countShare = event.count;
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * A page with items always makes the root visible. An empty result hides it only on a refresh,
     * only after bindArguments set isActive, and only when the host is not HomeActivity; an empty
     * next page leaves visibility unchanged.
     */
    private void updateRootVisibility(boolean refresh, boolean hasItems) {
        if (hasItems) {
            binding.getRoot().setVisibility(View.VISIBLE);
        } else if (isActive && refresh && !(activity instanceof HomeActivity)) {
            binding.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * Despite its name, this asks for the next page with the stored cursor rather than starting
     * over; once hasMore is false it only ends the load-more footer.
     */
    public void refreshPosts() {
        loadPosts(false);
    }


    /**
     * Fetches asynchronously; island is only replaced when the result arrives, and an error leaves
     * the previous value in place. The share dialog opens without waiting, so its subtitles may
     * use an older or null island.
     */
    private void loadIslandInfo() {
        islandLogic.getIslandInfo(islandId,new ResultCallback<IslandResultEntity>() {
            @Override
            public void onFinish(IslandResultEntity result) {
                island = result.island;
            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }

    /**
     * Nothing is requested when userId is zero or negative. A refresh resets paging and clears the
     * list; a next-page call with no more pages just closes the footer. Otherwise the request
     * depends on islandId and isSelf: own posts, island posts, or, for another user without an
     * island, an empty closed list.
     */
    private void loadPosts(final boolean refresh) {
        if (userId <= 0) {
            return;
        }
        if (refresh) {
            this.hasMore = true;
            // A refresh sends an empty cursor, so the server returns the first page.
            this.pagingContext = "";
            //刷新时
            adapter.setNewInstance(new ArrayList<>());

        } else if (!hasMore) {
            // loadMoreEnd(true) hides the load-more footer instead of showing an end hint.
            adapter.getLoadMoreModule().loadMoreEnd(true);
            return;
        }
        if (islandId == 0) {
            if (isSelf) {
                // Title for the signed-in user's own posts across islands.
                binding.tabTitle.setTitle("我发布的帖子");
                // Requests the user's posts with the current cursor and pageSize; the callback
                // appends the results directly into the adapter's data list.
                postLogic.getUserPostList(userId, pagingContext, pageSize, new ResultCallback<CommonListResultEntity<IsPostListEntity>>() {
                    @Override
                    public void onFinish(CommonListResultEntity<IsPostListEntity> result) {
                        // A null result hides the dialog and returns, leaving the skeleton on
                        // screen and the paging state and footer unchanged.
                        hideLoadingDialog();
                        if (result == null) {
                            return;
                        }
                        // Saved so that the next refreshPosts continues from where this page
                        // ended.
                        hasMore = result.hasMore;
                        pagingContext = result.context;

                        if (result.list != null && result.list.size() > 0) {
                            updateRootVisibility(refresh, true);
                            for (IsPostListEntity postEntity : result.list) {
                                // Types 1 and 2 map to article and image rows. Types 3 and 4 parse
                                // linkOgJson and become video rows when it has a non-empty
                                // videoUrl, otherwise link rows. Any other type becomes an
                                // instOfNoSport row. For example, a type 4 post whose JSON has an
                                // empty videoUrl becomes a link row.
                                switch (postEntity.type) {
                                    case 1:
                                        adapter.getData().add(IsPostVO.instOfArticle(postEntity));
                                        break;
                                    case 2:
                                        adapter.getData().add(IsPostVO.instOfImage(postEntity));
                                        break;
                                    case 3:
                                    case 4:
                                        PostLinkJsonEntity postLinkV2Entity = JSON.parseObject(postEntity.linkOgJson, PostLinkJsonEntity.class);
                                        if (postLinkV2Entity != null && StringUtils.isNotEmpty(postLinkV2Entity.videoUrl)) {
                                            adapter.getData().add(IsPostVO.instOfVideo(postEntity));
                                        } else {
                                            adapter.getData().add(IsPostVO.instOfLink(postEntity));
                                        }
                                        break;
                                    default:
                                        adapter.getData().add(IsPostVO.instOfNoSport(postEntity));
                                        break;
                                }

                            }
                        } else {
                            updateRootVisibility(refresh, false);
                        }
                        // Footer state is only updated on next-page loads; a refresh leaves the
                        // load-more module as it was.
                        if (!refresh) {

                            if (!hasMore) {
                                adapter.getLoadMoreModule().loadMoreEnd(true);
                            } else {
                                adapter.getLoadMoreModule().loadMoreComplete();
                            }
                        }
                        // A full refresh is needed because rows were added to getData() directly,
                        // without the adapter's insert calls.
                        adapter.notifyDataSetChanged();
                        dismissLoading();
                    }

                    // Hides both loaders and marks the load-more as failed, so the footer offers a
                    // retry; the cursor and rows stay as they were.
                    @Override
                    public void onError(int code, String message) {
                        hideLoadingDialog();
                        dismissLoading();
                        adapter.getLoadMoreModule().loadMoreFail();
                        ToastUtils2.show(message);
                    }
                });
            } else {
                // For another user without an island, no request is sent: paging is closed and the
                // list stays as left by the refresh, which had cleared it.
                binding.tabTitle.setTitle("TA发布的帖子");
                hasMore = false;
                pagingContext = null;
                adapter.notifyDataSetChanged();
                adapter.getLoadMoreModule().loadMoreEnd(true);
                dismissLoading();
            }
        } else {
            // Posts by userId inside islandId, requested through getUserPostListV2 with the same
            // cursor and page size; the result is handled the same way as the own-posts branch.
            binding.tabTitle.setTitle("本群发表的帖子");
            postLogic.getUserPostListV2(userId, islandId, pagingContext, pageSize, new ResultCallback<CommonListResultEntity<IsPostListEntity>>() {
                @Override
                public void onFinish(CommonListResultEntity<IsPostListEntity> result) {
                    hideLoadingDialog();
                    if (result == null) {
                        return;
                    }
                    hasMore = result.hasMore;
                    pagingContext = result.context;

                    // Uses the same type-to-row mapping as the own-posts branch, so a change to
                    // one mapping must be copied to the other.
                    if (result.list != null && result.list.size() > 0) {
                        updateRootVisibility(refresh, true);
                        for (IsPostListEntity postEntity : result.list) {
                            switch (postEntity.type) {
                                case 1:
                                    adapter.getData().add(IsPostVO.instOfArticle(postEntity));
                                    break;
                                case 2:
                                    adapter.getData().add(IsPostVO.instOfImage(postEntity));
                                    break;
                                case 3:
                                case 4:
                                    PostLinkJsonEntity postLinkV2Entity = JSON.parseObject(postEntity.linkOgJson, PostLinkJsonEntity.class);
                                    if (postLinkV2Entity != null && StringUtils.isNotEmpty(postLinkV2Entity.videoUrl)) {
                                        adapter.getData().add(IsPostVO.instOfVideo(postEntity));
                                    } else {
                                        adapter.getData().add(IsPostVO.instOfLink(postEntity));
                                    }
                                    break;
                                default:
                                    adapter.getData().add(IsPostVO.instOfNoSport(postEntity));
                                    break;
                            }

                        }
                    } else {
                        updateRootVisibility(refresh, false);
                    }
                    if (!refresh) {

                        if (!hasMore) {
                            adapter.getLoadMoreModule().loadMoreEnd(true);
                        } else {
                            adapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }
                    dismissLoading();
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onError(int code, String message) {
                    hideLoadingDialog();
                    dismissLoading();
                    adapter.getLoadMoreModule().loadMoreFail();
                    ToastUtils2.show(message);
                }
            });
        }
    }

    private void initViews() {
        updateCommentCount();

        // Top-aligned vertical list that uses the host activity as context.
        layoutManager = new LinearLayoutManager(this.activity4);
        layoutManager.setStackFromEnd(false);
        binding.list.setLayoutManager(layoutManager);
        adapter = new PostListAdapter(activity4, this);
        // Empty-state view shown by the adapter whenever its data list is empty, for example just
        // after a refresh clears the rows.
        StatusHintBuilder statusHintBuilder = new StatusHintBuilder(activity4,
                R.drawable.ic_hint_empty_island_post, R.string.island_err_nothing_post1)
                .horizontalBias(0.14f)
                .applyConstraints();
        adapter.setEmptyView(statusHintBuilder.getRootView());
        binding.list.setAdapter(adapter);
        // Removes the item animator, so the frequent notifyDataSetChanged calls redraw rows
        // without change animations.
        binding.list.setItemAnimator(null);
        // The check uses the application's current activity rather than this fragment's host; only
        // then is a FrameBinding root added as a footer.
        if (MyApplication.getCurrentActivity() instanceof HomeActivity) {
            FrameBinding headerTop = FrameBinding.inflate(LayoutInflater.from(activity4));
            adapter.setFooterView(headerTop.getRoot());
        }
        // Taps on these child ids go to onItemChildClick; a tap elsewhere on a row goes to
        // onItemClick.
        adapter.addChildClickViewIds(R.id.id_avatar, R.id.iv_in_use_poap, R.id.iv_menu, R.id.iv_agree
                , R.id.tv_agree_num, R.id.iv_comment, R.id.tv_comment_num, R.id.iv_share,
                com.seldetia.app.data.R.id.tv_content, R.id.tv_share_num);
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            onItemChildClick(quickAdapter, view, position);
        });
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            onItemClick(quickAdapter, view, position);
        });
    }

    /**
     * Opens the post detail with the flag pattern true, false, false; the comment buttons use
     * true, true, false instead.
     */
    private void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        IsPostVO postVO = adapter.getItem(position);
        AppNavigator.getInstance().gotoIsPostDetail(activity4, postVO.isPostListEntity.getId()
                , true
                , false
                , false);
    }

    /**
     * Dispatches on the tapped child's view id; position indexes the adapter's current data list.
     */
    private void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
        final int id = view.getId();
        IsPostVO postVO = adapter.getItem(position);
        if (id == R.id.id_avatar) {
            //点击个人信息
            islandId = postVO.isPostListEntity.islandId;
            AppNavigator.getInstance().gotoIsUserProfile(activity4, islandId, postVO.isPostListEntity.uid);
        } else if (id == R.id.iv_in_use_poap) {
            //点击圈子标签
            if (postVO.isPostListEntity != null && postVO.isPostListEntity.inUsePoapInfo != null) {
                AppNavigator.getInstance().gotoPoapDetails(activity, postVO.isPostListEntity.inUsePoapInfo.getPoapId());
            }
        } else if (id == R.id.iv_menu) {
            // Stops when the base checkLogin() returns true.
            if (checkLogin()) {
                return;
            }
            //点击更多：投诉或删除
            if (menuDialog == null) {
                menuDialog = new BottomMenuDialog(activity4);
            }
            List<String> items = new ArrayList<>();
            if (isSelf) {
                items.add("删除");
            } else {
                items.add("投诉");
            }
            menuDialog.setItemsArray(items.toArray(new String[0]));
            menuDialog.showDialog(activity4);
            // The listener is replaced on every open so it captures the current row's post and
            // position.
            menuDialog.setActionListener((text, selectItem) -> {
                onPostMenuSelected(postVO, position, text, selectItem);
            });
        } else if (id == R.id.iv_agree || id == R.id.tv_agree_num) {
            // A like tap first runs the throttled view report in onPostClick, then flips the like
            // locally and sends it to the server.
            if (checkLogin()) return;
            onPostClick(postVO.isPostListEntity.getId());
            toggleLike(postVO, position);
        } else if (id == R.id.iv_comment || id == R.id.tv_comment_num) {
            AppNavigator.getInstance().gotoIsPostDetail(activity4, postVO.isPostListEntity.getId()
                    , true
                    , true
                    , false);
        } else if (id == R.id.iv_share || id == R.id.tv_share_num) {
            // The post's island becomes the fragment's islandId, and the island title is fetched
            // in the background while the dialog opens at once. The forward action later reads
            // islandId to build its jump URL.
            islandId = postVO.isPostListEntity.islandId;
            loadIslandInfo();
            showSharePostDialog(postVO.isPostListEntity);
        } else if (id == com.seldetia.app.data.R.id.tv_content) {
            AppNavigator.getInstance().gotoIsPostDetail(activity4, postVO.isPostListEntity.getId()
                    , true
                    , false
                    , false);
        }
    }

    // Reports the post and caches the result together with this device's id and the time
    private void reportPost(long postId) {
        IsPostLogic.getInstance().getPostReport(postId, new ResultCallback<PostReportEntity>() {
            @Override
            public void onFinish(PostReportEntity result) {
                // A fresh entity is cached instead of the server result; only its count is copied.
                // It is stored under the post id as a string, for example key "42" for post 42.
                PostReportEntity reportEntity = new PostReportEntity();
                reportEntity.article = postId;
                reportEntity.deviceId = SysInfoUtil.getDeviceId(activity);
                reportEntity.lastUpdateTime = System.currentTimeMillis();
                reportEntity.count = result.count;
                // Written with Gson here but read back with fastjson in onPostClick, so the field
                // names must map the same way in both libraries.
                MmkvStore.putString(String.valueOf(postId), new Gson().toJson(reportEntity));
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils2.show(message);
            }
        });
    }

    /**
     * Reports the post when no entry is cached, when the cached device id is missing or differs
     * from this device, or when the same device last reported more than 6 days ago. For example, a
     * gap of 7 days gives 7 > 6 and reports, while 6 days does nothing. A cached string that
     * parses to null also does nothing.
     */
    @Override
    public void onPostClick(long postId) {
        if (StringUtils.isEmpty(MmkvStore.getString(String.valueOf(postId), ""))) {
            reportPost(postId);
        } else {
            PostReportEntity reportEntity = JSON.parseObject(MmkvStore.getString(String.valueOf(postId), ""), PostReportEntity.class);
            if (reportEntity != null) {
                //如果不是同一台设备
                if (reportEntity.deviceId == null || !reportEntity.deviceId.equals(SysInfoUtil.getDeviceId(activity))) {
                    reportPost(postId);
                } else {
                    //如果是同一台设备，距上次上报超过6天则重新上报
                    long diff = TimeUtils.daysBetween(reportEntity.lastUpdateTime, System.currentTimeMillis());
                    if (diff > 6) {
                        reportPost(postId);
                    }
                }
            }
        }
    }

    /**
     * Builds a new share dialog for each click; the second argument is true only for type 3 posts.
     * The action ids are 4 for shareToQq with an image URL, 2 for shareIslandPost with a loaded
     * bitmap, 3 for shareWebpage with a loaded bitmap, and 1 for forwarding into a channel.
     */
    private void showSharePostDialog(IsPostListEntity post) {
        shareDialog = new SharePostDialog(activity4, post.type == 3 ? true : false, new SharePostDialog.SharePostActionListener() {
            @Override
            public void onShareTypeSelected(int actionId) {
                String nickName = post.nickName;

                switch (actionId) {
                    case 4:
                        showLoadingDialog();
                        String title1;

                        // fastjson parses the image list JSON with a Type taken from a Gson
                        // TypeToken, so the list elements are IsResourceInfoEntity.
                        List<IsResourceInfoEntity> imageList =
                                JSON.parseObject(post.imageListJson
                                        , new TypeToken<List<IsResourceInfoEntity>>() {
                                        }.getType());
                        // Title rule used by the share and forward actions: type 3 uses the link
                        // title, then the article title, then the content, each after the nickname
                        // and a full-width colon; then a picture phrase for type 2, else a share
                        // phrase. For example, a type 1 post with an empty title and content "hi"
                        // gives nickname + "：hi".
                        if (post.type == 3) {
                            PostLinkJsonEntity postLinkV2Entity = JSON.parseObject(post.linkOgJson, PostLinkJsonEntity.class);
                            // Type 3 expects linkOgJson to parse into an object; no null check is
                            // made before reading its title.
                            title1 = nickName + "：" + postLinkV2Entity.title;
                        } else if (StringUtils.isNotEmpty(post.articleTitle)) {

                            title1 = nickName + "：" + post.articleTitle;
                        } else if (StringUtils.isNotEmpty(post.content)) {
                            title1 = nickName + "：" + post.content;
                        } else if (post.type == 2) {
                            title1 = nickName + "发布的图片";
                        } else {
                            title1 = nickName + "的分享";
                        }
                        if (imageList != null && imageList.size() > 0) {

                            // The first image of the post is used as the thumbnail.
                            String imageUrl = imageList.get(0).getResourceUrl();
                            // URLs ending in ".gif" get a query appended that asks for JPEG
                            // format, for example "a.gif" becomes
                            // "a.gif?x-oss-process=image/format,jpg". Other URLs are unchanged.
                            // Only the suffix is checked, so a GIF URL that already has a query is
                            // not matched.
                            imageUrl = imageUrl.endsWith(".gif") ? imageUrl
                                    + "?x-oss-process=image/format,jpg" : imageUrl;
                            String title = title1;

                            // The app link for the post is passed through StringUtils.encode. The
                            // subtitle puts the island title into a fixed phrase, or an empty
                            // title while island is still null.
                            ShareHelper.shareToQq(activity4, imageUrl, StringUtils.encode(DodoUrlBuilder.buildAppLinkUrl(post.getId())), title,
                                    String.format("来自超级群「%s」", island != null ? island.getTitle() : ""));

                            hideLoadingDialog();
                        } else {
                            String imageUrl;
                            PostLinkJsonEntity postLinkV2Entity = JSON.parseObject(post.linkOgJson, PostLinkJsonEntity.class);
                            // Fallback thumbnail when the post has no images: the link's
                            // videoCoverUrl first, then its og image, and the poster's avatar when
                            // neither is set or the JSON does not parse.
                            if(postLinkV2Entity != null && (StringUtils.isNotEmpty(postLinkV2Entity.videoCoverUrl) || StringUtils.isNotEmpty(postLinkV2Entity.image))) {
                                if(StringUtils.isNotEmpty(postLinkV2Entity.videoCoverUrl)) {
                                    imageUrl = postLinkV2Entity.videoCoverUrl;
                                } else {
                                    imageUrl = postLinkV2Entity.image;
                                }
                            }  else {
                                imageUrl = post.avatarUrl;
                            }

                            imageUrl = imageUrl.endsWith(".gif") ? imageUrl
                                    + "?x-oss-process=image/format,jpg" : imageUrl;

                           // No image is loaded on this path; only the URL is handed over, so the
                           // loading dialog is hidden right after the call.
                           ShareHelper.shareToQq(activity4, imageUrl, StringUtils.encode(DodoUrlBuilder.buildAppLinkUrl(post.getId())), title1,
                                   String.format("来自超级群「%s」", island != null ? island.getTitle() : ""));
                            hideLoadingDialog();
                        }
                        break;
                    case 2:
                        showLoadingDialog();
                        List<IsResourceInfoEntity> imageList2 =
                                JSON.parseObject(post.imageListJson
                                        , new TypeToken<List<IsResourceInfoEntity>>() {
                                        }.getType());
                        if (imageList2 != null && imageList2.size() > 0) {

                            // This action needs a bitmap, so the image is loaded as a Drawable and
                            // converted. The loading dialog is hidden on both success and failure;
                            // a cleared load does nothing.
                            String imageUrl = imageList2.get(0).getResourceUrl();
                            imageUrl = imageUrl.endsWith(".gif") ? imageUrl
                                    + "?x-oss-process=image/format,jpg" : imageUrl;
                            String sharedImageUrl = imageUrl;
                            ImageLoader.loadDrawableCallback(activity4, imageUrl, new CustomTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    Bitmap thumb = ImageUtils.drawableToBitmap(resource);
                                    ShareHelper.shareIslandPost(activity4, post, null, thumb, ShareHelper.getImageType(sharedImageUrl));
                                    hideLoadingDialog();
                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    hideLoadingDialog();
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                }
                            });
                        } else {
                            String imageUrl;
                            PostLinkJsonEntity postLinkV2Entity = JSON.parseObject(post.linkOgJson, PostLinkJsonEntity.class);
                            if(postLinkV2Entity != null && (StringUtils.isNotEmpty(postLinkV2Entity.videoCoverUrl) || StringUtils.isNotEmpty(postLinkV2Entity.image))) {
                                if(StringUtils.isNotEmpty(postLinkV2Entity.videoCoverUrl)) {
                                    imageUrl = postLinkV2Entity.videoCoverUrl;
                                } else {
                                    imageUrl = postLinkV2Entity.image;
                                }
                            } else {
                                imageUrl = post.avatarUrl;
                            }

                            // url keeps the unconverted address. The image type below re-applies
                            // the GIF conversion to it, which yields the same string as imageUrl.
                            String url = imageUrl;
                            imageUrl = imageUrl.endsWith(".gif") ? imageUrl
                                    + "?x-oss-process=image/format,jpg" : imageUrl;

                            ImageLoader.loadDrawableCallback(activity4, imageUrl, new CustomTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    Bitmap imageBmap = ImageUtils.drawableToBitmap(resource);
                                    ShareHelper.shareIslandPost(activity4, post, null, imageBmap, ShareHelper.getImageType(url.endsWith(".gif")
                                            ? url + "?x-oss-process=image/format,jpg" : url));
                                    hideLoadingDialog();
                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    hideLoadingDialog();
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                }
                            });
                        }
                        break;
                    case 3:
                        showLoadingDialog();
                        String title3;
                        List<IsResourceInfoEntity> imageList3 =
                                JSON.parseObject(post.imageListJson
                                        , new TypeToken<List<IsResourceInfoEntity>>() {
                                        }.getType());
                        if (post.type == 3) {
                            PostLinkJsonEntity postLinkV2Entity = JSON.parseObject(post.linkOgJson, PostLinkJsonEntity.class);
                            // Same title rule as the QQ branch, so both paths produce the same
                            // text for a given post.
                            title3 = nickName + "：" + postLinkV2Entity.title;
                        } else if (StringUtils.isNotEmpty(post.articleTitle)) {
                            title3 = nickName + "：" + post.articleTitle;
                        } else if (StringUtils.isNotEmpty(post.content)) {
                            title3 = nickName + "：" + post.content;
                        } else if (post.type == 2) {
                            title3 = nickName + "发布的图片";
                        } else {
                            title3 = nickName + "的分享";
                        }
                        if (imageList3 != null && imageList3.size() > 0) {

                            String imageUrl = imageList3.get(0).getResourceUrl();
                            imageUrl = imageUrl.endsWith(".gif") ? imageUrl
                                    + "?x-oss-process=image/format,jpg" : imageUrl;
                            String title = title3;
                            String sharedImageUrl = imageUrl;
                            ImageLoader.loadDrawableCallback(activity4, imageUrl, new CustomTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    Bitmap thumb = ImageUtils.drawableToBitmap(resource);
                                    // The title and the app link are encoded, and the island
                                    // subtitle goes through StringUtils.truncate with 20. The
                                    // loaded thumbnail and the image type of the converted URL are
                                    // passed along with the constant 1.
                                    ShareHelper.shareWebpage(StringUtils.encode(title),
                                            StringUtils.truncate(String.format("来自超级群「%s」", island != null ? island.getTitle() : ""), 20),
                                            StringUtils.encode(DodoUrlBuilder.buildAppLinkUrl(post.getId())), thumb, 1,
                                            ShareHelper.getImageType(sharedImageUrl));
                                    hideLoadingDialog();
                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    hideLoadingDialog();
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                }
                            });
                        } else {
                            String imageUrl;
                            PostLinkJsonEntity postLinkV2Entity = JSON.parseObject(post.linkOgJson, PostLinkJsonEntity.class);
                            if(postLinkV2Entity != null && (StringUtils.isNotEmpty(postLinkV2Entity.videoCoverUrl) || StringUtils.isNotEmpty(postLinkV2Entity.image))) {
                                if(StringUtils.isNotEmpty(postLinkV2Entity.videoCoverUrl)) {
                                    imageUrl = postLinkV2Entity.videoCoverUrl;
                                } else {
                                    imageUrl = postLinkV2Entity.image;
                                }
                            } else {
                                imageUrl = post.avatarUrl;
                            }

                            String url = imageUrl;
                            imageUrl = imageUrl.endsWith(".gif") ? imageUrl
                                    + "?x-oss-process=image/format,jpg" : imageUrl;
                            String title = title3;

                            ImageLoader.loadDrawableCallback(activity4, imageUrl, new CustomTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    Bitmap thumb = ImageUtils.drawableToBitmap(resource);
                                    ShareHelper.shareWebpage(StringUtils.encode(title),
                                            StringUtils.truncate(String.format("来自超级群「%s」", island != null ? island.getTitle() : ""), 20),
                                            StringUtils.encode(DodoUrlBuilder.buildAppLinkUrl(post.getId())), thumb, 1,
                                            ShareHelper.getImageType(url.endsWith(".gif")
                                                    ? url + "?x-oss-process=image/format,jpg" : url));
                                    hideLoadingDialog();
                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    hideLoadingDialog();
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                }
                            });
                        }
                        break;
                    case 1://点击转发
                        ForwardContentVO contentVO = new ForwardContentVO();
                        // The forward card gets relatedType 0 and a content line built with the
                        // same title rule as the share actions.
                        contentVO.relatedType = 0;
                        if (post.type == 3) {
                            PostLinkJsonEntity postLinkV2Entity = JSON.parseObject(post.linkOgJson, PostLinkJsonEntity.class);
                            contentVO.content = nickName + "：" + postLinkV2Entity.title;
                        } else if (StringUtils.isNotEmpty(post.articleTitle)) {
                            contentVO.content = nickName + "：" + post.articleTitle;
                        } else if (StringUtils.isNotEmpty(post.content)) {
                            contentVO.content = nickName + "：" + post.content;
                        } else if (post.type == 2) {
                            contentVO.content = nickName + "发布的图片";
                        } else {
                            contentVO.content = nickName + "的分享";
                        }

                        // An image is only set when imageListJson is non-empty: the first image,
                        // or the link or avatar fallback when the list is empty. Otherwise
                        // imageUrl stays unset, and GIF URLs are not converted here.
                        if (StringUtils.isNotEmpty(post.imageListJson)) {
                            List<IsResourceInfoEntity> postImages = JSON.parseObject(post.imageListJson,
                                    new TypeToken<List<IsResourceInfoEntity>>() {
                                    }.getType());
                            if (postImages.size() > 0) {

                                contentVO.imageUrl = postImages.get(0).getResourceUrl();
                            } else {
                                String imageUrl;
                                PostLinkJsonEntity postLinkV2Entity = JSON.parseObject(post.linkOgJson, PostLinkJsonEntity.class);
                                if(postLinkV2Entity != null && (StringUtils.isNotEmpty(postLinkV2Entity.videoCoverUrl) || StringUtils.isNotEmpty(postLinkV2Entity.image))) {
                                    if(StringUtils.isNotEmpty(postLinkV2Entity.videoCoverUrl)) {
                                        imageUrl = postLinkV2Entity.videoCoverUrl;
                                    } else {
                                        imageUrl = postLinkV2Entity.image;
                                    }
                                }  else {
                                    imageUrl = post.avatarUrl;
                                }

                                contentVO.imageUrl=imageUrl;
                            }
                        }
                        // The jump URL and the channel chooser both use the fragment's islandId,
                        // which the share click set to this post's island.
                        contentVO.jumpUrl = DeepLinkRouter.buildArticleDetailUrl(islandId, post.getId());
                        AppNavigator.getInstance().gotoChannelChoiceWithForward(activity4, islandId, null, "FORWARD_JUMP", contentVO);
                        // Unlike the other share actions, forwarding closes the dialog itself.
                        shareDialog.dismiss();
                        break;
                }
            }

            @Override
            public void onCopyLink() {
                String shareLink = DodoUrlBuilder.buildAppLinkUrl(post.getId());
                ImageSaveUtils.copyToClipboard(activity4, shareLink);
                ToastUtils2.show(R.string.text_copy_link_success);
                shareDialog.dismiss();
                IsPostLogic.getInstance().getPostReportStatus(post.getId(), new ResultCallback<PostReportEntity>() {

                    @Override
                    public void onFinish(PostReportEntity result) {
                        EventBus.getDefault().post(new PostReportEvent(post.getId(), result.count));
                    }

                    @Override
                    public void onError(int code, String message) {

                        ToastUtils2.show(message);
                    }
                });
            }

            @Override
            public void onReport() {
                // Opens a view intent for the post's own linkUrl when it has one, otherwise for
                // the post's app link.
                if (StringUtils.isEmpty(post.linkUrl)) {
                    Uri issueUri = Uri.parse(DodoUrlBuilder.buildAppLinkUrl(post.getId()));
                    Intent intent = new Intent(Intent.ACTION_VIEW, issueUri);
                    startActivity(intent);
                } else {
                    Uri issueUri = Uri.parse(post.linkUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, issueUri);
                    startActivity(intent);
                }
            }

            @Override
            public void onSaveImage() {

            }
        });
        shareDialog.setSaveImageVisible(false); // 生成图片 is made on the post page only
        shareDialog.showWithOptions(activity4);
    }


    /**
     * Only index 0 acts, since the menu holds a single entry, and the action is chosen by its
     * label text. A complaint passes the fragment's islandId, the constant 2, the author uid and
     * the post id.
     */
    private void onPostMenuSelected(IsPostVO postVO, int position, String text, int selectItem) {
        if (selectItem == 0) {
            if (text.equals("投诉")) {
                if (postVO.isPostListEntity != null) {
                    if (activity != null) {
                        AppNavigator.getInstance().gotoIsChannelComplain(activity, islandId,
                                2, postVO.isPostListEntity.uid, postVO.isPostListEntity.id);
                    }
                }
            } else if (text.equals("删除")) {
                deletePost(postVO.isPostListEntity, position);
            }
        }
    }

    //删除文章帖子
    public void deletePost(@NonNull IsPostListEntity entity, int position) {
        // Only the post's author may delete it; anyone else gets a no-permission toast and no
        // dialog.
        if (entity.uid == getUserUid()) {
            SimpleDialogUtils.showConfirmWithCallbacks(activity, "确定要删除吗？", new Function1<MaterialDialog, Unit>() {
                        @Override
                        public Unit invoke(MaterialDialog materialDialog) {
                            // Runs after the user confirms. On success the row at the position
                            // captured when the menu opened is removed, so the list must not have
                            // shifted in between; on error a toast is shown and the row stays.
                            postLogic.getPostPublic(entity.channelId, entity.getId(),
                                    new ResultCallback<IsPostPublicEntity>() {

                                        @Override
                                        public void onFinish(IsPostPublicEntity result) {
                                            hideLoadingDialog();
                                            adapter.getData().remove(position);
                                            adapter.notifyDataSetChanged();
                                        }

                                        @Override
                                        public void onError(int code, String message) {
                                            hideLoadingDialog();
                                            ToastUtils2.show(message);
                                        }
                                    });
                            // Returning null satisfies the Kotlin Function1<MaterialDialog, Unit>
                            // signature from Java.
                            return null;
                        }
                    },
                    new Function1<MaterialDialog, Unit>() {
                        @Override
                        public Unit invoke(MaterialDialog materialDialog) {
                            materialDialog.dismiss();
                            return null;
                        }
                    });
        } else {
            ToastUtils2.show("没有权限");
        }

    }

    /**
     * Updates the screen before the server answers: flips liked, moves countLike by one, and
     * redraws the icon, number and color of the visible row through getViewByPosition. For
     * example, 5 likes not liked becomes 6, liked, with the green color and a vibration. The
     * request sends the post id with the constant 1; on error only a toast is shown and the local
     * flip stays.
     */
    private void toggleLike(IsPostVO postVO, int position) {
        postVO.isPostListEntity.liked = !postVO.isPostListEntity.liked;

        if (postVO.isPostListEntity.liked) {
            postVO.isPostListEntity.countLike++;
            AppUtils.vibrate(activity);
            ((ImageView) adapter.getViewByPosition(position, R.id.iv_agree)).setImageResource(R.mipmap.ic_is_agree_yes);
        } else {
            postVO.isPostListEntity.countLike--;
            ((ImageView) adapter.getViewByPosition(position, R.id.iv_agree)).setImageResource(R.mipmap.ic_is_agree);
        }

        ((TextView) adapter.getViewByPosition(position, R.id.tv_agree_num)).setText(String.valueOf(postVO.isPostListEntity.countLike));
        ((TextView) adapter.getViewByPosition(position, R.id.tv_agree_num)).setTextColor(
                com.blankj.utilcode.util.ColorUtils.getColor(postVO.isPostListEntity.liked ? com.seldetia.app.data.R.color.common_green
                        : com.seldetia.app.data.R.color.black_reverse_trans_twenty));

        postLogic.likePost(postVO.isPostListEntity.getId(), 1,
                new ResultCallback<IsLikeEntity>() {

                    @Override
                    public void onFinish(IsLikeEntity result) {
                    }

                    @Override
                    public void onError(int code, String message) {
                        ToastUtils2.show(message);
                    }
                });
    }

    @Override
    public void onLinkClick(final String url) {

        // A new helper bound to this fragment's handleMessage carries each result, since the
        // OkHttp callbacks run on a background thread and do not touch views directly.
        handler = new IslandShareHelper(this);
        HttpUtils.requestIdenLink(url.substring(url.indexOf("http")).split(" ")[0],new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {

                handler.sendEmptyMessage(0);

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String json = response.body().string();
                if (StringUtils.isNotEmpty(json)) {
                    try {
                        PostLinkEntity obj = JSON.parseObject(json, PostLinkEntity.class);//Json转对象-->通过JSON.parseObject(String text, Class<T> clazz)
                        // When title, og title, og image, video cover and video URL are all empty,
                        // message 0 reports a failed link. With a video URL, message 1 carries the
                        // parsed entity. Metadata without a video sends nothing, and parse
                        // exceptions are swallowed.
                        if ((StringUtils.isEmpty(obj.data.ogTitle) &&
                                StringUtils.isEmpty(obj.data.title) &&
                                StringUtils.isEmpty(obj.data.ogImage) && StringUtils.isEmpty(obj.data.videoCoverUrl) && StringUtils.isEmpty(obj.data.videoUrl))) {
                            handler.sendEmptyMessage(0);
                        }else if(StringUtils.isNotEmpty(obj.data.videoUrl)){
                            Message m=new Message();
                            m.what=1;
                            m.obj=obj;

                            handler.sendMessage(m);
                        }

                    } catch (Exception e) {
                    }
                }
            }
        });
    }


    /**
     * Does nothing before the view exists. A postCount of 0 hides the badge; any other value is
     * shown as text, for example 12 shows "12".
     */
    private void updateCommentCount() {
        if (binding == null) {
            return;
        }
        binding.titleText.setVisibility(postCount == 0 ? View.GONE : View.VISIBLE);
        binding.titleText.setText(String.valueOf(postCount));
    }

    /**
     * Message 0 shows the link-failure toast. Message 1 opens the video player with the entity's
     * video URL, titled with the og title when present or else the plain title. Always returns
     * true, marking the message as handled.
     */
    @Override
    public boolean handleMessage(@NonNull Message msg) {
        if (msg.what == 0) {
            ToastUtils2.show("发布链接，识别失败提示：链接识别失败，请确认是否正确");

        } else if (msg.what == 1) {
            PostLinkEntity obj=(PostLinkEntity)msg.obj;
            AppNavigator.getInstance().gotoVideoPlayWithUrl(activity,imageView,obj.data.videoUrl,StringUtils.isNotEmpty(obj.data.ogTitle)?obj.data.ogTitle:obj.data.title);

        }
        return true;
    }



}
