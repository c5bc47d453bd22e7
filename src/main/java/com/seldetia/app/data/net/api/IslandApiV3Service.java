/*
 * Declares the Retrofit client for island, channel, role, permission, voice, gadget, game-card and
 * official-notice calls. Each method maps to one POST endpoint and returns an RxJava 3 Observable
 * of HttpResult wrapping a response entity. Retrofit supplies the implementation, so no request
 * goes out until a caller subscribes, and each subscription sends its own request. Methods marked
 * FormUrlEncoded send their Field and FieldMap arguments as a form body; the rest send an empty
 * POST body and carry all inputs in the path. Every path starts with a slash, so Retrofit resolves
 * it against the base URL's host and drops any path the base URL has.
 */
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

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

import io.reactivex.rxjava3.core.Observable;

/**
 * Holds no state and no call order between methods; each method describes one request. Path
 * placeholders bind to parameters by annotation value, not by Java parameter name. Form fields are
 * likewise sent under the name given in the annotation.
 */
public interface IslandApiV3Service {

    /**
     * islandId is a boxed Long sent as a form field. Retrofit leaves a null Field value out of the
     * body instead of sending it, so a null here yields a form with no islandId.
     */
    @FormUrlEncoded
    @POST("/island/v5/islands/channels")
    Observable<HttpResult<IsChannelListResultEntity>> islandChannelList(@Field("islandId") Long islandId);

    @POST("/island/v3/user/@me/islands")
    Observable<HttpResult<IslandJoinedListResultEntity>> islandJoinedList();

    /**
     * The channel comes from the path, and all message content comes from paramsMap. Retrofit
     * rejects a null map, a null key or a null value in a FieldMap with IllegalArgumentException,
     * so callers must drop empty entries before calling.
     */
    @FormUrlEncoded
    @POST("/island/v3/channels/{channelId}/messages/send")
    Observable<HttpResult<IslandChannelCmtResultEntity>> islandChannelSendCmtV3(
            @Path("channelId") long channelId, @FieldMap Map<String, String> paramsMap);

    /**
     * Uses the same path-plus-FieldMap shape as sending, so the same no-null rule for map entries
     * applies. The list result is typed with IslandChannelCmtEntity as its element.
     */
    @FormUrlEncoded
    @POST("/island/v3/channels/{channelId}/messages")
    Observable<HttpResult<ChannelMsgListResultEntity<IslandChannelCmtEntity>>> islandChannelMessages(
            @Path("channelId") long channelId, @FieldMap Map<String, String> paramsMap);

    /**
     * Both ids are primitive longs, so neither path value can be null. Unlike deletion, the edited
     * content travels in paramsMap, which follows the same no-null rule as the other FieldMap
     * calls.
     */
    @FormUrlEncoded
    @POST("/island/v3/channels/{channelId}/messages/{messageId}/edit")
    Observable<HttpResult<IslandChannelCmtResultEntity>> islandChannelEditCmtV3(
            @Path("channelId") long channelId, @Path("messageId")long messageId,
            @FieldMap Map<String, String> paramsMap);

    /**
     * reason and noticeChannelId are nullable. Either one left null is omitted from the form
     * rather than sent empty, so a delete with no reason sends an empty form body.
     */
    @FormUrlEncoded
    @POST("/island/v3/channels/{channelId}/messages/{messageId}/delete")
    Observable<HttpResult<IslandChannelCmtResultEntity>> islandChannelDeleteCmt(
            @Path("channelId") long channelId, @Path("messageId") long messageId,
            @Field("reason") String reason, @Field("noticeChannelId") Long noticeChannelId);

    /**
     * The Java parameter categoryId goes out under the form name pid; only the annotation name
     * reaches the server. A null size or context is omitted, as Retrofit skips null Field values.
     */
    @FormUrlEncoded
    @POST("/island/v3/islands/discovery")
    Observable<HttpResult<CommonListResultEntity<IslandEntity>>> islandDiscoverListV3(
            @Field("pid") Integer categoryId, @Field("size") Integer size,
            @Field("context") String context);

    /**
     * The keywords parameter is sent under the form name query. Its size and context paging fields
     * follow the same null-omission rule as the discovery list.
     */
    @FormUrlEncoded
    @POST("/island/v3/islands/discovery/search")
    Observable<HttpResult<CommonListResultEntity<IslandEntity>>> islandSearchV3(@Field("query") String keywords, @Field("size") Integer size,
                                                                         @Field("context") String context);

    /**
     * All creation attributes come from paramsMap, so the set of fields sent is decided entirely
     * by the caller. Null keys or values in the map make Retrofit fail the request.
     */
    @FormUrlEncoded
    @POST("/island/v3/islands/create")
    Observable<HttpResult<IslandResultEntity>> islandCreate(@FieldMap Map<String, String> paramsMap);

