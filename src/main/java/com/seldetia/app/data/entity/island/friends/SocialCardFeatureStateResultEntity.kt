/*
 * Wraps the friends card feature config; a null config also counts as not open.
 */
package com.seldetia.app.data.entity.island.friends

import java.io.Serializable

/**
 * [config.open] 为 1 时返回 true，否则返回 false。
 */
data class SocialCardFeatureStateResultEntity(
    var config: ConfigFriendsIsland?
) : Serializable {
    fun hasOpenIslandFriendsCard(): Boolean = config?.open == 1
}
