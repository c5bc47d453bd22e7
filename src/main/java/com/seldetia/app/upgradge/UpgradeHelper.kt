/*
 * Offers an app upgrade through a dialog, downloads the package through a bound UpgradeService and
 * hands the finished file to the installer. showUpgradeDialog builds the dialog once, then either
 * installs a cached package or calls startDownload, which starts and binds the service. The
 * binding registers a progress listener that drives the same dialog views and, on success, records
 * the file name, installs, unbinds and dismisses. Companion helpers decide whether to prompt and
 * keep the reminder state in MmkvStore. Download records are kept in shared preferences, which
 * checkDeleteCacheApk clears once that version is installed. The host lifecycle's onDestroy tears
 * the dialog and binding down.
 */
package com.seldetia.app.upgradge

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.SharedPreferences
import android.os.Build
import android.os.IBinder
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.TimeUtils
import com.seldetia.app.MyApplication
import com.seldetia.app.R
import com.seldetia.app.data.utils.VersionUtils
import com.seldetia.app.island.util.FileUtils
import com.seldetia.app.ui.activity.HomeDialogShowManager
import app.prefs.MmkvStore
import toast.ToastUtils2
import java.io.File
import kotlin.concurrent.thread

/**
 * The context is used to inflate and show the dialog, to start and bind the service, and to reach
 * the cache directory, so it must be an Activity for the dialog to show.
 */
class UpgradeHelper(val context: Context) : DefaultLifecycleObserver {

    /**
     * Stays non-null between calls, so showUpgradeDialog reuses the built dialog and its views
     * instead of inflating again.
     */
    var dialog: AlertDialog? = null
    private var versionView: TextView? = null
    private var titleView: TextView? = null
    var okView: TextView? = null
    var cancelView: TextView? = null
    var numberView: TextView? = null
    var progress: ProgressBar? = null
    private var serviceConnection: ServiceConnection? = null
    /**
     * Assigned only in onServiceConnected; reading it before the service connects throws
     * UninitializedPropertyAccessException.
     */
    lateinit var downloadBinder: UpgradeService.DownloadBinder


    /**
     * Inflates the views and keeps references to them for the listener and showUpgradeDialog, but
     * does not show the dialog. The key listener consumes the back key, so the back key never
     * closes it. When force is -2, touching outside also cannot cancel it.
     */
    private fun showDialog(versionName: String, title: String?, force: Int) {
        val builder = AlertDialog.Builder(context, R.style.CommonDialogStyle)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_upgrade, null)
        versionView = view.findViewById(R.id.dialog_version_id)
        okView = view.findViewById(R.id.install_id)
        cancelView = view.findViewById(R.id.cancel_id)
        cancelView?.setOnClickListener {
            // Records the declined version as a number, e.g. "2.1.0" is stored as 210.
            MmkvStore.putInt(IGNORE_NEW_VERSION, parseVersionCode(versionName))
            dialog?.dismiss()
        }

        // 弹窗标题
        titleView = (view.findViewById(R.id.title_label) as TextView?)
        ((view.findViewById(R.id.title_label) as TextView?))?.apply {
            text = if (title == null) "版本更新" else title
            visibility = View.VISIBLE
        }

        numberView = view.findViewById(R.id.number_id)
        progress = view.findViewById(R.id.pb_id)

