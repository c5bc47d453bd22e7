/*
 * Loads an island's health score and its score records into two StateLiveData fields that callers
 * observe through the getters. Both loads read islandId, so it has to be set first, because its
 * default of 0 is sent unchanged.
 */
package com.seldetia.app.island.vm

import com.seldetia.app.data.base.BaseViewModel
import com.seldetia.app.data.entity.CommonListResultEntity
import com.seldetia.app.data.entity.island.IslandHealthScore
import com.seldetia.app.data.entity.island.IslandHealthScoreRecord
import com.seldetia.app.data.observe.StateLiveData
import com.seldetia.app.island.repository.IslandRepository

class IsHealthScoreViewModel : BaseViewModel() {

    private val repository: IslandRepository by lazy { IslandRepository() }
    private val recordList = StateLiveData<CommonListResultEntity<IslandHealthScoreRecord>>()
    private val healthScore = StateLiveData<IslandHealthScore>()

    var islandId =0L

    fun getHealthScore() = healthScore

    fun getRecordList() = recordList

    fun loadHealthRecords(context: String) {
        // Asks for 20 records per call and passes context through unchanged.
        launchWithLoading(
            { repository.islandHealthRecord(islandId, 20, context) },
            { recordList.value = it })
    }

    fun loadHealthScore() {
        launchWithLoading(
            { repository.islandHealthScore(islandId) },
            { healthScore.value = it })
    }
}
