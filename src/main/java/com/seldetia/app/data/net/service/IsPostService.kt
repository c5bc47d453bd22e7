/*
 * Declares Retrofit suspend calls on island articles: collected and pinned lists, detail, delete,
 * pin and unpin, like, and read or share reports. Only calls with form fields are @FormUrlEncoded;
 * the others are POSTs carrying just a path id.
 */
package com.seldetia.app.data.net.service

import com.seldetia.app.data.entity.ApiResponse
import com.seldetia.app.data.entity.CommonListResultEntity
import com.seldetia.app.data.entity.island.IsPostDetailEntity
import com.seldetia.app.data.entity.island.IsPostListEntity
import com.seldetia.app.data.entity.island.IsPostPublicEntity
import com.seldetia.app.data.entity.post.IsLikeEntity
import com.seldetia.app.data.entity.post.PostReportEntity
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Path

interface IsPostService {


    /**
     * Unlike the nullable fields elsewhere, context is a non-null String, so it is always sent.
     */
    @FormUrlEncoded
    @POST("/user/article/collections")
    suspend fun getIsPostCollectedList(@Field("context") context: String): ApiResponse<CommonListResultEntity<IsPostListEntity>>

    @POST("/island/v3/channels/{channelId}/articles/tops")
    suspend fun isPostTopList(@Path("channelId") channelId: Long): ApiResponse<CommonListResultEntity<IsPostListEntity>>

    /**
     * A null reason or noticeChannelId is not sent, since Retrofit skips null field values.
     */
    @FormUrlEncoded
    @POST("/island/v3/articles/{articleId}/delete")
    suspend fun isPostDelete(
        @Path("articleId") articleId: Long,
        @Field("reason") reason: String?,
        @Field("noticeChannelId") noticeChannelId: Long?,
    ): ApiResponse<IsPostPublicEntity>


    @POST("/island/v3/articles/{articleId}")
    suspend fun isPostDetail(
        @Path("articleId") articleId: Long,
    ): ApiResponse<IsPostDetailEntity>

    /**
     * Pin and unpin are separate endpoints, both keyed by article id and both answering with
     * IsPostPublicEntity.
     */
    @POST("/island/v3/articles/{articleId}/top/cancel")
    suspend fun isPostTopCancel(@Path("articleId") articleId: Long): ApiResponse<IsPostPublicEntity>

    @POST("/island/v3/articles/{articleId}/top")
    suspend fun isPostTop(@Path("articleId") articleId: Long): ApiResponse<IsPostPublicEntity>


    /**
     * Unlike the other article calls, the target id goes in a form field, relatedId, not in the
     * path.
     */
    @FormUrlEncoded
    @POST("/islandArticle/like")
    suspend fun isPostLike(
        @Field("relatedId") relatedId: Long,
        @Field("type") type: Int,
    ): ApiResponse<IsLikeEntity>

    @POST("/islandArticle/article/{articleId}/report/read")
    suspend fun isPostReadReport(@Path("articleId") articleId: Long): ApiResponse<PostReportEntity>

    @POST("/islandArticle/article/{articleId}/report/share")
    suspend fun isPostShareReport(@Path("articleId") articleId: Long): ApiResponse<PostReportEntity>

}
