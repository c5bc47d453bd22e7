package com.seldetia.app.data.entity.island

/**
 * 实名认证的所需用户信息
 */
data class AccountVerifiedInfoEntity(
    val identityInfo: IdentityInfo? = null,
    val hasCertify: Boolean,
)
