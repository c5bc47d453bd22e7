/*
 * Declares the Retrofit endpoints for island, channel, message, join-verification, live-voice,
 * notification and uploaded-file-record operations, each bound to a POST route. Retrofit turns
 * every method into an RxJava 3 Observable that wraps the server's HttpResult envelope. With the
 * RxJava call adapter, the HTTP request runs when the Observable is subscribed, not when the
 * method is called. Path variables fill the braces in each route. Methods marked FormUrlEncoded
 * send their Field and FieldMap values as a form body. The rest send no form fields and carry data
 * only in the path or, as in checkFileHistory and recordFileMD5, in Query parameters on the URL.
 */
package com.seldetia.app.data.net.api;

import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.EmptyDataEntity;
import com.seldetia.app.data.entity.island.ChainNftPlatform;
import com.seldetia.app.data.entity.island.FileMD5ResultEntity;
import com.seldetia.app.data.entity.island.IsConventionReadEntity;
import com.seldetia.app.data.entity.island.IsLastPunishChannelEntity;
import com.seldetia.app.data.entity.island.IslandJoinResultEntity;
import com.seldetia.app.data.entity.island.IslandResultEntity;
import com.seldetia.app.data.entity.island.IslandStatEntity;
import com.seldetia.app.data.entity.island.channel.IsChannelCmtTopContentEntity;
import com.seldetia.app.data.entity.island.channel.IsChannelNotifySettingEntity;
import com.seldetia.app.data.entity.island.channel.IsChannelNotifySettingListResultEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelCmtEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelCmtResultEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelResultEntity;
import com.seldetia.app.data.entity.island.channel.VoicePasswordBean;
import com.seldetia.app.data.entity.island.home.HomepageListEntity;
import com.seldetia.app.data.entity.island.live.IsLiveResultEntity;
import com.seldetia.app.data.entity.island.verify.IsItemQuestionEntity;
import com.seldetia.app.data.entity.island.verify.IsJoinIslandConfigEntity;
import com.seldetia.app.data.entity.island.verify.IsJoinIslandVerifyEntity;
import com.seldetia.app.data.net.response.HttpResult;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import io.reactivex.rxjava3.core.Observable;

/**
 * Every route starts with a slash, so Retrofit resolves it against the root of the base URL and
 * drops any path segment the base URL has. A boxed Long path argument such as islandId or
 * channelId must not be null, because Retrofit rejects a null Path value. A FieldMap likewise
 * rejects null keys or values. A null Field value, such as size or context in isChannelCmtTopList,
 * is left out of the form. In islandJoinV4 the named fields are written before the map entries, so
 * a map key that repeats reason, resourceJson or requestJsonData adds a second form entry rather
 * than replacing the first.
 */
public interface IslandApiV4Service {

    /**
     * 创建岛
     * @param fields
     * @return
     */
    @FormUrlEncoded
    @POST("/island/v4/islands/create")
    Observable<HttpResult<IslandResultEntity>> createIsland(@FieldMap Map<String, String> fields);


    /**
     * 岛信息修改
     * @param fields
     * @return
     */
    @FormUrlEncoded
    @POST("/island/v4/islands/{islandId}/update")
    Observable<HttpResult<IslandResultEntity>> islandUpdate(@Path("islandId") Long islandId, @FieldMap Map<String, String> fields);

    /**
     * 用户申请加入岛
     * @param fields
     * @return
     */
    @FormUrlEncoded
    @POST("/island/v4/islands/{islandId}/join")
    Observable<HttpResult<IslandJoinResultEntity>> islandJoinV4(@Path("islandId") long islandId, @Field("reason") String reason, @Field("resourceJson") String resourceJson, @Field("requestJsonData") String requestJsonData, @FieldMap Map<String, Object> fields);

    /**
     * 岛系统频道创建
     * @param fields
     * @return
     */
    @FormUrlEncoded
    @POST("/island/v4/islands/{islandId}/channels/create")
    Observable<HttpResult<IslandChannelResultEntity>> islandChannelCreate(@Path("islandId") Long islandId, @FieldMap Map<String, String> fields);

    /**
     * 加入岛频道
     * @param fields
     * @return
     */
    @FormUrlEncoded
    @POST("/island/v4/channels/{channelId}/join")
    Observable<HttpResult<IslandChannelResultEntity>> islandChannelJoin(@Path("channelId") Long channelId , @FieldMap Map<String, String> fields);

    /**
     * 发布评论
     * @param fields
     * @return
     */
    @FormUrlEncoded
    @POST("/island/v4/channels/{channelId}/messages/send")
    Observable<HttpResult<IslandChannelCmtResultEntity>> islandChannelSendCmt(@Path("channelId") long channelId, @FieldMap Map<String, String> fields);

