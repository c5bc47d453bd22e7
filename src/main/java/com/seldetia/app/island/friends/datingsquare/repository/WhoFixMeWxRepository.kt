/*
 * Fetches a list of VisitorEntity records for the unlock-mine-WeChat history as a suspending call,
 * passing island id, context and size unchanged to the shared Retrofit service inside executeHttp.
 */
package com.seldetia.app.island.friends.datingsquare.repository

import com.seldetia.app.data.entity.ApiResponse
import com.seldetia.app.data.entity.CommonListResultEntity
import com.seldetia.app.data.entity.island.friends.VisitorEntity
import com.seldetia.app.data.net.RetrofitClient
import com.seldetia.app.ui.base.BaseRepository

class WhoFixMeWxRepository : BaseRepository() {

    /**
     * Looked up from RetrofitClient on first use, not at construction.
     */
    private val service by lazy { RetrofitClient.service }

    /** 谁解锁过我的微信 */
    suspend fun getUnlockMineWechatHistory(
        islandId: Long?,
        context: String?,
        size: Long
    ): ApiResponse<CommonListResultEntity<VisitorEntity>> =
        executeHttp { service.getUnlockMineWechatHistory(islandId, context, size) }
}
