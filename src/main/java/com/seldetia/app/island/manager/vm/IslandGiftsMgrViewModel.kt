/*
 * Holds the state for island gifts management. Every request reads islandId, so callers set it
 * first, and its default is 0. Island info comes through an IslandLogic subscription with a
 * callback. The gifts switch, the share-ratio list and the ratio update go through
 * IslandRepository inside launchWithLoading, and each one publishes to its own StateLiveData. The
 * subscription is released in onCleared.
 */
package com.seldetia.app.island.manager.vm

import toast.ToastUtils2
import com.seldetia.app.MyApplication
import com.seldetia.app.data.base.BaseViewModel
import com.seldetia.app.data.entity.ApiSuccessResponse
import com.seldetia.app.data.entity.island.IslandGiftsShareRatio
import com.seldetia.app.data.entity.island.IslandGiftsSysStatusResp
import com.seldetia.app.data.entity.island.IslandResultEntity
import com.seldetia.app.data.observe.StateLiveData
import com.seldetia.app.island.logic.IslandLogic
import com.seldetia.app.island.repository.IslandRepository
import com.seldetia.app.logic.ResultCallback

class IslandGiftsMgrViewModel : BaseViewModel() {
    var islandId: Long = 0
    var shareRatio: IslandGiftsShareRatio? = null

    private val repository by lazy { IslandRepository() }

    private var subscription: IslandLogic? = IslandLogic(MyApplication.getAppContext())

    val islandResult = StateLiveData<IslandResultEntity>()
    val shareRatios = StateLiveData<List<IslandGiftsShareRatio>>()
    val sysStatus = StateLiveData<IslandGiftsSysStatusResp>()
    val shareRatioUpdate = StateLiveData<Any>()

    fun loadIslandInfo() {
        subscription!!.getIslandInfo(islandId, object : ResultCallback<IslandResultEntity> {
            override fun onFinish(entity: IslandResultEntity?) {
                // The callback's entity is wrapped in ApiSuccessResponse, so observers see the
                // same response type as the repository-backed fields.
                islandResult.value = ApiSuccessResponse(entity!!)
            }

            override fun onError(code: Int, reason: String) {
                ToastUtils2.show(reason)
            }
        })
    }

    fun islandGiftsSysSwitch(open: Boolean) {
        launchWithLoading({
            repository.islandGiftsSysSwitch(islandId, open)
        }, {
            // The requested state is written into the returned data before it is posted, so
            // observers of sysStatus read the value just asked for: open=true gives isOpen=true.
            it.data?.isOpen = open
            sysStatus.value = it
        })
    }

    fun islandShareRatioInfo() {
        launchWithLoading({
            repository.islandShareRatioInfo(islandId)
        }, {
            shareRatios.value = it
        })
    }

    fun islandShareRatioUpdate(ratioArrayJson: String, deleteIdArrayJson: String?) {
        launchWithLoading({
            repository.islandShareRatioUpdate(islandId, ratioArrayJson, deleteIdArrayJson)
        }, {
            shareRatioUpdate.value = it
        })
    }

    override fun onCleared() {
        // Unsubscribing and dropping the reference keeps the IslandLogic subscription from
        // outliving the ViewModel.
        subscription?.unsubscribe()
        subscription = null
        super.onCleared()
    }
}
