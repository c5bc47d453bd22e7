/*
 * Runs a step-by-step friend-card editor: a ViewPager2 whose pages come from config entries, with
 * one confirm button and toolbar actions moving between them. The intent's scene value picks the
 * flow. Scene 0 fetches a template, then base info, then activity join info, and only then builds
 * the full step list. Scenes 1 and 2 take their config from the intent and show a single photo
 * page. The current page position is shared by the page-change callback and the navigation
 * methods, and it decides which fragment saves, what the button says and whether it is enabled.
 */
package com.seldetia.app.island.friends.detail

import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.viewBinding
import com.seldetia.app.R
import com.seldetia.app.common.util.Logger
import com.seldetia.app.data.entity.ApiFailedResponse
import com.seldetia.app.data.entity.ApiSuccessResponse
import com.seldetia.app.data.entity.island.IsResourceInfoEntity
import com.seldetia.app.data.entity.island.friends.FriendCardCustomInfoEntity
import com.seldetia.app.data.entity.island.friends.FriendCardDetailEntity
import com.seldetia.app.data.entity.island.friends.SocialCardConfig
import app.ui.binding.ProgressPagerBinding
import com.seldetia.app.island.active.vm.ActiveCommonViewModel
import com.seldetia.app.island.friends.detail.dialog.ContinueEditFriendCardTipsDialog
import com.seldetia.app.island.friends.detail.entity.FriendDetailAlbumEntity
import com.seldetia.app.island.friends.detail.fragment.BaseFriendCardConfig
import com.seldetia.app.island.friends.detail.fragment.BaseFriendEditFragment
import com.seldetia.app.island.friends.detail.fragment.BirthdayFriendCardConfig
import com.seldetia.app.island.friends.detail.fragment.FriendCardEditPhotoWallFragment
import com.seldetia.app.island.friends.detail.fragment.FriendCardPhotoVerifyFragment
import com.seldetia.app.island.friends.detail.fragment.JobTradeFriendCardConfig
import com.seldetia.app.island.friends.detail.fragment.LivePlaceFriendCardConfig
import com.seldetia.app.island.friends.detail.fragment.PhotoVerifyFriendCardConfig
import com.seldetia.app.island.friends.detail.fragment.PhotoWallFriendCardConfig
import com.seldetia.app.island.friends.detail.fragment.SelfIntroFriendCardConfig
import com.seldetia.app.island.friends.detail.fragment.SexFriendCardConfig
import com.seldetia.app.island.friends.detail.fragment.SimpleTextFriendCardConfig
import com.seldetia.app.island.friends.detail.fragment.SingleClickFriendCardConfig
import com.seldetia.app.island.friends.detail.fragment.SingleWheelFriendCardConfig
import com.seldetia.app.island.friends.detail.fragment.TagFriendCardConfig
import com.seldetia.app.island.friends.detail.vm.FriendCardEditViewModel
import com.seldetia.app.island.ui.adapter.GenericFragmentStateAdapter
import com.seldetia.app.ui.base.mvvm.BaseMvvmActivity
import com.seldetia.app.ui.listener.KeyboardStatusWatcher
import com.seldetia.app.util.ext.setDebouncedClickListener
import com.jeremyliao.liveeventbus.LiveEventBus
import display.density.DensityUtils
import kotlin.math.min
import toast.ToastUtils2

class FriendCardEditActivity : BaseMvvmActivity(R.layout.activity_friend_card_edit) {
    /**
     * Read from the intent in initView. It decides which pages buildPageList adds, whether the
     * template request runs, what the verify page's toolbar action shows, and how submitFriendCard
     * and submitPhotoResult finish.
     */
    var editScene = 0 // 0填写交友卡 1编辑详情相册列表 2详情真人形象
        private set

    private val friendCardViewModel by viewModels<FriendCardEditViewModel>()
    private val activeCommonViewModel by viewModels<ActiveCommonViewModel>()

    private val vb: ProgressPagerBinding by viewBinding(ProgressPagerBinding::bind)
    /**
     * Written only by the pager's onPageSelected callback. Every page-dependent decision here
     * reads it: fragment lookup, the last-page test, skip behaviour and the background.
     */
    var currentPosition = 0
    /**
     * Created in bindEvents. Its items list is the ordered step list, and each item becomes a
     * fragment through BaseFriendEditFragment.createFragment.
     */
    lateinit var mAdapter: GenericFragmentStateAdapter<BaseFriendCardConfig>