    /**
     * islandId fills a path segment. Retrofit does not allow null path values, so passing null
     * fails the request instead of sending an empty segment.
     */
    @POST("/island/v3/islands/{islandId}")
    Observable<HttpResult<IslandResultEntity>> islandInfo(@Path("islandId") Long islandId);

    /**
     * Returns the same IslandResultEntity type as islandInfo, but the lookup key in the path is
     * gno rather than the island id.
     */
    @POST("/island/v3/islands/gno/{gno}")
    Observable<HttpResult<IslandResultEntity>> islandInfoByGNo(@Path("gno") Long gno);

    /**
     * Unlike the versioned member search further down, islandId travels in the form body here
     * rather than in the path. size and context page the result.
     */
    @FormUrlEncoded
    @POST("/island/listMember")
    Observable<HttpResult<CommonListResultEntity<IslandMemberEntity>>> islandListMember(@Field("islandId") Long islandId,
                                                                                 @Field("size") Integer size,
                                                                                 @Field("context") String context);

    /**
     * The permission value is passed as an opaque string, so any encoding of it is the caller's
     * job.
     */
    @FormUrlEncoded
    @POST("/island/v3/islands/{islandId}/update/permission")
    Observable<HttpResult<IslandResultEntity>> islandUpdatePermission(@Path("islandId") Long islandId,
                                                               @Field("permission") String permission);

    /**
     * A null reason is omitted from the form. The island id in the path cannot be null.
     */
    @FormUrlEncoded
    @POST("/island/v3/islands/{islandId}/join")
    Observable<HttpResult<IslandJoinResultEntity>> islandJoin(@Path("islandId") Long islandId, @Field("reason") String reason);

    /**
     * Needs only the island id from the path and sends an empty body. EmptyDataEntity signals that
     * success carries no payload.
     */
    @POST("/island/v3/islands/{islandId}/leave")
    Observable<HttpResult<EmptyDataEntity>> islandLeave(@Path("islandId") Long islandId);

    /**
     * Takes a free-text query and a numeric type together with size and context paging. Any of the
     * four left null is left out of the form.
     */
    @FormUrlEncoded
    @POST("/island/listDiscoverIsland")
    Observable<HttpResult<CommonListResultEntity<IslandEntity>>> islandList(@Field("query") String query,
                                                                    @Field("type") Integer type,
                                                                    @Field("size") Integer size,
                                                                    @Field("context") String context);

    /**
     * Fetches one channel by id and sends no body. A null channelId fails in Retrofit because path
     * values may not be null.
     */
    @POST("/island/v3/channels/{channelId}")
    Observable<HttpResult<IslandChannelResultEntity>> islandChannelInfo(
            @Path("channelId") Long channelId);

    /**
     * Both the channel and the user being added go in the form body as primitive longs, so both
     * are always sent.
     */
    @FormUrlEncoded
    @POST("/island/v2/channels/hosts/add")
    Observable<HttpResult<IslandIChannelMasterEntity>> islandChannelMasterAdd(
            @Field("channelId") long channelId, @Field("otherUid") long otherUid);

    /**
     * Mirrors the host add with the same two form fields. It returns EmptyDataEntity instead of
     * the host entity.
     */
    @FormUrlEncoded
    @POST("/island/v2/channels/hosts/remove")
    Observable<HttpResult<EmptyDataEntity>> islandChannelMasterRemove(
            @Field("channelId") long channelId, @Field("otherUid") long otherUid);

    /**
     * The channel id is sent as a form field. The hosts come back as IslandIdentityUserEntity
     * items in a common list wrapper.
     */
    @FormUrlEncoded
    @POST("/island/v2/channels/hosts")
    Observable<HttpResult<CommonListResultEntity<IslandIdentityUserEntity>>>
    islandChannelListHosts(@Field("channelId") long channelId);

    /**
     * The target channel is in the path, and the role grants come from paramsMap. Retrofit rejects
     * null map entries.
     */
    @FormUrlEncoded
    @POST("/island/channel/{channelId}/grantPermission")
    Observable<HttpResult<EmptyDataEntity>> islandChannelGrantRoles(
            @Path("channelId") long channelId, @FieldMap Map<String, String> paramsMap);

    /**
     * isReturn and voicePassword are nullable, and a null in either one is simply not sent. This
     * lets one method serve joins with and without a password.
     */
    @FormUrlEncoded
    @POST("/island/v3/channels/{channelId}/join")
    Observable<HttpResult<IslandChannelResultEntity>> islandChannelJoin(
            @Path("channelId") Long channelId, @Field("isReturn") Integer isReturn,
            @Field("voicePassword") String voicePassword);

    /**
     * Both ids sit in the path. status is a primitive int, so it is always present in the form
     * even when zero.
     */
    @FormUrlEncoded
    @POST("/island/v3/channels/{channelId}/voice/users/{userId}/switch-mic")
    Observable<HttpResult<IsLiveResultEntity>>
    isLiveSetMicStatus(@Path("channelId") long channelId, @Path("userId") long userId,
                        @Field("status") int status);

