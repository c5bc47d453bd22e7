/*
 * Holds the two fixed download addresses for the upgrade APK, one 64-bit and one 32-bit.
 */
package com.seldetia.app.upgradge

object UpgradeUrls {
    private const val APK_URL = "https://files.example/upload/cdn/dodo.apk"
    private const val APK_32_URL = "https://files.example/upload/cdn/dodo-32.apk"

    fun getApkUrl32(): String = APK_32_URL
    fun getApkUrl(): String = APK_URL
}
