/*
 * Finds, downloads and unpacks the post editor's HTML package, then passes the URL it should load
 * to a caller's callback. loadEditor stores the two callbacks, then gets version info from the
 * companion cache or from AppConfigLogic. checkLocalVersion then picks the bundled asset, the
 * files already unpacked, or a download. A download goes through okdownload into filesDir, is
 * checked against the expected md5, and is unzipped into filesDir/editor. Only then is the version
 * recorded in MmkvStore. The version cache lives in the companion, so every instance shares it,
 * and onDestroy cancels any running download.
 */
package com.seldetia.app.upgradge

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist
import com.seldetia.app.component.log.Logger
import com.seldetia.app.data.entity.island.EditorVersionEntity
import com.seldetia.app.island.util.ColorUtils
import com.seldetia.app.logic.AppConfigLogic
import com.seldetia.app.logic.ResultCallback
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import app.island.config.IslandConstants
import app.download.FileDownloadManager
import app.helper.Md5Utils
import app.helper.ZipUtils
import com.liulishuo.okdownload.core.listener.DownloadListener3
import app.prefs.MmkvStore
import java.io.File

/**
 * When registered as a lifecycle observer, its owner's destruction stops the download and the API
 * subscription.
 */
class IsPostEditorUpgradeHelper(val context: Context) : DefaultLifecycleObserver {

    /**
     * Created on first use, and onDestroy counts as a use, so it may be built only to be
     * unsubscribed.
     */
    private val apiLogic by lazy {
        AppConfigLogic(context)
    }
    /**
     * Kept so onDestroy can cancel it; canceled, warn and error reset it to null.
     */
    private var downloadTask: DownloadTask? = null

    /**
     * Both are set by loadEditor and stay null until it runs; errors are often reported with an
     * empty message.
     */
    private var completeCallBack: ((String) -> Unit)? = null
    private var errorCallBack: ((String) -> Unit)? = null

    /**
     * editor.html under filesDir/editor marks an earlier successful unzip.
     */
    private fun isEditorExtracted(): Boolean {
        val targetFolder = File(context.filesDir.toString() + "/editor", "editor.html")
        return targetFolder.exists()
    }

    /**
     * Example: a cached version of "0.1" uses the bundled asset URL. With cached "1.2" and stored
     * "1.0", a download starts if compareVersions returns 1 or editor.html is missing. Otherwise
     * the already unpacked editor is used.
     */
    private fun checkLocalVersion() {
        val localVersion = MmkvStore.getString("dodo_editor_local_version", "0.1")
        if ("0.1" == getVersion()) {
            //没有版本信息，直接使用App自带的资源
            Logger.info("EditorUpgradeMode 使用App自带帖子编辑器！")
            completeCallBack?.invoke("file:///android_asset/editor/editor.html")
        } else if(ColorUtils.compareVersions(getVersion(), localVersion!!) == 1 || !isEditorExtracted()) {
            //版本不是最新，或本地缺失文件则下载
            downloadEditorPackage()
        }else {
            Logger.info("EditorUpgradeMode 无需升级！")
            completeCallBack?.invoke(IslandConstants.editorUrl(context))
        }
    }