    /**
     * Sends an empty body; the channel and the user removed from voice are both given in the path.
     * It returns the same IsLiveResultEntity as the mic switch.
     */
    @POST("/island/v3/channels/{channelId}/voice/users/{userId}/kick")
    Observable<HttpResult<IsLiveResultEntity>> isLiveKick(
            @Path("channelId") long channelId, @Path("userId") long userId);

    /**
     * The whole folder configuration travels as one JSON text field named json. The caller must
     * serialize it before calling.
     */
    @FormUrlEncoded
    @POST("/island/v3/island-folder/patch")
    Observable<HttpResult<IsFolderConfigResultEntity>> isUpdateFolderConfig(@Field("json") String jsonStr);

    /**
     * The island id comes from the path, and the sort settings come from paramsMap. The map must
     * not contain null keys or values.
     */
    @FormUrlEncoded
    @POST("/island/v3/islands/{islandId}/config/sort/update")
    Observable<HttpResult<IsIslandConfigResultEntity>> isUpdateIslandConfig(@Path("islandId") Long islandId, @FieldMap Map<String, String> paramsMap);

    /**
     * Needs both the island and the channel in the path. A null in either fails the request in
     * Retrofit.
     */
    @POST("/island/v3/islands/{islandId}/channels/{channelId}/close")
    Observable<HttpResult<EmptyDataEntity>> islandChannelClose(@Path("islandId") Long islandId, @Path("channelId") Long channelId);

    /**
     * Returns IsChannelQuitResultEntity rather than an empty result, so leaving a channel reports
     * data back to the caller.
     */
    @POST("/island/v3/channels/{channelId}/exit")
    Observable<HttpResult<IsChannelQuitResultEntity>> islandChannelQuit(@Path("channelId") Long channelId);

    /**
     * Both ids are in the path, and the notice fields are in paramsMap. The updated channel comes
     * back as IslandChannelResultEntity.
     */
    @FormUrlEncoded
    @POST("/island/v3/islands/{islandId}/channels/{channelId}/update/notice")
    Observable<HttpResult<IslandChannelResultEntity>>
    islandChannelNoticeUpdate(@Path("islandId") Long islandId,
                              @Path("channelId") Long channelId,
                              @FieldMap Map<String, String> paramsMap);

    /**
     * The Java names cid and msgId differ from the placeholders. Binding still works because
     * Retrofit matches on the Path annotation values channelId and messageId.
     */
    @POST("/island/v3/channels/{channelId}/messages/{messageId}")
    Observable<HttpResult<IslandChannelCmtResultEntity>>
    islandChannelMessage(@Path("channelId") long cid, @Path("messageId") long msgId);

    /**
     * islandId, maxId and minId are all nullable. Any of them left null is not sent, so callers
     * can give one bound, both or neither.
     */
    @FormUrlEncoded
    @POST("/island/cmtNotificationTipsData")
    Observable<HttpResult<IslandCmtTipsResultEntity>>
    islandCmtTipsData(@Field("islandId") Long islandId,
                      @Field("maxId") Long maxId,
                      @Field("minId") Long minId);

    /**
     * Sends only the island id as a form field and returns a timestamp result entity.
     */
    @FormUrlEncoded
    @POST("/island/getChannelLatestContentTimestamp")
    Observable<HttpResult<IslandTimestampResultEntity>>
    islandGetLatestTimestamp(@Field("islandId") Long islandId);

    /**
     * The message id is a primitive long in the form, so it is always sent. The channel comes from
     * the path.
     */
    @FormUrlEncoded
    @POST("/island/channel/{channelId}/@me/message/read")
    Observable<HttpResult<EmptyDataEntity>>
    reportIslandChannelMsgId(@Path("channelId") long channelId,
                             @Field("messageId") long messageId);

    /**
     * The island and the application are both identified in the path. The decision goes in the
     * status field, which is omitted if null.
     */
    @FormUrlEncoded
    @POST("/island/v3/islands/{islandId}/apply/{applyId}/handle")
    Observable<HttpResult<EmptyDataEntity>>
    islandHandleJoinApply(@Path("islandId") Long islandId, @Path("applyId") Long applyId,
                          @Field("status") Integer status);

    /**
     * The name parameter is sent under the form field title.
     */
    @FormUrlEncoded
    @POST("/island/v3/islands/{islandId}/groups/create")
    Observable<HttpResult<IslandGroupResultEntity>>
    islandGroupCreate(@Path("islandId") Long islandId, @Field("title") String name);

    /**
     * Renames a group through the same title field used on creation. Both the island and the group
     * are identified in the path.
     */
    @FormUrlEncoded
    @POST("/island/v3/islands/{islandId}/groups/{groupId}/update")
    Observable<HttpResult<IslandGroupResultEntity>>
    islandGroupUpdate(@Path("islandId") Long islandId, @Path("groupId") Long groupId,
                      @Field("title") String name);

