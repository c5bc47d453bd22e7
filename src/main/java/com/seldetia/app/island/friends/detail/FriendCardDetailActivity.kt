package com.seldetia.app.island.friends.detail

import androidx.activity.viewModels
import androidx.core.view.isVisible
import app.ui.binding.FriendCardDetailBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import com.seldetia.app.R
import com.seldetia.app.data.entity.ApiFailedResponse
import com.seldetia.app.data.entity.ApiSuccessResponse
import com.seldetia.app.data.entity.island.friends.FriendCardCustomInfoEntity
import com.seldetia.app.data.entity.island.friends.FriendCardDetailEntity
import com.seldetia.app.data.net.auth.AuthManager
import com.seldetia.app.island.friends.detail.dialog.FCWechatBuyDialog
import com.seldetia.app.island.friends.detail.dialog.FCWechatInfoDialog
import com.seldetia.app.island.friends.detail.entity.FriendDetailAlbumEntity
import com.seldetia.app.island.friends.detail.entity.FriendDetailEditResult
import com.seldetia.app.island.friends.detail.entity.FriendDetailProprietaryEntity
import com.seldetia.app.island.friends.detail.ui.BaseCardView
import com.seldetia.app.island.friends.detail.vm.FriendCardEditViewModel
import com.seldetia.app.logic.AccountManager
import com.seldetia.app.ui.base.mvvm.BaseMvvmActivity
import com.seldetia.app.util.ext.setDebouncedClickListener
import toast.ToastUtils2

/**
 * 交友卡详情：照片墙、认证、基本信息、标签、介绍、微信、红娘标签/备注/评论和专属信息各一张卡片。
 * 可编辑时（自己的卡片），各卡片的编辑页保存后回到这里，由这里把整张卡片提交。
 */
class FriendCardDetailActivity : BaseMvvmActivity(R.layout.activity_friend_card_detail) {

    private val viewModel: FriendCardEditViewModel by viewModels()
    private val binding by viewBinding(FriendCardDetailBinding::bind)

    private var canEdit = false
    private var isManager = false

    private val cardViews: List<BaseCardView>
        get() = listOf(
            binding.photoWall, binding.verifyInfo, binding.basicInfo, binding.tagList, binding.descList,
            binding.wechatCard, binding.supplementTag, binding.remarks, binding.comment, binding.proprietary
        )

    override fun initView() {
        // Without an island id or card id the extras default to 0; a card id of 0 loads the
        // viewer's own card of the island.
        viewModel.myUid = intent.getLongExtra("is_island_id", 0L)
        viewModel.islandId = viewModel.myUid
        viewModel.cardId = intent.getLongExtra("extra_friend_card_id", 0L)
        canEdit = intent.getBooleanExtra("extra_can_edit_card", false)
        isManager = intent.getBooleanExtra("extra_friend_card_detail_is_manager", false)
        viewModel.manageMode = isManager
        cardViews.forEach { it.viewModelProvider = { viewModel } }
    }

    override fun initViews() {
        withToolbar { setTitle("交友卡") }
    }

    override fun bindEvents() {
        binding.subtitleText.setDebouncedClickListener { showWechatBuyDialog() }
        LiveEventBus.get<FriendDetailEditResult>("friend_card_edit_data_save").observe(this) {
            saveCard(it.cardData)
        }
        LiveEventBus.get<Any>("friend_card_detail_tag_edit_save").observe(this) { tags ->
            viewModel.cardDetail?.let {
                it.tag = tags as String
                saveCard(it)
            }
        }
        LiveEventBus.get<FriendDetailAlbumEntity>("friend_card_detail_photo_wall_edit_save").observe(this) { album ->
            viewModel.cardDetail?.let {
                it.figureAlbum = album.peopleAlbum
                it.lifeAlbum = album.lifeAlbum
                saveCard(it)
            }
        }
        LiveEventBus.get<FriendCardCustomInfoEntity>(EVENT_INTRO_EDIT_SAVE).observe(this) { intro ->
            viewModel.cardDetail?.let {
                when (intro.id) {
                    "-1" -> it.selfDescription = intro.answer
                    "-2" -> it.hobby = intro.answer
                    "-3" -> it.familyBackground = intro.answer
                    "-4" -> it.idealPartner = intro.answer
                    else -> it.updateCustomIntro(intro)
                }
                saveCard(it)
            }
        }
        LiveEventBus.get<FriendDetailProprietaryEntity>(EVENT_PROPRIETARY_EDIT_SAVE).observe(this) { proprietary ->
            viewModel.cardDetail?.let {
                it.proprietaryInformationContent = proprietary.content
                it.proprietaryInformationImages = proprietary.album
                saveCard(it)
            }
        }
        // Match-maker tags, remarks and comments are saved by their own screens, which hand back
        // the updated card.
        LiveEventBus.get<Pair<Int, Any?>>("friend_card_extra_info_change").observe(this) { change ->
            (change.second as? FriendCardDetailEntity)?.let { showCard(it) }
        }
        LiveEventBus.get<Boolean>("friend_card_edit_submit_success").observe(this) {
            viewModel.getSocialCardDetail()
        }
    }

