/*
 * Relays app state events across processes through the ContentProvider call method. A client
 * registers or unregisters an AppStateCallback binder passed in extras under the key "binder". Any
 * other method name is treated as an event and sent to every registered callback through onEvent.
 * Query, insert, update, delete and getType do nothing.
 */
package com.seldetia.lib.dau.internal.appstate

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.RemoteCallbackList
import android.util.Log
import androidx.core.app.BundleCompat
import appstate.AppStateCallback

internal class AppStateProvider : ContentProvider() {

    /**
     * RemoteCallbackList drops callbacks whose hosting process has died and lets the broadcast
     * loop walk over a snapshot of the registrations.
     */
    private val callbacks = RemoteCallbackList<AppStateCallback>()

    @Suppress("NAME_SHADOWING")
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        when (method) {
            "register_binder" -> {
                // A null or empty extras bundle, or one without a "binder" entry, is ignored and
                // the call still returns null.
                if (extras?.isEmpty == false) {
                    val binder = BundleCompat.getBinder(extras, "binder")?.let { AppStateCallback.Stub.asInterface(it) }
                    binder?.run {
                        callbacks.register(this)
                    }
                }
                return null
            }

            "unregister_binder" -> {
                if (extras?.isEmpty == false) {
                    val binder = BundleCompat.getBinder(extras, "binder")?.let { AppStateCallback.Stub.asInterface(it) }
                    binder?.run {
                        callbacks.unregister(this)
                    }
                }
                return null
            }

            else -> {
                // app state event
                synchronized(callbacks) {
                    // beginBroadcast and finishBroadcast must be paired and must not overlap. The
                    // synchronized block keeps concurrent event calls on different binder threads
                    // from starting a second broadcast while one is running.
                    val count = callbacks.beginBroadcast()
                    for (i in 0 until count) {
                        // A callback that throws is only logged, so one failing client does not
                        // stop delivery to the rest.
                        try {
                            callbacks.getBroadcastItem(i).onEvent(method)
                        } catch (e: Throwable) {
                            Log.e(e.message, e.message ?: "")
                        }
                    }
                    callbacks.finishBroadcast()
                }
                return null
            }
        }
    }

    /**
     * Returning true reports the provider as loaded; it needs no setup before call is used.
     */
    override fun onCreate(): Boolean {
        return true
    }

    override fun query(
        uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }
}
