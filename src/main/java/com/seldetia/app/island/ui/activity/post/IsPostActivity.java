/*
 * Shows one channel of an island: a list of pinned posts above a two-page pager (all posts,
 * essence posts), plus the posting, searching, sharing and moderation actions. onCreate reads the
 * channel id, builds the pinned list and calls loadChannel. That callback stores channel, applies
 * permissions, loads island info and only then builds the pager, so both fragment fields stay null
 * until it has run. Moderation actions call IsPostLogic and, on success, mirror the change into
 * both fragments and the pinned list. EventBus subscribers keep the fragments in step with changes
 * made on other screens, and shared fields such as sortType, permissions and sharePost tie these
 * paths together.
 */
package com.seldetia.app.island.ui.activity.post;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import app.annotation.TrackClick;

import app.island.state.CollectEvent;
import app.island.state.PostEventMessage;
import app.island.state.PostReportEvent;
import app.island.state.IslandAddedEvent;
import islandevent.ChannelChangedEvent;
import app.island.state.ChannelDeletedEvent;
import app.island.state.ChannelUpdateEvent;

import toast.ToastUtils2;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.bilibili.magicasakura.widgets.TintImageView;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldetia.app.api.ClientApiTaskStackManager;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.common.util.TimeUtils;
import com.seldetia.app.component.log.Logger;
import com.seldetia.app.data.db.po.Account;
import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.island.IsPostDetailEntity;
import com.seldetia.app.data.entity.island.IsPostListEntity;
import com.seldetia.app.data.entity.island.IsPostPublicEntity;
import com.seldetia.app.data.entity.island.IslandEntity;
import com.seldetia.app.data.entity.island.IslandResultEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelResultEntity;
import com.seldetia.app.data.entity.post.PostLinkEntity;
import com.seldetia.app.data.entity.post.PostReportEntity;
import com.seldetia.app.data.entity.user.CountryCodeAndPhoneNumberEntity;
import com.seldetia.app.island.R;
import com.seldetia.app.island.control.IslandCacheManager;
import com.seldetia.app.island.logic.ExpressionLogic;
import com.seldetia.app.island.logic.IsPostLogic;
import com.seldetia.app.island.ui.base.IsToolbarSwipeBackActivity;
import com.seldetia.app.island.ui.dialog.AdminDeleteReasonDialog;
import com.seldetia.app.island.ui.dialog.IslandChannelChooseDialog;
import com.seldetia.app.island.ui.dialog.SimpleDialog;
import com.seldetia.app.island.ui.fragment.IsPostV2Fragment;
import com.seldetia.app.island.ui.view.PostSortButtonView;
import com.seldetia.app.island.util.AppReportEventUtil;
import com.seldetia.app.island.util.ChannelInviteRedPointMgr;
import com.seldetia.app.island.util.IslandChannelUtil;
import com.seldetia.app.island.vo.IsPostVO;
import com.seldetia.app.island.vo.PostImageSaveVO;
import com.seldetia.app.logic.LogicFactory;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.logic.upload.MediaUploadLogic;
import com.seldetia.app.message.island.AccountBlackMsg;
import com.seldetia.app.permission.PermissionBits;
import com.seldetia.app.ui.dialog.SendPostTypeDialog;
import com.seldetia.app.ui.dialog.SharePostDialog;
import com.seldetia.app.ui.dialog.SimpleDialogUtils;
import com.seldetia.app.ui.view.layout.CustomTabLayout;
import com.seldetia.app.util.ext.ViewExtKt;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SPUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;

import app.conversation.ConversationManager;
import app.conversation.DialogState;
import app.helper.FastClickUtils;
import app.helper.MessageQueueHolder;
import app.helper.RecyclerViewUtils;
import app.model2.IslandRefreshRequestEvent;
import app.model2.PairIntLong;
import app.model2.PostLikeEvent;
import app.model2.SortEvent;
import shareevent.ShareEvent;
import app.nav.AppNavigator;
import app.pager.BaseFragment;
import app.pager.ViewPagerAdapter;
import app.prefs.MmkvStore;
import app.prefs.PrefsStore;
import app.sysinfo.SysInfoUtil;
import app.ui.binding.HomeFragmentBinding;
import engine.GlideEngine;
import image.ImageLoader;
import stream.ListStream;
import stream.StreamCollectors;

import com.chad.library.adapter.base.module.LoadMoreModule;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import throttle.ClickDebouncer;

import app.island.IsLiveService;

