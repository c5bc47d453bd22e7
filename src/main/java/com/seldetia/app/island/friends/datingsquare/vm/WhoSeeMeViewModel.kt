/*
 * Fetches one page of up to 20 visitors for a user and publishes the whole response. The
 * response's timestamp is then handed to MeSocialCardViewModel.updateVisitTime. Set userId and
 * cursor before calling loadVisitUserList.
 */
package com.seldetia.app.island.friends.datingsquare.vm

import com.seldetia.app.data.base.BaseViewModel
import com.seldetia.app.data.entity.ApiResponse
import com.seldetia.app.data.entity.CommonListResultEntity
import com.seldetia.app.data.entity.island.friends.SocialCardProfileEntityResult
import com.seldetia.app.data.entity.island.friends.VisitorEntity
import com.seldetia.app.data.observe.StateLiveData
import com.seldetia.app.island.friends.datingsquare.repository.WhoSeeMeRepository

class WhoSeeMeViewModel: BaseViewModel() {

    private val repository by lazy { WhoSeeMeRepository() }

    var userId: Long? = 0L
    /**
     * Sent unchanged with each request; nothing here advances it, so the caller chooses each page.
     */
    var cursor: String? = null

    val visitUserListLiveData = StateLiveData<CommonListResultEntity<VisitorEntity>>()

    val socialCardLiveData = StateLiveData<SocialCardProfileEntityResult>()

    fun loadVisitUserList() {
        // The whole response is posted, not just its data, and the timestamp is null when data is
        // absent.
        launchWithLoading(
            { repository.getVisitUserList(userId, cursor, size = 20) },
            { it: ApiResponse<CommonListResultEntity<VisitorEntity>> ->
                visitUserListLiveData.value = it
                // Remember the server timestamp of the latest visitor list for this user
                val timeStamp = it.data?.timestamp
                // userId is read when the response arrives, not when the request started.
                MeSocialCardViewModel.updateVisitTime(userId = userId, time = timeStamp)
            },
        )
    }

}
