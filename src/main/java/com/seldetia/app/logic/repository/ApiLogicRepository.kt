/*
 * Wraps three IsApiService calls in the BaseRepository executeHttp helper. Each has a suspend
 * version and a Block version for non-coroutine callers, which runs the suspend version inside
 * runBlocking and returns its ApiResponse.
 */
package com.seldetia.app.logic.repository

import com.seldetia.app.common.AppConstants
import com.seldetia.app.data.entity.AdvertEntity
import com.seldetia.app.data.entity.ApiResponse
import com.seldetia.app.data.entity.CommonListResultEntity
import com.seldetia.app.data.entity.EmptyDataEntity
import com.seldetia.app.data.entity.island.update.CheckUpdateV2Entity
import com.seldetia.app.data.net.RetrofitClient
import com.seldetia.app.data.net.service.IsApiService
import com.seldetia.app.ui.base.BaseRepository

import kotlinx.coroutines.runBlocking

class ApiLogicRepository : BaseRepository() {
    /**
     * Created on first use and then reused by every method of this repository instance.
     */
    private val mService: IsApiService by lazy {
        RetrofitClient.getService(IsApiService::class.java, AppConstants.REMOTE_API_HOST)
    }
    // 协程
    suspend fun checkUpdateV2(cpu: String?): ApiResponse<CheckUpdateV2Entity> {
        return executeHttp { mService.checkUpdateV2(cpu) }
    }
    // 阻塞
    @Throws(InterruptedException::class)
    fun checkUpdateV2Block(cpu: String)  = runBlocking {
        // runBlocking holds the calling thread until the request returns, and @Throws exposes its
        // InterruptedException to Java callers. Unlike in the suspend version, cpu is non-null
        // here.
        return@runBlocking checkUpdateV2(cpu)
    }

    suspend fun getAdvertConfig(
        type: Int?,
        clientType: String?,
        clientVersion: String?,
        clientBuild: String?,
    ): ApiResponse<CommonListResultEntity<AdvertEntity>> {
        return executeHttp { mService.getAdvertConfig(type, clientType, clientVersion, clientBuild) }
    }
    @Throws(InterruptedException::class)
    fun getAdvertConfigBlock(
        type: Int?,
        clientType: String?,
        clientVersion: String?,
        clientBuild: String?,
    ) = runBlocking {
        return@runBlocking getAdvertConfig(type, clientType, clientVersion, clientBuild)
    }

    /**
     * Follows the same suspend-plus-blocking pattern as the calls above, sending the bell amount
     * and expecting an empty data body.
     */
    suspend fun rechargeBellTest(bell: Int): ApiResponse<EmptyDataEntity> {
        return executeHttp { mService.rechargeBellTest(bell) }
    }
    @Throws(InterruptedException::class)
    fun rechargeBellTestBlock(bell: Int) = runBlocking {
        return@runBlocking rechargeBellTest(bell)
    }
}