    /**
     * 编辑 频道评论
     * @param messageId
     * @param fields
     * @return
     */
    @FormUrlEncoded
    @POST("/island/v4/channels/{channelId}/messages/{messageId}/edit")
    Observable<HttpResult<IslandChannelCmtResultEntity>> islandChannelEditCmt(@Path("channelId") long channelId, @Path("messageId") long messageId, @FieldMap Map<String, String> fields);

    /**
     * 评论置顶
     * @param channelId
     * @param messageId
     * @return
     */
    @POST("/island/v4/channels/{channelId}/messages/{messageId}/top")
    Observable<HttpResult<EmptyDataEntity>> isChannelCmtTop(@Path("channelId") long channelId, @Path("messageId") long messageId);

    /**
     * 取消评论置顶
     * @param channelId
     * @param messageId
     * @return
     */
    @POST("/island/v4/channels/{channelId}/messages/{messageId}/tops/cancel")
    Observable<HttpResult<EmptyDataEntity>> isChannelCmtTopCancel(@Path("channelId") long channelId, @Path("messageId") long messageId);

    /**
     * 置顶评论列表
     * @param channelId
     * @param size
     * @param context
     * @return
     */
    @FormUrlEncoded
    @POST("/island/v4/channels/{channelId}/messages/tops")
    Observable<HttpResult<CommonListResultEntity<IslandChannelCmtEntity>>> isChannelCmtTopList(@Path("channelId") long channelId, @Field("size") Integer size, @Field("context") String context);

    /**
     * 置顶评论内容
     * @param channelId
     * @return
     */
    @POST("/island/v4/channels/{channelId}/messages/tops/content")
    Observable<HttpResult<IsChannelCmtTopContentEntity>> isChannelCmtTopContent(@Path("channelId") long channelId);

    /**
     * 评论置顶显示/隐藏
     * @param channelId
     * @param fields
     * @return
     */
    @FormUrlEncoded
    @POST("/island/v4/channels/{channelId}/users/@me/tops/set")
    Observable<HttpResult<EmptyDataEntity>> isChannelCmtTopReport(@Path("channelId") long channelId, @FieldMap Map<String, String> fields);


    /**
     * 岛首页列表
     * @param islandId
     * @return
     */
    @POST("/island/v4/{islandId}/homePage/list")
    Observable<HttpResult<HomepageListEntity>> islandHomePageList(@Path("islandId") long islandId);

    /**
     * 岛统计
     * @param islandId
     * @return
     */
    @POST("/island/v4/islands/{islandId}/activity/days")
    Observable<HttpResult<IslandStatEntity>> islandStatActiveDays(@Path("islandId") Long islandId);


    /**
     * 公示岛认证(提交申请)
     * @param islandId
     * @return
     */
    @POST("/island/v4/islands/{islandId}/public/apply")
    Observable<HttpResult<EmptyDataEntity>> islandPublicApply(@Path("islandId") Long islandId);

    /**
     * 取消公示认证，转换为普通的岛
     * @param islandId
     * @return
     */
    @POST("/island/v4/islands/{islandId}/public/close")
    Observable<HttpResult<EmptyDataEntity>> islandPublicClose(@Path("islandId") Long islandId);

    /**
     * 验证公约是否已经读过
     * @param islandId
     * @return
     */
    @POST("/island/v4/islands/{islandId}/public/convention/isRead")
    Observable<HttpResult<IsConventionReadEntity>> islandPublicConventionRead(@Path("islandId") Long islandId);

    /**
     * 记录公约已读
     * @param islandId
     * @return
     */
    @POST("/island/v4/islands/{islandId}/public/convention/record")
    Observable<HttpResult<EmptyDataEntity>> islandPublicConventionRecord(@Path("islandId") Long islandId);

    /**
     * 查看入会问题列表
     * @param islandId
     * @return
     */
    @POST("/island/v4/islands/{islandId}/join/questions")
    Observable<HttpResult<CommonListResultEntity<IsItemQuestionEntity>>> islandQueryQuestionBank(@Path("islandId") long islandId);

    /**
     * 保存入会问题列表
     * @param islandId
     * @param requestJsonDataStr
     * @return
     */
    @FormUrlEncoded
    @POST("/island/v4/islands/{islandId}/join/questions/create")
    Observable<HttpResult<EmptyDataEntity>> islandSaveJoinIslandQuestionBank(@Path("islandId") long islandId, @Field("requestJsonData") String requestJsonDataStr);

