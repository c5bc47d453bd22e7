/*
 * Banned-user summary; @Keep stops code shrinking from removing or renaming the class.
 */
package com.seldetia.app.data.entity.island

import androidx.annotation.Keep

@Keep
data class IslandBanUserEntity(
    val uid: Long,
    val nickName: String,
    val avatarUrl: String
)
