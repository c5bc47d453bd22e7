/*
 * Lets the user name a new island, choose or generate a cover image, upload it and then create the
 * island. The create button leads down one of two paths. Either the header view is captured to a
 * bitmap, written as a PNG on the IO dispatcher and uploaded, or an image picked and cropped from
 * the gallery is uploaded directly. Both paths store the returned URL in uploadUrl and then call
 * createIsland. coverType and coverPath, set in onActivityResult, decide which path runs. onCreate
 * must create the binding, the uploader and the mould before fillDefaultTitle and the listeners
 * use them. On success an IslandCreatedEvent is posted, the home screen opens and this screen
 * finishes.
 */
package com.seldetia.app.island.ui.activity.create

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.IBinder
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.lifecycle.lifecycleScope

import app.annotation.Names
import app.analytics.AnalyticsFacade
import app.conversation.ConversationManager
import app.helper.MaxBytesInputFilter
import app.helper.AppUtils
import engine.GlideEngine
import app.island.state.IslandCreatedEvent
import app.nav.AppNavigator
import app.ui.binding.UserProfileBinding4

import com.seldetia.app.MyApplication
import com.seldetia.app.R
import com.seldetia.app.data.entity.island.IslandMouldEntity
import com.seldetia.app.data.entity.island.IslandResultEntity
import com.seldetia.app.island.logic.IslandLogic
import com.seldetia.app.island.util.AppReportEventUtil
import com.seldetia.app.island.util.FileUtils
import com.seldetia.app.logic.FileUploadLogic
import com.seldetia.app.logic.LogicFactory
import com.seldetia.app.logic.ResultCallback
import com.seldetia.app.ui.base.IslandActivity
import com.seldetia.app.util.ext.captureScaledBitmap
import com.seldetia.app.util.ext.loadImageDefault
import com.seldetia.app.util.ext.nullToEmpty
import com.seldetia.app.util.ext.setDebouncedClickListener
import com.seldetia.app.util.ext.setInvisible
import com.seldetia.app.util.ext.showView
import com.seldetia.app.util.ext.truncate

import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus

import toast.ToastUtils2

import java.io.FileOutputStream
import java.util.HashMap

/**
 * 群岛创建页面
 */
class IslandCreateActivity : IslandActivity() {

    private lateinit var vb: UserProfileBinding4
    private var uploader: FileUploadLogic? = null
    /**
     * Read from the "is_game_title_id" extra in setupViews, with 0 when the extra is absent, and
     * sent as the "type" parameter.
     */
    private var gameTitleId: Long = 0
    /**
     * Comes from the intent and may be null; then no islandMouldId is sent and the default title
     * uses an empty mould title.
     */
    private var mould: IslandMouldEntity? = null
    /**
     * Set by the upload callback just before createIsland reads it; a null value is sent as an
     * empty coverUrl.
     */
    private var uploadUrl: String? = null
    /**
     * Path of the gallery image, read only when coverType is 1.
     */
    private var coverPath: String? = null
    // 2：截图生成封面，1：相册选取封面
    private var coverType = 2

    private fun initListeners() {
        setRightClickListener {
            onBackPressed()
        }

        // An empty name stops here with a toast. Otherwise coverType 2 always captures the header,
        // and coverType 1 uploads the chosen file, falling back to capturing the header if
        // coverPath is null.
        vb.action.setDebouncedClickListener {
            if (vb.searchEditText.text.isNullOrEmpty()) {
                ToastUtils2.show(R.string.user_profile_preview_name_empty_tips)
                return@setDebouncedClickListener
            }
            if (coverType == 2) {
                savePhoto()
            } else {
                coverPath?.let {
                    uploadImage(it)
                } ?: savePhoto()
            }
        }

        vb.container.setOnClickListener {
            showImgPicker()
        }

        vb.avatar.setOnClickListener {
            showImgPicker()
        }

        vb.searchEditText.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Shows at most the first two characters of the name in subtitle, e.g. "Maple" gives
            // "Ma" and "M" gives "M"; the length check keeps subSequence in range.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    vb.subtitle.setText(s.subSequence(0, if (s.length < 2) s.length else 2))
                } else {
                    vb.subtitle.text = ""
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        vb.title.setDebouncedClickListener {
            AppNavigator.getInstance().gotoWebPageByUrl(
                this@IslandCreateActivity,
                getString(R.string.pub_agreement_tips),
                "https://static.app.example/static_vue/animal_cross-island-owner-agreement.html"
            )
        }
    }

