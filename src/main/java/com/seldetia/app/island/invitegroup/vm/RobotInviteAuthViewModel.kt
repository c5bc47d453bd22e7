/*
 * Holds the state of a bot authorization screen, where callers set islandInfo, userInfo and
 * permissionList directly. refreshPermissionList marks every permission checked and rebuilds
 * selectedPermissions as titled category blocks, and hasCheckedPermission reads the same list's
 * checked flags. joinIsland sends the join request and posts the result to inviteGroupData.
 * permissionList has to be set before a refresh, because a refresh does nothing while it is null,
 * and userInfo has to be set before joinIsland.
 */
package com.seldetia.app.island.invitegroup.vm

import android.content.Context
import com.seldetia.app.data.base.BaseViewModel
import com.seldetia.app.data.entity.bot.QueryPermissionEntity
import com.seldetia.app.data.entity.island.IslandSimpleInfoEntity
import com.seldetia.app.data.entity.island.invitegroup.InviteGroupResultEntity
import com.seldetia.app.data.entity.user.UserInfoEntity
import com.seldetia.app.data.observe.StateLiveData
import com.seldetia.app.island.invitegroup.repository.RobotInviteAuthRepository
import com.seldetia.app.island.util.IslandChannelUtil
import permission.PermissionCodec

class RobotInviteAuthViewModel : BaseViewModel() {

    private val repository by lazy { RobotInviteAuthRepository() }

    private val inviteGroupLiveData = StateLiveData<InviteGroupResultEntity>()

    val inviteGroupData: StateLiveData<InviteGroupResultEntity>
        get() = inviteGroupLiveData

    // 按分类分组后的权限列表（含分类标题项）
    val selectedPermissions = mutableListOf<QueryPermissionEntity>()

    // 记录 islandInfo 对象
    var islandInfo : IslandSimpleInfoEntity? = null

    // 记录 userInfo 对象
    var userInfo : UserInfoEntity? = null

    // 记录权限列表
    var permissionList : List<QueryPermissionEntity>? = null

    /**
     * Appends the matching items in permissionList order, each block headed by one entry with
     * value -1L and the title. For example, two matches add a header plus two items, and no match
     * adds nothing. The !! depends on the caller having checked permissionList for null.
     */
    private fun addPermissionGroup(title: String, filter: (Long) -> Boolean) {
        var headerAdded = false
        permissionList!!.forEach { item ->
            if (filter(item.value)) {
                if (!headerAdded) {
                    selectedPermissions.add(QueryPermissionEntity(-1L, title))
                    headerAdded = true
                }
                selectedPermissions.add(item)
            }
        }
    }

    /**
     * 已勾选的权限中是否有 GroupC 标记
     */
    fun hasCheckedPermission() : Boolean {
        // Returns at the first checked item carrying the GroupC flag; a null or empty list yields
        // false.
        permissionList?.forEach { item ->
            if (item.checked && IslandChannelUtil.isFlagGroupC(item.value)) {
                return true
            }
        }

        return false
    }

    /**
     * 机器人按所选权限加入岛屿
     */
    fun joinIsland(context: Context, permissionList: List<QueryPermissionEntity>) {
        // A missing userInfo or uid makes this return without a request. The permissionList
        // parameter shadows the property, so the argument is what gets encoded.
        val botUid = userInfo?.uid ?: return
        launchWithLoading({
            repository.botJoinIsland(
                botUid.toString(),
                islandInfo?.id.toString(),
                PermissionCodec.toPermissionString(permissionList))
        }, {
            inviteGroupLiveData.value = it
        })
    }

    fun refreshPermissionList() {
        if (permissionList == null) return

        // 添加默认的已选择权限值
        permissionList!!.forEach { item -> item.checked = true }

        selectedPermissions.clear()

        // 按分类查看已选择的权限
        addPermissionGroup("高级权限") { IslandChannelUtil.isFlagEight(it) }
        // Call order sets category order. An item matching several filters is listed under each
        // one. Results are appended, and entries from earlier calls are cleared first.
        addPermissionGroup("语音频道") { IslandChannelUtil.isFlagGroupE(it) }
        addPermissionGroup("帖子频道") { IslandChannelUtil.isFlagGroupB(it) }
        addPermissionGroup("文字频道") { IslandChannelUtil.isFlagGroupD(it) }
        addPermissionGroup("成员管理") { IslandChannelUtil.isFlagGroupA(it) }
        // This isDefinedFlag block is built last.
        addPermissionGroup("通用权限") { IslandChannelUtil.isDefinedFlag(it) }
    }
}
