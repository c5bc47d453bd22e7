/*
 * Declares Retrofit suspend calls for island and user expressions and for message reactions:
 * listing, adding, deleting and re-sorting. Calls with @Field need @FormUrlEncoded, and the rest
 * are POSTs with no body. Every result comes wrapped in ApiResponse.
 */
package com.seldetia.app.data.net.service

import com.seldetia.app.data.entity.ApiResponse
import com.seldetia.app.data.entity.CommonListResultEntity
import com.seldetia.app.data.entity.EmptyDataEntity
import com.seldetia.app.data.entity.expression.IsExIslandEntity
import com.seldetia.app.data.entity.expression.IsExprResultEntity
import com.seldetia.app.data.entity.expression.IsExpressionEntity
import com.seldetia.app.data.entity.island.IsReactionListResultEntity
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

interface IsExprService {

    @POST("/island/v3/islands/{islandId}/expressions")
    suspend fun getIslandExprList(@Path("islandId") islandId: Long): ApiResponse<CommonListResultEntity<IsExpressionEntity>>

    @POST("/islandExpression/listJoined")
    suspend fun getIslandList(): ApiResponse<CommonListResultEntity<IsExIslandEntity>>

    @FormUrlEncoded
    @POST("/island/v3/messages/{messageId}/reactions/create")
    suspend fun islandCreateReaction(
        @Path("messageId") messageId: Long,
        @Field("reaction") reaction: String?,
    ): ApiResponse<EmptyDataEntity>

    @FormUrlEncoded
    @POST("/island/v3/messages/{messageId}/members/{userId}/reactions/delete")
    suspend fun islandDeleteReaction(
        @Path("userId") userId: Long,
        @Path("messageId") messageId: Long,
        @Field("reaction") reaction: String?,
    ): ApiResponse<EmptyDataEntity>


    /**
     * context and size go as form fields, and a null context or reaction is left out, since
     * Retrofit skips null field values.
     */
    @FormUrlEncoded
    @POST("/islandExpression/reaction/{channelCmtId}/list")
    suspend fun islandReactionList(
        @Path("channelCmtId") channelCmtId: Long,
        @Field("reaction") reaction: String?,
        @Field("context") context: String?,
        @Field("size") size: Int,
    ): ApiResponse<IsReactionListResultEntity>

    @POST("/islandExpression/user/all/expressions")
    suspend fun getUserExprList(): ApiResponse<CommonListResultEntity<IsExpressionEntity>>

    @FormUrlEncoded
    @POST("/islandExpression/user/expression/add")
    suspend fun islandExprUserAdd(
        @Field("resourceInfo") resourceInfo: String?,
        @Field("relatedUid") relatedUid: Long,
        @Field("isFavorite") isFavorite: Int,
    ): ApiResponse<IsExprResultEntity>

    /**
     * The island-level add, sort and delete calls take islandId in the path, while the
     * /islandExpression/user variants take no island id.
     */
    @FormUrlEncoded
    @POST("/island/v3/islands/{islandId}/expressions/create")
    suspend fun islandExprAdd(
        @Path("islandId") islandId: Long,
        @Field("resourceInfo") resourceInfo: String?,
        @Field("sort") sort: Int,
    ): ApiResponse<IsExprResultEntity>


    /**
     * ids is a single string field, so how several ids are joined is up to the caller.
     */
    @FormUrlEncoded
    @POST("/island/v3/islands/{islandId}/expressions/delete")
    suspend fun islandExprDelete(
        @Path("islandId") islandId: Long,
        @Field("ids") ids: String?,
    ): ApiResponse<EmptyDataEntity>

    @FormUrlEncoded
    @POST("/islandExpression/user/expression/delete")
    suspend fun islandExprUserDelete(@Field("ids") ids: String?): ApiResponse<EmptyDataEntity>

    /**
     * The new order goes as one string field, expressionArrStr, and the call returns a list of
     * expressions.
     */
    @FormUrlEncoded
    @POST("/island/v3/islands/{islandId}/expressions/resort")
    suspend fun islandExprSort(
        @Path("islandId") islandId: Long,
        @Field("expressionArrStr") expressionArrStr: String?,
    ): ApiResponse<CommonListResultEntity<IsExpressionEntity>>

    @FormUrlEncoded
    @POST("/islandExpression/user/expression/move")
    suspend fun islandExprUserSort(
        @Field("expressionArrStr") expressionArrStr: String?,
    ): ApiResponse<CommonListResultEntity<IsExpressionEntity>>
}