    /**
     * Advances one step. When a next page exists, the current fragment saves first only if isSave
     * is true, then the pager moves. On the last page nothing moves and the fragment's onDataReset
     * runs instead. For example, with 4 items at position 3, nextPage is 4, so only onDataReset is
     * called.
     */
    private fun moveToNextPage(isSave: Boolean) {
        val nextPage: Int = currentPosition + 1
        // ViewPager2 tags its fragments with "f" + item id
        val currentFragment =
            supportFragmentManager.findFragmentByTag("f${mAdapter.getItemId(currentPosition)}")
                    as? BaseFriendEditFragment
        if (nextPage < mAdapter.items.size) {
            if (isSave) {
                currentFragment?.saveData()
            }
            vb.pager.setCurrentItem(nextPage)
        }
        if (currentFragment != null) {
            if (nextPage >= mAdapter.items.size) {
                currentFragment.onDataReset()
            }
        }
    }

    /**
     * Pre-fills the shared card detail before scene 0 adds its pages, so the step fragments
     * created afterwards start with join-info and template values. Join info comes from whatever
     * the join-info request last delivered, and it is skipped when that result or its
     * activityUserInfo is null.
     */
    private fun fillTemplateData(config: SocialCardConfig) {
        val joinWrapper = activeCommonViewModel.joinInfoData.value?.data
        if (joinWrapper != null) {
            val joinData = joinWrapper.activityUserInfo
            if (joinData != null) {
                friendCardViewModel.cardDetail?.fillActiveJoinInfoData(joinData, config)
            }
        }
        // The template from the intent is applied after the join-info data, so both write into the
        // same card detail with the template going last. Neither step runs if cardDetail
        // returns null.
        val template = this.intent?.getSerializableExtra("extra_templete_social_card")
        val friendCardDetailEntity = template as? FriendCardDetailEntity
        if (friendCardDetailEntity != null) {
            friendCardViewModel.cardDetail?.fillTemplateSocialCard(friendCardDetailEntity, config)
            // The template also replaces the view model's socialTag with its real-person picture.
            // The toast confirms the fill only when a template was present.
            friendCardViewModel.socialTag = friendCardDetailEntity.getRealManPicture()
            ToastUtils2.show("填充成功")
        }
    }

    override fun isSwipeEnabledByDefault() = false

    /**
     * The confirm button always passes isSave true, while the toolbar skip action passes false.
     */
    override fun initData2() {
        vb.label.setDebouncedClickListener {
            moveToNextPage(true)
        }
    }

    /**
     * Keeps the confirm button above the soft keyboard by adding the reported keyboard height to a
     * 16dp base bottom margin, and restores the base when the keyboard hides. For example, with
     * 16dp at 48px and a 700px keyboard, the margin becomes 748px. The cast means the button must
     * sit in a LinearLayout.
     */
    private fun adjustConfirmButtonForKeyboard() {
        val originalMargin = DensityUtils.dpToPx(16f)
        KeyboardStatusWatcher(this, this) { isVisible, height ->
            val params = vb.label.layoutParams as LinearLayout.LayoutParams
            if (isVisible == true) {
                params.bottomMargin = originalMargin + height
            } else {
                params.bottomMargin = originalMargin
            }
            vb.label.layoutParams = params
        }
    }

    /**
     * onPageSelected also calls this, using the selected fragment's isValid result, each time a
     * page is shown.
     */
    fun setConfirmEnabled(enabled: Boolean) {
        vb.label.isEnabled = enabled
    }

    /**
     * Steps back one page, or closes the activity from the first page. The toolbar back arrow and
     * system back both route here, so back walks through the pages in order.
     */
    private fun goToPreviousPage() {
        val prevPage = currentPosition - 1
        if (prevPage >= 0) {
            vb.pager.currentItem = prevPage
        } else {
            finish()
        }
    }

    /**
     * Reads the scene, user id and card id from the intent, each defaulting to 0. It makes sure
     * the view model has a card detail before scene 1 writes albums into it with non-null
     * assertions. Scene 1 copies both albums and the real-person photo. Scene 2 turns the single
     * resource into a photo-wall item for the callback. Other scenes ignore the album extras.
     */
    override fun initView() {
        editScene = this.intent.getIntExtra("fc_edit_scene", 0)
        friendCardViewModel.myUid = this.intent.getLongExtra("is_island_id", 0L)
        friendCardViewModel.cardId = this.intent.getLongExtra("extra_friend_card_id", 0L)
        friendCardViewModel.ensureCardDetail()
        val album = when (editScene) {
            1 -> {
                this.intent.getSerializableExtra("extra_friend_card_detail_album")
            }
            2 -> {
                this.intent.getSerializableExtra("extra_friend_card_detail_album_first")
            }
            else -> null
        }
        when (editScene) {
            1 -> {
                (album as FriendDetailAlbumEntity?)?.let {
                    friendCardViewModel.cardDetail!!.figureAlbum = it.peopleAlbum
                    friendCardViewModel.cardDetail!!.lifeAlbum = it.lifeAlbum
                    friendCardViewModel.socialTag = it.realManPhoto
                }
            }
            2 -> {
                (album as? IsResourceInfoEntity)?.let {
                    friendCardViewModel.photoWallCallback =
                        FriendCardEditPhotoWallFragment.PhotoItem.fromNet(it)
                }
            }
        }
        observeViewModels()
    }

