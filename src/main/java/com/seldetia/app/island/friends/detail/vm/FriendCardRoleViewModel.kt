/*
 * ViewModel for the role detail screen; it holds a dating-square repository that is created only
 * on first access.
 */
package com.seldetia.app.island.friends.detail.vm

import com.seldetia.app.data.base.BaseViewModel
import com.seldetia.app.island.friends.datingsquare.repository.DatingSquareRepository

/**
 * 角色模块详情界面的ViewModel
 */
class FriendCardRoleViewModel : BaseViewModel() {

    private val datingRepository by lazy { DatingSquareRepository() }

    // 暂无实现
    fun fetchRole(id: Long) {}
}
