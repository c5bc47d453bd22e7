/*
 * Backs a screen that loads an island's details and transfers the island to another user, with
 * each outcome published through its own StateLiveData. loadIsland reads the islandId field and
 * passes it to IslandLogic with a callback. islandTransfer takes its ids as arguments and runs the
 * repository call through launchWithLoading.
 */
package com.seldetia.app.island.manager.vm

import com.seldetia.app.MyApplication
import com.seldetia.app.data.base.BaseViewModel
import com.seldetia.app.data.entity.ApiSuccessResponse
import com.seldetia.app.data.entity.island.EmptyResultEntity
import com.seldetia.app.data.entity.island.IslandResultEntity
import com.seldetia.app.data.observe.StateLiveData
import com.seldetia.app.island.logic.IslandLogic
import com.seldetia.app.island.manager.repository.TransferToGroupOwnerRepository
import com.seldetia.app.logic.ResultCallback
import toast.ToastUtils2

class TransferToGroupOwnerViewModel : BaseViewModel() {

    private val repository by lazy { TransferToGroupOwnerRepository() }

    val islandResult = StateLiveData<IslandResultEntity>()

    val emptyResult = StateLiveData<EmptyResultEntity>()

    /**
     * Set this before calling loadIsland, which reads it; the 0L default is passed on unchanged.
     */
    var islandId: Long = 0L
    var text: String? = ""

    private var islandLogic: IslandLogic? = IslandLogic(MyApplication.getAppContext())

    fun loadIsland() {
        islandLogic!!.getIslandInfo(this.islandId, object : ResultCallback<IslandResultEntity?> {
            override fun onFinish(result: IslandResultEntity?) {
                islandResult.setValue(ApiSuccessResponse(result!!))
            }

            override fun onError(code: Int, reason: String) {
                ToastUtils2.show(reason)
            }
        })
    }

    fun islandTransfer(islandId: Long?, uid: Long?) {
        launchWithLoading(
            { repository.islandTransfer(islandId, uid) },
            { this.emptyResult.setValue(it) })
    }

    /**
     * Unsubscribes the IslandLogic and drops the reference before the base cleanup runs, so the
     * ViewModel no longer holds it.
     */
    override fun onCleared() {
        islandLogic?.unsubscribe()
        islandLogic = null
        super.onCleared()
    }
}
