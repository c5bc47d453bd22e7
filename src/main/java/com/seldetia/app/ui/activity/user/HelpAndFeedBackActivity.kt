/*
 * Runs a help and feedback screen with three actions: open a service island, copy a support
 * address, and gather recent .log files into a zip to upload. The upload starts in
 * zipAndUploadLogs on the UI thread and moves to zipLogsInBackground on a new thread. Control then
 * returns to the UI thread through onNoLogsToUpload, onZipError or onZipReady, which hands the
 * archive to FileUploadLogic. A loading indicator is shown for zipping and uploading and is
 * dismissed in each of the four end callbacks. The zip is deleted after upload success or failure
 * and after a zipping error.
 */
package com.seldetia.app.ui.activity.user

import app.analytics.AnalyticsFacade
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.blankj.utilcode.util.CollectionUtils
import com.seldetia.app.R
import com.seldetia.app.common.ApplyHelper
import com.seldetia.app.common.util.StringUtils
import com.seldetia.app.component.log.Logger
import com.seldetia.app.data.net.auth.AuthManager
import com.seldetia.app.data.utils.VersionUtils
import com.seldetia.app.logic.FileUploadLogic
import com.seldetia.app.logic.ResultCallback
import com.seldetia.app.ui.base.mvvm.BaseMvvmActivity
import com.seldetia.app.util.ext.setHiddenByFlag
import app.island.config.IslandConstants
import databinding.ActivityHelpAndFeedBackBinding
import app.helper.AppUtils
import app.helper.ZipUtils
import app.nav.AppNavigator
import app.storage.Storage
import app.sysinfo.SysInfoUtil
import toast.ToastUtils2
import java.io.File
import java.io.FileOutputStream
import java.io.FilenameFilter
import java.util.Arrays
import java.util.zip.ZipOutputStream

class HelpAndFeedBackActivity : BaseMvvmActivity(R.layout.activity_help_and_feed_back) {

    /**
     * Zero means not fetched yet; the uid getter fills it on first use.
     */
    private var cachedUid: Long = 0
    private val vb: ActivityHelpAndFeedBackBinding by viewBinding(ActivityHelpAndFeedBackBinding::bind)
    /**
     * Lazy, so the upload helper is only created on the first upload.
     */
    private val mFileUploadLogic by lazy { FileUploadLogic(this) }

    override fun initView() {
    }

    override fun initData2() {

        vb.vgOfficial.setOnClickListener {
            onServiceClick(it)
        }
        vb.thirdItem.setOnClickListener {
            onUploadLogClick(it)
        }
        vb.firstItem.setOnClickListener {
            onCopyEmailClick(it)
        }
    }

    override fun bindEvents() {

        withToolbar { setTitle(getString(R.string.txt_feedback)) }

        // The official entry's visibility follows ApplyHelper.isApplying(), which is checked once
        // when events are bound.
        vb.vgOfficial.setHiddenByFlag(ApplyHelper.isApplying())
    }

    /**
     * Returns null when listFiles fails (for example, a missing directory) or finds no .log files.
     * Otherwise it returns bare names that are resolved against logDirPath when zipped.
     */
    private fun listLogFiles(logDirPath: String): MutableList<String>? {
        // 创建文件夹文件过滤器对象
        val filenameFilter = FilenameFilter { dir, name -> name.endsWith(".log") }
        val logDir = File(logDirPath)
        val files = logDir.listFiles(filenameFilter)
        if (files == null || files.isEmpty()) return null
        // 按修改时间排序
        Arrays.sort(files, HelpAndFeedBackActivity.LastModifiedComparator())
        val mLogFiles: MutableList<String> = ArrayList(11)
        var flag = false // 是否包含 agorasdk.log
        // 上传10个文件
        for (i in 0..9) {
            if (i < files.size) {
                mLogFiles.add(files[i].name)
                if (files[i].name == "agorasdk.log") {
                    flag = true
                }
            }
        }
        // When the fixed name is not among the chosen ten, it is appended without checking that it
        // exists, so the list holds at most 11 names.
        if (!flag) {
            // 未包含agorasdk 日志文件
            mLogFiles.add("agorasdk.log")
        }
        return mLogFiles
    }

    private class LastModifiedComparator : Comparator<File> {
        override fun compare(f1: File, f2: File): Int {
            val diff = f1.lastModified() - f2.lastModified()
            return when {
                diff > 0 -> -1
                diff == 0L -> 0
                else -> 1
            }
        }

