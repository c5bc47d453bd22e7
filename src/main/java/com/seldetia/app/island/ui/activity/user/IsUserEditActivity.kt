/*
 * Shows and edits the profile of the user whose id arrives in the "is_uid" extra. The profile
 * comes from the "is_user_info" extra, or from AccountLogic if that extra is absent. bindUserInfo
 * then fills the menu rows, sign text and images from userInfo. Each edit (address, nickname,
 * sign, sex, avatar, background) is made on a JSON copy of userInfo and sent through saveUserInfo.
 * Only when the save succeeds is userInfo changed, the row redrawn and an AccountChangedEvent
 * posted. Images are picked and cropped with PictureSelector and uploaded by FileUploadLogic, and
 * the returned URL is then saved the same way.
 */
package com.seldetia.app.island.ui.activity.user

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import butterknife.OnClick
import com.alibaba.fastjson.JSON
import com.seldetia.app.MyApplication
import com.seldetia.app.R
import com.seldetia.app.common.util.StringUtils
import com.seldetia.app.data.entity.CommonListResultEntity
import com.seldetia.app.data.entity.nft.NftLinkAddressesEntity
import com.seldetia.app.data.entity.user.UserInfoEntity
import com.seldetia.app.data.entity.user.UserInfoResultEntity
import com.seldetia.app.data.entity.user.UserSexEntity
import com.seldetia.app.island.ui.dialog.CommonWheelSingleDialog
import com.seldetia.app.island.ui.dialog.IsUserNickNameDialog
import com.seldetia.app.island.ui.dialog.IsUserSignDialog
import app.analytics.AnalyticsFacade
import com.seldetia.app.logic.AccountLogic
import com.seldetia.app.logic.FileUploadLogic
import com.seldetia.app.logic.LogicFactory
import com.seldetia.app.logic.ResultCallback
import com.seldetia.app.ui.base.ToolbarActivity
import com.seldetia.app.ui.dialog.AddressLoadTask
import com.seldetia.app.ui.pickers.entity.City
import com.seldetia.app.ui.pickers.entity.County
import com.seldetia.app.ui.pickers.entity.Province
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import app.ui.binding.ProfileMenuBinding
import events.AccountChangedEvent
import app.helper.UserUtils
import image.ThumbnailUrlLoader
import engine.GlideEngine
import convert.LocalMediaConverter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.annotation.Names
import rx.DelayUtils
import stream.ListStream
import toast.ToastUtils2
import ui.ViewUtils
import java.util.concurrent.TimeUnit
import org.aspectj.lang.JoinPoint

class IsUserEditActivity : ToolbarActivity() {
    private lateinit var vb: ProfileMenuBinding
    private var fileUploadLogic: FileUploadLogic? = null

    private lateinit var mUserLogic: AccountLogic
    /**
     * Id of the profile being edited. It stays 0 when the extra is missing, and onCreate finishes
     * the activity for any value of 0 or below.
     */
    private var uid: Long = 0L
    /**
     * The current profile as last loaded or saved. Most handlers dereference it with !!, so they
     * must only run after initData or loadUserInfo has set it.
     */
    private var userInfo: UserInfoEntity? = null
    private var hasNftLinks = false
    /**
     * Avatar URL taken when the profile was bound or loaded. saveUserInfo sends it as its own
     * argument next to the edited copy's avatarUrl, and upload results do not update it.
     */
    private var avatarUrl: String? = null

    /**
     * Dialogs are created on first use and then reused, so later openings show the same instance
     * with fresh values.
     */
    private var nickNameDialog: IsUserNickNameDialog? = null
    private var addressPicker: AddressLoadTask? = null
    private var sexDialog: CommonWheelSingleDialog? = null
    private var signDialog: IsUserSignDialog? = null


    /**
     * Sex choices, read once. Both the wheel labels and the name-to-value lookups in the sex
     * dialog use this list.
     */
    private val sexChoices = UserSexEntity.getAllChoices()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsFacade.trackEvent(MyApplication.getAppContext(), "personalPage_editProfile")
        vb = ProfileMenuBinding.inflate(LayoutInflater.from(mActivity))
        setContentView(vb.root)

        // Both logic objects are created and registered before initData runs, because initData may
        // call loadUserInfo, which uses mUserLogic.
        fileUploadLogic = LogicFactory.createFileUploadLogic(mActivity)
        addLogic(fileUploadLogic)

