/*
 * Screen showing one file's name and formatted size, with an action to open the file and a toolbar
 * menu to forward it to a channel. The companion starters put extras that onCreate reads into
 * fields. The menu opens a channel picker with request code 1. onActivityResult then sends
 * resourceInfo through IslandLogic as a type 5 channel comment, and CmtResultCallback reports the
 * outcome as a toast. Download history is saved when the lifecycle reaches ON_DESTROY.
 */
package com.seldetia.app.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import butterknife.OnClick

import toast.ToastUtils2

import com.alibaba.fastjson.JSON
import com.seldetia.app.R
import com.seldetia.app.component.log.Logger
import com.seldetia.app.data.entity.island.IsResourceInfoEntity
import com.seldetia.app.data.entity.island.channel.IslandChannelCmtResultEntity
import com.seldetia.app.data.entity.island.channel.IslandChannelEntity
import com.seldetia.app.data.entity.island.req.IslandChannelCmtParams
import com.seldetia.app.island.logic.IslandLogic
import com.seldetia.app.island.util.FileUtils
import com.seldetia.app.island.util.UrlOpener
import com.seldetia.app.logic.CommentCallback
import com.seldetia.app.ui.base.IslandActivity
import com.seldetia.app.ui.dialog.BottomMenuDialog

import app.download.FileDownloadManager
import app.helper.CacheUtils
import app.nav.AppNavigator
import app.ui.binding.ButtonTextBinding

import java.io.File
import java.util.UUID

class PreFileActivity : IslandActivity() {

    /**
     * Only startWithResource supplies it, and forwarding sends nothing without it.
     */
    private var resourceInfo: IsResourceInfoEntity? = null
    private var fileName: String? = null
    private var filePath: String? = null
    private var fileSize: Long = 0

    private lateinit var binding: ButtonTextBinding
    private var channelLogic: IslandLogic? = null
    /**
     * One params object is reused for every send, and each send overwrites channelId, type, tk and
     * resourceJson.
     */
    private var cmtParams = IslandChannelCmtParams()

    private val settingDialog: BottomMenuDialog by lazy {
        BottomMenuDialog(this).apply {
            setItemsArray(resources.getStringArray(R.array.file_operate_menu))
            // Every menu item, whatever its position, starts the channel picker with
            // "FORWARD_FILE" and request code 1; the choice comes back in onActivityResult.
            setActionListener { _, _ ->
                AppNavigator.getInstance().gotoChannelChoiceForResult(this@PreFileActivity.activity, this@PreFileActivity.islandId, this@PreFileActivity.getString(R.string.island_forward_title), "FORWARD_FILE", null, 1)
                dismissDialog()
            }
        }
    }

    /**
     * onError shows the returned text; onFinish shows the success tip only when the result carries
     * a message.
     */
    private class CmtResultCallback : CommentCallback<IslandChannelCmtResultEntity> {
        override fun onError(i: Int, s: String, islandChannelCmtParams: IslandChannelCmtParams) {
            ToastUtils2.show(s)
        }

        override fun onFinish(islandChannelCmtResultEntity: IslandChannelCmtResultEntity) {
            if (islandChannelCmtResultEntity.message != null) {
                ToastUtils2.show(R.string.island_forward_success_tips)
            }
        }
    }

    private val cmtCallback: CommentCallback<IslandChannelCmtResultEntity> = CmtResultCallback()

    /**
     * Each send gets a fresh random UUID as tk and resourceInfo as fastjson text. cmtSuccess only
     * records that the request was handed to channelLogic, so the failure toast appears only when
     * resourceInfo or channelLogic is null.
     */
    private fun sendFileToChannel(channelId: Long) {
        var cmtSuccess = false
        cmtParams.channelId = channelId
        cmtParams.type = 5

        if (resourceInfo != null) {
            cmtParams.tk = UUID.randomUUID().toString()
            cmtParams.resourceJson = JSON.toJSONString(resourceInfo)
            channelLogic?.let {
                it.sendChannelCmt(cmtParams, cmtCallback)
                cmtSuccess = true
            }
        }

        if (!cmtSuccess) {
            ToastUtils2.show(R.string.island_send_failed)
        }
    }

