/*
 * Supplies a per-install device id. It is a random UUID kept in the "sys_info" preferences under
 * "device_uuid" and cached in memory after the first successful lookup, so later calls skip
 * storage. The id survives restarts because it is stored, but it is lost when app data is cleared.
 */
package app.sysinfo

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.seldetia.app.common.util.StringUtils
import java.util.UUID

object SysInfoUtil {

    /**
     * This field is kept for the life of the process, and once it is non-empty getDeviceId returns
     * it directly.
     */
    private var deviceId: String? = null

    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDeviceId(context: Context): String? {
        if (StringUtils.isNotEmpty(deviceId)) return deviceId
        try {
            if (StringUtils.isEmpty(deviceId)) {
                deviceId = loadOrCreateUuid(context)
            }
        } catch (e: Exception) {
            // Failures are only printed, so the method can return null, and the next call will try
            // again.
            e.printStackTrace()
        }
        Log.d("dodo/log2", "[SysInfoUtil] deviceId=$deviceId")
        return deviceId
    }

    private fun loadOrCreateUuid(context: Context?): String? {
        if (context == null) return UUID.randomUUID().toString()
        var uuid: String? = null
        val pref: SharedPreferences? = context.getSharedPreferences("sys_info", Context.MODE_PRIVATE)
        pref?.let {
            // A missing key reads as "", which counts as empty and leads to a new UUID.
            uuid = it.getString("device_uuid","")
        }
        if (StringUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString()
            // save it
            pref?.let {
                // apply writes in the background, so the new UUID is returned without waiting for
                // it to be saved.
                it.edit()?.putString("device_uuid", uuid)?.apply()
            }
        }
        return uuid
    }

}
