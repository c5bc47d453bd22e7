/*
 * Holds the filter choices for a management log screen: it fetches two lists, operation actions
 * and managers, through the island repository and publishes each to its own observable field. Set
 * islandId before calling loadOperateManagerList, because that request sends it.
 */
package com.seldetia.app.island.vm

import com.seldetia.app.data.base.BaseViewModel
import com.seldetia.app.data.entity.CommonListResultEntity
import com.seldetia.app.data.entity.ac.IdNameEntity
import com.seldetia.app.data.entity.ac.UserFilterEntity
import com.seldetia.app.data.observe.StateLiveData
import com.seldetia.app.island.repository.IslandRepository

class IsManageLogFilterModel : BaseViewModel() {

    private val repository by lazy { IslandRepository() }

    /**
     * Only the values 0 and 1 have checks below; any other value makes both checks false.
     */
    var type: Int = 0;

    var islandId: Long = 0

    fun isTypeZero() = type == 0

    fun isTypeOne() = type == 1

    val operateActions: StateLiveData<CommonListResultEntity<IdNameEntity>> = StateLiveData()
    val operateManagers: StateLiveData<CommonListResultEntity<UserFilterEntity>> = StateLiveData()

    fun loadOperateActionList() {
        launchWithLoading({
            repository.manageOperateTypeAction()
        }, { operateActions.value = it })
    }

    fun loadOperateManagerList() {
        launchWithLoading({
            repository.manageOperateTypeManager(islandId)
        }, { operateManagers.value = it })
    }
}