    /**
     * 初始化View
     */
    private fun setupViews() {
        setTitle(R.string.create_channel)

        gameTitleId = intent.getLongExtra("is_game_title_id", 0)

        vb.searchEditText.filters = arrayOf<InputFilter>(MaxBytesInputFilter(32))

    }

    /**
     * Returns true only when the focused view is an EditText and the touch lands outside its
     * bounds. In that case the name field loses focus, its clear icon is hidden, and the caller
     * hides the keyboard. A touch inside the field refocuses the name field instead.
     */
    private fun handleEditTextTouch(v: View?, event: MotionEvent): Boolean {
        var clickToHideKeyboard = false
        if (v is EditText) {
            // The window location gives the top-left corner, and adding width and height gives the
            // other edges. For example, a 600x100 field at (40, 300) counts x strictly between 40
            // and 640 and y strictly between 300 and 400 as inside.
            val location = intArrayOf(0, 0)
            v.getLocationInWindow(location)
            val left = location[0]
            val top = location[1]
            val bottom = top + v.getHeight()
            val right = left + v.getWidth()
            if (event.x > left && event.x < right && event.y > top && event.y < bottom) {
                vb.searchEditText.requestFocus()
            } else {
                vb.searchEditText.clearFocus()
                vb.searchEditText.setClearIcon(false)
                clickToHideKeyboard = true
            }
        }

        return clickToHideKeyboard
    }

