/*
 * Reads the app's own PackageInfo from the package manager and lazily caches the package name,
 * version code and version name in private fields. Each getter first checks its cache (empty
 * string, zero, null or empty) and stores a value only when the lookup succeeds, so a failed
 * lookup is retried on the next read.
 */
package com.seldetia.app.data.utils

import android.content.pm.PackageInfo
import android.content.pm.PackageManager

import app.base.AppContext

object VersionUtils {
    val appPackageInfo: PackageInfo?
        get() {
            var info: PackageInfo? = null
            try {
                // Flags 0 ask for no extra package data; a NameNotFoundException leaves info null.
                info = AppContext.context.packageManager.getPackageInfo(AppContext.context.packageName,0)
            } catch (ignore: PackageManager.NameNotFoundException) {
            }
            return info
        }

    private var packageName: String = ""
    @JvmStatic
    val appPackageName: String get(){
        return if (packageName == "") {
            val packageName = appPackageInfo?.packageName
            if (packageName != null) {
                this.packageName = packageName
                return packageName
            }
            "com.seldetia.app"
        } else {
            packageName
        }
    }

    private var sversionCode = 0
    @JvmStatic
    val appVersionCode: Int
        get() {
            if (sversionCode > 0) {
                return sversionCode
            }
            val packageInfo = appPackageInfo
            if (packageInfo != null) {
                // If the lookup fails, the code stays 0, which is returned and not treated as
                // cached.
                sversionCode = packageInfo.versionCode
            }
            return sversionCode
        }
    private var sversionCodeStr: String? = null
    @JvmStatic
    val appVersionCodeStr: String get() {
        if (sversionCodeStr.isNullOrEmpty()) {
            // Once stored, the string is never refreshed, even if it was built from a 0 code.
            sversionCodeStr = appVersionCode.toString() + ""
        }
        return sversionCodeStr!!
    }
    private var sversionName: String? = null
    @JvmStatic
    val appVersionName: String get(){
        if (sversionName != null) {
            if (sversionName!!.isNotEmpty()) {
                return sversionName!!
            }
        }
        val packageInfo = appPackageInfo
        if (packageInfo != null) {
            sversionName = packageInfo.versionName
        }
        return sversionName!!
    }

}