    override fun initData2() {
        viewModel.cardDetailLiveData.observeState(this) {
            onSuccess { wrapper -> wrapper.card?.let { showCard(it) } }
            onFailed { _, msg -> ToastUtils2.show(msg) }
        }
        viewModel.baseInfoLiveData.observeState(this) {
            onSuccess { info ->
                info.config?.let { config ->
                    viewModel.socialCardConfig = config
                    cardViews.forEach { it.config = config }
                    // A card that came first is drawn again, now with the rows the settings show.
                    viewModel.cardDetail?.let { showCard(it) }
                }
            }
            onFailed { _, msg -> ToastUtils2.show(msg) }
        }
        viewModel.getSocialCardBaseInfo(viewModel.myUid)
        viewModel.getSocialCardDetail()
    }

    private fun showCard(card: FriendCardDetailEntity) {
        viewModel.cardDetail = card
        viewModel.originalCardDetail = card.copyByGson()
        cardViews.forEach { it.bind(card, canEdit, isManager) }
        // A viewer of another user's card asks for the WeChat here until it is unlocked, once the
        // island's settings give the price that the exchange takes.
        binding.subtitleText.isVisible = viewModel.socialCardConfig != null && !canEdit && !isManager && !card.unlockWechat &&
            card.uid != AuthManager.getLoginedUserUid(this)
    }

    /**
     * The WeChat exchange at the island's price: on success the card shows the WeChat and the info
     * dialog offers it to copy; on failure the server's message is shown and the dialog stays.
     */
    private fun showWechatBuyDialog() {
        val card = viewModel.cardDetail ?: return
        val bell = viewModel.socialCardConfig?.exchangeWechatBell ?: 0.0
        FCWechatBuyDialog.newInstance(viewModel.islandId, bell, 1).setOnConfirmListener { dialog ->
            viewModel.unlockWechat(viewModel.islandId, card.id, bell) { result ->
                when (result) {
                    is ApiSuccessResponse -> {
                        dialog.dismiss()
                        card.unlockWechat = true
                        card.wechat = result.data?.wechat ?: ""
                        showCard(card)
                        viewModel.queryIslandInfoById(viewModel.islandId) { info ->
                            FCWechatInfoDialog.newInstance(card.wechat, info?.island,
                                AccountManager.getCurrentAccount()?.nickName).show(this)
                        }
                    }
                    is ApiFailedResponse -> ToastUtils2.show(result.errorMsg)
                    else -> {}
                }
            }
        }.show(this)
    }

    /**
     * Submits the whole card; on success the card the server answers with is shown, on failure the
     * message is shown and the card as last shown is restored.
     */
    private fun saveCard(card: FriendCardDetailEntity) {
        viewModel.cardDetail = card
        showLoading()
        viewModel.socialCardSubmit { result ->
            dismissLoading()
            when (result) {
                is ApiSuccessResponse -> result.data?.card?.let { showCard(it) }
                is ApiFailedResponse -> {
                    ToastUtils2.show(result.errorMsg)
                    viewModel.originalCardDetail?.let { showCard(it) }
                }
                else -> {}
            }
        }
    }

    companion object {
        /** FriendCardIntroduceEditActivity posts the edited intro under this key. */
        const val EVENT_INTRO_EDIT_SAVE = "friend_card_detail_intro_edit_save"

        /** FriendCardProprietaryEditActivity posts the edited proprietary info under this key. */
        const val EVENT_PROPRIETARY_EDIT_SAVE = "friend_card_detail_proprietary_edit_save"
    }
}
