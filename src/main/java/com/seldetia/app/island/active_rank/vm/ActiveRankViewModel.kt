/*
 * Holds the parameters of a voice rank query as mutable fields, which callers set before calling
 * loadVoiceRank. That call sends the fields to the repository and posts the returned list into
 * voiceRankLiveData.
 */
package com.seldetia.app.island.active_rank.vm

import com.seldetia.app.data.base.BaseViewModel
import com.seldetia.app.data.entity.ApiResponse
import com.seldetia.app.data.entity.CommonListResultEntity
import com.seldetia.app.data.entity.island.channelvoice.VoiceUserRankEntity
import com.seldetia.app.data.observe.StateLiveData
import com.seldetia.app.logic.IslandServiceRepository

class ActiveRankViewModel : BaseViewModel() {

    /**
     * Built lazily, on the first load.
     */
    private val repository by lazy { IslandServiceRepository() }

    var islandId: Long = 0L
    var channelId: Long = 0L
    var rankType: Int = 0
    var rankPeriod: String? = null

    val voiceRankLiveData = StateLiveData<CommonListResultEntity<VoiceUserRankEntity>>()

    var isRefreshing = false
    var hasMore = true

    /**
     * queryUid may be null and goes to the repository unchanged, with the current field values.
     */
    fun loadVoiceRank(queryUid: Long?) {
        launchWithLoading(
            { repository.getVoiceRank(rankType, channelId, queryUid, rankPeriod) },
            { voiceRankLiveData.value = it }
        )
    }
}
