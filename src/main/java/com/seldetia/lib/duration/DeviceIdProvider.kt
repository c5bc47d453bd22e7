/*
 * Contract for the two device identifiers that session reports and startup events attach.
 */
package com.seldetia.lib.duration

/**
 * 设备标识提供者
 */
interface DeviceIdProvider {
    fun getOpenUdid(): String
    fun getOaid(): String
}
