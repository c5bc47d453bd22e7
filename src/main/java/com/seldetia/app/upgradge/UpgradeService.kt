/*
 * Downloads an upgrade APK in a foreground service and reports progress both to a bound client and
 * to an ongoing notification. onCreate puts the service in the foreground with a custom
 * RemoteViews layout, and each start request begins at most one download, guarded by the atomic
 * downloading flag. The DownloadListener3 callbacks send whole percentages and one final result to
 * whatever ProgressListener the binder holds. They also redraw the same notification id and stop
 * the service on error, cancel, completion or warn. Events that arrive before a client sets a
 * listener show up only in the notification.
 */
package com.seldetia.app.upgradge

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.liulishuo.okdownload.core.listener.assist.Listener1Assist

import com.seldetia.app.R
import com.seldetia.app.component.log.Logger

import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause

import app.download.FileDownloadManager

import com.liulishuo.okdownload.core.listener.DownloadListener3

import java.util.concurrent.atomic.AtomicBoolean

class UpgradeService : Service() {
    /**
     * Gives bound clients one slot for a ProgressListener; a later setProgressListener call
     * replaces the earlier listener, and every download callback reads the slot when it fires.
     */
    class DownloadBinder : Binder() {

        /**
         * Null until a client calls setProgressListener, and no method here sets it back to null,
         * so callbacks are skipped only before the first registration.
         */
        var listener : ProgressListener? = null
            private set

        fun setProgressListener(listener: ProgressListener) {
            Logger.info("UpgradeMode getProgress...")
            this.listener = listener
        }
    }

    /**
     * onProgress receives whole percents from 0 to 100; onResult comes from whichever end callback
     * fires, with a file path that may be null and a message that is null only on success.
     */
    interface ProgressListener {
        fun onProgress(percent: Int)
        fun onResult(success: Boolean, file: String?, msg: String?)
    }