        override fun equals(obj: Any?): Boolean {
            return true
        }
    }

    private fun onServiceClick(v: View?) {
        AppNavigator.getInstance().fetchAndGotoIsland(this, IslandConstants.pointsRoleId)
    }

    private fun onUploadLogClick(v: View?) {
        zipAndUploadLogs()
    }

    private fun onCopyEmailClick(v: View?) {
        AppUtils.copyText(this, "support@service.example")
        ToastUtils2.show("复制成功")
    }

    private fun zipAndUploadLogs() {
        val logDirPath: String = Storage.getLogDir(this)
        // The name is built from the encoded device id, the uid and the current millis. For uid 42
        // it is log_android_<id>_42_<millis>.zip, placed in the log directory itself.
        val outPath = logDirPath + File.separator + java.lang.String.format(
            "log_android_%s_%d_%d.zip", StringUtils.encode(
                SysInfoUtil.getDeviceId(this)
            ), uid, System.currentTimeMillis()
        )
        showLoadingWithTips("正在压缩...")
        // Zipping runs off the UI thread, and every outcome is posted back through runOnUiThread
        // because the outcomes touch toasts and the loading view.
        Thread { zipLogsInBackground(logDirPath, outPath) }.start()
    }

    private fun zipLogsInBackground(logDirPath: String, outPath: String) {
        try {
            val logFiles: MutableList<String>? = listLogFiles(logDirPath)
            // Catches both null and empty, so the !! below cannot fail.
            if (!CollectionUtils.isNotEmpty(logFiles)) {
                runOnUiThread { onNoLogsToUpload() }
                return
            }
            val zos = ZipOutputStream(FileOutputStream(outPath))
            try {
                for (i in logFiles!!.indices) {
                    ZipUtils.zipFileOrDir(logDirPath + File.separator, logFiles[i], zos)
                }
                zos.finish()
                zos.close()
            } catch (e: Exception) {
                // The stream is closed before the partial archive is deleted. The exception is
                // rethrown so the outer catch logs it and reports it through onZipError.
                try {
                    zos.close()
                } catch (ignored: Exception) {
                }
                File(outPath).delete()
                throw e
            }
            // Only reached after finish and close both succeed, so the upload always gets a
            // complete archive.
            runOnUiThread { onZipReady(outPath) }
        } catch (e: Exception) {
            Logger.error(e)
            runOnUiThread { onZipError(e) }
        }
    }

    private fun onNoLogsToUpload() {
        ToastUtils2.show("没有需要上传的日志")
        dismissLoading()
    }

    private fun onZipReady(outPath: String) {
        uploadLogFile(outPath)
    }

    private fun onZipError(e: Exception) {
        dismissLoading()
        ToastUtils2.show("日志上传失败：" + e.message)
    }

    private fun uploadLogFile(zipFilePath: String) {
        // Replaces the zipping message. Both callbacks below dismiss it and delete the archive
        // whatever the outcome.
        showLoadingWithTips("正在上传...")
        mFileUploadLogic.upload(zipFilePath, object : ResultCallback<String> {
            override fun onFinish(url: String) {
                dismissLoading()
                ToastUtils2.show("日志上传成功")
                // Analytics parameters for the upload event; a null device id is sent as an empty
                // string.
                val map = HashMap<String, String>()
                map["url"] = url
                map["uid"] = "" + uid
                map["versionName"] = VersionUtils.appVersionName
                map["deviceId"] = SysInfoUtil.getDeviceId(this@HelpAndFeedBackActivity) ?: ""
                AnalyticsFacade.trackEventWithParams(
                    this@HelpAndFeedBackActivity,
                    "local_log_upload",
                    map
                )

                // 删除文件
                File(zipFilePath).delete()
            }

            override fun onError(errorCode: Int, reason: String) {
                dismissLoading()
                ToastUtils2.show("日志上传失败:$reason")

                // 删除文件
                File(zipFilePath).delete()
            }
        })
    }

    val uid: Long
        get() {
            // Any value of zero or below is looked up again on each access, so only a positive uid
            // is cached.
            if (cachedUid <= 0) {
                cachedUid = AuthManager.getLoginedUserUid(this)
            }
            return cachedUid
        }
}
