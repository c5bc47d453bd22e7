/*
 * Declares the client-side HTTP contract for island features: membership, discovery and search,
 * identity groups, channel permissions and hosts, game cards, official messages and channel voice
 * sessions. Retrofit turns each method into a POST call, with no request sent until the returned
 * RxJava Observable is subscribed. Every call resolves to a HttpResult wrapping a response entity,
 * or EmptyDataEntity when only the outcome matters. Paged list calls send a size and a context
 * string together, so callers supply both on each page request.
 */
package com.seldetia.app.data.net.api;

import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.EmptyDataEntity;
import com.seldetia.app.data.entity.island.IslandCategoryEntity;
import com.seldetia.app.data.entity.island.IslandChoiceListEntity;
import com.seldetia.app.data.entity.island.IslandEntity;
import com.seldetia.app.data.entity.island.IslandGroupResultEntity;
import com.seldetia.app.data.entity.island.IslandIdentityGroupEntity;
import com.seldetia.app.data.entity.island.IslandIdentityGroupListEntity;
import com.seldetia.app.data.entity.island.IslandIdentityUserEntity;
import com.seldetia.app.data.entity.island.IslandJoinResultEntity;
import com.seldetia.app.data.entity.island.IslandJoinedListPointEntity;
import com.seldetia.app.data.entity.island.IslandJoinedListResultEntity;
import com.seldetia.app.data.entity.island.IslandMemberEntity;
import com.seldetia.app.data.entity.island.IslandMemberResultEntity;
import com.seldetia.app.data.entity.island.IslandResultEntity;
import com.seldetia.app.data.entity.island.IslandStatEntity;
import com.seldetia.app.data.entity.island.IslandStatResultEntity;
import com.seldetia.app.data.entity.island.IslandTypeConfigEntity;
import com.seldetia.app.data.entity.island.IslandUserRolesEntity;
import com.seldetia.app.data.entity.island.channel.IsChannelListResultEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelCmtResultEntity;
import com.seldetia.app.data.entity.island.channel.IslandIChannelMasterEntity;
import com.seldetia.app.data.entity.island.game.IsGameCardEntity;
import com.seldetia.app.data.entity.island.live.IsLiveResultEntity;
import com.seldetia.app.data.entity.island.live.IsLiveVoiceStateEntity;
import com.seldetia.app.data.entity.island.msg.IsOfficialMsgEntity;
import com.seldetia.app.data.entity.island.msg.IsOfficialMsgResultEntity;
import com.seldetia.app.data.net.response.HttpResult;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Path;
import retrofit2.http.POST;

import io.reactivex.rxjava3.core.Observable;

/**
 * Methods marked FormUrlEncoded send their Field and FieldMap values as a form body, and each of
 * them declares at least one such parameter, which Retrofit requires. The unmarked methods send no
 * body. Path values are written into the URL, and a null one makes Retrofit throw. A boxed Long or
 * Integer Field that is null is left out of the form, while primitive long and int fields are
 * always sent. Paths that start with a slash are resolved from the host root of the base URL, so
 * any path segment in the base URL is dropped.
 */
public interface IslandApiService {

    /**
     * 授予频道权限
     */
    @FormUrlEncoded
    @POST("/island/channel/{channelId}/grantPermission")
    Observable<HttpResult<EmptyDataEntity>> islandChannelGrantRoles(@Path("channelId") long channelId, @FieldMap Map<String, String> fields);

    /**
     * 邀请加入荒岛请求
     */
    @FormUrlEncoded
    @POST("/island/invite")
    Observable<HttpResult<EmptyDataEntity>> islandInvite(@Field("islandId") Long islandId,
                                                                  @Field("inviteUidJsonStr") String inviteUidJsonStr);

    /**
     * 加入荒岛
     */
    @FormUrlEncoded
    @POST("/island/join")
    Observable<HttpResult<IslandJoinResultEntity>> islandJoin(@Field("islandId") Long islandId,
                                                                       @Field("reason") String reason);

    /**
     * 踢人
     */
    @FormUrlEncoded
    @POST("/island/kick")
    Observable<HttpResult<EmptyDataEntity>> islandKick(@Field("islandId") Long islandId,
                                                                @Field("kickUid") Long kickUid);

