/*
 * Holds the island id and paging flags for a user's activity list. It loads the list through
 * IslandServiceRepository and posts each result to activeListLiveData via launchWithLoading.
 */
package com.seldetia.app.island.ui.userdetail.vm

import com.seldetia.app.data.base.BaseViewModel
import com.seldetia.app.data.entity.CommonListResultEntity
import com.seldetia.app.data.entity.island.IslandActivityEntity
import com.seldetia.app.data.observe.StateLiveData
import com.seldetia.app.logic.IslandServiceRepository

/**
 * 用户活动列表ViewModel
 * 管理用户在特定岛屿下的活动列表
 */
class UserActiveListViewModel : BaseViewModel() {
    var state: String? = null
    var refreshing=false
    private val repository: IslandServiceRepository by lazy { IslandServiceRepository() }

    /** 岛屿ID */
    var islandId: Long=0

    /** 是否还有更多数据 */
    var hasMore: Boolean = true

    /** 用户活动列表数据 */
    val activeListLiveData = StateLiveData<CommonListResultEntity<IslandActivityEntity>>()

    fun loadActiveList(state: String) {
        // Both the state argument and the stored state property go to getActiveList. A null stored
        // state is sent as an empty string.
        launchWithLoading({ repository.getActiveList(islandId,state,this@UserActiveListViewModel.state ?: "")}, {
            activeListLiveData.value = it
        })
    }
}
