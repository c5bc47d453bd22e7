/*
 * Holds explore-question state for one channel. Both loaders call IslandServiceRepository inside
 * launchWithLoading with the mutable channelId and post each result to its own StateLiveData, so
 * the plain and random results are observed separately.
 */
package com.seldetia.app.island.voicechannel.vm

import com.seldetia.app.data.base.BaseViewModel
import com.seldetia.app.data.entity.island.channelvoice.ExploreQuestionEntityWrapper
import com.seldetia.app.data.observe.StateLiveData
import com.seldetia.app.logic.IslandServiceRepository

class ExploreQuestionViewModel : BaseViewModel() {

    val repository by lazy { IslandServiceRepository() }

    val exploreQuestionLiveData =
        StateLiveData<ExploreQuestionEntityWrapper>()

    val randomQuestionLiveData =
        StateLiveData<ExploreQuestionEntityWrapper>()

    /**
     * Starts at 0 and is read when each request block runs, so set it before calling either
     * loader.
     */
    var channelId: Long = 0

    fun getExploreQuestion() {
        launchWithLoading(
            requestBlock = {
                repository.getExploreQuestion(channelId)
            },
            resultCallback = {
                exploreQuestionLiveData.value = it
            })
    }

    fun randomAskExploreQuestion() {
        launchWithLoading(
            requestBlock = {
                repository.randomAskExploreQuestion(channelId)
            },
            resultCallback = {
                randomQuestionLiveData.value = it
            })
    }

}
