/*
 * Plain event, not an IslandBaseMsg, carrying a target uid and a clear flag.
 */
package com.seldetia.app.message.island.social

data class LightOnChangeRefreshEvent(
    val targetUid: Long? = 0,
    // true:清空缓存数据后再刷新
    val isClearData: Boolean? = false
)
