/*
 * Pages through management operation records, filtered by an optional operation action and an
 * optional manager. Each load sends cursor, fromId, a page size of 20 and the chosen filter ids,
 * then publishes the result to records.
 */
package com.seldetia.app.island.vm

import com.seldetia.app.data.base.BaseViewModel
import com.seldetia.app.data.entity.CommonListResultEntity
import com.seldetia.app.data.entity.ac.IdNameEntity
import com.seldetia.app.data.entity.ac.IsManageLogEntity
import com.seldetia.app.data.entity.ac.UserFilterEntity
import com.seldetia.app.data.observe.StateLiveData
import com.seldetia.app.island.repository.IslandRepository

class IsManageLogModel : BaseViewModel() {
    private val repository by lazy { IslandRepository() }

    var cursor: Long = 0

    //是否还有更多
    var hasNext: Boolean = false


    /**
     * Because fromId is nullable, a null fromId makes this false, just as any nonzero value does.
     */
    fun isFromIdZero() = fromId == 0L

    //筛选-操作类型
    var operateAction: IdNameEntity? = null

    //筛选-管理成员
    var manager: UserFilterEntity? = null

    //上次请求的id
    var fromId: Long? = 0

    val records: StateLiveData<CommonListResultEntity<IsManageLogEntity>> = StateLiveData()

    fun loadOperateRecords() {
        launchWithLoading({
            repository.islandManageOperateRecord(cursor, fromId, 20, manager?.uid, operateAction?.id)
        }, { records.value = it })
    }


}
