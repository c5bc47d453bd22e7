package com.seldetia.app.island.active.vm

import com.seldetia.app.data.base.BaseViewModel
import com.seldetia.app.data.entity.CommonListResultEntity
import com.seldetia.app.data.entity.island.active.ActiveRegisterInfoEntityWrapper
import com.seldetia.app.data.entity.island.active.ActiveUserListEntity
import com.seldetia.app.data.observe.StateLiveData
import com.seldetia.app.logic.IslandServiceRepository

/**
 * ViewModel for shared island active operations.
 */
class ActiveCommonViewModel : BaseViewModel() {

    /** Get [IslandServiceRepository] */
    private val repository by lazy { IslandServiceRepository() }

    /**
     * Sent with every active user list request and read when the call is made, so set it before
     * calling getActiveUserList; it may stay null.
     */
    var userId: String? = null
    var autoFetch: Boolean = false

    /** Active user list */
    val activeUserListData = StateLiveData<CommonListResultEntity<ActiveUserListEntity>>()
    var loadEnabled: Boolean = true
    /** The current user's enrollment information */
    val joinInfoData = StateLiveData<ActiveRegisterInfoEntityWrapper>()


    /**
     * Get active user list
     */
    fun getActiveUserList(activeId: Long, query: String?) {
        launchWithLoading(
            { repository.getActiveUserList(activeId, query, userId) },
            { activeUserListData.value = it }
        )
    }

    /**
     * Get the current user's enrollment information under the island
     */
    fun getMyActiveJoinInfo(islandId: Long, activeId: Long?) {
        // activeId may be null and is passed to the repository unchanged.
        launchWithLoading(
            { repository.getMyActiveJoinInfo(islandId, activeId) },
            { joinInfoData.value = it }
        )
    }
}
