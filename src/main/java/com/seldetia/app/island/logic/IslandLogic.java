package com.seldetia.app.island.logic;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bolts.CancellationTokenSource;
import bolts.Task;

import app.annotation.DelaysMillis;
import app.prefs.MmkvStore;
import app.annotation.IntervalsMillis;

import aspect.AspectRegistry;

import app.island.state.IslandAddedEvent;
import app.island.state.IslandConfigChangedEvent;
import app.island.state.IslandUpdateEvent;

import app.nav.AppNavigator;

import app.perf.PerformanceStats;


import toast.ToastUtils2;

import org.aspectj.runtime.reflect.Factory;

import com.seldetia.app.MyApplication;
import com.seldetia.app.api.DeepLinkRouter;
import com.seldetia.app.common.util.Logger;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.data.entity.ApiResponse;
import com.seldetia.app.data.entity.ChannelMsgListResultEntity;
import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.EmptyDataEntity;
import com.seldetia.app.data.entity.StatusEntity;
import com.seldetia.app.data.entity.island.ChainNftPlatform;
import com.seldetia.app.data.entity.island.CommonOperateStatus;
import com.seldetia.app.data.entity.island.CreateIdentityEntity;
import com.seldetia.app.data.entity.island.IdentityChangeEntity;
import com.seldetia.app.data.entity.island.InviteFeatureStatus;
import com.seldetia.app.data.entity.island.IsChannelQuitResultEntity;
import com.seldetia.app.data.entity.island.IsConventionReadEntity;
import com.seldetia.app.data.entity.island.IsFolderConfigResultEntity;
import com.seldetia.app.data.entity.island.IsIslandConfigResultEntity;
import com.seldetia.app.data.entity.island.IsLastPunishChannelEntity;
import com.seldetia.app.data.entity.island.IsSimpleUserInfoEntity;
import com.seldetia.app.data.entity.island.IsViolationRecordEntity;
import com.seldetia.app.data.entity.island.IslandBanUserEntity;
import com.seldetia.app.data.entity.island.IslandChoiceListEntity;
import com.seldetia.app.data.entity.island.IslandConfigEntity;
import com.seldetia.app.data.entity.island.IslandEntity;
import com.seldetia.app.data.entity.island.IslandForwardResultEntity;
import com.seldetia.app.data.entity.island.IslandGadgetChoiceGroupEntity;
import com.seldetia.app.data.entity.island.IslandGadgetConfigEntity;
import com.seldetia.app.data.entity.island.IslandGadgetListResultEntity;
import com.seldetia.app.data.entity.island.IslandGameTypeEntity;
import com.seldetia.app.data.entity.island.IslandGroupEntity;
import com.seldetia.app.data.entity.island.IslandGroupResultEntity;
import com.seldetia.app.data.entity.island.IslandIdentityUserEntity;
import com.seldetia.app.data.entity.island.IslandJoinResultEntity;
import com.seldetia.app.data.entity.island.IslandJoinedListPointEntity;
import com.seldetia.app.data.entity.island.IslandJoinedListResultEntity;
import com.seldetia.app.data.entity.island.IslandMemberEntity;
import com.seldetia.app.data.entity.island.IslandMemberResultEntity;
import com.seldetia.app.data.entity.island.IslandMuteUserEntity;
import com.seldetia.app.data.entity.island.IslandPointsSysEntity;
import com.seldetia.app.data.entity.island.IslandResultEntity;
import com.seldetia.app.data.entity.island.IslandStatEntity;
import com.seldetia.app.data.entity.island.IslandStatResultEntity;
import com.seldetia.app.data.entity.island.IslandTypeConfigEntity;
import com.seldetia.app.data.entity.island.IslandWholeResultEntity;
import com.seldetia.app.data.entity.island.UserInviteHistory;
import com.seldetia.app.data.entity.island.UserInviteInfo;
import com.seldetia.app.data.entity.island.channel.IsChannelCmtTopContentEntity;
import com.seldetia.app.data.entity.island.channel.IsChannelForwardData;
import com.seldetia.app.data.entity.island.channel.IsChannelListResultEntity;
import com.seldetia.app.data.entity.island.channel.IsChannelNotifySettingEntity;
import com.seldetia.app.data.entity.island.channel.IsChannelNotifySettingListResultEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelCmtEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelCmtResultEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelResultEntity;
import com.seldetia.app.data.entity.island.channel.IslandIChannelMasterEntity;
import com.seldetia.app.data.entity.island.channel.VoicePasswordBean;
import com.seldetia.app.data.entity.island.channelvoice.GuestsChangeResultEntity;
import com.seldetia.app.data.entity.island.home.HomepageConfigEntityResult;
import com.seldetia.app.data.entity.island.home.HomepageSubscribeEntity;
import com.seldetia.app.data.entity.island.param.JoinIslandVerifyMethodParams;
import com.seldetia.app.data.entity.island.param.PunishParams;
import com.seldetia.app.data.entity.island.redpacket.RedPacketDetailEntity;
import com.seldetia.app.data.entity.island.req.ChannelMsgListParams;
import com.seldetia.app.data.entity.island.req.IslandChannelCmtParams;
import com.seldetia.app.data.entity.island.req.IslandChannelNoticeParams;
import com.seldetia.app.data.entity.island.req.IslandChannelUpdateParams;
import com.seldetia.app.data.entity.island.req.IslandConfigUpdateParams;
import com.seldetia.app.data.entity.island.sort.IsSortConfig;
import com.seldetia.app.data.entity.island.req.IslandForwardParams;
import com.seldetia.app.data.entity.island.req.IslandMemberListParams;
import com.seldetia.app.data.entity.island.req.IslandUpdateParams;
import com.seldetia.app.data.entity.island.sort.IsSortGroup;
import com.seldetia.app.data.entity.island.verify.IsItemQuestionEntity;
import com.seldetia.app.data.entity.island.verify.IsJoinIslandConfigEntity;
import com.seldetia.app.data.entity.island.verify.IsJoinIslandVerifyEntity;
import com.seldetia.app.data.entity.island.verify.IsQuestionListEntity;
import com.seldetia.app.data.entity.island.verify.PoapIsOpenEntity;
import com.seldetia.app.data.entity.nft.NftLinkAddressesEntity;
import com.seldetia.app.data.entity.permission.DoChannelOverwriteEntity;
import com.seldetia.app.data.entity.permission.DoRoleEntity;
import com.seldetia.app.data.entity.permission.DoRoleListEntity;
import com.seldetia.app.data.entity.permission.DoRoleTemplateEntity;
import com.seldetia.app.data.entity.permission.DoUserRolesEntity;
import com.seldetia.app.island.control.IslandCache;
import com.seldetia.app.island.control.IslandCacheManager;
import com.seldetia.app.island.live.service.IsLiveManager;
import com.seldetia.app.island.ui.helper.IslandEntryListHelper;
import com.seldetia.app.island.util.AppReportEventUtil;
import com.seldetia.app.island.util.FileCache;
import com.seldetia.app.logic.AppConfigLogic;
import com.seldetia.app.logic.BaseLogic;
import com.seldetia.app.logic.CommentCallback;
import com.seldetia.app.logic.IslandServiceRepository;
import com.seldetia.app.logic.ResultCallback;
import com.seldetia.app.permission.PermissionManager;
import com.google.gson.Gson;
import com.luck.picture.lib.tools.SPUtils;

import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.greenrobot.eventbus.EventBus;

/**
 * Extends BaseLogic, which supplies addSubscription, addSubscriptionsByZip, mContext and
 * mRestClient; none of these are declared here.
 */
public class IslandLogic extends BaseLogic {

    /**
     * Static parts and annotations come in pairs, one pair per intercepted method. initJoinPoints
     * fills the static parts when the class loads. Each annotation field stays null until its
     * wrapper's first call reads the annotation by reflection and caches it.
     */
    private static JoinPoint.StaticPart createGroupJoinPoint;
    private static Annotation createGroupAnnotation;
    private static JoinPoint.StaticPart updateGroupJoinPoint;
    private static Annotation updateGroupAnnotation;
    private static JoinPoint.StaticPart deleteGroupJoinPoint;
    private static Annotation deleteGroupAnnotation;
    private static JoinPoint.StaticPart updateChannelJoinPoint;
    private static Annotation updateChannelAnnotation;
    private static JoinPoint.StaticPart updateChannelNoticeJoinPoint;
    private static Annotation updateChannelNoticeAnnotation;
    private static JoinPoint.StaticPart applyPublicJoinPoint;
    private static Annotation applyPublicAnnotation;
    private static JoinPoint.StaticPart closePublicJoinPoint;
    private static Annotation closePublicAnnotation;
    /**
     * Shared object handed out by getInstance; it stays null until the first getInstance call
     * builds it.
     */
    public static IslandLogic instance;
    /**
     * Blocking data source for the request* helpers. In this class its *Block methods are only
     * called from inside Task.callInBackground, never on the caller's thread.
     */
    private IslandServiceRepository repository = new IslandServiceRepository();

    static {
        // The wrapper methods hand these static parts to Factory.makeJP, so they must exist
        // before any wrapper runs. Building them in the static initializer guarantees that.
        initJoinPoints();
        instance = null;
    }

    public IslandLogic(Context context) {
        super(context);
    }

    /**
     * Runs inside Task.callInBackground. An exception thrown here makes the task fail, and
     * notifyChainNftPlatform then reports it as error -1.
     */
    private ApiResponse requestChainNftPlatform() throws Exception {
        return repository.chainNftPlatformBlock();
    }

    /**
     * Turns the finished task into one callback call on the UI thread. onFinish receives the data
     * only when the task completed with a non-null ApiResponse whose data is non-null; every other
     * case goes to onError. The other notify* helpers repeat this mapping for their own data
     * types. It returns null only because continueWith needs a Void result.
     */
    private static Void notifyChainNftPlatform(ResultCallback resultCallback, Task task) throws Exception {
        if (!task.isCompleted() || task.getResult() == null || ((ApiResponse) task.getResult()).getData() == null) {
            // These defaults stay when no response can be read. That covers a task that was
            // cancelled or failed with an exception, since its result is then null.
            int errorCode = -1;
            String errMsg = "";
            if (task.isCompleted() && task.getResult() != null) {
                // Prefers errorCode, then status, then -1. For example, a response with errorCode
                // null and status 500 reports 500, and one with both null reports -1.
                errorCode = ((ApiResponse) task.getResult()).getErrorCode() != null ?
                        ((ApiResponse) task.getResult()).getErrorCode() : ((ApiResponse) task.getResult()).getStatus() != null ?
                        ((ApiResponse) task.getResult()).getStatus() : -1;

                errMsg = ((ApiResponse<ChainNftPlatform>) task.getResult()).getErrorMsg();
            }
            resultCallback.onError(errorCode, errMsg);
        } else {
            resultCallback.onFinish((ChainNftPlatform) ((ApiResponse) task.getResult()).getData());
        }
        return null;
    }

    /**
     * Blocking repository call with the four ids in the order they arrive; only
     * requestIdentityChangeAsync calls it.
     */
    private ApiResponse requestIdentityChange(long islandId, long channelId, long userId, long roleId) throws Exception {
        return repository.editMemberExpireTimeBlock(islandId, channelId, userId, roleId);
    }

    /**
     * Builds the object on the application context the first time it is asked for, then keeps
     * returning that same object.
     */
    public static IslandLogic getInstance() {
        if (instance == null) {
            instance = new IslandLogic(MyApplication.getAppContext());
        }
        return instance;
    }

    /**
     * Same mapping as notifyChainNftPlatform, delivering the data as IdentityChangeEntity.
     */
    private static Void notifyIdentityChange(ResultCallback resultCallback, Task task) throws Exception {
        if (!task.isCompleted() || task.getResult() == null || ((ApiResponse) task.getResult()).getData() == null) {
            int errorCode = -1;
            String errMsg = "";
            if (task.isCompleted() && task.getResult() != null) {
                errorCode = ((ApiResponse) task.getResult()).getErrorCode() != null ?
                        ((ApiResponse) task.getResult()).getErrorCode() : ((ApiResponse) task.getResult()).getStatus() != null ?
                        ((ApiResponse) task.getResult()).getStatus() : -1;

                errMsg = ((ApiResponse<IdentityChangeEntity>) task.getResult()).getErrorMsg();
            }
            resultCallback.onError(errorCode, errMsg);
        } else {
            resultCallback.onFinish((IdentityChangeEntity) ((ApiResponse) task.getResult()).getData());
        }
        return null;
    }

