/*
 * Holds mutable red packet settings; isFeatureOpen is true only when isActive equals 1, and 0 or
 * any other value reads as closed.
 */
package com.seldetia.app.data.entity.account

class RedPacketConfigEntity(
    var aliPid: String?,
    var aliAppid: String?,
    var isActive: Int,
){
    /**
     * 功能是否打开
     */
    val isFeatureOpen: Boolean get() = isActive == 1
}
