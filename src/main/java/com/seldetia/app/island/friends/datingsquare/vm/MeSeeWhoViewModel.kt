/*
 * Loads visit history for islandId, 20 entries per request, through launchWithLoading. It
 * publishes the result in visitors, then passes islandId and the response timestamp to
 * MeSocialCardViewModel.updateVisitTime.
 */
package com.seldetia.app.island.friends.datingsquare.vm

import com.seldetia.app.data.base.BaseViewModel
import com.seldetia.app.data.entity.CommonListResultEntity
import com.seldetia.app.data.entity.island.friends.VisitorEntity
import com.seldetia.app.data.observe.StateLiveData
import com.seldetia.app.island.friends.datingsquare.repository.MeSeeWhoRepository

class MeSeeWhoViewModel : BaseViewModel() {

    private val repository by lazy { MeSeeWhoRepository() }

    var context: String? = null
    val visitors = StateLiveData<CommonListResultEntity<VisitorEntity>>()
    /**
     * Defaults to 0 rather than null and is sent to the repository unchanged.
     */
    var islandId: Long? = 0

    fun loadVisitUserHistory() {
        launchWithLoading({
            repository.getVisitUserHistory(islandId, context, 20)
        }, {
            visitors.value = it
            MeSocialCardViewModel.updateVisitTime(
                islandId,
                it.data?.timestamp
            )
        })
    }
}
