/*
 * Keeps the state for inviting a robot into groups: the bot uid, its permission list, an island
 * list, and LiveData for admin islands, user info and the invite check result. Admin islands and
 * user info are fetched by the repository inside launchWithLoading, and each result is written to
 * its StateLiveData. The invite check goes through RobotLogic with a callback that stores the
 * permissions and then publishes the result. Callers set the bot uid before checkInvitePermission,
 * since the request sends whatever uid is held at that moment.
 */
package com.seldetia.app.island.invitegroup.vm

import android.content.Context

import androidx.lifecycle.MutableLiveData

import toast.ToastUtils2

import com.seldetia.app.data.base.BaseViewModel
import com.seldetia.app.data.entity.bot.QueryPermissionEntity
import com.seldetia.app.data.entity.bot.RespInviteCheck
import com.seldetia.app.data.entity.island.IslandSimpleInfoEntity
import com.seldetia.app.data.entity.island.invitegroup.IslandAdminListResultEntity
import com.seldetia.app.data.entity.user.UserInfoResultEntity
import com.seldetia.app.data.observe.StateLiveData
import com.seldetia.app.island.invitegroup.repository.RobotInviteGroupRepository
import com.seldetia.app.island.logic.RobotLogic
import com.seldetia.app.logic.ResultCallback

class RobotInviteViewModel : BaseViewModel() {

    /**
     * Built on the first call that needs it, so a view model that never loads anything never
     * creates it.
     */
    private val repository by lazy {
        RobotInviteGroupRepository()
    }
    private val userInfoData: StateLiveData<UserInfoResultEntity> = StateLiveData()

    /**
     * 邀请校验数据
     */
    private val inviteCheckData: MutableLiveData<RespInviteCheck> = MutableLiveData()
    private var robotLogic: RobotLogic? = null

    /**
     * 权限列表
     */
    private var permissionList: List<QueryPermissionEntity>? = null

    /**
     * 机器人uid
     */
    private var botUid: Long = 0

    /**
     * 管理员岛屿列表
     */
    private val adminListData: StateLiveData<IslandAdminListResultEntity> = StateLiveData()

    /**
     * 岛屿列表
     */
    private var islandList: List<IslandSimpleInfoEntity>? = null
    fun unsubscribeRobot() {
        robotLogic?.unsubscribe()
    }

    fun getInviteCheckData(): MutableLiveData<RespInviteCheck> {
        return inviteCheckData
    }

    fun getIslandList(): List<IslandSimpleInfoEntity>? {
        return islandList
    }

    /**
     * 拉取岛屿列表
     */
    fun loadIslandList() {
        launchWithLoading({
            repository.queryAdminIslandList()
        }, {
            adminListData.value = it
        })
    }

    fun getAdminListData(): StateLiveData<IslandAdminListResultEntity> {
        return adminListData
    }

    fun getPermissionList(): List<QueryPermissionEntity>? {
        return permissionList
    }

    fun getBotUid(): Long {
        return botUid
    }

    /**
     * 校验机器人邀请
     */
    fun checkInvitePermission(context: Context) {
        // Each call replaces the held instance, so unsubscribeRobot later reaches only the most
        // recent one.
        robotLogic = RobotLogic(context)
        val mapParam = HashMap<String, String>()
        // The uid is sent as text, for example 123 becomes "123".
        mapParam["botUid"] = botUid.toString()
        robotLogic?.checkInvite(mapParam, object : ResultCallback<RespInviteCheck> {
            override fun onFinish(t: RespInviteCheck?) {
                // A null result returns at once, leaving both the permission list and
                // inviteCheckData unchanged.
                val checkResult: RespInviteCheck? = t ?: return
                // The list is set first: setValue notifies active observers at once, and they may
                // read getPermissionList().
                setPermissionList(checkResult!!.permissionList)

                inviteCheckData.value = checkResult
            }

            override fun onError(code: Int, reason: String) {
                // Errors only show the reason, so observers of inviteCheckData get no update.
                ToastUtils2.show(reason)
            }

        })
    }

    /**
     * 获取用户信息
     */
    fun loadUserInfo(otherUid: Long, groupId: Long?) {
        launchWithLoading({
            repository.getUserInfo(otherUid, groupId)
        }, {
            userInfoData.value = it
        })
    }

    fun getUserInfoData(): StateLiveData<UserInfoResultEntity> {
        return userInfoData
    }

    fun setIslandList(islandList: List<IslandSimpleInfoEntity>?) {
        // Only stores the list; loadIslandList writes to adminListData and never fills this field.
        this.islandList = islandList
    }

    fun setPermissionList(permissionList: List<QueryPermissionEntity>?) {
        this.permissionList = permissionList
    }

    fun setBotUid(botUid: Long) {
        this.botUid = botUid
    }
}
