package com.seldetia.app.data.entity.island

/**
 * 用户身份相关信息
 */
data class LoginUserEntity(

    /**
     * 是否拥有社区公分的权限
     */
    val canManagePoints: Boolean = false
)