    @OnClick
    fun onClickOpenFile() {
        // With no path there is nothing to open; the file's download history entry is removed by
        // name instead.
        val path = filePath
        if (path == null) {
            FileDownloadManager.removeHistory(fileName)
            return
        }

        var uri: Uri? = null
        // Strings with a URI prefix are parsed as they are, and plain paths are wrapped in a File
        // and converted by FileUtils; a null Uri and a failed open both show the same toast.
        if (FileUtils.hasUriPrefix(path)) {
            uri = Uri.parse(filePath)
            Logger.log("SendFile 文件Uri: $uri")
        } else {
            val file = File(filePath)
            uri = FileUtils.getFileUri(file, false)
            Logger.log("SendFile 文件路径: ${file.absolutePath} Uri：$uri")
        }
        if (uri != null) {
            val openOK = UrlOpener.openUri(this, uri)
            if (!openOK) {
                ToastUtils2.show("无法打开该文件！")
            }
        } else {
            ToastUtils2.show("无法打开该文件！")
        }
    }

    private fun initToolbar() {
        setTitle("")
        toolbarHelper.setRightIcon((R.drawable.ic_setting_dots)) {
            settingDialog.showDialog(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only an OK picker result for request 1 that carries data is handled; a missing
        // "is_channel" entity gives channel id 0.
        if (resultCode == Activity.RESULT_OK && 1 == requestCode && data != null) {
            val channelEntity = data.getSerializableExtra("is_channel") as IslandChannelEntity?
            val channelId = channelEntity?.id ?: 0L
            if (resourceInfo != null) {
                sendFileToChannel(channelId)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered through addLogic before any send uses it.
        channelLogic = IslandLogic(activity)
        addLogic(channelLogic)

        binding = ButtonTextBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        initToolbar()

        // Missing extras leave fileSize and islandId at 0. startWithFile puts neither is_island_id
        // nor resourceInfo, so forwarding from such a screen sends nothing after the picker
        // returns.
        fileName = intent.getStringExtra("fileName")
        fileSize = intent.getLongExtra("fileSize", 0)
        filePath = intent.getStringExtra("filePath")
        islandId = intent.getLongExtra("is_island_id", 0)
        resourceInfo = intent.getSerializableExtra("resourceInfo") as IsResourceInfoEntity?

        binding.labelText.text = fileName
        binding.valueText.text = CacheUtils.formatFileSize(fileSize)

        // Persists download history at ON_DESTROY, which includes any entry dropped by
        // onClickOpenFile.
        lifecycle.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                FileDownloadManager.saveHistory()
            }
        })
    }

    companion object {

        @JvmStatic
        fun startWithFile(context: Context, fileName: String?, fileSize: Long?, filePath: String?) {
            val intent = Intent(context, PreFileActivity::class.java)
            intent.putExtra("fileName", fileName)
            // fileSize is a nullable Long, and a null reads back as the default 0 in onCreate.
            intent.putExtra("fileSize", fileSize)
            intent.putExtra("filePath", filePath)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startWithResource(context: Context, fileName: String?, fileSize: Long?, filePath: String?, islandId: Long?, resInfo: IsResourceInfoEntity?) {
            val intent = Intent(context, PreFileActivity::class.java)
            intent.putExtra("fileName", fileName)
            intent.putExtra("fileSize", fileSize)
            intent.putExtra("filePath", filePath)
            // Together with the island id, this is what makes forwarding possible from the opened
            // screen.
            intent.putExtra("resourceInfo", resInfo)
            intent.putExtra("is_island_id", islandId)
            context.startActivity(intent)
        }
    }
}
