/*
 * Exposes wallet, gift and recharge network calls as suspend functions. Each one passes its
 * arguments unchanged to a shared service call, runs that call through executeHttp inherited from
 * BaseRepository, and returns the resulting ApiResponse. The three paged list queries also forward
 * the caller's context value and add a fixed size of 20. No method depends on another, so they can
 * be called in any order.
 */
package com.seldetia.app.island.repository

import com.seldetia.app.data.entity.ApiResponse
import com.seldetia.app.data.entity.CommonListResultEntity
import com.seldetia.app.data.entity.EmptyDataEntity
import com.seldetia.app.data.entity.reward.BillEntity
import com.seldetia.app.data.entity.reward.GiftCountEntity
import com.seldetia.app.data.entity.reward.GiftGiveInfoEntity
import com.seldetia.app.data.entity.reward.OrderStateEntity
import com.seldetia.app.data.entity.reward.RechargePayEntity
import com.seldetia.app.data.entity.reward.RechargePayInfoEntity
import com.seldetia.app.data.entity.reward.UserGiftsEntity
import com.seldetia.app.data.entity.reward.WalletAccountEntity
import com.seldetia.app.data.net.ApiServiceMvvm
import com.seldetia.app.data.net.RetrofitClient
import com.seldetia.app.ui.base.BaseRepository

/**
 * Working with wallet
 */
class WalletAccountRepository : BaseRepository() {
    /**
     * Resolved from RetrofitClient on the first call to any method below and reused afterwards, so
     * constructing the repository does not touch the network client.
     */
    private val mService: ApiServiceMvvm by lazy { RetrofitClient.service }


    /**
     * 账户资金增减记录查询
     */
    suspend fun getAccountBills(
        type: Int,
        islandId: Long?,
        context: String?
    ): ApiResponse<CommonListResultEntity<BillEntity>> {
        return executeHttp {
            // The trailing 20 is fixed for every bills request, so callers choose only type,
            // island and context.
            mService.getAccountBills(type, islandId, context, 20)
        }
    }

    suspend fun getMemberUserGiftsList(
        islandId: Long,
        userId: Long,
        context: String?
    ): ApiResponse<CommonListResultEntity<UserGiftsEntity>> {
        return executeHttp {
            // Uses the same fixed size of 20 as the bills query, and context is forwarded as
            // given, null included.
            mService.getMemberUserGiftsList(islandId, userId, context, 20)
        }
    }

    suspend fun getUserGiftsList(
        giftId: String?,
        targetId: String?,
        targetType: Int,
        islandId: Long,
        sortType: Int,
        context: String?
    ): ApiResponse<CommonListResultEntity<UserGiftsEntity>> {
        // Arguments reach the service in their declared order, with 20 appended after context.
        return executeHttp { mService.getUserGiftsList(giftId, targetId, targetType, islandId, sortType, context, 20) }
    }

    /**
     * 获取用户账户
     */
    suspend fun getWalletAccountInfo(): ApiResponse<WalletAccountEntity> {
        return executeHttp { mService.getWalletAccountInfo() }
    }

    suspend fun giftsGiveInfo(
        islandId: Long, channelId: Long
    ): ApiResponse<GiftGiveInfoEntity> {
        return executeHttp { mService.giftsGiveInfo(islandId, channelId) }
    }

    /**
     * 赠送礼物
     */
    suspend fun giftsReward(
        giftId: String?, giftCount: Int, targetId: String?, targetType: Int, islandId: Long
    ): ApiResponse<EmptyDataEntity> {
        // Sends to a single target, and giftCount is forwarded with no check here for zero or
        // negative values.
        return executeHttp { mService.giftsReward(giftId, giftCount, targetId, targetType, islandId) }
    }

    /**
     * 批量赠送礼物
     */
    suspend fun giftsRewardBatch(
        channelId: Long,
        giftId: String?,
        giftCount: Int,
        islandId: Long,
        targetId: String?
    ): ApiResponse<EmptyDataEntity> {
        return executeHttp {
            // The argument order differs from giftsReward: channelId comes first and no targetType
            // is sent.
            mService.giftsRewardBatch(
                channelId, giftId, giftCount, islandId, targetId
            )
        }
    }

    /**
     * 获取订单状态
     */
    suspend fun queryOrderState(orderNo: String?): ApiResponse<OrderStateEntity> {
        // orderNo may be null and is forwarded as is.
        return executeHttp { mService.queryOrderState(orderNo) }
    }

    suspend fun rechargeInfo(targetBell: String?): ApiResponse<RechargePayInfoEntity> {
        return executeHttp { mService.rechargeInfo(targetBell) }
    }

    /**
     * 获取充值支付参数
     */
    suspend fun rechargePaymentParams(
        payBellAmount: Int, channelType: String?
    ): ApiResponse<RechargePayEntity> {
        // payBellAmount is forwarded without any range check in this method.
        return executeHttp { mService.rechargePaymentParams(payBellAmount, channelType) }
    }

    suspend fun targetGiftsList(
        targetId: String?, targetType: Int
    ): ApiResponse<List<GiftCountEntity>> {
        return executeHttp {
            // Unlike the list queries, this sends no context or size, and the response holds a
            // plain list.
            mService.targetGiftsList(targetId, targetType)
        }
    }


}
