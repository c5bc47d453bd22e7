/*
 * Wraps four Retrofit service interfaces behind one lazily created RestClient, so callers get
 * RxJava 3 Observables whose payloads are already mapped. getInstance builds the client once: the
 * constructor stores the application context, prepares the shared response mappers, and then
 * buildRetrofit creates every service from RetrofitClient.INSTANCE with a base URL from
 * AppConstants. Each public method picks one service, forwards its arguments or first packs them
 * into a string map, and maps the resulting Observable through a response function. That is
 * ResponseFunc for most calls, AuthResponseFunc for sign-in and registration, LogoutResponseFunc
 * for logout and ResponseStatusFunc for sendSmsNew. No request is sent until the returned
 * Observable is subscribed.
 */
package com.seldetia.app.data.net;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldetia.app.common.AppConstants;
import com.seldetia.app.common.util.StringUtils;
import com.seldetia.app.common.util.cipher.AesCipher;
import com.seldetia.app.data.base.BaseRetrofitClient;
import com.seldetia.app.data.entity.AccountDataEntity;
import com.seldetia.app.data.entity.AccountDestroyResultEntity;
import com.seldetia.app.data.entity.AccountDestroyStateEntity;
import com.seldetia.app.data.entity.AppSpecialLinkConfig;
import com.seldetia.app.data.entity.BiliUrlParserEntity;
import com.seldetia.app.data.entity.ChannelMsgListResultEntity;
import com.seldetia.app.data.entity.ClientConfigEntity;
import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.EmptyDataEntity;
import com.seldetia.app.data.entity.JoinedIslandV2VO;
import com.seldetia.app.data.entity.MqttTokenEntity;
import com.seldetia.app.data.entity.QrcodeEntity;
import com.seldetia.app.data.entity.ReportResultEntity;
import com.seldetia.app.data.entity.StatusEntity;
import com.seldetia.app.data.entity.StatusResultEntity;
import com.seldetia.app.data.entity.UpgradeCheckResultEntity;
import com.seldetia.app.data.entity.ac.AcCommentEntity;
import com.seldetia.app.data.entity.ac.AcCommentResultEntity;
import com.seldetia.app.data.entity.ac.AcGratitudeSampleEntity;
import com.seldetia.app.data.entity.ac.AcStockMyResultEntity;
import com.seldetia.app.data.entity.ac.AcStockPriceEntity;
import com.seldetia.app.data.entity.ac.AcStockPriceRankEntity;
import com.seldetia.app.data.entity.ac.AcStockResultEntity;
import com.seldetia.app.data.entity.ac.AcStockTypeListEntity;
import com.seldetia.app.data.entity.ac.AcVisitLogEntity;
import com.seldetia.app.data.entity.ac.AcVisitResultEntity;
import com.seldetia.app.data.entity.ac.hb.HbAnimalEntity;
import com.seldetia.app.data.entity.ac.hb.HbExchangeResultEntity;
import com.seldetia.app.data.entity.ac.hb.HbItemEntity;
import com.seldetia.app.data.entity.ac.hb.HbItemListResultEntity;
import com.seldetia.app.data.entity.ac.hb.HbItemResultEntity;
import com.seldetia.app.data.entity.ac.hb.HbItemUserEntity;
import com.seldetia.app.data.entity.ac.hb.HbTypeEntity;
import com.seldetia.app.data.entity.ac.hb.HbUserStatResultEntity;
import com.seldetia.app.data.entity.ac.req.AcCommentListParams;
import com.seldetia.app.data.entity.ac.req.AcCommentParams;
import com.seldetia.app.data.entity.ac.req.AcStockPriceParams;
import com.seldetia.app.data.entity.ac.req.AcStockPriceUpdateParams;
import com.seldetia.app.data.entity.ac.req.HbUserItemListParams;
import com.seldetia.app.data.entity.ac.req.verifyscroll.VerifyScrollEntity;
import com.seldetia.app.data.entity.account.AliPaySignEntity;
import com.seldetia.app.data.entity.bot.BotInfoEntity;
import com.seldetia.app.data.entity.bot.RespInviteCheck;
import com.seldetia.app.data.entity.chat.ChatMsgListEntity;
import com.seldetia.app.data.entity.chat.ChatMsgUnreadListEntity;
import com.seldetia.app.data.entity.chat.ConversationIdEntity;
import com.seldetia.app.data.entity.chat.ConversationListResultEntity;
import com.seldetia.app.data.entity.chat.NotificationEntity;
import com.seldetia.app.data.entity.chat.NotificationStatusResultEntity;
import com.seldetia.app.data.entity.chat.req.ChatMsgListParams;
import com.seldetia.app.data.entity.expression.IsExIslandEntity;
import com.seldetia.app.data.entity.expression.IsExprResultEntity;
import com.seldetia.app.data.entity.expression.IsExpressionEntity;
import com.seldetia.app.data.entity.geo.IpGeoInfoResultEntity;
import com.seldetia.app.data.entity.island.AccountVerifiedInfoEntity;
import com.seldetia.app.data.entity.island.ChainNftPlatform;
import com.seldetia.app.data.entity.island.CommonOperateStatus;
import com.seldetia.app.data.entity.island.CreateIdentityEntity;
import com.seldetia.app.data.entity.island.EditorVersionEntity;
import com.seldetia.app.data.entity.island.FileMD5ResultEntity;
import com.seldetia.app.data.entity.island.InviteFeatureStatus;
import com.seldetia.app.data.entity.island.IsChannelQuitResultEntity;
import com.seldetia.app.data.entity.island.IsConventionReadEntity;
import com.seldetia.app.data.entity.island.IsDiscoverBannerEntity;
import com.seldetia.app.data.entity.island.IsFolderConfigResultEntity;
import com.seldetia.app.data.entity.island.IsGameMarkEntity;
import com.seldetia.app.data.entity.island.IsIslandConfigResultEntity;
import com.seldetia.app.data.entity.island.IsLastPunishChannelEntity;
import com.seldetia.app.data.entity.island.IsPostCommentEntity;
import com.seldetia.app.data.entity.island.IsPostCommentPublicEntity;
import com.seldetia.app.data.entity.island.IsPostCommentReplyEntity;
import com.seldetia.app.data.entity.island.IsPostDetailEntity;
import com.seldetia.app.data.entity.island.IsPostListEntity;
import com.seldetia.app.data.entity.island.IsPostPublicEntity;
import com.seldetia.app.data.entity.island.IsPostReplyEntity;
import com.seldetia.app.data.entity.island.IsReactionListResultEntity;
import com.seldetia.app.data.entity.island.IsSimpleUserInfoEntity;
import com.seldetia.app.data.entity.island.IsSwitchAchievementEntity;
import com.seldetia.app.data.entity.island.IsViolationRecordEntity;
import com.seldetia.app.data.entity.island.IslandBanUserEntity;
import com.seldetia.app.data.entity.island.IslandCategoryEntity;
import com.seldetia.app.data.entity.island.IslandChoiceListEntity;
import com.seldetia.app.data.entity.island.IslandEntity;
import com.seldetia.app.data.entity.island.IslandForwardResultEntity;
import com.seldetia.app.data.entity.island.IslandGadgetChoiceGroupEntity;
import com.seldetia.app.data.entity.island.IslandGadgetChoiceListEntity;
import com.seldetia.app.data.entity.island.IslandGadgetConfigEntity;
import com.seldetia.app.data.entity.island.IslandGadgetEntity;
import com.seldetia.app.data.entity.island.IslandGadgetListResultEntity;
import com.seldetia.app.data.entity.island.IslandGameEntity;
import com.seldetia.app.data.entity.island.IslandGameInFoEntity;
import com.seldetia.app.data.entity.island.IslandGameTypeEntity;
import com.seldetia.app.data.entity.island.IslandGameUserMarkEntity;
import com.seldetia.app.data.entity.island.IslandGroupResultEntity;
import com.seldetia.app.data.entity.island.IslandIdentityGroupListEntity;
import com.seldetia.app.data.entity.island.IslandIdentityUserEntity;
import com.seldetia.app.data.entity.island.IslandJoinResultEntity;
import com.seldetia.app.data.entity.island.IslandJoinedListResultEntity;
import com.seldetia.app.data.entity.island.IslandMemberEntity;
import com.seldetia.app.data.entity.island.IslandMemberResultEntity;
import com.seldetia.app.data.entity.island.IslandMuteUserEntity;
import com.seldetia.app.data.entity.island.IslandResultEntity;
import com.seldetia.app.data.entity.island.IslandStatEntity;
import com.seldetia.app.data.entity.island.IslandStatResultEntity;
import com.seldetia.app.data.entity.island.IslandTimestampResultEntity;
import com.seldetia.app.data.entity.island.IslandTypeConfigEntity;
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
import com.seldetia.app.data.entity.island.channel.IslandCmtTipsResultEntity;
import com.seldetia.app.data.entity.island.channel.IslandIChannelMasterEntity;
import com.seldetia.app.data.entity.island.channel.VoicePasswordBean;
import com.seldetia.app.data.entity.island.game.IsGameCardEntity;
import com.seldetia.app.data.entity.island.home.HomepageListEntity;
import com.seldetia.app.data.entity.island.live.IsLiveResultEntity;
import com.seldetia.app.data.entity.island.msg.IsOfficialMsgEntity;
import com.seldetia.app.data.entity.island.msg.IsOfficialMsgResultEntity;
import com.seldetia.app.data.entity.island.param.JoinIslandVerifyMethodParams;
import com.seldetia.app.data.entity.island.param.PunishParams;
import com.seldetia.app.data.entity.island.param.QueryPermissionParams;
import com.seldetia.app.data.entity.island.req.ChannelMsgListParams;
import com.seldetia.app.data.entity.island.req.IsChannelGrantRolesParams;
import com.seldetia.app.data.entity.island.req.IsPostPublicParams;
import com.seldetia.app.data.entity.island.req.IslandChannelCmtParams;
import com.seldetia.app.data.entity.island.req.IslandChannelNoticeParams;
import com.seldetia.app.data.entity.island.req.IslandChannelParams;
import com.seldetia.app.data.entity.island.req.IslandConfigUpdateParams;
import com.seldetia.app.data.entity.island.req.IslandForwardParams;
import com.seldetia.app.data.entity.island.req.IslandMemberListParams;
import com.seldetia.app.data.entity.island.req.IslandUpdateParams;
import com.seldetia.app.data.entity.island.verify.IsItemQuestionEntity;
import com.seldetia.app.data.entity.island.verify.IsJoinIslandConfigEntity;
import com.seldetia.app.data.entity.island.verify.IsJoinIslandVerifyEntity;
import com.seldetia.app.data.entity.island.verify.IsQuestionListEntity;
import com.seldetia.app.data.entity.live.LiveRecentCommentResultEntity;
import com.seldetia.app.data.entity.live.LiveResultEntity;
import com.seldetia.app.data.entity.live.MessageResultEntity;
import com.seldetia.app.data.entity.live.RoomAudiencesResultEntity;
import com.seldetia.app.data.entity.live.RoomEntity;
import com.seldetia.app.data.entity.live.RoomResultEntity;
import com.seldetia.app.data.entity.live.RoomStatusEntity;
import com.seldetia.app.data.entity.nft.NftLinkAddressesEntity;
import com.seldetia.app.data.entity.nft.WalletBindEntity;
import com.seldetia.app.data.entity.permission.DoChannelOverwriteEntity;
import com.seldetia.app.data.entity.permission.DoRoleEntity;
import com.seldetia.app.data.entity.permission.DoRoleListEntity;
import com.seldetia.app.data.entity.permission.DoRoleTemplateEntity;
import com.seldetia.app.data.entity.permission.DoUserRolesEntity;
import com.seldetia.app.data.entity.post.IsLikeEntity;
import com.seldetia.app.data.entity.post.PostReportEntity;
import com.seldetia.app.data.entity.reward.WalletAccountEntity;
import com.seldetia.app.data.entity.user.AddressResultEntity;
import com.seldetia.app.data.entity.user.BindThirdAccountStatusDataEntity;
import com.seldetia.app.data.entity.user.CountryCodeAndPhoneNumberEntity;
import com.seldetia.app.data.entity.user.FollowListEntity;
import com.seldetia.app.data.entity.user.UserActedLogEntity;
import com.seldetia.app.data.entity.user.UserFollowResultEntity;
import com.seldetia.app.data.entity.user.UserInfoResultEntity;
import com.seldetia.app.data.entity.user.UserSimpleInfoListEntity;
import com.seldetia.app.data.entity.user.UserSomeInfoEntity;
import com.seldetia.app.data.net.interceptor.HeaderInterceptor;
import com.seldetia.app.data.net.req.LoginParams;
import com.seldetia.app.data.net.req.NewLoginParams;
import com.seldetia.app.data.net.req.ReportParams;
import com.seldetia.app.data.net.req.SmsParams;
import com.seldetia.app.data.net.req.SmsParamsNew;
import com.seldetia.app.data.net.req.ThirdLoginParams;
import com.seldetia.app.data.net.response.AuthResponseFunc;
import com.seldetia.app.data.net.response.LogoutResponseFunc;
import com.seldetia.app.data.net.response.ResponseFunc;
import com.seldetia.app.data.net.response.ResponseStatusFunc;
import com.seldetia.app.data.utils.VersionUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

