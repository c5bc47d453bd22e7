/*
 * A keyed duration entry; isCancel compares the key with one fixed label.
 */
package com.seldetia.app.island.vo

import androidx.annotation.Keep

@Keep
data class IslandPunishTime(var timeKey: String, var timeValue: Long) {

    fun isCancel() = (timeKey == "取消")

}
