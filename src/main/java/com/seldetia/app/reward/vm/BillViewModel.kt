/*
 * Holds paging state for account bills and loads one page through the wallet repository,
 * publishing the result to billsLiveData.
 */
package com.seldetia.app.reward.vm

import com.seldetia.app.data.base.BaseViewModel
import com.seldetia.app.data.entity.CommonListResultEntity
import com.seldetia.app.data.entity.reward.BillEntity
import com.seldetia.app.data.observe.StateLiveData
import com.seldetia.app.island.repository.WalletAccountRepository

class BillViewModel  : BaseViewModel() {
    var page = 0
    var lastId: Long? = null
    var token:String? = null
    var hasMore = false
    val repository by lazy { WalletAccountRepository() }
    var autoLoad:Boolean = true
    val billsLiveData:StateLiveData<CommonListResultEntity<BillEntity>> =StateLiveData()

    fun  loadAccountBills() {
        launchWithLoading({
            // page, lastId and token are sent as they stand; nothing here changes them after a
            // load, so callers set them before each call.
            repository.getAccountBills(
               page,lastId,token
            )
        }, {
            billsLiveData.setValue(it)
        })

    }
}