import io.reactivex.rxjava3.core.Observable;

/**
 * Used as a process-wide singleton. The constructor is private, so instances come only from
 * getInstance, and every caller shares the same service proxies and shared mapping functions.
 */
public class RestClient {
    private static final String LOG_TAG = "RestClient";

    public static int CONF_CONNECTION_TIMEOUT = 60;
    public static int CONF_READ_TIMEOUT = 30;

    /**
     * Holds the single client. It stays null until getInstance first runs, and no code here
     * replaces it afterwards. Because it is public and static it can be read directly, but reading
     * it before getInstance has run yields null.
     */
    public static RestClient instance;

    /**
     * The four service proxies are assigned only in buildRetrofit, which the constructor reaches
     * through init, so they are non-null once getInstance has returned. apiService serves most
     * calls; the other three serve a handful of methods each.
     */
    private ApiService apiService;
    private PhantomService phantomService;
    private GapisService gapisService;
    private BotApiService botApiService;

    /**
     * Always an application context, never the caller's own Context, so an Activity handed to
     * getInstance is not kept alive by this long-lived singleton. getInstance overwrites it on
     * every call after the first.
     */
    private Context mApplicationContext;
    /**
     * One ResponseFunc shared by the EmptyDataEntity calls that use it. Because the same instance
     * serves every such stream, it must not keep per-request state. It is bound to the context
     * present at construction and is not rebuilt when getInstance later swaps the context.
     */
    private ResponseFunc<EmptyDataEntity> mEmptyDataMapFunc;
    /**
     * Shared mapper used only by sendSmsNew, which needs a StatusEntity result rather than the
     * empty payload type. Like the field above, it keeps the construction-time context.
     */
    private ResponseStatusFunc mStatusMapFunc;
    private Map<String, String> mEmptyRequest = new HashMap<>();

    /**
     * Every field is set before init runs, so buildRetrofit works on a fully prepared object.
     * Calling getApplicationContext here means any Context, including an Activity, is acceptable
     * as the argument.
     */
    private RestClient(Context applicationContext) {
        mApplicationContext = applicationContext.getApplicationContext();
        mEmptyDataMapFunc = new ResponseFunc<>(mApplicationContext);
        mStatusMapFunc = new ResponseStatusFunc(mApplicationContext);
        init();
    }

    /**
     * Creation happens only on the first call; every later call just replaces the stored context
     * and does not rebuild the services. Example: a first call from an Activity creates the
     * client. A later call from a Service keeps the same proxies and stores that Service's
     * application context. Every ResponseFunc created afterwards receives that context, while
     * mEmptyDataMapFunc and mStatusMapFunc keep the first one.
     */
    public static RestClient getInstance(@NonNull Context context) {
        if (instance == null) {
            instance = new RestClient(context);
        } else {
            instance.mApplicationContext = context.getApplicationContext();
        }
        return instance;
    }

    /**
     * Only service creation happens here, because the constructor has already set the context and
     * both shared mappers.
     */
    private void init() {
        buildRetrofit();
    }

    // Creates the shared client, or refreshes its context if it already exists
    public static void setApplicationContext(Context applicationContext) {
        getInstance(applicationContext);
    }

    /**
     * Public, so it can run again. Each run asks RetrofitClient.INSTANCE for fresh proxies and
     * replaces all four fields, while Observables already returned keep the proxies they were
     * built from. The four builder callbacks are identical apart from the target interface and
     * base URL.
     */
    public void buildRetrofit() {
        final BaseRetrofitClient baseRetrofitClient = RetrofitClient.INSTANCE;
        /**********************bot***********************/
        botApiService = baseRetrofitClient.getBotService(BotApiService.class, AppConstants.BOT_BASE_URL, builder -> {
            // Registers the RxJava 3 call adapter so service methods declared to return Observable
            // can be invoked. Without it, Retrofit has no adapter for that return type and fails
            // when such a method is used.
            builder.addCallAdapterFactory(RxJava3CallAdapterFactory.create());
            // Nothing here reads the callback's value; its only effect is the change made to the
            // builder above.
            return null;
        });
        //api
        apiService = baseRetrofitClient.getService(ApiService.class, AppConstants.API_BASE_URL, builder -> {
            builder.addCallAdapterFactory(RxJava3CallAdapterFactory.create());
            return null;
        });
        //phantom
        phantomService = baseRetrofitClient.getService(PhantomService.class, AppConstants.PHANTOM_BASE_URL, builder -> {
            builder.addCallAdapterFactory(RxJava3CallAdapterFactory.create());
            return null;
        });

        // The gapis service carries the invite-code endpoints, isPostPublishV2 and getEditorLatest
        // in this class.
        gapisService = baseRetrofitClient.getService(GapisService.class, AppConstants.GAPIS_BASE_URL, builder -> {
            builder.addCallAdapterFactory(RxJava3CallAdapterFactory.create());
            return null;
        });
    }

    /**
     * Uses the shared empty-payload mapper instead of allocating a new ResponseFunc, as most
     * EmptyDataEntity methods here do. Others, such as islandApplyDiscover and chatSyncRead, build
     * a fresh one for the same payload type.
     */
    public Observable<EmptyDataEntity> banUser(long islandId, long userId) {
        return apiService
                .banUser(islandId, userId)
                .map(mEmptyDataMapFunc);
    }