public class IsPostActivity extends IsToolbarSwipeBackActivity implements
    IslandCacheManager.IdentifiableActivity,
    Handler.Callback {
    /**
     * Shown only for a member with channel access; refreshIslandView sets its visibility.
     */
    @BindView(R.id.extraLayout4)
    @Nullable
    protected View toolbarMore;
    @BindView(R.id.actionImage)
    protected TintImageView toolbarTitleIv;
    /**
     * Also assigned by SharePostListener.shareToIsland, which stores a forward dialog here.
     */
    IslandChannelChooseDialog channelChooseDialog;
    /**
     * Created in setupViewPager after the channel loads; null before that, like
     * essencePostsFragment.
     */
    IsPostV2Fragment allPostsFragment;
    IsPostV2Fragment essencePostsFragment;
    ImageView linkCoverView;
    /**
     * Recreated on every showSharePostDialog call. SharePostListener dismisses it, and so does a
     * PostReportEvent.
     */
    SharePostDialog sharePostDialog;
    /**
     * Post being moved. The choose-dialog listener and the 3004 branch of onActivityResult read
     * this field rather than an argument, so it must be set before either runs.
     */
    long movingPostId;
    private HomeFragmentBinding binding;
    private ViewPagerAdapter pagerAdapter;
    private LinearLayoutManager layoutManager;
    private ExpressionLogic islandLogic;
    private IsLiveService channelLogic;
    private IsPostLogic postLogic;
    private PostListAdapter postAdapter;
    private MediaUploadLogic mediaUploadLogic;
    /**
     * Set to true after each successful delete, move, top, lock, essence or collect action in this
     * class.
     */
    boolean postsChanged;
    /**
     * True after onCreate. refreshCurrentTab passes it to the visible fragment and then clears it,
     * and onTabChanged also clears it, so only the first refresh can pass true.
     */
    private boolean needsRefresh;
    /**
     * 1 after the left (isOldest) sort button, 2 after the right one. It is also seeded from
     * channel.articleSort in loadChannel and applyChannelSettings.
     */
    private int sortType;
    private SendPostTypeDialog sendPostTypeDialog;
    public IslandChannelEntity channel;
    public IslandEntity island;
    public long channelId;
    /**
     * Backing list handed to ViewPagerAdapter. setupViewPager refills this same list object after
     * creating the adapter.
     */
    private final List<BaseFragment> fragments = new ArrayList<>();
    /**
     * One shared instance that is mutated and reposted, so every subscriber receives the same
     * object with the latest sort type.
     */
    private SortEvent sortEvent = new SortEvent(1);
    /**
     * Set from loadIslandInfo and from IslandAddedEvent; refreshIslandView reads it.
     */
    public boolean isMember = false;

    @TrackClick
    public void onClickSendPost() {
        // 已登录但未绑定手机号时先去绑定
        Account myAccount = ConversationManager.getInstance().getAccount();
        // uid above 0 marks a logged-in account. With an empty mobile number the user is sent to
        // phone binding instead of posting, and the method returns even when DialogState.dialog is
        // null.
        if (myAccount != null && myAccount.getUid() > 0 && StringUtils.isEmpty(myAccount.getMobile())) {
            if (DialogState.dialog != null) {
                AppNavigator.getInstance().gotoBindPhoneNumber(DialogState.dialog, 3, CountryCodeAndPhoneNumberEntity.CREATOR.getEMPTY());
            }
            return;
        }

        // Continues only when FastClickUtils.isFastClick returns true; a false result drops the
        // tap.
        if (!FastClickUtils.isFastClick()) {
            return;
        }

        // A temporarily blocked account gets no dialog and no message.
        if (ConversationManager.getInstance().isTemporaryBlocked()) {
            return;
        }

        // canPostInChannel comes from applyChannelPermission. The post-type dialog is created once
        // and reused, and each choice goes to startPostOfKind.
        if (canPostInChannel) {
            if (sendPostTypeDialog == null) {
                sendPostTypeDialog = new SendPostTypeDialog(activity, this::startPostOfKind);
            }
            sendPostTypeDialog.show();
        } else {
            // The toast says the user has no permission to post in this channel.
            ToastUtils2.show("你没有在此频道发布的权限");
        }
    }

    /**
     * The kind chosen in sendPostTypeDialog: 0 opens the article editor, 1 the picture picker whose
     * result (CHOOSE_REQUEST) opens the image editor, 2 the link editor.
     */
    private void startPostOfKind(int kind) {
        // channel is non-null here because canPostInChannel only becomes true in
        // applyChannelPermission, which runs after loadChannel has stored channel.
        if (kind == 0) {
            AppNavigator.getInstance().gotoIsPostEditArticle(activity, 0, islandId, channel.id, null, false);
        } else if (kind == 1) {
            // At most 9 images can be picked; the selection comes back in onActivityResult under
            // CHOOSE_REQUEST.
            PictureSelector.create(activity).openGallery(PictureMimeType.ofImage()).maxSelectNum(9).imageEngine(GlideEngine.createGlideEngine()).forResult(PictureConfig.CHOOSE_REQUEST);
        } else {
            // Any kind other than 0 or 1, including values above 2, opens the link editor with the
            // island and channel ids as extras.
            startActivity(new Intent(activity, IsPostEditLinkActivity.class).putExtra("is_island_id", islandId).putExtra("is_channel_id", channel.id));
        }
    }

    /**
     * 返回当前频道ID
     */
    @Override
    public long getActivityId() {
        // Returns 0 if called before onCreate reads the channel id from the intent.
        return channelId;
    }

    /**
     * Rebuilt from the channel's parsed permission in applyChannelPermission. The four booleans
     * below are snapshots taken from it at that moment.
     */
    private PermissionBits permissions = new PermissionBits();
    public boolean hasChannelAccess = false;
    public boolean canPostInChannel = false;
    public boolean canModerate = false;
    public boolean canAdminDelete = false;
    /**
     * Created on the first admin delete and reused afterwards.
     */
    private AdminDeleteReasonDialog adminDeleteDialog;

    /**
     * 从API加载群组信息
     */
    private void loadIslandInfo() {
        // islandId is not assigned in this class. A non-positive value skips the request.
        if (islandId <= 0) {
            return;
        }
        // On success stores the island and membership, then redraws the member-dependent views. On
        // error the previous values are kept.
        presenter.getIslandInfo(islandId, new ResultCallback<IslandResultEntity>() {
            @Override
            public void onFinish(IslandResultEntity entity) {
                island = entity.island;
                isMember = entity.isMember;
                refreshIslandView();
            }

            @Override
            public void onError(int errCode, String errMsg) {
            }
        });
    }

    /**
     * Returns Unit so it can be passed where a Kotlin function type is expected.
     */
    private static Unit hideConfirmDialog(MaterialDialog dialog) {
        dialog.dismiss();
        return Unit.INSTANCE;
    }

    /**
     * 设置所有事件监听器
     */
    private void setupEventListeners() {
        // The left button selects sort type 1 and the right button selects 2, through
        // changeSortOrder.
        binding.sortPopupButton.setActionClickListener(new PostSortButtonView.ActionListener() {
            @Override
            public void onRightClick() {
                changeSortOrder(false);
            }

            @Override
            public void onLeftClick() {
                changeSortOrder(true);
            }
        });

        // The logo image acts as a debounced search button, with an interval of 1L handed to
        // ClickDebouncer.
        ClickDebouncer.debounce(binding.appbar.logoImage, 1L, this::onSearchRequested);

        // Initial send-post handler. refreshIslandView later replaces it with one that also checks
        // membership.
        binding.toolsLl4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickSendPost();
            }
        });
    }

    /**
     * Matches the callback shape ClickDebouncer expects; the argument is ignored.
     */
    private void onSearchRequested(Object searchKey) throws Throwable {
        onClickSearch();
    }

    private void onClickSearch() {
        // channel is null until loadChannel succeeds, so an early tap shows a toast saying the
        // channel info must not be empty.
        if (channel != null) {
            AppNavigator.getInstance().gotoIsPostSearch(this, channel.id, islandId);
        } else {
            ToastUtils2.show("频道信息不可为空!");
        }
    }

    /**
     * 刷新页面
     */
    private void refreshPage() {
        // Called from onCreate, onLoginSuccess and onLogout. Each call reloads the channel, and a
        // successful load rebuilds the pager.
        loadChannel();
    }

    /**
     * 加载频道信息
     */
    private void loadChannel() {
        presenter.getChannelInfo(channelId, new ResultCallback<IslandChannelResultEntity>() {
            @Override
            public void onError(int errorCode, String message) {
                // An error only shows a toast; the screen stays open with whatever channel it
                // already had.
                ToastUtils2.show(message);
            }

            @Override
            public void onFinish(IslandChannelResultEntity result) {
                // A missing channel shows a toast and closes the screen.
                if (result == null || result.channel == null) {
                    ToastUtils2.show(R.string.island_channel_is_null);
                    finish();
                } else {
                    channel = result.channel;
                    // Caches the display style per channel under DISPLAY_STYLE_KEY followed by the
                    // id, for example DISPLAY_STYLE_KEY42 for channel 42. refreshDisplayStyle
                    // writes the same key.
                    SPUtils.getInstance().put("DISPLAY_STYLE_KEY" + channelId, channel.articleDisplay);
                    AppReportEventUtil.reportPostSimpleClick(activity, channel.isSimplifyDisplay());
                    if (channel != null) {
                        // Seeds sortType from the channel's stored sort and broadcasts it before
                        // the pager's fragments are created with that value.
                        sortType = channel.articleSort;
                        sortEvent.setSortType(sortType);
                        EventBus.getDefault().post(sortEvent);
                    }

                    // Order matters: applyChannelPermission must run before the hasChannelAccess
                    // check below and before loadIslandInfo, whose callback redraws views that
                    // depend on these flags.
                    applyChannelSettings();
                    refreshChannelStatus();
                    applyChannelPermission(result.channel);
                    AppReportEventUtil.reportChannelEnter(activity, channel.islandId, channelId, 2);

                    if (hasChannelAccess) {
                        // 加载子模块内的公示帖子
                        reloadTopPosts();
                    }

                    loadIslandInfo();

                    // The pager and both fragments are rebuilt on every successful load. The
                    // fragments then receive channel.articleDisplay through setSortType.
                    setupViewPager();
                    allPostsFragment.setSortType(channel.articleDisplay);
                    essencePostsFragment.setSortType(channel.articleDisplay);

                    // The invite red point is observed only for subscription-pattern channels with
                    // permission bit 8; each update toggles the app bar divider through
                    // setBannerVisible.
                    if (channel.isSubscriptionPattern() && permissions.hasBit8()) {
                        ChannelInviteRedPointMgr.Companion.getValue().observeRedPoint(IsPostActivity.this, channelId, this::setBannerVisible);
                    }
                }
            }

            private Unit setBannerVisible(Boolean visible) {
                // Shows the divider when visible is true and hides it otherwise.
                binding.appbar.divider.setVisibility(visible ? View.VISIBLE : View.GONE);
                return null;
            }
        });
    }

    private void setupViewPager() {
        // The adapter gets the fragments list before it is refilled below; it keeps a reference to
        // the same list.
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), getLifecycle(), fragments);
        // With two pages, a limit of 2 keeps both fragments alive while swiping.
        binding.vp5.setOffscreenPageLimit(2);
        binding.vp5.setAdapter(pagerAdapter);

        // New fragment instances are made on each call and receive the channel and current
        // sortType.
        allPostsFragment = IsPostV2Fragment.newInstance(channelId, channel, sortType);
        essencePostsFragment = IsPostV2Fragment.newEssenceInstance(channelId, channel, sortType);

        // 添加到fragments列表
        fragments.clear();
        if (!allPostsFragment.isAdded()) {
            fragments.add(allPostsFragment);
        }
        if (!essencePostsFragment.isAdded()) {
            fragments.add(essencePostsFragment);
        }

        // Tabs are set up first, then the collapsing toolbar.
        setupTabs();
        setupCollapsingToolbar();
    }

    private void setupTabs() {
        // 创建标签列表
        List<String> titles = new ArrayList<>();
        // Tab order 0 (all) and 1 (essence) matches the fragment order, which refreshCurrentTab
        // and the event handlers rely on.
        titles.add("全部");
        titles.add("精华");

        List<CustomTabLayout.TabItem> tabs = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            tabs.add(new CustomTabLayout.TabItem(i, titles.get(i)));
        }
        // 设置到自定义TabLayout
        binding.tabHome.setData(tabs);
        // Tapping a tab moves the pager without animation; the page callback below then sets the
        // same tab as selected.
        binding.tabHome.setActionListener(new CustomTabLayout.TabSelectionListener() {
            @Override
            public void onTabSelected(int position, CustomTabLayout.TabItem item) {
                binding.vp5.setCurrentItem(position, false);
                onTabChanged();
            }
        });

        // ViewPager2滑动时同步Tab
        binding.vp5.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                binding.tabHome.setSelectedPosition(position);
                onTabChanged();
            }
        });

        binding.tabHome.setVisibility(View.VISIBLE);
    }

    private void setupPostList() {
        // Called once from onCreate, before refreshPage, so postAdapter exists when the
        // pinned-list callback writes to it.
        binding.appbar.logoImage.setVisibility(View.VISIBLE);
        toolbarTitleIv.setImageResource(R.drawable.ic_island_title_logo);
        ViewExtKt.setImageTint(binding.appbar.actionImage, com.seldetia.app.data.R.color.text_click_enable_not_1);

        layoutManager = new LinearLayoutManager(activity);
        binding.recyclerView.setLayoutManager(layoutManager);
        postAdapter = new PostListAdapter();
        binding.recyclerView.setAdapter(postAdapter);
        // Load more does not trigger when the list is shorter than one screen.
        postAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        postAdapter.setOnItemClickListener(this::onPostItemClick);

        binding.shadowLayout.setClickable(false);
        binding.shadowLayout.setShadowLimit(30);
        binding.shadowLayout.setShadowOffsetY(20f);
    }

    private void onPostItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Opens the detail page of the tapped pinned post with all three flags false.
        IsPostVO postInfo = postAdapter.getItem(position);
        AppNavigator.getInstance().gotoIsPostDetail(activity, postInfo.isPostListEntity.getId(),
            false, false, false);
    }

    /**
     * 加载置顶帖子
     */
    private void reloadTopPosts() {
        // Adds to the existing list without clearing it. Callers that want a fresh list first call
        // setNewInstance with an empty list.
        loadPosts(false);
    }

    private void loadPosts(boolean dropPreList) {
        postLogic.getUserPosts(channelId, new ResultCallback<CommonListResultEntity<IsPostListEntity>>() {
            @Override
            public void onError(int errorCode, String message) {
                ToastUtils2.show(message);
            }

            @Override
            public void onFinish(CommonListResultEntity<IsPostListEntity> result) {
                // Clears only when dropPreList is true; togglePostTop passes true so the new
                // pinned set replaces the old one.
                if (dropPreList) {
                    postAdapter.getData().clear();
                }

                // Posts by blacklisted authors are removed before they are inserted.
                result.list = filterBlockedPosts(result.list);
                if (result.list != null && result.list.size() > 0) {
                    // Walks backwards and inserts at index 0 so the server order ends up at the
                    // head. For A, B, C, C goes in first, then B, then A, giving A, B, C before
                    // any items already there.
                    for (int i = result.list.size() - 1; i >= 0; i--) {
                        postAdapter.getData().add(0, IsPostVO.instOfTop(result.list.get(i)));
                    }
                }

                postAdapter.notifyDataSetChanged();
                // The list is hidden when nothing is left in it.
                binding.recyclerView.setVisibility(postAdapter.getData().isEmpty() ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * 切换排序顺序
     */
    private void changeSortOrder(boolean isOldest) {
        // isOldest true gives sortType 1 and passes 2 to postSort.setText; false gives sortType 2
        // and passes 1. The shared sortEvent is reposted before the visible tab refreshes.
        if (isOldest) {
            sortType = 1;
            binding.postSort.setText(2);
        } else {
            sortType = 2;
            binding.postSort.setText(1);
        }
        sortEvent.setSortType(sortType);
        EventBus.getDefault().post(sortEvent);

        refreshCurrentTab();
    }

    /**
     * 删除帖子
     */
    private void deletePost(long channelId, long postId, String reason, Long deleteReasonId) {
        // reason and deleteReasonId are null when the owner deletes and set when an admin deletes.
        postLogic.getPostPublicWithTag(channelId, postId, reason, deleteReasonId, new ResultCallback<IsPostPublicEntity>() {
            @Override
            public void onError(int errorCode, String message) {
                dismissLoadingDialog();
                ToastUtils2.show(message);
            }

            @Override
            public void onFinish(IsPostPublicEntity result) {
                // On success the post is removed from both fragments and from the pinned list, and
                // the result is handed to postEvent.
                postsChanged = true;
                ToastUtils2.show("删除成功");
                dismissLoadingDialog();
                allPostsFragment.removePost(postId);
                essencePostsFragment.removePost(postId);
                // Only the first pinned item with this id is removed.
                for (int i = 0; i < postAdapter.getData().size(); i++) {
                    if (postAdapter.getData().get(i).isPostListEntity.getId() == postId) {
                        postAdapter.getData().remove(i);
                        postAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                postEvent(result);
            }
        });
    }

    /**
     * 刷新当前显示的tab
     */
    private void refreshCurrentTab() {
        // Only the visible page is refreshed. The null checks are needed because the fragments do
        // not exist until loadChannel's callback has built the pager.
        int currentTab = binding.vp5.getCurrentItem();
        switch (currentTab) {
            case 0:
                if (allPostsFragment != null) {
                    allPostsFragment.refreshChannel(needsRefresh, channel);
                }
                break;
            case 1:
                if (essencePostsFragment != null) {
                    essencePostsFragment.refreshChannel(needsRefresh, channel);
                }
                break;
        }
        needsRefresh = false;
    }

    private void fetchPostReport(long postId) {
        IsPostLogic.getInstance().getPostReport(postId, new ResultCallback<PostReportEntity>() {
            @Override
            public void onError(int errorCode, String message) {
                ToastUtils2.show(message);
            }

            @Override
            public void onFinish(PostReportEntity result) {
                PostReportEntity postReport = new PostReportEntity();
                postReport.article = postId;
                postReport.deviceId = SysInfoUtil.getDeviceId(activity);
                postReport.lastUpdateTime = System.currentTimeMillis();
                postReport.count = result.count;
                MmkvStore.putString(String.valueOf(postId), new Gson().toJson(postReport));
            }
        });
    }

    /**
     * 设置可折叠工具栏
     */
    private void setupCollapsingToolbar() {
        // A transparent scrim means no colour overlay appears as the toolbar collapses.
        binding.toolsTb.setContentScrimColor(getColor(com.seldetia.app.data.R.color.transparent));

        CollapsingToolbarLayout.LayoutParams params = (CollapsingToolbarLayout.LayoutParams) binding.toolsLl2.getLayoutParams();
        // toolsLl2 moves with a parallax effect while the toolbar collapses.
        params.setCollapseMode(CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PARALLAX);
        binding.toolsLl2.setLayoutParams(params);
    }

    private void onTabChanged() {
        binding.vp5.getCurrentItem();
        // Clears needsRefresh so a later refreshCurrentTab passes false.
        needsRefresh = false;
    }

    /**
     * 切换精华帖状态
     */
    public void togglePostEssence(IsPostListEntity post, int position) {
        showLoadingDialog();

        // Sends the opposite of post.essence: 1 becomes 0, and any other value becomes 1.
        postLogic.setPostEssence(post.getId(), post.essence == 1 ? 0 : 1, new ResultCallback<IsPostPublicEntity>() {
            @Override
            public void onError(int errorCode, String message) {
                dismissLoadingDialog();
                ToastUtils2.show(message);
            }

            @Override
            public void onFinish(IsPostPublicEntity result) {
                postsChanged = true;
                // Branches on the old value before flipping it. Removing essence also takes the
                // post off the essence page.
                if (post.essence == 1) {
                    ToastUtils2.show("取消精华帖成功");
                    post.essence = 0;
                    essencePostsFragment.removePost(post.getId());
                } else {
                    ToastUtils2.show("设为精华帖成功");
                    post.essence = 1;
                }
                // The same position is marked as changed in both fragments.
                allPostsFragment.notifyItemChangedAt(position);
                essencePostsFragment.notifyItemChangedAt(position);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 移动帖子
     */
    public void movePost(long postId, int position) {
        movingPostId = postId;
        // Caches the island entity in IslandCacheManager before the choose dialog is built.
        IslandCacheManager.getInstance().cacheIslandEntity(island);
        // The dialog and its arguments are created once and reused. The listener reads
        // movingPostId when it runs, so it follows the latest move.
        if (channelChooseDialog == null) {
            Bundle args = IslandChannelChooseDialog.createArguments(islandId, "",
                "CHOICE_ISLAND_POST", null, false, channel.id, movingPostId, false);
            channelChooseDialog = new IslandChannelChooseDialog(IsPostActivity.this, args);
            channelChooseDialog.setChannelChooseListener(new Function2<IslandChannelEntity, IslandChannelChooseDialog, Unit>() {
                @Override
                public Unit invoke(IslandChannelEntity channel, IslandChannelChooseDialog dialog) {
                    // After a channel is chosen, the post is removed from both pages and from the
                    // pinned list, and an empty IsPostPublicEntity is passed to postEvent.
                    dialog.dismiss();
                    postsChanged = true;
                    ToastUtils2.show("移帖成功");
                    allPostsFragment.removePost(movingPostId);
                    essencePostsFragment.removePost(movingPostId);
                    for (int i = 0; i < postAdapter.getData().size(); i++) {
                        if (postAdapter.getData().get(i).isPostListEntity.getId() == movingPostId) {
                            postAdapter.getData().remove(i);
                            postAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                    IsPostPublicEntity publicEntity = new IsPostPublicEntity();
                    postEvent(publicEntity);
                    return null;
                }
            });
        }
        channelChooseDialog.show();
    }

    /**
     * 切换帖子锁定状态
     */
    public void togglePostLock(IsPostVO isPostVO, int position) {
        IsPostListEntity post = isPostVO.isPostListEntity;

        showLoadingDialog();

        // Sends 1 to lock an unlocked post and 0 to unlock. On success hasLock is flipped based on
        // isLocked() as it was before the call, then both fragments re-render the same VO.
        postLogic.lockPost(post.getId(), !post.isLocked() ? 1 : 0, new ResultCallback<Object>() {
            @Override
            public void onError(int errorCode, String message) {
                dismissLoadingDialog();
                ToastUtils2.show(message);
            }

            @Override
            public void onFinish(Object result) {
                postsChanged = true;
                if (post.isLocked()) {
                    ToastUtils2.show("已取消锁定");
                    post.hasLock = 0;
                } else {
                    ToastUtils2.show("锁定成功");
                    post.hasLock = 1;
                }

                allPostsFragment.updatePost(isPostVO);
                essencePostsFragment.updatePost(isPostVO);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 切换帖子置顶状态
     */
    public void togglePostTop(IsPostListEntity post) {
        showLoadingDialog();

        // Branches on post.topped to cancel or set the top flag. Each success flips topped,
        // expands the app bar after 80 ms, and reloads the pinned list with dropPreList true.
        if (post.topped) {
            postLogic.cancelPostTop(post.channelId, post.getId(), new ResultCallback<IsPostPublicEntity>() {
                @Override
                public void onError(int errorCode, String message) {
                    dismissLoadingDialog();
                    ToastUtils2.show(message);
                }

                @Override
                public void onFinish(IsPostPublicEntity result) {
                    postsChanged = true;
                    ToastUtils2.show("取消置顶成功");
                    dismissLoadingDialog();
                    post.topped = false;
                    binding.toolbar.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.toolbar.setExpanded(true, true);
                        }
                    }, 80);
                    loadPosts(true);
                }
            });
        } else {
            // Sets the post as topped and then follows the same success steps as the cancel
            // branch.
            postLogic.getPostTop(post.channelId, post.getId(), new ResultCallback<IsPostPublicEntity>() {
                @Override
                public void onError(int errorCode, String message) {
                    dismissLoadingDialog();
                    ToastUtils2.show(message);
                }

                @Override
                public void onFinish(IsPostPublicEntity result) {
                    postsChanged = true;
                    ToastUtils2.show("置顶成功");
                    dismissLoadingDialog();
                    post.topped = true;

                    binding.toolbar.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.toolbar.setExpanded(true, true);
                        }
                    }, 80);

                    loadPosts(true);
                }
            });
        }
    }

    public void applyChannelPermission(IslandChannelEntity entity) {
        // Clearing first stops bits from a previous channel load from carrying over.
        permissions.clearBits();
        permissions.setBits(entity.getParsedPermission());
        hasChannelAccess = permissions.hasBit2();
        canPostInChannel = permissions.hasBit32768();
        canModerate = permissions.hasBit1();
        canAdminDelete = permissions.hasBit4();
        permissions.hasBit1();

        // toolsLl5 is shown only when hasChannelAccess is false.
        binding.toolsLl5.setVisibility(hasChannelAccess ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onLoginSuccess() {
        super.onLoginSuccess();
        // Login and logout both reload the channel, because permissions and membership depend on
        // the account.
        refreshPage();
    }

    /**
     * 切换收藏状态
     */
    public void toggleCollect(IsPostListEntity post) {
        showLoadingDialog();

        // Captures the value before the call and sends it. On success the post gets its inverse;
        // the loading dialog is dismissed on both success and error.
        final boolean originalCollected = post.collected;
        postLogic.collectPost(post.getId(), originalCollected, new ResultCallback<Object>() {
            @Override
            public void onError(int errorCode, String message) {
                ToastUtils2.show(message);
                dismissLoadingDialog();
            }

            @Override
            public void onFinish(Object result) {
                postsChanged = true;

                post.collected = !originalCollected;
                AppReportEventUtil.reportPostCollect(activity, !originalCollected);
                if (originalCollected) {
                    ToastUtils2.show("已取消收藏");
                } else {
                    ToastUtils2.show("已收藏");
                }
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void onLogout() {
        super.onLogout();
        refreshPage();
    }

    /**
     * 删除帖子
     */
    public void deletePostWithConfirm(@NonNull IsPostListEntity post, int position) {
        // Deleting someone else's post needs canAdminDelete. Own posts get a plain confirm and
        // others' posts get the reason dialog, so a moderator deleting their own post sees the
        // plain confirm.
        if (post.uid != getUserUid() && !canAdminDelete) {
            ToastUtils2.show("没有权限");
        } else {
            long postId = post.getId();
            if (post.uid == getUserUid()) {// 自己的帖子
                SimpleDialogUtils.showConfirmWithCallbacks(
                    activity,
                    "确定要删除吗？",
                    dialog -> confirmDeletePost(post, postId, dialog),
                    dialog -> hideConfirmDialog(dialog));
            } else {// 管理员
                // The reason dialog is built once. Its confirm action is reset on every call so it
                // targets the current post.
                if (adminDeleteDialog == null) {
                    adminDeleteDialog = new AdminDeleteReasonDialog(this, islandId);
                }
                adminDeleteDialog.setConfirmAction((reason, reasonId, dialog) -> deleteAdminPost(post, postId, reason, reasonId, dialog));
                adminDeleteDialog.show();
            }
        }
    }

    /**
     * Adapts the confirm callback into a delete with no reason; the dialog argument is unused.
     */
    private Unit confirmDeletePost(IsPostListEntity post, long postId, MaterialDialog dialog) {
        deletePost(post.channelId, postId, null, null);
        return Unit.INSTANCE;
    }

    /**
     * Adapts the reason dialog's callback into a delete that carries the reason and its id.
     */
    private Unit deleteAdminPost(IsPostListEntity post, long postId, String reason, Long deleteReasonId, AdminDeleteReasonDialog dialog) {
        deletePost(post.channelId, postId, reason, deleteReasonId);
        return Unit.INSTANCE;
    }

    /**
     * 过滤已屏蔽用户的帖子
     */
    public List<IsPostListEntity> filterBlockedPosts(List<IsPostListEntity> posts) {
        // Null or empty input is returned unchanged. Otherwise a new list is built without the
        // posts whose uid is blacklisted.
        if (posts != null && posts.size() > 0) {
            ConversationManager conversationManager = ConversationManager.getInstance();
            posts = ListStream.of(posts)
                .filter(post -> isNotBlockedPost(conversationManager, post))
                .collect(StreamCollectors.toList());
        }
        return posts;
    }

    private static boolean isNotBlockedPost(ConversationManager conversationManager, IsPostListEntity post) {
        return !conversationManager.isBlacklisted(post.uid);
    }

    /**
     * 刷新子模块（加入状态）信息
     */
    public void refreshChannelStatus() {
        // Runs only for logged-in users. It calls joinIslandChannel with 0, shows any error and
        // ignores the result.
        if (!isLogin()) {
            return;
        }

        channelLogic.joinIslandChannel(channelId, 0, new ResultCallback<IslandChannelResultEntity>() {
            @Override
            public void onError(int errorCode, String message) {
                ToastUtils2.show(message);
            }

            @Override
            public void onFinish(IslandChannelResultEntity result) {
            }
        });
    }

    public void updateInviteRedPoint(boolean showRedPoint) {
        // emptyView is shown only when all three hold: a subscription-pattern channel,
        // showRedPoint, and permission bit 8. Otherwise it is hidden and updateRedPoint is called
        // with true. channel must already be loaded.
        boolean hasInviteAccess = permissions.hasBit8();
        if (channel.isSubscriptionPattern() && showRedPoint && hasInviteAccess) {
            binding.emptyView.getRoot().setVisibility(View.VISIBLE);
        } else {
            binding.emptyView.getRoot().setVisibility(View.GONE);
            ChannelInviteRedPointMgr.Companion.getValue().updateRedPoint(channelId, true);
        }
    }

    private void refreshReportCount() {
        // Uses the post from the last showSharePostDialog, so nothing happens before a share. The
        // new count is broadcast, and onEvent(PostReportEvent) passes it to both fragments.
        if (sharePost != null) {
            IsPostLogic.getInstance().getPostReportStatus(sharePost.getId(), new ResultCallback<PostReportEntity>() {
                @Override
                public void onError(int errorCode, String message) {
                    ToastUtils2.show(message);
                }

                @Override
                public void onFinish(PostReportEntity result) {
                    EventBus.getDefault().post(new PostReportEvent(sharePost.getId(), result.count));
                }
            });
        }
    }

    /**
     * Passed to the QQ share calls in SharePostListener and to Tencent.onActivityResultData. A
     * completed share refreshes the share count, and cancel or failure shows a toast.
     */
    IUiListener shareListener = new IUiListener() {
        @Override
        public void onCancel() {
            ToastUtils2.show("分享取消");
        }

        @Override
        public void onComplete(Object o) {
            // 分享完成，刷新转发数
            refreshReportCount();
        }

        @Override
        public void onError(UiError uiError) {
            ToastUtils2.show("分享失败");
        }

        @Override
        public void onWarning(int errorCode) {
        }
    };

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // what 0 shows a toast saying the link could not be recognised. what 1 expects a
        // PostLinkEntity in obj and plays its video, titled with ogTitle when present and title
        // otherwise. The method returns true for every message.
        if (msg.what == 0) {
            ToastUtils2.show("发布链接，识别失败提示：" + "链接识别失败，请确认是否正确");
        } else if (msg.what == 1) {
            PostLinkEntity entity = (PostLinkEntity) msg.obj;
            AppNavigator.getInstance().gotoVideoPlayWithUrl(activity, linkCoverView,
                entity.data.videoUrl, StringUtils.isNotEmpty(entity.data.ogTitle) ?
                    entity.data.ogTitle : entity.data.title);
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tells ClientApiTaskStackManager that the "channel" task has finished each time this
        // screen resumes.
        ClientApiTaskStackManager.INSTANCE.onTaskFinished(this, "channel");
    }

    public void clearDraft() {
        // Passes null to clear this channel's draft; onDestroy calls this.
        presenter.updateDraft(channelId, null);
    }

    /**
     * 本地没有记录或记录已过期时，重新获取帖子的转发数据
     */
    public void checkPostReport(long postId) {
        // Fetches when nothing is stored, when the stored device id is missing or different, or
        // when more than 6 days have passed. A record saved 7 days ago gives 7 > 6 and is
        // refetched; one saved 6 days ago is kept. If the record parses to null, nothing is
        // fetched.
        if (StringUtils.isEmpty(MmkvStore.getString(String.valueOf(postId), ""))) {
            fetchPostReport(postId);
        } else {
            // 判断时间差
            PostReportEntity localReport = JSON.parseObject(MmkvStore.getString(String.valueOf(postId), ""), PostReportEntity.class);
            if (localReport != null) {
                String localDeviceId = localReport.deviceId;
                if (localDeviceId == null ||
                    !localDeviceId.equals(SysInfoUtil.getDeviceId(activity)) ||
                    TimeUtils.daysBetween(localReport.lastUpdateTime, System.currentTimeMillis()) > 6) {
                    fetchPostReport(postId);
                }
            }
        }
    }

    /**
     * Request codes: CHOOSE_REQUEST is picture selection, 3004 is a channel chosen for a move,
     * and 2 is channel edit from onClickToolbarMore. 10103 goes to the Tencent SDK whatever the
     * result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                if (channel != null) {
                    // A null channel here means loadChannel has not succeeded, so the picked
                    // images are dropped with a toast.
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    if (images.size() > 0) {
                        PostImageSaveVO draft = new PostImageSaveVO();
                        // Empty text, hashtag and mention fields give a draft that holds only the
                        // picked images. It is saved under image_draft before the image editor
                        // opens.
                        draft.text = "";
                        draft.hashtagJson = "";
                        draft.mentionTargetsJson = "";
                        draft.imgs = images;
                        PrefsStore.putString2("image_draft", new Gson().toJson(draft));

                        AppNavigator.getInstance().gotoIsPostEditImage(activity, islandId, channel.id);
                    }
                } else {
                    ToastUtils2.show(R.string.island_channel_is_null);
                }
            } else if (requestCode == 3004) {
                if (data != null) {
                    IslandChannelEntity sendChannel = (IslandChannelEntity) data.getSerializableExtra("is_channel");
                    if (sendChannel == null) {
                        return;
                    }
                    // Sends the chosen channel and the stored movingPostId. Success repeats the
                    // removal that movePost's dialog listener performs.
                    postLogic.reportPost(sendChannel.id, movingPostId, new ResultCallback<PostReportEntity>() {
                        @Override
                        public void onError(int errorCode, String message) {
                            ToastUtils2.show(message);
                        }

                        @Override
                        public void onFinish(PostReportEntity result) {
                            postsChanged = true;
                            ToastUtils2.show("移帖成功");
                            allPostsFragment.removePost(movingPostId);
                            essencePostsFragment.removePost(movingPostId);
                            for (int i = 0; i < postAdapter.getData().size(); i++) {
                                if (postAdapter.getData().get(i).isPostListEntity.getId() == movingPostId) {
                                    postAdapter.getData().remove(i);
                                    postAdapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                            IsPostPublicEntity publicEntity = new IsPostPublicEntity();
                            postEvent(publicEntity);
                        }
                    });
                }
            }
        } else if (resultCode == RESULT_CANCELED || resultCode == 1) {
            // The channel editor opened by onClickToolbarMore returns with RESULT_CANCELED or 1
            // under request code 2.
            if (requestCode == 2) {
                if (data == null)
                    return;
                try {
                    IslandChannelEntity channelEntityDefault = (IslandChannelEntity) data.getSerializableExtra("is_channel");
                    data.getLongExtra("is_island_id", 0L);
                    boolean isCommentSortChange = data.getBooleanExtra("extra_comment_sort_change", false);
                    boolean isAccountIntroChange = data.getBooleanExtra("extra_style_change", false);
                    boolean refreshList = data.getBooleanExtra("extra_sort_change", false);
                    // Applies only when the returned channel is this one. A comment-sort change
                    // only stores the channel, a style change also redraws the display style, and
                    // a sort change reapplies the channel settings.
                    if (channelEntityDefault != null && channelEntityDefault.id == channelId) {
                        if (isCommentSortChange) {
                            channel = channelEntityDefault;
                            Logger.debug("CommentSort 从评论排序改变：" + channel.articleCommentSort);
                        }

                        if (isAccountIntroChange) {
                            channel = channelEntityDefault;
                            Logger.info("IsPostList style改变？" + isAccountIntroChange + " " + channel.articleDisplay);
                            refreshDisplayStyle();
                        }

                        if (refreshList) {
                            channel = channelEntityDefault;
                            applyChannelSettings();
                            onTabChanged();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Checked outside the result-code branches, so cancelled or failed shares also reach
        // shareListener.
        if (requestCode == 10103) {
            Tencent.onActivityResultData(requestCode, resultCode, data, shareListener);
        }
    }

    /**
     * 刷新展示风格
     */
    public void refreshDisplayStyle() {
        // Uses the same key as loadChannel. Each fragment gets the new channel and reloads only if
        // its isFirstLoad returns false.
        SPUtils.getInstance().put("DISPLAY_STYLE_KEY" + channelId, channel.articleDisplay);
        allPostsFragment.setChannel(channel);
        if (!allPostsFragment.isFirstLoad()) {
            allPostsFragment.loadPosts(true);
        }

        essencePostsFragment.setChannel(channel);
        if (!essencePostsFragment.isFirstLoad()) {
            essencePostsFragment.loadPosts(true);
        }
    }

    @OnClick
    void onClickJoin() {
        // A user who is not logged in is redirected to login. island must have been loaded by
        // loadIslandInfo; otherwise a toast says the group info is empty.
        if (redirectIfNotLogin()) return;

        if (island != null) {
            presenter.enterIsland(activity, island, null);
        } else {
            ToastUtils2.show("群信息不可为空!");
        }
    }

    /**
     * 打开频道编辑页
     */
    @OnClick
    void onClickToolbarMore() {
        // Request code 2 matches the channel-edit branch in onActivityResult. island.uid is read,
        // so island must already be loaded.
        AppNavigator.getInstance().gotoIsChannelEditForResult(activity, channel, null, island.uid, 2);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first refreshCurrentTab after creation passes true.
        needsRefresh = true;

        binding = HomeFragmentBinding.inflate(LayoutInflater.from(activity));
        setContentView(binding.getRoot());

        mediaUploadLogic = LogicFactory.createMediaUploadLogic(activity);
        addLogic(mediaUploadLogic);
        islandLogic = new ExpressionLogic(activity);
        addLogic(islandLogic);
        channelLogic = new IsLiveService(activity);
        addLogic(channelLogic);
        postLogic = new IsPostLogic(activity);
        addLogic(postLogic);

        // Both ids must be positive, otherwise the screen closes before any view or request is set
        // up.
        channelId = getIntent().getLongExtra("is_channel_id", 0);
        if (channelId <= 0 || islandId <= 0) {
            finish();
            return;
        }

        // setupPostList must run before refreshPage so postAdapter exists when the pinned posts
        // arrive.
        setupPostList();
        refreshPage();
        setupEventListeners();
        IslandCacheManager.getInstance().trackActivityLifecycle(this);
        // Every message observed on the shared queue triggers a share-count refresh.
        MessageQueueHolder.INSTANCE.getQueue().observeEvent(this, new Function1<Message, Unit>() {
            @Override
            public Unit invoke(Message message) {
                refreshReportCount();
                return null;
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // The channel draft is cleared whenever this screen is destroyed.
        clearDraft();
        super.onDestroy();
    }

    public void setPostButtonEnabled(boolean enabled) {
        binding.postSort.setEnabled(enabled);
    }

    public void setOnSingleTapListener(final View view, final View.OnClickListener clickListener) {
        // Returns without changes if either argument is null. The touch listener feeds the gesture
        // detector only when the view is a RecyclerView, so for other views the click listener is
        // not called.
        if (view == null || clickListener == null)
            return;
        final GestureDetector gestureDetector = new GestureDetector(view.getContext(), new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent motionEvent) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent motionEvent) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent motionEvent) {
                // A single tap calls the listener with the original view. Returning false leaves
                // the tap unconsumed.
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent motionEvent) {

            }

            @Override
            public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
                return false;
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (view instanceof RecyclerView) {
                    return gestureDetector.onTouchEvent(event);
                }
                return false;
            }
        });
    }

    /**
     * 应用子模块设置
     */
    public void applyChannelSettings() {
        // Does nothing without a channel. Otherwise it sets the title, selects the stored sort
        // button, and rebroadcasts the sort through the shared sortEvent.
        if (channel == null) {
            return;
        }

        setTitle(StringUtils.nullToEmpty(channel.title));

        binding.sortPopupButton.setSelectedButton(channel.articleSort);
        sortType = channel.articleSort;
        sortEvent.setSortType(sortType);
        EventBus.getDefault().post(sortEvent);
    }

    public void refreshIslandView() {
        // Both island and channel are needed, so this has full effect only after both loadChannel
        // and loadIslandInfo have returned.
        if (island == null || channel == null) {
            return;
        }

        toolbarMore.setVisibility(isMember && hasChannelAccess ? View.VISIBLE : View.GONE);
        boolean isLogin = isLogin();
        // toolsLl3 is hidden only for a logged-in member. titleTv is shown only for a member who
        // cannot post.
        binding.toolsLl3.setVisibility(isLogin && isMember ? View.GONE : View.VISIBLE);
        if (isMember) {
            binding.titleTv.setVisibility(canPostInChannel ? View.GONE : View.VISIBLE);
        } else {
            binding.titleTv.setVisibility(View.GONE);
        }
        binding.shadowLayout.setVisibility(hasChannelAccess ? View.VISIBLE : View.GONE);
        // Replaces the send handler from setupEventListeners. Non-members get a dialog offering to
        // open the island home; members without post rights get the no-permission toast.
        binding.toolsLl4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isMember) {
                    SimpleDialog.Factory.newInstance()
                        .setTitleRes(R.string.island_join_first_send_post)
                        .setLeftTextRes(R.string.btn_no)
                        .setRightTextRes(R.string.goto_join)
                        .setListener(new SimpleDialog.ClickListener() {
                            @Override
                            public void onRightClick() {
                                AppNavigator.getInstance().gotoIslandHomeFromPage(IsPostActivity.this, islandId, 0);
                            }

                            @Override
                            public void onLeftClick() {

                            }
                        })
                        .show(IsPostActivity.this);
                    return;
                }

                if (canPostInChannel) {
                    onClickSendPost();
                } else {
                    ToastUtils2.show("你没有在此频道发布的权限");
                }
            }
        });

        String avatarUrl = StringUtils.nullToEmpty(island.getBannerUrl());
        // The banner image loads only when FastClickUtils.isFastClick returns true.
        if (FastClickUtils.isFastClick()) {
            ImageLoader.loadWithViewContext(getApplicationContext(), avatarUrl, binding.filter);
        }
    }

    /**
     * The post of the last share dialog; refreshReportCount reads it.
     */
    private IsPostListEntity sharePost;

    public void showSharePostDialog(IsPostListEntity isPostListEntity) {
        sharePost = isPostListEntity;
        // Type 3 is treated as a link post by the share dialog. A new dialog and listener are made
        // on every call.
        boolean isLink = isPostListEntity.type == 3;

        sharePostDialog = new SharePostDialog(activity, isLink, new SharePostListener(IsPostActivity.this, isPostListEntity));
        sharePostDialog.setSaveImageVisible(false); // 生成图片 is made on the post page only (SharePostListener.onSaveImage)
        sharePostDialog.showWithOptions(activity);
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IslandAddedEvent entity) {
        // Ignores events without an island and events for other islands.
        if (entity.island == null) {
            return;
        }

        if (entity.island.id == islandId) {
            // 如果关注的群消息变动了，要切换到已经加入的界面
            isMember = true;
            refreshIslandView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChannelChangedEvent entity) {
        if (entity.channelId != channelId) {
            return;
        }

        // Closes the screen when this channel changes to a type that IslandChannelUtil counts as
        // closed.
        if (IslandChannelUtil.isCloseType(entity.type)) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChannelUpdateEvent entity) {
        if (entity.channel == null) {
            return;
        }
        if (entity.channel.id != channelId) {
            return;
        }

        // Replaces the channel and reapplies title and sort without reloading it.
        channel = entity.channel;
        applyChannelSettings();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChannelDeletedEvent event) {
        if (event.channelId != channelId) {
            return;
        }
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShareEvent shareEvent) {
        if (shareEvent.channelId != channelId) {
            return;
        }
        long postId = shareEvent.postId;
        if (postId <= 0) {
            return;
        }

        int index = postAdapter.findPositionById(postId);
        if (index > -1) {
            IsPostVO isPostVO = postAdapter.getItem(index);
            IsPostListEntity item = isPostVO.isPostListEntity;
            // An item that already has a quote keeps it. The notify position adds the header count
            // because adapter positions include headers.
            if (item == null || item.snsQuote != null) {
                return;
            }
            item.snsQuote = shareEvent.snsQuote;
            RecyclerViewUtils.notifyItemIfVisible(postAdapter, layoutManager, index + postAdapter.getHeaderLayoutCount());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IsPostDetailEntity entity) {
        // A newly published post closes the post-type dialog, rebuilds the pinned list from empty,
        // and lets both fragments apply the detail.
        if (sendPostTypeDialog != null) {
            sendPostTypeDialog.dismiss();
        }
        postAdapter.setNewInstance(new ArrayList<>());
        reloadTopPosts();

        allPostsFragment.onPostDetailUpdated(entity);
        essencePostsFragment.onPostDetailUpdated(entity);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PostLikeEvent event) {
        allPostsFragment.onLikeChanged(event);
        essencePostsFragment.onLikeChanged(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IsPostPublicEntity entity) {
        // statusType 0 removes the post from both pages and rebuilds the pinned list. 1 rebuilds
        // the pinned list and updates topped flags. 2 drops posts that lost essence from the
        // essence page and updates flags. Both 2 and 3 apply the lock change, and other values do
        // nothing.
        switch (entity.statusType) {
            case 0://删除
                allPostsFragment.removePost(entity.id);
                essencePostsFragment.removePost(entity.id);

                postAdapter.setNewInstance(new ArrayList<>());
                reloadTopPosts();
                break;
            case 1://置顶
                postAdapter.setNewInstance(new ArrayList<>());
                reloadTopPosts();

                essencePostsFragment.onToppedChanged(entity.id, entity.topped);
                allPostsFragment.onToppedChanged(entity.id, entity.topped);

                allPostsFragment.notifyDataChanged();
                essencePostsFragment.notifyDataChanged();
                break;
            case 2://精华
                if (entity.essence == 0) {
                    essencePostsFragment.removePost(entity.id);
                }

                allPostsFragment.onEssenceChanged(entity.id, entity.essence);
                allPostsFragment.notifyDataChanged();
                essencePostsFragment.notifyDataChanged();
                // 继续执行case 3
            case 3:
                allPostsFragment.onLockChanged(entity);
                essencePostsFragment.onLockChanged(entity);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PairIntLong entity) {
        // Comment-count changes go to both pages.
        allPostsFragment.onCommentCountChanged(entity);
        essencePostsFragment.onCommentCountChanged(entity);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PostReportEvent entity) {
        // A count update also closes any open share dialog before both pages update.
        if (sharePostDialog != null) {
            sharePostDialog.dismiss();
        }
        allPostsFragment.onShareCountChanged(entity);
        essencePostsFragment.onShareCountChanged(entity);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CollectEvent entity) {
        // postId 0 is ignored, and only the visible page receives the collect change.
        if (entity.postId == 0) {
            return;
        }

        int currentTab = binding.vp5.getCurrentItem();
        switch (currentTab) {
            case 0:
                allPostsFragment.onCollectChanged(entity);
                break;
            case 1:
                essencePostsFragment.onCollectChanged(entity);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PostEventMessage entity) {
        // postId 0 is ignored, and only the visible page receives the read event.
        if (entity.postId == 0) {
            return;
        }

        int currentTab = binding.vp5.getCurrentItem();
        switch (currentTab) {
            case 0:
                allPostsFragment.onPostReadEvent(entity);
                break;
            case 1:
                essencePostsFragment.onPostReadEvent(entity);
                break;
        }
    }

    /**
     * 黑名单刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AccountBlackMsg msg) {
        // Rebuilds the pinned list, which filterBlockedPosts filters again, and strips blocked
        // authors from both pages.
        postAdapter.setNewInstance(new ArrayList<>());
        reloadTopPosts();
        allPostsFragment.removeBlockedPosts();
        essencePostsFragment.removeBlockedPosts();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IslandRefreshRequestEvent event) {
        // A refresh request only re-runs the join-status call, not the channel load.
        refreshChannelStatus();
    }

    /**
     * Pinned-post adapter with a single item type 0 using one title view.
     */
    class PostListAdapter extends BaseMultiItemQuickAdapter<IsPostVO, BaseViewHolder> implements LoadMoreModule {
        public PostListAdapter() {
            addItemType(0, R.layout.is_post_channel_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, IsPostVO item) {
            final int itemType = item.getItemType();
            // The title falls back in order: article title, then content, then a link placeholder
            // when linkUrl is set, else an image placeholder.
            if (itemType == 0) {
                if (StringUtils.isNotEmpty(item.isPostListEntity.articleTitle)) {
                    helper.setText(com.seldetia.app.data.R.id.tv_title, item.isPostListEntity.articleTitle);
                } else if (StringUtils.isNotEmpty(item.isPostListEntity.content)) {
                    helper.setText(com.seldetia.app.data.R.id.tv_title, item.isPostListEntity.content);
                } else if (StringUtils.isNotEmpty(item.isPostListEntity.linkUrl)) {
                    helper.setText(com.seldetia.app.data.R.id.tv_title, "[链接]");
                } else {
                    helper.setText(com.seldetia.app.data.R.id.tv_title, "[图片]");
                }
            }
        }

        public int findPositionById(long id) {
            return -1;
        }
    }
}
