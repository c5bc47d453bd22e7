/*
 * Exposes three withdrawal calls on the shared network service as suspend functions: binding an
 * Alipay account, fetching withdrawal page data, and requesting a withdrawal. Each call runs
 * inside the base class's executeHttp, so callers receive an ApiResponse wrapper typed to that
 * call's entity.
 */
package com.seldetia.app.reward.repository

import com.seldetia.app.data.entity.ApiResponse
import com.seldetia.app.data.entity.island.EmptyResultEntity
import com.seldetia.app.data.entity.reward.WithdrawEntity
import com.seldetia.app.data.entity.reward.WithdrawInfoEntity
import com.seldetia.app.data.net.ApiServiceMvvm
import com.seldetia.app.data.net.RetrofitClient
import com.seldetia.app.ui.base.BaseRepository

class WithdrawRepository : BaseRepository() {

    /**
     * Resolved on first use, so creating the repository does not touch RetrofitClient until a
     * request is made.
     */
    private val service: ApiServiceMvvm by lazy { RetrofitClient.service }

    //绑定支付宝
    suspend fun bindAlipay(alipayAccount: String): ApiResponse<EmptyResultEntity> = executeHttp {
        service.bindAlipay(alipayAccount)
    }

    //提现页面数据
    suspend fun getWithdrawInfo(): ApiResponse<WithdrawInfoEntity> = executeHttp { service.getWithdrawInfo() }

    //申请提现
    suspend fun withdraw(amount: String, channelType: String): ApiResponse<WithdrawEntity> =
        executeHttp { service.withdraw(amount, channelType) }

}
