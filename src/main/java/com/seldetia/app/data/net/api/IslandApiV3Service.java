package com.seldetia.app.data.net.api;

import com.seldetia.app.data.entity.ChannelMsgListResultEntity;
import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.EmptyDataEntity;
import com.seldetia.app.data.entity.StatusEntity;
import com.seldetia.app.data.entity.island.CreateIdentityEntity;
import com.seldetia.app.data.entity.island.IsChannelQuitResultEntity;
import com.seldetia.app.data.entity.island.IsFolderConfigResultEntity;
import com.seldetia.app.data.entity.island.IsIslandConfigResultEntity;
import com.seldetia.app.data.entity.island.IsSimpleUserInfoEntity;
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
import com.seldetia.app.data.entity.island.channel.IsChannelForwardData;
import com.seldetia.app.data.entity.island.channel.IsChannelListResultEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelCmtEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelCmtResultEntity;
import com.seldetia.app.data.entity.island.channel.IslandChannelResultEntity;
import com.seldetia.app.data.entity.island.channel.IslandCmtTipsResultEntity;
import com.seldetia.app.data.entity.island.channel.IslandIChannelMasterEntity;
import com.seldetia.app.data.entity.island.game.IsGameCardEntity;
import com.seldetia.app.data.entity.island.live.IsLiveResultEntity;
import com.seldetia.app.data.entity.island.msg.IsOfficialMsgEntity;
import com.seldetia.app.data.entity.island.msg.IsOfficialMsgResultEntity;
import com.seldetia.app.data.entity.permission.DoChannelOverwriteEntity;
import com.seldetia.app.data.entity.permission.DoRoleEntity;
import com.seldetia.app.data.entity.permission.DoRoleListEntity;
import com.seldetia.app.data.entity.permission.DoRoleTemplateEntity;
import com.seldetia.app.data.entity.permission.DoUserRolesEntity;
import com.seldetia.app.data.net.response.HttpResult;

import java.util.Map;

import uo.Field;
import uo.FieldMap;
import uo.FormUrlEncoded;
import uo.POST;
import uo.Path;

import wj.h_2;

/**
 * Island, channel, role, gadget and notice endpoints. Every call is a POST, reads included, and
 * each response comes wrapped in HttpResult. Paths mix v2, v3, v4, v5 and unversioned routes, so
 * keep the exact path when editing a method.
 */
public interface IslandApiV3Service {

    /**
     * v5 route, while the other channel calls use v3. islandId is a boxed Long, so it may be null.
     */
    @FormUrlEncoded
    @POST("/island/v5/islands/channels")
    h_2<HttpResult<IsChannelListResultEntity>> islandChannelList(@Field("islandId") Long islandId);

    @POST("/island/v3/user/@me/islands")
    h_2<HttpResult<IslandJoinedListResultEntity>> islandJoinedList();

    /**
     * Each map entry becomes one form field. channelId is a primitive long, so it can never be
     * null.
     */
    @FormUrlEncoded
    @POST("/island/v3/channels/{channelId}/messages/send")
    h_2<HttpResult<IslandChannelCmtResultEntity>> islandChannelSendCmtV3(
            @Path("channelId") long channelId, @FieldMap Map<String, String> paramsMap);

    /**
     * Message page for one channel. Paging and filter keys are all supplied through the map.
     */
    @FormUrlEncoded
    @POST("/island/v3/channels/{channelId}/messages")
    h_2<HttpResult<ChannelMsgListResultEntity<IslandChannelCmtEntity>>> islandChannelMessages(
            @Path("channelId") long channelId, @FieldMap Map<String, String> paramsMap);

    /**
     * Both ids are path parts. The edited content is carried in the map.
     */
    @FormUrlEncoded
    @POST("/island/v3/channels/{channelId}/messages/{messageId}/edit")
    h_2<HttpResult<IslandChannelCmtResultEntity>> islandChannelEditCmtV3(
            @Path("channelId") long channelId, @Path("messageId")long messageId,
            @FieldMap Map<String, String> paramsMap);

