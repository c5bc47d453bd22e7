/*
 * A lazily created singleton that builds and updates the ongoing notification for a live voice
 * channel. buildLiveNotification stores the live id and creates a RemoteViews whose mute and close
 * buttons send package-scoped broadcasts. It fills the title and mic icon from IsLiveManager and
 * builds the Notification on a high-importance channel. IsLiveService then passes getNotification
 * to startForeground. refreshNotification re-reads IsLiveManager into the same RemoteViews and
 * re-posts under NOTIFICATION_ID, so it has an effect only after a build.
 */
package com.seldetia.app.island.live.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.seldetia.app.MyApplication;
import com.seldetia.app.R;
import com.seldetia.app.api.DeepLinkRouter;
import com.seldetia.app.ui.activity.HomeActivity;

import app.island.voice.VoiceChannelData;

public class LiveNotification {
    private final static String LOG_TAG = "[" + LiveNotification.class.getSimpleName() + "] ";

    private Context context;
    private NotificationManager notificationManager;
    private NotificationChannel channel;
    private Notification notification;
    /**
     * Shared by the build methods and refreshNotification. It stays null until the first build,
     * and refreshNotification uses that null to return early.
     */
    private RemoteViews remoteViews;
    /**
     * Read by createContentIntent when a notification is built, so buildLiveNotification sets it
     * before building.
     */
    private long liveId;
    private static LiveNotification instance;

    /**
     * Used by both startForeground and notify, so a refresh replaces the foreground notification
     * instead of adding a second one.
     */
    public static int NOTIFICATION_ID = 56775677;
    public static String CHANNEL_ID = "notify_is_live_id";
    public static String CHANNEL_NAME = "dodo_notify_is_live";

    private void updateRemoteViews() {
        VoiceChannelData currentLiveChannelData = IsLiveManager.getInstance().getChannelData();
        // Without channel data the views keep their previous text and icon, or the layout defaults
        // on a fresh build.
        if (currentLiveChannelData == null) {
            return;
        }

        boolean isOpenSpeaker = IsLiveManager.getInstance().isMicOpen();

        String channelTitle = currentLiveChannelData.getChannelTitle();
        // For example, title "Room" becomes "Room (已闭音)" when isMicOpen returns false.
        if (!isOpenSpeaker) {
            channelTitle += " (已闭音)";
        }

        remoteViews.setTextViewText(R.id.notice_island_name, channelTitle);
        // bg_mic_ready is shown while the mic is open and bg_mic otherwise.
        remoteViews.setImageViewResource(R.id.notice_active_switch, isOpenSpeaker
                ? R.drawable.bg_mic_ready : R.drawable.bg_mic);
    }

    private RemoteViews buildRemoteViews() {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notice_is_live_simple);

        Intent muteBroadcast = new Intent("com.seldetia.is.receiver.action.LIVE_MUTE");
        // setPackage limits delivery to this app, which matches the non-exported receiver
        // registration in IsLiveService.
        muteBroadcast.setPackage(context.getPackageName());
        // Request codes 3 and 4 keep the mute and close PendingIntents apart. With one code for
        // both, the second getBroadcast call would hand back the first one's PendingIntent.
        PendingIntent muteIntent = PendingIntent.getBroadcast(context,
                3, muteBroadcast,
                PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.notice_active_switch, muteIntent);

        Intent closeBroadcast = new Intent("com.seldetia.is.receiver.action.LIVE_CLOSE");
        closeBroadcast.setPackage(context.getPackageName());
        PendingIntent closeIntent = PendingIntent.getBroadcast(context,
                4, closeBroadcast,
                PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.notice_active_close, closeIntent);

