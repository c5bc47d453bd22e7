/*
 * Wraps the island expression, reaction and privacy-setting HTTP endpoints as suspend functions,
 * each of which passes a single service call through the inherited executeHttp and returns its
 * ApiResponse. Every suspend function has a blocking twin that runs it inside runBlocking, so
 * callers outside a coroutine still get the same ApiResponse. Two Retrofit service interfaces are
 * built lazily on first use and are then shared by all calls on the same repository instance.
 * Privacy settings go through mApiService, and every other call goes through mService. No other
 * state is kept, so the calls are independent of each other and can be made in any order.
 */
package com.seldetia.app.island.repository

import com.seldetia.app.common.AppConstants
import com.seldetia.app.data.entity.ApiResponse
import com.seldetia.app.data.entity.CommonListResultEntity
import com.seldetia.app.data.entity.EmptyDataEntity
import com.seldetia.app.data.entity.expression.IsExIslandEntity
import com.seldetia.app.data.entity.expression.IsExprResultEntity
import com.seldetia.app.data.entity.expression.IsExpressionEntity
import com.seldetia.app.data.entity.island.IsReactionListResultEntity
import com.seldetia.app.data.entity.island.setting.UserPrivacySettingEntity
import com.seldetia.app.data.net.ApiServiceMvvm
import com.seldetia.app.data.net.RetrofitClient
import com.seldetia.app.data.net.service.IsExprService
import com.seldetia.app.ui.base.BaseRepository

import java.util.HashMap

import kotlinx.coroutines.runBlocking

/**
 * Extends BaseRepository only to reach executeHttp, which wraps every request made here.
 */
class IsExprLogicRepository : BaseRepository() {

    /**
     * By default, Kotlin's lazy is synchronized, so two blocking wrappers racing on different
     * threads still see one service instance.
     */
    private val mService: IsExprService by lazy {
        RetrofitClient.getService(IsExprService::class.java, AppConstants.REMOTE_API_HOST)
    }
    /**
     * Points at the same host as mService, and only postUserPrivacySetting reads it.
     */
    private val mApiService: ApiServiceMvvm by lazy {
        RetrofitClient.getService(ApiServiceMvvm::class.java, AppConstants.REMOTE_API_HOST)
    }

    /**
     * A null params map is forwarded to the service unchanged.
     */
    suspend fun postUserPrivacySetting(params: HashMap<String, Any>?): ApiResponse<UserPrivacySettingEntity> =
        executeHttp { mApiService.postUserPrivacySettingIslandInfo(params) }

    /**
     * Unlike the other wrappers, its name ends in Info rather than Block, and it takes a non-null
     * map even though the suspend version accepts null.
     */
    fun postUserPrivacySettingInfo(params: HashMap<String, Any>): ApiResponse<UserPrivacySettingEntity> {
        // runBlocking holds the current thread until the request and executeHttp finish, so this
        // belongs on a worker thread.
        return runBlocking {
            postUserPrivacySetting(params)
        }
    }

    suspend fun getIslandExprList(islandId: Long): ApiResponse<CommonListResultEntity<IsExpressionEntity>> =
        executeHttp { mService.getIslandExprList(islandId) }

    /**
     * Each Block method follows this same shape: it calls the suspend function of the same base
     * name with identical arguments and returns its result unchanged.
     */
    fun getIslandExprListBlock(islandId: Long): ApiResponse<CommonListResultEntity<IsExpressionEntity>> {
        return runBlocking {
            getIslandExprList(islandId)
        }
    }

    suspend fun getIslandList(): ApiResponse<CommonListResultEntity<IsExIslandEntity>> =
        executeHttp { mService.getIslandList() }

    fun getIslandListBlock(): ApiResponse<CommonListResultEntity<IsExIslandEntity>> {
        return runBlocking {
            getIslandList()
        }
    }

    suspend fun getUserExprList(): ApiResponse<CommonListResultEntity<IsExpressionEntity>> =
        executeHttp { mService.getUserExprList() }

    fun getUserExprListBlock(): ApiResponse<CommonListResultEntity<IsExpressionEntity>> {
        return runBlocking {
            getUserExprList()
        }
    }

    /**
     * A null reaction is handed to the service as is, with no check here.
     */
    suspend fun islandCreateReaction(messageId: Long, reaction: String?): ApiResponse<EmptyDataEntity> =
        executeHttp { mService.islandCreateReaction(messageId, reaction) }

    fun islandCreateReactionBlock(messageId: Long, reaction: String?): ApiResponse<EmptyDataEntity> {
        return runBlocking {
            islandCreateReaction(messageId, reaction)
        }
    }