    /**
     * Builds the single notification that both startForeground and every later update post under
     * NOTIFICATION_ID.
     */
    class NotificationHelper() {
        companion object {
            @TargetApi(Build.VERSION_CODES.O)
            private fun createNotificationChannel2(
                context: Context, channelId: String, channelName: String, importance: Int, description: String?
            ) {
                // Creating a channel with an id that already exists only updates its name and
                // description, so calling this on every build is allowed.
                val channel = NotificationChannel(channelId, channelName, importance)
                description?.let { channel.description = it }
                //设置长按图标是否显示该通知渠道
                channel.setShowBadge(false)
                val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.createNotificationChannel(channel)
            }

            /**
             * On API 26 and above the channel must exist before a notification can use its id, so
             * it is created first; on older versions NotificationCompat ignores the id. Ongoing
             * keeps the user from swiping it away, and the same views serve the collapsed and
             * expanded layouts.
             */
            fun buildNotification(context: Context, remoteViews: RemoteViews): Notification {
                val channelDefault = "dodo_default"
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    createNotificationChannel2(
                        context, channelDefault, "默认", NotificationManager.IMPORTANCE_DEFAULT,
                        "用户交互的通知栏展示，如App升级进度的前台提醒，建议不要关闭",
                    )
                }
                return NotificationCompat.Builder(context, channelDefault)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.drawable.ic_dodo_notification)
                    .setCustomContentView(remoteViews)
                    .setCustomBigContentView(remoteViews)
                    .setOngoing(true)
                    .build()
            }
        }
    }

    /**
     * One instance is returned for every bind, so all clients share its single listener slot.
     */
    private val binder = DownloadBinder()

    companion object {
        // startForeground and notify use the same id, so each update replaces the foreground
        // notification instead of adding a new one.
        private const val NOTIFICATION_ID = 99
        private const val EXTRA_APK_URL = "APK_URL"
        private const val EXTRA_APK_NAME = "APK_NAME"
        // Exposes the extra keys so callers build the start intent with the same names that
        // onStartCommand reads.
        fun getApkUrl() = EXTRA_APK_URL
        fun getApkName() = EXTRA_APK_NAME
    }

    /**
     * packageName needs the Context that is attached after construction, so the views are created
     * lazily on first use in onCreate; the same instance is then changed in place by each update.
     */
    private val remoteViews : RemoteViews by lazy {
        RemoteViews(packageName, R.layout.layout_upgrade_notification)
    }

    override fun onBind(intent: Intent): DownloadBinder {
        return binder
    }

    /**
     * True from the accepted start request until taskEnd clears it.
     */
    val downloading = AtomicBoolean(false)

    override fun onCreate() {
        super.onCreate()
        Logger.info("UpgradeMode onCreate: ")
        // Runs once per service instance, before any onStartCommand, so the notification exists
        // before the first progress update.
        startForegroundNotification()

    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.info("UpgradeMode Service onDestroy: ")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Logger.info("UpgradeMode onStartCommand: ")
        // A start request is ignored while a download runs. The flag is set here before the task is
        // enqueued and cleared in taskEnd.
        if (downloading.compareAndSet(false, true)) {
            // A missing name falls back to a fixed default file name.
            val apkName : String = intent?.getStringExtra(EXTRA_APK_NAME) ?: "dodo.apk"
            var apkUrl : String = intent?.getStringExtra(EXTRA_APK_URL) ?: ""
            // A missing or empty URL falls back to the built-in address, chosen by the arm64
            // check: the 64-bit APK when it is true, the 32-bit one otherwise.
            if (apkUrl.isEmpty()) {
                apkUrl = if (UpgradeHelper.isArm64()) {
                    UpgradeUrls.getApkUrl()
                } else {
                    UpgradeUrls.getApkUrl32()
                }
            }
            Logger.debug("[UpgradeService] start to download $apkName from $apkUrl")
            val task = FileDownloadManager.createCacheTask(apkUrl, apkName)
            task.enqueue(downloadListener)
        }

        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * DownloadListener3 reduces the download events to started, connected, progress, then one of
     * completed, canceled, error or warn, dispatched from taskEnd.
     */
    private val downloadListener = object : DownloadListener3() {
        override fun started(task: DownloadTask) {
            downloading.set(true)
        }

        override fun connected(task: DownloadTask, blockIndex: Int, requestOffset: Long, totalLength: Long) {
            Logger.info("UpgradeMode connected... $requestOffset $totalLength")
            // Stores the server-reported total length keyed by the task's file name.
            UpgradeHelper.saveDownloadedApkSize(task.getFilename(), totalLength);
        }

        override fun retry(task: DownloadTask, cause: ResumeFailedCause) {
        }

        override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
            // A zero or negative total length means the size is unknown; returning early also
            // avoids division by zero.
            if (totalLength <= 0) return
            // Example: 2,500,000 of 10,000,000 bytes gives 25.0f and then 25; toInt truncates, so
            // 99.9 shows as 99 until completed sets 100.
            val percent = currentOffset * 100.0f / totalLength

            binder?.listener?.onProgress(percent.toInt())
            updateDefaultNotification("正在下载...", percent.toInt())
        }

        override fun error(task: DownloadTask, e: Exception) {
            val name = task.getFile()
            binder?.listener?.onResult(false, name?.path, e.message.toString())
            updateDefaultNotification("下载错误!", 0)
            stopSelf()
        }

        override fun canceled(task: DownloadTask) {
            val name = task.getFile()
            binder?.listener?.onResult(false, name?.path, "取消下载")
            stopSelf()
        }

        override fun completed(task: DownloadTask) {
            val name = task.getFile()
            binder?.listener?.onResult(true, name?.path, null)
            // 100 fills the bar, because updateDefaultNotification fixes the maximum at 100.
            updateDefaultNotification("下载完成!", 100)
            stopSelf()
        }

        // Another task already downloads this URL or file (same task busy, file busy): this task
        // fetched nothing, so the file there may still be incomplete.
        override fun warn(task: DownloadTask) {
            val name = task.getFile()
            binder?.listener?.onResult(false, name?.path, "正在下载中")
            updateDefaultNotification("下载错误!", 0)
            stopSelf()
        }

        override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?, model: Listener1Assist.Listener1Model) {
            // The super call dispatches by cause to completed, canceled, error or warn, so those
            // callbacks and their stopSelf run while the flag is still true.
            super.taskEnd(task, cause, realCause, model)
            // Clearing the flag here lets the next start request enqueue a new download.
            downloading.set(false)
        }

    }

    private fun startForegroundNotification() {
        // The first notification shows the layout's default text and progress, because nothing has
        // been set on the views yet.
        startForeground(NOTIFICATION_ID, NotificationHelper.buildNotification(this, remoteViews))
    }

    /**
     * Changes the shared views in place and reposts them under NOTIFICATION_ID. The bar is
     * determinate with a maximum of 100, so progress should be a percent from 0 to 100.
     */
    private fun updateDefaultNotification(title: String, progress: Int) {
        Logger.info("updateDefaultNotification progress: $progress")

        remoteViews.setTextViewText(R.id.tv_notify_content, title)
        remoteViews.setProgressBar(R.id.pbar_notify, 100, progress, false)

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(NOTIFICATION_ID, NotificationHelper.buildNotification(this, remoteViews))
    }

}
