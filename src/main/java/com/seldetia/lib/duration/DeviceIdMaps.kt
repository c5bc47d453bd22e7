/*
 * Extensions that copy a DeviceIdProvider's two identifiers into a new map under the keys openudid
 * and oaid.
 */
package com.seldetia.lib.duration

internal fun DeviceIdProvider.toIdMap(): Map<String, String> {
    return mutableMapOf("openudid" to getOpenUdid(), "oaid" to getOaid())
}

internal fun DeviceIdProvider.toIdParams(): MutableMap<String, String> {
    return mutableMapOf("openudid" to getOpenUdid(), "oaid" to getOaid())
}
