/*
 * Screen for setting a nickname and avatar: it reads a uid and an optional user entity from the
 * intent, prefills the avatar and nick, and lets the user pick and crop a square image. Picking
 * goes through the permission-annotated picker, and its result comes back in onActivityResult,
 * which stores the local path and refreshes the save button. Saving uploads a newly picked image
 * first and passes its URL to the account update; otherwise it reuses the original URL when the
 * nick changed. On success, or when nothing changed, it opens home and calls
 * ActivityStack.finishAll, and the back key is ignored.
 */
package com.seldetia.app.ui.activity

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import com.seldetia.app.common.util.ActivityStack
import com.seldetia.app.common.util.Logger
import com.seldetia.app.data.R
import com.seldetia.app.data.entity.user.UserInfoEntity
import com.seldetia.app.logic.AccountLogic
import com.seldetia.app.logic.FileUploadLogic
import com.seldetia.app.logic.LogicFactory
import com.seldetia.app.logic.ResultCallback
import com.seldetia.app.ui.base.BaseActivity
import com.seldetia.app.util.ext.setDebouncedClickListener
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.PictureSelectionModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import app.ui.binding.SearchBarBinding5
import engine.GlideEngine
import app.helper.ThemeManager
import image.ImageLoader
import convert.LocalMediaConverter
import app.nav.AppNavigator
import aspect.NeedPermission
import org.aspectj.lang.JoinPoint
import toast.ToastUtils2

/**
 * 修改头像和昵称的页面
 */
class CompleteNickAvatarActivity : BaseActivity() {

    /**
     * Required; a value of 0 or below, including a missing extra, closes the screen in onCreate
     * before any view setup.
     */
    private var uid: Long = 0

    /**
     * Optional source of the prefill values and of the fields that saveUserInfo passes through
     * unchanged.
     */
    private var userInfo: UserInfoEntity? = null
    /**
     * Local path of a newly picked image; when non-empty, saving uploads it first.
     */
    private var avatarPath: String? = null
    /**
     * Set only when the passed entity has a non-empty avatar URL; it lets saving skip the upload
     * and enables the button without a new image.
     */
    private var originalAvatarUrl: String? = null
    /**
     * Compared with the current text, so an unchanged nick with the original avatar exits without
     * a request.
     */
    private var originalNick: String? = null

    private lateinit var vb: SearchBarBinding5
    private var uploadLogic: FileUploadLogic? = null
    private var userInfoLogic: AccountLogic? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vb = SearchBarBinding5.inflate(LayoutInflater.from(mActivity))
        setContentView(vb.root)
        initStatusBar()
        // Both logic objects are registered through addLogic before use; uploadAvatar dereferences
        // uploadLogic with !!, so this assignment must stay ahead of any upload.
        uploadLogic = LogicFactory.createFileUploadLogic(mActivity)
        addLogic(uploadLogic)

        userInfoLogic = LogicFactory.createAccountLogic(mActivity)
        addLogic(userInfoLogic)
        // A missing extra yields 0, which the check below rejects.
        uid = intent.getLongExtra("is_uid", 0)
        userInfo = intent.getSerializableExtra("is_user_info") as UserInfoEntity?

        if (uid <= 0) {
            ToastUtils2.show(R.string.CommonToastUidZero)
            finish()
            return
        }

