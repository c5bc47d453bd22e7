/*
 * Holds a user's restriction state; messages count as restricted only when msgRestrict equals 1.
 */
package com.seldetia.app.data.entity.island

data class IsRestrictEntity(
    var id: Long,
    var hasRestrict: Boolean,//是否被限制
    var msgRestrict: Int,//限制功能
    var msgRestrictRate: Long//限制的期限
) {
    fun isRestrictMsg(): Boolean {
        return this.msgRestrict == 1
    }
}
