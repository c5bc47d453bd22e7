/*
 * Shows one user's profile, optionally inside an island. onCreateView reads the uid, the island id
 * and the self-profile flag from the arguments. It then wires the views, the inner IslandInfoPanel
 * and two child list fragments. Loads start from onStart, onLoginChanged, pull-to-refresh and bus
 * events through loadUserInfo. Each successful load stores userInfo and userExtInfo, and
 * bindUserInfo then fills the header and starts the panel's permission lookup, the game card load
 * and the background image. Permission flags set in applyPermissions decide which bottom-menu
 * actions UserActionHandler offers, and several of those actions set needsReload for the next
 * onStart.
 */
package com.seldetia.app.island.ui.fragment;

import app.annotation.Names;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.conversation.ConversationManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import app.island.state.GameUpdateEvent;
import state.NicknameChangedEvent;
import app.island.state.UserIslandChangedEvent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bilibili.magicasakura.widgets.TintImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldetia.app.MyApplication;
import com.seldetia.app.R;
import com.seldetia.app.api.WebLinkStatistics;
import com.seldetia.app.common.ApplyHelper;
import com.seldetia.app.common.util.Logger;
import com.seldetia.app.common.util.NumberParser;
import com.seldetia.app.common.util.PermissionUtils;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.EmptyDataEntity;
import com.seldetia.app.data.entity.StatusResultEntity;
import com.seldetia.app.data.entity.bot.BotInfoEntity;
import com.seldetia.app.data.entity.island.IsPostDetailEntity;
import com.seldetia.app.data.entity.island.IsPostPublicEntity;
import com.seldetia.app.data.entity.island.IslandMemberEntity;
import com.seldetia.app.data.entity.island.IslandMemberResultEntity;
import com.seldetia.app.data.entity.island.IslandPointsSysEntity;
import com.seldetia.app.data.entity.island.IslandResultEntity;
import com.seldetia.app.data.entity.island.IslandSimpleInfoEntity;
import com.seldetia.app.data.entity.island.friends.FriendCardDetailEntity;
import com.seldetia.app.data.entity.island.game.IsGameCardEntity;
import com.seldetia.app.data.entity.nft.NftInfoEntity;
import com.seldetia.app.data.entity.nft.NftLinkAddressesEntity;
import com.seldetia.app.data.entity.permission.DoRoleEntity;
import com.seldetia.app.data.entity.user.IslandPoapInfo;
import com.seldetia.app.data.entity.user.UserExtInfoEntity;
import com.seldetia.app.data.entity.user.UserFollowResultEntity;
import com.seldetia.app.data.entity.user.UserInfoEntity;
import com.seldetia.app.data.entity.user.UserInfoResultEntity;
import com.seldetia.app.data.net.req.ReportParams;
import com.seldetia.app.island.logic.IslandGameLogic;
import com.seldetia.app.island.logic.IslandLogic;
import com.seldetia.app.island.logic.RobotLogic;
import com.seldetia.app.island.ui.adapter.GameCardAdapter;
import com.seldetia.app.island.ui.dialog.CommonBottomTextInputDialog;
import com.seldetia.app.island.ui.dialog.CustomBottomAttachDarkPopup;
import com.seldetia.app.island.ui.dialog.IslandPointsChangeDialog;
import com.seldetia.app.island.ui.dialog.IslandUserPrivateDialog;
import com.seldetia.app.island.ui.helper.BlacklistHelper;
import com.seldetia.app.island.ui.userdetail.fragment.UserActiveListFragment;
import com.seldetia.app.island.util.AppReportEventUtil;
import com.seldetia.app.island.util.ColorUtils;
import com.seldetia.app.island.util.IslandLinkHelper;
import com.seldetia.app.island.util.DodoUrlBuilder;
import com.seldetia.app.logic.AccountLogic;
import com.seldetia.app.logic.LogicFactory;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.permission.PermissionBits;
import com.seldetia.app.permission.PermissionManager;
import com.seldetia.app.reward.dialog.IsChannelGiftListDialog;
import com.seldetia.app.ui.activity.HomeActivity;
import com.seldetia.app.ui.base.ToolbarFragment;
import com.seldetia.app.ui.dialog.SimpleDialogUtils;
import com.seldetia.app.ui.dialog.UserInfoBottomMenuDialog;
import com.seldetia.app.ui.view.custom.FancyColorTextView;
import com.seldetia.app.ui.view.custom.MyRefreshFooter;
import com.seldetia.app.ui.vo.StringKeyValueVO;
import com.seldetia.app.ui.xpopup.enums.PopupPosition;
import com.seldetia.app.util.ext.ViewExtKt;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.island.config.IslandConstants;
import app.helper.AppUtils;
import app.helper.ImageSaveUtils;
import app.helper.Md5Utils;
import app.helper.DecimalMath;
import app.helper.FastClickUtils;
import app.helper.TextLengthFilter;
import app.helper.ThemeManager;
import app.helper.UserUtils;
import app.image.ImageUtils;
import app.nav.AppNavigator;
import app.ui.binding.FriendDetailBinding;
import app.ui.binding.IslandHomeBinding;
import app.transform.GradientOverlayTransformation;
import image.ImageLoader;
import image.ThumbnailUrlLoader;

import org.aspectj.runtime.reflect.Factory;
import stream.ListStream;

import java.lang.annotation.Annotation;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import popup.PopupBuilderHost;
import kotlin.Unit;

import watcher.PopupImageWatcher;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import toast.ToastUtils2;

import viewer.ImageViewer;

import theme.NightModeManager;

import views.ViewUtils;

import events.AccountChangedEvent;
import events.AccountRefreshEvent;
import events.FollowCountEvent;

import aspect.PermissionChecker;

public class IsUserProfileFragment extends ToolbarFragment {
    /**
     * Built lazily by showBottomMenu on the first menu tap and kept for the fragment's life;
     * refreshMenuItems does nothing while this is still null.
     */
    UserInfoBottomMenuDialog bottomMenuDialog;

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding, the ButterKnife bind and the logic objects come first because every later
        // step and the @OnClick handlers read them; each logic is registered through the base
        // class's addLogic.
        binding = IslandHomeBinding.inflate(layoutInflater);
        View mView = binding.getRoot();
        ButterKnife.bind(this, mView);
        hostActivity = getActivity();
        // Requests the blacklist up front so that showBottomMenu can later label the block action
        // from ConversationManager.isBlacklisted.
        ConversationManager.getInstance().fetchBlacklist();
        userLogic = LogicFactory.createAccountLogic(hostActivity);
        addLogic(userLogic);
        islandLogic = new IslandLogic(hostActivity);
        addLogic(islandLogic);
        relationLogic = new IslandGameLogic(hostActivity);
        addLogic(relationLogic);
        robotLogic = new RobotLogic(hostActivity);
        addLogic(robotLogic);

        // 2. 初始化图片查看器
        imageViewer = new ImageViewer(hostActivity);

        // 3. 判断是否是当前用户页面
        isSelfProfile = getArguments() != null && getArguments().getBoolean("is_is_local_user");
        // A missing arguments bundle counts as someone else's profile; the self case takes the uid
        // from the signed-in account instead of the arguments.
        if (isSelfProfile) {
            AppReportEventUtil.reportEvent(MyApplication.getAppContext(),
                    "personalPage_homePage", null);
            uid = getUserUid();
        } else {
            AppReportEventUtil.reportEvent(MyApplication.getAppContext(),
                    "personalPage_otherUsers", null);
            uid = getArguments() != null ? getArguments().getLong("is_uid", 0) : 0;
            // Zero or negative ids, including the 0 default when "is_uid" is absent, stop setup
            // here: the bare view is returned without initViews, the panel, the child fragments or
            // the listeners.
            if (uid <= 0) {
                ToastUtils2.show(R.string.is_tips_user_not_exist);
                return mView;
            }
        }

        // islandId must be set before initViews, which starts the points-system and private-state
        // requests only when it is above 0.
        islandId = getArguments() != null ? getArguments().getLong("is_island_id", 0) : 0;

        // 4. 初始化UI组件
        initViews();

        // 4.5 设置用户详情面板
        islandPanel = new IslandInfoPanel();
        // The panel inflates its own FriendDetailBinding now, but it is attached to frameContent
        // only later, by bindMemberInfo.
        islandPanel.setupPanel(layoutInflater);

