/*
 * Immutable value holding an integer open setting with lists of member UIDs and role IDs.
 */
package com.seldetia.app.data.entity.island.setting

data class IslandPrivacySettingEntity(
    val memberUidList: List<Long>,
    val open: Int,
    val roleIdList: List<Long>
)
