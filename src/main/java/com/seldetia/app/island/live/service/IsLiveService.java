/*
 * A foreground service that keeps the live voice session's ongoing notification posted. onCreate
 * registers IsLiveNotifyReceiver for the close and mute actions, not exported on API 33 and later.
 * A LIVE_NEW start command builds the notification for the given live id and puts the service in
 * the foreground. onDestroy and onTaskRemoved both unregister the receiver and drop the cached
 * notification. Unless the static quitSelf flag marks the stop as intended, onDestroy also quits
 * the live channel.
 */
package com.seldetia.app.island.live.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.seldetia.app.component.log.Logger;

public class IsLiveService extends Service {
    private static final String LOG_TAG = "[" + IsLiveService.class.getSimpleName() + "] ";

    private LiveNotification liveNotification;
    private IsLiveNotifyReceiver notifyReceiver = new IsLiveNotifyReceiver();
    /**
     * When true at onDestroy, the channel quit and activity exit are skipped. onDestroy resets it
     * to false, so it covers one destroy only.
     */
    public static boolean quitSelf=false;

    private void releaseResources() {
        stopForeground(true);
        liveNotification.clearNotification();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. onTaskRemoved and onDestroy can both reach this line, so the second call's
        // exception is caught and logged.
        try {
            unregisterReceiver(notifyReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.debugTagged(LOG_TAG, "[onCreate]");

        liveNotification = LiveNotification.getInstance();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.seldetia.is.receiver.action.LIVE_CLOSE");
        intentFilter.addAction("com.seldetia.is.receiver.action.LIVE_MUTE");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(notifyReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(notifyReceiver, intentFilter);
        }
    }

    @Override
    public void onDestroy() {
        Logger.debugTagged(LOG_TAG, "[onDestroy]");
        releaseResources();
        Logger.debug("dev", "IsLiveService onDestroy isQuiteSelf:"+quitSelf);
        boolean wasQuitSelf = quitSelf;
        quitSelf=false;
        if (!wasQuitSelf){
            IsLiveManager.getInstance().quitLiveChannel();
            // The live activity is closed only when it is shown and shows this same channel.
            if (IsLiveManager.getInstance().isChannelActivityShown()) {
                if (IsLiveManager.getInstance().isSameChannelShown()) {
                    IsLiveManager.getInstance().exitLiveActivity(true);
                }
            }
        }
        super.onDestroy();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            // Returning 0 (START_STICKY_COMPATIBILITY) on a null intent skips the build, because
            // there is no live id to build from.
            return 0;
        }

        String action = intent.getAction();
        Logger.debugTagged(LOG_TAG, "receive action = " + action);
        if ("com.seldetia.is.service.action.LIVE_NEW".equals(action)) {
            // A missing extra yields live id 0.
            long liveId = intent.getLongExtra("is_island_id", 0l);
            liveNotification.buildLiveNotification(liveId);
            // 创建前台服务通知
            startForeground(LiveNotification.NOTIFICATION_ID, liveNotification.getNotification());
            // Re-reads IsLiveManager into the views and re-posts them under the same id that
            // startForeground used.
            liveNotification.refreshNotification();
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        releaseResources();
        IsLiveManager isLiveManager = IsLiveManager.getInstance();
        if (isLiveManager != null) {
            isLiveManager.onServiceRemoved();
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