    private ApiResponse requestChannelInfo(long channelId) throws Exception  {
        return repository.islandChannelInfoBlock(channelId);
    }

    /**
     * Same mapping as notifyChainNftPlatform, with one extra step on success. When the result has
     * a channel, its permission data goes with channelId to PermissionManager.getChannelPermission
     * before onFinish runs. A result with a null channel skips that step but still counts as
     * success.
     */
    private static Void notifyChannelInfo(long channelId, ResultCallback resultCallback, Task task) throws Exception {
        if (!task.isCompleted() || task.getResult() == null || ((ApiResponse) task.getResult()).getData() == null) {
            int errorCode = -1;
            String errMsg = "";
            if (task.isCompleted() && task.getResult() != null) {
                errorCode = ((ApiResponse) task.getResult()).getErrorCode() != null ?
                        ((ApiResponse) task.getResult()).getErrorCode() : ((ApiResponse) task.getResult()).getStatus() != null ?
                        ((ApiResponse) task.getResult()).getStatus() : -1;

                errMsg = ((ApiResponse<IslandChannelResultEntity>) task.getResult()).getErrorMsg();
            }
            resultCallback.onError(errorCode, errMsg);
        } else {
            if (((IslandChannelResultEntity) ((ApiResponse) task.getResult()).getData()).channel != null) {
                PermissionManager.getInstance().getChannelPermission(channelId, ((IslandChannelResultEntity) ((ApiResponse) task.getResult()).getData()).channel.permission);
            }
            resultCallback.onFinish((IslandChannelResultEntity) ((ApiResponse) task.getResult()).getData());
        }
        return null;
    }

    private ApiResponse requestGadgetConfig(int gadgtId) throws Exception {
        return repository.islandGadgetEndpointBlock(gadgtId);
    }

    /**
     * Same mapping as notifyChainNftPlatform, delivering IslandGadgetConfigEntity.
     */
    private static Void notifyGadgetConfig(ResultCallback resultCallback, Task task) throws Exception {
        if (!task.isCompleted() || task.getResult() == null || ((ApiResponse) task.getResult()).getData() == null) {
            int errorCode = -1;
            String errMsg = "";
            if (task.isCompleted() && task.getResult() != null) {
                errorCode = ((ApiResponse) task.getResult()).getErrorCode() != null ?
                        ((ApiResponse) task.getResult()).getErrorCode() : ((ApiResponse) task.getResult()).getStatus() != null ?
                        ((ApiResponse) task.getResult()).getStatus() : -1;

                errMsg = ((ApiResponse<IslandGadgetConfigEntity>) task.getResult()).getErrorMsg();
            }
            resultCallback.onError(errorCode, errMsg);
        } else {
            resultCallback.onFinish((IslandGadgetConfigEntity) ((ApiResponse) task.getResult()).getData());
        }
        return null;
    }

    /**
     * keyword reaches the repository unchanged; loadGameTypes supplies it.
     */
    private ApiResponse requestGameTypes(String keyword) throws Exception {
        return repository.islandGameTypeListBlock(keyword);
    }

    /**
     * Same mapping as notifyChainNftPlatform. The cast to
     * CommonListResultEntity<IslandGameTypeEntity> is unchecked, so a wrong element type would
     * only surface where the caller reads the list.
     */
    private static Void notifyGameTypes(ResultCallback resultCallback, Task task) throws Exception {
        if (!task.isCompleted() || task.getResult() == null || ((ApiResponse) task.getResult()).getData() == null) {
            int errorCode = -1;
            String errMsg = "";
            if (task.isCompleted() && task.getResult() != null) {
                errorCode = ((ApiResponse) task.getResult()).getErrorCode() != null ?
                        ((ApiResponse) task.getResult()).getErrorCode() : ((ApiResponse) task.getResult()).getStatus() != null ?
                        ((ApiResponse) task.getResult()).getStatus() : -1;

                errMsg = ((ApiResponse<CommonListResultEntity<IslandGameTypeEntity>>) task.getResult()).getErrorMsg();
            }
            resultCallback.onError(errorCode, errMsg);
        } else {
            resultCallback.onFinish((CommonListResultEntity<IslandGameTypeEntity>) ((ApiResponse) task.getResult()).getData());
        }
        return null;
    }

    private ApiResponse requestHomepageConfig(long islandId) throws Exception {
        return repository.getIslandHomePageChannelsBlock(islandId);
    }

