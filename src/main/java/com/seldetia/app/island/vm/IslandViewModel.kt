/*
 * Gives island screens one place to run island, channel, privacy-setting and airdrop requests.
 * Each public method passes one repository call to a launch helper inherited from BaseViewModel.
 * When the result arrives, the method either assigns it to the StateLiveData field paired with
 * that request or hands it to a callback from the caller. Most requests go to IslandRepository,
 * while channel info and the airdrop query go to IslandServiceRepository. The calls do not depend
 * on each other, so no call order is needed, but each field keeps only the response assigned to it
 * last.
 */
package com.seldetia.app.island.vm

import com.seldetia.app.data.base.BaseViewModel
import com.seldetia.app.data.entity.ApiResponse
import com.seldetia.app.data.entity.CommonListResultEntity
import com.seldetia.app.data.entity.EmptyDataEntity
import com.seldetia.app.data.entity.island.IsPunishmentPublicityEntity
import com.seldetia.app.data.entity.island.IsSimpleUserInfoEntity
import com.seldetia.app.data.entity.island.IslandJoinedListResultEntity
import com.seldetia.app.data.entity.island.IslandMouldEntity
import com.seldetia.app.data.entity.island.IslandResultEntity
import com.seldetia.app.data.entity.island.PoapAirEntity
import com.seldetia.app.data.entity.island.channel.IslandChannelResultEntity
import com.seldetia.app.data.entity.island.setting.IslandPrivacySettingEntity
import com.seldetia.app.data.entity.island.setting.UserPrivacySettingEntity
import com.seldetia.app.data.observe.StateLiveData
import com.seldetia.app.island.repository.IslandRepository
import com.seldetia.app.logic.IslandServiceRepository

/**
 * Holds no state besides the two lazily built repositories and the result fields, and every
 * request method returns Unit, so callers get results only by observing a field or through a
 * callback.
 */
class IslandViewModel : BaseViewModel() {
    //岛屿仓储类
    private val repository: IslandRepository by lazy { IslandRepository() }
    /**
     * Like the repository above, this is built by a lazy delegate on the first request that uses
     * it, so a screen that never asks for channel or airdrop data never creates it.
     */
    private val islandServiceRepository by lazy { IslandServiceRepository() }

    //获取岛屿默认模板
    val islandMoulds: StateLiveData<List<IslandMouldEntity>> = StateLiveData()

    //岛屿惩罚公示
    val punishmentPublicity: StateLiveData<CommonListResultEntity<IsPunishmentPublicityEntity>> =
        StateLiveData()

    //岛屿隐私设置屏蔽成员信息
    val privacySettingIslands: StateLiveData<IslandPrivacySettingEntity> =
        StateLiveData()

    //岛屿隐私设置信息
    val islandPrivacySettingInfo: StateLiveData<IslandPrivacySettingEntity> = StateLiveData()

    //删除屏蔽成员
    val deletePrivacyMemberResult: StateLiveData<EmptyDataEntity> = StateLiveData()

    //根据用户id批量查询用户信息
    val userInfoList: StateLiveData<CommonListResultEntity<IsSimpleUserInfoEntity>> = StateLiveData()

    //用户隐私设置屏蔽成员信息
    val userPrivacySettingIslands: StateLiveData<UserPrivacySettingEntity> =
        StateLiveData()

    //用户隐私设置屏蔽成员信息
    val userPrivacySettingInfo: StateLiveData<UserPrivacySettingEntity> = StateLiveData()

    //删除屏蔽用户
    val deleteUserPrivacyResult: StateLiveData<EmptyDataEntity> = StateLiveData()

    //我加入的岛屿列表
    val joinedIslands = StateLiveData<IslandJoinedListResultEntity>()

    /**
     * 岛屿信息
     */
    val islandInfo: StateLiveData<IslandResultEntity> = StateLiveData()

    /**
     * 修改岛屿信息
     */
    val updatedIslandInfo: StateLiveData<IslandResultEntity> = StateLiveData()

    /**
     * 频道信息
     */
    val channelInfo: StateLiveData<IslandChannelResultEntity> = StateLiveData()

    /**
     * queryIslandInfoById 根据岛屿id获取岛屿信息
     *
     * @param islandId 岛屿Id
     */
    fun queryIslandInfoById(islandId: Long) {
        launchWithLoading({
            repository.islandInfo(islandId)
        }, {
            // Calls with different ids all write to this one field, so observers see whichever
            // response is assigned last, which need not be the one for the id requested last.
            islandInfo.value = it
        })
    }

    /**
     * queryJoinedIslandList 查询我加入的岛屿列表
     */
    fun queryJoinedIslandList() {
        launchWithLoading({
            repository.queryJoinedIslandList()
        }, {
            joinedIslands.value = it
        })
    }

    /**
     * 查询惩罚信息
     *
     * @param islandId 岛屿id
     */
    fun queryPunishmentPublicity(islandId: Long) {
        launchWithLoading({
            repository.queryPunishmentPublicity(islandId)
        }, {
            punishmentPublicity.value = it
        })
    }

