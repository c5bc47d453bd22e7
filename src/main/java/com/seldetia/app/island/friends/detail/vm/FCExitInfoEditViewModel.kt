/*
 * Holds the card and owner ids for the extra-info edit screen and sends the edited params through
 * the repository inside launchWithLoading, then publishes the returned detail to detailState.
 */
package com.seldetia.app.island.friends.detail.vm

import com.seldetia.app.data.base.BaseViewModel
import com.seldetia.app.data.entity.island.friends.FriendCardDetailEntityWrapper
import com.seldetia.app.data.observe.StateLiveData
import com.seldetia.app.island.friends.common.repository.FriendsCommonRepository
import com.seldetia.app.island.friends.detail.entity.FriendCardExtraParams

/**
 * 角色额外信息编辑界面的ViewModel
 */
class FCExitInfoEditViewModel : BaseViewModel() {

    var cardId: Long = 0L

    var ownerId: Long = 0L

    private val repository by lazy { FriendsCommonRepository() }

    /**
     * Built on first access with the cardId of that moment, so cardId must be set before anything
     * reads these params.
     */
    val editFcExtraInfoParams: FriendCardExtraParams by lazy { FriendCardExtraParams(cardId) }

    val detailState = StateLiveData<FriendCardDetailEntityWrapper>()

    /**
     * 提交编辑后的角色额外信息，结果写入 detailState
     */
    fun editFcExtraInfo() {
        launchWithLoading(
            {
                repository.editFcExtraInfo(editFcExtraInfoParams)
            },
            {
                detailState.value = it
            }
        )
    }
}
