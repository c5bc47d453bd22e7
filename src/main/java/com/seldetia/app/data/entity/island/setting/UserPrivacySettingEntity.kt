/*
 * Immutable value holding an integer open setting with a list of island IDs.
 */
package com.seldetia.app.data.entity.island.setting

data class UserPrivacySettingEntity(
    val islandIdList: List<Long>,
    val open: Int
)