    /**
     * Sends an empty body with the island and group in the path. Success carries no payload.
     */
    @POST("/island/v3/islands/{islandId}/groups/{groupId}/delete")
    Observable<HttpResult<EmptyDataEntity>>
    islandGroupDelete(@Path("islandId") Long islandId, @Path("groupId") Long groupId);

    /**
     * Returns the same IslandGroupResultEntity type as create and update, looked up by island and
     * group path ids.
     */
    @POST("/island/v3/islands/{islandId}/groups/{groupId}")
    Observable<HttpResult<IslandGroupResultEntity>>
    islandGroupInfo(@Path("islandId") Long islandId, @Path("groupId") Long groupId);

    /**
     * Both values are nullable form fields. A null type is omitted rather than sent.
     */
    @FormUrlEncoded
    @POST("/island/batchInvite")
    Observable<HttpResult<EmptyDataEntity>>
    islandBatchInvite(@Field("islandId") Long islandId, @Field("type") Integer type);

    /**
     * The invited user ids travel as a single JSON text field. The caller must build that string.
     */
    @FormUrlEncoded
    @POST("/island/invite")
    Observable<HttpResult<EmptyDataEntity>>
    islandInvite(@Field("islandId") Long islandId, @Field("inviteUidJsonStr") String inviteUidJsonStr);

    /**
     * Takes primitive ids only and sends an empty body. It pairs with unbanUser below on the same
     * member path.
     */
    @POST("/island/v3/islands/{islandId}/members/{userId}/ban")
    Observable<HttpResult<EmptyDataEntity>> banUser(@Path("islandId") long islandId, @Path("userId") long userId);

    /**
     * Reverses banUser using the same member path shape.
     */
    @POST("/island/v3/islands/{islandId}/members/{userId}/unban")
    Observable<HttpResult<EmptyDataEntity>> unbanUser(@Path("islandId") long islandId, @Path("userId") long userId);

    /**
     * The member is identified in the path. The punishment details come entirely from paramsMap,
     * which must not hold null keys or values.
     */
    @FormUrlEncoded
    @POST("/island/v3/islands/{islandId}/members/{userId}/punish")
    Observable<HttpResult<EmptyDataEntity>> punishUser(@Path("islandId") long islandId, @Path("userId") long userId,
                                                @FieldMap Map<String, String> paramsMap);

    /**
     * Takes primitive ids only with an empty body, and pairs with the punishment call above.
     */
    @POST("/island/v3/islands/{islandId}/members/{userId}/unmute")
    Observable<HttpResult<EmptyDataEntity>> unMuteUser(@Path("islandId") long islandId, @Path("userId") long userId);

    /**
     * Pages the island's banned users with size and context. Null paging values are omitted from
     * the form.
     */
    @FormUrlEncoded
    @POST("/island/v3/islands/{islandId}/bans")
    Observable<HttpResult<CommonListResultEntity<IslandBanUserEntity>>> queryBanUserList(@Path("islandId") long islandId, @Field("size") Integer size,
                                                                                  @Field("context") String context);

    /**
     * Lists punishments as IslandMuteUserEntity items, paged with the same size and context fields
     * as the ban list.
     */
    @FormUrlEncoded
    @POST("/island/v3/islands/{islandId}/punishments")
    Observable<HttpResult<CommonListResultEntity<IslandMuteUserEntity>>> queryMuteUserList(@Path("islandId") long islandId, @Field("size") Integer size,
                                                                                    @Field("context") String context);

    /**
     * Removes one punishment record identified in the path. Its id can come from the punishment
     * list above.
     */
    @POST("/island/v3/islands/{islandId}/punishments/{punishmentId}/delete")
    Observable<HttpResult<EmptyDataEntity>> deletePunishRecord(@Path("islandId") long islandId, @Path("punishmentId") long punishmentId);

    /**
     * Scopes the violation history to one member through two path ids, and pages it with size and
     * context.
     */
    @FormUrlEncoded
    @POST("/island/v3/islands/{islandId}/members/{userId}/punishments")
    Observable<HttpResult<CommonListResultEntity<IsViolationRecordEntity>>> queryUserViolationRecord(@Path("islandId") long islandId,
                                                                                              @Path("userId") long userId, @Field("size") Integer size,
                                                                                              @Field("context") String context);

    // 组件列表
    @FormUrlEncoded
    @POST("/island/v2/gadgets")
    Observable<HttpResult<CommonListResultEntity<IslandGadgetEntity>>>
    isIslandGadgetList(@Field("islandId") Long islandId, @Field("channelId") Long channelId);