    /**
     * 离开荒岛
     */
    @FormUrlEncoded
    @POST("/island/leave")
    Observable<HttpResult<EmptyDataEntity>> islandLeave(@Field("islandId") Long islandId);


    /**
     * 添加推荐
     */
    @FormUrlEncoded
    @POST("/island/addRecommend")
    Observable<HttpResult<IslandResultEntity>> islandAddRecommend(@Field("islandId") Long islandId);

    /**
     * 申请加入发现页
     */
    @FormUrlEncoded
    @POST("/island/applyDiscover")
    Observable<HttpResult<EmptyDataEntity>> islandApplyDiscover(@Field("islandId") Long islandId);

    /**
     * 批量邀请进荒岛
     */
    @FormUrlEncoded
    @POST("/island/batchInvite")
    Observable<HttpResult<EmptyDataEntity>> islandBatchInvite(@Field("islandId") Long islandId,
                                                                       @Field("type") Integer type);

    /**
     * 发现页分类
     */
    @POST("/island/discoverCategory")
    Observable<HttpResult<CommonListResultEntity<IslandCategoryEntity>>> islandCategoryList();


    /**
     * 荒岛频道授权权限 管理权限
     */
    @FormUrlEncoded
    @POST("/island/channel/{channelId}/users/{userId}/grantPermission")
    Observable<HttpResult<EmptyDataEntity>> islandChannelGrantUserPermission(@Path("channelId") long channelId,
                                                                                      @Path("userId") long userId,
                                                                                      @Field("newPermissionRequire") int newPermissionRequire);


    /**
     * 获取频道列表
     */
    @FormUrlEncoded
    @POST("/island/v2/channels")
    Observable<HttpResult<IsChannelListResultEntity>> islandChannelList(
            @Field("islandId") Long islandId);

    /**
     * 获取频道下某权限的所有成员
     */
    @FormUrlEncoded
    @POST("/island/channel/{channelId}/listUserByPermission")
    Observable<HttpResult<CommonListResultEntity<IslandIdentityUserEntity>>> islandChannelListUserByPermission(
            @Path("channelId") long channelId, @Field("permissionRequire") int permissionRequire);


    /**
     * 发送频道消息
     */
    @FormUrlEncoded
    @POST("/island/channel/messages/send")
    Observable<HttpResult<IslandChannelCmtResultEntity>> islandChannelSendCmt(@FieldMap Map<String, String> fields);

    /**
     * 获取频道下的身份组
     */
    @FormUrlEncoded
    @POST("/island/channel/{channelId}/listGroupByPermission")
    Observable<HttpResult<IslandIdentityGroupListEntity>> islandChannelListRoles(@Path("channelId") long channelId,
                                                                                          @Field("permissionRequire") int permissionRequire);


    /**
     * 撤销荒岛频道用户权限
     */
    @FormUrlEncoded
    @POST("/island/channel/{channelId}/users/{userId}/revokePermission")
    Observable<HttpResult<EmptyDataEntity>> islandChannelRevokeUserPermission(@Path("channelId") long channelId,
                                                                                       @Path("userId") long userId,
                                                                                       @Field("newPermissionRequire") int newPermissionRequire);


    /**
     * 我加入的荒岛的频道列表
     */
    @FormUrlEncoded
    @POST("/island/channelsOfMyJoinedIslands")
    Observable<HttpResult<IslandChoiceListEntity>> islandChoiceList(@Field("type") Integer type);


    /**
     * 新增
     */
    @FormUrlEncoded
    @POST("/island/create")
    Observable<HttpResult<IslandResultEntity>> islandCreate(@FieldMap Map<String, String> fields);


    /**
     * 发现页荒岛列表
     */
    @FormUrlEncoded
    @POST("/island/listDiscoverIslandV2")
    Observable<HttpResult<CommonListResultEntity<IslandEntity>>> islandDiscoverList(@Field("categoryId") Integer categoryId,
                                                                                             @Field("size") Integer size,
                                                                                             @Field("context") String context);

    /**
     * 发现群
     */
    @FormUrlEncoded

