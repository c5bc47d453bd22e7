/*
 * Loads two paged lists of light-on users for a channel, 20 per page, each driven by a context
 * string from the caller. Results go back through a callback with only the result's data, not
 * through LiveData. primaryContext and secondaryContext only hold values the caller sets and reads
 * back; the loads never update them.
 */
package com.seldetia.app.island.voicechannel.vm

import com.seldetia.app.data.base.BaseViewModel
import com.seldetia.app.data.entity.CommonListResultEntity
import com.seldetia.app.data.entity.island.channelvoice.LightOnUserEntity
import com.seldetia.app.island.voicechannel.repository.LightOnListRepository

class LightOnListViewModel : BaseViewModel() {

    @JvmField var primaryContext: String? = null
    @JvmField var secondaryContext: String? = null
    val repository by lazy { LightOnListRepository() }

    fun getSecondaryContext(): String? = secondaryContext

    fun getPrimaryContext(): String? = primaryContext

    fun getLightOnListToMe(
        channelId: Long?,
        context: String?,
        callback: (CommonListResultEntity<LightOnUserEntity>?) -> Unit
    ) {
        launchWithLoading(
            {
                // page size 20
                repository.getLightOnListToMe(channelId, 20, context)
            },
            {
                callback(it.data)
            }
        )
    }

    fun getMyLightOnList(
        channelId: Long?,
        context: String?,
        callback: (CommonListResultEntity<LightOnUserEntity>?) -> Unit
    ) {
        launchWithLoading(
            {
                // page size 20
                repository.getMyLightOnList(channelId, 20, context)
            },
            {
                callback(it.data)
            }
        )
    }

    fun setSecondaryContext(value: String?) {
        this.secondaryContext = value
    }

    fun setPrimaryContext(value: String?) {
        this.primaryContext = value
    }
}