    /**
     * Sends an empty body and returns the channel's permission overwrites as a common list.
     */
    @POST("/island/v3/islands/{islandId}/channels/{channelId}/permissions")
    Observable<HttpResult<CommonListResultEntity<DoChannelOverwriteEntity>>> islandPermChannel(
            @Path("islandId") long islandId, @Path("channelId") long channelId);

    /**
     * All new overwrites travel in one JSON text field. The response returns the resulting
     * overwrite list.
     */
    @FormUrlEncoded
    @POST("/island/v3/islands/{islandId}/channels/{channelId}/permissions/create/batch")
    Observable<HttpResult<CommonListResultEntity<DoChannelOverwriteEntity>>>
    islandPermChannelCreate(@Path("islandId") long islandId, @Path("channelId") long channelId,
                            @Field("json") String overwriteJsonParam);

    /**
     * allow and deny are sent as strings. A null one is left out of the form, so a caller can send
     * only one of them.
     */
    @FormUrlEncoded
    @POST("/island/v3/islands/{islandId}/channels/{channelId}/permissions/{overwriteId}/update")
    Observable<HttpResult<CommonListResultEntity<DoChannelOverwriteEntity>>>
    islandPermChannelUpdate(@Path("islandId") long islandId, @Path("channelId") long channelId,
                            @Path("overwriteId") long overwriteId, @Field("allow") String allow,
                            @Field("deny") String deny);

    /**
     * Even deletion returns the overwrite list, so callers can refresh from the response without a
     * separate fetch.
     */
    @POST("/island/v3/islands/{islandId}/channels/{channelId}/permissions/{overwriteId}/delete")
    Observable<HttpResult<CommonListResultEntity<DoChannelOverwriteEntity>>>
    islandPermChannelDelete(@Path("islandId") long islandId, @Path("channelId") long channelId,
                            @Path("overwriteId") long overwriteId);

    /**
     * typeArray is a single string field, so any list of channel types must be encoded into it by
     * the caller.
     */
    @FormUrlEncoded
    @POST("/island/v3/islands/{islandId}/channels/for-forward")
    Observable<HttpResult<IsChannelForwardData>> getChannelListByIsland(@Path("islandId") long islandId,
                                                                 @Field("typeArray") String typeArray);

    /**
     * Unlike most role calls, this version takes islandId as a form field instead of a path value.
     * The role attributes come from paramsMap.
     */
    @FormUrlEncoded
    @POST("/island/v4/islands/roles/create")
    Observable<HttpResult<CreateIdentityEntity>>
    islandRoleCreate(@Field("islandId") long islandId, @FieldMap Map<String, String> paramsMap);

    /**
     * Sends an empty body with the island id in the path and returns all roles in a common list.
     */
    @POST("/island/v3/islands/{islandId}/roles")
    Observable<HttpResult<CommonListResultEntity<DoRoleEntity>>>
    islandRoleList(@Path("islandId") long islandId);

    /**
     * Takes no arguments because the templates are not tied to any island.
     */
    @POST("/island/v3/roles/templates")
    Observable<HttpResult<CommonListResultEntity<DoRoleTemplateEntity>>>
    islandRoleTemplateList();

    /**
     * islandId and roleId are both form fields, alongside the extra map entries. Retrofit merges
     * them all into one form body.
     */
    @FormUrlEncoded
    @POST("/island/v4/islands/roles/edit")
    Observable<HttpResult<DoRoleListEntity>>
    islandRoleUpdate(@Field("islandId") long islandId, @Field("roleId") long roleId,
                     @FieldMap Map<String, String> paramsMap);

    /**
     * Returns DoRoleListEntity, the same type as update and resort, rather than an empty result.
     */
    @POST("/island/v3/islands/{islandId}/roles/{roleId}/delete")
    Observable<HttpResult<DoRoleListEntity>>
    islandRoleDelete(@Path("islandId") long islandId, @Path("roleId") long roleId);

    /**
     * The new role order travels as one JSON text field named json.
     */
    @FormUrlEncoded
    @POST("/island/v3/islands/{islandId}/roles/resort")
    Observable<HttpResult<DoRoleListEntity>>
    islandRoleResort(@Path("islandId") long islandId, @Field("json") String roleListJsonParam);

    /**
     * Search keywords go out under the form name query. The island comes from the path.
     */
    @FormUrlEncoded
    @POST("/island/v3/islands/{islandId}/roles/search")
    Observable<HttpResult<CommonListResultEntity<DoRoleEntity>>>
    islandSearchRoleList(@Path("islandId") long islandId, @Field("query") String keywords);

    /**
     * Initial members come from paramsMap, and the result is a StatusEntity rather than a role
     * list.
     */
    @FormUrlEncoded
    @POST("/island/v3/islands/{islandId}/roles/{roleId}/initial-members")
    Observable<HttpResult<StatusEntity>>
    islandInitialMembers(@Path("islandId") long islandId, @Path("roleId") long roleId,
                         @FieldMap Map<String, String> paramsMap);