    /**
     * 保存入会验证配置
     * @param requestJsonDataStr
     * @return
     */
    @FormUrlEncoded
    @POST("/island/v4/islands/{islandId}/join/config/create")
    Observable<HttpResult<EmptyDataEntity>> islandJoinVerifyMethod(@Path("islandId") long islandId, @Field("requestJsonData") String requestJsonDataStr);


    /**
     * 需要验证，获取入会验证配置列表
     * @param islandId
     * @return
     */
    @POST("/island/v4/islands/{islandId}/join/config/all")
    Observable<HttpResult<IsJoinIslandVerifyEntity>> islandGetJoinVerifyMethod(@Path("islandId") long islandId);

    /**
     * 获取加入岛配置(基础信息)
     * @param islandId
     * @return
     */
    @POST("/island/v4/islands/{islandId}/join/config")
    Observable<HttpResult<IsJoinIslandConfigEntity>> islandGetJoinConfig(@Path("islandId") long islandId);


    /**
     * 查询最新的处罚通知频道
     * @param islandId
     * @return
     */
    @POST("/island/v4/islands/{islandId}/punish/notice/channel")
    Observable<HttpResult<IsLastPunishChannelEntity>> queryIslandLastPunishChannel(@Path("islandId") long islandId);

    /**
     * 获取用户直播语音频道聊天的临时密码
     * @return
     */
    @POST("/island/v4/channels/{channelId}/voice/password")
    Observable<HttpResult<VoicePasswordBean>> getVoicePassword(@Path("channelId") Long channelId);


    /**
     * 查询文件MD5历史记录
     * @param MD5Str
     * @return
     */
    @POST("/api/oss/file/history")
    Observable<HttpResult<FileMD5ResultEntity>> checkFileHistory(@Query("MD5Str") String MD5Str);


    /**
     * 保存MD5记录
     * @param fileName
     * @param resourceUrl
     * @param fileSize
     * @param MD5Str
     * @param resourceType
     * @return
     */
    @POST("/api/oss/file/record")
    Observable<HttpResult<FileMD5ResultEntity>> recordFileMD5(@Query("fileName") String fileName, @Query("resourceUrl") String resourceUrl, @Query("fileSize") long fileSize, @Query("MD5Str") String MD5Str, @Query("resourceType") int resourceType);


    /**
     * 查看支持NFT的链
     * @return
     */
    @POST("/chain/nft/plats")
    Observable<HttpResult<ChainNftPlatform>> chainNftPlatform();

    /**
     * 获取提醒通知设置
     * @param channelId 频道ID
     * @return
     */
    @POST("/island/v4/channels/{channelId}/users/notify/setting")
    Observable<HttpResult<IsChannelNotifySettingEntity>> islandChannelNotifySetting(@Path("channelId") long channelId);
    /**
     * 获取频道下发的消息/直播提醒
     * @param islandId 岛ID
     * @return
     */
    @POST("/island/v4/islands/{islandId}/users/notify/settings")
    Observable<HttpResult<IsChannelNotifySettingListResultEntity>> islandChannelNotifySettingList(@Path("islandId") long islandId);

    /**
     * 设置频道发来的提醒
     * @param channelId 频道ID
     * @param notifySetting notifySetting 0:无通知 1:仅提醒 2:提醒并发送通知
     * @return
     */
    @FormUrlEncoded
    @POST("/island/v4/channels/{channelId}/users/notify/setting/update")
    Observable<HttpResult<EmptyDataEntity>> islandChannelNotifySettingUpdate(@Path("channelId") long channelId, @Field("notifySetting") int notifySetting);


    /**
     * 申请音视频频道嘉宾上台
     * @param channelId
     * @param userId
     * @return
     */
    @POST("/island/v4/islands/{islandId}/voice/move/users/{userId}/channels/{channelId}/apply")
    Observable<HttpResult<EmptyDataEntity>> isLiveMoveChannelApply(@Path("islandId") long islandId, @Path("channelId") long channelId, @Path("userId") long userId);

    /**
     * 确认音视频频道嘉宾上台
     * @param islandId
     * @param channelId
     * @return
     */
    @POST("/island/v4/islands/{islandId}/voice/move/channels/{channelId}")
    Observable<HttpResult<EmptyDataEntity>> isLiveMoveChannelConfirm(@Path("islandId") long islandId, @Path("channelId") long channelId);

    /**
     * 嘉宾上台|下台
     * @param channelId
     * @return
     */
    @FormUrlEncoded
    @POST("/island/v4/channels/{channelId}/voice/users/{userId}/switch-spk")
    Observable<HttpResult<IsLiveResultEntity>> isLiveSetSpeakerStatus(@Path("channelId") long channelId, @Path("userId") long userId, @Field("status") int status);
}