    /**
     * Sends "reason" and "noticeChannelId" as form fields. Both are reference types and may be
     * null.
     */
    @FormUrlEncoded
    @POST("/island/v3/channels/{channelId}/messages/{messageId}/delete")
    h_2<HttpResult<IslandChannelCmtResultEntity>> islandChannelDeleteCmt(
            @Path("channelId") long channelId, @Path("messageId") long messageId,
            @Field("reason") String reason, @Field("noticeChannelId") Long noticeChannelId);

    /**
     * The category goes out under the form name "pid", not "categoryId". Renaming the Java
     * parameter changes nothing on the wire. The older islandDiscoverList sends the same value as
     * "categoryId".
     */
    @FormUrlEncoded
    @POST("/island/v3/islands/discovery")
    h_2<HttpResult<CommonListResultEntity<IslandEntity>>> islandDiscoverListV3(
            @Field("pid") Integer categoryId, @Field("size") Integer size,
            @Field("context") String context);

    /**
     * The search text goes out under the form name "query", not "keywords".
     */
    @FormUrlEncoded
    @POST("/island/v3/islands/discovery/search")
    h_2<HttpResult<CommonListResultEntity<IslandEntity>>> islandSearchV3(@Field("query") String keywords, @Field("size") Integer size,
                                                                         @Field("context") String context);

    @FormUrlEncoded
    @POST("/island/v3/islands/create")
    h_2<HttpResult<IslandResultEntity>> islandCreate(@FieldMap Map<String, String> paramsMap);

    /**
     * Looks an island up by its id. islandInfoByGNo looks it up by gno instead.
     */
    @POST("/island/v3/islands/{islandId}")
    h_2<HttpResult<IslandResultEntity>> islandInfo(@Path("islandId") Long islandId);

    @POST("/island/v3/islands/gno/{gno}")
    h_2<HttpResult<IslandResultEntity>> islandInfoByGNo(@Path("gno") Long gno);

    /**
     * Unversioned member list, paged by size and context. islandSearchMemberList uses the v3
     * members route with a free map.
     */
    @FormUrlEncoded
    @POST("/island/listMember")
    h_2<HttpResult<CommonListResultEntity<IslandMemberEntity>>> islandListMember(@Field("islandId") Long islandId,
                                                                                 @Field("size") Integer size,
                                                                                 @Field("context") String context);

    /**
     * permission is sent as a plain string field. Any encoding is left to the caller.
     */
    @FormUrlEncoded
    @POST("/island/v3/islands/{islandId}/update/permission")
    h_2<HttpResult<IslandResultEntity>> islandUpdatePermission(@Path("islandId") Long islandId,
                                                               @Field("permission") String permission);

    /**
     * The join request carries an optional "reason" text.
     */
    @FormUrlEncoded
    @POST("/island/v3/islands/{islandId}/join")
    h_2<HttpResult<IslandJoinResultEntity>> islandJoin(@Path("islandId") Long islandId, @Field("reason") String reason);

    @POST("/island/v3/islands/{islandId}/leave")
    h_2<HttpResult<EmptyDataEntity>> islandLeave(@Path("islandId") Long islandId);

    @FormUrlEncoded
    @POST("/island/listDiscoverIsland")
    h_2<HttpResult<CommonListResultEntity<IslandEntity>>> islandList(@Field("query") String query,
                                                                    @Field("type") Integer type,
                                                                    @Field("size") Integer size,
                                                                    @Field("context") String context);

    @POST("/island/v3/channels/{channelId}")
    h_2<HttpResult<IslandChannelResultEntity>> islandChannelInfo(
            @Path("channelId") Long channelId);

    /**
     * v2 route. The channel id is a form field here, not a path part.
     */
    @FormUrlEncoded
    @POST("/island/v2/channels/hosts/add")
    h_2<HttpResult<IslandIChannelMasterEntity>> islandChannelMasterAdd(
            @Field("channelId") long channelId, @Field("otherUid") long otherUid);

    @FormUrlEncoded
    @POST("/island/v2/channels/hosts/remove")
    h_2<HttpResult<EmptyDataEntity>> islandChannelMasterRemove(
            @Field("channelId") long channelId, @Field("otherUid") long otherUid);

