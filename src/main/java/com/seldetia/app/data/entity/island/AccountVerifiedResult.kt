package com.seldetia.app.data.entity.island

/**
 * 设置账号真实姓名/身份证号 返回值
 */
data class AccountVerifiedResult(
    val result: Boolean? = null,
)