    @POST("/island/listDiscoverIslandV3")
    Observable<HttpResult<CommonListResultEntity<IslandEntity>>> islandDiscoverListV3(@Field("pid") Integer pid,
                                                                                               @Field("size") Integer size,
                                                                                               @Field("context") String context);


    /**
     * 解散荒岛
     */
    @FormUrlEncoded
    @POST("/island/dismiss")
    Observable<HttpResult<EmptyDataEntity>> islandDismiss(@Field("islandId") Long islandId);

    /**
     * 获取荒岛信息
     */
    @FormUrlEncoded
    @POST("/island/v2/info")
    Observable<HttpResult<IslandResultEntity>> islandInfo(@Field("islandId") Long islandId);

    /**
     * 根据群号获取荒岛信息
     */

    @POST("/island/v2/gno/{gno}")
    Observable<HttpResult<IslandResultEntity>> islandInfoByGNo(@Path("gno") Long islandId);


    /**
     * 荒岛列表
     */
    @FormUrlEncoded
    @POST("/island/listDiscoverIsland")
    Observable<HttpResult<CommonListResultEntity<IslandEntity>>> islandList(@Field("query") String query,
                                                                                     @Field("type") Integer type,
                                                                                     @Field("size") Integer size,
                                                                                     @Field("context") String context);

    /**
     * 荒岛成员列表
     */
    @FormUrlEncoded
    @POST("/island/listMember")
    Observable<HttpResult<CommonListResultEntity<IslandMemberEntity>>> islandListMember(@Field("islandId") Long islandId,
                                                                                                 @Field("size") Integer size,
                                                                                                 @Field("context") String context);

    /**
     * 移除推荐
     */
    @FormUrlEncoded
    @POST("/island/removeRecommend")
    Observable<HttpResult<IslandResultEntity>> islandRemoveRecommend(@Field("islandId") Long islandId);

    /**
     * 搜索荒岛
     */
    @FormUrlEncoded
    @POST("/island/islandSearch")
    Observable<HttpResult<CommonListResultEntity<IslandEntity>>> islandSearch(@Field("query") String islandId,
                                                                                       @Field("size") Integer size,
                                                                                       @Field("context") String context);

    /**
     * 搜索荒岛
     */
    @FormUrlEncoded
    @POST("/island/islandSearchV2")
    Observable<HttpResult<CommonListResultEntity<IslandEntity>>> islandSearchV2(@Field("query") String query,
                                                                                         @Field("size") Integer size,
                                                                                         @Field("context") String context);

    /**
     * 两人都加入的荒岛列表
     *
     * @param otherUid 对方的 uid
     */
    @FormUrlEncoded
    @POST("/island/listBothJoinedIsland")
    Observable<HttpResult<CommonListResultEntity<IslandEntity>>> getCommonGroup(@Field("otherUid") long otherUid);

    /**
     * 荒岛统计信息
     */
    @FormUrlEncoded
    @POST("/island/v2/statisticInfo")
    Observable<HttpResult<IslandStatResultEntity>> islandStat(@Field("islandId") Long islandId);

    /**
     * 昨日荒岛数据统计
     */
    @FormUrlEncoded
    @POST("/island/v2/yesterday-visited")
    Observable<HttpResult<IslandStatEntity>> islandStatYesterday(@Field("islandId") Long islandId);

    /**
     * 荒岛类型配置
     */
    @POST("/island/typeConfig")
    Observable<HttpResult<IslandTypeConfigEntity>> islandTypeConfig();

    /**
     * 修改荒岛信息
     */
    @FormUrlEncoded
    @POST("/island/update")
    Observable<HttpResult<IslandResultEntity>> islandUpdate(@FieldMap Map<String, String> fields);


    /**
     * 修改我在荒岛中的颜色
     */
    @FormUrlEncoded
    @POST("/island/v2/user/@me/island/color/update")
    Observable<HttpResult<EmptyDataEntity>> islandUpdateMemberColor(@Field("islandId") Long islandId,
                                                                             @Field("identityGroupId") Long backgroundColorId);

