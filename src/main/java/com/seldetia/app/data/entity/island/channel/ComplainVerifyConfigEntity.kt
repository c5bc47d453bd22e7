package com.seldetia.app.data.entity.island.channel

/**
 * 是否需要认证
 * @property needIdentity Boolean
 * @property needVerify Boolean
 */
data class ComplainVerifyConfigEntity(
    var needIdentity: Boolean,
    var needVerify: Boolean
)
