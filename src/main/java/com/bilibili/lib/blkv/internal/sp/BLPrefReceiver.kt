/*
 * Forwards every broadcast it receives to BLPrefManager.handleBroadcast.
 */
package com.bilibili.lib.blkv.internal.sp

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

internal class BLPrefReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        BLPrefManager.handleBroadcast(context, intent)
    }
}