    /**
     * 修改成员信息
     */
    @FormUrlEncoded
    @POST("/island/updateMemberInfo")
    Observable<HttpResult<IslandMemberResultEntity>> islandUpdateMemberInfo(@FieldMap Map<String, String> fields);

    /**
     * 修改其他成员信息
     */
    @FormUrlEncoded
    @POST("/island/{islandId}/users/{userId}/modify")
    Observable<HttpResult<IslandMemberResultEntity>> islandUpdateOtherMemberInfo(@Path("islandId") long islandId,
                                                                                          @Path("userId") long userId,
                                                                                          @FieldMap Map<String, String> fields);


    /**
     * 游戏名片的游戏列表
     */
    @FormUrlEncoded
    @POST("/islandGadget/card/game/list")
    Observable<HttpResult<CommonListResultEntity<IsGameCardEntity>>> islandGameCardList(@Field("uid") long uid,
                                                                                                 @Field("size") Integer size,
                                                                                                 @Field("context") String context);


    /**
     * 查看用户的游戏名片列表
     */
    @FormUrlEncoded
    @POST("/islandGadget/card/user/{userId}/list")
    Observable<HttpResult<CommonListResultEntity<IsGameCardEntity>>> islandUserGameCardList(@Path("userId") long userId,
                                                                                                     @Field("uid") long uid,
                                                                                                     @Field("size") Integer size,
                                                                                                     @Field("context") String context);

    /**
     * 游戏名片 添加游戏
     */
    @FormUrlEncoded
    @POST("/islandGadget/card/user/save")
    Observable<HttpResult<EmptyDataEntity>> islandAddGameCard(@Field("gameCardId") long gameCardId);


    /**
     * 游戏名片 删除游戏
     */
    @FormUrlEncoded
    @POST("/islandGadget/card/user/delete")
    Observable<HttpResult<EmptyDataEntity>> islandDeleteGameCard(@Field("gameCardId") long gameCardId);


    /**
     * 处理加群请求
     */
    @FormUrlEncoded
    @POST("/island/handleJoinApply")
    Observable<HttpResult<EmptyDataEntity>> islandHandleJoinApply(@Field("applyId") Long applyId,
                                                                           @Field("status") Integer status);

    /**
     * 创建身份组
     */
    @FormUrlEncoded
    @POST("/island/group/create")
    Observable<HttpResult<IslandGroupResultEntity>> islandGroupCreate(@Field("islandId") Long islandId,
                                                                               @Field("title") String title);

    /**
     * 删除身份组
     */
    @FormUrlEncoded
    @POST("/island/group/delete")
    Observable<HttpResult<EmptyDataEntity>> islandGroupDelete(@Field("id") Long id);


    /**
     * 重命名身份组
     */
    @FormUrlEncoded
    @POST("/island/group/update")
    Observable<HttpResult<IslandGroupResultEntity>> islandGroupUpdate(@Field("id") Long id,
                                                                               @Field("title") String title);


    /**
     * 获取荒岛角色分组
     */
    @POST("/islandIdentity/{islandId}/roles")
    Observable<HttpResult<CommonListResultEntity<IslandIdentityGroupEntity>>> islandRoleList(@Path("islandId") long islandId);

    /**
     * 获取荒岛下某个角色分组的用户
     */
    @FormUrlEncoded
    @POST("/islandIdentity/{islandId}/members")
    Observable<HttpResult<CommonListResultEntity<IslandMemberEntity>>> islandSearchMemberList(@Path("islandId") long islandId,
                                                                                                        @FieldMap Map<String, String> fields);

    /**
     * 搜索荒岛下某个角色
     */
    @FormUrlEncoded
    @POST("/islandIdentity/{islandId}/roles/search")
    Observable<HttpResult<CommonListResultEntity<IslandIdentityGroupEntity>>> islandSearchRoleList(@Path("islandId") long islandId,
                                                                                                            @Field("query") String query);

    /**
     * 获取用户在荒岛下的角色
     */
    @POST("/islandIdentity/{islandId}/members/{userId}/roles")
    Observable<HttpResult<IslandUserRolesEntity>> islandUserRoleList(@Path("islandId") long islandId,
                                                                              @Path("userId") long userId);


