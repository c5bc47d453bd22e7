/*
 * Holds friend-card tag state: each load, create or delete method runs one repository call through
 * launchWithLoading or launchWith, and posts the result to a StateLiveData for observers, except
 * deletion, which hands its result to a caller callback. The matchmaker tag calls all send the
 * current friendId, so it must be set before they run. cardTags is only read here, by
 * joinCardTagNames.
 */
package com.seldetia.app.island.friends.detail.vm

import com.seldetia.app.data.base.BaseViewModel
import com.seldetia.app.data.entity.ApiResponse
import com.seldetia.app.data.entity.CommonListResultEntity
import com.seldetia.app.data.entity.JobTradeEntity
import com.seldetia.app.data.entity.friend.FriendCardCategoryEntity
import com.seldetia.app.data.entity.friend.FriendCardTagEntity
import com.seldetia.app.data.entity.island.EmptyResultEntity
import com.seldetia.app.data.entity.island.friends.SupplementTagEntity
import com.seldetia.app.data.entity.island.friends.SupplementTagEntityResult
import com.seldetia.app.data.observe.StateLiveData
import com.seldetia.app.island.friends.common.repository.FriendsCommonRepository
import com.seldetia.app.user.mine.UserServiceRepository

class FriendCardTagViewModel : BaseViewModel() {

    val userRepository by lazy { UserServiceRepository() }

    val commonRepository by lazy { FriendsCommonRepository() }

    val cardTags = arrayListOf<FriendCardTagEntity>()
    /**
     * 名片标签
     */
    val categoryResult = StateLiveData<CommonListResultEntity<FriendCardCategoryEntity>>()

    /**
     * 行业
     */
    var jobTrades: MutableList<JobTradeEntity>? = null
    val jobTradeResult = StateLiveData<CommonListResultEntity<JobTradeEntity>>()

    /***
     * 媒人标签
     */
    val matchMakerTagsResult = StateLiveData<CommonListResultEntity<SupplementTagEntity>>()

    /**
     * 新建媒人标签
     */
    val createTagResult = StateLiveData<SupplementTagEntityResult>()
    /**
     * Defaults to 0 and is passed unchanged to the matchmaker tag list, create and delete calls.
     */
    var friendId = 0L

    // 空实现，不做任何处理
    fun ignoreFriendId(value: Long) {
    }

    /***
     * 查询当前好友他的媒人标签列表
     */
    fun loadMatchMakerTagList() {
        launchWithLoading({
            commonRepository.getMatchMakerTagList(friendId)
        }, { result -> matchMakerTagsResult.value = result })
    }

    /**
     * 新建标签
     */
    fun createMatchMakerTag(tag: String) {
        launchWithLoading({
            commonRepository.createMatchMakerTag(friendId, tag)
        }, { result -> createTagResult.value = result })
    }

    /**
     * 删除媒人标签
     */
    fun deleteMatchMakerTag(tag: SupplementTagEntity, callback: (ApiResponse<EmptyResultEntity>) -> Unit) {
        // The response goes to the supplied callback instead of a LiveData, so the caller must
        // handle success or failure itself.
        launchWithLoading(
            {
                commonRepository.deleteMatchMakerTag(tag.id, friendId)
            },
            callback
        )
    }

    /**
     * 好友名片 标签
     */
    fun getFriendCardTagList(loading: Boolean = true) {
        // The loading flag is forwarded as launchWithLoading's third argument and defaults to
        // true.
        launchWithLoading(
            { userRepository.getFriendCardTagList() },
            { result -> categoryResult.value = result }, loading)
    }

    /**
     * 行业
     */
    fun loadJobTradeList() {
        // Uses launchWith instead of launchWithLoading, and only updates jobTradeResult; jobTrades
        // is not assigned here.
        launchWith(
            {
                userRepository.getJobTradeList()
            }, { result -> this@FriendCardTagViewModel.jobTradeResult.value = result }
        )
    }

    /**
     * Appends each name plus a comma, then drops the trailing comma: names "a" and "b" give
     * "a,b,", then "a,b". An empty list becomes null early and returns "".
     */
    fun joinCardTagNames() = cardTags.ifEmpty {
        null
    }?.takeIf {
        it.isNotEmpty()
    }?.let {
            tags -> tags.fold("") { acc, entity ->
        "$acc${entity.name},"
            }
    }?.dropLast(1) ?: ""
}
