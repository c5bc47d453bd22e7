/*
 * Holds an identity record: certificate name and number, owner ids, creation and update times.
 */
package com.seldetia.app.data.entity.island

data class IdentityInfo(
    val id: Long,
    val uid: Long,
    val certName: String,
    val certNo: String,
    val createTime: Long,
    val lastUpdateTime: Long
)
