/*
 * Exposes post-related remote calls as suspend functions. Each one forwards its arguments
 * unchanged to one of two Retrofit service interfaces and hands that call to executeHttp from
 * BaseRepository, which produces the ApiResponse. Publishing goes through the service bound to
 * AppConstants.GAPIS_REMOTE_API_HOST, and every other call goes through the one bound to
 * AppConstants.REMOTE_API_HOST. Each suspend function also has a Block-suffixed twin that runs it
 * inside runBlocking, for callers that are not in a coroutine. The repository keeps no state
 * beyond its two lazily built service instances, so its calls need no set order.
 */
package com.seldetia.app.island.repository

import com.seldetia.app.common.AppConstants
import com.seldetia.app.data.entity.ApiResponse
import com.seldetia.app.data.entity.CommonListResultEntity
import com.seldetia.app.data.entity.island.IsPostDetailEntity
import com.seldetia.app.data.entity.island.IsPostListEntity
import com.seldetia.app.data.entity.island.IsPostPublicEntity
import com.seldetia.app.data.entity.post.IsLikeEntity
import com.seldetia.app.data.entity.post.PostReportEntity
import com.seldetia.app.data.net.GapisServiceMvvm
import com.seldetia.app.data.net.RetrofitClient
import com.seldetia.app.data.net.service.IsPostService
import com.seldetia.app.ui.base.BaseRepository
import kotlinx.coroutines.runBlocking

class IsPostLogicRepository: BaseRepository() {

    /**
     * Built on first access rather than at construction. Kotlin's default lazy is synchronized, so
     * concurrent first calls still create a single instance.
     */
    private val mService by lazy {
        RetrofitClient.getService(
            IsPostService::class.java,
            AppConstants.REMOTE_API_HOST
        )
    }

    /**
     * Points at a different host from mService. Only isPostPublishV2 uses it, so it is never
     * created unless a post is published.
     */
    private val mgService by lazy {
        RetrofitClient.getService(
            GapisServiceMvvm::class.java,
            AppConstants.GAPIS_REMOTE_API_HOST
        )
    }


    /**
     * The map is sent as given, so its keys and values, nulls included, must match what the
     * service expects.
     */
    suspend fun isPostPublishV2(map: Map<String, Any?>): ApiResponse<IsPostDetailEntity> =
        executeHttp ({ mgService.isPostPublishV2(map) })

    suspend fun isPostReadReport(articleId: Long): ApiResponse<PostReportEntity> =
        executeHttp ({ mService.isPostReadReport(articleId) })

    suspend fun isPostShareReport(articleId: Long): ApiResponse<PostReportEntity> =
        executeHttp ({ mService.isPostShareReport(articleId) })

    suspend fun getIsPostCollectedList(context: String): ApiResponse<CommonListResultEntity<IsPostListEntity>> =
        executeHttp({
            mService.getIsPostCollectedList(context)
        })

    suspend fun isPostDelete(articleId: Long, reason: String?, noticeChannelId: Long?): ApiResponse<IsPostPublicEntity> =
        executeHttp({ mService.isPostDelete(articleId, reason, noticeChannelId) })

    suspend fun isPostDetail(articleId: Long): ApiResponse<IsPostDetailEntity> =
        executeHttp({ mService.isPostDetail(articleId) })

    suspend fun isPostLike(relatedId: Long, type: Int): ApiResponse<IsLikeEntity> =
        executeHttp({ mService.isPostLike(relatedId, type) })

    suspend fun isPostTop(articleId: Long): ApiResponse<IsPostPublicEntity> =
        executeHttp({ mService.isPostTop(articleId) })
    /**
     * Counterpart of isPostTop, taking the same article id.
     */
    suspend fun isPostTopCancel(articleId: Long): ApiResponse<IsPostPublicEntity> =
        executeHttp({ mService.isPostTopCancel(articleId) })
    suspend fun isPostTopList(channelId: Long): ApiResponse<CommonListResultEntity<IsPostListEntity>> =
        executeHttp({ mService.isPostTopList(channelId) })


    // Blocking variants of the suspend calls above
    fun isPostTopCancelBlock(articleId: Long) = runBlocking { isPostTopCancel(articleId) }

    /**
     * runBlocking blocks the calling thread until the request and executeHttp finish, then returns
     * the same ApiResponse the suspend version would.
     */
    fun isPostTopListBlock(channelId: Long) = runBlocking { isPostTopList(channelId) }

    fun getIsPostCollectedListBlock(context: String) = runBlocking { getIsPostCollectedList(context) }

    fun isPostDeleteBlock(articleId: Long, reason: String?, noticeChannelId: Long?) =
        runBlocking { isPostDelete(articleId, reason, noticeChannelId) }

    fun isPostDetailBlock(articleId: Long) = runBlocking { isPostDetail(articleId) }

    fun isPostLikeBlock(relatedId: Long, type: Int) = runBlocking { isPostLike(relatedId, type) }

    fun isPostPublishV2Block(map: Map<String, Any?>) = runBlocking { isPostPublishV2(map) }

    fun isPostReadReportBlock(articleId: Long) = runBlocking { isPostReadReport(articleId) }

    fun isPostShareReportBlock(articleId: Long) = runBlocking { isPostShareReport(articleId) }

    fun isPostTopBlock(articleId: Long) = runBlocking { isPostTop(articleId) }


}
