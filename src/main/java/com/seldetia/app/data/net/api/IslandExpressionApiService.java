/*
 * Declares the Retrofit endpoints for managing expressions at island level and per user, plus the
 * reactions attached to messages, each bound to a POST route. Every method returns an RxJava 3
 * Observable of the HttpResult envelope, and the request runs on subscription. Orderings, resource
 * descriptions, ID sets and reaction sets travel as single pre-built strings in form fields.
 * Callers therefore serialize them before the call, and the server parses them. Paged lists take
 * context and size fields. The joined-islands list, the full island list and the full user list
 * take no paging fields.
 */
package com.seldetia.app.data.net.api;

import com.seldetia.app.data.entity.CommonListResultEntity;
import com.seldetia.app.data.entity.EmptyDataEntity;
import com.seldetia.app.data.entity.expression.IsExIslandEntity;
import com.seldetia.app.data.entity.expression.IsExprResultEntity;
import com.seldetia.app.data.entity.expression.IsExpressionEntity;
import com.seldetia.app.data.entity.island.IsReactionListResultEntity;
import com.seldetia.app.data.net.response.HttpResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

import io.reactivex.rxjava3.core.Observable;

/**
 * Methods without FormUrlEncoded, such as islandExprUserListAll and islandExprListAll, send no
 * form body. Retrofit requires each FormUrlEncoded method to declare at least one Field, and each
 * one here does. A null String passed to a Field, for example context or reaction, is omitted from
 * the form rather than sent as text. Routes sit under two prefixes, /islandExpression and
 * /island/v3. Both are slash-rooted, so each resolves from the host root of the base URL.
 */
public interface IslandExpressionApiService {


    /**
     * 获取我的所有岛和频道的表情
     * @return
     */
    @POST("/islandExpression/listJoined")
    Observable<HttpResult<CommonListResultEntity<IsExIslandEntity>>> islandExprIslandList();


    // 表情包接口
    /**
     * 表情列表
     * @param islandId
     * @param context
     * @param size
     * @return
     */
    @FormUrlEncoded
    @POST("/islandExpression/{islandId}/expressions")
    Observable<HttpResult<CommonListResultEntity<IsExpressionEntity>>> islandExprList(@Path("islandId") long islandId, @Field("context") String context, @Field("size") int size);

    /**
     * 表情列表(全部)
     * @return
     */
    @POST("/island/v3/islands/{islandId}/expressions")
    Observable<HttpResult<CommonListResultEntity<IsExpressionEntity>>> islandExprListAll(@Path("islandId") long islandId);


    /**
     * 表情排序
     * @param expressionArrStr
     * @return
     */
    @FormUrlEncoded
    @POST("/island/v3/islands/{islandId}/expressions/resort")
    Observable<HttpResult<CommonListResultEntity<IsExpressionEntity>>> islandExprSort(@Path("islandId") long islandId, @Field("expressionArrStr") String expressionArrStr);

    /**
     * 表情添加
     * @param resourceInfo 资源Json，原始包括文件地址，和尺寸，type(0-usual  2-APNG)
     * @param sort
     * @return
     */
    @FormUrlEncoded
    @POST("/island/v3/islands/{islandId}/expressions/create")
    Observable<HttpResult<IsExprResultEntity>> islandExprAdd(@Path("islandId") long islandId, @Field("resourceInfo") String resourceInfo, @Field("sort") int sort);

    /**
     * 表情批量添加
     * @param resourceInfo 资源Json，原始包括文件地址，和尺寸，type(0-usual  2-APNG)
     * @return
     */
    @FormUrlEncoded
    @POST("/island/v3/islands/{islandId}/expressions/create/batch")
    Observable<HttpResult<IsExprResultEntity>> islandExprAddBatch(@Path("islandId") long islandId, @Field("resourceInfo") String resourceInfo);


    /**
     * 表情包删除
     * @param ids
     * @return
     */
    @FormUrlEncoded
    @POST("/island/v3/islands/{islandId}/expressions/delete")
    Observable<HttpResult<EmptyDataEntity>> islandExprDelete(@Path("islandId") long islandId, @Field("ids") String ids);




    // 用户自己的表情



    /**
     * 我的表情用户接口-
     * @return
     */
    @POST("/islandExpression/user/all/expressions")
    Observable<HttpResult<CommonListResultEntity<IsExpressionEntity>>> islandExprUserListAll();


    /**
     * 表情用户排序
     * @param expressionArrStr
     * @return
     */
    @FormUrlEncoded
    @POST("/islandExpression/user/expression/move")
    Observable<HttpResult<CommonListResultEntity<IsExpressionEntity>>> islandExprUserSort(@Field("expressionArrStr") String expressionArrStr);

    /**
     * 表情用户添加
     * @param resourceInfo 资源Json，原始包括文件地址，和尺寸，type(0-usual  2-APNG)
     * @param isFavorite 是否是收藏的, / 1-是  0-不是 (0)
     * @return
     */
    @FormUrlEncoded
    @POST("/islandExpression/user/expression/add")
    Observable<HttpResult<IsExprResultEntity>> islandExprUserAdd(@Field("resourceInfo") String resourceInfo, @Field("relatedUid") long relatedUid, @Field("isFavorite") int isFavorite);

    /**
     * 表情用户删除
     * @param ids
     * @return
     */
    @FormUrlEncoded
    @POST("/islandExpression/user/expression/delete")
    Observable<HttpResult<EmptyDataEntity>> islandExprUserDelete( @Field("ids") String ids);


    // 表态接口

    /**
     * 查看表态列表
     * @param channelCmtId
     * @param reaction
     * @param context
     * @param size
     * @return
     */
    @FormUrlEncoded
    @POST("/islandExpression/reaction/{channelCmtId}/list")
    Observable<HttpResult<IsReactionListResultEntity>> islandReactionList(@Path("channelCmtId") long channelCmtId, @Field("reaction") String reaction, @Field("context") String context, @Field("size") int size);

    /**
     * 表态创建
     * @param messageId
     * @param reaction
     * @return
     */
    @FormUrlEncoded
    @POST("/island/v3/messages/{messageId}/reactions/create")
    Observable<HttpResult<EmptyDataEntity>> islandCreateReaction(@Path("messageId") long messageId, @Field("reaction") String reaction);

    /**
     * 指定dose表情 表态添加
     * @param messageId
     * @param reactionJson [{"id":13,"reaction":"activity"},{"id":12,"reaction":"dose"},{"id":3,"reaction":"smile"}]
     * @return
     */
    @FormUrlEncoded
    @POST("/island/v3/messages/{messageId}/reactions/specify/create")
    Observable<HttpResult<EmptyDataEntity>> islandCreateSpecifyReaction(@Path("messageId") long messageId, @Field("reactionJson") String reactionJson);

    /**
     * 指定表情删除
     * @param messageId
     * @param reactionJson [{"id":13,"reaction":"activity"},{"id":12,"reaction":"dose"},{"id":3,"reaction":"smile"}]
     * @return
     */
    @FormUrlEncoded
    @POST("/island/v3/messages/{messageId}/reactions/specify/delete")
    Observable<HttpResult<EmptyDataEntity>> islandDeleteSpecifyReaction(@Path("messageId") long messageId, @Field("reactionJson") String reactionJson);
}