    /**
     * Fetches one member's roles by island and user path ids, with an empty body.
     */
    @POST("/island/v3/islands/{islandId}/members/{userId}/roles")
    Observable<HttpResult<DoUserRolesEntity>>
    islandUserRoleList(@Path("islandId") long islandId, @Path("userId") long userId);

    /**
     * The full set of role ids is passed as one JSON string in roleIdJson, which the caller must
     * build.
     */
    @FormUrlEncoded
    @POST("/island/v3/islands/{islandId}/members/{userId}/roles/change")
    Observable<HttpResult<EmptyDataEntity>>
    islandRoleBatchChange(@Path("islandId") long islandId, @Path("userId") long userId,
                          @Field("roleIdJson") String roleIdJsonStr);

    /**
     * The user ids travel as one JSON text field named uidJson.
     */
    @FormUrlEncoded
    @POST("/island/v3/islands/{islandId}/users/base-info")
    Observable<HttpResult<CommonListResultEntity<IsSimpleUserInfoEntity>>>
    islandUserList(@Path("islandId") long islandId, @Field("uidJson") String uidJsonStr);

    /**
     * Sends only the nickName field. A null value would be omitted from the form.
     */
    @FormUrlEncoded
    @POST("/island/v3/islands/{islandId}/members/{userId}/update/nickname")
    Observable<HttpResult<IslandMemberResultEntity>>
    islandUpdateNickName(@Path("islandId") long islandId, @Path("userId") long userId,
                         @Field("nickName") String nickName);

    /**
     * Posts to the same URL as islandUpdateNickName but takes its fields from paramsMap. The
     * caller therefore decides which fields are sent.
     */
    @FormUrlEncoded
    @POST("/island/v3/islands/{islandId}/members/{userId}/update/nickname")
    @Deprecated
    Observable<HttpResult<IslandMemberResultEntity>>
    islandUpdateOtherMemberInfo(@Path("islandId") long islandId, @Path("userId") long userId,
                                @FieldMap Map<String, String> paramsMap);

    /**
     * notifySetting is a primitive int, so it is always sent, even when zero.
     */
    @FormUrlEncoded
    @POST("/island/v3/islands/{islandId}/members/{userId}/update/notify")
    Observable<HttpResult<IslandMemberResultEntity>>
    islandUpdateNotifySetting(@Path("islandId") long islandId, @Path("userId") long userId,
                              @Field("notifySetting") int notifySetting);

    /**
     * Search and paging options all come from paramsMap. The no-null rule for map entries applies.
     */
    @FormUrlEncoded
    @POST("/island/v3/islands/{islandId}/members")
    Observable<HttpResult<CommonListResultEntity<IslandMemberEntity>>>
    islandSearchMemberList(@Path("islandId") long islandId,
                           @FieldMap Map<String, String> paramsMap);

    @FormUrlEncoded
    @POST("/island/v3/islands/{islandId}/members/@me/custom-color/update")
    Observable<HttpResult<EmptyDataEntity>>
    islandUpdateMemberColor(@Path("islandId") Long islandId, @Field("roleId") Long colorRoleId);

    /**
     * Needs only the island id in the path and sends an empty body.
     */
    @POST("/island/v3/islands/{islandId}/dismiss")
    Observable<HttpResult<EmptyDataEntity>> islandDismiss(@Path("islandId") Long islandId);

    /**
     * The parameter named type is sent under the form name isReturn. As a primitive int it is
     * always present.
     */
    @FormUrlEncoded
    @POST("/island/channel/{channelId}/voice/join")
    @Deprecated
    Observable<HttpResult<IsLiveResultEntity>>
    isLiveJoin(@Path("channelId") long channelId, @Field("isReturn") int type);

    /**
     * Has no parameters, so it needs no path or form values.
     */
    @POST("/island/channel/recentlyVoiceStatus")
    Observable<HttpResult<IsLiveResultEntity>>
    isLiveRecentlyState();

    /**
     * Sends an empty body with only the channel id in the path. Callers decide when and how often
     * it is sent.
     */
    @POST("/island/channel/{channelId}/voice/keepAlive")
    Observable<HttpResult<EmptyDataEntity>>
    isLiveKeepAlive(@Path("channelId") long channelId);

    /**
     * Takes only the channel id and returns IsLiveResultEntity.
     */
    @POST("/island/channel/{channelId}/voice/quit")
    @Deprecated
    Observable<HttpResult<IsLiveResultEntity>>
    isLiveQuit(@Path("channelId") long channelId);

    /**
     * permissionRequire is a primitive int form field. The result groups identities as an
     * IslandIdentityGroupListEntity.
     */
    @FormUrlEncoded
    @POST("/island/channel/{channelId}/listGroupByPermission")
    Observable<HttpResult<IslandIdentityGroupListEntity>>
    islandChannelListRoles(@Path("channelId") long channelId,
                           @Field("permissionRequire") int permissionRequire);

