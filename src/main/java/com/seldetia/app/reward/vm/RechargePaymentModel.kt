/*
 * Requests recharge info, payment parameters and order state from WalletAccountRepository inside
 * launchWithLoading. Recharge info and order state go into live data for observers, while payment
 * parameters go to a callback. The order id set here is what queryOrderState sends, and
 * nextRetryDelay supplies growing delays between polls.
 */
package com.seldetia.app.reward.vm

import com.seldetia.app.data.base.BaseViewModel
import com.seldetia.app.data.entity.ApiResponse
import com.seldetia.app.data.entity.reward.OrderStateEntity
import com.seldetia.app.data.entity.reward.RechargePayEntity
import com.seldetia.app.data.entity.reward.RechargePayInfoEntity
import com.seldetia.app.data.observe.StateLiveData
import com.seldetia.app.island.repository.WalletAccountRepository
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToInt

class RechargePaymentModel : BaseViewModel() {
    val repository by lazy { WalletAccountRepository() }
    private var rechargeInfoLiveData = StateLiveData<RechargePayInfoEntity>()
    /**
     * Starts empty, and queryOrderState sends whatever it holds, so setOrderId must run before
     * polling.
     */
    private var orderId = ""
    private var orderStateLiveData = StateLiveData<OrderStateEntity>()
    fun getOrderId(): String {
        return orderId
    }
    fun getOrderStateLiveData(): StateLiveData<OrderStateEntity> {
        return orderStateLiveData
    }

    /**
     * This is the exponent passed to pow, not a count of calls.
     */
    private var retryCount = 0.0

    // Doubles on each call (1, 2, 4, 8, 16), staying at 16 once the exponent reaches 4.
    fun nextRetryDelay(): Int {
        val next = 2.0.pow(retryCount)
        // On the fifth call the exponent 4 gives 16, and min(5, 4) keeps it at 4, so later calls
        // also return 16; nothing in this class resets it.
        retryCount = min(retryCount + 1, 4.0)
        return next.roundToInt()
    }

    fun setOrderId(id: String) {
        this.orderId = id
    }

    fun getRechargeInfoLiveData(): StateLiveData<RechargePayInfoEntity> {
        return rechargeInfoLiveData
    }

    fun getRechargeInfo(targetBell: String) {
        launchWithLoading({
            repository.rechargeInfo(targetBell)
        }, {
            rechargeInfoLiveData.value = it
        })
    }


    fun queryOrderState() {
        launchWithLoading({
            repository.queryOrderState(getOrderId())
        }, {
            orderStateLiveData.value = it
        })
    }

    /**
     * The response goes only to resultCallback and is not stored in this model.
     */
    fun rechargePaymentParams(payBellAmount: Int,channelType: String, resultCallback: (result: ApiResponse<RechargePayEntity>) -> Unit) {
        launchWithLoading({
            repository.rechargePaymentParams(payBellAmount,channelType)
        }, {
            resultCallback.invoke(it)
        })
    }

}