        builder.setView(view)
        builder.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }  // 拦截返回键，用户无法通过返回键关闭弹窗
        builder.setCancelable(force != -2)
        dialog = builder.create() // create dialog

        // monitor dialog showing
        dialog?.setOnShowListener { HomeDialogShowManager.getInstance().setSuppressed(true) }
        dialog?.setOnDismissListener { HomeDialogShowManager.getInstance().setSuppressed(false) }
    }

    private fun unbindUpgradeService() {
        if (serviceConnection != null) {
            // Clearing the field keeps a second call from unbinding twice and makes the next
            // startDownload build a fresh connection.
            context.unbindService(serviceConnection!!)
            serviceConnection = null
        }
    }

    /**
     * 再次解析apk url，如果没有给定url，则根据是否为arm64动态计算
     */
    private fun resolveApkUrl(url: String?): String {
        // 如果没有给定url (为null或空)，则动态计算
        return if (url.isNullOrEmpty()) {
            // 这里再次动态计算url地址,下载应用安装包
            if (isArm64()) UpgradeUrls.getApkUrl() else UpgradeUrls.getApkUrl32()
        } else {
            url
        }
    }

    /**
     * Lazy, so every binding made by startDownload registers this same listener instance.
     */
    private val upgradeServiceListener: UpgradeService.ProgressListener by lazy {
        object : UpgradeService.ProgressListener {
            override fun onProgress(progress: Int) {
                dialog?.isShowing
                // Each progress tick hides the buttons and shows the counter and bar, e.g. 42
                // shows "42%" with the bar at 42.
                okView?.visibility = View.GONE
                cancelView?.visibility = View.GONE
                numberView?.visibility = View.VISIBLE
                this@UpgradeHelper.progress?.visibility = View.VISIBLE
                numberView?.text = "$progress%"
                this@UpgradeHelper.progress?.progress = progress
            }

            override fun onResult(success: Boolean, filepath: String?, message: String?) {
                val file = if (filepath.isNullOrBlank()) null else File(filepath)
                // Success needs both the service's flag and a file that exists on disk; a blank
                // path counts as failure.
                if (success and (file != null && file.exists())) {
                    // save downloaded apk file name
                    sharePreferences.edit().putString(DOWNLOADED_APK, file!!.name).apply()
                    FileUtils.installApk(context, file)
                    unbindUpgradeService()
                    try {
                        // When no dialog was ever built, installing and unbinding is all there is
                        // to do.
                        if (dialog == null) return ; // 原本没有打开升级对话框，什么也不需要做
                        if (dialog?.isShowing == true && !(context as Activity).isDestroyed) {
                            dialog?.dismiss()
                            dialog = null
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // download failed
                    ToastUtils2.show("dodo安装包下载失败：$message")
                    // Shows the button again so the user can start another download; the cancel
                    // button stays hidden.
                    if (dialog?.isShowing == true) {
                        okView?.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * Starts the service before binding it, so the download keeps running in the started service
     * after an unbind. The service reads the file name and URL from extras keyed by
     * UpgradeService's own names. Android O and later need startForegroundService for a background
     * start.
     */
    fun startDownload(filename: String, url: String) {
        // Only one connection object exists per helper, so repeated calls bind with the same one.
        if (serviceConnection == null) {
            serviceConnection = object : ServiceConnection {
                override fun onServiceConnected(name: ComponentName?, service: IBinder) {
                    downloadBinder = service as UpgradeService.DownloadBinder
                    downloadBinder.setProgressListener(upgradeServiceListener)
                }

                override fun onServiceDisconnected(name: ComponentName?) {
                }
            }
        }
        val intent = Intent(context, UpgradeService::class.java)
        intent.putExtra(UpgradeService.getApkName(), filename)
        intent.putExtra(UpgradeService.getApkUrl(), url)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent)
        } else {
            context.startService(intent)
        }
        context.bindService(intent, serviceConnection!!, Context.BIND_AUTO_CREATE)
    }

    companion object {
        // 已下载的安装包文件名
        private const val DOWNLOADED_APK = "DOWNLOADED_APK"

        // 忽略的新版本号
        private const val IGNORE_NEW_VERSION = "IGNORE_NEW_VERSION"

        private const val LAST_UPGRADE_REMINDER_TIME = "last_upgrade_reminder_time"
        private const val LAST_UPGRADE_REMINDER_COUNT = "last_upgrade_reminder_count"
        private const val LAST_UPGRADE_VERSION = "last_upgrade_version_build"

        /**
         * A private preferences file that holds the last downloaded package name and, keyed by
         * each package file name, its expected size.
         */
        val sharePreferences: SharedPreferences by lazy {
            MyApplication.getInstance().getSharedPreferences(DOWNLOADED_APK, Context.MODE_PRIVATE)
        }

        /**
         * 比较是否需要弹窗:
         * @param remoteVersion 服务器版本号 > 当前版本号
         * @param force 更新方式，-2为强制更新，否则为提醒方式
         * @param enforce 是否直接弹窗
         * @return 是否需要弹窗
         */
        @JvmStatic
        fun shouldUpgrade(remoteVersion: Long, force: Int, enforce: Boolean): Boolean =
            if (remoteVersion <= VersionUtils.appVersionCode)
                false // current version highest
            else if (enforce || force == -2) // 强制更新
                true
            else // 非强制更新
                shouldRemindUpgrade(remoteVersion, force)

        @JvmStatic
        fun getSupportedAbis(): String {
            val abi = StringBuilder()
            try {
                val version = Build.VERSION.SDK_INT
                if (version >= 21) {
                    val abis = Build.SUPPORTED_ABIS
                    for (item in abis)
                        abi.append(item).append("/")
                } else
                    abi.append(Build.CPU_ABI)
            } catch (ignored: Exception) {
                abi.append("arm64-v8a")
            }
            return abi.toString()
        }

        /**
         * 服务器版本号与上次记录的不同时，重置上一次弹窗记录；
         * 同一个版本号按提醒方式判断是否弹窗
         * @param remoteVersion 服务器版本号
         * @param days 0 - 从不提醒，-1 - 提醒一次，大于0 - 按天数间隔提醒
         * @return true - 可以展示提醒 false - 不展示
         */
        fun shouldRemindUpgrade(remoteVersion: Long, days: Int): Boolean {
            // A new remote version resets the time and count, so each new version gets its own
            // reminder cycle. The stored version defaults to the installed code when nothing has
            // been saved yet.
            if (days == 0) return false // 从不提醒
            // 服务器版本号与上次记录的不同，重置上次弹窗提醒信息
            if (remoteVersion != MmkvStore.getLong(
                    LAST_UPGRADE_VERSION,
                    VersionUtils.appVersionCode.toLong()
                )
            ) {
                MmkvStore.putLong(LAST_UPGRADE_VERSION, remoteVersion)
                MmkvStore.putLong(LAST_UPGRADE_REMINDER_TIME, 0L)
                MmkvStore.putInt(LAST_UPGRADE_REMINDER_COUNT, 0)
            }
            return if (days == -1) { // 提醒一次
                // With -1, the first call for a version sets the count to 1 and returns true, and
                // every later call for that version returns false.
                val reminderCounter = MmkvStore.getInt(LAST_UPGRADE_REMINDER_COUNT, 0)
                if (reminderCounter == 0) {
                    MmkvStore.putInt(LAST_UPGRADE_REMINDER_COUNT, 1)
                    true
                } else false
            } else if (days > 0) { // 按天提醒
                val reminderTime = MmkvStore.getLong(LAST_UPGRADE_REMINDER_TIME, 0L)
                // The span between now and the last reminder is counted in whole days. After a
                // reset the time is 0, so the first check passes. With days 3 and a reminder two
                // days ago the span is 2 and no reminder is shown.
                if (TimeUtils.getTimeSpan(System.currentTimeMillis(), reminderTime, 86400000) >= days) {
                    MmkvStore.putLong(LAST_UPGRADE_REMINDER_TIME, System.currentTimeMillis())
                    true
                } else false
            } else false
        }

        fun getDownloadedApkSize(filename: String?): Long =
            sharePreferences.getLong(filename ?: DOWNLOADED_APK + "_SIZE", 0L)

        fun saveDownloadedApkSize(filename: String?, size: Long) =
            sharePreferences.edit().putLong(filename ?: DOWNLOADED_APK + "_SIZE", size).apply()

        fun isArm64(): Boolean = getSupportedAbis().contains("arm64-v8a")

        /**
         * Drops the dots and parses the rest, e.g. " 1.2.3 " gives 123. A null or non-numeric name
         * such as "1.2a" gives 0.
         */
        fun parseVersionCode(newVersionName: String?) =
            newVersionName?.trim()?.replace(".", "")?.toIntOrNull() ?: 0

        @JvmStatic
        fun getVersionName(context: Context): String {
            val packageManager = context.packageManager
            var versionName = ""
            try {
                val name = packageManager.getPackageInfo(context.packageName, 0).versionName
                if (name != null) versionName = name
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            return versionName
        }
    }

    /**
     * 获取需要下载的apk文件名
     */
    fun buildApkFileName(version: String): String = "dodo${version.trim().replace(".", "_")}.apk"

    /**
     * 如果已下载的安装包对应当前安装的版本，则删除缓存的安装包及其下载记录
     */
    fun checkDeleteCacheApk() {
        // The recorded package matches the name built from the installed version only after that
        // upgrade has been installed, and only then is the cache cleared.
        val downloadedFilename = sharePreferences.getString(DOWNLOADED_APK, null)
        val version = getVersionName(context)
        val filename = buildApkFileName(version)
        // 之前下载的安装包就是当前版本
        if (downloadedFilename != null && downloadedFilename == filename) {
            val file = File(context.cacheDir, downloadedFilename)
            if (file.exists()) {
                // Deletes the file and both records on a background thread. Removing the key named
                // after the file drops its stored size.
                thread {
                    // 删除安装包，并清空之前的下载字段
                    file.delete()
                    sharePreferences.edit().apply {
                        remove(DOWNLOADED_APK) // 删除下载的apk文件名
                        remove(downloadedFilename) // 删除下载的文件尺寸
                        apply()
                    }
                }
            }
        }
    }

    /**
     * 外部显示弹窗
     * @param versionName 新版本名
     * @param title 弹窗标题
     * @param force 更新方式，-2为强制更新
     * @param url 安装包下载地址，为空时动态计算
     */
    fun showUpgradeDialog(versionName: String, title: String?, force: Int, url: String?){
        // The file name comes from the offered version, so a package cached for a different
        // version is not treated as downloaded.
        val filename = buildApkFileName(versionName)
        val apk = File(context.cacheDir, filename)
        if (dialog == null) {
            showDialog(versionName, title, force)
            val downloadedSize = getDownloadedApkSize(filename)

            versionView?.text = versionName
            // 下载完的话，下载按钮会变安装按钮
            if (apk.exists() && apk.length() >= downloadedSize) {
                okView?.text = "安装"
                okView?.setOnClickListener { FileUtils.installApk(context, apk) }
            } else
                okView?.setOnClickListener {
                    // Switches the dialog to progress mode at once, before the service reports its
                    // first progress.
                    it.visibility = View.GONE
                    cancelView?.visibility = View.GONE
                    numberView?.visibility = View.VISIBLE
                    progress?.visibility = View.VISIBLE
                    ToastUtils2.show(R.string.insert_tips)
                    startDownload(filename, resolveApkUrl(url))
                }
        }
        // 强制更新不显示 ignored按钮
        cancelView?.visibility = if (force == -2) View.GONE else View.VISIBLE

        if (!TextUtils.isEmpty(title)) {
            titleView?.text = title
            titleView?.visibility = View.VISIBLE
        } else
            titleView?.visibility = View.GONE

        dialog?.show()
    }

    /**
     * Unbinds so the connection does not outlive the observed lifecycle owner; the started service
     * itself is not stopped here.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
            dialog = null
        }
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
            dialog = null
        }
        unbindUpgradeService()
        super.onDestroy(owner)
    }
}