    /**
     * Takes the same permissionRequire input as the role listing, but returns users as a common
     * list.
     */
    @FormUrlEncoded
    @POST("/island/channel/{channelId}/listUserByPermission")
    Observable<HttpResult<CommonListResultEntity<IslandIdentityUserEntity>>>
    islandChannelListUserByPermission(@Path("channelId") long channelId,
                                      @Field("permissionRequire") int permissionRequire);

    /**
     * The channel and user are in the path, and the new level is sent as a primitive int form
     * field.
     */
    @FormUrlEncoded
    @POST("/island/channel/{channelId}/users/{userId}/grantPermission")
    Observable<HttpResult<EmptyDataEntity>>
    islandChannelGrantUserPermission(@Path("channelId") long channelId,
                                     @Path("userId") long userId,
                                     @Field("newPermissionRequire") int newPermissionRequire);

    /**
     * Has the same shape as the grant call, with the new level in newPermissionRequire.
     */
    @FormUrlEncoded
    @POST("/island/channel/{channelId}/users/{userId}/revokePermission")
    Observable<HttpResult<EmptyDataEntity>>
    islandChannelRevokeUserPermission(@Path("channelId") long channelId,
                                      @Path("userId") long userId,
                                      @Field("newPermissionRequire") int newPermissionRequire);

    /**
     * Sends only the game card id as a primitive form field.
     */
    @FormUrlEncoded
    @POST("/islandGadget/card/user/save")
    Observable<HttpResult<EmptyDataEntity>> islandAddGameCard(@Field("gameCardId") long gameCardId);

    /**
     * Mirrors the save call with the same single field.
     */
    @FormUrlEncoded
    @POST("/islandGadget/card/user/delete")
    Observable<HttpResult<EmptyDataEntity>> islandDeleteGameCard(@Field("gameCardId") long gameCardId);

    /**
     * userId fills the path while uid is sent separately as a form field. These are two
     * independent values the caller must set.
     */
    @FormUrlEncoded
    @POST("/islandGadget/card/user/{userId}/list")
    Observable<HttpResult<CommonListResultEntity<IsGameCardEntity>>> islandUserGameCardList(@Path("userId") long userId, @Field("uid") long uid,
                                                                                      @Field("size") Integer size,
                                                                                      @Field("context") String context);

    /**
     * uid is a primitive form field and is always sent, while the nullable size and context page
     * the list.
     */
    @FormUrlEncoded
    @POST("/islandGadget/card/game/list")
    Observable<HttpResult<CommonListResultEntity<IsGameCardEntity>>> islandGameCardList(@Field("uid") long uid,
                                                                                  @Field("size") Integer size,
                                                                                  @Field("context") String context);

    /**
     * Islands joined both by the current user and by otherUid. context pages the list.
     */
    @FormUrlEncoded
    @POST("/island/listBothJoinedIsland")
    Observable<HttpResult<CommonListResultEntity<IslandEntity>>> getCommonGroup(@Field("otherUid") long otherUid,
                                                                              @Field("context") String context);

    /**
     * islandId, channelId and clientType are all nullable, and any null is dropped from the form.
     */
    @FormUrlEncoded
    @POST("/island/gadget/list")
    Observable<HttpResult<IslandGadgetListResultEntity>> islandChannelGadgetList(@Field("islandId") Long islandId,
                                                                          @Field("channelId") Long channelId,
                                                                          @Field("clientType") String clientType);

    /**
     * Returns a choice list for an island as a single IslandGadgetChoiceListEntity.
     */
    @FormUrlEncoded
    @POST("/island/gadgetList")
    Observable<HttpResult<IslandGadgetChoiceListEntity>> islandGadgetList(@Field("islandId") Long islandId);

    /**
     * Takes the same input as islandGadgetList but returns the choices grouped as
     * IslandGadgetChoiceGroupEntity items.
     */
    @FormUrlEncoded
    @POST("/island/gadgetListV2")
    Observable<HttpResult<CommonListResultEntity<IslandGadgetChoiceGroupEntity>>> islandGadgetListV2(@Field("islandId") Long islandId);

    /**
     * Returns the gadget list after the change, as install does, so callers can refresh from the
     * response.
     */
    @FormUrlEncoded
    @POST("/island/gadget/uninstall")
    Observable<HttpResult<IslandGadgetListResultEntity>> islandGadgetUninstall(@Field("islandId") Long islandId,
                                                                        @Field("gadgetId") Integer gadgetId);

    /**
     * gadgetId is a nullable Integer, and a null value is omitted from the form.
     */
    @FormUrlEncoded
    @POST("/island/gadget/install")
    Observable<HttpResult<IslandGadgetListResultEntity>> islandGadgetInstall(@Field("islandId") Long islandId,
                                                                      @Field("gadgetId") Integer gadgetId);

