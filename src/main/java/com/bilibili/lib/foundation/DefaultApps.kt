/*
 * Supplies the application's identity for the Foundation singleton, including package id, process
 * name, version, install channel and manifest meta-data. Each value is a lazy property read
 * through Foundation.requireInstance(), so it is first computed after Foundation.init has stored
 * the instance, not while Foundation is constructing this object. Read failures go to
 * configuration.logException and fall back to values such as "UNKNOWN", 0, Bundle.EMPTY or
 * "master".
 */
package com.bilibili.lib.foundation

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import kotlinx.serialization.json.Json
import kotlinx.serialization.map
import kotlinx.serialization.serializer
import util.ApkChannelReader
import com.seldetia.lib.duration.ProcessNameResolver
import okio.ByteString.Companion.toByteString
import java.io.IOException
import java.util.Random

class DefaultApps(configVersionCode: Int) : AppInfo {

    /**
     * Resolved in up to three steps: the channel read from the installed APK file, then the
     * "channel" entry of a JSON string map stored in the APK block under the numeric key below,
     * then "master" when both give null or empty.
     */
    private val channel by lazy {
        val config = Foundation.requireInstance().configuration
        val sourceDir = Foundation.requireInstance().application.applicationInfo.sourceDir
        var channel = try {
            ApkChannelReader.readChannel(sourceDir)
        } catch (e: IOException) {
            config.logException(e)
            null
        }
        if (channel.isNullOrEmpty()) {
            try {
                val block = ApkChannelReader.readBuffers(sourceDir)[1903654775]
                if (block != null) {
                    channel = Json.nonstrict.parse((String.serializer() to String.serializer()).map, block.readUtf8()
                    )["channel"]
                }
            } catch (e: IOException) {
                config.logException(e)
            } catch (e: RuntimeException) {
                config.logException(e)
            }
        }
        if (channel.isNullOrEmpty()) "master" else channel!!
    }
    private val appId by lazy {
        Foundation.requireInstance().application.packageName ?: "UNKNOWN"
    }
    private val processName by lazy {
        ProcessNameResolver.getProcessName(Foundation.requireInstance().application) ?: "UNKNOWN"
    }
    private val versionName by lazy {
        Foundation.requireInstance().application.packageManager.getPackageInfo(appId, 0).versionName ?: "UNKNOWN"
    }
    private val versionCode by lazy {
        try {
            val packageInfo = Foundation.requireInstance().application.packageManager.getPackageInfo(appId, 0)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Keeps only the low 32 bits, dropping any major version part, so the value fits
                // the Int produced below.
                packageInfo.longVersionCode and 0xffffffffL
            } else {
                packageInfo.versionCode.toLong()
            }.toInt()
        } catch (e: PackageManager.NameNotFoundException) {
            Foundation.requireInstance().configuration.logException(e)
            0
        }
    }
    override val appId2: String
        get() = appId
    override val processName2: String
        get() = processName

    private val metaData by lazy {
        val metaData = try {
            Foundation.requireInstance().application.packageManager
                    .getApplicationInfo(appId, PackageManager.GET_META_DATA)?.metaData
        } catch (e: PackageManager.NameNotFoundException) {
            Foundation.requireInstance().configuration.logException(e)
            null
        }
        metaData ?: Bundle.EMPTY
    }
    val metaData2: Bundle
        get() = metaData

    val versionCode2: Int
        get() = versionCode

    private val fawkesAppKey by lazy { metaData["FAWKES_APP_KEY"]?.toString() ?: "UNKNOWN" }
    /**
     * A stored "0" and a missing key both yield "0".
     */
    private val fawkesBuildSN by lazy {
        (metaData["BUILD_SN"]?.toString()?.takeIf { it != "0" }) ?: "0"
    }

    /**
     * The configured code is used only when it is non-zero and above the installed one: with
     * versionCode 100, a config of 0 or 90 gives 100 and a config of 120 gives 120.
     */
    private val internalVersionCode by lazy {
        if (configVersionCode == 0 || configVersionCode <= versionCode) {
            versionCode
        } else {
            configVersionCode
        }
    }

    private val mobiApp by lazy {
        metaData["MOBI_APP"]?.toString() ?: "UNKNOWN"
    }

    companion object DefaultAppsCompanion {
        // 目前这个Session的唯一值是和App进程绑定的

        val sessionId: String = ByteArray(4).apply { Random().nextBytes(this) }.toByteString(0, 4).hex()
    }
}