    /**
     * 根据用户id批量查询用户信息
     *
     * @param islandId 岛屿id
     * @param uidJson 用户id列表json
     */
    fun queryUserListByIds(islandId: Long, uidJson: String) {
        launchWithLoading({
            // uidJson is passed on unchanged, so the caller must already have encoded the user id
            // list as JSON.
            repository.queryUserListByIds(islandId, uidJson)
        }, {
            userInfoList.value = it
        })
    }

    /**
     * updateIslandInfo 修改岛屿信息
     *
     * @param islandId 岛屿Id
     * @param map 岛屿信息
     */
    fun updateIslandInfo(islandId: Long, map: Map<String, String?>) {
        launchWithLoading({
            repository.updateIslandInfo(islandId, map)
        }, {
            // The edited island goes only to updatedIslandInfo, and islandInfo keeps its earlier
            // value until queryIslandInfoById runs again.
            updatedIslandInfo.value = it
        })
    }


    /**
     * 删除岛屿隐私设置屏蔽成员
     */
    fun deleteIslandPrivacySettingMember(params: HashMap<String, Any>) {
        launchWithLoading({
            repository.deleteIslandPrivacySettingMember(params)
        }, {
            // Only the delete result is published, and privacySettingIslands is not refreshed
            // here, so a caller that shows the blocked list must call fetchPrivacySettingIslands
            // again.
            deletePrivacyMemberResult.value = it
        })
    }


    /**
     * 用户隐私设置-根据岛屿id删除单条设置
     */
    fun deleteUserPrivacySettingByIslandId(islandId: Long) {
        launchWithLoading({
            repository.deleteUserPrivacySettingByIslandId(islandId)
        }, {
            // As with the island-side delete, userPrivacySettingIslands is left as it was, and
            // only deleteUserPrivacyResult receives this response.
            deleteUserPrivacyResult.value = it
        })
    }

    /**
     * queryChannelInfo 频道信息
     *
     * @param channelId 频道Id
     */
    fun queryChannelInfoWithCallback(
        channelId: Long, resultCallback: (ApiResponse<IslandChannelResultEntity>) -> Unit
    ) {
        // Makes the same request as queryChannelInfo, but the response goes to the caller's
        // callback and channelInfo is left unchanged.
        launchWithLoading({
            islandServiceRepository.islandChannelInfo(channelId)
        }, resultCallback)
    }

    /**
     * loadIslandMoulds 获取默认模板
     */
    fun loadIslandMoulds() {
        launchWithLoading({
            repository.getIslandMoulds()
        }, {
            islandMoulds.value = it
        })
    }

    /**
     * getIslandOpenAirDrop 查询岛屿开放空投的 poap
     *
     * @param islandId 岛屿id
     * @param channelId 频道id
     */
    fun getIslandOpenAirDrop(
        islandId: Long, channelId: Long, resultCallback: (ApiResponse<PoapAirEntity>) -> Unit
    ) {
        // This is the only method here that uses launchWith instead of launchWithLoading, and no
        // field of this class stores its result, which reaches only the callback.
        launchWith({
            islandServiceRepository.getIslandOpenAirDrop(islandId, channelId)
        }, resultCallback)
    }

    /**
     * 查询岛屿隐私设置屏蔽信息
     */
    fun fetchPrivacySettingIslands(islandId: Long) {
        launchWithLoading({
            repository.getPrivacySettingIslandList(islandId)
        }, {
            privacySettingIslands.value = it
        })
    }

    /**
     * 查询用户隐私设置屏蔽信息
     */
    fun queryUserPrivacySettingIslands() {
        launchWithLoading({
            repository.getUserPrivacySettingIslandList()
        }, {
            userPrivacySettingIslands.value = it
        })
    }

    /**
     * 提交岛屿隐私设置屏蔽信息
     */
    fun postPrivacySettingIslandInfo(params: HashMap<String, Any>) {
        // The submit response is stored in islandPrivacySettingInfo, a different field from
        // privacySettingIslands, which holds the fetched list, although both carry
        // IslandPrivacySettingEntity.
        launchWithLoading(
            { repository.postPrivacySettingIslandInfo(params) },
            { islandPrivacySettingInfo.value = it }
        )
    }

    /**
     * 提交用户隐私设置信息
     */
    fun postUserPrivacySettingIslandInfo(params: HashMap<String, Any>) {
        // The submit response lands in userPrivacySettingInfo, while the fetched list stays in
        // userPrivacySettingIslands, which is not updated by this call.
        launchWithLoading(
            { repository.postUserPrivacySettingIslandInfo(params) },
            { userPrivacySettingInfo.value = it }
        )
    }

    /**
     * queryChannelInfo 频道信息
     *
     * @param channelId 频道Id
     */
    fun queryChannelInfo(channelId: Long) {
        launchWithLoading({
            islandServiceRepository.islandChannelInfo(channelId)
        }, {
            // Of the two channel-info methods, only this one writes channelInfo.
            channelInfo.value = it
        })
    }

}
