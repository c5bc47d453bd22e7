package com.seldetia.app.data.entity

/**
 * 账号注销记录状态
 *
 * @param status 是否有注销中的记录
 */
data class AccountDestroyStateEntity(
    val status: Boolean? = null,
) {
    /**
     * A null status counts the same as false: no destroy record.
     */
    fun hasDestroyRecord() = status == true
}
