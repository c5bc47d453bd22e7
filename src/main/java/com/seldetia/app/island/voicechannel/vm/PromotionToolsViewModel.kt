/*
 * Fetches and saves a channel's make-friend promotion settings through PromotionToolsRepository.
 * Each request runs via launchWithLoading and hands its ApiResponse to the caller's callback. Both
 * calls read the channelId field, so it must be set first.
 */
package com.seldetia.app.island.voicechannel.vm

import com.seldetia.app.data.base.BaseViewModel
import com.seldetia.app.data.entity.ApiResponse
import com.seldetia.app.data.entity.island.EmptyResultEntity
import com.seldetia.app.data.entity.island.channelvoice.ConfigMakeFriendEntity
import com.seldetia.app.island.voicechannel.repository.PromotionToolsRepository

class PromotionToolsViewModel:BaseViewModel(){

    val repository by lazy {
        PromotionToolsRepository()
    }
    var channelId:Long? = null
    var enabled:Boolean? = null


    fun getMakeFriendConfig(
        resultCallback: (ApiResponse<ConfigMakeFriendEntity>) -> Unit
    ){
        enabled = enabled
        launchWithLoading({
            repository.getMakeFriendConfig(channelId)
        }, resultCallback)
    }

    /**
     * Either text value may be null and is passed to the repository unchanged, together with the
     * current channelId.
     */
    fun setMakeFriendConfig(
        promotionSquare:String?,
        promotionActivity:String?,
        resultCallback: (ApiResponse<EmptyResultEntity>) -> Unit
    ){
        enabled = enabled
        launchWithLoading({
            repository.setMakeFriendConfig(channelId,promotionSquare, promotionActivity)
        }, resultCallback)
    }
}
