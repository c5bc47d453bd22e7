/*
 * Declares the app's HTTP endpoints for Retrofit, which builds one proxy implementing this
 * interface together with the six inherited API interfaces, so a single service object reaches
 * every endpoint. Each method maps an annotated verb and path to a request and returns an RxJava
 * Observable of HttpResult wrapping the typed body, which needs an RxJava3 call adapter registered
 * on the Retrofit instance. Methods marked @FormUrlEncoded send their @Field and @FieldMap
 * arguments as a form body, @Path arguments fill the braces in the URL, and @Query arguments go
 * into the query string. Paths starting with a slash resolve against the host root; the others
 * resolve relative to the configured base URL's path.
 */
package com.seldetia.app.data.net;

import com.seldetia.app.data.entity.AccountDataEntity;
import com.seldetia.app.data.entity.AccountDestroyResultEntity;
import com.seldetia.app.data.entity.AccountDestroyStateEntity;
import com.seldetia.app.data.entity.AppSpecialLinkConfig;
import com.seldetia.app.data.entity.ClientConfigEntity;
import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.EmptyDataEntity;
import com.seldetia.app.data.entity.JoinedIslandV2VO;
import com.seldetia.app.data.entity.MqttTokenEntity;
import com.seldetia.app.data.entity.QrcodeEntity;
import com.seldetia.app.data.entity.StatusEntity;
import com.seldetia.app.data.entity.StatusResultEntity;
import com.seldetia.app.data.entity.UpgradeCheckResultEntity;
import com.seldetia.app.data.entity.account.AliPaySignEntity;
import com.seldetia.app.data.entity.chat.ChatMsgListEntity;
import com.seldetia.app.data.entity.chat.ChatMsgUnreadListEntity;
import com.seldetia.app.data.entity.chat.ConversationIdEntity;
import com.seldetia.app.data.entity.chat.ConversationListResultEntity;
import com.seldetia.app.data.entity.chat.NotificationEntity;
import com.seldetia.app.data.entity.chat.NotificationStatusResultEntity;
import com.seldetia.app.data.entity.geo.IpGeoInfoResultEntity;
import com.seldetia.app.data.entity.island.AccountVerifiedInfoEntity;
import com.seldetia.app.data.entity.live.MessageResultEntity;
import com.seldetia.app.data.entity.nft.NftLinkAddressesEntity;
import com.seldetia.app.data.entity.nft.WalletBindEntity;
import com.seldetia.app.data.entity.reward.WalletAccountEntity;
import com.seldetia.app.data.entity.user.AddressResultEntity;
import com.seldetia.app.data.entity.user.BindThirdAccountStatusDataEntity;
import com.seldetia.app.data.entity.user.FollowListEntity;
import com.seldetia.app.data.entity.user.UserActedLogEntity;
import com.seldetia.app.data.entity.user.UserFollowResultEntity;
import com.seldetia.app.data.entity.user.UserInfoResultEntity;
import com.seldetia.app.data.entity.user.UserSimpleInfoListEntity;
import com.seldetia.app.data.entity.user.UserSomeInfoEntity;
import com.seldetia.app.data.net.api.AcApiService;
import com.seldetia.app.data.net.api.GameApiService;
import com.seldetia.app.data.net.api.IslandApiV3Service;
import com.seldetia.app.data.net.api.IslandApiV4Service;
import com.seldetia.app.data.net.api.IslandArticleApiService;
import com.seldetia.app.data.net.api.IslandExpressionApiService;
import com.seldetia.app.data.net.response.HttpResult;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import io.reactivex.rxjava3.core.Observable;

/**
 * 所有api请求
 */
