/*
 * Backs the invite-reward screen for one island, using the islandId set by the caller. It loads
 * the invite feature status into featureStatus, dropping the island's cached string when the
 * feature is off. It also sends a reward percent, and the outcome of that goes only to the
 * caller's callback.
 */
package com.seldetia.app.island.vm

import com.seldetia.app.data.base.BaseViewModel
import com.seldetia.app.data.entity.ApiResponse
import com.seldetia.app.data.entity.island.EmptyResultEntity
import com.seldetia.app.data.entity.island.InviteFeatureStatus
import com.seldetia.app.data.observe.StateLiveData
import com.seldetia.app.island.control.IslandCacheManager
import com.seldetia.app.island.repository.IslandRepository

class IsInviteRewardViewModel : BaseViewModel() {

    var islandId = 0L

    var rewardPercent = 0

    private val repository by lazy {
        IslandRepository()
    }

    val featureStatus = StateLiveData<InviteFeatureStatus>()

    fun loadIslandInviteFeatures() {
        launchWithLoading(
            requestBlock = { repository.islandInviteFeaturesEnable(islandId) },
            resultCallback = {
                val data = it.data
                if (data != null) {
                    // Unlike the management screen, this does not check for a success type: any
                    // response whose data is null or not open removes the island's cached string
                    // before the response reaches featureStatus.
                    if (!data.isOpen()) {
                        IslandCacheManager.getInstance().removeCachedString(islandId)
                    }
                } else {
                    IslandCacheManager.getInstance().removeCachedString(islandId)
                }
                featureStatus.value = it
            }
        )
    }

    /**
     * Percent is passed to the repository unchanged, and the response goes only to the callback.
     */
    fun setInviteRewardPercent(percent: Int, resultCallback: (response: ApiResponse<EmptyResultEntity>) -> Unit) {
        launchWithLoading(
            requestBlock = { repository.setInviteRewardPercent(islandId, percent) },
            resultCallback = resultCallback
        )
    }
}
