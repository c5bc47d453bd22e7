/*
 * A ViewModel for the invite flow that loads a user's info and asks for a bot to join an island
 * with a chosen permission set. getUserInfo and joinIsland each run one repository call through
 * launchWithLoading and post the result into a private StateLiveData, which the public getters
 * expose as the same instance. getCachedUserInfo sends no request; it reads whatever user info the
 * activity-scoped RobotInviteViewModel already holds.
 */
package com.seldetia.app.island.invitegroup.vm

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.seldetia.app.data.base.BaseViewModel
import com.seldetia.app.data.entity.bot.QueryPermissionEntity
import com.seldetia.app.data.entity.island.IslandSimpleInfoEntity
import com.seldetia.app.data.entity.island.invitegroup.InviteGroupResultEntity
import com.seldetia.app.data.entity.user.UserInfoResultEntity
import com.seldetia.app.data.observe.StateLiveData
import com.seldetia.app.island.invitegroup.repository.RobotInviteAuthRepository
import com.seldetia.app.island.invitegroup.repository.RobotInviteGroupRepository
import permission.PermissionCodec

class GroupListViewModel: BaseViewModel() {

    private val repository by lazy { RobotInviteGroupRepository() }

    private val robotInviteAuthRepository by lazy { RobotInviteAuthRepository() }

    private val userInfoLiveData = StateLiveData<UserInfoResultEntity>()

    private val inviteGroupLiveData = StateLiveData<InviteGroupResultEntity>()

    val inviteGroupData : StateLiveData<InviteGroupResultEntity>
        get() = inviteGroupLiveData

    // 获取用户数据
    val userInfoData : StateLiveData<UserInfoResultEntity>
        get() = userInfoLiveData

    /**
     * groupId may be null and is passed on unchanged; observers of userInfoData receive the
     * result.
     */
    fun getUserInfo(otherUid : Long, groupId : Long?) {
        launchWithLoading({ repository.getUserInfo(otherUid, groupId) }, { userInfoLiveData.value = it })
    }

    /**
     * ViewModelProvider(activity) returns the instance shared by every fragment of that activity,
     * so this yields null until that ViewModel has loaded a value carrying data.
     */
    fun getCachedUserInfo(activity: FragmentActivity) : UserInfoResultEntity? {
        val robotInviteViewModel = ViewModelProvider(activity).get(RobotInviteViewModel::class.java)
        return robotInviteViewModel.getUserInfoData().value?.data
    }

    fun joinIsland(islandSimpleInfoEntity: IslandSimpleInfoEntity?, userInfoResultEntity: UserInfoResultEntity?, permissionList: List<QueryPermissionEntity>) {
        // Without both entities and the user's uid no request is sent, and inviteGroupData keeps its previous value.
        val botUid = userInfoResultEntity?.user?.uid
        if (islandSimpleInfoEntity == null || userInfoResultEntity == null || botUid == null) {
            return
        }

        // Both ids are sent as strings, and the permission list is packed into one string by
        // PermissionCodec; an empty list is not rejected here.
        launchWithLoading({ robotInviteAuthRepository.botJoinIsland(
            botUid.toString(),
            islandSimpleInfoEntity.id.toString(),
            PermissionCodec.toPermissionString(permissionList)
        ) }, { inviteGroupLiveData.value = it })
    }
}
