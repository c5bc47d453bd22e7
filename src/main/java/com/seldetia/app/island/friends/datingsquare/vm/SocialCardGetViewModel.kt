/*
 * Fetches one page of up to 20 WeChat-unlock history entries for userId, starting at pageToken,
 * and posts the result to visitorsLiveData. Nothing here moves pageToken forward, so the caller
 * must update it between loads to get the next page.
 */
package com.seldetia.app.island.friends.datingsquare.vm

import com.seldetia.app.data.base.BaseViewModel
import com.seldetia.app.data.entity.CommonListResultEntity
import com.seldetia.app.data.entity.island.friends.VisitorEntity
import com.seldetia.app.data.observe.StateLiveData
import com.seldetia.app.island.friends.datingsquare.repository.SocialCardGetRepository

class SocialCardGetViewModel : BaseViewModel() {

    private val repository by lazy { SocialCardGetRepository() }

    val visitorsLiveData = StateLiveData<CommonListResultEntity<VisitorEntity>>() //解锁微信历史

    var userId: Long? = 0 //访客中心参数：id
    var pageToken: String? = null //分页参数

    fun loadUnlockWechatHistory() {
        launchWithLoading(requestBlock = {
            repository.getUnlockWechatHistory(
                userId,
                pageToken,
                20L
            )
        }, resultCallback = {
            visitorsLiveData.value = it
        })
    }
}
