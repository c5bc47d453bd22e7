/*
 * Loads an island's group account for observers: getGroupAccount runs the repository call inside
 * launchWithLoading and publishes the result on groupAccountResult.
 */
package com.seldetia.app.island.manager.vm

import com.seldetia.app.data.base.BaseViewModel
import com.seldetia.app.data.entity.island.manager.GroupAccountResultEntity
import com.seldetia.app.data.observe.StateLiveData
import com.seldetia.app.island.manager.repository.GroupAccountRepository

class GroupAccountViewModel : BaseViewModel() {

    private val repository by lazy { GroupAccountRepository() }

    val groupAccountResult = StateLiveData<GroupAccountResultEntity>()

    fun getGroupAccount(islandId: Long?) {
        launchWithLoading({
            repository.getGroupAccount(islandId)
        }, {
            // Observers receive the whole response object rather than only its data.
            groupAccountResult.value = it
        })
    }
}
