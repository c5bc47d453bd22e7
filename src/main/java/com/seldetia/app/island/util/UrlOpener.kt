/*
 * Opens a URI in an activity that handles ACTION_VIEW for its type, and returns success as a
 * boolean instead of throwing.
 */
package com.seldetia.app.island.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.helper.MimeUtils
import com.seldetia.app.component.log.Logger

object UrlOpener {

    fun openUri(activity: Activity, uri: Uri): Boolean {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            // MimeUtils derives the MIME type from the URI's string form.
            intent.setDataAndType(uri, MimeUtils.getMimeType(uri.toString()))
            activity.startActivity(intent)
        } catch (e: Exception) {
            // Any failure while building or launching the intent, such as no matching activity, is
            // logged and reported as false.
            Logger.error("OpenUrl Error : ${e.message}")
            return false
        }
        return true
    }
}
