/*
 * Serializable social card counters and flags: visits, unlock counts, submission state and
 * privilege, all nullable.
 */
package com.seldetia.app.data.entity.island.friends

import java.io.Serializable

data class SocialCardProfileEntity(
    var visitTimes: Int?,
    var unlockRightsRemain: Int?,
    var freeUnlockCount: Int?,
    var vipUnlockCount: Int?,
    var hasSubmitCard: Boolean?,
    var privilege: String?,
) : Serializable