        mUserLogic = LogicFactory.createAccountLogic(mActivity)
        addLogic(mUserLogic)

        uid = intent.getLongExtra("is_uid", 0)
        if (uid <= 0) {
            ToastUtils2.show(R.string.app_data_exception)
            finish()
            return
        }

        // Reached only with a positive uid.
        initData()
    }

    /**
     * Each save in this class posts AccountChangedEvent. Any such event delivered here fetches the
     * profile again by uid and rebinds every row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AccountChangedEvent?) {
        loadUserInfo()
    }

    private fun loadUserInfo() {
        mUserLogic.getUserInfo(uid, object : ResultCallback<UserInfoResultEntity?> {
            override fun onFinish(entity: UserInfoResultEntity?) {
                // A missing result or a result without a user shows the data error toast and
                // leaves userInfo and the views as they were.
                val info = entity?.user
                if (info == null) {
                    ToastUtils2.show(R.string.app_data_exception)
                    return
                }

                userInfo = info
                avatarUrl = userInfo?.avatarUrl
                bindUserInfo()
            }

            override fun onError(code: Int, reason: String) {
                ToastUtils2.show(reason)
            }
        })
    }

    /**
     * Deep-copies userInfo by writing it to JSON with fastjson and parsing it back. Editors change
     * only the copy, so userInfo keeps its old values if the save fails. Requires userInfo to be
     * set.
     */
    private fun cloneUserInfo(): UserInfoEntity {
        val info = userInfo
        val userInfoJson = JSON.toJSONString(info)
        return JSON.parseObject(userInfoJson, UserInfoEntity::class.java)
    }

    /**
     * Sends every editable field of u in one request, so one edit resubmits the whole profile. The
     * other fields come from the copy and are therefore unchanged. The result goes to cb.
     */
    private fun saveUserInfo(u: UserInfoEntity, cb: ResultCallback<UserInfoEntity?>) {
        mUserLogic.updateUserInfo(
            u.nickName,
            u.avatarUrl,
            u.backgroundUrl,
            u.sex,
            u.province,
            u.city,
            u.sign,
            u.regionStatus,
            avatarUrl,
            false,
            cb
        )
    }

    private fun initData() {
        setTitle(R.string.is_title_user_edit)

        // The intent's profile, if present, is bound without a network call. Otherwise
        // loadUserInfo fetches it and binds it on success.
        val info = intent.getSerializableExtra("is_user_info") as UserInfoEntity?
        userInfo = info
        if (info == null) {
            loadUserInfo()
            return
        }

        avatarUrl = info.avatarUrl
        bindUserInfo()
    }

    /**
     * needRemote false only renders url and stores it in userInfo; bindUserInfo uses it this way.
     * needRemote true, used after an upload, saves url to the server and redraws once the call
     * returns. checkNft together with userInfo.isNft() selects the NFT style of the thumbnail.
     */
    private fun applyAvatarUrl(url: String?, checkNft: Boolean, needRemote: Boolean) {
        if (!needRemote) {
            userInfo!!.avatarUrl = url
            val hasAvatar = StringUtils.isNotEmpty(url)
            ViewUtils.setVisible(vb.avatarGrid, !hasAvatar)
            ViewUtils.setVisible(vb.firstText, hasAvatar)
            if (hasAvatar) {
                val isNft = checkNft && userInfo!!.isNft()
                ThumbnailUrlLoader.loadMultiImageTyped(url, vb.avatarGrid, isNft, true)
            }
        } else {
            val hasAvatar2 = StringUtils.isNotEmpty(url)
            ViewUtils.setVisible(vb.avatarGrid, !hasAvatar2)
            ViewUtils.setVisible(vb.firstText, hasAvatar2)
            // An empty uploaded URL is neither saved nor drawn.
            if (!hasAvatar2) {
                return
            }
            val u = cloneUserInfo()
            u.avatarUrl = url
            saveUserInfo(u, object : ResultCallback<UserInfoEntity?> {
                override fun onFinish(entity: UserInfoEntity?) {
                    postEvent(AccountChangedEvent())
                    // Prefers the URL the server echoes back and falls back to the uploaded one.
                    // For example, if the entity is null or has no avatarUrl, userInfo gets url.
                    userInfo!!.avatarUrl = if (entity?.avatarUrl != null) entity.avatarUrl else url
                    ThumbnailUrlLoader.loadMultiImageTyped(
                        userInfo!!.avatarUrl,
                        vb.avatarGrid,
                        checkNft && userInfo!!.isNft(),
                        true
                    )
                }

                // On failure userInfo still holds the previous avatar, so that avatar is drawn
                // again.
                override fun onError(code: Int, reason: String) {
                    ToastUtils2.show(reason)
                    ThumbnailUrlLoader.loadMultiImageTyped(
                        userInfo!!.avatarUrl,
                        vb.avatarGrid,
                        checkNft && userInfo!!.isNft(),
                        true
                    )
                }
            })
        }
    }

    @OnClick
    fun onClickLocation() {
        if (userInfo == null) {
            return
        }
        // The picker is created again on each click. Its listener saves the chosen address through
        // a copy and, on success, applies the same change to userInfo.
        addressPicker = AddressLoadTask.create(mActivity, object : AddressLoadTask.AddressPickerListener {
            override fun onAddressSelected(
                province: Province,
                city: City,
                county: County?
            ) {
                val cloned = cloneUserInfo()
                // A province with areaId "000000" marks the address as secret instead of storing
                // province and city names.
                if ("000000" == province.areaId) {
                    cloned.setAddressSecret()
                } else {
                    cloned.setAddress(province.areaName, city.areaName)
                }
                saveUserInfo(cloned, object : ResultCallback<UserInfoEntity?> {
                    override fun onFinish(entity: UserInfoEntity?) {
                        postEvent(AccountChangedEvent())
                        if ("000000" == province.areaId) {
                            userInfo!!.setAddressSecret()
                        } else {
                            userInfo!!.setAddress(province.areaName, city.areaName)
                        }
                        vb.firstMenuItem.setMenuTextValue(UserUtils.getAddressText(userInfo))
                    }

                    override fun onError(code: Int, reason: String) {
                        ToastUtils2.show(reason)
                    }
                })
            }

            override fun onProvincesEmpty() {
                ToastUtils2.show("缺少数据！")
            }
        })

        // Preselects the current address. A secret address preselects the same placeholder text
        // for both province and city instead of the stored names.
        val isAddrSecret = userInfo!!.isAddressSecret
        val province = if (isAddrSecret) "保密" else userInfo!!.province
        val city = if (isAddrSecret) "保密" else userInfo!!.city
        addressPicker!!.selectAddress(province, city)
    }

    @OnClick
    fun onClickNickName() {
        // Opens the dialog after a 100 ms timer instead of immediately.
        DelayUtils.timer(100, TimeUnit.MILLISECONDS) { showNickNameDialog(this, it) }
    }

    /**
     * Called with activity set to this. On confirm the typed name is saved through a copy. Only
     * after success does setNickNameValue update userInfo and the nickname row.
     */
    private fun showNickNameDialog(activity: IsUserEditActivity, it: Long?) {
        if (activity.nickNameDialog == null) {
            activity.nickNameDialog = IsUserNickNameDialog(activity)
        }
        activity.nickNameDialog!!.showWithName(
            activity.userInfo!!.nickName,
            object : TextCallback {
                override fun accept(nickName: String?) {
                    val cloned = activity.cloneUserInfo()
                    cloned.nickName = nickName
                    activity.saveUserInfo(cloned, object : ResultCallback<UserInfoEntity?> {
                        override fun onFinish(entity: UserInfoEntity?) {
                            activity.postEvent(AccountChangedEvent())
                            activity.setNickNameValue(nickName)
                        }

                        override fun onError(code: Int, reason: String) {
                            ToastUtils2.show(reason)
                        }
                    })
                }
            })
    }


    /**
     * Request code 3001 marks an avatar pick. onActivityResult and uploadSelectedMedia route on
     * it.
     */
    @OnClick
    fun onClickUploadAvatar() {
        showImgPicker(3001)
    }

    /**
     * Request code 3002 marks a background pick. uploadSelectedMedia treats any code other than
     * 3001 as a background.
     */
    @OnClick
    fun onClickUploadUserBg() {
        showImgPicker(3002)
    }

    @OnClick
    fun onClickSign() {
        DelayUtils.timer(100, TimeUnit.MILLISECONDS) { showSignDialog(this, it) }
    }

    private fun showSignDialog(activity: IsUserEditActivity, it: Long?) {
        if (activity.signDialog == null) {
            activity.signDialog = IsUserSignDialog(activity)
        }
        activity.signDialog!!.showWithSign(activity.userInfo!!.getSign(), object : TextCallback {
            override fun accept(sign: String?) {
                val cloned = activity.cloneUserInfo()
                cloned.sign = sign
                activity.saveUserInfo(cloned, object : ResultCallback<UserInfoEntity?> {
                    override fun onFinish(entity: UserInfoEntity?) {
                        activity.postEvent(AccountChangedEvent())
                        // Shows the server's sign if returned, otherwise the submitted sign, and
                        // stores it in userInfo. getSign() gives "" (never null) when the field is
                        // missing.
                        val newSign = if (StringUtils.isNotEmpty(entity?.getSign())) entity!!.getSign() else sign
                        activity.userInfo!!.sign = newSign
                        activity.vb.signText.text = StringUtils.nullToEmpty(newSign)
                    }

                    override fun onError(code: Int, reason: String) {
                        ToastUtils2.show(reason)
                    }
                })
            }
        })
    }

    @OnClick
    fun onClickSex() {
        showNumberSelectDialog()
    }

    private fun showNumberSelectDialog() {
        // Wheel labels are the choice names in list order, rebuilt on each opening.
        val nameList = ListStream.of(sexChoices).map { entity: UserSexEntity -> entity.name }.toList()
        if (sexDialog == null) {
            sexDialog = CommonWheelSingleDialog(this)
            // Set only when the dialog is first created. The picked label is turned back into its
            // numeric value with findChoiceByName both for the request and, after success, for
            // setSexValue.
            sexDialog!!.confirmAction = { str: String, _: Int, _: CommonWheelSingleDialog ->
                val cloned = cloneUserInfo()
                cloned.sex = UserSexEntity.findChoiceByName(
                    sexChoices,
                    str
                ).value
                saveUserInfo(cloned, object : ResultCallback<UserInfoEntity?> {
                    override fun onFinish(entity: UserInfoEntity?) {
                        postEvent(AccountChangedEvent())
                        setSexValue(
                            UserSexEntity.findChoiceByName(sexChoices, str).value
                        )
                    }

                    override fun onError(code: Int, reason: String) {
                        ToastUtils2.show(reason)
                    }
                })
                true
            }
        }

        // Preselects the label whose value matches userInfo.sex.
        sexDialog?.showWithSelection(nameList, UserSexEntity.findChoiceByValue(sexChoices, userInfo!!.sex).name)
    }


    /**
     * Keeps userInfo and the nickname row in step. A null name is shown as empty text.
     */
    private fun setNickNameValue(nn: String?) {
        userInfo!!.nickName = nn
        vb.secondMenuItem.setMenuTextValue(StringUtils.nullToEmpty(nn))
    }

    /**
     * Stores the numeric sex and shows its text from UserUtils.getGenderText.
     */
    private fun setSexValue(sex: Int) {
        userInfo!!.sex = sex
        vb.thirdMenuItem.setMenuTextValue(UserUtils.getGenderText(mActivity, userInfo!!.sex))
    }

    /**
     * Same two modes as applyAvatarUrl, for the background image shown in vb.avatar. needRemote
     * false renders and stores the URL. needRemote true saves it, then prefers the server's echoed
     * backgroundUrl over url when updating userInfo.
     */
    private fun applyBackgroundUrl(url: String?, needRemote: Boolean) {
        if (!needRemote) {
            userInfo!!.backgroundUrl = url
            val hasBg = StringUtils.isNotEmpty(url)
            ViewUtils.setVisible(vb.avatar, !hasBg)
            ViewUtils.setVisible(vb.thirdText, hasBg)
            if (hasBg) {
                ThumbnailUrlLoader.loadSafe(url, vb.avatar)
            }
        } else {
            val hasBg2 = StringUtils.isNotEmpty(url)
            ViewUtils.setVisible(vb.avatar, !hasBg2)
            ViewUtils.setVisible(vb.thirdText, hasBg2)
            if (!hasBg2) {
                return
            }
            val u = cloneUserInfo()
            u.backgroundUrl = url
            saveUserInfo(u, object : ResultCallback<UserInfoEntity?> {
                override fun onFinish(entity: UserInfoEntity?) {
                    postEvent(AccountChangedEvent())
                    userInfo!!.backgroundUrl = if (entity?.backgroundUrl != null) entity.backgroundUrl else url
                    ThumbnailUrlLoader.loadSafe(url, vb.avatar)
                }

                // userInfo still holds the previous background here, so that image is loaded
                // again.
                override fun onError(code: Int, reason: String) {
                    ToastUtils2.show(reason)
                    ThumbnailUrlLoader.loadSafe(userInfo!!.backgroundUrl, vb.avatar)
                }
            })
        }
    }


    /**
     * Redraws every row from userInfo without sending any save. The images use the local mode, so
     * binding never writes to the server.
     */
    private fun bindUserInfo() {
        vb.signText.text = StringUtils.nullToEmpty(userInfo!!.getSign())
        setNickNameValue(userInfo!!.nickName)
        applyAvatarUrl(userInfo!!.avatarUrl, true, false)
        applyBackgroundUrl(userInfo!!.backgroundUrl, false)
        setSexValue(userInfo!!.sex)
        vb.firstMenuItem.setMenuTextValue(UserUtils.getAddressText(userInfo))

        // Sets hasNftLinks to true only when the returned list is non-empty. A null entity, an
        // empty list or an error leaves it false or unchanged.
        mUserLogic.requestLinkAddresses(object : ResultCallback<CommonListResultEntity<NftLinkAddressesEntity>?> {
            override fun onFinish(entity: CommonListResultEntity<NftLinkAddressesEntity>?) {
                hasNftLinks = entity != null && !entity.list.isNullOrEmpty()
            }

            override fun onError(code: Int, reason: String) {
            }
        })
    }

    /**
     * The annotation lists the storage and camera permissions. The companion's
     * openGalleryAroundBody calls this method again once they are granted.
     */
    @Names(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
    private fun showImgPicker(reqCode: Int) {
        // Opens the gallery for a single image that returns at once after selection, with a fixed
        // square crop (375 by 375 ratio, free-style crop off). The result arrives in
        // onActivityResult under reqCode.
        PictureSelector.create(mActivity)
            .openGallery(PictureMimeType.ofImage())
            .selectionMode(PictureConfig.SINGLE)
            .isSingleDirectReturn(true)
            .imageEngine(GlideEngine.createGlideEngine())
            .isEnableCrop(true)
            .withAspectRatio(375, 375)
            .freeStyleCropEnabled(false)
            .hideBottomControls(false)
            .showCropFrame(true)
            .showCropGrid(true)
            .forResult(reqCode)
    }

    /**
     * Shows a progress dialog, uploads the file at the media's local path and closes the dialog on
     * either outcome. On success, reqCode 3001 sends the URL to applyAvatarUrl with checkNft
     * false, and any other code sends it to applyBackgroundUrl.
     */
    private fun uploadSelectedMedia(reqCode: Int, media: LocalMedia?) {
        val path: String = LocalMediaConverter.toPath(media)
        showLoadingWithProgress("正在上传", 5)
        fileUploadLogic!!.upload(path, object : ResultCallback<String?> {
            override fun onFinish(url: String?) {
                dismissLoadingDialog()
                if (reqCode == 3001) {
                    applyAvatarUrl(url, false, true)
                } else {
                    applyBackgroundUrl(url, true)
                }
            }

            override fun onError(code: Int, reason: String) {
                dismissLoadingDialog()
                ToastUtils2.show(reason)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picks are ignored.
        if (resultCode != RESULT_OK) {
            return
        }

        // Code 2003 takes a name from the "is_name" extra and shows it with setNickNameValue,
        // without saving it to the server.
        if (requestCode == 2003) {
            val name = data!!.getStringExtra("is_name")
            setNickNameValue(name)
        } else if (requestCode == 3001) {
            // Only the first picked item is uploaded. A null or empty result does nothing.
            val result = PictureSelector.obtainMultipleResult(data)
            if (result != null && !result.isEmpty()) {
                uploadSelectedMedia(3001, result[0])
            }
        } else if (requestCode == 3002) {
            val result = PictureSelector.obtainMultipleResult(data)
            if (result != null && !result.isEmpty()) {
                uploadSelectedMedia(3002, result[0])
            }
        }
    }

    companion object {
        /** The body of showImgPicker, run by UserEditAspectClosure once the permissions are granted. */
        @JvmStatic
        fun openGalleryAroundBody(activity: IsUserEditActivity, reqCode: Int, joinPoint: JoinPoint) {
            activity.showImgPicker(reqCode)
        }
    }
}
