/*
 * Wraps IslandRepository's red-packet calls in launchWithLoading. Island info and packet detail
 * land in StateLiveData fields that screens observe. Grabbing and paying hand the ApiResponse
 * straight to a callback from the caller instead, so no shared state holds their results. The
 * repository is created on first use, one per ViewModel.
 */
package com.seldetia.app.island.redpacket.vm

import com.seldetia.app.data.base.BaseViewModel
import com.seldetia.app.data.entity.ApiResponse
import com.seldetia.app.data.entity.island.redpacket.GrabRedPacketEntity
import com.seldetia.app.data.entity.island.redpacket.RedPacketDetailEntity
import com.seldetia.app.data.entity.reward.RechargePayEntity
import com.seldetia.app.data.observe.StateLiveData
import com.seldetia.app.island.repository.IslandRepository

class RedPacketViewModel : BaseViewModel() {
    /**
     * Built lazily on first access and then reused for every call on this ViewModel.
     */
    val repository: IslandRepository by lazy {
        IslandRepository()
    }

    /**
     * Typed Any, so observers get the redPacketInfo result without any fields being assumed.
     */
    val islandInfoState: StateLiveData<Any> = StateLiveData()
    val redPacketDetailState: StateLiveData<RedPacketDetailEntity> = StateLiveData()

    fun updateIslandInfo(islandId: Long, channelId: Long) {
        launchWithLoading(requestBlock = {
            repository.redPacketInfo(islandId, channelId)
        }, resultCallback = { islandInfoState.value = it })
    }

    /**
     * showLoading is passed on as needLoadingDialog, so each call decides whether a dialog
     * appears. pn reaches the repository unchanged.
     */
    fun redPacketDetail(islandId: Long, channelId: Long, redPacketId: Long, pn: Int, showLoading: Boolean) {
        launchWithLoading(
            requestBlock = { repository.redPacketDetail(islandId, channelId, redPacketId, pn) },
            resultCallback = { redPacketDetailState.value = it }, needLoadingDialog = showLoading
        )
    }

    /**
     * 抢红包
     */
    fun grabRedPacket(islandId: Long, channelId: Long, redPacketId: Long, messageId: Long, resultCallback: (ApiResponse<GrabRedPacketEntity>) -> Unit) {
        // Never asks for a loading dialog, and the response skips LiveData, so only the given
        // callback sees it.
        launchWithLoading(
            requestBlock = { repository.grabRedPacket(islandId, channelId, redPacketId, messageId) },
            resultCallback = resultCallback, needLoadingDialog = false
        )
    }

    /**
     * 发送红包
     */
    fun redPacketPay(
        islandId: Long,
        channelId: Long,
        amount: Double,
        count: Int,
        type: Int,
        roleIds: String,
        blessing: String,
        resultCallback: (ApiResponse<RechargePayEntity>) -> Unit) {
        // No needLoadingDialog argument is given, so launchWithLoading's default applies.
        launchWithLoading(
            requestBlock = { repository.redPacketPay(islandId, channelId, amount, count, type, roleIds, blessing) },
            resultCallback = resultCallback
        )
    }
}