    /**
     * Empties the external cache directory, then writes the bitmap there as a quality-100 PNG and
     * returns the file's path. Any exception yields an empty string, which savePhoto treats as
     * failure.
     */
    private fun saveBitmapToFile(bitmap: Bitmap): String {
        var picPath = ""
        try {
            FileUtils.clearDirectory(externalCacheDir?.path.orEmpty())
            picPath = "${externalCacheDir?.path}/isChannel_link_cover.png"
            val fos = FileOutputStream(picPath)
            // The inner finally closes the stream even when compress or flush throws; the outer
            // catch then resets the path.
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
                fos.flush()
            } finally {
                fos.close()
            }
            // The bitmap is recycled after writing, so callers must not use it again.
            bitmap.recycle()
        } catch (e: Exception) {
            picPath = ""
            Log.e("", e.message ?: e.toString())
        }
        return if (TextUtils.isEmpty(picPath)) {
            ""
        } else {
            picPath
        }
    }

    /**
     * Captures the header at a 60dp-based size converted to pixels, writes it to a file on the IO
     * dispatcher, and continues on the lifecycle scope to upload it. A null bitmap or an empty
     * path dismisses the loading dialog and shows the cover-generation failure toast.
     */
    private fun savePhoto() {
        showLoadingWithMessage("正在上传")

        val bitmap = vb.header.captureScaledBitmap(AppUtils.dp2pxTyped(60f).toInt())
        if (bitmap == null) {
            dismissLoadingDialog()
            ToastUtils2.show(R.string.island_cover_generate_fail)
            return
        }

        lifecycleScope.launch {
            val imgPath = withContext(Dispatchers.IO) {
                saveBitmapToFile(bitmap)
            }

            imgPath.takeIf { it.isNotEmpty() }?.let {
                uploadImage(it)
            } ?: run {
                dismissLoadingDialog()
                ToastUtils2.show(R.string.island_cover_generate_fail)
            }
        }
    }

    /**
     * Opens single image selection with a fixed square crop and compression; the chosen file comes
     * back in onActivityResult under CHOOSE_REQUEST.
     */
    @Names(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
    internal fun showImgPicker() {
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
            .selectionMode(PictureConfig.SINGLE)
            .isGif(true)
            .isCompress(true)
            .isEnableCrop(true)
            .withAspectRatio(375, 375)
            .freeStyleCropEnabled(false)
            .hideBottomControls(false)
            .showCropFrame(true)
            .showCropGrid(true)
            .isSingleDirectReturn(true)
            .imageEngine(GlideEngine.createGlideEngine()).forResult(PictureConfig.CHOOSE_REQUEST)

    }

    /**
     * Uploads through the uploader created in onCreate. On success the returned URL is stored and
     * creation follows at once; on error the dialog is dismissed and the reason is shown.
     */
    private fun uploadImage(filePath: String) {
        showLoadingWithMessage("正在上传")

        uploader?.upload(filePath, object : ResultCallback<String> {
            override fun onFinish(t: String?) {
                uploadUrl = t
                createIsland()
            }

            override fun onError(code: Int, reason: String) {
                dismissLoadingDialog()
                ToastUtils2.show(reason)
            }

        })
    }

    /**
     * Builds the request from the current name, the uploaded URL, the game title id and, if a
     * mould exists, its id. For example, gameTitleId 7 with no mould sends only title, coverUrl
     * and type "7".
     */
    private fun createIsland() {
        val params = HashMap<String, String>()
        params["title"] = vb.searchEditText.text.toString()
        params["coverUrl"] = uploadUrl.nullToEmpty()
        params["type"] = gameTitleId.toString()
        mould?.let {
            params["islandMouldId"] = it.islandMouldId.toString()
        }

        // The island logic is created and registered with addLogic on first use; later calls reuse
        // it.
        if (islandLogic == null) {
            islandLogic = IslandLogic(this).also {
                addLogic(it)
            }
        }

        islandLogic?.createIslandFromMap(params, object : ResultCallback<IslandResultEntity?> {
            override fun onFinish(t: IslandResultEntity?) {
                // The event is posted only when the result carries an island, but going home and
                // finishing happen on every success, even with a null result.
                t?.island?.let {
                    EventBus.getDefault().post(IslandCreatedEvent(it))
                }
                dismissLoadingDialog()
                AppNavigator.getInstance().gotoHome(this@IslandCreateActivity)
                finish()
            }

            override fun onError(code: Int, msg: String?) {
                dismissLoadingDialog()
                ToastUtils2.show(msg)
            }
        })
    }

    /**
     * With a null token, as when no view has focus, the keyboard is left alone.
     */
    private fun hideKeyboard(token: IBinder?) {
        if (token != null) {
            val imm =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * Fills the name from the account nickname and the mould title through a string resource, and
     * fills subtitle from the nickname truncated to 2.
     */
    private fun fillDefaultTitle() {
        val nickname =
            ConversationManager.getInstance().account.showNickName
        vb.subtitle.text = nickname.truncate(2)
        vb.searchEditText.setText(
            getString(
                R.string.island_cover_default_title,
                nickname,
                mould?.title.nullToEmpty()
            )
        )
    }

    /**
     * Only ACTION_DOWN is inspected, and the event is always passed to super, so hiding the
     * keyboard never consumes the touch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (handleEditTextTouch(v, ev)) {
                hideKeyboard(v?.windowToken)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // Only the first selected item is used. A compressed path wins over a cropped
                // path, which wins over the original path.
                val selectList = PictureSelector.obtainMultipleResult(data)
                if (selectList != null && selectList.size > 0) {
                    val media = selectList[0]
                    val path = when {
                        media.isCompressed -> media.compressPath
                        media.isCut -> media.cutPath
                        else -> media.path
                    }
                    // Setting coverType to 1 makes the create button upload this file instead of
                    // capturing the header; the placeholder container is hidden and the avatar
                    // shows the image.
                    coverPath = path
                    coverType = 1
                    vb.avatar.loadImageDefault(this, coverPath)
                    vb.container.setInvisible()
                    vb.avatar.showView()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vb = UserProfileBinding4.inflate(LayoutInflater.from(mActivity))
        setContentView(vb.root)

        AppReportEventUtil.reportPageView(
            MyApplication.getInstance(),
            "homePage_control_createGroup_editProfile"
        )

        uploader = LogicFactory.createFileUploadLogic(mActivity).also {
            addLogic(it)
        }

        // Must be read before fillDefaultTitle, which uses the mould title.
        mould = intent.getParcelableExtra("island_mould_entity")

        setupViews()
        // Runs before initListeners, so the default name is set without the text watcher and
        // subtitle is filled directly here.
        fillDefaultTitle()
        initListeners()
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, whereas the page-view report in onCreate fires once per creation.
        AnalyticsFacade.trackEvent(this, "create_group_page_show")
    }

}
