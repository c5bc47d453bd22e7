/*
 * Searches posts by keyword. searchPost forwards the channel, request size, request context and
 * keyword to the shared Retrofit service, and executeHttp wraps the call in an ApiResponse.
 */
package com.seldetia.app.island.repository

import com.seldetia.app.data.entity.ApiResponse
import com.seldetia.app.data.entity.CommonListResultEntity
import com.seldetia.app.data.entity.island.IsPostListEntity
import com.seldetia.app.data.net.ApiServiceMvvm
import com.seldetia.app.data.net.RetrofitClient
import com.seldetia.app.ui.base.BaseRepository

class IsPostRepository : BaseRepository() {

    /**
     * Taken from RetrofitClient on first use, then kept for this repository.
     */
    private val mService: ApiServiceMvvm by lazy { RetrofitClient.service }

    /**
     * 搜索帖子
     */
    suspend fun searchPost(
        channelId: Long, reqSize: Int, reqCtx: String, keyword: String
    ): ApiResponse<CommonListResultEntity<IsPostListEntity>> {
        return executeHttp {
            mService.postSearch(channelId, reqSize, reqCtx, keyword)
        }
    }
}