    /**
     * Unlike islandCreateReaction, deletion also sends a userId alongside the message and
     * reaction.
     */
    suspend fun islandDeleteReaction(
        userId: Long,
        messageId: Long,
        reaction: String?
    ): ApiResponse<EmptyDataEntity> =
        executeHttp { mService.islandDeleteReaction(userId, messageId, reaction) }

    fun islandDeleteReactionBlock(
        userId: Long,
        messageId: Long,
        reaction: String?
    ): ApiResponse<EmptyDataEntity> {
        return runBlocking {
            islandDeleteReaction(userId, messageId, reaction)
        }
    }

    /**
     * sort is forwarded as given and is not range-checked here.
     */
    suspend fun islandExprAdd(
        islandId: Long,
        resourceInfo: String?,
        sort: Int
    ): ApiResponse<IsExprResultEntity> =
        executeHttp { mService.islandExprAdd(islandId, resourceInfo, sort) }

    fun islandExprAddBlock(
        islandId: Long,
        resourceInfo: String?,
        sort: Int
    ): ApiResponse<IsExprResultEntity> {
        return runBlocking {
            islandExprAdd(islandId, resourceInfo, sort)
        }
    }

    /**
     * ids travels as one string, and the code here neither splits nor validates it.
     */
    suspend fun islandExprDelete(
        islandId: Long,
        ids: String?
    ): ApiResponse<EmptyDataEntity> =
        executeHttp { mService.islandExprDelete(islandId, ids) }

    fun islandExprDeleteBlock(
        islandId: Long,
        ids: String?
    ): ApiResponse<EmptyDataEntity> {
        return runBlocking {
            islandExprDelete(islandId, ids)
        }
    }

    /**
     * The ordering arrives as a single string, and the response carries the expression list back.
     */
    suspend fun islandExprSort(
        islandId: Long,
        expressionArrStr: String?
    ): ApiResponse<CommonListResultEntity<IsExpressionEntity>> =
        executeHttp { mService.islandExprSort(islandId, expressionArrStr) }

    fun islandExprSortBlock(
        islandId: Long,
        expressionArrStr: String?
    ): ApiResponse<CommonListResultEntity<IsExpressionEntity>> {
        return runBlocking {
            islandExprSort(islandId, expressionArrStr)
        }
    }

    /**
     * isFavorite is an Int flag that is passed through untouched.
     */
    suspend fun islandExprUserAdd(
        resourceInfo: String?,
        relatedUid: Long,
        isFavorite: Int
    ): ApiResponse<IsExprResultEntity> =
        executeHttp { mService.islandExprUserAdd(resourceInfo, relatedUid, isFavorite) }

    fun islandExprUserAddBlock(
        resourceInfo: String?,
        relatedUid: Long,
        isFavorite: Int
    ): ApiResponse<IsExprResultEntity> {
        return runBlocking {
            islandExprUserAdd(resourceInfo, relatedUid, isFavorite)
        }
    }

    /**
     * This is the user-level counterpart of islandExprDelete, so no islandId is sent.
     */
    suspend fun islandExprUserDelete(ids: String?): ApiResponse<EmptyDataEntity> =
        executeHttp {
            mService.islandExprUserDelete(ids)
        }

    fun islandExprUserDeleteBlock(ids: String?): ApiResponse<EmptyDataEntity> {
        return runBlocking {
            islandExprUserDelete(ids)
        }
    }

    /**
     * This is the user-level counterpart of islandExprSort, and its result type matches that
     * method.
     */
    suspend fun islandExprUserSort(expressionArrStr: String?): ApiResponse<CommonListResultEntity<IsExpressionEntity>> =
        executeHttp {
            mService.islandExprUserSort(expressionArrStr)
        }

    fun islandExprUserSortBlock(expressionArrStr: String?): ApiResponse<CommonListResultEntity<IsExpressionEntity>> {
        return runBlocking {
            islandExprUserSort(expressionArrStr)
        }
    }

    /**
     * context and size are forwarded unchanged, and the result is IsReactionListResultEntity
     * rather than CommonListResultEntity.
     */
    suspend fun islandReactionList(
        channelCmtId: Long,
        reaction: String?,
        context: String?,
        size: Int
    ): ApiResponse<IsReactionListResultEntity> =
        executeHttp {
            mService.islandReactionList(channelCmtId, reaction, context, size)
        }

    fun islandReactionListBlock(
        channelCmtId: Long,
        reaction: String?,
        context: String?,
        size: Int
    ): ApiResponse<IsReactionListResultEntity> {
        // As with the other wrappers, this returns whatever ApiResponse executeHttp produced,
        // including failures.
        return runBlocking {
            islandReactionList(channelCmtId, reaction, context, size)
        }
    }
}
