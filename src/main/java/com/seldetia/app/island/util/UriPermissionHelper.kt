/*
 * Checks and grants read permission on URIs for this app's own process, through the application
 * instance from MyApplication.
 */
@file:JvmName("UriPermissionHelper")

package com.seldetia.app.island.util

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.seldetia.app.MyApplication

fun hasUriPermission(uri: Uri?): Boolean {
    if (uri == null) {
        return false
    }

    when (MyApplication.getInstance().checkUriPermission(
        uri,
        android.os.Process.myPid(),
        android.os.Process.myUid(),
        Intent.FLAG_GRANT_READ_URI_PERMISSION
    )) {
        PackageManager.PERMISSION_GRANTED -> {
            return true
        }

        // A denied check grants read access to this app's own package but still returns false, so
        // only a later check can report the permission as granted.
        PackageManager.PERMISSION_DENIED -> {
            MyApplication.getInstance().grantUriPermission(
                MyApplication.getInstance().packageName,
                uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
            return false
        }

        else -> {
            // Any other result of the check counts as no permission.
            return false
        }
    }
}

/**
 * Revokes the read grant on the URI from every package it was granted to.
 */
fun revokeUriPermission2(uri: Uri?) {
    MyApplication.getInstance().revokeUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
}
