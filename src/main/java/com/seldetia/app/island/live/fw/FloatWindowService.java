/*
 * Keeps one ChannelController overlay and can poll for the overlay permission. onStartCommand
 * picks the work from the intent action. A permission-check action starts a handler loop on the
 * main looper that re-posts itself until the check passes. A follow-touch action swaps in a
 * freshly attached overlay, and a kill action stops the service. The floatWindow field and the
 * handler's queue are the shared state, and onDestroy clears both.
 */
package com.seldetia.app.island.live.fw;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import floatwindow.FloatPermission;
import floatwindow.RomUtils;

import com.seldetia.app.common.util.StringUtils;

import floatview.ChannelController;
import app.helper.AppUtils;

public class FloatWindowService extends Service {
    public static final String LOG_TAG = "[" + FloatWindowService.class.getSimpleName() + "]";
    private ChannelController floatWindow;
    // Polls the overlay permission every 500 ms until it has been granted
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Message code 8193 is the only one this service posts; any other message is ignored.
            if (msg.what != 8193) {
                return;
            }
            if (FloatPermission.hasPermission(FloatWindowService.this.getApplicationContext())) {
                // On Vivo, a granted result while the app is in the foreground is not accepted as
                // final. The check repeats 500 ms later until it passes with the app in the
                // background.
                if (RomUtils.isVivo() && AppUtils.isAppInForeground(FloatWindowService.this)) {
                    Log.e(FloatWindowService.LOG_TAG, "悬浮窗权限检查成功，但App处于前台状态，特殊机型会允许App获取权限，特殊机型就是指Vivo这个沙雕");
                    FloatWindowService.this.handler.sendEmptyMessageDelayed(8193, 500L);
                    return;
                } else {
                    // Clears any other queued check so the loop stops after this success.
                    FloatWindowService.this.handler.removeMessages(8193);
                    Log.e(FloatWindowService.LOG_TAG, "悬浮窗权限检查成功");
                    return;
                }
            }
            Log.e(FloatWindowService.LOG_TAG, "悬浮窗权限检查失败");
            FloatWindowService.this.handler.sendEmptyMessageDelayed(8193, 500L);
        }
    };

    /**
     * Detaches, then destroys the overlay and clears the field. With no overlay it does nothing,
     * so it may be called more than once.
     */
    private void releaseFloatWindow() {
        ChannelController channelController = this.floatWindow;
        if (channelController != null) {
            channelController.detach();
            this.floatWindow.destroy();
            this.floatWindow = null;
        }
    }

    private void showFloatWindow() {
        // Releasing first keeps at most one overlay, so a repeated follow-touch action replaces
        // the old one instead of adding a second.
        releaseFloatWindow();
        ChannelController channelController = new ChannelController(this);
        this.floatWindow = channelController;
        channelController.attach();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        if (this.floatWindow != null) {
            this.floatWindow.detach();
        }
        releaseFloatWindow();
        // Drops pending checks so the handler posts nothing after the service is gone.
        this.handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart delivers a null intent
        if (intent == null) {
            // Returning 1 (START_STICKY) lets the system restart the service without running any
            // action.
            return 1;
        }
        // A switch on a null String throws NullPointerException, so the action goes through
        // nullToEmpty before the switch.
        String action = StringUtils.nullToEmpty(intent.getAction());
        switch (action) {
            case "action_check_permission_and_try_add":
                if (RomUtils.isVivo()) {
                    // On Vivo the first check waits 1000 ms; on other devices it runs at once.
                    this.handler.sendEmptyMessageDelayed(8193, 1000L);
                } else {
                    this.handler.sendEmptyMessage(8193);
                }
                break;
            case "action_follow_touch":
                showFloatWindow();
                break;
            case "action_kill":
                stopSelf();
                break;
            default:
                break;
        }
        return 1;
    }
}