public interface ApiService extends IslandApiV3Service,
        IslandApiV4Service,
        IslandArticleApiService,
        IslandExpressionApiService,
        AcApiService,GameApiService {

    /**
     * 获取MQTT的token
     */
    @POST("/api/getMqttApplyToken")
    Observable<HttpResult<MqttTokenEntity>> getMqttToken();

    /**
     * 上报用户在线状态.
     */
    @FormUrlEncoded
    @POST("/user/report/onlineStatus")
    Observable<HttpResult<EmptyDataEntity>> reportUserOnline(@Field("status") int status);

    /**
     * 向指定用户发送私聊消息.
     */
    @FormUrlEncoded
    @POST("/message/app/SendV2")
    Observable<HttpResult<MessageResultEntity>> sendChatMsg(@FieldMap Map<String, String> map);

    /**
     * 获取当前用户指定会话未读取的消息集合(之后的消息).
     */
    @FormUrlEncoded
    @POST("/message/unreadChatMsg")
    Observable<HttpResult<ChatMsgUnreadListEntity>> getUnreadChatMsg(@FieldMap Map<String, String> map);

    /**
     * 获取当前用户指定会话的未读消息的数量.
     */
    @FormUrlEncoded
    @POST("/message/unreadChatMsgCounts")
    Observable<HttpResult<MessageResultEntity>> getUnreadChatMsgCounts(@FieldMap Map<String, String> map);

    /**
     * 获取缓存的最新聊天信息 （用户打开窗口）
     */
    @POST("/message/fetchRecentlyChatMsg")
    Observable<HttpResult<ChatMsgListEntity>> fetchRecentlyChatMsg();

    /**
     * 获取当前所有会话
     */
    @FormUrlEncoded
    @POST("/message/v2/conversations")
    Observable<HttpResult<ConversationListResultEntity>> chatListConversation(@Field("lastTimestamp") long lastTimestamp);

    /**
     * 获取当前用户指定会话的信息
     */
    @FormUrlEncoded
    @POST("/message/conversationId")
    Observable<HttpResult<ConversationIdEntity>> chatConversationId(@FieldMap Map<String, String> map);

    /**
     * 获取当前会话信息
     */
    @FormUrlEncoded
    @POST("/message/v2/messages")
    Observable<HttpResult<ChatMsgListEntity>> chatListMessage(@FieldMap Map<String, String> map);

    /**
     * 删除指定会话
     */
    @FormUrlEncoded
    @POST("/message/v2/conversation/del")
    Observable<HttpResult<EmptyDataEntity>> delConversationById(@Field("conversationId") String conversationId);


    /**
     * 同步消息状态
     */
    @FormUrlEncoded
    @POST("/message/v2/sync-conversation-read")
    Observable<HttpResult<EmptyDataEntity>> chatSyncRead(@Field("conversationId") Long conversationId, @Field("lastTimestamp") Long lastTimestamp);

    /**
     * 通知状态（动森）
     */
    @POST("/animalCrossing/notification/status")
    Observable<HttpResult<NotificationStatusResultEntity>> notificationStatus();

    /**
     * 通知列表（动森）
     */
    @FormUrlEncoded
    @POST("/animalCrossing/notification/list")
    Observable<HttpResult<CommonListResultEntity<NotificationEntity>>> notificationList(@FieldMap Map<String, String> map);

    /**
     * 撤回消息
     */
    @FormUrlEncoded
    @POST("/message/v2/recall-message")
    Observable<HttpResult<EmptyDataEntity>> chatRecallMsg(@Field("messageId") Long messageId);

    /**
     * 检查客户端更新
     */
    @FormUrlEncoded
    @POST("/api/checkUpgrade")
    Observable<HttpResult<UpgradeCheckResultEntity>> checkUpgrade(@Field("cpu") String cpu);

    /**
     * 获取用户的关注列表
     */
    @FormUrlEncoded
    @POST("/user/{userId}/following")
    Observable<HttpResult<FollowListEntity>> getFollows(@Path("userId") long userId,
                                                        @Field("size") int size,
                                                        @Field("context") String context);

    /**
     * 获取用户的粉丝列表
     */
    @FormUrlEncoded
    @POST("/user/{userId}/followers")
    Observable<HttpResult<FollowListEntity>> followers(@Path("userId") long userId,
                                                       @Field("size") int size,
                                                       @Field("context") String context);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("/register")
    Observable<HttpResult<AccountDataEntity>> register(@FieldMap Map<String, String> map);


    /**
     * 上报经纬度设置位置
     */
    @FormUrlEncoded
    @POST("/account/setLocation")
    Observable<HttpResult<AddressResultEntity>> accountSetLocation(@Field("longitude") String longitude,
                                                                   @Field("latitude") String latitude);


    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("login")
    Observable<HttpResult<AccountDataEntity>> login(@FieldMap Map<String, String> map);

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("login/v2")
    Observable<HttpResult<AccountDataEntity>> loginNew(@FieldMap Map<String, String> map);

    /**
     * 海外登录
     */
    @FormUrlEncoded
    @POST("/login/v2/oversea")
    Observable<HttpResult<AccountDataEntity>> loginV2Oversea(@FieldMap Map<String, String> map);

    /**
     * 退出登录
     */
    @POST("logout")
    Observable<HttpResult<Boolean>> logout();

    /**
     * accountBindQQ
     */
    @FormUrlEncoded
    @POST("account/bindQQ")
    Observable<HttpResult<EmptyDataEntity>> accountBindQQ(@FieldMap Map<String, String> map);

    /**
     * accountUnBindQQ
     */
    @FormUrlEncoded
    @POST("account/unbindQQ")
    Observable<HttpResult<EmptyDataEntity>> accountUnBindQQ(@FieldMap Map<String, String> map);

    /**
     * accountBindWechat
     */
    @FormUrlEncoded
    @POST("account/bindWechat")
    Observable<HttpResult<EmptyDataEntity>> accountBindWechat(@FieldMap Map<String, String> map);

    /**
     * accountUnBindWechat
     */
    @FormUrlEncoded
    @POST("account/unbindWechat")
    Observable<HttpResult<EmptyDataEntity>> accountUnBindWechat(@FieldMap Map<String, String> map);

    /**
     * 获取实名认证信息
     */
    @POST("/user/identity/info")
    Observable<HttpResult<AccountVerifiedInfoEntity>> getIdentityVerifyInfo();


    /**
     * 发送验证码
     */
    @FormUrlEncoded
    @POST("api/sms")
    Observable<HttpResult<EmptyDataEntity>> sendSms(@FieldMap Map<String, String> map);

    /**
     * 发送验证码
     */
    @FormUrlEncoded
    @POST("smsV2/send")
    Observable<HttpResult<StatusEntity>> sendSmsNew(@FieldMap Map<String, String> map);


    //已登录状态下，手机换绑接口
    @FormUrlEncoded
    @POST("/accountV2/updateMobile")
    Observable<HttpResult<EmptyDataEntity>> updateBindPhoneNumber(@FieldMap Map<String, String> map);


    /**
     * word:bindMobile
     */
    @FormUrlEncoded
    @POST("accountV2/bindMobile")
    Observable<HttpResult<EmptyDataEntity>> accountBindPhone(@FieldMap Map<String, String> map);

    //bindThirdAccountStatus
    @FormUrlEncoded
    @POST("account/bindThirdAccountStatus")
    Observable<HttpResult<BindThirdAccountStatusDataEntity>> bindThirdAccountStatus(@FieldMap Map<String, String> map);

    /**
     * 第三方登录
     */
    @FormUrlEncoded
    @POST("/thirdLogin/v2")
    Observable<HttpResult<AccountDataEntity>> thirdLogin(@FieldMap Map<String, String> map);


    /**
     * 获取第三方支付平台参数（支付宝）
     */
    @FormUrlEncoded
    @POST("/account/alipay/sign")
    Observable<HttpResult<AliPaySignEntity>> aliPayLoginSign(@Field("query") String query);

    /**
     * word:aliPayBind
     */
    @FormUrlEncoded
    @POST("/account/bind")
    Observable<HttpResult<AliPaySignEntity>> aliPayBind(@Field("oauthCode") String auth_code, @Field("plat") String plat);

    /**
     * word:aliPayUnBind
     */
    @FormUrlEncoded
    @POST("/account/unbind")
    Observable<HttpResult<AliPaySignEntity>> aliPayUnBind(@Field("plat") String plat);

    /**
     * word:accountDestroy
     */
    @FormUrlEncoded
    @POST("/account/request-destroy-account")
    Observable<HttpResult<StatusEntity>> accountDestroy(@FieldMap Map<String, String> map);

    /**
     * word:destroyAccount
     */
    @POST("/account/destroyAccount")
    Observable<HttpResult<EmptyDataEntity>> destroyAccount();

    /**
     * word:accountVerify
     */
    @FormUrlEncoded
    @POST("/account/verify-destroy-account")
    Observable<HttpResult<AccountDestroyResultEntity>> accountVerify(@FieldMap Map<String, String> map);

    /**
     * word:accountDestroyImmediately
     */
    @FormUrlEncoded
    @POST("/account/immediate-destroy-account")
    Observable<HttpResult<StatusEntity>> accountDestroyImmediately(@FieldMap Map<String, String> map);

    /**
     * 手机号是否有注销记录
     */
    @POST("/account/is-mobile-has-destroy-history")
    Observable<HttpResult<AccountDestroyStateEntity>> destroyAccountHistory();

    /**
     * Plain GET with no arguments, so it carries no form annotation and sends no body; its body
     * type is EmptyDataEntity inside HttpResult. The leading slash makes the path replace any path
     * segment of the base URL, so with a base URL of host/v1/ the request still goes to
     * host/api/base-line rather than host/v1/api/base-line.
     */
    @GET("/api/base-line")
    Observable<HttpResult<EmptyDataEntity>> getBaseLine();

    /**
     * 添加用户关注.
     *
     * @param userId 用户id
     */
    @POST("/user/{userId}/follow")
    Observable<HttpResult<UserFollowResultEntity>> addUserFollow(@Path("userId") long userId);

    /**
     * 取消用户关注.
     *
     * @param userId 用户id
     */
    @POST("/user/{userId}/unfollow")
    Observable<HttpResult<UserFollowResultEntity>> cancelUserFollow(@Path("userId") long userId);

    /**
     * 根据id获取用户信息
     *
     * @param otherUid 用户的uid
     */
    @FormUrlEncoded
    @POST("user/{otherUid}")
    Observable<HttpResult<UserInfoResultEntity>> getUserInfo(@Path("otherUid") long otherUid, @Field("islandId") long islandId);

    /**
     * 获取用户的关注状态
     */
    @FormUrlEncoded
    @POST("user/{uid}/followStatus")
    Observable<HttpResult<List<Boolean>>> getFollowStatus(@Path("uid") long uid, @Field("otherUids") long otherUid);

    /**
     * Same endpoint as getFollowStatus, but here otherUids is a String instead of a long, so
     * several uids can go in one request, while getFollowStatus sends exactly one uid as its
     * decimal text. The string is sent as given apart from form URL-encoding, so any separator
     * characters between the uids are encoded too, and the caller must build the string in the
     * format the server parses. Both methods return a List of Boolean. The path has no leading
     * slash, so it resolves under the base URL's path.
     */
    @FormUrlEncoded
    @POST("user/{uid}/followStatus")
    Observable<HttpResult<List<Boolean>>> getGroupFollowStatus(@Path("uid") long uid, @Field("otherUids") String otherUids);

    @GET("user/{otherUid}/someInfosV2")
    Observable<HttpResult<UserSomeInfoEntity>> getUserSimpleInfoByUidV2(@Path("otherUid") Long uid);

    /**
     * 获取用户简单信息
     *
     * @param uid 用户uid
     */
    @GET("user/{otherUid}/someInfos")
    Observable<HttpResult<UserSomeInfoEntity>> getUserSimpleInfoByUid(@Path("otherUid") Long uid);

    /**
     * word:wxQrcode
     */
    @FormUrlEncoded
    @POST("/api/getTemporaryWxaQrCode")
    Observable<HttpResult<QrcodeEntity>> getWxQrcode(@Field("maCodeType") int maCodeType, @Field("page") String page,
                                                     @Field("scene") String scene);

    /**
     * word:accountBindBilibili
     */
    @FormUrlEncoded
    @POST("/account/bindBilibili")
    Observable<HttpResult<EmptyDataEntity>> accountBindBilibili(@FieldMap Map<String, String> map);

    /**
     * word:accountUnbindBilibili
     */
    @POST("/account/unbindBilibili")
    Observable<HttpResult<EmptyDataEntity>> accountUnBindBilibili();

    /**
     * word:完成注册
     */
    @FormUrlEncoded
    @POST("account/completeRegister")
    Observable<HttpResult<EmptyDataEntity>> accountCompleteRegister(@Field("accountJson") String accountJson);

    /**
     * 校验短信验证码
     */
    @FormUrlEncoded
    @POST("/smsV2/validCode")
    Observable<HttpResult<EmptyDataEntity>> validCode(@FieldMap Map<String, String> map);


    /**
     * 解绑手机号
     */
    @POST("/accountV2/unbindMobile")
    Observable<HttpResult<EmptyDataEntity>> unBindPhoneNumber();


    /**
     * Form POST whose whole body comes from the map, each entry becoming one URL-encoded key=value
     * pair. Retrofit throws an IllegalArgumentException if the map is null or holds a null key or
     * value, so callers must leave absent entries out instead of storing null. An empty map sends
     * an empty form body. The path has no leading slash, so it joins the base URL's path, unlike
     * the slash-prefixed paths around it.
     */
    @FormUrlEncoded
    @POST("wxLullaby/follow")
    Observable<HttpResult<EmptyDataEntity>> followLullabyUser(@FieldMap Map<String, String> map);

    /**
     * word:registerByThird
     */
    @FormUrlEncoded
    @POST("/thirdLogin/v2/complete-register")
    Observable<HttpResult<AccountDataEntity>> registerByThird(@FieldMap Map<String, String> map);

    /**
     * word:registerByThirdOversea
     */
    @FormUrlEncoded
    @POST("/thirdLogin/v2/oversea/complete-register")
    Observable<HttpResult<AccountDataEntity>> registerByThirdOversea(@FieldMap Map<String, String> map);

    /**
     * 海外手机换绑
     */
    @FormUrlEncoded
    @POST("/accountV2/updateMobile/oversea")
    Observable<HttpResult<EmptyDataEntity>> updateBindPhoneNumberOversea(@FieldMap Map<String, String> map);


    /**
     * 加入我的黑名单
     */
    @FormUrlEncoded
    @POST("/user/setIntoMyBlackList")
    Observable<HttpResult<StatusResultEntity>> setIntoMyBlackList(@Field("blockUid") long blockUid);

    /**
     * 从我的黑名单移出
     */
    @FormUrlEncoded
    @POST("/user/removeFromMyBlackList")
    Observable<HttpResult<StatusResultEntity>> userRemoveBlack(@Field("blockUid") long blockUid);

    /**
     * 加入我的黑名单
     */
    @FormUrlEncoded
    @POST("/user/setIntoMyBlackList")
    Observable<HttpResult<StatusResultEntity>> userSetBlack(@Field("blockUid") long blockUid);


    /**
     * 根据客户端类型、版本和渠道判断服务端开关是否开启
     */
    @GET("/api/isServerControlOpen")
    Observable<HttpResult<Boolean>> isServerControlOpen(@Query("clientType") int clientType, @Query("clientVersion") String clientVersion, @Query("marketChannel") String channel);

    @POST("/api/fetchIpGeoInfo")
    Observable<HttpResult<IpGeoInfoResultEntity>> fetchIpGeoInfo();

    /**
     * 自己的黑名单
     */
    @POST("/user/blacklist")
    Observable<HttpResult<UserSimpleInfoListEntity>> userBlackList();


    /**
     * 当前用户历史动态参与
     */
    @FormUrlEncoded
    @POST("/user/listActedLog")
    Observable<HttpResult<CommonListResultEntity<UserActedLogEntity>>> userActedLogList(@Field("maCodeType") Integer actionType, @Field("size") Integer size, @Field("context") String context);


    /**
     * 发言上报
     */
    @FormUrlEncoded
    @POST("/clock/tower/user/speak/report")
    Observable<HttpResult<EmptyDataEntity>> towerSpeakReport(@FieldMap Map<String, Object> map);

    /***
     * 获取服务器配置的app特殊链接
     */
    @GET("/api/clientConfig")
    Observable<HttpResult<AppSpecialLinkConfig>> getAppSpecialConfig();

    /**
     * 获取客户端配置
     */
    @GET("/api/dodo/client/configs")
    Observable<HttpResult<ClientConfigEntity>> getClientConfig();

    /**
     * 重置实名认证
     */
    @POST("/accountV2/identity/verify/reset")
    Observable<HttpResult<Object>> resetVerifiedInfo();

    /**
     * 获取用户信息通过token
     */
    @POST("account/getUserInfoByToken")
    Observable<HttpResult<AccountDataEntity>> getUserInfoByToken();


    /**
     * 获取用户钱包信息
     */
    @POST("/pay/user/account")
    Observable<HttpResult<WalletAccountEntity>> getWalletAccountInfo();

    /**
     * Argument-free POST under the bindBilibili path whose reply is a CommonListResultEntity of
     * WalletBindEntity, so one call can return several entries rather than a single status. The
     * request carries nothing from the caller but the path and has an empty body. Unlike
     * getFollows and userActedLogList it takes no size or context paging arguments, so a caller
     * gets whatever the server returns in one call.
     */
    @POST("/account/bindBilibili/confirmBindUPowerWallet")
    Observable<HttpResult<CommonListResultEntity<WalletBindEntity>>> confirmBindUPowerWallet();

    /**
     * 用户拥有的圈子
     */
    @POST("/island/v3/user/@me/islands/own")
    Observable<HttpResult<CommonListResultEntity<JoinedIslandV2VO>>> mineIslandsOwn();


    /**
     * 获取NFT钱包绑定地址列表
     */
    @POST("/chain/nft/list-addresses")
    Observable<HttpResult<CommonListResultEntity<NftLinkAddressesEntity>>> queryNftWalletBindList();

}