    /**
     * Looks up gadget configuration by the gadget id alone.
     */
    @FormUrlEncoded
    @POST("/island/getGadgetEndpoint")
    Observable<HttpResult<IslandGadgetConfigEntity>> islandGadgetEndpoint(@Field("gadgetId") Integer gadgetId);

    /**
     * The path channel is the forward target, and what to forward comes from paramsMap.
     */
    @FormUrlEncoded
    @POST("/island/v3/messages/forward/to/channels/{channelId}")
    Observable<HttpResult<IslandForwardResultEntity>> islandForward(@Path("channelId") Long channelId,
                                                             @FieldMap Map<String, String> paramsMap);

    /**
     * typeArray is one string field, encoded by the caller, just as in getChannelListByIsland.
     */
    @FormUrlEncoded
    @POST("/island/v3/channels/for-forward")
    Observable<HttpResult<IslandChoiceListEntity>> islandChoiceList(@Field("typeArray") String typeArray);

    /**
     * Unlike islandDiscoverListV3, the category goes out under the form name categoryId here.
     */
    @FormUrlEncoded
    @POST("/island/listDiscoverIslandV2")
    Observable<HttpResult<CommonListResultEntity<IslandEntity>>> islandDiscoverList(@Field("categoryId") Integer categoryId,
                                                                             @Field("size") Integer size,
                                                                             @Field("context") String context);

    /**
     * Sends an empty body with only the island id in the path.
     */
    @POST("/island/v3/islands/{islandId}/discovery/apply")
    Observable<HttpResult<EmptyDataEntity>> islandApplyDiscover(@Path("islandId") Long islandId);

    /**
     * Returns the updated IslandResultEntity, as removeRecommend does.
     */
    @FormUrlEncoded
    @POST("/island/addRecommend")
    Observable<HttpResult<IslandResultEntity>> islandAddRecommend(@Field("islandId") Long islandId);

    /**
     * Reverses addRecommend with the same single islandId field.
     */
    @FormUrlEncoded
    @POST("/island/removeRecommend")
    Observable<HttpResult<IslandResultEntity>> islandRemoveRecommend(@Field("islandId") Long islandId);

    /**
     * Takes no arguments and returns one IslandTypeConfigEntity.
     */
    @POST("/island/typeConfig")
    Observable<HttpResult<IslandTypeConfigEntity>>
    islandTypeConfig();

    /**
     * Takes no arguments and returns the categories as a common list.
     */
    @POST("/island/discoverCategory")
    Observable<HttpResult<CommonListResultEntity<IslandCategoryEntity>>>
    islandCategoryList();

    /**
     * Annotation order does not matter to Retrofit, so FormUrlEncoded still applies after POST.
     * size is a primitive int and is always sent.
     */
    @POST("/islandOfficialNotify/user/{userId}/messages")
    @FormUrlEncoded
    Observable<HttpResult<CommonListResultEntity<IsOfficialMsgEntity>>> listOfficialMsg(@Path("userId") long userId,
                                                                                 @Field("context") String context, @Field("size") int size);

    /**
     * Returns an IslandStatResultEntity, while the yesterday call below returns a bare
     * IslandStatEntity.
     */
    @POST("/island/v3/islands/{islandId}/statistic")
    Observable<HttpResult<IslandStatResultEntity>> islandStat(@Path("islandId") Long islandId);

    /**
     * Sends an empty body with only the island id in the path.
     */
    @POST("/island/v3/islands/{islandId}/yesterday-visited")
    Observable<HttpResult<IslandStatEntity>> islandStatYesterday(@Path("islandId") Long islandId);

    /**
     * Uses the same user path prefix as listOfficialMsg but needs no form fields.
     */
    @POST("/islandOfficialNotify/user/{userId}/message/updateTime")
    Observable<HttpResult<IsOfficialMsgResultEntity>> getOfficialMsgUpdateTime(@Path("userId") long userId);

    /**
     * 踢人
     */
    @FormUrlEncoded
    @POST("/island/kick")
    Observable<HttpResult<EmptyDataEntity>> islandKick(@Field("islandId") Long islandId,
                                                       @Field("kickUid") Long kickUid);

    /**
     * 给用户授予身份组
     */
    @POST("/island/v3/islands/{islandId}/roles/{roleId}/members/{userId}/grant")
    Observable<HttpResult<EmptyDataEntity>>
    islandRoleGrant(@Path("islandId") long islandId, @Path("roleId") long roleId, @Path("userId") long userId);

    /**
     * 撤销用户的身份组
     */
    @POST("/island/v3/islands/{islandId}/roles/{roleId}/members/{userId}/revoke")
    Observable<HttpResult<EmptyDataEntity>>
    islandRoleRevoke(@Path("islandId") long islandId, @Path("roleId") long roleId, @Path("userId") long userId);
}
