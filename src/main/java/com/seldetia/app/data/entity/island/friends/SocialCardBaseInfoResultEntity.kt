/*
 * Answers queries on an optional card config, falling back to 0 or false when the config or its
 * fields are null.
 */
package com.seldetia.app.data.entity.island.friends

import java.io.Serializable

/**
 * 卡片信息
 */
data class SocialCardBaseInfoResultEntity(
        var config: SocialCardConfig?) : Serializable {

    fun getIdentityRoleId(): Long {
        return config?.specRoleId ?: 0L
    }

    fun hasEnabledGuide(): Boolean {
        // A null flag counts as false.
        return config?.popularizeAttr?.enabledGuide == true
    }

    fun isOpen(): Boolean {
        // Only an open value of exactly 1 counts as open.
        return config?.open == 1
    }
}
