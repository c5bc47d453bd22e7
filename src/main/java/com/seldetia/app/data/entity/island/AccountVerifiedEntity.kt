package com.seldetia.app.data.entity.island

/**
 * 实名认证结果
 */
data class AccountVerifiedEntity(
    val certifyId: String,
)