    /**
     * Uses the current page's optional background. A null resource clears the image, so an earlier
     * page's background does not stay on screen.
     */
    private fun adjustBackgroundImage() {
        val backgroundDrawableRes = mAdapter.items[currentPosition].backgroundDrawableRes
        if (backgroundDrawableRes != null) {
            vb.imageView.setImageResource(backgroundDrawableRes)
        } else {
            vb.imageView.setImageDrawable(null)
        }
    }

    /**
     * Sets up the toolbar, adapter and pager, then starts page loading. Scene 0 requests the
     * template and builds its pages once the request chain in observeViewModels ends. Other scenes
     * build their page at once from the config extra, and build nothing if that extra is missing
     * or of another type.
     */
    override fun bindEvents() {
        withToolbar {
            setTitle("填写交友卡")
            // Skips the current step without saving. On the photo-verify page it submits the photo
            // result instead.
            setActionTextClickable("跳过") {
                val isPhotoVerifyFragment =
                    mAdapter.items[currentPosition] is PhotoVerifyFriendCardConfig
                if (isPhotoVerifyFragment) {
                    submitPhotoResult()
                } else {
                    moveToNextPage(false)
                }
            }
            getActionText()?.setTextColorById(com.seldetia.app.data.R.color.text_second_primary_2)
            // Stays hidden until onPageSelected decides, page by page, whether the action is
            // shown.
            setActionTextVisible(false)
            setNavigationClickListener {
                goToPreviousPage()
            }
            adjustConfirmButtonForKeyboard()
        }
        mAdapter = GenericFragmentStateAdapter(this) { item, _ ->
            BaseFriendEditFragment.createFragment(item)
        }
        vb.pager.run {
            // Pager state saving is off, so a recreated activity does not restore the pager's own
            // position.
            isSaveEnabled = false
            adapter = this@FriendCardEditActivity.mAdapter
            // Keeping up to 6 pages on each side lets findFragmentByTag find nearby step
            // fragments. A fragment further away may not exist, and the lookup then yields null.
            offscreenPageLimit = 6
            // Swiping is disabled, so pages change only through the pager calls in moveToNextPage
            // and goToPreviousPage.
            isUserInputEnabled = false
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    currentPosition = position
                    val isProgressVisible =
                        vb.progressIndicator.visibility == View.VISIBLE
                    // The indicator is made visible only in scene 0, so other scenes keep the
                    // plain title. The title caps the step at the indicator's max because the
                    // verify page is added after max is set. With 10 steps before it, max is 10,
                    // and the verify page at position 10 still shows 10/10.
                    if (isProgressVisible) {
                        vb.progressIndicator.setProgress(position + 1)
                        withToolbar {
                            setTitle(
                                "填写交友卡（${min(position + 1, vb.progressIndicator.getMax())}/" +
                                        "${vb.progressIndicator.getMax()}）"
                            )
                        }
                    }
                    // Looks up the selected page's fragment with the same tag scheme as
                    // moveToNextPage. If it is null, isValid is not true, so the button is
                    // disabled.
                    val fragment =
                        supportFragmentManager.findFragmentByTag("f${mAdapter.getItemId(currentPosition)}")
                                as? BaseFriendEditFragment
                    // The label reads next step on every page but the last. On the last page it
                    // reads verify-now when that page is the photo-verify fragment, and finish
                    // otherwise.
                    vb.label.text = when {
                        !isLastPage() -> {
                            "下一步"
                        }
                        fragment is FriendCardPhotoVerifyFragment -> {
                            "立即认证"
                        }
                        else -> {
                            "完成"
                        }
                    }
                    fragment?.bindViews()
                    Logger.debugTagged(
                        "baize_social_edit_first",
                        "${fragment?.javaClass?.simpleName} canFillComplete:${fragment?.isValid() == true}"
                    )
                    setConfirmEnabled(fragment?.isValid() == true)
                    val item = mAdapter.items[position]
                    // On the verify page the action becomes finish and shows only in scene 0.
                    // Other pages show skip only when their config's skipEnable allows it.
                    withToolbar {
                        if (item is PhotoVerifyFriendCardConfig) {
                            setActionText("完成")
                            setActionTextVisible(editScene == 0)
                        } else {
                            setActionText("跳过")
                            setActionTextVisible(item.skipEnable)
                        }
                    }
                    adjustBackgroundImage()
                }
            })
        }
        if (editScene == 0) {
            friendCardViewModel.getFCFirstSubmitTemplate()
        } else {
            val config = this.intent.getSerializableExtra(
                "extra_friend_card_detail_config_entity"
            )
            val socialCardConfig = config as? SocialCardConfig
            if (socialCardConfig != null) {
                friendCardViewModel.socialCardConfig = socialCardConfig
                buildPageList(socialCardConfig)
            }
        }
    }

    /**
     * Appends step configs to the adapter in a fixed order, then notifies it. Earlier items are
     * not cleared, so each call adds another set. In scene 0, each field flagged 1 adds a page,
     * required custom intros follow, and the WeChat and photo-wall pages are always appended.
     * Scene 1 gets only the photo wall; scene 2 gets only a verify page built with false.
     */
    private fun buildPageList(config: SocialCardConfig) {
        when (editScene) {
            0 -> {
                // Filled before any page is added, so the fragments read the pre-filled card
                // detail.
                fillTemplateData(config)
                mAdapter.items.add(SexFriendCardConfig(null))
                if (config.socialAim == 1) {
                    mAdapter.items.add(
                        SingleClickFriendCardConfig(true, null, "交友目的", 0)
                    )
                }
                if (config.birth == 1) {
                    mAdapter.items.add(BirthdayFriendCardConfig(false, null))
                }
                if (config.height == 1) {
                    mAdapter.items.add(
                        SingleWheelFriendCardConfig(true, null, "身高", 0)
                    )
                }
                if (config.residence == 1) {
                    mAdapter.items.add(
                        LivePlaceFriendCardConfig(true, null, 0)
                    )
                }
                if (config.hometown == 1) {
                    mAdapter.items.add(
                        LivePlaceFriendCardConfig(true, null, 1)
                    )
                }
                if (config.education == 1) {
                    mAdapter.items.add(
                        SingleClickFriendCardConfig(true, null, "学历", 1)
                    )
                }
                if (config.graduateInstitution == 1) {
                    mAdapter.items.add(
                        SimpleTextFriendCardConfig(true, null, "毕业院校", null, 1)
                    )
                }
                if (config.job == 1) {
                    mAdapter.items.add(
                        JobTradeFriendCardConfig(true, null)
                    )
                }
                if (config.company == 1) {
                    mAdapter.items.add(
                        SimpleTextFriendCardConfig(true, null, "公司", null, 2)
                    )
                }
                if (config.income == 1) {
                    mAdapter.items.add(
                        SingleClickFriendCardConfig(true, null, "年收入", 2)
                    )
                }
                if (config.tag == 1) {
                    mAdapter.items.add(
                        TagFriendCardConfig(true, null)
                    )
                }
                if (config.selfDescription == 1) {
                    mAdapter.items.add(
                        SelfIntroFriendCardConfig(true, null, "-1")
                    )
                }
                if (config.hobby == 1) {
                    mAdapter.items.add(
                        SelfIntroFriendCardConfig(true, null, "-2")
                    )
                }
                if (config.familyBackground == 1) {
                    mAdapter.items.add(
                        SelfIntroFriendCardConfig(true, null, "-3")
                    )
                }
                if (config.idealPartner == 1) {
                    mAdapter.items.add(
                        SelfIntroFriendCardConfig(true, null, "-4")
                    )
                }
                // Only required custom intros become pages. This matches the required-only list
                // added to the card detail when the template arrived.
                config.customIntroJson?.forEachIndexed { _, item ->
                    if (item.required) {
                        mAdapter.items.add(
                            SelfIntroFriendCardConfig(true, null, item.id)
                        )
                    }
                }
                mAdapter.items.add(
                    SimpleTextFriendCardConfig(
                        false,
                        R.drawable.ic_wechat,
                        "微信号",
                        getString(R.string.social_wechat_hint),
                        0
                    )
                )
                mAdapter.items.add(
                    PhotoWallFriendCardConfig(config.isNeedRealPic())
                )
                // Max is set before the optional verify page is added, so that page is not
                // counted. For example, 12 pages plus verify gives max 12 with 13 items.
                vb.progressIndicator.visibility = View.VISIBLE
                vb.progressIndicator.max = mAdapter.items.size
                if (config.isNeedRealPic()) {
                    mAdapter.items.add(
                        PhotoVerifyFriendCardConfig(true)
                    )
                }
            }
            1 -> {
                mAdapter.items.add(
                    PhotoWallFriendCardConfig(config.isNeedRealPic())
                )
            }
            2 -> {
                mAdapter.items.add(
                    PhotoVerifyFriendCardConfig(false)
                )
            }
        }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Chains scene 0's loading. A template success stores the config, adds required custom intros
     * to the card detail and requests base info. A base-info success copies popularizeAttr into
     * the stored config and requests join info. The join-info completion handler builds the pages.
     * A failure at either of the first two steps only shows a toast, so later requests and the
     * page list never follow.
     */
    private fun observeViewModels() {
        friendCardViewModel.firstEditConfigLiveData
            .observeState(this) {
                onSuccess { result ->
                    val item = result.template
                    if (item != null) {
                        friendCardViewModel.socialCardConfig = item
                        val detail = friendCardViewModel.cardDetail
                        detail?.addConfigCustomIntro(
                            item.customIntroJson?.filter { it.required } as? ArrayList<FriendCardCustomInfoEntity>
                        )
                        Logger.debugTagged(
                            "baize_social_edit",
                            "first template:${item.popularizeAttr}"
                        )
                        friendCardViewModel.getSocialCardBaseInfo(
                            friendCardViewModel.myUid
                        )
                    }
                }
                onFailed { _, msg ->
                    ToastUtils2.show(msg)
                }
            }
        friendCardViewModel.baseInfoLiveData
            .observeState(this) {
                onSuccess { result ->
                    friendCardViewModel.socialCardConfig?.apply {
                        popularizeAttr = result.config?.popularizeAttr
                        Logger.debugTagged(
                            "baize_social_edit",
                            "base config:${popularizeAttr}"
                        )
                        activeCommonViewModel.getMyActiveJoinInfo(
                            friendCardViewModel.myUid,
                            null
                        )
                    }
                }
                onFailed { _, msg ->
                    ToastUtils2.show(msg)
                }
            }
        activeCommonViewModel.joinInfoData
            .observeState(this) {
                onFailed { _, msg ->
                    ToastUtils2.show(msg)
                }
                // Pages are built in the completion handler rather than on success.
                // fillTemplateData then reads whatever join-info result is held, and skips it when
                // there is none.
                onComplete {
                    val config = friendCardViewModel.socialCardConfig
                    if (config != null) {
                        buildPageList(config)
                    }
                }
            }
    }

    /**
     * With an empty list the right side is -1, so no position counts as last.
     */
    private fun isLastPage(): Boolean {
        return currentPosition == mAdapter.items.size - 1
    }

    /**
     * Scene 2 posts the verification event and closes. Other scenes post the upload event and stay
     * open, leaving the next step to whoever listens.
     */
    fun submitPhotoResult() {
        if (editScene == 2) {
            LiveEventBus.get<Boolean>("avatar_verify_event").post(true)
            finish()
        } else {
            LiveEventBus.get<Boolean>("upload_image_event").post(true)
        }
    }

    /**
     * Scene 1 posts the edited albums as an event and closes. Scene 0 submits the card with a
     * loading indicator, which is dismissed before the result is handled. Success shows the
     * continue-editing dialog and posts the success event without closing; failure shows the
     * returned error message. Scene 2 does nothing here.
     */
    fun submitFriendCard() {
        when (editScene) {
            1 -> {
                val entity = FriendDetailAlbumEntity(
                    friendCardViewModel.cardDetail?.figureAlbum,
                    friendCardViewModel.cardDetail?.lifeAlbum
                )
                LiveEventBus.get<FriendDetailAlbumEntity>(
                    "friend_card_detail_photo_wall_edit_save"
                ).post(entity)
                finish()
            }
            0 -> {
                showLoading()
                friendCardViewModel.socialCardSubmit { result ->
                    dismissLoading()
                    when (result) {
                        is ApiSuccessResponse -> {
                            ContinueEditFriendCardTipsDialog.newInstance(
                                friendCardViewModel.myUid
                            ).show(this)
                            LiveEventBus.get<Boolean>(
                                "friend_card_edit_submit_success"
                            ).post(true)
                        }
                        is ApiFailedResponse -> {
                            ToastUtils2.show(result.errorMsg)
                        }
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        goToPreviousPage()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object
}