    /**
     * 官方消息列表
     */
    @FormUrlEncoded
    @POST("/islandOfficialNotify/user/{userId}/messages")
    Observable<HttpResult<CommonListResultEntity<IsOfficialMsgEntity>>> listOfficialMsg(@Path("userId") long userId,
                                                                                                 @Field("context") String context,
                                                                                                 @Field("size") int size);


    /**
     * 获取官方消息更新时间
     */
    @POST("/islandOfficialNotify/user/{userId}/message/updateTime")
    Observable<HttpResult<IsOfficialMsgResultEntity>> getOfficialMsgUpdateTime(@Path("userId") long userId);


    /**
     * 我加入的荒岛列表
     */
    @POST("/island/v2/user/@me/islands")
    Observable<HttpResult<IslandJoinedListResultEntity>> islandJoinedList();


    /**
     * 同步已加入荒岛的小红点
     */
    @POST("/island/v2/user/@me/islands/sync-red-point")
    Observable<HttpResult<CommonListResultEntity<IslandJoinedListPointEntity>>> islandJoinedListPoint();

    /**
     * 加入频道语音
     */
    @FormUrlEncoded
    @POST("/island/channel/{channelId}/voice/join")
    Observable<HttpResult<IsLiveResultEntity>> isLiveJoin(@Path("channelId") long channelId,
                                                                   @Field("isReturn") int isReturn);

    /**
     * 心跳
     */
    @POST("/island/channel/{channelId}/voice/keepAlive")
    Observable<HttpResult<EmptyDataEntity>> isLiveKeepAlive(@Path("channelId") long channelId);

    /**
     * 踢出
     */
    @POST(" /island/channel/{channelId}/voice/user/{userId}/kick")
    Observable<HttpResult<IsLiveResultEntity>> isLiveKick(@Path("channelId") long channelId, @Path("userId") long userId);

    /**
     * 退出
     */
    @POST("/island/channel/{channelId}/voice/quit")
    Observable<HttpResult<IsLiveResultEntity>> isLiveQuit(@Path("channelId") long channelId);

    /**
     * 最近的语音状态
     */
    @POST("/island/channel/recentlyVoiceStatus")
    Observable<HttpResult<IsLiveResultEntity>> isLiveRecentlyState();

    /**
     * 禁麦开麦
     */
    @FormUrlEncoded
    @POST("/island/channel/{channelId}/voice/user/{userId}/setMicStatus")
    Observable<HttpResult<IsLiveResultEntity>> isLiveSetMicStatus(@Path("channelId") long channelId,
                                                                           @Path("userId") long userId,
                                                                           @Field("status") int status);

    /**
     * 获取频道语音用户列表
     */
    @FormUrlEncoded
    @POST("/island/channel/{channelId}/voice/user/list")
    Observable<HttpResult<CommonListResultEntity<IsLiveVoiceStateEntity>>> isLiveUserList(@Path("channelId") long channelId,
                                                                                                   @Field("context") String context,
                                                                                                   @Field("size") int size);


    /**
     * 获取频道管理员列表
     */
    @FormUrlEncoded
    @POST("/island/v2/channels/hosts")
    Observable<HttpResult<CommonListResultEntity<IslandIdentityUserEntity>>> islandChannelListHosts(@Field("channelId") long channelId);


    /**
     * 添加全频道管理员
     */
    @FormUrlEncoded
    @POST("/island/v2/channels/hosts/add")
    Observable<HttpResult<IslandIChannelMasterEntity>> islandChannelMasterAdd(
            @Field("channelId") long channelId, @Field("otherUid") long otherUid);

    /**
     * 移除全频道管理员
     */
    @FormUrlEncoded
    @POST("/island/v2/channels/hosts/remove")
    Observable<HttpResult<EmptyDataEntity>> islandChannelMasterRemove(
            @Field("channelId") long channelId, @Field("otherUid") long otherUid);


    /**
     *  阅读消息
     */
    @FormUrlEncoded
    @POST("/island/channel/{channelId}/@me/message/read")
    Observable<HttpResult<EmptyDataEntity>> reportIslandChannelMsgId(@Path("channelId") long channelId,@Field("messageId") long messageId);

}