        initView()
    }

    fun initStatusBar() {
        // Keeps the confirm text below the status bar and uses dark status icons only when dark
        // mode is off.
        ImmersionBar.with(this).titleBarMarginTop(vb.confirmText)
            .statusBarDarkFont(!ThemeManager.isDarkModeActive(this))
            .statusBarColor(R.color.window_color_primary)
            .init()
    }

    fun initView() {
        // Every edit re-evaluates whether saving is allowed.
        vb.searchEdit.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
            override fun afterTextChanged(s: Editable?) {
                updateState()
            }
        })
        // Prefill runs after the watcher is attached, so setting the nick text here also triggers
        // updateState.
        userInfo?.let {
            if (it.getAvatarUrl().isNotEmpty()) {
                originalAvatarUrl = it.getAvatarUrl()
                ImageLoader.loadDefault(this, it.getAvatarUrl(), vb.clearIcon)
            }
            if (it.getNickName().isNotEmpty()) {
                originalNick = it.getNickName()
                vb.searchEdit.setText(it.getNickName())
            }
        }

        vb.containerLayout.setDebouncedClickListener {
            // 3001 must match the request code checked in onActivityResult.
            showImgPicker(3001)
        }

        vb.extraText.setDebouncedClickListener {
            saveInfo()
        }

    }

    private fun saveInfo() {
        val nick = vb.searchEdit.text.toString()
        if (nick.isEmpty()) {
            ToastUtils2.show("请输入昵称")
            return
        }
        // A new image takes priority: it is uploaded, and the returned URL is saved with the nick.
        if (!avatarPath.isNullOrEmpty()) {
            uploadAvatar { url ->
                saveUserInfo(nick, url)
            }
        } else {
            // Without a new image, the original URL is reused, and a request is sent only if the
            // nick differs from originalNick.
            if (!originalAvatarUrl.isNullOrEmpty()) {
                if (nick != originalNick) {
                    saveUserInfo(nick, originalAvatarUrl!!)
                } else {
                    // 什么也没做
                    exitPage()
                }
            }
        }
    }

    private fun saveUserInfo(nick: String, avatarUrl: String) {
        // Only the nick and avatar come from this screen; the other fields are copied from
        // userInfo, with sex defaulting to 0, and the current avatar URL is passed alongside the
        // new one.
        userInfoLogic?.updateUserInfo(
            nick,
            avatarUrl,
            userInfo?.backgroundUrl,
            userInfo?.sex?:0,
            userInfo?.province,
            userInfo?.city,
            userInfo?.sign,
            userInfo?.regionStatus,
            userInfo?.avatarUrl,
            true,
            object: ResultCallback<UserInfoEntity> {
                override fun onFinish(entity: UserInfoEntity?) {
                    // The loading dialog is shown in uploadAvatar; dismissing it here closes it at
                    // the end of the upload-then-save chain.
                    dismissLoadingDialog()
                    ToastUtils2.show("保存成功")
                    exitPage()
                }

                override fun onError(code: Int, msg: String?) {
                    dismissLoadingDialog()
                    ToastUtils2.show(msg)
                }
            }
        )
    }

    /**
     * Opens home first, then clears the activity stack and finishes this screen.
     */
    private fun exitPage() {
        AppNavigator.getInstance().gotoHome(mActivity)
        ActivityStack.finishAll()
        mActivity.finish()
    }

    /**
     * 跳转选择照片
     */
    @NeedPermission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
    private fun showImgPicker(reqCode: Int) {
        // Single image selection that returns as soon as an image is picked.
        val builder: PictureSelectionModel =
            PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .imageEngine(GlideEngine.createGlideEngine())
        // A fixed 375:375 ratio with free-style crop off keeps the avatar square.
        builder.isEnableCrop(true)
            .withAspectRatio(375, 375)
            .freeStyleCropEnabled(false)
            .hideBottomControls(false)
            .showCropFrame(true)
            .showCropGrid(true)
        builder.forResult(reqCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for the picker's code 3001 is handled; a cancelled pick leaves
        // the current avatar unchanged.
        if (resultCode == RESULT_OK && requestCode == 3001) {
            val selectList = PictureSelector.obtainMultipleResult(data)
            if (!selectList.isNullOrEmpty()) {
                // Only the first entry is used, which matches single-selection mode.
                val retPath = LocalMediaConverter.toMediaFile(selectList[0]).path
                setAvatarPath(retPath)
                updateState()
            }
        }
    }

    /**
     * A non-empty path shows the image and hides cancelText; a null or empty path clears the image
     * and shows cancelText instead.
     */
    private fun setAvatarPath(path: String?) {
        this.avatarPath = path
        if (!path.isNullOrEmpty()) {
            vb.clearIcon.visibility = View.VISIBLE
            vb.cancelText.visibility = View.GONE
            ImageLoader.loadDefault(this, path, vb.clearIcon)
        } else {
            vb.clearIcon.visibility = View.GONE
            vb.cancelText.visibility = View.VISIBLE
            vb.clearIcon.setImageResource(0)
        }
    }

    private fun updateState() {
        val nick = vb.searchEdit.text.toString()
        Logger.debugTagged("baize_user_info", "updateState nick:$nick originalAvatarUrl:$originalAvatarUrl avatarPath:$avatarPath")
        // Example: with no original URL and no picked path, the result is false even with a nick
        // typed; with either avatar present, the button follows whether the nick is non-empty.
        val isEnable = if (originalAvatarUrl.isNullOrEmpty() && avatarPath.isNullOrEmpty()) {
            // 没有头像（禁止提交）
            false
        } else {
            nick.isNotEmpty()
        }
        vb.extraText.isEnabled = isEnable
    }

    /**
     * Not calling super keeps the back key from closing the screen.
     */
    override fun onBackPressed() {
        // 点返回键不做处理
    }

    // 上传已选的头像，成功后回调上传地址
    private fun uploadAvatar(b: (avatarUrl: String) -> Unit) {
        // Shown here and dismissed by whichever callback ends the chain: an upload failure below
        // or saveUserInfo's result.
        showLoadingDialog()
        uploadLogic!!.uploadFile(avatarPath, object: ResultCallback<String> {
            override fun onFinish(s: String?) {
                Logger.debugTagged("baize_login", "$avatarPath result：-> $s")
                // An empty URL is treated as a server error rather than saved.
                if (!s.isNullOrEmpty()) {
                    b(s)
                } else {
                    dismissLoadingDialog()
                    ToastUtils2.show(R.string.OpenERRTUploadServerError)
                }
            }

            override fun onError(code: Int, reason: String) {
                dismissLoadingDialog()
                ToastUtils2.show(reason)
            }
        })
    }

    companion object {
        /** The body the permission aspect runs once the permissions are granted. */
        @JvmStatic
        fun openGalleryPicker(activity: CompleteNickAvatarActivity, reqCode: Int, joinPoint: JoinPoint) = activity.showImgPicker(reqCode)
    }
}