    /**
     * The three arguments go straight to apiService. Each call gets its own ResponseFunc created
     * from the context stored at that moment, so a context replaced by getInstance is picked up by
     * later calls of this kind.
     */
    public Observable<QrcodeEntity> getWxQrcode(int maCodeType, String page, String scene) {
        return apiService
                .getWxQrcode(maCodeType, page, scene)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * Like banUser, it identifies its target by island id plus a second id and uses the shared
     * empty-payload mapper.
     */
    public Observable<EmptyDataEntity> deletePunishRecord(long islandId, long recordId) {
        return apiService
                .deletePunishRecord(islandId, recordId)
                .map(mEmptyDataMapFunc);
    }

    /**
     * Paged listing. The page number and the opaque context cursor are both forwarded untouched,
     * so all paging state lives with the caller, and a null cursor is not defaulted here.
     */
    public Observable<CommonListResultEntity<IsViolationRecordEntity>> queryUserViolationRecord(long islandId, long userId, int page, String context) {
        return apiService
                .queryUserViolationRecord(islandId, userId, page, context)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * toUid is boxed, so a null id passes this method unchecked and reaches the service call as
     * null.
     */
    public Observable<UserFollowResultEntity> addUserFollow(Long toUid) {
        return apiService
                .addUserFollow(toUid)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * Mirrors addUserFollow with the same boxed id and the same UserFollowResultEntity result
     * type.
     */
    public Observable<UserFollowResultEntity> cancelUserFollow(Long toUid) {
        return apiService
                .cancelUserFollow(toUid)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<UserSimpleInfoListEntity> userBlackList() {
        return apiService
                .userBlackList()
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * The block-list calls take a primitive user id, unlike the boxed ids of the follow calls, so
     * null cannot be passed here.
     */
    public Observable<StatusResultEntity> userSetBlack(long userId) {
        return apiService
                .userSetBlack(userId)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<StatusResultEntity> userRemoveBlack(long userId) {
        return apiService
                .userRemoveBlack(userId)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * Collected posts are paged by the cursor alone; no size or page number is sent from here.
     */
    public Observable<CommonListResultEntity<IsPostListEntity>> getIsPostCollectedList(String context) {
        return apiService
                .getIsPostCollectedList(context)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * Returns EmptyDataEntity yet builds a fresh ResponseFunc rather than reusing
     * mEmptyDataMapFunc. Both are the same class and differ only in which context they captured.
     */
    public Observable<EmptyDataEntity> islandApplyDiscover(Long gno) {
        return apiService
                .islandApplyDiscover(gno)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * The public name differs from the service method: this forwards to isGameGroup with the id,
     * page size and cursor in that order.
     */
    public Observable<CommonListResultEntity<IslandEntity>> gameGroup(Long id, int size, String context) {
        return apiService
                .isGameGroup(id, size, context)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * markType is a boxed Integer and may be null, while type is a primitive; both go to
     * isGameMarkedList together with the cursor.
     */
    public Observable<CommonListResultEntity<IslandGameUserMarkEntity>> gameMarkedList(Long id, Integer markType, int type, String context) {
        return apiService
                .isGameMarkedList(id, markType, type, context)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * The island id travels as its own argument while the rest of the params object is flattened
     * by toMap. params must be non-null, since its field is read before the call.
     */
    public Observable<IsIslandConfigResultEntity> isUpdateIslandConfig(IslandConfigUpdateParams params) {
        return apiService
                .isUpdateIslandConfig(params.islandId, params.toMap())
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<StatusResultEntity> isGameInitialMark(String context) {
        return apiService
                .isGameInitialMark(context)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * Same pattern as the rest in a single expression; gno is boxed and forwarded unchecked.
     */
    public Observable<IslandGameInFoEntity> gameInfo(Long gno) {
        return apiService.isGameInfo(gno).map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<WalletAccountEntity> getWalletAccountInfo() {
        return apiService
                .getWalletAccountInfo()
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * followers and getFollows share a signature (user id, page size, cursor) and a result type,
     * and differ only in the service method called.
     */
    public Observable<FollowListEntity> followers(long uid, int size, String context) {
        return apiService
                .followers(uid, size, context)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * Paged by the cursor only; unlike the follow lists, no size is sent.
     */
    public Observable<CommonListResultEntity<IslandEntity>> getCommonGroup(long uid, String context) {
        return apiService
                .getCommonGroup(uid, context)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<FollowListEntity> getFollows(long uid, int size, String context) {
        return apiService
                .getFollows(uid, size, context)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * Builds the request map here. The user id is converted to a decimal string under toUid, the
     * only key sent. Example: followUid 42 produces {toUid=42}.
     */
    public Observable<EmptyDataEntity> followLullabyUser(long followUid) {
        HashMap<String, String> newRequest = new HashMap<>();
        newRequest.put("toUid", String.valueOf(followUid));
        return apiService
                .followLullabyUser(newRequest)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * Takes a caller-built map as it is; no keys are added or defaulted here.
     */
    public Observable<ConversationIdEntity> chatConversationId(Map<String, String> params) {
        return apiService
                .chatConversationId(params)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * Assembles the message map from typed arguments. toUid, chatMsgType and content are always
     * present; resourceJson is added only when non-null and islandId only when positive.
     */
    public Observable<MessageResultEntity> sendChatMsg(long toUid, String content, long chatMsgType, String resourceJson, String certExtra, long islandId) {
        HashMap<String, String> newRequest = new HashMap<>();
        newRequest.put("toUid", String.valueOf(toUid));
        newRequest.put("chatMsgType", String.valueOf(chatMsgType));
        // content is stored without emptyIfNull, so a null content becomes a null map value.
        newRequest.put("content", content);
        if (resourceJson != null) {
            newRequest.put("resourceJson", resourceJson);
        }
        newRequest.put("", StringUtils.emptyIfNull(certExtra));
        // Zero or negative ids are left out instead of being sent. Example: islandId 0 adds no
        // islandId key, while islandId 7 adds islandId=7.
        if (islandId > 0) {
            newRequest.put("islandId", String.valueOf(islandId));
        }
        return apiService
                .sendChatMsg(newRequest)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<ChatMsgListEntity> fetchRecentlyChatMsg() {
        return apiService
                .fetchRecentlyChatMsg()
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * ChatMsgListParams is flattened with toMap, so params must be non-null and the keys sent are
     * whatever that method produces.
     */
    public Observable<ChatMsgListEntity> chatListMessage(ChatMsgListParams params) {
        return apiService
                .chatListMessage(params.toMap())
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * Both ids are sent as decimal strings under conversationId and conversationMaxChatId.
     * Example: 12 and 340 give {conversationId=12, conversationMaxChatId=340}.
     */
    public Observable<ChatMsgUnreadListEntity> getUnreadChatMsg(long conversationId, long conversationMaxChatId) {
        HashMap<String, String> newRequest = new HashMap<>();
        newRequest.put("conversationId", String.valueOf(conversationId));
        newRequest.put("conversationMaxChatId", String.valueOf(conversationMaxChatId));
        return apiService
                .getUnreadChatMsg(newRequest)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * Boxed ids are forwarded unchecked, and a per-call mapper is used even though the payload is
     * EmptyDataEntity.
     */
    public Observable<EmptyDataEntity> chatSyncRead(Long conversationId, Long chatId) {
        return apiService
                .chatSyncRead(conversationId, chatId)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<EmptyDataEntity> chatRecallMsg(Long chatId) {
        return apiService
                .chatRecallMsg(chatId)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * Nothing is cached here, so every subscription to the returned Observable performs a new
     * token request.
     */
    public Observable<MqttTokenEntity> getMqttToken() {
        return apiService
                .getMqttToken()
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * Shares the empty-payload mapper. micStatus is an int passed without validation, so its
     * allowed values are set entirely by the service.
     */
    public Observable<EmptyDataEntity> liveSetMicStatus(long appId, long micSlot, int micStatus) {
        return apiService
                .liveSetMicStatus(appId, micSlot, micStatus)
                .map(mEmptyDataMapFunc);
    }

    public Observable<ConversationListResultEntity> chatListConversation(long type) {
        return apiService
                .chatListConversation(type)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * conversationId is a String here, while the other chat calls take numeric conversation ids.
     */
    public Observable<EmptyDataEntity> delConversationById(String conversationId) {
        return apiService
                .delConversationById(conversationId)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<UserSomeInfoEntity> getUserSimpleInfoByUid(Long uid) {
        return apiService
                .getUserSimpleInfoByUid(uid)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * The V1 and V2 lookups differ only in the service method; both take a boxed uid and return
     * UserSomeInfoEntity.
     */
    public Observable<UserSomeInfoEntity> getUserSimpleInfoByUidV2(Long uid) {
        return apiService
                .getUserSimpleInfoByUidV2(uid)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * Role creation passes the island id separately from the caller's field map, which is
     * forwarded as given without copying.
     */
    public Observable<CreateIdentityEntity> islandRoleCreate(long islandId, Map<String, String> params) {
        return apiService
                .islandRoleCreate(islandId, params)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<CommonListResultEntity<DoRoleTemplateEntity>> islandRoleTemplateList() {
        return apiService
                .islandRoleTemplateList()
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * Update and delete both return DoRoleListEntity, and both identify the role by island id plus
     * role id.
     */
    public Observable<DoRoleListEntity> islandRoleUpdate(long islandId, long roleId, Map<String, String> params) {
        return apiService
                .islandRoleUpdate(islandId, roleId, params)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<DoRoleListEntity> islandRoleDelete(long islandId, long roleId) {
        return apiService
                .islandRoleDelete(islandId, roleId)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<CommonListResultEntity<DoRoleEntity>> islandRoleList(long islandId) {
        return apiService
                .islandRoleList(islandId)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * roleIds is a single String carrying the new order. Its format is whatever the caller builds;
     * nothing here splits or validates it.
     */
    public Observable<DoRoleListEntity> islandRoleResort(long islandId, String roleIds) {
        return apiService
                .islandRoleResort(islandId, roleIds)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * Grant and revoke take the same island, role and user triple, and both return an empty
     * payload through per-call mappers.
     */
    public Observable<EmptyDataEntity> islandRoleGrant(long islandId, long roleId, long uid) {
        return apiService
                .islandRoleGrant(islandId, roleId, uid)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<EmptyDataEntity> islandRoleRevoke(long islandId, long roleId, long uid) {
        return apiService
                .islandRoleRevoke(islandId, roleId, uid)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * uid and type are primitives passed beside the caller's map, which is forwarded unchanged.
     */
    public Observable<StatusEntity> islandInitialMembers(long uid, long type, Map<String, String> requestBody) {
        return apiService
                .islandInitialMembers(uid, type, requestBody)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * roleId comes before islandId here, the reverse of the other role calls, and the service call
     * keeps that order.
     */
    public Observable<EmptyDataEntity> islandRoleBatchChange(long roleId, long islandId, String uids) {
        return apiService
                .islandRoleBatchChange(roleId, islandId, uids)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<DoUserRolesEntity> islandUserRoleList(long islandId, long userId) {
        return apiService
                .islandUserRoleList(islandId, userId)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * Adding a channel master returns the resulting IslandIChannelMasterEntity, while removing one
     * returns only an empty payload.
     */
    public Observable<IslandIChannelMasterEntity> islandChannelMasterAdd(long id, long uid) {
        return apiService
                .islandChannelMasterAdd(id, uid)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<EmptyDataEntity> islandChannelMasterRemove(long id, long uid) {
        return apiService
                .islandChannelMasterRemove(id, uid)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * Both uid and gno are primitives, so a caller must always supply a value for each.
     */
    public Observable<UserInfoResultEntity> getUserInfo(long uid, long gno) {
        return apiService
                .getUserInfo(uid, gno)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<StatusResultEntity> setIntoMyBlackList(long uid) {
        return apiService
                .setIntoMyBlackList(uid)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<CommonListResultEntity<JoinedIslandV2VO>> mineIslandsOwn() {
        return apiService
                .mineIslandsOwn()
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * Returns IsChannelForwardData for the island, paged by the context cursor.
     */
    public Observable<IsChannelForwardData> getChannelListByIsland(long islandId, String context) {
        return apiService
                .getChannelListByIsland(islandId, context)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * context here is an Integer, not a paging cursor. It is forwarded to isMarkGame unchanged,
     * just as the Long context is in isMarkGameDuration.
     */
    public Observable<IsGameMarkEntity> markGame(Long postId, Integer context) {
        return apiService
                .isMarkGame(postId, context)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<IsGameMarkEntity> isMarkGameDuration(Long postId, Long context) {
        return apiService
                .isMarkGameDuration(postId, context)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<CommonListResultEntity<IslandGameEntity>> isSwitchGameCareerGameList(long postId, int type, String context) {
        return apiService
                .isSwitchGameCareerGameList(postId, type, context)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<IsSwitchAchievementEntity> isSwitchGameCareerInfo(long postId) {
        return apiService
                .isSwitchGameCareerInfo(postId)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * A toggle. isSelected describes the current state, so true sends the cancel request and false
     * sends the collect request. Example: a post already collected (true) is uncollected. Both
     * branches return untyped Object results.
     */
    public Observable<Object> isPostCollection(long postId, boolean isSelected) {

        if (isSelected) {
            return apiService
                    .isPostCollectionCancel(postId)
                    .map(new ResponseFunc<>(mApplicationContext));
        } else {
            return apiService
                    .isPostCollection(postId)
                    .map(new ResponseFunc<>(mApplicationContext));
        }

    }

    /**
     * typpe is forwarded without checks; its meaning is defined by the service.
     */
    public Observable<Object> isPostLock(long postId, int typpe) {
        return apiService
                .isPostLock(postId, typpe)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * The read and share reports take only a post id and both map to PostReportEntity.
     */
    public Observable<PostReportEntity> isPostReadReport(long postId) {
        return apiService
                .isPostReadReport(postId)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<PostReportEntity> isPostShareReport(long postId) {
        return apiService
                .isPostShareReport(postId)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * First of the invite calls served by gapisService rather than apiService; only the island id
     * is sent.
     */
    public Observable<UserInviteInfo> getUserInviteInfo(long islandId) {
        return gapisService
                .getUserInviteInfo(islandId)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<UserInviteHistory> getUserInviteInfoById(long islandId, long inviteId) {
        return gapisService
                .getUserInviteInfoById(islandId, inviteId)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * The invite code is forwarded unchanged, with no trimming or validation here.
     */
    public Observable<CommonOperateStatus> submitInviteCode(long islandId, String code) {
        return gapisService
                .submitInviteCode(islandId, code)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<InviteFeatureStatus> islandInviteFeatureEnable(long islandId) {
        return gapisService
                .islandInviteFeatureEnable(islandId)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * Goes to apiService, not gapisService like the neighbouring invite calls. uids is a single
     * boxed Integer rather than a list.
     */
    public Observable<EmptyDataEntity> islandBatchInvite(Long islandId, Integer uids) {
        return apiService
                .islandBatchInvite(islandId, uids)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<CommonListResultEntity<IslandCategoryEntity>> islandCategoryList() {
        return apiService
                .islandCategoryList()
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<IslandTypeConfigEntity> islandTypeConfig() {
        return apiService
                .islandTypeConfig()
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<IslandStatResultEntity> islandStat(long islandId) {
        return apiService
                .islandStat(islandId)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * islandStat returns a result wrapper, while this and the active-days variant return
     * IslandStatEntity directly.
     */
    public Observable<IslandStatEntity> islandStatYesterday(long islandId) {
        return apiService
                .islandStatYesterday(islandId)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<IslandStatEntity> islandStatActiveDays(long islandId) {
        return apiService
                .islandStatActiveDays(islandId)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<CommonListResultEntity<HbTypeEntity>> hbGetSubType(int parentTypeId) {
        return apiService
                .hbGetSubType(parentTypeId)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * The have and want user listings share a signature: island id, offset and cursor, all
     * forwarded untouched.
     */
    public Observable<CommonListResultEntity<HbItemUserEntity>> hbListItemHaveUser(long islandId, int offset, String context) {
        return apiService
                .hbListItemHaveUser(islandId, offset, context)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<CommonListResultEntity<HbItemUserEntity>> hbListItemWantUser(long islandId, int offset, String context) {
        return apiService
                .hbListItemWantUser(islandId, offset, context)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<HbItemResultEntity> hbItemInfo(long mId) {
        return apiService
                .hbItemInfo(mId)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * want is an int forwarded as it is; nothing here limits it to particular values.
     */
    public Observable<EmptyDataEntity> hbSetWanted(long itemId, int want) {
        return apiService
                .hbSetWanted(itemId, want)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<EmptyDataEntity> hbSetItemCount(long itemId, int delta, int want) {
        return apiService
                .hbSetItemCount(itemId, delta, want)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<HbExchangeResultEntity> hbExchangeInfo(int itemTypeId, long itemId) {
        return apiService
                .hbExchangeInfo(itemTypeId, itemId)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * parentTypeId goes as its own argument while params supplies the rest through toMap.
     */
    public Observable<CommonListResultEntity<HbItemEntity>> hbUserItemList(long parentTypeId, HbUserItemListParams params) {
        return apiService
                .hbUserItemList(parentTypeId, params.toMap())
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * Each list variant calls a different conversion on the same params class:
     * toMap4HaveExceptMine here, toMap4WantInMine next and toMap in hbUserItemList, so the keys
     * sent differ by endpoint.
     */
    public Observable<CommonListResultEntity<HbItemEntity>> hbUserHaveListExceptMine(HbUserItemListParams params) {
        return apiService
                .hbUserHaveListExceptMine(params.toMap4HaveExceptMine())
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<CommonListResultEntity<HbItemEntity>> hbUserWantListInMine(HbUserItemListParams params) {
        return apiService
                .hbUserWantListInMine(params.toMap4WantInMine())
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<HbUserStatResultEntity> hbUserItemStat(long parentTypeId) {
        return apiService
                .hbUserItemStat(parentTypeId)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * The animal list takes a caller-built map unchanged, unlike the item lists above that convert
     * a params object.
     */
    public Observable<CommonListResultEntity<HbAnimalEntity>> hbAnimalList(Map<String, String> params) {
        return apiService
                .hbAnimalList(params)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * Takes no arguments and uses the shared mapper, so the scope of the clear is decided by the
     * service.
     */
    public Observable<EmptyDataEntity> hbClearAll() {
        return apiService
                .hbClearAll()
                .map(mEmptyDataMapFunc);
    }

    public Observable<HbItemResultEntity> hbAnimalInfo(long endUserId) {
        return apiService
                .hbAnimalInfo(endUserId)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<CommonListResultEntity<HbAnimalEntity>> hbUserAnimalList(long endUserId) {
        return apiService
                .hbUserAnimalList(endUserId)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * The three animal actions share one shape: an animal id goes in and StatusResultEntity comes
     * out.
     */
    public Observable<StatusResultEntity> hbAnimalSetHave(long animalId) {
        return apiService
                .hbAnimalSetHave(animalId)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<StatusResultEntity> hbAnimalSetFollow(long animalId) {
        return apiService
                .hbAnimalSetFollow(animalId)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<StatusResultEntity> hbAnimalLike(long animalId) {
        return apiService
                .hbAnimalLike(animalId)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<AcStockResultEntity> marketMyStockPriceRank() {
        return apiService
                .marketMyStockPriceRank()
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * targetPrice is a String and targetPaidPrice an int; both are forwarded without conversion.
     */
    public Observable<AcStockResultEntity> marketCreateStockPriceRank(long stockId, String targetPrice, String desc, int targetPaidPrice) {
        return apiService
                .marketCreateStockPriceRank(stockId, targetPrice, desc, targetPaidPrice)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * Rank listings combine a stock id, an int status filter and the paging cursor.
     */
    public Observable<CommonListResultEntity<AcStockPriceRankEntity>> marketStockRankList(long stockId, int status, String context) {
        return apiService
                .marketStockRankList(stockId, status, context)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * The argument order is rankId, paid, stockId, desc, and the service call keeps it.
     */
    public Observable<EmptyDataEntity> marketSetStockPriceRankStatus(long rankId, int paid, long stockId, String desc) {
        return apiService
                .marketSetStockPriceRankStatus(rankId, paid, stockId, desc)
                .map(mEmptyDataMapFunc);
    }

    public Observable<AcStockTypeListEntity> marketStocksTypes() {
        return apiService
                .marketStocksTypes()
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * Builds the query map from scalars. orderType and type are always sent, query and context are
     * defaulted to empty strings, and islandId is sent only when positive. Example: islandId 0
     * with query null sends an empty query and no islandId key.
     */
    public Observable<CommonListResultEntity<AcStockPriceEntity>> marketStocks(int orderType, int type, long islandId, String query, int status, String context) {
        final Map<String, String> req = new HashMap<>();
        req.put("orderType", String.valueOf(orderType));
        req.put("type", String.valueOf(type));
        req.put("query", StringUtils.emptyIfNull(query));
        req.put("size", String.valueOf(status));
        req.put("context", StringUtils.emptyIfNull(context));
        if (islandId > 0) {
            req.put("islandId", String.valueOf(islandId));
        }

        return apiService
                .marketStocks(req)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<AcStockMyResultEntity> marketMyStockPrice() {
        return apiService
                .marketMyStockPrice()
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<AcStockResultEntity> marketStockPrice(long mId) {
        return apiService
                .marketStockPrice(mId)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * Create and update each flatten their own params class with toMap. Update returns an empty
     * payload through the shared mapper, while create returns the stock result.
     */
    public Observable<AcStockResultEntity> marketCreateStockPrice(AcStockPriceParams params) {
        return apiService
                .marketCreateStockPrice(params.toMap())
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<EmptyDataEntity> marketUpdateStockPrice(AcStockPriceUpdateParams params) {
        return apiService
                .marketUpdateStockPrice(params.toMap())
                .map(mEmptyDataMapFunc);
    }

    public Observable<EmptyDataEntity> marketDeleteStockPrice(long mId) {
        return apiService
                .marketDeleteStockPrice(mId)
                .map(mEmptyDataMapFunc);
    }

    /**
     * paid is an int sent with the stock id, and the shared mapper handles the empty result.
     */
    public Observable<EmptyDataEntity> marketSetStockPriceStatus(long mId, int paid) {
        return apiService
                .marketSetStockPriceStatus(mId, paid)
                .map(mEmptyDataMapFunc);
    }

    public Observable<AcStockMyResultEntity> marketUserStockPrice(long endUserId) {
        return apiService
                .marketUserStockPrice(endUserId)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * Takes no arguments; the bind list comes back as a CommonListResultEntity of
     * NftLinkAddressesEntity.
     */
    public Observable<CommonListResultEntity<NftLinkAddressesEntity>> queryNftWalletBindList() {
        return apiService
                .queryNftWalletBindList()
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * Six arguments are forwarded in position. The cursor sits second, not last, and type, size,
     * status and postType are ints whose meanings the service defines.
     */
    public Observable<CommonListResultEntity<IsPostListEntity>> isPostList(long islandId, String context, int type, int size, int status, int postType) {
        return apiService
                .isPostList(islandId, context, type, size, status, postType)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * islandId is an int here, although island ids elsewhere in this class are long.
     */
    public Observable<CommonListResultEntity<IsPostListEntity>> isUserPostList(long uid, String context, int islandId) {
        return apiService
                .isUserPostList(uid, context, islandId)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * The V2 variant inserts gno between uid and the cursor.
     */
    public Observable<CommonListResultEntity<IsPostListEntity>> isUserPostListV2(long uid, long gno, String context, int islandId) {
        return apiService
                .isUserPostListV2(uid, gno, context, islandId)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<IslandJoinedListResultEntity> islandJoinedList() {
        return apiService
                .islandJoinedList()
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * Applying and closing both take a post id and use the shared empty-payload mapper.
     */
    public Observable<EmptyDataEntity> islandPublicApply(long postId) {
        return apiService
                .islandPublicApply(postId)
                .map(mEmptyDataMapFunc);
    }

    public Observable<CommonListResultEntity<IsPostListEntity>> isPostTopList(long postId) {
        return apiService
                .isPostTopList(postId)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<IslandCmtTipsResultEntity> islandCmtTipsData(long islandId, long uid, long typpe) {
        return apiService
                .islandCmtTipsData(islandId, uid, typpe)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<EmptyDataEntity> islandPublicClose(long postId) {
        return apiService
                .islandPublicClose(postId)
                .map(mEmptyDataMapFunc);
    }

    /**
     * Reading returns the convention state as IsConventionReadEntity, while recording it (below)
     * returns an empty payload.
     */
    public Observable<IsConventionReadEntity> islandPublicConventionRead(long postId) {
        return apiService
                .islandPublicConventionRead(postId)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<EmptyDataEntity> islandPublicConventionRecord(long postId) {
        return apiService
                .islandPublicConventionRecord(postId)
                .map(mEmptyDataMapFunc);
    }

    public Observable<IsPostPublicEntity> isPostTopCancel(long postId) {
        return apiService
                .isPostTopCancel(postId)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<PostReportEntity> isPostMove(long postId, long context) {
        return apiService
                .isPostMove(postId, context)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * Pinning and unpinning a post both return IsPostPublicEntity, so one handler can process
     * either result.
     */
    public Observable<IsPostPublicEntity> isPostTop(long postId) {
        return apiService
                .isPostTop(postId)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * context is an int here, not a paging cursor, and is forwarded unchanged; isPostLike takes it
     * the same way.
     */
    public Observable<IsPostPublicEntity> isPostEssence(long postId, int context) {
        return apiService
                .isPostEssence(postId, context)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<IsLikeEntity> isPostLike(long postId, int context) {
        return apiService
                .isPostLike(postId, context)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<IsPostPublicEntity> isPostDelete(long postId) {
        return apiService
                .isPostDelete(postId)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * Marked deprecated. It sends the island id as a separate argument, whereas isPostPublishV2
     * below sends only params.toMap() to gapisService.
     */
    @Deprecated
    public Observable<IsPostDetailEntity> isPostPublish(long islandId, IsPostPublicParams params) {
        return apiService
                .isPostPublish(islandId, params.toMap())
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<IsPostDetailEntity> isPostPublishV2(IsPostPublicParams params) {
        return gapisService
                .isPostPublishV2(params.toMap())
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * Two id arguments, a primitive postId and a boxed postID, are forwarded with the context
     * between them, and the service call keeps this order.
     */
    public Observable<IsPostCommentEntity> isCommentDelete(long postId, String context, Long postID) {
        return apiService
                .isCommentDelete(postId, context, postID)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<IsPostCommentEntity> isHotCommentDelete(long postId) {
        return apiService
                .isHotCommentDelete(postId)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<IsPostCommentEntity> isCommentReplyDelete(long postId, String context, Long postID) {
        return apiService
                .isCommentReplyDelete(postId, context, postID)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * Replies are paged by both a cursor and a page number.
     */
    public Observable<CommonListResultEntity<IsPostCommentReplyEntity>> isCommentRelyList(long postId, String context, int page) {
        return apiService
                .isCommentRelyList(postId, context, page)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<IsPostCommentEntity> isCommentDetail(long postId) {
        return apiService
                .isCommentDetail(postId)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * The map values are typed Object, unlike the string maps built elsewhere, and the map is
     * forwarded unchanged; isCommentReplyPublish takes it the same way.
     */
    public Observable<IsPostCommentEntity> isCommentPublish(long postId, Map<String, Object> map) {
        return apiService
                .isCommentPublish(postId, map)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * The main comment list takes cursor, size and status, while the hot list below takes none of
     * them, so nothing here pages it.
     */
    public Observable<CommonListResultEntity<IsPostCommentPublicEntity>> isCommentList(long postId, String context, int size, int status) {
        return apiService
                .isCommentList(postId, context, size, status)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<CommonListResultEntity<IsPostCommentPublicEntity>> isCommentHotList(long postId) {
        return apiService
                .isCommentHotList(postId)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<IsPostReplyEntity> isCommentReplyPublish(long postId, Map<String, Object> map) {
        return apiService
                .isCommentReplyPublish(postId, map)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * Only the cursor is defaulted with emptyIfNull; section is forwarded as given, null included.
     */
    public Observable<CommonListResultEntity<IslandEntity>> islandList(String context, int categoryId, int type, String section) {
        return apiService
                .islandList(StringUtils.emptyIfNull(context), categoryId, type, section)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * Optional filters are dropped rather than sent as zero. The status argument goes under type
     * only when above 0, size only when above 0, and context is always put as given. Example:
     * status 0 and size 20 give size=20 plus the context entry, with no type key.
     */
    public Observable<CommonListResultEntity<NotificationEntity>> notificationList(int status, int size, String context) {
        final Map<String, String> req = new HashMap<>();
        if (status > 0) {
            req.put("type", String.valueOf(status));
        }
        if (size > 0) {
            req.put("size", String.valueOf(size));
        }
        req.put("context", context);
        return apiService
                .notificationList(req)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<NotificationStatusResultEntity> notificationStatus() {
        return apiService
                .notificationStatus()
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * Official messages are paged by cursor and size after the island id.
     */
    public Observable<CommonListResultEntity<IsOfficialMsgEntity>> listOfficialMsg(long islandId, String context, int size) {
        return apiService.listOfficialMsg(islandId, context, size).map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<IsOfficialMsgResultEntity> getOfficialMsgUpdateTime(long islandId) {
        return apiService.getOfficialMsgUpdateTime(islandId).map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * Adding and removing a recommendation share a boxed id and the IslandResultEntity result.
     */
    public Observable<IslandResultEntity> islandAddRecommend(Long id) {
        return apiService
                .islandAddRecommend(id)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<IslandResultEntity> islandRemoveRecommend(Long id) {
        return apiService
                .islandRemoveRecommend(id)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<IslandChoiceListEntity> islandChoiceList(String context) {
        return apiService
                .islandChoiceList(context)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * The two gadget lists return different types: this one a single IslandGadgetChoiceListEntity,
     * V2 a list of IslandGadgetChoiceGroupEntity.
     */
    public Observable<IslandGadgetChoiceListEntity> islandGadgetList(long id) {
        return apiService
                .islandGadgetList(id)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<IslandGadgetListResultEntity> islandGadgetInstall(long endUid, int gadgetType) {
        return apiService
                .islandGadgetInstall(endUid, gadgetType)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<IslandGadgetConfigEntity> islandGadgetEndpoint(int sourceId) {
        return apiService
                .islandGadgetEndpoint(sourceId)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<CommonListResultEntity<IslandGadgetChoiceGroupEntity>> islandGadgetListV2(long endUid) {
        return apiService
                .islandGadgetListV2(endUid)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<IslandGadgetListResultEntity> islandGadgetUninstall(long id, int officeHeight) {
        return apiService
                .islandGadgetUninstall(id, officeHeight)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * type is a String filter forwarded as given beside the numeric id.
     */
    public Observable<CommonListResultEntity<IsSimpleUserInfoEntity>> islandUserList(long id, String type) {
        return apiService
                .islandUserList(id, type)
                .map(new ResponseFunc<>(mApplicationContext));
    }

/**
 * The bot calls forward caller-built maps unchanged to botApiService, the proxy created through
 * getBotService.
 */
public Observable<RespInviteCheck> inviteCheck(Map<String, String> params) {
    return botApiService
            .inviteCheck(params)
            .map(new ResponseFunc<>(mApplicationContext));
}

/**
 * Shares the RespInviteCheck result type with inviteCheck, so both are handled by the same result
 * shape.
 */
public Observable<RespInviteCheck> botJoinIsland(Map<String, String> params) {
    return botApiService
            .botJoinIsland(params)
            .map(new ResponseFunc<>(mApplicationContext));
}

public Observable<BotInfoEntity> queryBotInfo(Map<String, String> params) {
    return botApiService
            .queryBotInfo(params)
            .map(new ResponseFunc<>(mApplicationContext));
}

    /**
     * Reverses banUser with the same argument order and the same shared mapper.
     */
    public Observable<EmptyDataEntity> unbanUser(long islandId, long userId) {
        return apiService
                .unbanUser(islandId, userId)
                .map(mEmptyDataMapFunc);
    }

    public Observable<EmptyDataEntity> islandLeave(Long uid) {
        return apiService
                .islandLeave(uid)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * The user id comes first and the island id second, the reverse of unbanUser.
     */
    public Observable<EmptyDataEntity> unMuteUser(long UserId, long islandId) {
        return apiService
                .unMuteUser(UserId, islandId)
                .map(mEmptyDataMapFunc);
    }

    /**
     * Each subscription sends one keep-alive; nothing here repeats it, so any schedule must come
     * from the caller.
     */
    public Observable<EmptyDataEntity> liveKeepAlive(long micSlot) {
        return apiService
                .liveKeepAlive(micSlot)
                .map(mEmptyDataMapFunc);
    }

    public Observable<LiveResultEntity> liveOver(long liveId) {
        return apiService
                .liveOver(liveId)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<LiveResultEntity> liveInfo(long id) {
        return apiService
                .liveInfo(id)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * coverPicture is a long here, not a URL string; gameType and title are forwarded as given.
     */
    public Observable<LiveResultEntity> liveCreate(long coverPicture, String gameType, String title) {
        return apiService
                .liveCreate(coverPicture, gameType, title)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<EmptyDataEntity> liveComment(long roomId, long uid, String commentType) {
        return apiService
                .liveComment(roomId, uid, commentType)
                .map(mEmptyDataMapFunc);
    }

    public Observable<RoomAudiencesResultEntity> liveRoomAudiences(long roomId) {
        return apiService
                .liveRoomAudiences(roomId)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<RoomResultEntity> liveRoomInfo(long roomId) {
        return apiService
                .liveRoomInfo(roomId)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<EmptyDataEntity> liveDeputyHostApply(long roomId) {
        return apiService
                .liveDeputyHostApply(roomId)
                .map(mEmptyDataMapFunc);
    }

    /**
     * op is a String naming the action; both endUid and endUserId are passed.
     */
    public Observable<EmptyDataEntity> liveDeputyHostOp(long endUid, String op, long endUserId) {
        return apiService
                .liveDeputyHostOp(endUid, op, endUserId)
                .map(mEmptyDataMapFunc);
    }

    public Observable<EmptyDataEntity> liveKickUser(long id, long uid) {
        return apiService
                .liveKickUser(id, uid)
                .map(mEmptyDataMapFunc);
    }

    /**
     * uid is a String in this call, unlike the long user ids elsewhere, and position goes last.
     */
    public Observable<RoomResultEntity> liveJoinRoom(long id, String uid, int position) {
        return apiService
                .liveJoinRoom(id, uid, position)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * lastCommentTs is forwarded as given; nothing here converts its unit.
     */
    public Observable<LiveRecentCommentResultEntity> liveRecentComments(long lastCommentTs) {
        return apiService
                .liveRecentComments(lastCommentTs)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<RoomStatusEntity> liveRoomStatus(long id) {
        return apiService
                .liveRoomStatus(id)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<EmptyDataEntity> liveQuitRoom(long start) {
        return apiService
                .liveQuitRoom(start)
                .map(mEmptyDataMapFunc);
    }

    public Observable<RoomResultEntity> liveMyRoomId() {
        return apiService
                .liveMyRoomId()
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<IsChannelListResultEntity> islandChannelList(long islandId) {
        return apiService
                .islandChannelList(islandId)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<IsChannelQuitResultEntity> islandChannelQuit(long id) {
        return apiService
                .islandChannelQuit(id)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * Grant and revoke take the same channel, user and contentType triple and share the
     * empty-payload mapper.
     */
    public Observable<EmptyDataEntity> islandChannelGrantUserPermission(long id, long uid, int contentType) {
        return apiService
                .islandChannelGrantUserPermission(id, uid, contentType)
                .map(mEmptyDataMapFunc);
    }

    public Observable<EmptyDataEntity> islandChannelRevokeUserPermission(long id, long uid, int contentType) {
        return apiService
                .islandChannelRevokeUserPermission(id, uid, contentType)
                .map(mEmptyDataMapFunc);
    }

    public Observable<CommonListResultEntity<DoChannelOverwriteEntity>> islandPermChannel(long islandId, long channelId) {
        return apiService
                .islandPermChannel(islandId, channelId)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * overwriteType is a String. Create, update and delete all return a CommonListResultEntity of
     * DoChannelOverwriteEntity, the same type the plain query returns.
     */
    public Observable<CommonListResultEntity<DoChannelOverwriteEntity>> islandPermChannelCreate(long islandId, long channelId, String overwriteType) {
        return apiService
                .islandPermChannelCreate(islandId, channelId, overwriteType)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * allow and deny are Strings passed as built by the caller.
     */
    public Observable<CommonListResultEntity<DoChannelOverwriteEntity>> islandPermChannelUpdate(long islandId, long channelId, long overwriteId, String allow, String deny) {
        return apiService
                .islandPermChannelUpdate(islandId, channelId, overwriteId, allow, deny)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<CommonListResultEntity<DoChannelOverwriteEntity>> islandPermChannelDelete(long islandId, long channelId, long overwriteId) {
        return apiService
                .islandPermChannelDelete(islandId, channelId, overwriteId)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * The parameter named contentType is the grant-roles params object. It is flattened with toMap
     * and must be non-null.
     */
    public Observable<EmptyDataEntity> islandChannelGrantRoles(long uid, IsChannelGrantRolesParams contentType) {
        return apiService
                .islandChannelGrantRoles(uid, contentType.toMap())
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * The visit history and visitor lists share a signature (user id, size, cursor) and a result
     * type.
     */
    public Observable<CommonListResultEntity<AcVisitLogEntity>> acListVisitHistory(long uid, int size, String context) {
        return apiService
                .acListVisitHistory(uid, size, context)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<CommonListResultEntity<AcVisitLogEntity>> acListVisitor(long uid, int size, String context) {
        return apiService
                .acListVisitor(uid, size, context)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<AcGratitudeSampleEntity> acGetGratitudeSample() {
        return apiService
                .acGetGratitudeSample()
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<AcVisitResultEntity> acGetVisitLog(long uid, long gratitudeId) {
        return apiService
                .acGetVisitLog(uid, gratitudeId)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<AcVisitResultEntity> acSendGratitude(long mId) {
        return apiService
                .acSendGratitude(mId)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * The channel id is read from params.id, and the rest of params goes through toMap.
     */
    public Observable<ChannelMsgListResultEntity<IslandChannelCmtEntity>> islandChannelMessages(ChannelMsgListParams params) {
        return apiService
                .islandChannelMessages(params.id, params.toMap())
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<EmptyDataEntity> islandChannelClose(long islandId, long channelId) {
        return apiService
                .islandChannelClose(islandId, channelId)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<IslandChannelResultEntity> islandChannelInfo(long channelId) {
        return apiService
                .islandChannelInfo(channelId)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<IslandChannelCmtResultEntity> islandChannelSendCmt(IslandChannelCmtParams params) {
        return apiService
                .islandChannelSendCmt(params.channelId, params.toMap())
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * The original and V3 send calls read the same params in the same way and differ only in the
     * service method.
     */
    public Observable<IslandChannelCmtResultEntity> islandChannelSendCmtV3(IslandChannelCmtParams params) {
        return apiService
                .islandChannelSendCmtV3(params.channelId, params.toMap())
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<AppSpecialLinkConfig> getAppSpecialConfig() {
        return apiService
                .getAppSpecialConfig()
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * fileSize is an int, so callers cannot pass sizes above Integer.MAX_VALUE, about 2 GiB.
     */
    public Observable<FileMD5ResultEntity> recordFileMD5(String md5, String filePath, long userId, String fileName, int fileSize) {
        return apiService
                .recordFileMD5(md5, filePath, userId, fileName, fileSize)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * The public name differs from the service method checkFileHistory, and userId is a String
     * here, although recordFileMD5 takes it as a long.
     */
    public Observable<FileMD5ResultEntity> checkFileHistoryMD5(String userId) {
        return apiService
                .checkFileHistory(userId)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<ClientConfigEntity> getClientConfig() {
        return apiService.getClientConfig().map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<IsLiveResultEntity> isLiveQuit(long liveId){
        return apiService
                .isLiveQuit(liveId)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * The mic and speaker status setters take the same live id, user id and int status, and both
     * map to IsLiveResultEntity.
     */
    public Observable<IsLiveResultEntity> isLiveSetMicStatus(long liveId, long userId, int status) {
        return apiService
                .isLiveSetMicStatus(liveId,userId,status)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<IsLiveResultEntity> isLiveSetSpeakerStatus(long liveId, long userId, int status) {
        return apiService
                .isLiveSetSpeakerStatus(liveId,userId,status)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * Keep-alive returns an empty payload through a per-call mapper, unlike liveKeepAlive, which
     * uses the shared one.
     */
    public Observable<EmptyDataEntity> isLiveKeepAlive(long liveId) {
        return apiService
                .isLiveKeepAlive(liveId)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<IsLiveResultEntity> isLiveRecentlyState() {
        return apiService
                .isLiveRecentlyState()
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<IsLiveResultEntity> isLiveJoin(long liveId, int type){
        return apiService
                .isLiveJoin(liveId, type)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<IsLiveResultEntity> isLiveKick(long liveId, long userId){
        return apiService
                .isLiveKick(liveId, userId)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * Paged by page number, size and cursor together.
     */
    public Observable<CommonListResultEntity<UserActedLogEntity>> userActedLogList(int page, int size, String context) {
        return apiService
                .userActedLogList(page, size, context)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * Passes the typed params object itself, not a map, to the bot service and maps the result to
     * a plain String.
     */
    public Observable<String> queryPermissionInfo(QueryPermissionParams params) {
        return botApiService
                .queryPermissionInfo(params)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<CommonListResultEntity<WalletBindEntity>> confirmBindUPowerWallet()
    {
        return apiService
                .confirmBindUPowerWallet()
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<IsChannelCmtTopContentEntity> isChannelCmtTopContent(long channelId) {
        return apiService
                .isChannelCmtTopContent(channelId)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * Pinned channel messages are paged by a page number with a String type filter.
     */
    public Observable<CommonListResultEntity<IslandChannelCmtEntity>> isChannelCmtTopList(long channelId, int page, String type) {
        return apiService
                .isChannelCmtTopList(channelId, page, type)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * Pinning and unpinning a channel message take channel and message ids and return empty
     * payloads.
     */
    public Observable<EmptyDataEntity> isChannelCmtTop(long channelId, long messageId) {
        return apiService
                .isChannelCmtTop(channelId, messageId)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<EmptyDataEntity> isChannelCmtTopCancel(long channelId, long messageId) {
        return apiService
                .isChannelCmtTopCancel(channelId, messageId)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * Builds an Object-valued map with four entries. json is placed under speakJsonArray as a
     * string, so it must already be serialized JSON. All four values are put as given, nulls
     * included.
     */
    public Observable<EmptyDataEntity> towerSpeakReport(String json, String voiceChannelId, String islandId, String towerChannelId)
    {
        Map<String, Object> map = new HashMap<>();
        map.put("speakJsonArray", json);
        map.put("voiceChannelId", voiceChannelId);
        map.put("islandId", islandId);
        map.put("towerChannelId", towerChannelId);
        return apiService
                .towerSpeakReport(map)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<Object> resetVerifiedInfo()
    {
        return apiService
                .resetVerifiedInfo()
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<AccountVerifiedInfoEntity> getIdentityVerifyInfo() {
        return apiService.getIdentityVerifyInfo().map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * The editor version check goes to gapisService with the version string as given.
     */
    public Observable<EditorVersionEntity> getEditorLatest(String version) {
        return gapisService.getEditorLatest(version).map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * The V1 and V3 discover lists take identical arguments; mineGroupIds is a single String the
     * caller assembles.
     */
    public Observable<CommonListResultEntity<IslandEntity>> islandDiscoverList(int page, int status, String mineGroupIds)
    {
        return apiService
                .islandDiscoverList(page, status, mineGroupIds)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<CommonListResultEntity<IslandEntity>> islandDiscoverListV3(int page, int status, String mineGroupIds)
    {
        return apiService
                .islandDiscoverListV3(page, status, mineGroupIds)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<EmptyDataEntity> islandDismiss(Long id)
    {
        return apiService
                .islandDismiss(id)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<AccountDestroyStateEntity> destroyAccountHistory()
    {
        return apiService
                .destroyAccountHistory()
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * Only the verification code is sent, under the key code.
     */
    public Observable<StatusEntity> accountDestroy(String code)
    {
        final Map<String, String> params = new HashMap<>();
        params.put("code", code);
        return apiService
                .accountDestroy(params)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * Sends the same code field as accountDestroy plus a fixed abandonWealth entry of "1", which
     * is the only difference between the two requests.
     */
    public Observable<StatusEntity> accountDestroyImmediately(String code)
    {
        final Map<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("abandonWealth", "1");
        return apiService
                .accountDestroyImmediately(params)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<AccountDestroyResultEntity> accountVerify(String loginType, String accessToken, String packageName, String openId)
    {
        final Map<String, String> params = new HashMap<>();
        params.put("loginType", loginType);
        params.put("code", accessToken);
        params.put("accessToken", packageName);
        params.put("openId", openId);
        return apiService
                .accountVerify(params)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * Adds a fixed provider string as the second argument; aliPayUnBind sends the same literal.
     */
    public Observable<AliPaySignEntity> aliPayBind(String authCode) {
        return apiService
                .aliPayBind(authCode, "alipay")
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<AliPaySignEntity> aliPayLoginSign(String orderStr) {
        return apiService
                .aliPayLoginSign(orderStr)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<AliPaySignEntity> aliPayUnBind() {
        return apiService
                .aliPayUnBind( "alipay")
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * Sends an empty map because the service method still takes a map argument.
     */
    public Observable<BindThirdAccountStatusDataEntity> bindThirdAccountStatus() {
        HashMap<String , String> map = new HashMap<>();
        return apiService
                .bindThirdAccountStatus(map)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<ChainNftPlatform> chainNftPlatform() {
        return apiService
                .chainNftPlatform()
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * config is a single String forwarded as given.
     */
    public Observable<IsFolderConfigResultEntity> isUpdateFolderConfig(String config) {
        return apiService
                .isUpdateFolderConfig(config)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * Replaces market with "official" when StringUtils.isEmpty reports it empty. Example: an empty
     * market becomes "official", while "x" is sent unchanged. The result maps to a Boolean.
     */
    public Observable<Boolean> isServerControlOpen(int bussiness,String feature, String market) {
        if(StringUtils.isEmpty(market)){
            market = "official";
        }
        return apiService
                .isServerControlOpen(bussiness,feature, market)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<EmptyDataEntity> reportUserOnline(int reportCode) {
        return apiService.reportUserOnline(reportCode).map(mEmptyDataMapFunc);
    }

    public Observable<AcCommentResultEntity> acGetComment(long uid) {
        return apiService
                .acGetComment(uid)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * The comment list and comment creation each flatten their params with toMap, while deletion
     * uses the shared empty-payload mapper.
     */
    public Observable<CommonListResultEntity<AcCommentEntity>> acCommentList(AcCommentListParams req) {
        return apiService
                .acCommentList(req.toMap())
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<AcCommentResultEntity> acComment(AcCommentParams req) {
        return apiService
                .acComment(req.toMap())
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<EmptyDataEntity> acDeleteComment(long uid) {
        return apiService
                .acDeleteComment(uid)
                .map(mEmptyDataMapFunc);
    }

    /**
     * ReportParams is flattened with toMap and must be non-null.
     */
    public Observable<ReportResultEntity> reportOffence(ReportParams req) {
        return apiService
                .reportOffence(req.toMap())
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * Coordinates are Strings, forwarded without parsing or range checks.
     */
    public Observable<AddressResultEntity> accountSetLocation(String lat, String lon) {
        return apiService
                .accountSetLocation(lat, lon)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * NewLoginParams is filled with the mobile number, country code, pin, the app package name and
     * the market channel from HeaderInterceptor. Its constructor takes countryCode before pin,
     * unlike this method's own parameter order.
     */
    public Observable<AccountDataEntity> loginNew(String mobile, String pin, String countryCode,
                                                           VerifyScrollEntity scroll) {
        final NewLoginParams params = new NewLoginParams(mobile, countryCode, pin,
                VersionUtils.getAppPackageName(), HeaderInterceptor.getChannel(mApplicationContext));
        // When a scroll verification entity is present, its fields are merged into params, which
        // addToMap accepts as a map. Without it, the request carries only the constructor fields.
        if (scroll != null) {
            scroll.addToMap(params);
        }
        // AuthResponseFunc replaces ResponseFunc for the sign-in and registration calls returning
        // AccountDataEntity; getUserInfoByToken returns the same type through plain ResponseFunc.
        return apiService.loginNew(params)
                .map(new AuthResponseFunc(mApplicationContext));
    }

    /**
     * Identical to loginNew apart from the service method, so changes to parameter assembly have
     * to be made in both.
     */
    public Observable<AccountDataEntity> loginV2Oversea(String mobile, String pin, String countryCode,
                                                                  VerifyScrollEntity scroll) {
        final NewLoginParams params = new NewLoginParams(mobile, countryCode, pin,
                VersionUtils.getAppPackageName(), HeaderInterceptor.getChannel(mApplicationContext));
        if (scroll != null) {
            scroll.addToMap(params);
        }
        return apiService.loginV2Oversea(params)
                .map(new AuthResponseFunc(mApplicationContext));
    }

    /**
     * Passes a fixed third argument alongside the id and panel.
     */
    public Observable<IslandGadgetListResultEntity> islandChannelGadgetList(long id, long panel) {
        return apiService
                .islandChannelGadgetList(id, panel, "2")
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<EmptyDataEntity> accountCompleteRegister(String accessToken) {
        return apiService
                .accountCompleteRegister(accessToken)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * Chooses the endpoint from the params. Original messages go to the V3 edit call with toMap,
     * and others go to the older call with toEditMap. Both branches read channelId and messageId
     * from req, so req must be non-null.
     */
    public Observable<IslandChannelCmtResultEntity> islandChannelEditCmt(IslandChannelCmtParams req) {
        if(req.isOriginal()){
            return apiService
                    .islandChannelEditCmtV3(req.channelId, req.messageId, req.toMap())
                    .map(new ResponseFunc<>(mApplicationContext));
        } else{
            return apiService
                    .islandChannelEditCmt(req.channelId, req.messageId, req.toEditMap())
                    .map(new ResponseFunc<>(mApplicationContext));
        }
    }

    /**
     * The island id is read from req and passed separately, and the remaining fields come from
     * toMap.
     */
    public Observable<IslandChannelResultEntity> islandChannelCreate(IslandChannelParams req) {
        return apiService
                .islandChannelCreate(req.islandId, req.toMap())
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<EmptyDataEntity> isLiveMoveChannelConfirm(long whiteListId, long liveId) {
        return apiService
                .isLiveMoveChannelConfirm(whiteListId, liveId)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<CommonListResultEntity<IsGameCardEntity>> islandUserGameCardList(long appId, long micSlot, int role, String punishState) {
        return apiService
                .islandUserGameCardList(appId, micSlot, role, punishState)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * Delete takes two boxed ids, while update adds a String type; both are forwarded unchecked.
     */
    public Observable<EmptyDataEntity> islandGroupDelete(Long appId, Long micSlot) {
        return apiService
                .islandGroupDelete(appId, micSlot)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<IslandGroupResultEntity> islandGroupUpdate(Long appId, Long micSlot, String type) {
        return apiService
                .islandGroupUpdate(appId, micSlot, type)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<IslandGroupResultEntity> islandGroupCreate(Long appId, String context) {
        return apiService
                .islandGroupCreate(appId, context)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * The package name is always sent; mobile, registerCode and code are defaulted to empty
     * strings; countryCode is sent only when non-null; the optional scroll fields come last.
     * Example: a null countryCode sends no countryCode key, whereas a null mobile is sent as an
     * empty value.
     */
    public Observable<AccountDataEntity> registerByThird(String mobile, String registerCode, String code, String countryCode,
                                                                  VerifyScrollEntity scroll) {
        Map<String, String> params = new HashMap<>();
        params.put("packageName", VersionUtils.getAppPackageName());
        params.put("mobile", StringUtils.emptyIfNull(mobile));
        params.put("registerCode", StringUtils.emptyIfNull(registerCode));
        params.put("code", StringUtils.emptyIfNull(code));
        if (countryCode != null) {
            params.put("countryCode", countryCode);
        }
        if (scroll != null) {
            scroll.addToMap(params);
        }
        return apiService.registerByThird(params)
                .map(new AuthResponseFunc(mApplicationContext));
    }

    /**
     * Same map assembly as registerByThird; only the service method differs.
     */
    public Observable<AccountDataEntity> registerByThirdOversea(String mobile, String registerCode, String code, String countryCode,
                                                                         VerifyScrollEntity scroll) {
        Map<String, String> params = new HashMap<>();
        params.put("packageName", VersionUtils.getAppPackageName());
        params.put("mobile", StringUtils.emptyIfNull(mobile));
        params.put("registerCode", StringUtils.emptyIfNull(registerCode));
        params.put("code", StringUtils.emptyIfNull(code));
        if (countryCode != null) {
            params.put("countryCode", countryCode);
        }
        if (scroll != null) {
            scroll.addToMap(params);
        }
        return apiService.registerByThirdOversea(params)
                .map(new AuthResponseFunc(mApplicationContext));
    }

    /**
     * The Long argument is boxed and may be null, while the int status is forwarded as given.
     */
    public Observable<EmptyDataEntity> islandHandleJoinApply(long appId, Long micSlot, int status) {
        return apiService
                .islandHandleJoinApply(appId, micSlot, status)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<HomepageListEntity> islandHomePageList(long mId) {
        return apiService
                .islandHomePageList(mId)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * Fills ThirdLoginParams field by field, adds the market channel and app package name itself,
     * then converts it to a map. The account result goes through AuthResponseFunc.
     */
    public Observable<AccountDataEntity> thirdLogin(String code, String openId, String accessToken, String loginType, String packageName) {
        final ThirdLoginParams params = new ThirdLoginParams();
        params.code = code;
        params.accessToken = accessToken;
        params.loginType = loginType;
        params.marketChannel = HeaderInterceptor.getChannel(mApplicationContext);
        params.packageName = VersionUtils.getAppPackageName();
        params.openId = openId;
        Map<String, String> retrofitParams = params.toMap();
        return apiService
                .thirdLogin(retrofitParams)
                .map(new AuthResponseFunc(mApplicationContext));
    }

    /**
     * The four item lists take non-null caller maps and all return HbItemListResultEntity,
     * differing only in the service method.
     */
    public Observable<HbItemListResultEntity> hbBugList(@NonNull Map<String, String> map) {
        return apiService
                .hbBugList(map)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<HbItemListResultEntity> hbFishList(@NonNull Map<String, String> map) {
        return apiService
                .hbFishList(map)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<HbItemListResultEntity> hbSeaCreatureList(@NonNull Map<String, String> map) {
        return apiService
                .hbSeaCreatureList(map)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<HbItemListResultEntity> hbItemList(@NonNull Map<String, String> map) {
        return apiService
                .hbItemList(map)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * This request uses SmsParams with its field codetype, while sendSmsNew uses codeType on
     * SmsParamsNew; the keys sent come from each class's own toMap.
     */
    public Observable<EmptyDataEntity> sendSms(String mobile, int checkCodeType) {
        SmsParams params = new SmsParams();
        params.mobile = mobile;
        params.codetype = checkCodeType;
        Map<String, String> retrofitParams = params.toMap();
        return apiService
                .sendSms(retrofitParams)
                .map(mEmptyDataMapFunc);
    }

    /**
     * countryCode is set even when null. Scroll fields are merged into the map produced by toMap,
     * not into the params object, and the result goes through the shared ResponseStatusFunc.
     */
    public Observable<StatusEntity> sendSmsNew(String mobile, int checkCodeType, String countryCode, VerifyScrollEntity scroll) {
        SmsParamsNew params = new SmsParamsNew();
        params.mobile = mobile;
        params.codeType = checkCodeType;
        params.countryCode = countryCode;
        Map<String, String> retrofitParams = params.toMap();
        if (scroll != null) {
            scroll.addToMap(retrofitParams);
        }
        return apiService
                .sendSmsNew(retrofitParams)
                .map(mStatusMapFunc);
    }

    /**
     * code is defaulted to empty, and the market channel and package name are attached as in the
     * login calls.
     */
    public Observable<EmptyDataEntity> accountBindWechat(String code) {
        Map<String, String> map = new HashMap<>();
        map.put("code", StringUtils.emptyIfNull(code));
        map.put("marketChannel",HeaderInterceptor.getChannel(mApplicationContext));
        map.put("packageName",VersionUtils.getAppPackageName());
        return apiService
                .accountBindWechat(map)
                .map(mEmptyDataMapFunc);
    }

    /**
     * Both token fields are defaulted to empty, then the same channel and package entries as the
     * other bind call are added.
     */
    public Observable<EmptyDataEntity> accountBindQQ(String openId, String accessToken) {
        Map<String, String> map = new HashMap<>();
        map.put("openId", StringUtils.emptyIfNull(openId));
        map.put("accessToken", StringUtils.emptyIfNull(accessToken));
        map.put("marketChannel", HeaderInterceptor.getChannel(mApplicationContext));
        map.put("packageName", VersionUtils.getAppPackageName());
        return apiService
                .accountBindQQ(map)
                .map(mEmptyDataMapFunc);
    }

    /**
     * Both unbind calls send empty maps through the shared mapper.
     */
    public Observable<EmptyDataEntity> accountUnBindWechat() {
        HashMap<String, String> params = new HashMap<>();
        return apiService
                .accountUnBindWechat(params)
                .map(mEmptyDataMapFunc);
    }

    public Observable<EmptyDataEntity> accountUnBindQQ() {
        HashMap<String, String> params = new HashMap<>();
        return apiService
                .accountUnBindQQ(params)
                .map(mEmptyDataMapFunc);
    }

    /**
     * code is put without emptyIfNull, unlike the other bind calls, so a null code stays null in
     * the map.
     */
    public Observable<EmptyDataEntity> accountBindBilibili(String code) {
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        return apiService
                .accountBindBilibili(map)
                .map(mEmptyDataMapFunc);
    }

    public Observable<EmptyDataEntity> accountUnBindBilibili() {
        return apiService
                .accountUnBindBilibili()
                .map(mEmptyDataMapFunc);
    }

    /**
     * Builds six keys: the unbind-prefixed keys come from entity1 and the plain keys from params.
     * Every getter result is defaulted to empty, but entity1 and params themselves must be
     * non-null.
     */
    public Observable<EmptyDataEntity> updateBindPhoneNumber(CountryCodeAndPhoneNumberEntity entity1, CountryCodeAndPhoneNumberEntity params) {
        Map<String, String> map = new HashMap<>();
        map.put("unbindMobile", StringUtils.emptyIfNull(entity1.getPhoneNumber()));
        map.put("unbindCountryCode", StringUtils.emptyIfNull(entity1.getCountryCode()));
        map.put("unbindCode", StringUtils.emptyIfNull(entity1.getVerifyCode()));
        map.put("mobile", StringUtils.emptyIfNull(params.getPhoneNumber()));
        map.put("countryCode", StringUtils.emptyIfNull(params.getCountryCode()));
        map.put("code", StringUtils.emptyIfNull(params.getVerifyCode()));
        return apiService
                .updateBindPhoneNumber(map)
                .map(mEmptyDataMapFunc);
    }

    /**
     * Same six-key assembly as updateBindPhoneNumber; only the service method differs.
     */
    public Observable<EmptyDataEntity> updateBindPhoneNumberOversea(CountryCodeAndPhoneNumberEntity entity1, CountryCodeAndPhoneNumberEntity params) {
        Map<String, String> map = new HashMap<>();
        map.put("unbindMobile", StringUtils.emptyIfNull(entity1.getPhoneNumber()));
        map.put("unbindCountryCode", StringUtils.emptyIfNull(entity1.getCountryCode()));
        map.put("unbindCode", StringUtils.emptyIfNull(entity1.getVerifyCode()));
        map.put("mobile", StringUtils.emptyIfNull(params.getPhoneNumber()));
        map.put("countryCode", StringUtils.emptyIfNull(params.getCountryCode()));
        map.put("code", StringUtils.emptyIfNull(params.getVerifyCode()));
        return apiService
                .updateBindPhoneNumberOversea(map)
                .map(mEmptyDataMapFunc);
    }

    /**
     * codeType is converted with String.valueOf, while the other three fields are defaulted with
     * emptyIfNull; the service method called is validCode.
     */
    public Observable<EmptyDataEntity> validateCode(CountryCodeAndPhoneNumberEntity entity) {
        Map<String, String> map = new HashMap<>();
        map.put("countryCode", StringUtils.emptyIfNull(entity.getCountryCode()));
        map.put("mobile", StringUtils.emptyIfNull(entity.getPhoneNumber()));
        map.put("codeType", String.valueOf(entity.getCodeType()));
        map.put("code", StringUtils.emptyIfNull(entity.getVerifyCode()));
        return apiService
                .validCode(map)
                .map(mEmptyDataMapFunc);
    }

    public Observable<EmptyDataEntity> unBindPhoneNumber() {
        return apiService
                .unBindPhoneNumber()
                .map(mEmptyDataMapFunc);
    }

    public Observable<EmptyDataEntity> accountBindPhone(String mobile, String code, String cellphone) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", StringUtils.emptyIfNull(mobile));
        map.put("countryCode", StringUtils.emptyIfNull(code));
        map.put("code", StringUtils.emptyIfNull(cellphone));
        return apiService
                .accountBindPhone(map)
                .map(mEmptyDataMapFunc);
    }

    /**
     * The only call routed to phantomService; url is forwarded as given.
     */
    public Observable<BiliUrlParserEntity> checkBiliUrl(String url) {
        return phantomService
                .checkBiliUrl(url)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<UpgradeCheckResultEntity> checkUpgrade(String currentVersion)
    {
        return apiService
                .checkUpgrade(currentVersion)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * The island id and channel id come from req fields, and the rest comes from toMap.
     */
    public Observable<IslandChannelResultEntity> islandChannelNoticeUpdate(IslandChannelNoticeParams req) {
        return apiService
                .islandChannelNoticeUpdate(req.islandId, req.id, req.toMap())
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<EmptyDataEntity> islandChannelNotifySettingUpdate(long channelId, int notifySetting) {
        return apiService
                .islandChannelNotifySettingUpdate(channelId, notifySetting)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * The list call takes an island id, while the single-channel setting calls take a channel id.
     */
    public Observable<IsChannelNotifySettingListResultEntity> islandChannelNotifySettingList(long islandId) {
        return apiService
                .islandChannelNotifySettingList(islandId)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<IsChannelNotifySettingEntity> islandChannelNotifySetting(long channelId) {
        return apiService
                .islandChannelNotifySetting(channelId)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<IsLastPunishChannelEntity> queryIslandLastPunishChannel(Long islandId) {
        return apiService
                .queryIslandLastPunishChannel(islandId)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * topMessageId is always sent, and status only when non-null, via toString. Example: a null
     * status sends just topMessageId.
     */
    public Observable<EmptyDataEntity> isChannelCmtTopReport(long channelId, long messageId, @Nullable Integer status) {
        final Map<String, String> map = new HashMap<>();
        map.put("topMessageId", String.valueOf(messageId));
        if (status != null) {
            map.put("status", status.toString());
        }
        return apiService
                .isChannelCmtTopReport(channelId, map)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<CommonListResultEntity<IsItemQuestionEntity>> queryQuestionBank(long islandId) {
        return apiService
                .islandQueryQuestionBank(islandId)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * The question bank is serialized with a new Gson instance and sent as one JSON string whose
     * field names come from IsQuestionListEntity through Gson reflection.
     */
    public Observable<EmptyDataEntity> saveJoinIslandQuestionBank(long islandId, IsQuestionListEntity entity) {
        return apiService
                .islandSaveJoinIslandQuestionBank(islandId, new Gson().toJson(entity))
                .map(mEmptyDataMapFunc);
    }

    public Observable<IsJoinIslandConfigEntity> getJoinConfig(long islandId) {
        return apiService
                .islandGetJoinConfig(islandId)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * Uses the same Gson serialization as saveJoinIslandQuestionBank, applied to the verify-method
     * params.
     */
    public Observable<EmptyDataEntity> islandJoinVerifyMethod(long islandId, JoinIslandVerifyMethodParams params) {
        return apiService
                .islandJoinVerifyMethod(islandId, new Gson().toJson(params))
                .map(mEmptyDataMapFunc);
    }

    public Observable<IsJoinIslandVerifyEntity> getJoinVerifyMethod(long islandId) {
        return apiService
                .islandGetJoinVerifyMethod(islandId)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * The basic join sends only a boxed id and a type string; islandJoinV4 further down adds more
     * arguments.
     */
    public Observable<IslandJoinResultEntity> islandJoin(Long id, String type) {
        return apiService
                .islandJoin(id, type)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * The ban and mute lists share an id, an int type filter and the paging cursor.
     */
    public Observable<CommonListResultEntity<IslandBanUserEntity>> queryBanUserList(long id, int type, String context) {
        return apiService
                .queryBanUserList(id, type, context)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<CommonListResultEntity<IslandMuteUserEntity>> queryMuteUserList(long id, int type, String context) {
        return apiService
                .queryMuteUserList(id, type, context)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<IsExprResultEntity> islandExprAdd(long q, String a, int context) {
        return apiService
                .islandExprAdd(q, a, context)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<EmptyDataEntity> islandExprDelete(long q, String a) {
        return apiService
                .islandExprDelete(q, a)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<CommonListResultEntity<IsExpressionEntity>> islandExprListAll(long q) {
        return apiService
                .islandExprListAll(q)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<CommonListResultEntity<IsExpressionEntity>> islandExprSort(long q, String a) {
        return apiService
                .islandExprSort(q, a)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<IsExprResultEntity> islandExprUserAdd(String result, long context, int q) {
        return apiService
                .islandExprUserAdd(result, context, q)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<EmptyDataEntity> islandExprUserDelete(String q) {
        return apiService
                .islandExprUserDelete(q)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<CommonListResultEntity<IsExpressionEntity>> islandExprUserListAll() {
        return apiService
                .islandExprUserListAll()
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<CommonListResultEntity<IsExpressionEntity>> islandExprUserSort(String expressionArrStr) {
        return apiService
                .islandExprUserSort(expressionArrStr)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<CommonListResultEntity<IsExIslandEntity>> islandExprIslandList() {
        return apiService
                .islandExprIslandList()
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * Returns the updated member entity after changing the notification setting.
     */
    public Observable<IslandMemberResultEntity> islandUpdateNotifySetting(long islandId, long userId, int notificationSetting) {
        return apiService
                .islandUpdateNotifySetting(islandId, userId, notificationSetting)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<EmptyDataEntity> islandCreateReaction(long q, String context) {
        return apiService
                .islandCreateReaction(q, context)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<IsReactionListResultEntity> islandReactionList(long reactionId, String context, String s, int q) {
        return apiService
                .islandReactionList(reactionId, context, s, q)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * context is a boxed Long here and may be null; type is a String.
     */
    public Observable<IslandChannelCmtResultEntity> islandChannelDeleteCmt(long islandId, long id, String type, Long context) {
        return apiService
                .islandChannelDeleteCmt(islandId, id, type, context)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<CommonListResultEntity<IslandMemberEntity>> islandListMember(long islandId, int size, String context) {
        return apiService
                .islandListMember(islandId, size, context)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<EmptyDataEntity> islandUpdateMemberColor(Long islandId, Long context) {
        return apiService
                .islandUpdateMemberColor(islandId, context)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<IslandMemberResultEntity> islandUpdateNickName(long islandId, long userId, String nickName) {
        return apiService
                .islandUpdateNickName(islandId, userId, nickName)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * Builds the creation map: title, description and cover URL are defaulted to empty, and the
     * status argument is sent as type. createIsland further down takes a caller-built map instead.
     */
    public Observable<IslandResultEntity> islandCreate(String title, String desc, String coverImage, long status) {
        final Map<String, String> req = new HashMap<>();
        req.put("title", StringUtils.emptyIfNull(title));
        req.put("description", StringUtils.emptyIfNull(desc));
        req.put("coverUrl", StringUtils.emptyIfNull(coverImage));
        req.put("type", String.valueOf(status));
        return apiService
                .islandCreate(req)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * The search text is defaulted to empty, while the cursor is forwarded as given.
     */
    public Observable<CommonListResultEntity<IslandEntity>> islandSearchV3(String req, int type, String context) {
        return apiService
                .islandSearchV3(StringUtils.emptyIfNull(req), type, context)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<IslandResultEntity> islandInfo(long islandId) {
        return apiService
                .islandInfo(islandId)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<IslandTimestampResultEntity> islandGetLatestTimestamp(long islandId) {
        return apiService
                .islandGetLatestTimestamp(islandId)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * Looks the island up by gNo rather than by island id; both lookups return IslandResultEntity.
     */
    public Observable<IslandResultEntity> islandInfoByGNo(long gNo) {
        return apiService
                .islandInfoByGNo(gNo)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<EmptyDataEntity> islandInvite(Long id, String lenght) {
        return apiService
                .islandInvite(id, lenght)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<EmptyDataEntity> isLiveMoveChannelApply(long isLandId, long endUserId, long endAppId) {
        return apiService
                .isLiveMoveChannelApply(isLandId, endUserId, endAppId)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * Adds two Strings and an Object-valued map to the id and type, all forwarded in position.
     */
    public Observable<IslandJoinResultEntity> islandJoinV4(Long id,String type, String context, String context2, Map<String, Object> context3) {
        return apiService
                .islandJoinV4(id, type, context, context2,context3)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * Returns AccountDataEntity through plain ResponseFunc, not AuthResponseFunc as the sign-in
     * calls do.
     */
    public Observable<AccountDataEntity> getUserInfoByToken() {
        return apiService
                .getUserInfoByToken()
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * The member search params are flattened with toMap, and the island id travels separately.
     */
    public Observable<CommonListResultEntity<IslandMemberEntity>> islandSearchMemberList(long islandId, IslandMemberListParams islandMemberListParams) {
        return apiService
                .islandSearchMemberList(islandId,islandMemberListParams.toMap())
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<CommonListResultEntity<DoRoleEntity>> islandSearchRoleList(long islandId, String keyword) {
        return apiService
                .islandSearchRoleList(islandId,keyword)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * Unlike islandCreate, no keys are built or defaulted here; the caller's map goes through as
     * it is.
     */
    public Observable<IslandResultEntity> createIsland(Map<String, String> params) {
        return apiService
                .createIsland(params)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * Takes no verification code, unlike accountDestroy, and uses the shared mapper.
     */
    public Observable<EmptyDataEntity> destroyAccount() {
        return apiService
                .destroyAccount()
                .map(mEmptyDataMapFunc);
    }

    public Observable<IpGeoInfoResultEntity> fetchIpGeoInfo() {
        return apiService
                .fetchIpGeoInfo()
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<IsDiscoverBannerEntity> getBanners() {
        return apiService
                .getBanners()
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<EmptyDataEntity> getBaseLine() {
        return apiService
                .getBaseLine()
                .map(mEmptyDataMapFunc);
    }

    public Observable<VoicePasswordBean> getVoicePassword(long channelId) {
        return apiService
                .getVoicePassword(channelId)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<CommonListResultEntity<IslandGameEntity>> isGameBootstrapList() {
        return apiService
                .isGameBootstrapList()
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * The game list is paged by size and cursor with an int type filter.
     */
    public Observable<CommonListResultEntity<IslandGameEntity>> isGameList(int type, int size, String context) {
        return apiService
                .isGameList(type, size, context)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<CommonListResultEntity<IslandGadgetEntity>> isIslandGadgetList(long islandId, long channelId) {
        return apiService
                .isIslandGadgetList(islandId, channelId)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<EmptyDataEntity> islandAddGameCard(long gameId) {
        return apiService
                .islandAddGameCard(gameId)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<EmptyDataEntity> islandDeleteGameCard(long cardId) {
        return apiService
                .islandDeleteGameCard(cardId)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<CommonListResultEntity<IsGameCardEntity>> islandGameCardList(long islandId, int size, String context) {
        return apiService
                .islandGameCardList(islandId, size, context)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<CommonListResultEntity<IslandGameTypeEntity>> islandGameTypeList(String context) {
        return apiService
                .islandGameTypeList(context)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * Convenience overload. isReturn is always sent and channelType only when positive, then the
     * map overload at the end of the class makes the call. Example: channelType 0 yields a map
     * holding isReturn alone.
     */
    public Observable<IslandChannelResultEntity> islandChannelJoin(long channelId, int isReturn, int channelType) {
        Map<String, String> params = new HashMap<>();
        params.put("isReturn", String.valueOf(isReturn));
        if (channelType > 0) {
            params.put("channelType", String.valueOf(channelType));
        }
        return islandChannelJoin(channelId, params);
    }

    public Observable<CommonListResultEntity<IslandIdentityUserEntity>> islandChannelListHosts(long channelId) {
        return apiService
                .islandChannelListHosts(channelId)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<IslandIdentityGroupListEntity> islandChannelListRoles(long channelId, int type) {
        return apiService
                .islandChannelListRoles(channelId, type)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<CommonListResultEntity<IslandIdentityUserEntity>> islandChannelListUserByPermission(long channelId, int permission) {
        return apiService
                .islandChannelListUserByPermission(channelId, permission)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * The target channel id is read from params and passed separately; toMap supplies the rest.
     */
    public Observable<IslandForwardResultEntity> islandForward(IslandForwardParams params) {
        return apiService
                .islandForward(params.targetIslandChannelId, params.toMap())
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<IslandGroupResultEntity> islandGroupInfo(long islandId, long groupId) {
        return apiService
                .islandGroupInfo(islandId, groupId)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<EmptyDataEntity> islandKick(Long islandId, Long uid) {
        return apiService
                .islandKick(islandId, uid)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * islandId is read from params and passed beside the flattened map.
     */
    public Observable<IslandResultEntity> islandUpdate(IslandUpdateParams params) {
        return apiService
                .islandUpdate(params.islandId, params.toMap())
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<IslandResultEntity> islandUpdatePermission(long islandId, String permission) {
        return apiService
                .islandUpdatePermission(islandId, permission)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<CommonListResultEntity<RoomEntity>> liveRoomList(int size, String context) {
        return apiService
                .liveRoomList(size, context)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    public Observable<AccountDataEntity> login(String mobile, String password) {
        String encryptedPassword;
        try {
            encryptedPassword = new String(AesCipher.encrypt(password, "", 0));
        } catch (Exception e) {
            // If encryption throws, the exception message is logged and the request still
            // proceeds, with a null password.
            Log.e("error", e.getMessage());
            encryptedPassword = null;
        }
        LoginParams params = new LoginParams(mobile, encryptedPassword);
        return apiService
                .login(params)
                .map(new AuthResponseFunc(mApplicationContext));
    }

    /**
     * LogoutResponseFunc maps the response to a Boolean rather than to a payload entity.
     */
    public Observable<Boolean> logout() {
        return apiService
                .logout()
                .map(new LogoutResponseFunc(mApplicationContext));
    }

    /**
     * Five fields are read from params, each through String.valueOf except reason, which is
     * defaulted to empty; params must be non-null.
     */
    public Observable<EmptyDataEntity> punishUser(long islandId, long uid, PunishParams params) {
        Map<String, String> map = new HashMap<>();
        map.put("type", String.valueOf(params.getType()));
        map.put("expireSecond", String.valueOf(params.getExpireSecond()));
        map.put("reason", StringUtils.emptyIfNull(params.getReason()));
        map.put("noticeChannelId", String.valueOf(params.getNoticeChannelId()));
        map.put("confirmPruneUserContent", String.valueOf(params.getConfirmPruneUserContent()));
        return apiService
                .punishUser(islandId, uid, map)
                .map(mEmptyDataMapFunc);
    }

    /**
     * Uses the same password handling as login, then a four-key map. Here emptyIfNull turns a null
     * encrypted password into an empty value, while login passes the null into LoginParams.
     */
    public Observable<AccountDataEntity> register(String mobile, String password, String code, String marketChannel) {
        String encryptedPassword;
        try {
            encryptedPassword = new String(AesCipher.encrypt(password, "", 0));
        } catch (Exception e) {
            Log.e("error", e.getMessage());
            encryptedPassword = null;
        }
        Map<String, String> map = new HashMap<>();
        map.put("mobile", StringUtils.emptyIfNull(mobile));
        map.put("password", StringUtils.emptyIfNull(encryptedPassword));
        map.put("code", StringUtils.emptyIfNull(code));
        map.put("marketChannel", StringUtils.emptyIfNull(marketChannel));
        return apiService
                .register(map)
                .map(new AuthResponseFunc(mApplicationContext));
    }

    public Observable<EmptyDataEntity> reportIslandChannelMsgId(long channelId, long messageId) {
        return apiService
                .reportIslandChannelMsgId(channelId, messageId)
                .map(mEmptyDataMapFunc);
    }

    public Observable<CommonListResultEntity<IslandGameEntity>> searchGame(String keyword, int size, String context) {
        return apiService
                .isSearchGame(keyword, size, context)
                .map(new ResponseFunc<>(mApplicationContext));
    }

    /**
     * This map overload makes the service call; the int overload above builds its map and
     * delegates here.
     */
    public Observable<IslandChannelResultEntity> islandChannelJoin(long channelId, Map<String, String> params) {
        return apiService
                .islandChannelJoin(channelId, params)
                .map(new ResponseFunc<>(mApplicationContext));
    }

}
