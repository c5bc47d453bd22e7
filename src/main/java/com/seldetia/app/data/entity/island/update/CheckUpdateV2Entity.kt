/*
 * Update-check result: only build, link, marketUpdate and currentVersionAuditStatus are nullable,
 * and every other field has a default.
 */
package com.seldetia.app.data.entity.island.update

data class CheckUpdateV2Entity(
    val canUpgrade: Boolean = false,
    val version: String = "",
    val build: Long?,
    val updateInfo: String = "",
    val link: String?,
    val marketUpdate: Int?,
    val upgradeRemind: Int = 0,
    val currentVersionAuditStatus: Int?
)
