/*
 * Mutable management log entry; showDesc has no default, so every construction must pass it.
 */
package com.seldetia.app.data.entity.ac

import com.seldetia.app.data.entity.island.IsSimpleUserInfoEntity
import com.seldetia.app.data.entity.permission.DoRoleEntity

data class IsManageLogEntity(
    var avatarUrl: String = "",
    var content: String = "",
    var createTime: Long = 0,
    var id: Int = 0,
    var nickName: String = "",
    var roleInfo: DoRoleEntity? = null,
    var targetUserInfo: IsSimpleUserInfoEntity? = null,
    var userId: Long = 0,
    var usingNftAvatar: Int = 0,
    var desc: String? = null,
    var showDesc: Boolean,
){
    /**
     * Only the value 1 counts as an NFT avatar; 0 or any other number gives false.
     */
    fun isNft(): Boolean = usingNftAvatar == 1
}