    /**
     * Private fetch used only by loadIsland, going through requestIsland and notifyIsland. Unlike
     * getIslandInfoWithCache, this path has no live-data shortcut, no timer, no permission step
     * and no isMember update.
     */
    private void loadIslandInfo(long islandId, ResultCallback<IslandResultEntity> resultCallback) {
        // The token source is local and not kept, so nothing outside this method can cancel the
        // task. The same holds for every background fetch in this class.
        CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
        Task.callInBackground(() -> {
            return this.requestIsland(islandId);
        }, cancellationTokenSource.getToken()).continueWith(task -> {
            // continueWith runs whether the task succeeded, failed or was cancelled, and
            // Task.UI_THREAD_EXECUTOR puts the notify helper, and so the callback, on the main
            // thread.
            return notifyIsland(resultCallback, task);
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Same mapping as notifyChainNftPlatform, delivering HomepageConfigEntityResult.
     */
    private static Void notifyHomepageConfig(ResultCallback resultCallback, Task task) throws Exception {
        if (!task.isCompleted() || task.getResult() == null || ((ApiResponse) task.getResult()).getData() == null) {
            int errorCode = -1;
            String errMsg = "";
            if (task.isCompleted() && task.getResult() != null) {
                errorCode = ((ApiResponse) task.getResult()).getErrorCode() != null ?
                        ((ApiResponse) task.getResult()).getErrorCode() : ((ApiResponse) task.getResult()).getStatus() != null ?
                        ((ApiResponse) task.getResult()).getStatus() : -1;

                errMsg = ((ApiResponse<HomepageConfigEntityResult>) task.getResult()).getErrorMsg();
            }
            resultCallback.onError(errorCode, errMsg);
        } else {
            resultCallback.onFinish((HomepageConfigEntityResult) ((ApiResponse) task.getResult()).getData());
        }
        return null;
    }

    private ApiResponse requestHomepageSubscribe(long islandId) throws Exception {
        return repository.getIslandHomePageSubscribeChannelsBlock(islandId);
    }

    /**
     * Same mapping as notifyChainNftPlatform, delivering the subscribed homepage channel list.
     */
    private static Void notifyHomepageSubscribe(ResultCallback resultCallback, Task task) throws Exception {
        if (!task.isCompleted() || task.getResult() == null || ((ApiResponse) task.getResult()).getData() == null) {
            int errorCode = -1;
            String errMsg = "";
            if (task.isCompleted() && task.getResult() != null) {
                errorCode = ((ApiResponse) task.getResult()).getErrorCode() != null ?
                        ((ApiResponse) task.getResult()).getErrorCode() : ((ApiResponse) task.getResult()).getStatus() != null ?
                        ((ApiResponse) task.getResult()).getStatus() : -1;

                errMsg = ((ApiResponse<CommonListResultEntity<HomepageSubscribeEntity>>) task.getResult()).getErrorMsg();
            }
            resultCallback.onError(errorCode, errMsg);
        } else {
            resultCallback.onFinish((CommonListResultEntity<HomepageSubscribeEntity>) ((ApiResponse) task.getResult()).getData());
        }
        return null;
    }

    /**
     * Main island-info endpoint, reached through getIslandInfoWithCache; loadIsland uses
     * requestIsland instead.
     */
    private ApiResponse requestIslandInfo(long islandId) throws Exception  {
        return repository.getIslandInfoBlock(islandId);
    }

    /**
     * The success path does more than notify. It reads the api_IslandInfo timer. When the result
     * has an island, it caches the entity, stores the sort config if config is present, and
     * records island permissions under the islandId argument. Only then does onFinish run, so the
     * caller already sees the updated caches.
     */
    private static Void notifyIslandInfo(long islandId, ResultCallback resultCallback, Task task) throws Exception {
        if (!task.isCompleted() || task.getResult() == null || ((ApiResponse) task.getResult()).getData() == null) {
            int errorCode = -1;
            String errMsg = "";
            if (task.isCompleted() && task.getResult() != null) {
                errorCode = ((ApiResponse) task.getResult()).getErrorCode() != null ?
                        ((ApiResponse) task.getResult()).getErrorCode() : ((ApiResponse) task.getResult()).getStatus() != null ?
                        ((ApiResponse) task.getResult()).getStatus() : -1;

                errMsg = ((ApiResponse<IslandResultEntity>) task.getResult()).getErrorMsg();
            }
            resultCallback.onError(errorCode, errMsg);
        } else {
            // Pairs with startTiming in getIslandInfoWithCache; the error branch never reads the
            // timer.
            PerformanceStats.getInstance().getLastConsumed("api_IslandInfo");
            if (((IslandResultEntity) ((ApiResponse) task.getResult()).getData()).island != null) {
                IslandCacheManager.getInstance().cacheIslandEntity(((IslandResultEntity) ((ApiResponse) task.getResult()).getData()).island);
                if (((IslandResultEntity) ((ApiResponse) task.getResult()).getData()).config != null) {
                    // The cache key is island.id from the response, while the permission step
                    // below uses the islandId argument.
                    IslandCacheManager.getInstance().putSortConfig(((IslandResultEntity) ((ApiResponse) task.getResult()).getData()).island.id, ((IslandResultEntity) ((ApiResponse) task.getResult()).getData()).config.sortConfig);
                }
                PermissionManager.getInstance().getIslandPermission(islandId, ((IslandResultEntity) ((ApiResponse) task.getResult()).getData()).permission);
            }
            // Written on every success, even without an island. The key is isMember followed by
            // the id, for example isMember42 for island 42, which is the same key joinIslandV4
            // sets to true.
            SPUtils.getInstance().put(String.format("isMember%d", new Object[]{Long.valueOf(islandId)}), ((IslandResultEntity) ((ApiResponse) task.getResult()).getData()).isMember);
            resultCallback.onFinish((IslandResultEntity) ((ApiResponse) task.getResult()).getData());
        }
        return null;
    }

    /**
     * Alternative island lookup through islandInfoByGNoBlock; only loadIslandInfo calls it.
     */
    private ApiResponse requestIsland(long islandId) throws Exception {
        return repository.islandInfoByGNoBlock(islandId);
    }

    /**
     * Same mapping as notifyChainNftPlatform with no side effects; caching for this path happens
     * in the wrapper callback built by loadIsland.
     */
    private static Void notifyIsland(ResultCallback resultCallback, Task task) throws Exception {
        if (!task.isCompleted() || task.getResult() == null || ((ApiResponse) task.getResult()).getData() == null) {
            int errorCode = -1;
            String errMsg = "";
            if (task.isCompleted() && task.getResult() != null) {
                errorCode = ((ApiResponse) task.getResult()).getErrorCode() != null ?
                        ((ApiResponse) task.getResult()).getErrorCode() : ((ApiResponse) task.getResult()).getStatus() != null ?
                        ((ApiResponse) task.getResult()).getStatus() : -1;

                errMsg = ((ApiResponse<IslandResultEntity>) task.getResult()).getErrorMsg();
            }
            resultCallback.onError(errorCode, errMsg);
        } else {
            resultCallback.onFinish((IslandResultEntity) ((ApiResponse) task.getResult()).getData());
        }
        return null;
    }

    /**
     * Combiner for the zip in loadIslandWhole. The island and channel results pass in whole, but
     * the third result contributes only its list field, so that third result must not be null
     * here.
     */
    private static IslandWholeResultEntity combineIslandWhole(IslandResultEntity island,
                                                              IsChannelListResultEntity channel,
                                                              CommonListResultEntity group) throws Throwable {
        return new IslandWholeResultEntity(island, channel, group.list);
    }

    private ApiResponse requestIslandTypeConfig() throws Exception {
        return repository.islandTypeConfigBlock();
    }

    /**
     * Same mapping as notifyChainNftPlatform, delivering IslandTypeConfigEntity.
     */
    private static Void notifyIslandTypeConfig(ResultCallback resultCallback, Task task) throws Exception {
        if (!task.isCompleted() || task.getResult() == null || ((ApiResponse) task.getResult()).getData() == null) {
            int errorCode = -1;
            String errMsg = "";
            if (task.isCompleted() && task.getResult() != null) {
                errorCode = ((ApiResponse) task.getResult()).getErrorCode() != null ?
                        ((ApiResponse) task.getResult()).getErrorCode() : ((ApiResponse) task.getResult()).getStatus() != null ?
                        ((ApiResponse) task.getResult()).getStatus() : -1;

                errMsg = ((ApiResponse<IslandTypeConfigEntity>) task.getResult()).getErrorMsg();
            }
            resultCallback.onError(errorCode, errMsg);
        } else {
            resultCallback.onFinish((IslandTypeConfigEntity) ((ApiResponse) task.getResult()).getData());
        }
        return null;
    }

    private ApiResponse requestUserRoles(long islandId, long channelId) throws Exception {
        return repository.islandUserRoleListBlock(islandId, channelId);
    }

    /**
     * Same mapping as notifyChainNftPlatform, delivering DoUserRolesEntity.
     */
    private static Void notifyUserRoles(ResultCallback resultCallback, Task task) throws Exception {
        if (!task.isCompleted() || task.getResult() == null || ((ApiResponse) task.getResult()).getData() == null) {
            int errorCode = -1;
            String errMsg = "";
            if (task.isCompleted() && task.getResult() != null) {
                errorCode = ((ApiResponse) task.getResult()).getErrorCode() != null ?
                        ((ApiResponse) task.getResult()).getErrorCode() : ((ApiResponse) task.getResult()).getStatus() != null ?
                        ((ApiResponse) task.getResult()).getStatus() : -1;

                errMsg = ((ApiResponse<DoUserRolesEntity>) task.getResult()).getErrorMsg();
            }
            resultCallback.onError(errorCode, errMsg);
        } else {
            resultCallback.onFinish((DoUserRolesEntity) ((ApiResponse) task.getResult()).getData());
        }
        return null;
    }

    // Builds the static join points used by the woven aspect methods.
    private static void initJoinPoints() {
        // One factory, tied to this class, builds every static part. Each makeMethodSig call
        // records the modifiers, method name, declaring class, colon-separated parameter types and
        // names, and the void return type as plain strings.
        Factory factory = new Factory("IslandLogic.java", IslandLogic.class);

        // Used by createGroup, whose annotation is cached in createGroupAnnotation.
        createGroupJoinPoint = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig("1", "createGroup", "com.seldetia.app.island.logic.IslandLogic",
                        "java.lang.Long:java.lang.String:com.seldetia.app.logic.LogicCallback", "islandId:title:callback", "", "void"), 751);

        // Used by updateGroup, paired with updateGroupAnnotation.
        updateGroupJoinPoint = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig("1", "updateGroup", "com.seldetia.app.island.logic.IslandLogic",
                        "long:long:java.lang.String:com.seldetia.app.logic.LogicCallback", "islandId:groupId:title:callback", "", "void"), 771);

        // Used by deleteGroup, paired with deleteGroupAnnotation.
        deleteGroupJoinPoint = factory.makeSJP(
                "method-execution", factory.makeMethodSig("1", "deleteGroup", "com.seldetia.app.island.logic.IslandLogic",
                        "long:java.lang.Long:com.seldetia.app.logic.LogicCallback", "islandId:groupId:callback", "", "void"), 776);

        factory.makeSJP(
                "method-execution", factory.makeMethodSig("1", "createChannel", "com.seldetia.app.island.logic.IslandLogic",
                        "long:com.seldetia.app.data.entity.island.req.IslandChannelParams:com.seldetia.app.logic.LogicCallback", "islandId:params:callback", "", "void"), 807);

        // Used by updateChannel, paired with updateChannelAnnotation.
        updateChannelJoinPoint = factory.makeSJP(
                "method-execution", factory.makeMethodSig("1", "updateChannel", "com.seldetia.app.island.logic.IslandLogic",
                        "long:com.seldetia.app.data.entity.island.req.IslandChannelUpdateParams:com.seldetia.app.logic.LogicCallback", "channelId:params:callback", "", "void"), 857);

        // Used by updateChannelNotice, paired with updateChannelNoticeAnnotation.
        updateChannelNoticeJoinPoint = factory.makeSJP(
                "method-execution", factory.makeMethodSig("1", "updateChannelNotice", "com.seldetia.app.island.logic.IslandLogic",
                        "long:com.seldetia.app.data.entity.island.req.IslandChannelNoticeParams:com.seldetia.app.logic.LogicCallback", "channelId:params:callback", "", "void"), 906);

        factory.makeSJP(
                "method-execution", factory.makeMethodSig("1", "deleteChannel", "com.seldetia.app.island.logic.IslandLogic",
                        "long:long:com.seldetia.app.logic.LogicCallback", "islandId:channelId:callback", "", "void"), 911);

        // Stored for f0, which caches its annotation in applyPublicAnnotation.
        applyPublicJoinPoint = factory.makeSJP(
                "method-execution", factory.makeMethodSig("1", "applyPublic", "com.seldetia.app.island.logic.IslandLogic",
                        "long:com.seldetia.app.logic.LogicCallback", "islandId:callback", "", "void"), 1525);

        // Stored for n0, which caches its annotation in closePublicAnnotation.
        closePublicJoinPoint = factory.makeSJP(
                "method-execution", factory.makeMethodSig("1", "closePublic", "com.seldetia.app.island.logic.IslandLogic",
                        "long:com.seldetia.app.logic.LogicCallback", "islandId:callback", "", "void"), 1530);
    }

    private ApiResponse requestPointsConfig(long islandId) throws Exception {
        return repository.islandPointsConfigBlock(islandId);
    }

    /**
     * Advice body for updateChannelNotice. Its parameters line up with the array that method packs
     * into ChannelNoticeClosure: instance, channelId, params, callback, then the join point. It
     * posts the notice update with the caller's callback as is.
     */
    static final void updateChannelNoticeAdvice(IslandLogic instance, long channelId,
                                                IslandChannelNoticeParams params,
                                                ResultCallback resultCallback,
                                                JoinPoint joinPoint) {
        instance.addSubscription(instance.mRestClient.islandChannelNoticeUpdate(params), resultCallback);
    }

    /**
     * Same mapping as notifyChainNftPlatform, delivering IslandPointsSysEntity.
     */
    private static Void notifyPointsSys(ResultCallback resultCallback, Task task) throws Exception {
        if (!task.isCompleted() || task.getResult() == null || ((ApiResponse) task.getResult()).getData() == null) {
            int errorCode = -1;
            String errMsg = "";
            if (task.isCompleted() && task.getResult() != null) {
                errorCode = ((ApiResponse) task.getResult()).getErrorCode() != null ?
                        ((ApiResponse) task.getResult()).getErrorCode() : ((ApiResponse) task.getResult()).getStatus() != null ?
                        ((ApiResponse) task.getResult()).getStatus() : -1;

                errMsg = ((ApiResponse<IslandPointsSysEntity>) task.getResult()).getErrorMsg();
            }
            resultCallback.onError(errorCode, errMsg);
        } else {
            resultCallback.onFinish((IslandPointsSysEntity) ((ApiResponse) task.getResult()).getData());
        }
        return null;
    }

    /**
     * Advice body whose parameters line up with the array f0 packs into ChannelFetchClosure. It
     * posts islandPublicApply for the island with the caller's callback as is.
     */
    static final void applyPublicAdvice(IslandLogic instance, long islandId,
                                        ResultCallback resultCallback,
                                        JoinPoint joinPoint) {
        instance.addSubscription(instance.mRestClient.islandPublicApply(islandId), resultCallback);
    }

    private ApiResponse requestJoinedIslands() throws Exception {
        return repository.islandJoinedListBlock();
    }

    /**
     * Advice body matching the array updateChannel packs into ChannelUpdateClosure. Unlike the
     * other advice bodies it does not use addSubscription. The update runs as a blocking
     * repository call on a background thread, and notifyChannelUpdate reports it on the UI thread.
     */
    static final void updateChannelAdvice(IslandLogic instance, long channelId,
                                          IslandChannelUpdateParams params,
                                          ResultCallback resultCallback,
                                          JoinPoint joinPoint) {
        CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
        Task.callInBackground(() -> {
            return instance.requestChannelUpdate(channelId, params);
        }, cancellationTokenSource.getToken()).continueWith(task -> {
            return notifyChannelUpdate(resultCallback, task);
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Same mapping as notifyChainNftPlatform, delivering IslandJoinedListResultEntity; nothing
     * goes into IslandCacheManager here.
     */
    private static Void notifyJoinedIslands(ResultCallback resultCallback, Task task) throws Exception {
        if (!task.isCompleted() || task.getResult() == null || ((ApiResponse) task.getResult()).getData() == null) {
            int errorCode = -1;
            String errMsg = "";
            if (task.isCompleted() && task.getResult() != null) {
                errorCode = ((ApiResponse) task.getResult()).getErrorCode() != null ?
                        ((ApiResponse) task.getResult()).getErrorCode() : ((ApiResponse) task.getResult()).getStatus() != null ?
                        ((ApiResponse) task.getResult()).getStatus() : -1;

                errMsg = ((ApiResponse<IslandJoinedListResultEntity>) task.getResult()).getErrorMsg();
            }
            resultCallback.onError(errorCode, errMsg);
        } else {
            resultCallback.onFinish((IslandJoinedListResultEntity) ((ApiResponse) task.getResult()).getData());
        }
        return null;
    }

    private ApiResponse requestJoinedListPoints() throws Exception {
        return repository.islandJoinedListPointBlock();
    }

    /**
     * Same mapping as notifyChainNftPlatform, delivering the joined-list point entries.
     */
    private static Void notifyJoinedListPoints(ResultCallback resultCallback, Task task) throws Exception {
        if (!task.isCompleted() || task.getResult() == null || ((ApiResponse) task.getResult()).getData() == null) {
            int errorCode = -1;
            String errMsg = "";
            if (task.isCompleted() && task.getResult() != null) {
                errorCode = ((ApiResponse) task.getResult()).getErrorCode() != null ?
                        ((ApiResponse) task.getResult()).getErrorCode() : ((ApiResponse) task.getResult()).getStatus() != null ?
                        ((ApiResponse) task.getResult()).getStatus() : -1;

                errMsg = ((ApiResponse<CommonListResultEntity<IslandJoinedListPointEntity>>) task.getResult()).getErrorMsg();
            }
            resultCallback.onError(errorCode, errMsg);
        } else {
            resultCallback.onFinish((CommonListResultEntity<IslandJoinedListPointEntity>) ((ApiResponse) task.getResult()).getData());
        }
        return null;
    }

    /**
     * Advice body matching the array updateGroup packs into GroupUpdateClosure. The caller's
     * callback is used directly, so a renamed group causes no sort-config change, unlike create
     * and delete, which wrap the callback.
     */
    static final void updateGroupAdvice(IslandLogic instance, long islandId, long groupId,
                                        String title, ResultCallback resultCallback,
                                        JoinPoint joinPoint) {
        instance.addSubscription(instance.mRestClient.islandGroupUpdate(islandId, groupId, title), resultCallback);
    }

    /**
     * Used by getIslandOrAll and by bindChain links.
     */
    public void fetchChainNftPlatform(ResultCallback<ChainNftPlatform> resultCallback) {
        CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
        Task.callInBackground(() -> {
            return this.requestChainNftPlatform();
        }, cancellationTokenSource.getToken()).continueWith(task -> {
            return notifyChainNftPlatform(resultCallback, task);
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * The map goes to queryAllPoapListBlock unchanged; loadPoapIsOpen builds it.
     */
    private ApiResponse requestPoapIsOpen(Map map) throws Exception {
        return repository.queryAllPoapListBlock(map);
    }

    /**
     * Same error mapping as notifyChainNftPlatform, but success reduces the list to a flag.
     * PoapIsOpenEntity gets true when totalCount is above 0, so a totalCount of 0 gives false and
     * 3 gives true.
     */
    private static Void notifyPoapIsOpen(ResultCallback resultCallback, Task task) throws Exception {
        if (!task.isCompleted() || task.getResult() == null || ((ApiResponse) task.getResult()).getData() == null) {
            int errorCode = -1;
            String errMsg = "";
            if (task.isCompleted() && task.getResult() != null) {
                errorCode = ((ApiResponse) task.getResult()).getErrorCode() != null ?
                        ((ApiResponse) task.getResult()).getErrorCode() : ((ApiResponse) task.getResult()).getStatus() != null ?
                        ((ApiResponse) task.getResult()).getStatus() : -1;

                errMsg = ((ApiResponse) task.getResult()).getErrorMsg();
            }
            resultCallback.onError(errorCode, errMsg);
        } else {
            resultCallback.onFinish(new PoapIsOpenEntity(((CommonListResultEntity) ((ApiResponse) task.getResult())
                    .getData()).totalCount > 0));
        }
        return null;
    }

    private ApiResponse requestNftLinkAddresses() throws Exception {
        return repository.queryNftWalletBindListBlock();
    }

    /**
     * Same mapping as notifyChainNftPlatform, delivering the wallet address list.
     */
    private static Void notifyNftLinkAddresses(ResultCallback resultCallback, Task task) throws Exception {
        if (!task.isCompleted() || task.getResult() == null || ((ApiResponse) task.getResult()).getData() == null) {
            int errorCode = -1;
            String errMsg = "";
            if (task.isCompleted() && task.getResult() != null) {
                errorCode = ((ApiResponse) task.getResult()).getErrorCode() != null ?
                        ((ApiResponse) task.getResult()).getErrorCode() : ((ApiResponse) task.getResult()).getStatus() != null ?
                        ((ApiResponse) task.getResult()).getStatus() : -1;

                errMsg = ((ApiResponse<CommonListResultEntity<NftLinkAddressesEntity>>) task.getResult()).getErrorMsg();
            }
            resultCallback.onError(errorCode, errMsg);
        } else {
            resultCallback.onFinish((CommonListResultEntity<NftLinkAddressesEntity>) ((ApiResponse) task.getResult()).getData());
        }
        return null;
    }

    /**
     * Advice body matching the array n0 packs into ChannelSyncClosure. It posts islandPublicClose
     * for the island with the caller's callback as is.
     */
    static final void closePublicAdvice(IslandLogic instance, long islandId,
                                        ResultCallback resultCallback,
                                        JoinPoint joinPoint) {
        instance.addSubscription(instance.mRestClient.islandPublicClose(islandId), resultCallback);
    }

    private ApiResponse requestRedPacketDetail(long islandId, long channelId, long msgId, int page, int size) throws Exception {
        return repository.redPacketDetailBlock(islandId, channelId, msgId, page, size);
    }

    /**
     * Same mapping as notifyChainNftPlatform, delivering RedPacketDetailEntity.
     */
    private static Void notifyRedPacketDetail(ResultCallback resultCallback, Task task) throws Exception {
        if (!task.isCompleted() || task.getResult() == null || ((ApiResponse) task.getResult()).getData() == null) {
            int errorCode = -1;
            String errMsg = "";
            if (task.isCompleted() && task.getResult() != null) {
                errorCode = ((ApiResponse) task.getResult()).getErrorCode() != null ?
                        ((ApiResponse) task.getResult()).getErrorCode() : ((ApiResponse) task.getResult()).getStatus() != null ?
                        ((ApiResponse) task.getResult()).getStatus() : -1;

                errMsg = ((ApiResponse<RedPacketDetailEntity>) task.getResult()).getErrorMsg();
            }
            resultCallback.onError(errorCode, errMsg);
        } else {
            resultCallback.onFinish((RedPacketDetailEntity) ((ApiResponse) task.getResult()).getData());
        }
        return null;
    }

    /**
     * Advice body matching the array createGroup packs into ChannelLookupClosure. Wrapping the
     * callback in IslandGroupCreateCallback means a successful create adds the new group to the
     * island's sort config after the caller is told.
     */
    static final void createGroupAdvice(IslandLogic instance, Long islandId, String title,
                                        ResultCallback resultCallback,
                                        JoinPoint joinPoint) {
        instance.addSubscription(instance.mRestClient.islandGroupCreate(islandId, title), new IslandGroupCreateCallback(instance, resultCallback));
    }

    /**
     * inviteCode goes with the island id to setGuestsListBlock; only submitInviteCodeAsync uses
     * this.
     */
    private ApiResponse requestGuestsChange(long islandId, String inviteCode) throws Exception {
        return repository.setGuestsListBlock(islandId, inviteCode);
    }

    /**
     * Same mapping as notifyChainNftPlatform, delivering GuestsChangeResultEntity.
     */
    private static Void notifyGuestsChange(ResultCallback resultCallback, Task task) throws Exception {
        if (!task.isCompleted() || task.getResult() == null || ((ApiResponse) task.getResult()).getData() == null) {
            int errorCode = -1;
            String errMsg = "";
            if (task.isCompleted() && task.getResult() != null) {
                errorCode = ((ApiResponse) task.getResult()).getErrorCode() != null ?
                        ((ApiResponse) task.getResult()).getErrorCode() : ((ApiResponse) task.getResult()).getStatus() != null ?
                        ((ApiResponse) task.getResult()).getStatus() : -1;

                errMsg = ((ApiResponse<GuestsChangeResultEntity>) task.getResult()).getErrorMsg();
            }
            resultCallback.onError(errorCode, errMsg);
        } else {
            resultCallback.onFinish((GuestsChangeResultEntity) ((ApiResponse) task.getResult()).getData());
        }
        return null;
    }

    /**
     * params.toMap() is called here on the background thread. A null params therefore fails the
     * task and reaches the caller as error -1 through notifyChannelUpdate.
     */
    private ApiResponse requestChannelUpdate(long channelId, IslandChannelUpdateParams params) throws Exception {
        return repository.islandChannelUpdateV5Block(channelId, params.toMap());
    }

    /**
     * Same mapping as notifyChainNftPlatform; unlike notifyChannelInfo, it does not pass
     * permissions to PermissionManager.
     */
    private static Void notifyChannelUpdate(ResultCallback resultCallback, Task task) throws Exception {
        if (!task.isCompleted() || task.getResult() == null || ((ApiResponse) task.getResult()).getData() == null) {
            int errorCode = -1;
            String errMsg = "";
            if (task.isCompleted() && task.getResult() != null) {
                errorCode = ((ApiResponse) task.getResult()).getErrorCode() != null ?
                        ((ApiResponse) task.getResult()).getErrorCode() : ((ApiResponse) task.getResult()).getStatus() != null ?
                        ((ApiResponse) task.getResult()).getStatus() : -1;

                errMsg = ((ApiResponse<IslandChannelResultEntity>) task.getResult()).getErrorMsg();
            }
            resultCallback.onError(errorCode, errMsg);
        } else {
            resultCallback.onFinish((IslandChannelResultEntity) ((ApiResponse) task.getResult()).getData());
        }
        return null;
    }

    /**
     * Advice body matching the array deleteGroup packs into GroupDeleteClosure.
     * IslandGroupDeleteCallback keeps islandId and groupId so a successful delete can update the
     * sort config with them after the caller is told.
     */
    static final void deleteGroupAdvice(IslandLogic instance, long islandId, Long groupId,
                                        ResultCallback resultCallback,
                                        JoinPoint joinPoint) {
        instance.addSubscription(instance.mRestClient.islandGroupDelete(islandId, groupId), new IslandGroupDeleteCallback(instance, resultCallback, islandId, groupId));
    }

    /**
     * Background fetch through requestIdentityChange, reported on the UI thread by
     * notifyIdentityChange.
     */
    public void requestIdentityChangeAsync(long islandId, long channelId, long userId, long roleId, ResultCallback<IdentityChangeEntity> resultCallback) {
        CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
        Task.callInBackground(() -> {
            return this.requestIdentityChange(islandId, channelId, userId, roleId);
        }, cancellationTokenSource.getToken()).continueWith(task -> {
            return notifyIdentityChange(resultCallback, task);
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Island-level notify setting, sent as given; the returned member result is passed on without
     * caching.
     */
    public void updateNotifySetting(long islandId, long channelId, int notifySetting, ResultCallback<IslandMemberResultEntity> callback) {
        addSubscription(mRestClient.islandUpdateNotifySetting(islandId, channelId, notifySetting), callback);
    }

    /**
     * Same islandChannelList request that loadIslandWhole zips in, but here the result goes
     * straight to the caller with no caching.
     */
    public void listChannels(long islandId, ResultCallback<IsChannelListResultEntity> result) {
        addSubscription(mRestClient.islandChannelList(islandId), result);
    }

    public void forwardIsland(IslandForwardParams params, ResultCallback<IslandForwardResultEntity> result) {
        addSubscription(mRestClient.islandForward(params), result);
    }

    /**
     * Unlike updateIsland, the returned IslandResultEntity is neither cached nor announced with an
     * event.
     */
    public void updateIslandPermission(long islandId, String permissionGroup, ResultCallback<IslandResultEntity> callback) {
        addSubscription(mRestClient.islandUpdatePermission(islandId, permissionGroup), callback);
    }

    /**
     * Sends choiceTypes as one string built by app.helper.StringUtils.joinInts with "," as the separator.
     */
    public void listChoices(int[] choiceTypes, ResultCallback<IslandChoiceListEntity> result) {
        addSubscription(mRestClient.islandChoiceList(app.helper.StringUtils.joinInts(choiceTypes, ",")), result);
    }

    /**
     * Keeps the unsent text of a channel in the app's store; a null draft clears it.
     */
    public void updateDraft(long channelId, String draft) {
        if (draft == null) {
            // The key is channel_draft_ followed by the id, for example channel_draft_7 for
            // channel 7. The same key is used both for storing and for removing.
            MmkvStore.remove("channel_draft_" + channelId);
        } else {
            MmkvStore.putString("channel_draft_" + channelId, draft);
        }
    }

    /**
     * useCache is false, so this always queries the server and never answers from the live channel
     * data.
     */
    public void getChannelInfo(long channelId, @NonNull ResultCallback<IslandChannelResultEntity> callback) {
        getChannelInfoWithCache(channelId, false, callback);
    }

    public void listIslandUsers(long islandId, String keyword, ResultCallback<CommonListResultEntity<IsSimpleUserInfoEntity>> result) {
        addSubscription(mRestClient.islandUserList(islandId, keyword), result);
    }

    public void listIslandMembers(long islandId, int type, String keyword, ResultCallback<CommonListResultEntity<IslandMemberEntity>> result) {
        addSubscription(mRestClient.islandListMember(islandId, type, keyword), result);
    }

    /**
     * With useCache set and a live channel whose voice state is active, answers at once from
     * IsLiveManager and sends no request. In every other case it fetches on a background thread,
     * and notifyChannelInfo answers on the UI thread.
     */
    public void getChannelInfoWithCache(long channelId,
                                        boolean useCache,
                                        @NonNull ResultCallback<IslandChannelResultEntity> callback) {
        // The null check on the live data comes first, so hasActiveVoiceState is only called on a
        // present object; missing live data falls through to the network path.
        if (useCache && IsLiveManager.getInstance().getLiveChannelData() != null && IsLiveManager.getInstance().getLiveChannelData().hasActiveVoiceState()) {
            Logger.debug("tao getChannelInfo block once net request ");
            // This shortcut calls back on the caller's own thread before the method returns,
            // unlike the network path.
            callback.onFinish(IsLiveManager.getInstance().getChannelInfo());
            return;
        }

        CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
        Task.callInBackground(() -> {
            return this.requestChannelInfo(channelId);
        }, cancellationTokenSource.getToken()).continueWith(task -> {
            return notifyChannelInfo(channelId, callback, task);
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Older join call. On success it posts IslandAddedEvent only when an invite code was given and
     * the response has an island. It writes no cache and no isMember flag, unlike joinIslandV4.
     */
    @Deprecated
    public void joinIsland(final Long islandId, final String inviteCode, final ResultCallback<IslandJoinResultEntity> callback) {
        addSubscription(mRestClient.islandJoin(islandId, inviteCode), new ResultCallback<IslandJoinResultEntity>() {
            @Override
            public void onFinish(IslandJoinResultEntity entity) {
                if (StringUtils.isNotEmpty(inviteCode) && entity.island != null) {
                    EventBus.getDefault().post(new IslandAddedEvent(entity.island));
                }
                if (callback != null) {
                    callback.onFinish(entity);
                }

            }

            @Override
            public void onError(int errno, String error) {
                // The error text is shown as a toast whether or not a callback was given.
                ToastUtils2.show(error);
                if (callback != null) {
                    callback.onError(errno, error);
                }

            }
        });
    }

    /**
     * Background fetch through requestJoinedIslands, reported on the UI thread by
     * notifyJoinedIslands.
     */
    public void loadJoinedIslands(ResultCallback<IslandJoinedListResultEntity> callback) {
        CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
        Task.callInBackground(() -> {
            return this.requestJoinedIslands();
        }, cancellationTokenSource.getToken()).continueWith(task -> {
            return notifyJoinedIslands(callback, task);
        }, Task.UI_THREAD_EXECUTOR);
    }

    public void listChannelForwards(long islandId, String channelId, ResultCallback<IsChannelForwardData> callback) {
        addSubscription(mRestClient.getChannelListByIsland(islandId, channelId), callback);
    }

    /**
     * Sends the join with extra report parameters. On success with an invite code and an island,
     * it reports the join and sets the isMember flag. When the response also has a member with a
     * positive id, it caches the island as joined and posts IslandAddedEvent. Errors show a toast
     * before reaching the callback.
     */
    public void joinIslandV4(final Long islandId, final String inviteCode, final String deviceInfo,
            final String nickname, final Long channelId, final int from,
            final ResultCallback<IslandJoinResultEntity> callback) {
        // Reuse the pending report parameters only when they belong to this island.
        Map params = !String.valueOf(islandId).equals(AppReportEventUtil.getCommonParams().get("islandId")) ? new HashMap<>() : AppReportEventUtil.getCommonParams();
        // A deep-link invite code for this island goes into the extra parameters as inviteCode,
        // alongside the inviteCode argument, which is sent separately.
        String inviteCodeByDeeplink = DeepLinkRouter.getInstance().getInviteCode(String.valueOf(islandId));
        if (StringUtils.isNotBlank(inviteCodeByDeeplink)) {
            params.put("inviteCode", inviteCodeByDeeplink);
        }
        // Only a positive from is reported. For example, from 3 adds interiorFrom 3, while 0 adds
        // nothing.
        if (from > 0) {
            params.put("interiorFrom", from);
        }
        addSubscription(mRestClient.islandJoinV4(islandId, inviteCode, deviceInfo, nickname, params), new ResultCallback<IslandJoinResultEntity>() {
            @Override
            public void onFinish(IslandJoinResultEntity entity) {
                // Without an invite code none of the local updates below run, even when the join
                // succeeds.
                if (StringUtils.isNotEmpty(inviteCode) && entity.island != null) {
                    AppReportEventUtil.reportGroupJoin(mContext, islandId);
                    // Same preference key that notifyIslandInfo writes, for example isMember42 for
                    // island 42.
                    SPUtils.getInstance().put(String.format("isMember%d", islandId), true);
                    IslandMemberEntity member = entity.member;
                    if (member != null && member.id > 0) {
                        // A positive channelId replaces the island's defaultChannelId before the
                        // island is cached and posted, so both carry that channel.
                        if (channelId > 0) {
                            entity.island.defaultChannelId = channelId;
                        }
                        IslandCacheManager.getInstance().addJoinedIsland(entity.island, true, false);
                        EventBus.getDefault().post(new IslandAddedEvent(entity.island));

                    }
                }
                // The caller is told after all local updates, and also when none of them ran.
                if (callback != null) {
                    callback.onFinish(entity);
                }
            }

            @Override
            public void onError(int errno, String error) {
                ToastUtils2.show(error);
                if (callback != null) {
                    callback.onError(errno, error);
                }
            }
        });
    }

    /**
     * Background fetch through requestJoinedListPoints, reported on the UI thread by
     * notifyJoinedListPoints.
     */
    public void loadJoinedListPoints(ResultCallback<CommonListResultEntity<IslandJoinedListPointEntity>> callback) {
        CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
        Task.callInBackground(() -> {
            return this.requestJoinedListPoints();
        }, cancellationTokenSource.getToken()).continueWith(task -> {
            return notifyJoinedListPoints(callback, task);
        }, Task.UI_THREAD_EXECUTOR);
    }

    public void listChannelHosts(long channelId, ResultCallback<CommonListResultEntity<IslandIdentityUserEntity>> callback) {
        addSubscription(mRestClient.islandChannelListHosts(channelId), callback);
    }

    public void joinVerifyMethod(long islandId, JoinIslandVerifyMethodParams params, ResultCallback<EmptyDataEntity> callback) {
        addSubscription(mRestClient.islandJoinVerifyMethod(islandId, params), callback);
    }

    public void punishUser(long islandId, long userId, PunishParams params, ResultCallback<EmptyDataEntity> callback) {
        addSubscription(mRestClient.punishUser(islandId, userId, params), callback);
    }

    public void getChannelNotifySetting(long channelId, ResultCallback<IsChannelNotifySettingEntity> callback) {
        addSubscription(mRestClient.islandChannelNotifySetting(channelId), callback);
    }

    public void updateChannelNotifySetting(long channelId, int notifySetting, ResultCallback<EmptyDataEntity> callback) {
        addSubscription(mRestClient.islandChannelNotifySettingUpdate(channelId, notifySetting), callback);
    }

    public void kickUser(Long islandId, Long userId, ResultCallback<EmptyDataEntity> callback) {
        addSubscription(mRestClient.islandKick(islandId, userId), callback);
    }

    /**
     * password may be null, as its annotation allows, and is passed on unchanged.
     */
    public void listBanUsers(long islandId, int limitType, @Nullable String password,
                             ResultCallback<CommonListResultEntity<IslandBanUserEntity>> result) {
        addSubscription(mRestClient.queryBanUserList(islandId, limitType, password), result);
    }

    public void listNotifySettings(long islandId, ResultCallback<IsChannelNotifySettingListResultEntity> callback) {
        addSubscription(mRestClient.islandChannelNotifySettingList(islandId), callback);
    }

    /**
     * Asks for a single POAP entry of the island only to learn whether any exist; notifyPoapIsOpen
     * turns totalCount into the flag. All map values are strings, so the id is turned into text
     * first.
     */
    public void loadPoapIsOpen(long islandId, ResultCallback<PoapIsOpenEntity> resultCallback) {
        Map params = new HashMap();
        params.put("islandId", islandId + "");
        params.put("size", "1");
        params.put("context", "");
        CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
        Task.callInBackground(() -> {
            return this.requestPoapIsOpen(params);
        }, cancellationTokenSource.getToken()).continueWith(task -> {
            return notifyPoapIsOpen(resultCallback, task);
        }, Task.UI_THREAD_EXECUTOR);
    }

    public void getChannelCmtTopContent(long channelId, ResultCallback<IsChannelCmtTopContentEntity> callback) {
        addSubscription(mRestClient.isChannelCmtTopContent(channelId), callback);
    }

    public void getLastPunishChannel(long islandId, ResultCallback<IsLastPunishChannelEntity> callback) {
        addSubscription(mRestClient.queryIslandLastPunishChannel(Long.valueOf(islandId)), callback);
    }

    /**
     * Background fetch through requestGadgetConfig, reported on the UI thread by
     * notifyGadgetConfig.
     */
    public void loadGadgetConfig(int gadgetId, ResultCallback<IslandGadgetConfigEntity> callback) {
        CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
        Task.callInBackground(() -> {
            return this.requestGadgetConfig(gadgetId);
        }, cancellationTokenSource.getToken()).continueWith(task -> {
            return notifyGadgetConfig(callback, task);
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * keyword may be null, as its annotation allows, and is passed on unchanged along with
     * muteType.
     */
    public void listMuteUsers(long islandId, int muteType, @Nullable String keyword,
                              ResultCallback<CommonListResultEntity<IslandMuteUserEntity>> result) {
        addSubscription(mRestClient.queryMuteUserList(islandId, muteType, keyword), result);
    }

    public void loadNftLinkAddresses(ResultCallback<CommonListResultEntity<NftLinkAddressesEntity>> resultCallback) {
        CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
        Task.callInBackground(() -> {
            return this.requestNftLinkAddresses();
        }, cancellationTokenSource.getToken()).continueWith(task -> {
            return notifyNftLinkAddresses(resultCallback, task);
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * With groupId 0 or below and a non-null callback, answers synchronously with
     * IslandGroupEntity.instOfEmpty() and sends nothing. A null callback skips that branch, so the
     * request is still sent even for groupId 0.
     */
    public void getGroupInfo(long islandId, final long groupId, ResultCallback<IslandGroupResultEntity> callback) {
        // No group selected: answer with an empty group instead of querying.
        if (groupId <= 0 && callback != null) {
            IslandGroupResultEntity result = new IslandGroupResultEntity();
            result.group = IslandGroupEntity.instOfEmpty();
            callback.onFinish(result);
            return;
        }
        addSubscription(mRestClient.islandGroupInfo(islandId, groupId), callback);
    }

    public void listQuestionBank(long islandId, ResultCallback<CommonListResultEntity<IsItemQuestionEntity>> callback) {
        addSubscription(mRestClient.queryQuestionBank(islandId), callback);
    }

    /**
     * islandGameType is the keyword handed to requestGameTypes; notifyGameTypes reports on the UI
     * thread.
     */
    public void loadGameTypes(String islandGameType,
                              ResultCallback<CommonListResultEntity<IslandGameTypeEntity>> resultCallback) {
        CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
        Task.callInBackground(() -> {
            return this.requestGameTypes(islandGameType);
        }, cancellationTokenSource.getToken()).continueWith(task -> {
            return notifyGameTypes(resultCallback, task);
        }, Task.UI_THREAD_EXECUTOR);
    }

    public void listViolationRecords(long islandId, long userId, int violationType, String content, ResultCallback<CommonListResultEntity<IsViolationRecordEntity>> callback) {
        addSubscription(mRestClient.queryUserViolationRecord(islandId, userId, violationType, content), callback);
    }

    /**
     * Background fetch through requestHomepageConfig, reported on the UI thread by
     * notifyHomepageConfig.
     */
    public void loadHomepageConfig(long islandId, ResultCallback<HomepageConfigEntityResult> homepageConfigEntityResultResultCallback) {
        CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
        Task.callInBackground(() -> {
            return this.requestHomepageConfig(islandId);
        }, cancellationTokenSource.getToken()).continueWith(task -> {
            return notifyHomepageConfig(homepageConfigEntityResultResultCallback, task);
        }, Task.UI_THREAD_EXECUTOR);
    }

    public void quitChannel(long channelId, ResultCallback<IsChannelQuitResultEntity> callback) {
        addSubscription(mRestClient.islandChannelQuit(channelId), callback);
    }

    public void loadHomepageSubscribe(long islandId, ResultCallback<CommonListResultEntity<HomepageSubscribeEntity>> homepageSubscribeEntityResultResultCallback) {
        CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
        Task.callInBackground(() -> {
            return this.requestHomepageSubscribe(islandId);
        }, cancellationTokenSource.getToken()).continueWith(task -> {
            return notifyHomepageSubscribe(homepageSubscribeEntityResultResultCallback, task);
        }, Task.UI_THREAD_EXECUTOR);
    }

    public void recordConvention(long islandId, ResultCallback<EmptyDataEntity> callback) {
        addSubscription(mRestClient.islandPublicConventionRecord(islandId), callback);
    }

    /**
     * useCache is false, so this always queries the server. notifyIslandInfo then updates the
     * caches, the permissions and the isMember flag on success.
     */
    public void getIslandInfo(long islandId, @NonNull ResultCallback<IslandResultEntity> callback) {
        getIslandInfoWithCache(islandId, false, callback);
    }

    public void redPacketDetail(long islandId, long channelId, long cmtId, int type, int page, ResultCallback<RedPacketDetailEntity> redPacketDetailEntityResultCallback) {
        CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
        Task.callInBackground(() -> {
            return this.requestRedPacketDetail(islandId, channelId, cmtId, type, page);
        }, cancellationTokenSource.getToken()).continueWith(task -> {
            return notifyRedPacketDetail(redPacketDetailEntityResultCallback, task);
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * The shortcut needs the live data, its island and an active voice state; it then answers
     * synchronously from IsLiveManager without starting the api_IslandInfo timer. Otherwise the
     * timer starts here, and notifyIslandInfo reads it back only on the success path.
     */
    public void getIslandInfoWithCache(long islandId,
                                       boolean useCache,
                                       @NonNull ResultCallback<IslandResultEntity> callback) {
        if (useCache && IsLiveManager.getInstance().getLiveChannelData() != null &&
                IsLiveManager.getInstance().getLiveChannelData().getIsland() != null && IsLiveManager.getInstance().getLiveChannelData().hasActiveVoiceState()) {
            Logger.debug("tao getIslandInfo block once net request ");
            callback.onFinish(IsLiveManager.getInstance().getIslandResult());
            return;
        }
        PerformanceStats.getInstance().startTiming("api_IslandInfo");
        CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
        Task.callInBackground(() -> {
            return this.requestIslandInfo(islandId);
        }, cancellationTokenSource.getToken()).continueWith(task -> {
            return notifyIslandInfo(islandId, callback, task);
        }, Task.UI_THREAD_EXECUTOR);
    }

    public void removeChannelMaster(long islandId, long userId, ResultCallback<EmptyDataEntity> callback) {
        addSubscription(mRestClient.islandChannelMasterRemove(islandId, userId), callback);
    }

    /**
     * Fetches through loadIslandInfo. Before passing the result on, it caches the island and its
     * sort config the way notifyIslandInfo does, but records no permissions and no isMember flag.
     */
    public void loadIsland(long islandId, ResultCallback<IslandResultEntity> callback) {
        loadIslandInfo(islandId, new ResultCallback<IslandResultEntity>() {
            @Override
            public void onFinish(IslandResultEntity result) {
                if (result.island != null) {
                    IslandCacheManager.getInstance().cacheIslandEntity(result.island);
                    if (result.config != null) {
                        IslandCacheManager.getInstance().putSortConfig(result.island.id, result.config.sortConfig);
                    }
                }
                // callback may be null; the cache updates above still happen.
                if (callback != null) {
                    callback.onFinish(result);
                }
            }

            @Override
            public void onError(int errNo, String errMsg) {
                if (callback != null) {
                    callback.onError(errNo, errMsg);
                }
            }
        });
    }

    /**
     * topTimes may be null and is passed on as is.
     */
    public void reportChannelCmtTop(long islandId, long cmtId, @Nullable Integer topTimes, ResultCallback<EmptyDataEntity> callback) {
        addSubscription(mRestClient.isChannelCmtTopReport(islandId, cmtId, topTimes), callback);
    }

    public void revokeChannelPermission(long islandId, long channelId, int identityType, ResultCallback<EmptyDataEntity> callback) {
        addSubscription(mRestClient.islandChannelRevokeUserPermission(islandId, channelId, identityType), callback);
    }

    public void getIslandStat(long islandId, ResultCallback<IslandStatResultEntity> callback) {
        addSubscription(mRestClient.islandStat(islandId), callback);
    }

    public void saveJoinQuestions(long islandId, IsQuestionListEntity result, ResultCallback<EmptyDataEntity> callback) {
        addSubscription(mRestClient.saveJoinIslandQuestionBank(islandId, result), callback);
    }

    public void getIslandStatYesterday(long islandId, ResultCallback<IslandStatEntity> callback) {
        addSubscription(mRestClient.islandStatYesterday(islandId), callback);
    }

    public void searchMemberList(long islandId, IslandMemberListParams params, ResultCallback<CommonListResultEntity<IslandMemberEntity>> callback) {
        addSubscription(mRestClient.islandSearchMemberList(islandId, params), callback);
    }

    /**
     * Sends island info, channel list and gadget list as one zipped request and merges them with
     * combineIslandWhole. The returned Disposable lets the caller stop it. The island_LoadData
     * timer started here is read on both outcomes.
     */
    public io.reactivex.rxjava3.disposables.Disposable loadIslandWhole(long islandId, ResultCallback<IslandWholeResultEntity> result) {
        PerformanceStats.getInstance().startTiming("island_LoadData");
        return addSubscriptionsByZip(
                mRestClient.islandInfo(islandId),
                mRestClient.islandChannelList(islandId),
                mRestClient.isIslandGadgetList(islandId, 0L), new ResultCallback<IslandWholeResultEntity>() {
                    @Override
                    public void onFinish(IslandWholeResultEntity wholeResult) {
                        PerformanceStats.getInstance().getLastConsumed("island_LoadData");
                        // With an island in the result, the whole result goes into IslandCache,
                        // the island and its sort config into IslandCacheManager, and the
                        // permissions into PermissionManager, all before the caller's onFinish.
                        if (wholeResult.island != null) {
                            IslandCache.getInstance().putIsland(wholeResult);
                            IslandCacheManager.getInstance().cacheIslandEntity(wholeResult.island);
                            if (wholeResult.config != null) {
                                IslandCacheManager.getInstance().putSortConfig(wholeResult.island.id, wholeResult.config.sortConfig);
                            }
                            PermissionManager.getInstance().getIslandPermission(islandId, wholeResult.permission);
                        }
                        if (result != null) {
                            result.onFinish(wholeResult);
                        }

                    }

                    @Override
                    public void onError(int errNo, String errMsg) {
                        PerformanceStats.getInstance().getLastConsumed("island_LoadData");
                        if (result != null) {
                            result.onError(errNo, errMsg);
                        }
                    }
                }, (island, channel, gadget) -> {
                    return combineIslandWhole(island, channel, gadget);
                }, false);
    }

    /**
     * The legacy or V3 endpoint is chosen from the app's default config on each call, so a config
     * change applies to the next comment sent. params also go to addSubscription along with the
     * CommentCallback.
     */
    public void sendChannelCmt(IslandChannelCmtParams params, CommentCallback<IslandChannelCmtResultEntity> callback) {
        if (AppConfigLogic.getDefaultConfig().isLegacySendCmtEnabled()) {
            addSubscription(mRestClient.islandChannelSendCmt(params), callback, params);
        } else {
            addSubscription(mRestClient.islandChannelSendCmtV3(params), callback, params);
        }
    }

    // Name is looked up by reflection for its aspect annotation.
    @DelaysMillis({2L, 1L})
    public void updateChannelNotice(long channelId, IslandChannelNoticeParams params, ResultCallback<IslandChannelResultEntity> result) {
        // Sends nothing itself. It builds a join point from updateChannelNoticeJoinPoint with
        // channelId boxed, packs this, the arguments and that join point into
        // ChannelNoticeClosure, and passes the closure, the DelaysMillis annotation and channelId
        // to AspectRegistry.around.
        try {
            JoinPoint joinPointArray = Factory.makeJP(
                    updateChannelNoticeJoinPoint, this, this, new Object[]{Conversions.longObject(channelId), params, result});
            AspectRegistry instance = AspectRegistry.aspectOf();
            ProceedingJoinPoint delaysMillisClosure =
                    new ChannelNoticeClosure(new Object[]{this, Conversions.longObject(channelId), params, result, joinPointArray}).linkClosureAndJoinPoint(69648);
            // The annotation is read by reflection on the first call and cached in the static
            // field. The lookup needs the exact name and parameter classes; otherwise
            // getDeclaredMethod throws NoSuchMethodException, which the catch passes on.
            Annotation declaredAnnotation = updateChannelNoticeAnnotation;
            if (declaredAnnotation == null) {
                declaredAnnotation = IslandLogic.class.getDeclaredMethod("updateChannelNotice", new Class[]{long.class, IslandChannelNoticeParams.class, ResultCallback.class}).getAnnotation(DelaysMillis.class);
                updateChannelNoticeAnnotation = declaredAnnotation;
            }
            instance.around(delaysMillisClosure, (DelaysMillis) declaredAnnotation, channelId);
        } catch (Throwable th) {
            // Any Throwable, checked or not, leaves through rethrow with its original type.
            throw rethrow(th);
        }
    }

    public void getJoinConfig(long islandId, ResultCallback<IsJoinIslandConfigEntity> callback) {
        addSubscription(mRestClient.getJoinConfig(islandId), callback);
    }

    /**
     * Background-thread version through setGuestsListBlock that answers with
     * GuestsChangeResultEntity. submitInviteCode goes through the REST client instead and answers
     * with CommonOperateStatus.
     */
    public void submitInviteCodeAsync(long islandId, String inviteCode, ResultCallback<GuestsChangeResultEntity> resultCallback) {
        CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
        Task.callInBackground(() -> {
            return this.requestGuestsChange(islandId, inviteCode);
        }, cancellationTokenSource.getToken()).continueWith(task -> {
            return notifyGuestsChange(resultCallback, task);
        }, Task.UI_THREAD_EXECUTOR);
    }

    public void getJoinVerifyMethod(long islandId, ResultCallback<IsJoinIslandVerifyEntity> callback) {
        addSubscription(mRestClient.getJoinVerifyMethod(islandId), callback);
    }

    public void submitInviteCode(long islandId, String inviteCode, ResultCallback<CommonOperateStatus> callback) {
        addSubscription(mRestClient.submitInviteCode(islandId, inviteCode), callback);
    }

    public void getConventionRead(long islandId, ResultCallback<IsConventionReadEntity> callback) {
        addSubscription(mRestClient.islandPublicConventionRead(islandId), callback);
    }

    public void unmuteUser(long islandId, long userId, ResultCallback<EmptyDataEntity> callback) {
        addSubscription(mRestClient.unMuteUser(islandId, userId), callback);
    }

    public void getIslandStatActiveDays(long islandId, ResultCallback<IslandStatEntity> callback) {
        addSubscription(mRestClient.islandStatActiveDays(islandId), callback);
    }

    public void unbanUser(long islandId, long userId, ResultCallback<EmptyDataEntity> callback) {
        addSubscription(mRestClient.unbanUser(islandId, userId), callback);
    }

    public void listChannelCmtTop(long channelId, int cmtType, String extra, ResultCallback<CommonListResultEntity<IslandChannelCmtEntity>> result) {
        addSubscription(mRestClient.isChannelCmtTopList(channelId, cmtType, extra), result);
    }

    /**
     * After the caller's onFinish, updates the plugin sort config with 1 and
     * IsSortGroup.HEAD_GROUP_ID; installGadget uses 0 and its positionId instead. Errors leave the
     * sort config untouched.
     */
    public void uninstallGadget(long islandId, final int gadgetId, final ResultCallback<IslandGadgetListResultEntity> result) {
        addSubscription(mRestClient.islandGadgetUninstall(islandId, gadgetId), new ResultCallback<IslandGadgetListResultEntity>() {
            @Override
            public void onFinish(IslandGadgetListResultEntity result2) {
                if (result != null) {
                    result.onFinish(result2);
                }
                IslandEntryListHelper.updatePluginSortConfig(islandId, gadgetId, 1, IsSortGroup.HEAD_GROUP_ID);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                if (result != null) {
                    result.onError(errCode, errMsg);
                }
            }
        });
    }

    /**
     * Background fetch through requestIslandTypeConfig, reported on the UI thread by
     * notifyIslandTypeConfig.
     */
    public void loadIslandTypeConfig(ResultCallback<IslandTypeConfigEntity> islandTypeConfigEntityResultCallback) {
        CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
        Task.callInBackground(() -> {
            return this.requestIslandTypeConfig();
        }, cancellationTokenSource.getToken()).continueWith(task -> {
            return notifyIslandTypeConfig(islandTypeConfigEntityResultCallback, task);
        }, Task.UI_THREAD_EXECUTOR);
    }

    // Name is looked up by reflection for its aspect annotation.
    @DelaysMillis({2L, 1L})
    public void updateChannel(long channelId, IslandChannelUpdateParams params, ResultCallback<IslandChannelResultEntity> result) {
        // Same flow as updateChannelNotice, using updateChannelJoinPoint, ChannelUpdateClosure and
        // the cached updateChannelAnnotation; channelId is the value around receives.
        try {
            JoinPoint joinPointArray = Factory.makeJP(
                    updateChannelJoinPoint, this, this, new Object[]{Conversions.longObject(channelId), params, result});
            AspectRegistry instance = AspectRegistry.aspectOf();
            ProceedingJoinPoint delaysMillisClosure =
                    new ChannelUpdateClosure(new Object[]{this, Conversions.longObject(channelId), params, result, joinPointArray}).linkClosureAndJoinPoint(69648);
            Annotation declaredAnnotation = updateChannelAnnotation;
            if (declaredAnnotation == null) {
                declaredAnnotation = IslandLogic.class.getDeclaredMethod("updateChannel", new Class[]{long.class, IslandChannelUpdateParams.class, ResultCallback.class}).getAnnotation(DelaysMillis.class);
                updateChannelAnnotation = declaredAnnotation;
            }
            instance.around(delaysMillisClosure, (DelaysMillis) declaredAnnotation, channelId);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * islandId is unboxed with longValue, so a null id throws NullPointerException before any
     * request is made.
     */
    public void getUserInviteInfo(Long islandId, ResultCallback<UserInviteInfo> callback) {
        addSubscription(mRestClient.getUserInviteInfo(islandId.longValue()), callback);
    }

    /**
     * Both ids are unboxed, so either being null throws NullPointerException before any request is
     * made.
     */
    public void getUserInviteInfoById(Long islandId, Long inviterId, ResultCallback<UserInviteHistory> callback) {
        addSubscription(mRestClient.getUserInviteInfoById(islandId.longValue(), inviterId.longValue()), callback);
    }

    /**
     * Background fetch through requestUserRoles, reported on the UI thread by notifyUserRoles.
     */
    public void grantRoleChain(long islandId, long userId, ResultCallback<DoUserRolesEntity> result) {
        CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
        Task.callInBackground(() -> {
            return this.requestUserRoles(islandId, userId);
        }, cancellationTokenSource.getToken()).continueWith(task -> {
            return notifyUserRoles(result, task);
        }, Task.UI_THREAD_EXECUTOR);
    }

    // Name is looked up by reflection for its aspect annotation.
    @IntervalsMillis(8L)
    public void f0(long islandId, ResultCallback<EmptyDataEntity> callback) {
        // Same flow as updateGroup with these differences: makeJP gets its two arguments directly
        // rather than as an array, the static part is applyPublicJoinPoint, and the closure is
        // ChannelFetchClosure. The IntervalsMillis annotation is read from f0 and cached in
        // applyPublicAnnotation.
        try {
            JoinPoint joinPointVarargs = Factory.makeJP(
                    applyPublicJoinPoint, this, this, Conversions.longObject(islandId), callback);
            AspectRegistry instance = AspectRegistry.aspectOf();
            ProceedingJoinPoint intervalsMillisClosure = new ChannelFetchClosure(new Object[]{this, Conversions.longObject(islandId), callback, joinPointVarargs}).linkClosureAndJoinPoint(69648);
            Annotation declaredAnnotation = applyPublicAnnotation;
            if (declaredAnnotation == null) {
                declaredAnnotation = IslandLogic.class.getDeclaredMethod("f0", new Class[]{long.class, ResultCallback.class}).getAnnotation(IntervalsMillis.class);
                applyPublicAnnotation = declaredAnnotation;
            }
            instance.around(intervalsMillisClosure, (IntervalsMillis) declaredAnnotation, islandId);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public void getVoicePassword(long channelId, ResultCallback<VoicePasswordBean> callback) {
        addSubscription(mRestClient.getVoicePassword(channelId), callback);
    }

    public void updateFolder(long islandId, int folderConfigId, ResultCallback<EmptyDataEntity> callback) {
        addSubscription(mRestClient.islandChannelNotifySettingUpdate(islandId, folderConfigId), callback);
    }

    public void grantChannelPermission(long islandId, long channelId, int identityType, ResultCallback<EmptyDataEntity> callback) {
        addSubscription(mRestClient.islandChannelGrantUserPermission(islandId, channelId, identityType), callback);
    }

    public void batchInvite(Long islandId, ResultCallback<EmptyDataEntity> callback) {
        addSubscription(mRestClient.islandBatchInvite(islandId, 1), callback);
    }

    public void handleJoinApply(long islandId, Long userId, int result, ResultCallback<EmptyDataEntity> callback) {
        addSubscription(mRestClient.islandHandleJoinApply(islandId, userId, result), callback);
    }

    public void updateFolderConfig(@NonNull String folderConfigStr, ResultCallback<IsFolderConfigResultEntity> callback) {
        addSubscription(mRestClient.isUpdateFolderConfig(folderConfigStr), callback);
    }

    public void cancelChannelCmtTop(long channelId, long cmtId, ResultCallback<EmptyDataEntity> callback) {
        addSubscription(mRestClient.isChannelCmtTopCancel(channelId, cmtId), callback);
    }

    /**
     * positionId is only used after success, as the slot passed to updatePluginSortConfig together
     * with 0; errors change nothing locally.
     */
    public void installGadget(long islandId, final int gadgetId, final long positionId, final ResultCallback<IslandGadgetListResultEntity> result) {
        addSubscription(mRestClient.islandGadgetInstall(islandId, gadgetId), new ResultCallback<IslandGadgetListResultEntity>() {
            @Override
            public void onFinish(IslandGadgetListResultEntity result2) {
                if (result != null) {
                    result.onFinish(result2);
                }
                IslandEntryListHelper.updatePluginSortConfig(islandId, gadgetId, 0, positionId);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                if (result != null) {
                    result.onError(errCode, errMsg);
                }
            }
        });
    }

    // Name is looked up by reflection for its aspect annotation.
    @IntervalsMillis(1L)
    public void updateGroup(long islandId, long groupId, String groupTitle, ResultCallback<IslandGroupResultEntity> result) {
        // Builds a join point with both ids boxed and packs this, the arguments and that join
        // point into GroupUpdateClosure. It passes the closure, the IntervalsMillis annotation and
        // islandId to AspectRegistry.around; this method sends no request itself.
        try {
            JoinPoint joinPointArray = Factory.makeJP(
                    updateGroupJoinPoint, this, this, new Object[]{Conversions.longObject(islandId), Conversions.longObject(groupId), groupTitle, result});
            AspectRegistry instance = AspectRegistry.aspectOf();
            ProceedingJoinPoint intervalsMillisClosure =
                    new GroupUpdateClosure(new Object[]{this, Conversions.longObject(islandId), Conversions.longObject(groupId), groupTitle, result, joinPointArray}).linkClosureAndJoinPoint(69648);
            Annotation declaredAnnotation = updateGroupAnnotation;
            if (declaredAnnotation == null) {
                declaredAnnotation = IslandLogic.class.getDeclaredMethod("updateGroup", new Class[]{long.class, long.class, String.class, ResultCallback.class}).getAnnotation(IntervalsMillis.class);
                updateGroupAnnotation = declaredAnnotation;
            }
            instance.around(intervalsMillisClosure, (IntervalsMillis) declaredAnnotation, islandId);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * resultCallback is called directly on both paths, so it must not be null.
     * FileCache.getInstance runs first with this object's context.
     */
    public void getIslandOrAll(ResultCallback<ChainNftPlatform> resultCallback) {
        FileCache.getInstance(mContext);
        fetchChainNftPlatform(new ResultCallback<ChainNftPlatform>() {
            @Override
            public void onFinish(ChainNftPlatform chainNftPlatform) {
                Gson gson = new Gson();
                gson.toJson(chainNftPlatform);
                resultCallback.onFinish(chainNftPlatform);
            }

            @Override
            public void onError(int errNo, String errMsg) {
                resultCallback.onError(errNo, errMsg);
            }
        });
    }

    public void inviteToIsland(Long islandId, String userIds, ResultCallback<EmptyDataEntity> callback) {
        addSubscription(mRestClient.islandInvite(islandId, userIds), callback);
    }

    public void addChannelMaster(long islandId, long userId, ResultCallback<IslandIChannelMasterEntity> callback) {
        addSubscription(mRestClient.islandChannelMasterAdd(islandId, userId), callback);
    }

    /**
     * On success with an island, caches it and posts IslandUpdateEvent before the caller's
     * onFinish. The caller is still told when the response has no island.
     */
    public void updateIsland(IslandUpdateParams params, final ResultCallback<IslandResultEntity> result) {
        addSubscription(mRestClient.islandUpdate(params), new ResultCallback<IslandResultEntity>() {
            @Override
            public void onFinish(IslandResultEntity resultEntity) {
                IslandEntity island = resultEntity.island;
                if (island != null) {
                    IslandCacheManager.getInstance().cacheIslandEntity(island);
                    EventBus.getDefault().post(new IslandUpdateEvent(island));
                }
                if (result != null) {
                    result.onFinish(resultEntity);
                }
            }

            @Override
            public void onError(int errNo, String errMsg) {
                if (result != null) {
                    result.onError(errNo, errMsg);
                }
            }
        });
    }

    /**
     * Picks the install or uninstall call; positionId only matters when installing.
     */
    public void setGadgetInstalled(long islandId, int gadgetId, boolean install, long positionId, ResultCallback<IslandGadgetListResultEntity> result) {
        if (install) {
            installGadget(islandId, gadgetId, positionId, result);
        } else {
            uninstallGadget(islandId, gadgetId, result);
        }
    }

    public void initialMembers(long islandId, long userId, Map<String, String> params, ResultCallback<StatusEntity> callback) {
        addSubscription(mRestClient.islandInitialMembers(islandId, userId, params), callback);
    }

    /**
     * islandId is read from params before the request so the callback can key the cache with it.
     * On success with a sort config, the cache is updated and IslandConfigChangedEvent posted
     * before the caller is told. A response without a sort config changes nothing locally.
     */
    public void updateIslandConfig(@NonNull IslandConfigUpdateParams params, ResultCallback<IsIslandConfigResultEntity> result) {
        final long islandId = params.islandId;
        addSubscription(mRestClient.isUpdateIslandConfig(params), new ResultCallback<IsIslandConfigResultEntity>() {
            @Override
            public void onFinish(IsIslandConfigResultEntity resultEntity) {
                IslandConfigEntity config = resultEntity.config;
                if (config != null && config.sortConfig != null) {
                    // Stored under the islandId captured from params, not under an id taken from
                    // the response.
                    IslandCacheManager.getInstance().putSortConfig(islandId, resultEntity.config.sortConfig);
                    EventBus.getDefault().post(new IslandConfigChangedEvent(islandId, resultEntity.config.sortConfig));
                }
                if (result != null) {
                    result.onFinish(resultEntity);
                }
            }

            @Override
            public void onError(int errNo, String errMsg) {
                if (result != null) {
                    result.onError(errNo, errMsg);
                }
            }
        });
    }

    /**
     * Only opens the island home screen for the given entity; no request is made.
     */
    public void enterIsland(Context context, @NonNull IslandEntity island, ResultCallback<IslandJoinResultEntity> callback) {
        AppNavigator.getInstance().gotoIslandHomeWithEntity(context, island);
    }

    public void getInviteFeatureStatus(Long islandId, ResultCallback<InviteFeatureStatus> callback) {
        addSubscription(mRestClient.islandInviteFeatureEnable(islandId.longValue()), callback);
    }

    public void updateMemberColor(Long islandId, Long channelId, ResultCallback<EmptyDataEntity> callback) {
        addSubscription(mRestClient.islandUpdateMemberColor(islandId, channelId), callback);
    }

    // Name is looked up by reflection for its aspect annotation.
    @IntervalsMillis(8L)
    public void n0(long islandId, ResultCallback<EmptyDataEntity> callback) {
        // Same flow as f0, using closePublicJoinPoint, ChannelSyncClosure and the annotation read
        // from n0 and cached in closePublicAnnotation.
        try {
            JoinPoint joinPointVarargs = Factory.makeJP(
                    closePublicJoinPoint, this, this, Conversions.longObject(islandId), callback);
            AspectRegistry instance = AspectRegistry.aspectOf();
            ProceedingJoinPoint intervalsMillisClosure = new ChannelSyncClosure(new Object[]{this, Conversions.longObject(islandId), callback, joinPointVarargs}).linkClosureAndJoinPoint(69648);
            Annotation declaredAnnotation = closePublicAnnotation;
            if (declaredAnnotation == null) {
                declaredAnnotation = IslandLogic.class.getDeclaredMethod("n0", new Class[]{long.class, ResultCallback.class}).getAnnotation(IntervalsMillis.class);
                closePublicAnnotation = declaredAnnotation;
            }
            instance.around(intervalsMillisClosure, (IntervalsMillis) declaredAnnotation, islandId);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public void listPermChannels(long islandId, long userId, ResultCallback<CommonListResultEntity<DoChannelOverwriteEntity>> result) {
        addSubscription(mRestClient.islandPermChannel(islandId, userId), result);
    }

    public void createPermChannel(long islandId, long userId, String name, ResultCallback<CommonListResultEntity<DoChannelOverwriteEntity>> result) {
        addSubscription(mRestClient.islandPermChannelCreate(islandId, userId, name), result);
    }

    // Name is looked up by reflection for its aspect annotation.
    @IntervalsMillis(1L)
    public void createGroup(Long islandId, String title, ResultCallback<IslandGroupResultEntity> result) {
        // Same flow as updateGroup, using createGroupJoinPoint and ChannelLookupClosure. islandId
        // is a Long here, so it goes into the arrays as is and is unboxed with
        // Conversions.longValue only for around.
        try {
            JoinPoint joinPointArray = Factory.makeJP(
                    createGroupJoinPoint, this, this, new Object[]{islandId, title, result});
            AspectRegistry instance = AspectRegistry.aspectOf();
            ProceedingJoinPoint intervalsMillisClosure = new ChannelLookupClosure(new Object[]{this, islandId, title, result, joinPointArray}).linkClosureAndJoinPoint(69648);
            Annotation declaredAnnotation = createGroupAnnotation;
            if (declaredAnnotation == null) {
                declaredAnnotation = IslandLogic.class.getDeclaredMethod("createGroup", new Class[]{Long.class, String.class, ResultCallback.class}).getAnnotation(IntervalsMillis.class);
                createGroupAnnotation = declaredAnnotation;
            }
            instance.around(intervalsMillisClosure, (IntervalsMillis) declaredAnnotation, Conversions.longValue(islandId));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public void deletePermChannel(long islandId, long userId, long channelId, ResultCallback<CommonListResultEntity<DoChannelOverwriteEntity>> result) {
        addSubscription(mRestClient.islandPermChannelDelete(islandId, userId, channelId), result);
    }

    public void updatePermChannel(long islandId, long userId, long channelId, String name, String permissionData, ResultCallback<CommonListResultEntity<DoChannelOverwriteEntity>> result) {
        addSubscription(mRestClient.islandPermChannelUpdate(islandId, userId, channelId, name, permissionData), result);
    }

    public void createIsland(String islandName, String description, String imgUrl, long authType, ResultCallback<IslandResultEntity> result) {
        addSubscription(mRestClient.islandCreate(islandName, description, imgUrl, authType), result);
    }

    /**
     * Background fetch through requestPointsConfig, reported on the UI thread by notifyPointsSys.
     */
    public void loadIslandPoints(long islandId, ResultCallback<IslandPointsSysEntity> result) {
        CancellationTokenSource cancellationTokenSource = new CancellationTokenSource();
        Task.callInBackground(() -> {
            return this.requestPointsConfig(islandId);
        }, cancellationTokenSource.getToken()).continueWith(task -> {
            return notifyPointsSys(result, task);
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Moves the channel into the group in the island's sort config, which decides each channel's
     * group, then answers with the channel as the server now has it.
     */
    public void moveChannelToGroup(long islandId, long channelId, long groupId, ResultCallback<IslandChannelResultEntity> callback) {
        // Loads the current sort config asynchronously so the move edits what the island already
        // has, not a fresh config.
        IslandCacheManager.getInstance().getSortConfigAsync(islandId, new ResultCallback<IsSortConfig>() {
            @Override
            public void onFinish(IsSortConfig config) {
                // A missing config is replaced by an empty IsSortConfig, so the move still yields
                // a config to send.
                IsSortConfig sortConfig = config != null ? config : new IsSortConfig();
                sortConfig.updateChannel(channelId, groupId);
                // The whole edited config is sent. updateIslandConfig caches it and posts
                // IslandConfigChangedEvent before this inner callback runs.
                updateIslandConfig(new IslandConfigUpdateParams(islandId, sortConfig), new ResultCallback<IsIslandConfigResultEntity>() {
                    @Override
                    public void onFinish(IsIslandConfigResultEntity result) {
                        // The channel is fetched again from the server, and that outcome is what
                        // the caller gets. callback must not be null, since every path calls it
                        // directly.
                        getChannelInfo(channelId, callback);
                    }

                    @Override
                    public void onError(int code, String message) {
                        callback.onError(code, message);
                    }
                });
            }

            @Override
            public void onError(int code, String message) {
                // A failed sort-config load ends the move without any update request.
                callback.onError(code, message);
            }
        });
    }

    @Deprecated
    public void placeholderChannelUpdate(long islandId, long channelId, long userId, ResultCallback<IslandChannelResultEntity> callback) {
    }

    public void createIslandFromMap(Map<String, String> params, ResultCallback<IslandResultEntity> result) {
        addSubscription(mRestClient.createIsland(params), result);
    }

    public void createRole(long gNo, Map<String, String> params, ResultCallback<CreateIdentityEntity> callback) {
        addSubscription(mRestClient.islandRoleCreate(gNo, params), callback);
    }

    public void setChannelCmtTop(long channelId, long cmtId, ResultCallback<EmptyDataEntity> callback) {
        addSubscription(mRestClient.isChannelCmtTop(channelId, cmtId), callback);
    }

    public void deleteRole(long islandId, long roleId, ResultCallback<DoRoleListEntity> callback) {
        addSubscription(mRestClient.islandRoleDelete(islandId, roleId), callback);
    }

    public void deleteChannelCmt(long islandId, long channelId, String cmtKey, Long groupId, ResultCallback<IslandChannelCmtResultEntity> callback) {
        addSubscription(mRestClient.islandChannelDeleteCmt(islandId, channelId, cmtKey, groupId), callback);
    }

    public void grantRole(long islandId, long roleId, long channelId, ResultCallback<EmptyDataEntity> callback) {
        addSubscription(mRestClient.islandRoleGrant(islandId, roleId, channelId), callback);
    }

    public void searchIslands(String keyword, 
    int forceType,
     String type,
      ResultCallback<CommonListResultEntity<IslandEntity>> result) {
        addSubscription(mRestClient.islandSearchV3(keyword, forceType, type), result);
    }

    // Name is looked up by reflection for its aspect annotation.
    @IntervalsMillis(1L)
    public void deleteGroup(long islandId, Long groupId, ResultCallback<EmptyDataEntity> callback) {
        // Same flow as updateGroup, using deleteGroupJoinPoint and GroupDeleteClosure. groupId is
        // already a Long and goes into the arrays unchanged, while islandId is boxed.
        try {
            JoinPoint joinPointArray = Factory.makeJP(
                    deleteGroupJoinPoint, this, this, new Object[]{Conversions.longObject(islandId), groupId, callback});
            AspectRegistry instance = AspectRegistry.aspectOf();
            ProceedingJoinPoint intervalsMillisClosure = new GroupDeleteClosure(new Object[]{this, Conversions.longObject(islandId), groupId, callback, joinPointArray}).linkClosureAndJoinPoint(69648);
            Annotation declaredAnnotation = deleteGroupAnnotation;
            if (declaredAnnotation == null) {
                declaredAnnotation = IslandLogic.class.getDeclaredMethod("deleteGroup", new Class[]{long.class, Long.class, ResultCallback.class}).getAnnotation(IntervalsMillis.class);
                deleteGroupAnnotation = declaredAnnotation;
            }
            instance.around(intervalsMillisClosure, (IntervalsMillis) declaredAnnotation, islandId);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public void resortRoles(long islandId, String roleIds, ResultCallback<DoRoleListEntity> callback) {
        addSubscription(mRestClient.islandRoleResort(islandId, roleIds), callback);
    }

    public void leaveIsland(Long islandId, ResultCallback<EmptyDataEntity> callback) {
        addSubscription(mRestClient.islandLeave(islandId), callback);
    }

    public void revokeRole(long islandId, long recordId, long roleId, ResultCallback<EmptyDataEntity> callback) {
        addSubscription(mRestClient.islandRoleRevoke(islandId, recordId, roleId), callback);
    }

    public void listRoles(long islandId, ResultCallback<CommonListResultEntity<DoRoleEntity>> result) {
        addSubscription(mRestClient.islandRoleList(islandId), result);
    }

    public void deletePunishRecord(long islandId, long recordId, ResultCallback<EmptyDataEntity> callback) {
        addSubscription(mRestClient.deletePunishRecord(islandId, recordId), callback);
    }

    public void listRoleTemplates(ResultCallback<CommonListResultEntity<DoRoleTemplateEntity>> result) {
        addSubscription(mRestClient.islandRoleTemplateList(), result);
    }

    public void listChannelGadgets(long islandId, long channelId, ResultCallback<IslandGadgetListResultEntity> result) {
        addSubscription(mRestClient.islandChannelGadgetList(islandId, channelId), result);
    }

    public void dismissIsland(Long islandId, ResultCallback<EmptyDataEntity> callback) {
        addSubscription(mRestClient.islandDismiss(islandId), callback);
    }

    public void updateRole(long islandId, long roleId, Map<String, String> params, ResultCallback<DoRoleListEntity> callback) {
        addSubscription(mRestClient.islandRoleUpdate(islandId, roleId, params), callback);
    }

    /**
     * Times the request under channel_LoadData and reads the timer on both outcomes. The response
     * type must be a subtype of the caller's CommonListResultEntity, since it is passed on as that
     * type.
     */
    public void loadChannelMessages(ChannelMsgListParams params, final ResultCallback<CommonListResultEntity<IslandChannelCmtEntity>> callback) {
        PerformanceStats.getInstance().startTiming("channel_LoadData");
        addSubscription(mRestClient.islandChannelMessages(params), new ResultCallback<ChannelMsgListResultEntity<IslandChannelCmtEntity>>() {
            @Override
            public void onFinish(ChannelMsgListResultEntity<IslandChannelCmtEntity> result) {
                PerformanceStats.getInstance().getLastConsumed("channel_LoadData");
                // Gifts are cached on every success, before the caller sees the messages; the list
                // itself is passed on untouched.
                IslandCacheManager.getInstance().addGifts(result.giftList);
                if (callback != null) {
                    callback.onFinish(result);
                }

            }

            @Override
            public void onError(int errNo, String errMsg) {
                PerformanceStats.getInstance().getLastConsumed("channel_LoadData");
                if (callback != null) {
                    callback.onError(errNo, errMsg);
                }
            }
        });
    }

    public void editChannelCmt(IslandChannelCmtParams params, ResultCallback<IslandChannelCmtResultEntity> result) {
        addSubscription(mRestClient.islandChannelEditCmt(params), result);
    }

    public void updateNickName(long islandId, long channelId, String name, ResultCallback<IslandMemberResultEntity> result) {
        addSubscription(mRestClient.islandUpdateNickName(islandId, channelId, name), result);
    }

    public void listGadgetChoiceGroups(long islandId, ResultCallback<CommonListResultEntity<IslandGadgetChoiceGroupEntity>> result) {
        addSubscription(mRestClient.islandGadgetListV2(islandId), result);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write throw rethrow(th).
        throw (T) thrown;
    }
}
