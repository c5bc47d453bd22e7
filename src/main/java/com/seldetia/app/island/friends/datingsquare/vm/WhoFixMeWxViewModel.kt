/*
 * Fetches one page of up to 20 entries of who unlocked this user's WeChat, for userId starting at
 * pageToken, and posts the result to visitorsLiveData. The caller must move pageToken forward
 * between loads, because nothing here changes it.
 */
package com.seldetia.app.island.friends.datingsquare.vm

import com.seldetia.app.data.base.BaseViewModel
import com.seldetia.app.data.entity.CommonListResultEntity
import com.seldetia.app.data.entity.island.friends.VisitorEntity
import com.seldetia.app.data.observe.StateLiveData
import com.seldetia.app.island.friends.datingsquare.repository.WhoFixMeWxRepository

class WhoFixMeWxViewModel : BaseViewModel() {

    private val repository by lazy { WhoFixMeWxRepository() }

    val visitorsLiveData = StateLiveData<CommonListResultEntity<VisitorEntity>>() //谁解锁了我的微信历史

    var userId: Long? = 0 //访客中心参数：id
    var pageToken: String? = null //分页参数

    fun loadUnlockMineWechatHistory() {
        launchWithLoading(requestBlock = {
            repository.getUnlockMineWechatHistory(
                userId,
                pageToken,
                20L
            )
        }, resultCallback = {
            visitorsLiveData.value = it
        })
    }
}
