/*
 * Acts on the two broadcasts sent by the live notification's buttons. Close quits the current live
 * channel through IsLiveManager. Mute calls requestMicOn(0) and then refreshes the notification
 * from IsLiveManager's new state. Any other action is ignored.
 */
package com.seldetia.app.island.live.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 语音直播的通知接收器
 */
public class IsLiveNotifyReceiver extends BroadcastReceiver {
    private final static String LOG_TAG = "[" + IsLiveNotifyReceiver.class.getSimpleName() + "] ";

    public IsLiveNotifyReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        IsLiveManager isManager = IsLiveManager.getInstance();

        if ("com.seldetia.is.receiver.action.LIVE_CLOSE".equals(action)) {
            isManager.quitLiveChannel();
        } else if ("com.seldetia.is.receiver.action.LIVE_MUTE".equals(action)) {
            isManager.requestMicOn(0);
            LiveNotification.getInstance().refreshNotification();
        }
    }
}