        return remoteViews;
    }

    private PendingIntent createContentIntent(int flags) {
        Intent startIntent = new Intent(context, HomeActivity.class);
        startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startIntent.putExtra("extra_jump_url",
                DeepLinkRouter.buildIsLiveScheme());
        startIntent.putExtra("is_island_id", liveId);
        // Request code 1 keeps this activity intent separate from the two button broadcasts. It
        // opens HomeActivity in a new task and carries the deep link and the current liveId.
        return PendingIntent.getActivity(context, 1, startIntent, flags);
    }

    public LiveNotification() {
        context = MyApplication.getAppContext();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * The instance is built on the first call, and every later call returns it.
     */
    public static LiveNotification getInstance() {
        if (instance == null) {
            synchronized (LiveNotification.class) {
                if (instance == null) {
                    instance = new LiveNotification();
                }
            }
        }
        return instance;
    }

    public void clearNotification() {
        // Only the Notification is dropped; remoteViews stays set, so refreshNotification does not
        // return early after this.
        notification = null;
    }

    /**
     * Same as buildLiveNotification but keeps the stored liveId. refreshNotification calls it
     * below API 24 to rebuild from scratch.
     */
    public void buildNotification() {
        // The builder below gets this RemoteViews with the title and icon set here;
        // refreshNotification updates it later.
        remoteViews = buildRemoteViews();
        updateRemoteViews();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // API 26 and later need a channel. Creating a channel whose id already exists only
            // updates its name and description, not its importance or other settings.
            channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("通知栏");
            channel.enableLights(false);//是否显示指示灯
            channel.setLightColor(Color.BLUE);
            channel.enableVibration(true);
            // The pattern's one entry is the initial delay of 0 ms, followed by no vibration
            // segment.
            channel.setVibrationPattern(new long[]{0});//是否震动
            channel.setSound(null, null);
            notificationManager.createNotificationChannel(channel);
            notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(R.drawable.option_icon_vos)
                    .setWhen(System.currentTimeMillis())
                    .setContentIntent(createContentIntent(2))
                    .setCustomContentView(remoteViews)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setTicker("正在语音")
                    .setOngoing(true)
                    .setChannelId(channel.getId())
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .build();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // API 16 to 25 have no channels, so the channel id is given to the builder but no
            // channel is created.
            notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.drawable.option_icon_vos)
                    .setContentIntent(createContentIntent(2))
                    .setCustomContentView(remoteViews)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setTicker("正在播放")
                    .setOngoing(true)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .build();
        } else {
            // Below API 16, the custom view is attached with the older setContent call.
            notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.drawable.option_icon_vos)
                    .setContentIntent(createContentIntent(2))
                    .setContent(remoteViews)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setTicker("正在播放")
                    .setOngoing(true)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .build();
        }
    }

    public void buildLiveNotification(long liveId) {
        // Stored before building, so the content intent opens this live id.
        this.liveId = liveId;
        remoteViews = buildRemoteViews();
        updateRemoteViews();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("通知栏");
            channel.enableLights(false);//是否显示指示灯
            channel.setLightColor(Color.BLUE);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{0});//是否震动
            channel.setSound(null, null);
            notificationManager.createNotificationChannel(channel);
            notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(R.drawable.option_icon_vos)
                    .setWhen(System.currentTimeMillis())
                    .setContentIntent(createContentIntent(2))
                    .setCustomContentView(remoteViews)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setTicker("正在语音")
                    .setOngoing(true)
                    .setChannelId(channel.getId())
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .build();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.drawable.option_icon_vos)
                    .setContentIntent(createContentIntent(2))
                    .setCustomContentView(remoteViews)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setTicker("正在播放")
                    .setOngoing(true)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .build();
        } else {
            notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.drawable.option_icon_vos)
                    .setContentIntent(createContentIntent(2))
                    .setContent(remoteViews)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setTicker("正在播放")
                    .setOngoing(true)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .build();
        }
    }

    public Notification getNotification() {
        // Returns null before any build and after clearNotification.
        return notification;
    }

    public void refreshNotification() {
        // No RemoteViews means nothing has been built yet, so there is nothing to post.
        if (remoteViews == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            updateRemoteViews();
            // recoverBuilder rebuilds from the existing notification and keeps its other settings
            // while swapping in the updated views. recoverBuilder needs API 24, so older versions
            // rebuild everything through buildNotification.
            notification = Notification.Builder.recoverBuilder(context, notification)
                    .setCustomContentView(remoteViews).build();
        } else {
            buildNotification();
        }
        // Posting under the same id replaces the visible notification in place.
        notificationManager.notify(NOTIFICATION_ID, notification);
    }
}
