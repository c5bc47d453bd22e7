/*
 * Default DeviceIdProvider used when initInMainProc gets none; it returns empty strings for both
 * identifiers.
 */
package com.seldetia.lib.duration

/**
 * 空的, 设备标志提供者实现
 */
object EmptyDeviceIdProvider : DeviceIdProvider {

    override fun getOpenUdid(): String {
        return openUdid
    }

    override fun getOaid(): String {
        return oaid
    }

    private val openUdid = ""
    private val oaid = ""
}
