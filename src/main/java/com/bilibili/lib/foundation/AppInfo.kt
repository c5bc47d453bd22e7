package com.bilibili.lib.foundation

/**
 * What the app knows of itself, as Foundation.appInfo gives it.
 */
interface AppInfo {
    val appId2: String
    val processName2: String
}