    private fun downloadEditorPackage() {
        // The zip is named after the version, e.g. dodo_editor_1.2.zip, so a file left by an
        // earlier attempt at the same version can be reused.
        val file = File(context.filesDir.toString() + "/dodo_editor_" + getVersion() + ".zip")
        if (file.exists() && cachedVersion?.md5 == Md5Utils.md5OfFile(file)) {
            Logger.info("EditorUpgradeMode 目标版本帖子编辑器已存在：${getVersion()} ${file.path} md5:${Md5Utils.md5OfFile(file)} 直接解压!")
            //直接解压
            unzipEditorAndLoad(file, getVersion())
            return
        }
        Logger.info("EditorUpgradeMode 下载最新帖子编辑器：${cachedVersion?.link}")
        // The task writes into filesDir under the same name, so a finished download lands at the
        // path checked above.
        downloadTask = FileDownloadManager.createTask(
            cachedVersion?.link,
            context.filesDir,
            file.name
        )
        downloadTask?.enqueue(object : DownloadListener3() {
            override fun started(task: DownloadTask) {}
            override fun connected(
                task: DownloadTask,
                blockIndex: Int,
                currentOffset: Long,
                totalLength: Long
            ) {
            }

            override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {}
            override fun taskEnd(task: DownloadTask, cause: EndCause, e: Exception?, model: Listener1Assist.Listener1Model) {
                super.taskEnd(task, cause, e, model)
            }

            override fun canceled(task: DownloadTask) {
                Logger.info("EditorUpgradeMode canceled!")
                downloadTask = null
            }

            // A file whose md5 does not match is deleted, so the next run downloads it again
            // instead of reusing it.
            override fun completed(task: DownloadTask) {
                Logger.info("EditorUpgradeMode completed ${task.getFile()?.path}")
                if (!matchesExpectedMd5(task.getFile())) {
                    Logger.info("EditorUpgradeMode md5 mismatch ${task.getFile()?.path}")
                    task.getFile()?.delete()
                    errorCallBack?.invoke("")
                    return
                }
                unzipEditorAndLoad(task.getFile(), getVersion())
            }

            // Handled like completed, except that downloadTask is also cleared here.
            override fun warn(task: DownloadTask) {
                Logger.info("EditorUpgradeMode warn ${task.getFile()?.path}")
                if (!matchesExpectedMd5(task.getFile())) {
                    Logger.info("EditorUpgradeMode md5 mismatch ${task.getFile()?.path}")
                    task.getFile()?.delete()
                    errorCallBack?.invoke("")
                    downloadTask = null
                    return
                }
                unzipEditorAndLoad(task.getFile(), getVersion())
                downloadTask = null
            }

            override fun retry(task: DownloadTask, cause: ResumeFailedCause) {}

            override fun error(task: DownloadTask, e: Exception) {
                Logger.info("EditorUpgradeMode error ${e.message}!")
                errorCallBack?.invoke("")
                downloadTask = null
            }
        })
    }

    /**
     * A null or empty expected md5 accepts any file; otherwise the file must exist and hash to the
     * expected value.
     */
    private fun matchesExpectedMd5(file: File?): Boolean {
        val expected = cachedVersion?.md5
        if (expected.isNullOrEmpty()) return true
        return file != null && file.exists() && expected == Md5Utils.md5OfFile(file)
    }

    /**
     * The version is stored only after unzipFile returns without throwing. A failed extraction
     * therefore keeps the old version, and the next check downloads again.
     */
    private fun unzipEditorAndLoad(path: File?, version: String) {
        if (path != null && path.exists()) {
            Logger.info("EditorUpgradeMode unzipEditorAndLoad path:${path.path}")
            try {
                ZipUtils.unzipFile(path.path, context.filesDir.toString() + "/editor")
                MmkvStore.putString("dodo_editor_local_version",version)
                completeCallBack?.invoke(IslandConstants.editorUrl(context))
            } catch (e: Exception) {
                errorCallBack?.invoke(e.message ?: "")
            }
        }else{
            errorCallBack?.invoke("")
        }
    }

    fun loadEditor(completeCallBack: (String) -> Unit, errorCallback: (String) -> Unit) {
        this.completeCallBack = completeCallBack
        this.errorCallBack = errorCallback
        // A non-empty cached version skips the network request.
        if(getVersion().isNotEmpty()){
            Logger.info("EditorUpgradeMode 缓存的版本：${cachedVersion}")
            checkLocalVersion()
        } else {
            apiLogic.fetchEditorLatest("1", object : ResultCallback<EditorVersionEntity> {
                override fun onFinish(dodoEditorConfig: EditorVersionEntity) {
                    Logger.info("EditorUpgradeMode 网络获取最新版本：${dodoEditorConfig}")
                    // Cached in the companion, so later instances in this process skip the fetch.
                    cachedVersion = dodoEditorConfig
                    checkLocalVersion()
                }

                override fun onError(errorCode: Int, reason: String) {
                    errorCallBack?.invoke(reason)
                }
            })
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        Logger.info("EditorUpgradeMode UpgradeHelp onDestroy: ")
        downloadTask?.cancel()
        apiLogic.unsubscribe()
        super.onDestroy(owner)
    }

    companion object {
        /**
         * Shared by all instances and written only by the fetch in loadEditor.
         */
        var cachedVersion: EditorVersionEntity? = null

        /**
         * Returns an empty string when nothing is cached or the entity has no version; loadEditor
         * uses that to decide whether to fetch.
         */
        fun getVersion(): String {
            cachedVersion?.version?.let {
                return it
            }
            return ""
        }
    }
}