    /**
     * Lists channel hosts for the v2 add and remove calls above.
     */
    @FormUrlEncoded
    @POST("/island/v2/channels/hosts")
    h_2<HttpResult<CommonListResultEntity<IslandIdentityUserEntity>>>
    islandChannelListHosts(@Field("channelId") long channelId);

    /**
     * Unversioned. The role grants are carried entirely in the map.
     */
    @FormUrlEncoded
    @POST("/island/channel/{channelId}/grantPermission")
    h_2<HttpResult<EmptyDataEntity>> islandChannelGrantRoles(
            @Path("channelId") long channelId, @FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("/island/v3/channels/{channelId}/join")
    h_2<HttpResult<IslandChannelResultEntity>> islandChannelJoin(
            @Path("channelId") Long channelId, @Field("isReturn") Integer isReturn,
            @Field("voicePassword") String voicePassword);

    /**
     * status is a primitive int, so it is always sent.
     */
    @FormUrlEncoded
    @POST("/island/v3/channels/{channelId}/voice/users/{userId}/switch-mic")
    h_2<HttpResult<IsLiveResultEntity>>
    isLiveSetMicStatus(@Path("channelId") long channelId, @Path("userId") long userId,
                        @Field("status") int status);

    @POST("/island/v3/channels/{channelId}/voice/users/{userId}/kick")
    h_2<HttpResult<IsLiveResultEntity>> isLiveKick(
            @Path("channelId") long channelId, @Path("userId") long userId);

    /**
     * "json" carries a string the caller has already serialized. The body is not built from
     * objects here.
     */
    @FormUrlEncoded
    @POST("/island/v3/island-folder/patch")
    h_2<HttpResult<IsFolderConfigResultEntity>> isUpdateFolderConfig(@Field("json") String jsonStr);

    /**
     * Sort settings arrive as map entries under the island's path.
     */
    @FormUrlEncoded
    @POST("/island/v3/islands/{islandId}/config/sort/update")
    h_2<HttpResult<IsIslandConfigResultEntity>> isUpdateIslandConfig(@Path("islandId") Long islandId, @FieldMap Map<String, String> paramsMap);

    @POST("/island/v3/islands/{islandId}/channels/{channelId}/close")
    h_2<HttpResult<EmptyDataEntity>> islandChannelClose(@Path("islandId") Long islandId, @Path("channelId") Long channelId);

    @POST("/island/v3/channels/{channelId}/exit")
    h_2<HttpResult<IsChannelQuitResultEntity>> islandChannelQuit(@Path("channelId") Long channelId);

    @FormUrlEncoded
    @POST("/island/v3/islands/{islandId}/channels/{channelId}/update/notice")
    h_2<HttpResult<IslandChannelResultEntity>>
    islandChannelNoticeUpdate(@Path("islandId") Long islandId,
                              @Path("channelId") Long channelId,
                              @FieldMap Map<String, String> paramsMap);

    @POST("/island/v3/channels/{channelId}/messages/{messageId}")
    h_2<HttpResult<IslandChannelCmtResultEntity>>
    islandChannelMessage(@Path("channelId") long cid, @Path("messageId") long msgId);

    /**
     * Both bounds, maxId and minId, are boxed and may be null.
     */
    @FormUrlEncoded
    @POST("/island/cmtNotificationTipsData")
    h_2<HttpResult<IslandCmtTipsResultEntity>>
    islandCmtTipsData(@Field("islandId") Long islandId,
                      @Field("maxId") Long maxId,
                      @Field("minId") Long minId);

    @FormUrlEncoded
    @POST("/island/getChannelLatestContentTimestamp")
    h_2<HttpResult<IslandTimestampResultEntity>>
    islandGetLatestTimestamp(@Field("islandId") Long islandId);

    @FormUrlEncoded
    @POST("/island/channel/{channelId}/@me/message/read")
    h_2<HttpResult<EmptyDataEntity>>
    reportIslandChannelMsgId(@Path("channelId") long channelId,
                             @Field("messageId") long messageId);

    /**
     * status is a boxed Integer, so a null value is possible.
     */
    @FormUrlEncoded
    @POST("/island/v3/islands/{islandId}/apply/{applyId}/handle")
    h_2<HttpResult<EmptyDataEntity>>
    islandHandleJoinApply(@Path("islandId") Long islandId, @Path("applyId") Long applyId,
                          @Field("status") Integer status);

    /**
     * The Java parameter is called name, but the form field is "title".
     */
    @FormUrlEncoded
    @POST("/island/v3/islands/{islandId}/groups/create")
    h_2<HttpResult<IslandGroupResultEntity>>
    islandGroupCreate(@Path("islandId") Long islandId, @Field("title") String name);

    /**
     * As in create, name is sent as "title".
     */
    @FormUrlEncoded
    @POST("/island/v3/islands/{islandId}/groups/{groupId}/update")
    h_2<HttpResult<IslandGroupResultEntity>>
    islandGroupUpdate(@Path("islandId") Long islandId, @Path("groupId") Long groupId,
                      @Field("title") String name);

    @POST("/island/v3/islands/{islandId}/groups/{groupId}/delete")
    h_2<HttpResult<EmptyDataEntity>>
    islandGroupDelete(@Path("islandId") Long islandId, @Path("groupId") Long groupId);

    @POST("/island/v3/islands/{islandId}/groups/{groupId}")
    h_2<HttpResult<IslandGroupResultEntity>>
    islandGroupInfo(@Path("islandId") Long islandId, @Path("groupId") Long groupId);

    /**
     * type is a boxed Integer that picks the invite batch.
     */
    @FormUrlEncoded
    @POST("/island/batchInvite")
    h_2<HttpResult<EmptyDataEntity>>
    islandBatchInvite(@Field("islandId") Long islandId, @Field("type") Integer type);

    /**
     * The uids go out as one JSON string in "inviteUidJsonStr", not as repeated fields.
     */
    @FormUrlEncoded
    @POST("/island/invite")
    h_2<HttpResult<EmptyDataEntity>>
    islandInvite(@Field("islandId") Long islandId, @Field("inviteUidJsonStr") String inviteUidJsonStr);

    @POST("/island/v3/islands/{islandId}/members/{userId}/ban")
    h_2<HttpResult<EmptyDataEntity>> banUser(@Path("islandId") long islandId, @Path("userId") long userId);

    @POST("/island/v3/islands/{islandId}/members/{userId}/unban")
    h_2<HttpResult<EmptyDataEntity>> unbanUser(@Path("islandId") long islandId, @Path("userId") long userId);

    /**
     * The punishment details come only from the map. unMuteUser and deletePunishRecord undo it
     * through separate routes.
     */
    @FormUrlEncoded
    @POST("/island/v3/islands/{islandId}/members/{userId}/punish")
    h_2<HttpResult<EmptyDataEntity>> punishUser(@Path("islandId") long islandId, @Path("userId") long userId,
                                                @FieldMap Map<String, String> paramsMap);

    @POST("/island/v3/islands/{islandId}/members/{userId}/unmute")
    h_2<HttpResult<EmptyDataEntity>> unMuteUser(@Path("islandId") long islandId, @Path("userId") long userId);

    /**
     * Paged by size and context, like the other list calls here.
     */
    @FormUrlEncoded
    @POST("/island/v3/islands/{islandId}/bans")
    h_2<HttpResult<CommonListResultEntity<IslandBanUserEntity>>> queryBanUserList(@Path("islandId") long islandId, @Field("size") Integer size,
                                                                                  @Field("context") String context);

    @FormUrlEncoded
    @POST("/island/v3/islands/{islandId}/punishments")
    h_2<HttpResult<CommonListResultEntity<IslandMuteUserEntity>>> queryMuteUserList(@Path("islandId") long islandId, @Field("size") Integer size,
                                                                                    @Field("context") String context);

    @POST("/island/v3/islands/{islandId}/punishments/{punishmentId}/delete")
    h_2<HttpResult<EmptyDataEntity>> deletePunishRecord(@Path("islandId") long islandId, @Path("punishmentId") long punishmentId);

    /**
     * Per-member record list, paged by size and context.
     */
    @FormUrlEncoded
    @POST("/island/v3/islands/{islandId}/members/{userId}/punishments")
    h_2<HttpResult<CommonListResultEntity<IsViolationRecordEntity>>> queryUserViolationRecord(@Path("islandId") long islandId,
                                                                                              @Path("userId") long userId, @Field("size") Integer size,
                                                                                              @Field("context") String context);

    // 组件列表
    @FormUrlEncoded
    @POST("/island/v2/gadgets")
    h_2<HttpResult<CommonListResultEntity<IslandGadgetEntity>>>
    isIslandGadgetList(@Field("islandId") Long islandId, @Field("channelId") Long channelId);

    /**
     * No form body. Both ids are path parts.
     */
    @POST("/island/v3/islands/{islandId}/channels/{channelId}/permissions")
    h_2<HttpResult<CommonListResultEntity<DoChannelOverwriteEntity>>> islandPermChannel(
            @Path("islandId") long islandId, @Path("channelId") long channelId);

    /**
     * Several overwrites are created from one serialized "json" string.
     */
    @FormUrlEncoded
    @POST("/island/v3/islands/{islandId}/channels/{channelId}/permissions/create/batch")
    h_2<HttpResult<CommonListResultEntity<DoChannelOverwriteEntity>>>
    islandPermChannelCreate(@Path("islandId") long islandId, @Path("channelId") long channelId,
                            @Field("json") String overwriteJsonParam);

    /**
     * allow and deny are sent as strings. Any bit layout stays with the caller.
     */
    @FormUrlEncoded
    @POST("/island/v3/islands/{islandId}/channels/{channelId}/permissions/{overwriteId}/update")
    h_2<HttpResult<CommonListResultEntity<DoChannelOverwriteEntity>>>
    islandPermChannelUpdate(@Path("islandId") long islandId, @Path("channelId") long channelId,
                            @Path("overwriteId") long overwriteId, @Field("allow") String allow,
                            @Field("deny") String deny);

    /**
     * Returns the overwrite list, as create and update do.
     */
    @POST("/island/v3/islands/{islandId}/channels/{channelId}/permissions/{overwriteId}/delete")
    h_2<HttpResult<CommonListResultEntity<DoChannelOverwriteEntity>>>
    islandPermChannelDelete(@Path("islandId") long islandId, @Path("channelId") long channelId,
                            @Path("overwriteId") long overwriteId);

    /**
     * Channels of one island for forwarding. islandChoiceList uses the route without an island,
     * and both take a "typeArray" string.
     */
    @FormUrlEncoded
    @POST("/island/v3/islands/{islandId}/channels/for-forward")
    h_2<HttpResult<IsChannelForwardData>> getChannelListByIsland(@Path("islandId") long islandId,
                                                                 @Field("typeArray") String typeArray);

    /**
     * v4 route. islandId travels as a form field next to the map entries, not in the path as in
     * the v3 role calls. A map key "islandId" would collide with it.
     */
    @FormUrlEncoded
    @POST("/island/v4/islands/roles/create")
    h_2<HttpResult<CreateIdentityEntity>>
    islandRoleCreate(@Field("islandId") long islandId, @FieldMap Map<String, String> paramsMap);

    @POST("/island/v3/islands/{islandId}/roles")
    h_2<HttpResult<CommonListResultEntity<DoRoleEntity>>>
    islandRoleList(@Path("islandId") long islandId);

    @POST("/island/v3/roles/templates")
    h_2<HttpResult<CommonListResultEntity<DoRoleTemplateEntity>>>
    islandRoleTemplateList();

    /**
     * Same v4 pattern as create: islandId and roleId are form fields, and the map adds the edited
     * attributes.
     */
    @FormUrlEncoded
    @POST("/island/v4/islands/roles/edit")
    h_2<HttpResult<DoRoleListEntity>>
    islandRoleUpdate(@Field("islandId") long islandId, @Field("roleId") long roleId,
                     @FieldMap Map<String, String> paramsMap);

    @POST("/island/v3/islands/{islandId}/roles/{roleId}/delete")
    h_2<HttpResult<DoRoleListEntity>>
    islandRoleDelete(@Path("islandId") long islandId, @Path("roleId") long roleId);

    /**
     * The new role order is sent as one serialized "json" string.
     */
    @FormUrlEncoded
    @POST("/island/v3/islands/{islandId}/roles/resort")
    h_2<HttpResult<DoRoleListEntity>>
    islandRoleResort(@Path("islandId") long islandId, @Field("json") String roleListJsonParam);

    @FormUrlEncoded
    @POST("/island/v3/islands/{islandId}/roles/search")
    h_2<HttpResult<CommonListResultEntity<DoRoleEntity>>>
    islandSearchRoleList(@Path("islandId") long islandId, @Field("query") String keywords);

    /**
     * The reply is StatusEntity, unlike the other role calls.
     */
    @FormUrlEncoded
    @POST("/island/v3/islands/{islandId}/roles/{roleId}/initial-members")
    h_2<HttpResult<StatusEntity>>
    islandInitialMembers(@Path("islandId") long islandId, @Path("roleId") long roleId,
                         @FieldMap Map<String, String> paramsMap);

    @POST("/island/v3/islands/{islandId}/members/{userId}/roles")
    h_2<HttpResult<DoUserRolesEntity>>
    islandUserRoleList(@Path("islandId") long islandId, @Path("userId") long userId);

    /**
     * The user's role ids go in one JSON string, "roleIdJson".
     */
    @FormUrlEncoded
    @POST("/island/v3/islands/{islandId}/members/{userId}/roles/change")
    h_2<HttpResult<EmptyDataEntity>>
    islandRoleBatchChange(@Path("islandId") long islandId, @Path("userId") long userId,
                          @Field("roleIdJson") String roleIdJsonStr);

    /**
     * Looks up base info for the uids held in the "uidJson" string.
     */
    @FormUrlEncoded
    @POST("/island/v3/islands/{islandId}/users/base-info")
    h_2<HttpResult<CommonListResultEntity<IsSimpleUserInfoEntity>>>
    islandUserList(@Path("islandId") long islandId, @Field("uidJson") String uidJsonStr);

    /**
     * Sends only "nickName". islandUpdateOtherMemberInfo posts to this same path with a free map.
     */
    @FormUrlEncoded
    @POST("/island/v3/islands/{islandId}/members/{userId}/update/nickname")
    h_2<HttpResult<IslandMemberResultEntity>>
    islandUpdateNickName(@Path("islandId") long islandId, @Path("userId") long userId,
                         @Field("nickName") String nickName);

    /**
     * Uses the same path as islandUpdateNickName, but posts whatever keys the map holds instead of
     * a single "nickName" field.
     */
    @FormUrlEncoded
    @POST("/island/v3/islands/{islandId}/members/{userId}/update/nickname")
    @Deprecated
    h_2<HttpResult<IslandMemberResultEntity>>
    islandUpdateOtherMemberInfo(@Path("islandId") long islandId, @Path("userId") long userId,
                                @FieldMap Map<String, String> paramsMap);

    /**
     * notifySetting is a primitive int, so it is always posted.
     */
    @FormUrlEncoded
    @POST("/island/v3/islands/{islandId}/members/{userId}/update/notify")
    h_2<HttpResult<IslandMemberResultEntity>>
    islandUpdateNotifySetting(@Path("islandId") long islandId, @Path("userId") long userId,
                              @Field("notifySetting") int notifySetting);

    @FormUrlEncoded
    @POST("/island/v3/islands/{islandId}/members")
    h_2<HttpResult<CommonListResultEntity<IslandMemberEntity>>>
    islandSearchMemberList(@Path("islandId") long islandId,
                           @FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("/island/v3/islands/{islandId}/members/@me/custom-color/update")
    h_2<HttpResult<EmptyDataEntity>>
    islandUpdateMemberColor(@Path("islandId") Long islandId, @Field("roleId") Long colorRoleId);

    @POST("/island/v3/islands/{islandId}/dismiss")
    h_2<HttpResult<EmptyDataEntity>> islandDismiss(@Path("islandId") Long islandId);

    /**
     * The Java parameter type is sent as the "isReturn" field. islandChannelJoin also posts
     * "isReturn", plus "voicePassword", on the v3 route.
     */
    @FormUrlEncoded
    @POST("/island/channel/{channelId}/voice/join")
    @Deprecated
    h_2<HttpResult<IsLiveResultEntity>>
    isLiveJoin(@Path("channelId") long channelId, @Field("isReturn") int type);

    /**
     * No arguments. The reply has the same IsLiveResultEntity type as the voice join call.
     */
    @POST("/island/channel/recentlyVoiceStatus")
    h_2<HttpResult<IsLiveResultEntity>>
    isLiveRecentlyState();

    /**
     * No body. Only the channel id in the path.
     */
    @POST("/island/channel/{channelId}/voice/keepAlive")
    h_2<HttpResult<EmptyDataEntity>>
    isLiveKeepAlive(@Path("channelId") long channelId);

    /**
     * islandChannelQuit posts to the v3 "exit" route for the same channel id.
     */
    @POST("/island/channel/{channelId}/voice/quit")
    @Deprecated
    h_2<HttpResult<IsLiveResultEntity>>
    isLiveQuit(@Path("channelId") long channelId);

    /**
     * permissionRequire is a primitive int. The same field name is used by listUserByPermission.
     */
    @FormUrlEncoded
    @POST("/island/channel/{channelId}/listGroupByPermission")
    h_2<HttpResult<IslandIdentityGroupListEntity>>
    islandChannelListRoles(@Path("channelId") long channelId,
                           @Field("permissionRequire") int permissionRequire);

    @FormUrlEncoded
    @POST("/island/channel/{channelId}/listUserByPermission")
    h_2<HttpResult<CommonListResultEntity<IslandIdentityUserEntity>>>
    islandChannelListUserByPermission(@Path("channelId") long channelId,
                                      @Field("permissionRequire") int permissionRequire);

    /**
     * Grant and revoke both send "newPermissionRequire" for one user in one channel.
     */
    @FormUrlEncoded
    @POST("/island/channel/{channelId}/users/{userId}/grantPermission")
    h_2<HttpResult<EmptyDataEntity>>
    islandChannelGrantUserPermission(@Path("channelId") long channelId,
                                     @Path("userId") long userId,
                                     @Field("newPermissionRequire") int newPermissionRequire);

    @FormUrlEncoded
    @POST("/island/channel/{channelId}/users/{userId}/revokePermission")
    h_2<HttpResult<EmptyDataEntity>>
    islandChannelRevokeUserPermission(@Path("channelId") long channelId,
                                      @Path("userId") long userId,
                                      @Field("newPermissionRequire") int newPermissionRequire);

    /**
     * Save and delete both post a single primitive "gameCardId".
     */
    @FormUrlEncoded
    @POST("/islandGadget/card/user/save")
    h_2<HttpResult<EmptyDataEntity>> islandAddGameCard(@Field("gameCardId") long gameCardId);

    @FormUrlEncoded
    @POST("/islandGadget/card/user/delete")
    h_2<HttpResult<EmptyDataEntity>> islandDeleteGameCard(@Field("gameCardId") long gameCardId);

    /**
     * The user id goes both into the path and into the "uid" form field. Both must be supplied,
     * since both are primitive longs.
     */
    @FormUrlEncoded
    @POST("/islandGadget/card/user/{userId}/list")
    h_2<HttpResult<CommonListResultEntity<IsGameCardEntity>>> islandUserGameCardList(@Path("userId") long userId, @Field("uid") long uid,
                                                                                      @Field("size") Integer size,
                                                                                      @Field("context") String context);

    /**
     * uid is primitive. size and context page the list.
     */
    @FormUrlEncoded
    @POST("/islandGadget/card/game/list")
    h_2<HttpResult<CommonListResultEntity<IsGameCardEntity>>> islandGameCardList(@Field("uid") long uid,
                                                                                  @Field("size") Integer size,
                                                                                  @Field("context") String context);

    /**
     * Islands joined both by the current user and by otherUid.
     */
    @FormUrlEncoded
    @POST("/island/listBothJoinedIsland")
    h_2<HttpResult<CommonListResultEntity<IslandEntity>>> getCommonGroup(@Field("otherUid") long otherUid);

    /**
     * clientType is sent as a free string.
     */
    @FormUrlEncoded
    @POST("/island/gadget/list")
    h_2<HttpResult<IslandGadgetListResultEntity>> islandChannelGadgetList(@Field("islandId") Long islandId,
                                                                          @Field("channelId") Long channelId,
                                                                          @Field("clientType") String clientType);

    /**
     * islandGadgetListV2 returns a grouped list type instead of IslandGadgetChoiceListEntity.
     */
    @FormUrlEncoded
    @POST("/island/gadgetList")
    h_2<HttpResult<IslandGadgetChoiceListEntity>> islandGadgetList(@Field("islandId") Long islandId);

    @FormUrlEncoded
    @POST("/island/gadgetListV2")
    h_2<HttpResult<CommonListResultEntity<IslandGadgetChoiceGroupEntity>>> islandGadgetListV2(@Field("islandId") Long islandId);

    /**
     * gadgetId is a boxed Integer, while island ids here are Long.
     */
    @FormUrlEncoded
    @POST("/island/gadget/uninstall")
    h_2<HttpResult<IslandGadgetListResultEntity>> islandGadgetUninstall(@Field("islandId") Long islandId,
                                                                        @Field("gadgetId") Integer gadgetId);

    @FormUrlEncoded
    @POST("/island/gadget/install")
    h_2<HttpResult<IslandGadgetListResultEntity>> islandGadgetInstall(@Field("islandId") Long islandId,
                                                                      @Field("gadgetId") Integer gadgetId);

    @FormUrlEncoded
    @POST("/island/getGadgetEndpoint")
    h_2<HttpResult<IslandGadgetConfigEntity>> islandGadgetEndpoint(@Field("gadgetId") Integer gadgetId);

    /**
     * The target channel is in the path. The forwarded content comes from the map.
     */
    @FormUrlEncoded
    @POST("/island/v3/messages/forward/to/channels/{channelId}")
    h_2<HttpResult<IslandForwardResultEntity>> islandForward(@Path("channelId") Long channelId,
                                                             @FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("/island/v3/channels/for-forward")
    h_2<HttpResult<IslandChoiceListEntity>> islandChoiceList(@Field("typeArray") String typeArray);

    /**
     * Older discovery call. The category is sent as "categoryId" here, while islandDiscoverListV3
     * sends it as "pid".
     */
    @FormUrlEncoded
    @POST("/island/listDiscoverIslandV2")
    h_2<HttpResult<CommonListResultEntity<IslandEntity>>> islandDiscoverList(@Field("categoryId") Integer categoryId,
                                                                             @Field("size") Integer size,
                                                                             @Field("context") String context);

    @POST("/island/v3/islands/{islandId}/discovery/apply")
    h_2<HttpResult<EmptyDataEntity>> islandApplyDiscover(@Path("islandId") Long islandId);

    @FormUrlEncoded
    @POST("/island/addRecommend")
    h_2<HttpResult<IslandResultEntity>> islandAddRecommend(@Field("islandId") Long islandId);

    @FormUrlEncoded
    @POST("/island/removeRecommend")
    h_2<HttpResult<IslandResultEntity>> islandRemoveRecommend(@Field("islandId") Long islandId);

    @POST("/island/typeConfig")
    h_2<HttpResult<IslandTypeConfigEntity>>
    islandTypeConfig();

    @POST("/island/discoverCategory")
    h_2<HttpResult<CommonListResultEntity<IslandCategoryEntity>>>
    islandCategoryList();

    @POST("/islandOfficialNotify/user/{userId}/messages")
    @FormUrlEncoded
    h_2<HttpResult<CommonListResultEntity<IsOfficialMsgEntity>>> listOfficialMsg(@Path("userId") long userId,
                                                                                 @Field("context") String context, @Field("size") int size);

    @POST("/island/v3/islands/{islandId}/statistic")
    h_2<HttpResult<IslandStatResultEntity>> islandStat(@Path("islandId") Long islandId);

    /**
     * Returns a single IslandStatEntity, not the result wrapper used by islandStat.
     */
    @POST("/island/v3/islands/{islandId}/yesterday-visited")
    h_2<HttpResult<IslandStatEntity>> islandStatYesterday(@Path("islandId") Long islandId);

    /**
     * No body. Only the user id in the path.
     */
    @POST("/islandOfficialNotify/user/{userId}/message/updateTime")
    h_2<HttpResult<IsOfficialMsgResultEntity>> getOfficialMsgUpdateTime(@Path("userId") long userId);
}