        // 5. 初始化文章列表Fragment
        articleListFragment = new IslandPostFragment();
        // 动态内容列表
        activeListFragment = UserActiveListFragment.Companion.newInstance(islandId);
        // Both list fragments go through the host activity's fragment manager into containers of
        // this layout and are tagged by class simple name; the second uses
        // commitAllowingStateLoss, and a failure in either is caught and logged so onCreateView
        // still returns the view.
        try {
            hostActivity.getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.articleListFragment, articleListFragment, IslandPostFragment.class.getSimpleName())
                    .commit();
            hostActivity.getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.activeListFragment, activeListFragment, UserActiveListFragment.class.getSimpleName())
                    .commitAllowingStateLoss();
        } catch (Exception e) {
            com.seldetia.app.component.log.Logger.error(tag, "[onCreateView] fail to add ListFragment!");
            e.printStackTrace();
        }

        // 6. 初始化点击监听器
        initListener();

        return mView;
    }

    private void initListener() {

        // Tied to this fragment's lifecycle; each post on the "refresh_violation_delete" channel
        // reloads the viewed user.
        LiveEventBus.get("refresh_violation_delete").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                loadUserInfo();
            }
        });

        // 背景nft
        binding.coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when the loaded user has an NFT background id. The NFT info request
                // works as a gate and its result is not read: success opens the detail page, and
                // an error only shows the message. The owner id passed is 0 on one's own profile
                // and the viewed uid otherwise.
                if (userInfo != null) {
                    if (!TextUtils.isEmpty(userInfo.nftBackgroundId)) {
                        userLogic.requestNftInfo(userInfo.nftBackgroundId, new ResultCallback<NftInfoEntity>() {
                            @Override
                            public void onFinish(NftInfoEntity result) {
                                AppNavigator.getInstance().gotoNftDetail(hostActivity, userInfo.nftBackgroundId, "", isSelfProfile ? 0 : uid);
                            }

                            @Override
                            public void onError(int errorCode, final String message) {
                                ToastUtils2.show(message);
                            }
                        });
                    }
                }

            }
        });
        // 访问机器人页面
        binding.cardView.setOnClickListener(this::onClickFriendsCard);
    }

    private void initViews() {
        // The own profile uses the bottom bar toolbar and hides the top one; other profiles do the
        // reverse. Only the own-profile branch sets up buttons here; the top bar is set up later
        // in updateTitleBar.
        applyTint(hostActivity, binding.dividerView);
        // 设置标题栏
        ViewUtils.setGone(binding.bottomBar.toolbar, !isSelfProfile);
        ViewUtils.setGone(binding.topBar.toolbar, isSelfProfile);

        if (isSelfProfile) {
            binding.bottomBar.toolbar.setTitleCentered(false);
            binding.bottomBar.toolbar.setNavigationIcon(null);
            binding.bottomBar.more.setVisibility(View.VISIBLE);
            binding.bottomBar.more.setImageResource(R.drawable.ic_isd_title_more);
            binding.bottomBar.more.setImageTintList(NightModeManager.getColorStateList(hostActivity, com.seldetia.app.data.R.color.white));
            binding.bottomBar.more.setOnClickListener(this::onClickSettings);
            // On the own profile the bar's back slot becomes the scan entry, whose tap goes
            // through the permission check in S0.
            setupMoreButton(binding.bottomBar.back);
        }
        binding.bottomBar.toolbar.setCircuitImageViewColor(com.seldetia.app.data.R.color.white10);
        binding.topBar.toolbar.setCircuitImageViewColor(com.seldetia.app.data.R.color.white10);

        // 设置游戏卡片列表
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(hostActivity));
        gameCardAdapter = new GameCardAdapter(true);
        binding.recyclerView.setAdapter(gameCardAdapter);
        binding.recyclerView.setNestedScrollingEnabled(false);
        gameCardAdapter.setOnItemClickListener(this::onGameCardClick);

        // 设置刷新和加载
        if ((MyApplication.getCurrentActivity() instanceof HomeActivity)) {
            binding.refreshLayout.setRefreshFooter(new MyRefreshFooter(hostActivity, true));
            binding.refreshLayout.setDragRate(0.5f);
        }
        // Pull-to-refresh reloads the user, while load-more is forwarded to the article list
        // fragment.
        binding.refreshLayout.setEnableAutoLoadMore(true);
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        binding.refreshLayout.setEnableLoadMore(true);
        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setOnLoadMoreListener(this::onLoadMore);

        // 监听布局高度变化，动态调整背景图片大小
        binding.textEleven.getViewTreeObserver().addOnGlobalLayoutListener(this::adjustBackgroundHeight);

        // 如果是工作群页面，加载工作群相关信息
        if (islandId > 0) {
            // 加载积分系统信息
            loadPointsSys();

            // 查询工作群私密状态
            loadIslandPrivateState();
        }
        // 设置用户信息区域布局
        binding.textTwelve.post(this::resizeHeaderLayout);

        // Each link tapped in the signature is reported with the viewed uid, the link and a fixed
        // source value of "5".
        binding.tvSign.setIslandTextViewCallback(webLink -> {
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("homepageUid", String.valueOf(uid));
            paramsMap.put("webLink", webLink);
            paramsMap.put("source", "5");
            WebLinkStatistics.reportWebLinkParams(paramsMap);
        });
    }

    private void updateTitleBar() {
        // Called from bindUserInfo on every successful load. reset() clears the toolbar first, and
        // then the title style is applied again, together with the back navigation and more button
        // for other profiles.
        if (isSelfProfile) {
            binding.bottomBar.toolbar.reset();
            binding.bottomBar.toolbar.setTitleStyle(hostActivity, R.style.DoDoToolbarTitleBig);
            binding.bottomBar.toolbar.setTitleTextColor(Color.WHITE);
            binding.bottomBar.toolbar.setTitleMarginStart(AppUtils.dp2px(hostActivity, 16));
        } else {
            binding.topBar.toolbar.reset();
            binding.topBar.toolbar.setNavigationIcon(R.drawable.ic_isd_nav_back);
            binding.topBar.toolbar.setNavigationOnClickListener(this::onClickBack);

            binding.topBar.more.setVisibility(View.VISIBLE);
            binding.topBar.more.setImageResource(R.drawable.ic_isd_title_more);
            binding.topBar.more.setImageTintList(NightModeManager.getColorStateList(hostActivity, com.seldetia.app.data.R.color.white));
            binding.topBar.more.setOnClickListener(this::onClickMore);
        }
    }


    // ===== 事件处理方法 =====

    private void onClickSettings(View view) {
        AppNavigator.getInstance().gotoSetting(hostActivity);
    }

    /**
     * 点击扫码入口
     */
    private void onClickScanEntry(View view) {
        // Does not navigate here; S0 passes the call to PermissionChecker together with the camera
        // and storage permissions named on it.
        S0();
    }

    /**
     * 申请扫码权限
     */
    @Names({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    private void S0() {
        try {
            // Combines the static join point from initJoinPoints with this instance and wraps it
            // with this fragment in an IsUserProfileAroundClosure. That closure goes, with the
            // Names annotation read from S0, to PermissionChecker.checkPermission.
            JoinPoint point = Factory.makeJP(joinPoint, this, this);
            PermissionChecker checker = PermissionChecker.aspectOf();
            Object[] args = {this, point};
            ProceedingJoinPoint proceedingJoinPoint = new IsUserProfileAroundClosure(args).linkClosureAndJoinPoint(69648);
            // The annotation is looked up by reflection once and cached in the static
            // cachedAnnotation, so later taps skip getDeclaredMethod.
            Annotation annotation = cachedAnnotation;
            if (annotation == null) {
                annotation = IsUserProfileFragment.class
                        .getDeclaredMethod("S0")
                        .getAnnotation(Names.class);
                cachedAnnotation = annotation;
            }
            checker.checkPermission(proceedingJoinPoint, (Names) annotation);
        } catch (Throwable throwable) {
            // Any Throwable, checked or not, is rethrown unchanged through rethrow rather than
            // wrapped.
            throw rethrow(throwable);
        }
    }

    static {
        // Runs once when the class loads, so joinPoint exists before any instance can reach S0.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // Describes a method-execution of gotoDodoScan on this class; S0 pairs this static part
        // with the current instance on each call.
        Factory factory = new Factory("IsUserProfileFragment.java", IsUserProfileFragment.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "gotoDodoScan", "com.seldetia.app.island.ui.fragment.IsUserProfileFragment", "", "", "", "void"), 319);
    }

    private void onClickMore(View view) {
        showBottomMenu();
    }

    private void onClickBack(View v) {
        requireActivity().finish();
    }

    // 机器人入口点击事件
    private void onClickFriendsCard(View v) {
        // Uses the inherited activity field rather than hostActivity. It opens the robot's
        // group-invite page for the viewed uid and is wired to cardView, which bindUserInfo shows
        // only for bots.
        AppNavigator.getInstance().gotoRobotInviteGroup(activity, uid);
    }

    private void onGameCardClick(BaseQuickAdapter adapter, View view, int position) {
        // The card id selects the action: 1 opens the game archive list, 2 a web gadget URL built
        // for this uid, 3 the game career switcher and 4 the NFT wall. Any other id does nothing,
        // and only id 4 is throttled by FastClickUtils.
        long id = gameCardAdapter.getItem(position).id;
        if (id == 1L) {
            AppNavigator.getInstance().gotoIsGameArchiveList(hostActivity, uid);
        } else if (id == 2L) {
            String url = DodoUrlBuilder.buildGenshinCardsUrl(uid);
            AppNavigator.getInstance().gotoIsWebGadget(hostActivity, url);
        } else if (id == 3L) {
            AppNavigator.getInstance().gotoIsSwitchGameCareer(getActivity(), uid);
        } else if (id == 4L) {
            if (!FastClickUtils.isValidClick()) {
                return;
            }
            // On one's own card the wallet link is checked first, so the user lands on the wall
            // when a linked address exists and on the wallet-connect page otherwise.
            if (uid.longValue() == getUserUid()) {
                checkNftLinks(true);
            } else {
                AppNavigator.getInstance().gotoNftWallOfUser(hostActivity, uid);
            }
        }
    }

    @OnClick
    void onClickAvatar() {
        // Each @OnClick handler here returns early when checkLogin() is true, so a signed-out tap
        // goes no further.
        if (checkLogin()) {
            return;
        }
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getAvatarUrl())) {
            // The viewer is anchored to the avatar view; isLoadingEnabled later lets it take back
            // presses first.
            imageViewer.show(binding.multiImage, userInfo.getAvatarUrl());
        }
    }

    @OnClick
    void onClickLogin() {
        checkLogin();
    }

    @OnClick
    void onClickChat() {
        if (checkLogin()) {
            return;
        }
        // Opens the chat with the viewed uid and the island id; userInfo is passed even if the
        // profile has not loaded yet.
        AppNavigator.getInstance().gotoChat(hostActivity, userInfo, uid, "", islandId);
    }

    @OnClick
    void onClickFollow() {
        if (checkLogin()) {
            return;
        }
        // The follow state is captured before the request, so both success branches set the button
        // to the opposite state. Example: relationship 2 counts as followed, unfollow succeeds,
        // relationship becomes 0 and the button shows "+ 关注".
        boolean isFollowed = userExtInfo != null && userExtInfo.relationship > 0;
        if (isFollowed) {
            // 取消关注
            userLogic.unfollowUser(uid, new ResultCallback<UserFollowResultEntity>() {
                @Override
                public void onFinish(UserFollowResultEntity result) {
                    ToastUtils2.show(R.string.live_tips_cancel_follow);
                    userExtInfo.relationship = 0;
                    updateFollowButton(!isFollowed);
                }

                @Override
                public void onError(int errorCode, String message) {
                    // On failure the relationship is set to 1, the followed state this branch
                    // started from, before the message is shown.
                    userExtInfo.relationship = 1;
                    ToastUtils2.show(message);
                }
            });
        } else {
            // 关注用户
            userLogic.followUser(uid, new ResultCallback<UserFollowResultEntity>() {
                @Override
                public void onFinish(UserFollowResultEntity result) {
                    ToastUtils2.show(R.string.live_tips_succeed_follow);
                    userExtInfo.relationship = 1;
                    updateFollowButton(!isFollowed);
                }

                @Override
                public void onError(int errorCode, String message) {
                    ToastUtils2.show(message);
                }
            });
        }
    }

    /**
     * 检查是否已通过nftlink连接钱包，未则跳转连接钱包页
     */
    private void checkNftLinks(boolean gotoLink) {
        // The loading dialog covers the link lookup in both modes and is hidden on success and on
        // error.
        showLoadingDialog();
        islandLogic.loadNftLinkAddresses(new ResultCallback<CommonListResultEntity<NftLinkAddressesEntity>>() {
            @Override
            public void onFinish(CommonListResultEntity<NftLinkAddressesEntity> result) {
                hideLoadingDialog();
                // Any non-empty address list counts as linked; a null result or a null list counts
                // as not linked.
                hasNftLinks = result != null && result.list != null && result.list.size() > 0;
                if (gotoLink) {
                    if (hasNftLinks) {
                        AppNavigator.getInstance().gotoNftWall(hostActivity, new ArrayList<>());
                    } else {
                        AppNavigator.getInstance().gotoNftConnectWallet(hostActivity);
                    }
                } else {
                    // In the silent mode used by loadGameCards, an unlinked account has its NFT
                    // card, id 4, deleted. Success is ignored and only errors are shown, and the
                    // card list loaded alongside is not refreshed by this call.
                    if (!hasNftLinks) {
                        relationLogic.deleteGameCard(4L, new ResultCallback<EmptyDataEntity>() {
                            @Override
                            public void onFinish(EmptyDataEntity result) {
                            }

                            @Override
                            public void onError(int errorCode, final String message) {
                                ToastUtils2.show(message);
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(int errorCode, final String message) {
                ToastUtils2.show(message);
                hideLoadingDialog();
            }
        });
    }

    @OnClick
    void onClickFollowList() {
        if (checkLogin()) {
            return;
        }
        AppNavigator.getInstance().gotoFollowList(hostActivity, uid, true);
    }

    @OnClick
    void onClickFollowedList() {
        if (checkLogin()) {
            return;
        }
        AppNavigator.getInstance().gotoFollowList(hostActivity, uid, false);
    }

    @OnClick
    void onClickvgCommonGroup() {
        if (checkLogin()) {
            return;
        }
        AppNavigator.getInstance().gotoCommonGroupList(hostActivity, uid);
    }

    @OnClick
    void onClickGameAdd() {
        if (checkLogin()) {
            return;
        }
        // The flag makes the next onStart, when the user returns from the archive list, run a full
        // reload through refreshIfNeeded.
        needsReload = true;
        AppNavigator.getInstance().gotoIsGameArchiveList(hostActivity, getUserUid());
    }

    @OnClick
    void onClickUserID() {
        // A signed-in viewer whose profile failed to load passes the login check and then copies
        // nothing, because userInfo is still null.
        if (userInfo == null) {
            if (checkLogin()) {
                return;
            }
        }
        if (userInfo != null) {
            // Copies the display number dNo, not the uid; the empty-string prefix turns it into a
            // String.
            ImageSaveUtils.copyToClipboard(hostActivity, "" + userInfo.dNo);
            ToastUtils2.show(R.string.live_tips_room_share_link_complete);
        }
    }

    @OnClick
    void onClickUserEdit() {
        if (checkLogin()) {
            return;
        }
        // A true result from isRestricted, which receives the ban-retry tip resource, stops the
        // profile editor from opening.
        if (ConversationManager.getInstance().isRestricted(R.string.sys_msg_account_ban_retry_tips)) {
            return;
        }
        AppNavigator.getInstance().Q2(hostActivity, getUserUid(), userInfo);
    }

    private void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // The pull indicator closes at once; the data refresh continues asynchronously in
        // loadUserInfo and does not hold the spinner open.
        binding.refreshLayout.finishRefresh();
        loadUserInfo();
    }

    private void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // Load-more is routed to the article list's refreshPosts and reported as finished with
        // success at once, whether or not that fragment exists.
        IslandPostFragment fragment = articleListFragment;
        if (fragment != null) {
            fragment.refreshPosts();
        }
        binding.refreshLayout.finishLoadMore(true);
    }

    // ===== 核心业务逻辑 =====

    private int lastLayoutHeight;

    /**
     * 调整背景图片高度
     */
    private void adjustBackgroundHeight() {
        // Runs on every global layout pass. The height is recorded only after updateBackground
        // returns true, so a pass it declined (no user, unmeasured view or an unchanged key) is
        // retried on the next pass. Example: with 900 recorded, a relayout still at 900 returns at
        // once, and a change to 920 calls updateBackground again.
        int containerHeight = binding.textEleven.getHeight();
        if (containerHeight > 0 && containerHeight != lastLayoutHeight) {
            try {
                if (updateBackground()) {
                    lastLayoutHeight = containerHeight;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Last key from buildBackgroundKey that was applied; updateBackground compares against it so
     * that the same image at the same size is not requested twice.
     */
    private String lastBackgroundKey;

    /**
     * 调整Header布局高度
     */
    private void resizeHeaderLayout() {
        // Gives textThirteen the measured height of textTwelve. It runs from a post in initViews
        // so that textTwelve has been laid out first.
        binding.textThirteen.setLayoutParams(
                new androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        binding.textTwelve.getHeight()));
    }

    /**
     * Static part built once by initJoinPoints and reused by S0 on every scan tap.
     */
    private static JoinPoint.StaticPart joinPoint;
    /**
     * Names annotation of S0, filled on its first use.
     */
    private static Annotation cachedAnnotation;

    /**
     * 按需刷新数据
     */
    private void refreshIfNeeded() {
        // Checks in priority order. A flagged reload reloads everything, which also reloads the
        // game cards through bindUserInfo, and a missing user is loaded. Only when the user is
        // present and no full reload was flagged does the game-card-only reload run and clear its
        // flag.
        if (needsReload) {
            loadUserInfo();
            needsReload = false;
        } else if (userInfo == null) {
            loadUserInfo();
        } else if (needsGameCardReload) {
            loadGameCards();
            needsGameCardReload = false;
        }
    }

    /**
     * 显示底部菜单
     */
    private void showBottomMenu() {
        if (checkLogin()) {
            return;
        }
        // The handler and the dialog are created on first use only. The item list is set at
        // creation and afterwards rebuilt by applyPermissions through refreshMenuItems, so a
        // permission answer that arrives after the first opening still updates the menu.
        if (menuHandler == null) {
            menuHandler = new UserActionHandler();
        }
        if (bottomMenuDialog == null) {
            bottomMenuDialog = new UserInfoBottomMenuDialog(hostActivity);
            refreshMenuItems();
            bindMenuActions();
        }
        // The block or unblock label is worked out again on every opening from
        // ConversationManager's cached blacklist, which ActionResultCallback fetches again after a
        // block.
        boolean isBlocked = ConversationManager.getInstance().isBlacklisted(uid);
        BlacklistHelper.INSTANCE.updateBlacklistLabels(isBlocked, bottomMenuDialog.getItems());
        bottomMenuDialog.refresh();
        bottomMenuDialog.showMenuDefault(hostActivity);
    }

    /**
     * 绑定底部菜单动作
     */
    void bindMenuActions() {
        bottomMenuDialog.setActionListener((item, index) -> onMenuItemSelected(item, index));
    }

    private void onMenuItemSelected(StringKeyValueVO item, int index) {
        // Items are matched by id string, and every branch, unknown ids included, ends with the
        // menu dismissed. Reporting needs both userInfo and islandId, and the three punishment ids
        // pass levels 1, 2 and 3 to setMute.
        if (item.getId().equals("report")) {
            if (userInfo != null && islandId != null) {
                AppNavigator.getInstance().gotoIsChannelComplain(activity, islandId, 1, userInfo.uid, userInfo.uid);
            }
        } else if (item.getId().equals("operate_to_blacklist")) {
            menuHandler.operateBlacklist();
        } else if (item.getId().equals("mgr_identity")) {
            menuHandler.openIdentityManager();
        } else if (item.getId().equals("change_group_name")) {
            // The nickname dialog is posted 280 ms later, so it opens after the dismissMenu call
            // below has already run.
            binding.getRoot().postDelayed(() -> openGroupNameInput(), 280);
        } else if (item.getId().equals("warn")) {
            menuHandler.setMute(1);
        } else if (item.getId().equals("temporary_mute")) {
            menuHandler.setMute(2);
        } else if (item.getId().equals("permanent_ban")) {
            menuHandler.setMute(3);
        } else if (item.getId().equals("remove_this_group")) {
            menuHandler.removeMember();
        } else if (item.getId().equals("mgr_points_manager")) {
            menuHandler.openPointsManager();
        }
        bottomMenuDialog.dismissMenu();
    }

    // 刷新菜单项
    void refreshMenuItems() {
        if (bottomMenuDialog != null) {
            // The list is reused: it is cleared, refilled and handed to the dialog again on each
            // rebuild.
            if (menuItems == null) {
                menuItems = new ArrayList<>();
            }
            menuItems.clear();
            menuItems.addAll(IslandConstants.memberActions);
            // The extra groups need isIslandMember. Identity items go to admins or moderators
            // viewing non-bot users, and group-edit items to admins or gift managers. Points items
            // go to admins once loadPointsSys has reported an open points system, and punish items
            // to admins or punishers. Example: a moderator without admin power viewing a human
            // member gets the base actions plus the identity items only.
            if (isIslandMember) {
                // 机器人不能设置管理员
                if ((hasAdminPower || canModerate) && userInfo.bot != 1) {
                    menuItems.addAll(IslandConstants.mgrIdentityItems);
                }
                if (hasAdminPower || canManageGifts) {
                    menuItems.addAll(IslandConstants.groupEditItems);
                }
                if (hasAdminPower) {
                    if (pointsSysInfo != null && pointsSysInfo.isPostsSysOpen()) {
                        menuItems.addAll(IslandConstants.pointsItems);
                    }
                }
                if (hasAdminPower || canPunish) {
                    menuItems.addAll(IslandConstants.punishItems);
                }
            }
            bottomMenuDialog.setItems(menuItems);
        }
    }

    private void openGroupNameInput() {
        // Delegates to menuHandler, which builds its dialog on first use and fills in the current
        // island nickname.
        menuHandler.showNicknameInput();
    }

    public void setGroupNickname(String nickname) {
        // Public entry point that also backs the nickname dialog's confirm; menuHandler has to
        // exist, which is the case once showBottomMenu has run.
        menuHandler.saveNickname(nickname);
    }

    // ===== 数据加载方法 =====

    /**
     * 加载用户信息
     */
    private void loadUserInfo() {
        // 未登录用户的处理
        if (isSelfProfile && !isLogin()) {
            // The own profile while signed out shows the guest layout and sends no request; other
            // profiles load even when the viewer is signed out.
            showGuestState();
            return;
        }
        // 加载用户信息
        userLogic.getUserInfoDetail(uid, islandId, new ResultCallback<UserInfoResultEntity>() {
            @Override
            public void onFinish(UserInfoResultEntity result) {
                // Both parts of the response are kept and read by the panel, menu and points code
                // until the next load replaces them. Setting lastLayoutHeight to 0 makes the next
                // layout pass call updateBackground again for the new background.
                userInfo = result.user;
                userExtInfo = result.extInfo;
                lastLayoutHeight = 0;
                bindUserInfo();
                if (isSelfProfile) {
                    // For the own profile the local account copy is refreshed, and a non-null
                    // return posts an empty payload on "refresh_mine_account".
                    if (userLogic.refreshLocalAccount(userInfo) != null) {
                        LiveEventBus.get("refresh_mine_account").post("");
                    }
                }
            }

            @Override
            public void onError(int errorCode, final String message) {
                ToastUtils2.show(message);
            }
        });
    }

    /**
     * A bot's description replaces the personal signature in tvSign as plain text, while human
     * signatures go through setTextLink. botUrl is stored from the result and set to an empty
     * string on error.
     */
    private void loadBotInfo(String uid) {
        Map<String, String> botReq = new HashMap<>();
        botReq.put("botUid", uid);
        robotLogic.loadBotInfo(botReq, new ResultCallback<BotInfoEntity>() {
            @Override
            public void onFinish(BotInfoEntity result) {
                if (result != null) {
                    botUrl = result.getUrl();
                    if (StringUtils.isNotEmpty(result.getDescription())) {
                        ViewUtils.setGone(binding.tvSign, false);
                        binding.tvSign.setText(result.getDescription());
                    } else {
                        ViewUtils.setGone(binding.tvSign, true);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                botUrl = "";
                ToastUtils2.show(message);
            }
        });
    }

    /**
     * 加载工作群私密状态
     */
    private void loadIslandPrivateState() {
        // Skipped on one's own profile. Otherwise, a private island whose returned permission
        // value lacks bit 4, as read through PermissionBits, opens IslandUserPrivateDialog.
        if (getUserUid() == uid) {
            return;
        }
        islandLogic.getIslandInfo(islandId, new ResultCallback<IslandResultEntity>() {
            @Override
            public void onFinish(IslandResultEntity result) {
                if (result.island != null) {
                    PermissionBits permissions = new PermissionBits();
                    permissions.setBits(PermissionUtils.parsePermission(result.permission));
                    if (result.island.isPrivateMode() && !permissions.hasBit4()) {
                        privateDialog = new IslandUserPrivateDialog(hostActivity);
                        privateDialog.show();
                    }
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                ToastUtils2.show(message);
            }
        });
    }

    /**
     * 加载积分系统信息
     */
    private void loadPointsSys() {
        // Only stores the result. refreshMenuItems reads it on the next menu rebuild, so the
        // points items appear only when a rebuild follows this answer.
        islandLogic.loadIslandPoints(islandId, new ResultCallback<IslandPointsSysEntity>() {
            @Override
            public void onFinish(IslandPointsSysEntity result) {
                pointsSysInfo = result;
            }

            @Override
            public void onError(int errorCode, String message) {
                ToastUtils2.show(message);
            }
        });
    }

    /**
     * Set by onClickGameAdd, setMute and openIdentityManager; refreshIfNeeded reads and clears it
     * on the next onStart.
     */
    private boolean needsReload = false;
    /**
     * Set by GameUpdateEvent; cleared only in the game-card branch of refreshIfNeeded.
     */
    private boolean needsGameCardReload = false;

    /**
     * 加载用户游戏卡片信息
     */
    private void loadGameCards() {
        // Each card load also runs the silent NFT link check, which shows the loading dialog and
        // may delete card 4 for an unlinked account.
        checkNftLinks(false);
        // The own profile queries with the signed-in uid and other profiles with the viewed uid,
        // and the viewer's uid is sent in both cases. One request asks for up to 100 cards, with
        // null for the remaining argument.
        long targetUid = isSelfProfile ? getUserUid() : uid;
        long currentUid = getUserUid();
        int pageSize = 100;
        relationLogic.loadUserGameCards(targetUid, currentUid, pageSize, null, new ResultCallback<CommonListResultEntity<IsGameCardEntity>>() {
            @Override
            public void onFinish(CommonListResultEntity<IsGameCardEntity> result) {
                // The list is cleared first so that an empty or null result leaves no stale cards.
                // Only cards with hasOwn set are kept before the applying filter runs, and an
                // error shows the empty state rather than a message.
                gameCards.clear();
                if (result != null && result.list != null && !result.list.isEmpty()) {
                    gameCards.addAll(ListStream.of(result.list).filter(isGameCardEntity -> isGameCardEntity.hasOwn
                    ).toList());
                }
                gameCards = applyFilteredGameCards(gameCards);
                refreshGameCardList();
            }


            @Override
            public void onError(int errorCode, String message) {
                gameCards.clear();
                refreshGameCardList();
            }
        });
    }

    // 过滤我的游戏卡片
    private List<IsGameCardEntity> applyFilteredGameCards(List<IsGameCardEntity> raw) {
        // While ApplyHelper reports an application in progress, cards with gadgetId 50 are dropped
        // and a new list is returned; otherwise the same list instance comes back.
        Logger.debug("ApplyHelper handleApplyList.....:userprofile");
        if (ApplyHelper.Companion.isApplying()) {
            return ListStream.of(raw).filter(
                    card -> card.gadgetId != 50L
            ).toList();
        }
        return raw;
    }

    /**
     * 刷新游戏卡片列表显示
     */
    private void refreshGameCardList() {
        // An empty list clears the adapter and calls toggleGameSection(true); a non-empty one
        // shows the recycler and replaces the adapter's data through addData.
        if (gameCards.isEmpty()) {
            gameCardAdapter.getData().clear();
            gameCardAdapter.notifyDataSetChanged();
            toggleGameSection(true);
        } else {
            ViewUtils.setGone(binding.recyclerView, false);
            toggleGameSection(false);
            gameCardAdapter.getData().clear();
            gameCardAdapter.addData(gameCards);
        }
    }

    /**
     * Turns the given bar button into the scan entry: scan icon, white tint, and a click that
     * leads into S0.
     */
    private void setupMoreButton(TintImageView button) {
        button.setVisibility(View.VISIBLE);
        button.setImageResource(R.drawable.ic_isd_profile_scan);
        button.setImageTintList(NightModeManager.getColorStateList(hostActivity, com.seldetia.app.data.R.color.white));
        button.setOnClickListener(this::onClickScanEntry);
    }

    /**
     * The argument order differs from the field order: the third argument, mute, sets canModerate,
     * and the fourth, gift, sets canManageGifts. isIslandMember needs a positive islandId and a
     * valid membership in userExtInfo. The menu is rebuilt only for other users' profiles, since
     * the own profile's more button opens settings instead.
     */
    private void applyPermissions(boolean admin, boolean punish, boolean mute, boolean gift) {
        hasAdminPower = admin;
        canManageGifts = gift;
        canPunish = punish;
        canModerate = mute;
        isIslandMember = islandId > 0 && userExtInfo != null && userExtInfo.islandMember != null && userExtInfo.islandMember.isValid();
        if (!isSelfProfile) {
            refreshMenuItems();
        }
    }

    private void toggleGameSection(boolean show) {
        // The flag marks the empty-cards state. Under HomeActivity, true hides the card list and
        // shows layoutTrailing, and false does the reverse; elsewhere true hides layoutDetail, and
        // layoutTrailing stays hidden either way.
        if (activity instanceof HomeActivity) {
            if (show) {
                ViewUtils.setVisibleOrGone(binding.recyclerView, false);
                ViewUtils.setVisibleOrGone(binding.layoutTrailing, true);
            } else {
                ViewUtils.setVisibleOrGone(binding.recyclerView, true);
                ViewUtils.setVisibleOrGone(binding.layoutTrailing, false);
            }
        } else {
            ViewUtils.setGone(binding.layoutDetail, show);
            ViewUtils.setGone(binding.layoutTrailing, true);
        }
    }

    private void updateFollowButton(boolean isFollow) {
        // Switches between the followed label on the light rounded background and the "+ 关注" label
        // on the green one.
        binding.textThree.setText(isFollow ? "已关注" : "+ 关注");
        binding.textThree.setBackgroundResource(isFollow ?
                com.seldetia.app.data.R.drawable.bg_white_fifteen_round_8 : com.seldetia.app.data.R.drawable.bg_common_green_round_8);
    }

    // ===== UI更新方法 =====

    /**
     * 显示未登录状态UI
     */
    private void showGuestState() {
        // Guest layout: a placeholder avatar, the login hint, zero counts and every user section
        // hidden, with the game area in its empty state and the article list reset.
        binding.multiImage.setImageResource(R.drawable.ic_isd_default_avatar);
        ViewUtils.setGone(binding.textNine, false);
        ViewUtils.setGone(binding.constraintLayout, true);
        ViewUtils.setGone(binding.linearLayout, true);
        ViewUtils.setGone(binding.textThree, true);
        binding.textSeven.setText(R.string.is_tips_user_not_long);
        binding.textSeven.setCompoundDrawables(null, null, null, null);
        ViewUtils.setGone(binding.layoutLeft, true);
        binding.textFive.setText(String.valueOf(0));
        binding.textSix.setText(String.valueOf(0));
        ViewUtils.setGone(binding.textFour, true);
        ViewUtils.setGone(binding.layoutRight, true);
        ViewUtils.setGone(binding.layoutInfo, true);
        ViewUtils.setGone(binding.tvSign, true);
        ViewUtils.setGone(binding.frameContent, true);

        toggleGameSection(true);
        // 隐藏动态标签
        ViewUtils.setGone(binding.containerTop, false);

        articleListFragment.resetState();
        try {
            // Wrapped as in adjustBackgroundHeight so that an exception from it does not escape;
            // with no user loaded it returns false before it touches the image.
            updateBackground();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 用于生成背景图的key，包含URL和尺寸信息
    private String buildBackgroundKey(String url, int width, int height) {
        // Empty or null URLs share the "default" prefix, and other URLs use their MD5, so the key
        // changes with either the URL or the requested size, for example <md5>_w1080_h980.
        String urlHash = StringUtils.isEmpty(url) ? "default" : Md5Utils.md5String(url);
        return String.format("%s_w%d_h%d", urlHash, width, height);
    }

    /**
     * 更新背景图片
     */
    private boolean updateBackground() {
        // Returns true when the image was requested or the default applied. It returns false when
        // nothing was done: no user, an unmeasured view, or an unchanged key for a remote URL. The
        // default branch returns true even when its key matched.
        if (userInfo == null) {
            return false;
        }
        String backgroundUrl = userInfo.getBackgroundUrl();
        int width = binding.textEleven.getWidth();
        // 如果尺寸未初始化，不处理
        if (binding.textEleven.getHeight() == 0) {
            return false;
        }
        if (width == 0) {
            return false;
        }
        if (StringUtils.isNotEmpty(backgroundUrl)) {
            // The bitmap is requested taller than layoutTop: its height plus 48dp plus the value
            // from ImmersionBar.getStatusBarHeight. The key and the scale target both use this enlarged height.
            int height = binding.textEleven.getHeight() + AppUtils.dp2px(hostActivity, 48) +
                    com.gyf.immersionbar.ImmersionBar.getStatusBarHeight(hostActivity);
            // 生成缓存key：URL + 尺寸信息
            String cacheKey = buildBackgroundKey(backgroundUrl, width, height);
            // key发生变化时才重新加载背景
            if (!cacheKey.equals(lastBackgroundKey)) {
                // The target and the loader both get the computed width and height, together with
                // a GradientOverlayTransformation built from the URL; the key is stored as soon as
                // the request is queued, before the bitmap arrives.
                ImageLoader.loadBitmapResized(hostActivity, backgroundUrl,
                        new com.bumptech.glide.request.target.CustomTarget<Bitmap>(width, height) {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                                Bitmap finalBitmap;
                                // 检查尺寸：如果原始尺寸与目标尺寸一致，无需缩放，避免额外内存分配
                                if (resource.getWidth() == width && resource.getHeight() == height) {
                                    finalBitmap = resource;
                                } else {
                                    // 需要缩放到目标尺寸
                                    finalBitmap = ImageUtils.scaleBitmapByRatio(resource, width, height);
                                }
                                // Shown in imageTrailing; onLoadCleared below leaves the current
                                // drawable in place.
                                binding.imageTrailing.setImageDrawable(new BitmapDrawable(getResources(), finalBitmap));
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }
                        }, new GradientOverlayTransformation(hostActivity.getApplicationContext(), backgroundUrl), width, height);
                // 更新key记录，供下次调用时比较
                lastBackgroundKey = cacheKey;
                return true;
            }
            return false;
        } else {
            // 默认背景也使用相同的缓存逻辑
            String defaultKey = buildBackgroundKey(null, width, width);
            if (!defaultKey.equals(lastBackgroundKey)) {
                binding.imageTrailing.setImageResource(R.drawable.bg_isd_profile_header);
                lastBackgroundKey = defaultKey;
            }
        }
        return true;
    }

    /**
     * 绑定用户信息到UI
     */
    private void bindUserInfo() {
        // Needs both parts of the response; when either is missing, nothing is updated.
        if (userInfo == null || userExtInfo == null) {
            return;
        }
        try {
            // A numeric id above 0 shows the NFT cover hotspot, and 0, a negative value or an
            // empty id hides it. A non-numeric id throws inside the try and leaves the earlier
            // visibility.
            if (!TextUtils.isEmpty(userInfo.nftBackgroundId)) {
                int nftIdValue = Integer.parseInt(userInfo.nftBackgroundId);
                if (nftIdValue > 0) {
                    binding.coverImage.setVisibility(View.VISIBLE);
                } else {
                    binding.coverImage.setVisibility(View.GONE);
                }
            } else {
                binding.coverImage.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 机器人标识
        binding.imageBadge.setVisibility(userInfo.bot == 1 ? View.VISIBLE : View.GONE);
        // 更新标题栏
        updateTitleBar();

        // 设置关注状态
        boolean isFollowed = userExtInfo != null && userExtInfo.relationship > 0;
        // isSelf compares the viewed uid with the signed-in uid, which can be true even when the
        // fragment was opened in other-user mode.
        boolean isSelf = uid == getUserUid();
        boolean isBot = false;
        // 设置问候语
        if (userExtInfo.islandMember != null && userExtInfo.islandMember.bot == 1) {
            binding.blurView.setVisibility(View.GONE);
            isBot = true;
        } else if (userInfo.bot == 1) {
            binding.blurView.setVisibility(View.GONE);
            isBot = true;
        } else {
            binding.blurView.setVisibility(View.VISIBLE);
        }
        // 机器人展示入口和简介
        if (isBot) {
            binding.cardView.setVisibility(View.VISIBLE);
            loadBotInfo(String.valueOf(userInfo.uid));
        } else {
            binding.cardView.setVisibility(View.GONE);
            // 展示个人签名
            if (StringUtils.isNotEmpty(userInfo.getSign())) {
                ViewUtils.setGone(binding.tvSign, false);
                binding.tvSign.setTextLink(userInfo.getSign());
            } else {
                ViewUtils.setGone(binding.tvSign, true);
            }
        }

        // 加载头像
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getAvatarUrl())) {
            ThumbnailUrlLoader.loadMultiImageTyped(userInfo.getAvatarUrl(), binding.multiImage, userInfo.isNft(), true);
        }

        ViewUtils.setGone(binding.textNine, true);
        ViewUtils.setGone(binding.constraintLayout, !isSelfProfile);
        ViewUtils.setGone(binding.linearLayout, isSelfProfile);
        // The follow button is hidden for bots, on the own-profile tab and when viewing oneself;
        // its text and background are set only when it ends up visible.
        if (isBot) {
            ViewUtils.setGone(binding.textThree, true);
        } else {
            ViewUtils.setGone(binding.textThree, isSelfProfile || isSelf);
        }
        if (binding.textThree.getVisibility() == View.VISIBLE) {
            updateFollowButton(isFollowed);
        }

        // 设置用户昵称
        binding.textSeven.setText(userInfo.getNickName());

        // 设置性别图标
        if (userInfo.sex == -1) {
            // A sex value of -1 hides the icon; any other value picks the boy or girl icon by
            // isSexBoy.
            binding.shareIcon.setVisibility(View.GONE);
        } else {
            binding.shareIcon.setVisibility(View.VISIBLE);
            binding.shareIcon.setImageResource(userInfo.isSexBoy() ?
                    R.drawable.ic_isd_sex_boy : R.drawable.ic_isd_sex_girl);
        }

        // 设置认证信息
        boolean isAuth = userInfo.hasAuth();
        // The auth badge and description show only when hasAuth is true; the icon URL comes from
        // authType.
        ViewUtils.setGone(binding.layoutLeft, !isAuth);
        if (isAuth) {
            ThumbnailUrlLoader.loadSafe(UserUtils.getAuthIconUrl(userInfo.authType),
                    binding.imageDecor);
            binding.textOne.setText(StringUtils.nullToEmpty(userInfo.authDesc));
        }

        // 设置关注/粉丝数
        binding.textFive.setText(String.valueOf(userExtInfo.followCount));
        binding.textSix.setText(String.valueOf(userExtInfo.followerCount));
        // The common-islands count and its row appear only on other users' profiles.
        ViewUtils.setGone(binding.textFour, isSelfProfile);
        ViewUtils.setGone(binding.layoutRight, isSelfProfile);
        if (!isSelfProfile) {
            binding.textFour.setText(String.valueOf(userExtInfo.countBothJoinedIsland));
        }
        ViewUtils.setGone(binding.layoutInfo, false);

        // 设置用户ID
        binding.textEight.setText(getString(R.string.is_user_profile_ID, userInfo.dNo));

        String address = UserUtils.getAddressText(userInfo);
        // The address row hides when the user keeps the address secret or no address text results.
        ViewUtils.setGone(binding.containerBottom,
                userInfo.isAddressSecret() || StringUtils.isEmpty(address));
        binding.textTwo.setText(address);
        // Starts the panel's permission lookup, which may finish after the rest of this method has
        // run; the game cards are loaded next.
        islandPanel.refreshMemberInfo();

        // 加载游戏卡片
        loadGameCards();
        ViewUtils.setGone(binding.containerTop, !isSelfProfile);

        // 设置交友卡片
        FriendCardDetailEntity socialCard = userExtInfo.socialCard;
        // friendCardView is also the transfer entry that updatePointsPanel toggles after the
        // permission lookup, so that later call can override the visibility set here.
        if (socialCard != null) {
            islandPanel.binding.friendCardView.bindCard(socialCard);
            islandPanel.binding.friendCardView.setVisibility(View.VISIBLE);
        } else {
            islandPanel.binding.friendCardView.setVisibility(View.GONE);
        }

        // 刷新用户文章和动态
        articleListFragment.bindArguments(uid, islandId, userExtInfo != null ? userExtInfo.countArticle : 0);
        // Activities come straight from the profile response rather than from a separate request.
        activeListFragment.showActivities(userExtInfo.activities);

        // Viewing one's own uid from any entry hides the relation row, the more button and
        // textTen, and shows constraintLayout for non-bots, overriding the visibility set above.
        if (uid == getUserUid()) {
            binding.linearLayout.setVisibility(View.GONE);
            binding.topBar.more.setVisibility(View.GONE);
            binding.textTen.setVisibility(View.GONE);
            binding.constraintLayout.setVisibility(userInfo.bot != 1 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Bundles only the uid and the island id. The self-profile key is absent, so a fragment built
     * from these arguments runs in other-user mode.
     */
    public static Bundle createArguments(long uid, long islandId) {
        Bundle bundle = new Bundle();
        bundle.putLong("is_uid", uid);
        bundle.putLong("is_island_id", islandId);
        return bundle;
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean isLoadingEnabled() {
        // 图片查看器已处理时拦截
        if (imageViewer.handleBack()) {
            return true;
        }
        return super.isLoadingEnabled();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refreshes on start until onLoginChanged sets hasLoadedOnce. After that, later
        // starts refresh here only when a reload has been flagged.
        if (!hasLoadedOnce || needsReload || needsGameCardReload) {
            refreshIfNeeded();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isVisibleToUser = true;
        // bottomBar.back is made visible only on the own profile by setupMoreButton, so the swap
        // applies there; it replaces the scan icon with a dark or light variant chosen by
        // ThemeManager.
        if (isVisibleToUser && binding.bottomBar.back.getVisibility() == View.VISIBLE) {
            updateTopIcon();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AccountChangedEvent event) {
        // Only the own profile reacts. Clearing userInfo also makes refreshIfNeeded treat the
        // profile as not yet loaded.
        if (isSelfProfile) {
            userInfo = null;
            loadUserInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GameUpdateEvent event) {
        // Deferred: only sets the flag so that the next onStart does the reload.
        needsGameCardReload = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IsPostDetailEntity event) {
        // Reloads only when the article belongs to the viewed user.
        if (event.article.uid == uid) {
            loadUserInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IsPostPublicEntity event) {
        // Any public post event reloads the profile, whoever wrote the post.
        loadUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FollowCountEvent event) {
        // Adjusts the shown following count in place without a request: text "12" with delta -1
        // becomes "11". The text must be a plain integer, as bindUserInfo and showGuestState write
        // it; any other text makes parseInt throw.
        int total = Integer.parseInt(binding.textFive.getText().toString());
        binding.textFive.setText(String.valueOf(total + event.delta));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AccountRefreshEvent event) {
        // Reloads only the game cards, which also runs the silent NFT link check.
        loadGameCards();
    }

    @Override
    public void onLoginChanged() {
        if (isSelfProfile) {
            // The own profile reads the signed-in uid again, so a switched account loads its own
            // data.
            uid = getUserUid();
        }
        // From here on onStart calls refreshIfNeeded only for flagged reloads, and other loading
        // relies on this call and the events.
        hasLoadedOnce = true;
        loadUserInfo();
    }


    /**
     * Starts false; onLoginChanged sets it and onStart reads it.
     */
    boolean hasLoadedOnce;

    private void updateTopIcon() {
        // Does nothing until onResume has set isVisibleToUser.
        if (isVisibleToUser)
            binding.bottomBar.back.setImageResource(ThemeManager.isDarkModeActive(hostActivity) ? R.drawable.ic_isd_title_second_dark :
                    R.drawable.ic_isd_title_second_light);
    }

    /**
     * Holds the island membership panel. Its own binding field hides the fragment's field of the
     * same name, so the fragment's views are reached through IsUserProfileFragment.this.binding.
     * It reads the fragment's userExtInfo and permission flags directly.
     */
    class IslandInfoPanel {
        FriendDetailBinding binding;
        boolean panelAdded = false;

        private void updatePointsPanel() {
            // Nothing is shown unless the points system is open for this user. The balance shows
            // for managers and, when public viewing or transfer is allowed, for everyone. The
            // adjust entry secondText is for managers, and the transfer entry friendCardView
            // appears when transfer is allowed and the profile is someone else's.
            if (userExtInfo != null && userExtInfo.points != null && userExtInfo.points.isPointsOpen()) {
                if (userExtInfo.points.canManager()) {
                    // 管理员展示积分余额
                    binding.relativeLayout.setVisibility(View.VISIBLE);
                    binding.ninthTintText.setText(userExtInfo.points.displayPointsCount());
                } else if (userExtInfo.points.getEnabledPublicView() || userExtInfo.points.canTransfer()) {
                    // 允许公开展示或可转账时展示积分余额
                    binding.relativeLayout.setVisibility(View.VISIBLE);
                    binding.ninthTintText.setText(userExtInfo.points.displayPointsCount());
                } else {
                    // 不允许公开展示积分的情况下，不展示
                    binding.relativeLayout.setVisibility(View.GONE);
                }
                binding.secondText.setVisibility(userExtInfo.points.canManager() ? View.VISIBLE : View.GONE);
                binding.friendCardView.setVisibility((userExtInfo.points.canTransfer() && getUserUid() != uid) ? View.VISIBLE : View.GONE);
            } else {
                binding.relativeLayout.setVisibility(View.GONE);
            }
        }

        private void bindPoapList(List<IslandPoapInfo> badges) {
            // An empty list hides the badge row and returns early.
            if (badges.isEmpty()) {
                binding.recyclerView.setVisibility(View.GONE);
                return;
            }
            binding.recyclerView.setVisibility(View.VISIBLE);
            // The 7-column grid and its adapter are created with the first non-empty list; later
            // lists replace the data through setNewInstance.
            if (binding.recyclerView.getAdapter() == null) {
                PoapBadgeAdapter adapter = new PoapBadgeAdapter();
                adapter.addChildClickViewIds(R.id.ivPoap);
                // Tapping a badge image opens that badge's details by its id.
                adapter.setOnItemChildClickListener((adapter1, view, position) -> {
                    IslandPoapInfo badgeInfo = adapter.getItem(position);
                    if (view.getId() == R.id.ivPoap) {
                        AppNavigator.getInstance().gotoPoapDetails(hostActivity, badgeInfo.getId());
                    }
                });
                binding.recyclerView.setLayoutManager(new GridLayoutManager(hostActivity, 7));
                binding.recyclerView.setAdapter(adapter);
                adapter.addData(badges);
            } else {
                PoapBadgeAdapter adapter = (PoapBadgeAdapter) binding.recyclerView.getAdapter();
                adapter.setNewInstance(badges);
            }
        }

        void refreshMemberInfo() {
            IslandMemberEntity member = userExtInfo != null ? userExtInfo.islandMember : null;
            // With no island or no membership, the panel is removed from frameContent and
            // panelAdded is reset so that a later member profile attaches it again, and all
            // permission flags are cleared.
            if (islandId <= 0 || member == null) {
                ViewUtils.setGone(IsUserProfileFragment.this.binding.frameContent, true);
                IsUserProfileFragment.this.binding.frameContent.removeAllViews();
                panelAdded = false;
                applyPermissions(false, false, false, false);
                return;
            }
            //  群主主页无需权限判定
            IslandSimpleInfoEntity simpleInfo = userExtInfo != null ? userExtInfo.simpleIslandVO : null;
            // When the signed-in user owns the island, all four flags are granted without a
            // request. Otherwise the viewer's island permission bits are fetched and mapped, and
            // an error falls back to no permissions; bindMemberInfo runs after the flags on each
            // path.
            if (simpleInfo != null && getUserUid() == simpleInfo.uid) {
                applyPermissions(true, true, true, true);
                bindMemberInfo();
            } else {
                PermissionManager.getInstance().fetchIslandPermission(islandId, new ResultCallback<Long>() {
                    @Override
                    public void onFinish(Long result) {
                        PermissionBits permissions = PermissionBits.fromBits(result);
                        applyPermissions(permissions.hasBit8(), permissions.hasBit4(), permissions.hasBit128(), permissions.hasBit32());
                        bindMemberInfo();
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        applyPermissions(false, false, false, false);
                        bindMemberInfo();
                    }
                });
            }
            // Badges are bound right away, not after the permission answer.
            if (userExtInfo != null && userExtInfo.islandMember != null) {
                bindPoapList(userExtInfo.islandMember.poapInfos);
            }
        }

        void bindMemberInfo() {
            // Fills each stat row only when its value is present or positive and hides it
            // otherwise. It runs after the permission flags are set, because the punishment-log
            // wording depends on canPunish.
            if (userExtInfo.invitedMember != null) {
                binding.fourthLinearLayout.setVisibility(View.VISIBLE);
                binding.fourthTintText.setText(userExtInfo.invitedMember.getNickName());
            } else {
                binding.fourthLinearLayout.setVisibility(View.GONE);
            }
            // 设置群昵称
            if (userExtInfo.islandMember != null) {
                binding.fifthTintText.setText(getString(R.string.is_user_profile_island_nick, StringUtils.nullToEmpty(userExtInfo.islandMember.getNickName())));
            } else {
                binding.fifthTintText.setText("");
            }
            if (userExtInfo.level > 0) {
                binding.seventhTintText.setText(!StringUtils.isEmpty(userExtInfo.levelName) ?
                        userExtInfo.levelName : "");
                ViewUtils.setGone(binding.sixthLinearLayout, false);
                ThumbnailUrlLoader.loadSafe(IslandLinkHelper.getRankIconUrl(userExtInfo.level), binding.imageView);
            } else {
                ViewUtils.setGone(binding.sixthLinearLayout, true);
            }
            binding.sixthLinearLayout.setOnClickListener(this::onClickRank);

            // 设置加入天数和总评论数
            if (userExtInfo.joinDays > 0) {
                binding.sixthTintText.setText(String.valueOf(userExtInfo.joinDays));
                ViewUtils.setGone(binding.fifthLinearLayout, false);
            } else {
                ViewUtils.setGone(binding.fifthLinearLayout, true);
            }
            if (userExtInfo.countComment > 0) {
                binding.firstTintText.setText(String.valueOf(userExtInfo.countComment));
                ViewUtils.setGone(binding.firstLinearLayout, false);
            } else {
                ViewUtils.setGone(binding.firstLinearLayout, true);
            }
            if (userExtInfo.totalArticleLike > 0) {
                binding.eighthTintText.setText(String.valueOf(userExtInfo.totalArticleLike));
                ViewUtils.setGone(binding.seventhLinearLayout, false);
            } else {
                ViewUtils.setGone(binding.seventhLinearLayout, true);
            }
            if (userExtInfo.countEssence > 0) {
                binding.secondTintText.setText(String.valueOf(userExtInfo.countEssence));
                ViewUtils.setGone(binding.secondLinearLayout, false);
            } else {
                ViewUtils.setGone(binding.secondLinearLayout, true);
            }
            if (userExtInfo.countPunishmentLog > 0) {
                // Viewers with punish power, and users on their own profile, get the managing
                // wording; others get the plain warning wording, each with the log count.
                ViewUtils.setGone(binding.constraintLayout, false);
                if (canPunish || getUserUid() == uid) {
                    binding.tenthTintText.setText(getString(R.string.is_user_profile_island_warn_mannage,
                            userExtInfo.countPunishmentLog));
                } else {
                    binding.tenthTintText.setText(getString(R.string.is_user_profile_island_warn,
                            userExtInfo.countPunishmentLog));
                }
            } else {
                ViewUtils.setGone(binding.constraintLayout, true);
            }
            // 设置礼物信息
            if (TextUtils.isEmpty(userExtInfo.giftsMemberCount)) {
                binding.thirdLinearLayout.setVisibility(View.GONE);
            } else {
                binding.thirdTintText.setText(userExtInfo.giftsMemberCount);
                binding.thirdLinearLayout.setVisibility(View.VISIBLE);
                binding.thirdLinearLayout.setOnClickListener(this::showGiftList);
            }
            updatePointsPanel();

            // 设置标签
            List<DoRoleEntity> roles = userExtInfo.islandMember.roles;
            // Role tags are rebuilt from scratch on each call, so a tag's child index equals its
            // index in roles, which showRoleTip relies on.
            if (roles != null && !roles.isEmpty()) {
                ViewUtils.setGone(binding.flexBoxLayout, false);
                binding.flexBoxLayout.removeAllViews();
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showRoleTip(roles, v);
                    }
                };
                for (int i = 0; i < roles.size(); i++) {
                    View tvRole = createRoleView(roles.get(i));
                    tvRole.setOnClickListener(onClickListener);
                    binding.flexBoxLayout.addView(tvRole);
                }
            } else {
                ViewUtils.setGone(binding.flexBoxLayout, true);
            }
            // Tags are held to three lines. After layout, if some are cut off, firstText appears,
            // and a tap on it lifts the limit with -1 and hides itself.
            binding.flexBoxLayout.setMaxLine(3);
            binding.flexBoxLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (binding.flexBoxLayout.allChildrenShown()) {
                        binding.firstText.setVisibility(View.GONE);
                    } else {
                        binding.firstText.setVisibility(View.VISIBLE);
                        binding.firstText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                binding.flexBoxLayout.setMaxLine(-1);
                                binding.flexBoxLayout.requestLayout();
                                binding.firstText.setVisibility(View.GONE);
                            }
                        });
                    }
                }
            });


            // The panel root is added to frameContent only once while it stays attached.
            if (!panelAdded) {
                IsUserProfileFragment.this.binding.frameContent.addView(binding.getRoot());
                panelAdded = true;
            }

            ViewUtils.setGone(IsUserProfileFragment.this.binding.frameContent, false);
        }

        private void showRoleTip(List<DoRoleEntity> roles, View v) {
            // 查找点击的是哪个标签
            int roleIndex = binding.flexBoxLayout.indexOfChild(v);
            if (roleIndex >= 0 && roleIndex < roles.size()) {
                String text = roles.get(roleIndex).getDisplayDescription();
                long expireTimeMs = roles.get(roleIndex).expireTimeMs;
                // The expiry line is added only for non-bot roles with a positive expiry, and only
                // for viewers with punish or admin power or on one's own profile.
                if (expireTimeMs > 0 && !roles.get(roleIndex).isBot() && (canPunish || hasAdminPower || uid == getUserUid())) {
                    text = text + "\n过期时间：" + IslandLinkHelper.formatDateTime(roles.get(roleIndex).expireTimeMs);
                }
                // 计算弹窗的最大宽度
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                int x = location[0];
                // The maximum width is twice the distance from the tag's center to the nearer
                // screen edge. Example: screen 1080, x 100 and width 200 give a right gap of 780
                // and a nearer gap of 100, so (100 + 100) × 2 = 400.
                int diff = AppUtils.getScreenWidth(hostActivity) - x - v.getWidth();
                int offset = diff < x ? diff : x;
                int tVal = offset + v.getWidth() / 2;
                tVal = tVal * 2;
                new PopupBuilderHost.PopupBuilder(hostActivity)
                        .hasShadowBg(false)
                        .atView(v)
                        .popupPosition(PopupPosition.Bottom)
                        .destroyOnDismiss(true)
                        .dismissOnTouchOutside(true)
                        .setPopupCallback(new PopupImageWatcher(v))
                        .asCustom(new CustomBottomAttachDarkPopup(hostActivity)
                                .setText4(text)
                                .setMaxWidth(tVal))
                        .show();
            }
        }

        void openPostList() {
            // The last argument gives admins and punishers the management view of the violation
            // list.
            AppNavigator.getInstance().gotoIslandViolationList(hostActivity, islandId, uid, (hasAdminPower || canPunish));
        }

        private void onClickInvite(View view) {
            // Opens the inviter's profile inside the same island when an island id is set and an
            // inviter exists.
            if (islandId != null && islandId > 0 && userExtInfo.invitedMember != null) {
                // 跳到该用户主页
                AppNavigator.getInstance().gotoIsUserProfile(activity, islandId, userExtInfo.invitedMember.uid);
            }
        }

        private void onClickRank(View vg) {
            IslandLinkHelper.openIslandChat(getContext(), islandId, uid);
        }

        private void onClickPosts(View view) {
            openPostList();
        }

        void setupPanel(LayoutInflater inflater) {
            binding = FriendDetailBinding.inflate(inflater);
            // Four stat numbers use the Anton font. Click handlers for the punishment row, the
            // inviter, the points adjustment and the transfer are attached once here.
            ViewExtKt.applyAntonFont(binding.sixthTintText);
            ViewExtKt.applyAntonFont(binding.firstTintText);
            ViewExtKt.applyAntonFont(binding.eighthTintText);
            ViewExtKt.applyAntonFont(binding.secondTintText);
            binding.constraintLayout.setOnClickListener(this::onClickPosts);
            binding.fourthTintText.setOnClickListener(this::onClickInvite);
            binding.secondText.setOnClickListener(this::onClickPointsChange);
            binding.friendCardView.setOnClickListener(this::onClickTransfer);
        }

        private void onClickPointsChange(View v) {
            if (userExtInfo == null || userExtInfo.points == null) {
                return;
            }
            // Built once, so the unit text is fixed at the first opening. The callback rejects
            // empty input and a parsed 0, makes the value negative for a deduction (30 deducted
            // becomes -30) and returns false; changePoints dismisses the dialog after success.
            if (pointsChangeDialog == null) {
                pointsChangeDialog = new IslandPointsChangeDialog(hostActivity, userExtInfo.points.getPointsDisplayUnit(), (text, isAdd, dialog) -> {
                    if (StringUtils.isEmpty(text)) {
                        ToastUtils2.show("请输入" + userExtInfo.points.getPointsDisplayUnit() + "数量");
                        return false;
                    }
                    long value = NumberParser.parseLong(text);
                    if (value == 0) {
                        ToastUtils2.show("输入数值必须是大于0的整数");
                        return false;
                    }
                    long count = isAdd ? value : -value;
                    changePoints(count, isAdd);
                    return false;
                });
            }
            pointsChangeDialog.show();
        }

        private void onClickTransfer(View v) {
            if (userExtInfo == null || userExtInfo.points == null) {
                return;
            }
            // Built once per fragment, with an empty fee tip when the fee percent is 0 or less.
            // Input is numeric and at most 12 characters, values of 0 or less are rejected, and
            // the dialog closes only after transferPoints succeeds.
            if (transferInputDialog == null) {
                transferInputDialog = new CommonBottomTextInputDialog.Builder()
                        .setHint("请输入" + userExtInfo.points.getPointsDisplayUnit() + "数量")
                        .setInputTips(userExtInfo.points.getTffeePercent() <= 0 ? "" : userExtInfo.points.getTfFeePercentTips())
                        .setAutoFocus(true)
                        .setInputType(InputType.TYPE_CLASS_NUMBER)
                        .setInputFilter(new InputFilter.LengthFilter(12))
                        .setOnTextChanged(s -> updateTransferFeeTip(s))
                        .setOnConfirm((text, dialog) -> {
                            if (StringUtils.isEmpty(text)) {
                                ToastUtils2.show("请输入" + userExtInfo.points.getPointsDisplayUnit() + "数量");
                                return false;
                            }
                            long value = NumberParser.parseLong(text);
                            if (value <= 0) {
                                ToastUtils2.show("输入数值必须是大于0的整数");
                                return false;
                            }
                            // 给用户加上转账逻辑
                            transferPoints(value);
                            return false;
                        }).build(hostActivity);
            }
            transferInputDialog.show();
        }

        /**
         * Updates the tip while typing. Without a fee nothing changes, and amounts below 10 show
         * the plain tip. Otherwise the percent is divided by 100 at scale 2 with HALF_UP,
         * multiplied by the amount at scale 0 with DOWN, and cast to int. Example: 5 percent of
         * 250 gives 0.05 × 250 = 12.5, shown as 12. A fee of 0 shows the plain tip.
         */
        private Unit updateTransferFeeTip(Editable s) {
            if (userExtInfo.points.getTffeePercent() <= 0) {
                return null;
            }
            long value = NumberParser.parseLong(s != null ? s.toString() : "");
            if (value >= 10) {
                int fee = (int) DecimalMath.multiply2(value,
                        DecimalMath.divide2(userExtInfo.points.getTffeePercent(), 100.0, 2, RoundingMode.HALF_UP),
                        0, RoundingMode.DOWN);
                if (fee > 0) {
                    transferInputDialog.setInputTipsText(userExtInfo.points.getTfFeePercentTips() + "（" + fee + userExtInfo.points.getPointsDisplayUnit() + "）");
                } else {
                    transferInputDialog.setInputTipsText(userExtInfo.points.getTfFeePercentTips());
                }
            } else {
                transferInputDialog.setInputTipsText(userExtInfo.points.getTfFeePercentTips());
            }
            return null;
        }

        private void showGiftList(View view) {
            // Uses the fragment's island id and falls back to the membership's island id when it
            // is null.
            IsChannelGiftListDialog.Companion.newIslandInstance(
                    islandId != null ? islandId : userExtInfo.islandMember.islandId, uid
            ).show(hostActivity);
        }

        private View createRoleView(DoRoleEntity role) {
            // Padding is 8 by 4 dp, with 12 sp single-line text. A fancy color is tried first, and
            // the plain role color, which defaults to the primary text color, is used only when
            // that returns false.
            FancyColorTextView tvRole = new FancyColorTextView(hostActivity);
            tvRole.setPadding(AppUtils.dp2px(hostActivity, 8), AppUtils.dp2px(hostActivity, 4), AppUtils.dp2px(hostActivity, 8), AppUtils.dp2px(hostActivity, 4));
            tvRole.setTextSize(12);
            tvRole.setSingleLine();
            if (!ColorUtils.ColorHelper.applyFancyColor(tvRole, role.fancyColor)) {
                tvRole.setTextColor(ColorUtils.ColorHelper.parseColorOrRes(role.color, com.seldetia.app.data.R.color.text_primary));
            }
            tvRole.setBackgroundResource(com.seldetia.app.data.R.drawable.bg_black_six_round_6);
            tvRole.setText(StringUtils.nullToEmpty(role.title));
            return tvRole;
        }

    }

    private void transferPoints(long points) {
        // Works only with an open points system, and transfers to oneself are refused before any
        // request. On success the amount is added to the viewed user's cached balance and the
        // panel is redrawn without a reload.
        if (userExtInfo == null || userExtInfo.points == null || !userExtInfo.points.isPointsOpen()) {
            return;
        }
        if (getUserUid() == uid) {
            ToastUtils2.show("不能给自己转账");
            return;
        }
        showLoadingDialog();
        userLogic.submitThreeIdAction(userExtInfo.points.getIslandId(), points, uid, new ResultCallback<EmptyDataEntity>() {
            @Override
            public void onFinish(EmptyDataEntity result) {
                if (transferInputDialog != null) {
                    transferInputDialog.dismiss();
                }
                hideLoadingDialog();
                ToastUtils2.show("转账成功");
                userExtInfo.points.setPoint(userExtInfo.points.getPoint() + points);
                islandPanel.updatePointsPanel();
            }

            @Override
            public void onError(int errorCode, String message) {
                hideLoadingDialog();
                ToastUtils2.show(message);
            }
        });
    }

    private void changePoints(long points, boolean isAdd) {
        if (userExtInfo == null || userExtInfo.points == null || !userExtInfo.points.isPointsOpen()) {
            return;
        }
        showLoadingDialog();
        // points is already signed by the caller, so the same addition raises or lowers the cached
        // balance: 100 with -30 becomes 70. The toast wording follows isAdd.
        userLogic.performThreeIdAction(userExtInfo.points.getIslandId(), points, uid, new ResultCallback<EmptyDataEntity>() {
            @Override
            public void onFinish(EmptyDataEntity result) {
                if (pointsChangeDialog != null) {
                    pointsChangeDialog.dismiss();
                }
                hideLoadingDialog();
                ToastUtils2.show((isAdd ? "发放" : "扣除") + "成功");
                userExtInfo.points.setPoint(userExtInfo.points.getPoint() + points);
                islandPanel.updatePointsPanel();
            }

            @Override
            public void onError(int errorCode, String message) {
                hideLoadingDialog();
                ToastUtils2.show(message);
            }
        });
    }

    /**
     * Lets a host reuse this fragment for another user; own-profile instances ignore it, and an
     * identical uid and island pair does nothing. Only the user data is reloaded, and the
     * points-system and private-state requests from initViews are not repeated.
     */
    public void switchUser(long uid, long islandId) {
        // 自己的主页禁止切换用户
        if (isSelfProfile) {
            return;
        }
        // 无实质改变，不作任何操作
        if (uid == this.uid && islandId == this.islandId) {
            return;
        }
        this.uid = uid;
        this.islandId = islandId;
        // 加载新用户数据
        this.loadUserInfo();
    }


    /**
     * Created lazily in showBottomMenu; the menu callbacks and setGroupNickname use it.
     */
    UserActionHandler menuHandler;
    /**
     * Null until the first successful load; on the own profile an account change clears it again.
     */
    private UserInfoEntity userInfo;
    private UserExtInfoEntity userExtInfo;
    /**
     * Points-system answer from loadPointsSys, read by refreshMenuItems.
     */
    private IslandPointsSysEntity pointsSysInfo;
    IslandUserPrivateDialog privateDialog;
    private boolean isVisibleToUser = false;
    private IslandInfoPanel islandPanel;
    /**
     * These flags are set only through applyPermissions. They gate menu items, the punishment-log
     * wording, the role expiry line and the violation list mode.
     */
    private boolean canPunish = false;
    private boolean canModerate = false;
    private boolean isIslandMember = false;
    private boolean canManageGifts = false;
    private boolean hasAdminPower = false;
    /**
     * An id of 0 or less means no island context; set from the arguments and by switchUser.
     */
    @Nullable
    Long islandId;
    /**
     * Viewed user's id; on the own profile it follows the signed-in account.
     */
    @NonNull
    Long uid = 0L;
    /**
     * Read from "is_is_local_user" at view creation; it selects the toolbar, the guest state and
     * which event handlers react.
     */
    private boolean isSelfProfile = false;
    private GameCardAdapter gameCardAdapter;
    /**
     * Cards currently shown; loadGameCards clears it and may replace it with a filtered copy.
     */
    private List<IsGameCardEntity> gameCards = new ArrayList<>();
    private IslandLogic islandLogic;
    private IslandGameLogic relationLogic;
    private RobotLogic robotLogic;
    private AccountLogic userLogic;
    private IslandHomeBinding binding;
    private IslandPostFragment articleListFragment;
    private UserActiveListFragment activeListFragment;
    /**
     * Reused item list handed to bottomMenuDialog; null until the first rebuild.
     */
    private List<StringKeyValueVO> menuItems = null;
    private FragmentActivity hostActivity;
    private CommonBottomTextInputDialog transferInputDialog;
    private IslandPointsChangeDialog pointsChangeDialog;
    private ImageViewer imageViewer;
    private boolean hasNftLinks;
    private String botUrl;

    // 扫码权限通过后执行的跳转
    static final void openScanPage(IsUserProfileFragment fragment, JoinPoint point) {
        // Static, so the fragment is passed in; opens the scan page from that fragment's host
        // activity.
        AppNavigator.getInstance().gotoScan(fragment.hostActivity);
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets any Throwable, checked ones included, be thrown without
        // declaring it. The method never returns, and its RuntimeException return type lets S0
        // write throw rethrow(...).
        throw (T) thrown;
    }

    class PoapBadgeAdapter extends BaseQuickAdapter<IslandPoapInfo, BaseViewHolder> {

        public PoapBadgeAdapter() {
            // Each badge uses item_island_poap; convert loads the badge image into ivPoap.
            super(R.layout.item_island_poap);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, IslandPoapInfo item) {
            ImageLoader.loadDefault(hostActivity, item.getImageUrl(), (ImageView) helper.getView(R.id.ivPoap));
        }

    }

    class UserActionHandler {
        private CommonBottomTextInputDialog nicknameInputDialog;

        UserActionHandler() {
            new ReportParams();
        }

        // 操作黑名单
        void operateBlacklist() {
            // An already blocked user is unblocked at once through BlacklistHelper; blocking asks
            // for confirmation first, and its confirm callback sends setUserBlack.
            boolean isAdded = ConversationManager.getInstance().isBlacklisted(uid);
            if (isAdded) {
                BlacklistHelper.INSTANCE.unblockUser(userLogic, uid);
            } else {
                SimpleDialogUtils.showConfirmWithCallbacks(getActivity(), getString(R.string.make_sure_deputy_black_tips),
                        dialog -> confirmBlacklist(dialog),
                        dialog -> dismissBlacklistDialog(dialog));
            }
        }

        private Unit confirmBlacklist(MaterialDialog dialog) {
            // ActionResultCallback fetches the blacklist again on success, so the next menu
            // opening shows the updated label.
            userLogic.setUserBlack(uid, new ActionResultCallback(this));
            return Unit.INSTANCE;
        }

        private Unit dismissBlacklistDialog(MaterialDialog dialog) {
            dialog.dismiss();
            return Unit.INSTANCE;
        }

        // 配置禁止发言
        void setMute(int duration) {
            // Passes the level that onMenuItemSelected chose (1 warn, 2 temporary mute, 3
            // permanent ban) and the admin flag, and flags a full reload for when this screen
            // starts again.
            AppNavigator.getInstance().gotoIslandPunish(activity, duration, islandId, uid,
                    hasAdminPower);
            needsReload = true;
        }

        void showNicknameInput() {
            // The current island nickname is filled in every time, while the dialog itself, with
            // its 32-length TextLengthFilter, is built only once.
            String currentNick = userExtInfo != null && userExtInfo.islandMember != null
                    ? StringUtils.nullToEmpty(userExtInfo.islandMember.getNickName())
                    : "";
            if (nicknameInputDialog == null) {
                nicknameInputDialog = new CommonBottomTextInputDialog.Builder()
                        .setInputTips(getString(R.string.is_title_user_nickname_edit))
                        .setInputFilter(new TextLengthFilter(32, new String[]{"\n"}, true, false, ""))
                        .setOnConfirm((text, dialog) -> onNicknameSubmit(text, dialog))
                        .build(hostActivity);
            }
            nicknameInputDialog.showWithText(currentNick);
        }

        private Boolean onNicknameSubmit(String text, CommonBottomTextInputDialog dialog) {
            setGroupNickname(text);
            return true;
        }

        void saveNickname(String nickname) {
            if (!isIslandMember) {
                ToastUtils2.show(R.string.is_user_profile_unable_modify_nick);
            }
            showLoadingDialog();
            islandLogic.updateNickName(islandId, uid, StringUtils.nullToEmpty(nickname), new ResultCallback<IslandMemberResultEntity>() {
                @Override
                public void onFinish(IslandMemberResultEntity result) {
                    hideLoadingDialog();
                    // The server's returned nickname wins, and without a member in the result the
                    // submitted text is used. It is stored as auditNickName, written to the panel
                    // without the label format that bindMemberInfo uses, and sent with the uid in
                    // a NicknameChangedEvent.
                    String updatedNick = result != null && result.member != null
                            ? result.member.nickName
                            : nickname;
                    if (userExtInfo != null && userExtInfo.islandMember != null) {
                        userExtInfo.islandMember.auditNickName = StringUtils.nullToEmpty(updatedNick);
                    }
                    islandPanel.binding.fifthTintText.setText(StringUtils.nullToEmpty(updatedNick));
                    EventBus.getDefault().post(new NicknameChangedEvent(updatedNick, uid));
                    ToastUtils2.show(R.string.is_tips_save_success);
                }

                @Override
                public void onError(int errorCode, String message) {
                    hideLoadingDialog();
                    ToastUtils2.show(message);
                }
            });
        }

        // 打开身份管理
        void openIdentityManager() {
            // Needs a positive island id and user id; flags a full reload so that role changes
            // show when the user returns.
            if (islandId > 0 && uid > 0) {
                AppNavigator.getInstance().gotoIsIslandIdentityList(hostActivity, islandId, uid);
                needsReload = true;
            }
        }

        // 打开积分管理
        void openPointsManager() {
            if (islandId > 0 && uid > 0) {
                // Opens the island's currency detail page for this user in the web gadget.
                String url = IslandConstants.currencyDetailUrl(islandId, uid);
                AppNavigator.getInstance().gotoIsWebGadget(getActivity(), url);
            }
        }

        // 踢出群聊
        void removeMember() {
            // Removal needs confirmation; the kick request runs only from the confirm callback.
            SimpleDialogUtils.showConfirmWithCallbacks(getActivity(), "确定要将TA移出本群吗？", dialog -> confirmRemoveMember(dialog), dialog -> dismissRemoveDialog(dialog));
        }

        private Unit confirmRemoveMember(MaterialDialog dialog) {
            islandLogic.kickUser(islandId, uid, new RemoveMemberCallback(this));
            return Unit.INSTANCE;
        }

        private Unit dismissRemoveDialog(MaterialDialog dialog) {
            dialog.dismiss();
            return Unit.INSTANCE;
        }
    }

    /**
     * Static and keeps no reference to the handler it receives; success fetches the blacklist
     * again and shows the block toast.
     */
    static class ActionResultCallback implements ResultCallback<StatusResultEntity> {
        ActionResultCallback(UserActionHandler handler) {
        }

        @Override
        public void onFinish(StatusResultEntity result) {
            ConversationManager.getInstance().fetchBlacklist();
            ToastUtils2.show(R.string.live_tips_deputy_black_success);
        }

        @Override
        public void onError(int errorCode, String message) {
            ToastUtils2.show(message);
        }
    }

    class RemoveMemberCallback implements ResultCallback<EmptyDataEntity> {
        final UserActionHandler handler;

        RemoveMemberCallback(UserActionHandler handler) {
            this.handler = handler;
        }

        @Override
        public void onFinish(EmptyDataEntity result) {
            ToastUtils2.show(R.string.is_tips_kick_success);
            // Success posts UserIslandChangedEvent with the island and the removed user's uid;
            // this screen itself is not reloaded.
            EventBus.getDefault().post(new UserIslandChangedEvent(islandId, uid));
        }

        @Override
        public void onError(int errorCode, String message) {
            ToastUtils2.show(message);
        }
    }
}
