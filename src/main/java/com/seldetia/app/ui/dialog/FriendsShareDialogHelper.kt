/*
 * Shows the share sheet for a friend card and carries out the option the user taps.
 * showShareDialog loads the card through FriendCardEditViewModel and opens the sheet when the load
 * succeeds, while showShareCard takes a card the caller already has. Both store groupId, cardId,
 * userId and the card in fields, and the sheet's click callback reads these at tap time. Before
 * each show, showInviteDialog fetches the island's invite reward config and sets or clears the
 * sheet's top tip, and only then displays the sheet. The ShareDialog and each view model are
 * created lazily and reused for later shows.
 */
package com.seldetia.app.ui.dialog

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.analytics.AnalyticsFacade
import app.base.AppContext
import app.helper.ImageSaveUtils
import app.nav.AppNavigator
import share.ShareHelper
import toast.ToastUtils2
import com.seldetia.app.MyApplication
import com.seldetia.app.R
import com.seldetia.app.data.entity.ApiSuccessResponse
import com.seldetia.app.data.entity.island.friends.FriendCardDetailEntity
import com.seldetia.app.island.friends.detail.vm.FriendCardEditViewModel
import com.seldetia.app.island.util.DodoUrlBuilder
import com.seldetia.app.island.vm.IsInviteMgrViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 交友卡 分享Dialog Helper
 */
class FriendsShareDialogHelper {

    private var editViewModel: FriendCardEditViewModel? = null

    private var shareDialog: ShareDialog? = null

    /**
     * Zero until showShareDialog or showShareCard sets it. groupId and userId follow the same
     * rule, and taps and analytics read whatever values were set last.
     */
    private var cardId: Long = 0

    private var groupId: Long = 0

    private var userId: Long = 0

    /**
     * A null card gives the title 交友卡, the description 点击查看详细资料 and an empty image URL.
     */
    private var cardDetail: FriendCardDetailEntity? = null

    // 邀请奖励 相关配置
    private var inviteViewModel: IsInviteMgrViewModel? = null

    /**
     * The link is built from groupId and cardId at each tap. showInviteDialog builds the dialog
     * only once per helper, so later calls with other ids share their own card.
     */
    private fun createShareDialog(activity: AppCompatActivity): ShareDialog {
        // Each value in the int array passed below has a branch in this when: 1 and 2 share, 6
        // opens the poster, 5 copies the link.
        return ShareDialog(
            activity,
            { item ->
                // 分享链接在点击时生成
                val shareLink = DodoUrlBuilder.buildSocialCardUrl(groupId, cardId)
                when (item) {
                    1, // 朋友圈
                    2, // 微信
                    -> {
                        reportShareEvent(item)
                        val card = cardDetail
                        // The title is built piece by piece. For example, age 28, residenceCity 上海
                        // and socialAim 找对象 give the gender call followed by 今年28岁，现居上海，想找对象. The
                        // 交友卡 fallback applies only when cardDetail is null.
                        val title = if (card != null) {
                            var t = card.getGenderCall()
                            if (card.age > 0) {
                                t += "今年" + card.age + "岁，"
                            }
                            if (card.residenceCity.isNotEmpty()) {
                                t += "现居" + card.residenceCity + "，"
                            }
                            // Height is added only when no city is given, so with an empty city
                            // and height 170 the text gets 170cm，. A height of 0 or less adds
                            // nothing.
                            if (card.residenceCity.isNullOrEmpty()) {
                                t += card.height.takeIf { it > 0 }?.let {
                                    "${it}cm，"
                                } ?: ""
                            }
                            t += if (card.socialAim.isNullOrEmpty()) {
                                "可以认识一下"
                            } else {
                                "想${card.socialAim}"
                            }
                            t
                        } else {
                            null
                        } ?: "交友卡"

                        // For item 1 the empty string is non-null, so moments shares get no
                        // description instead of the fallback. Otherwise the first two tags are
                        // joined, e.g. [A, B, C] gives A、B.
                        val description = cardDetail?.run {
                            if (item == 1) { // 分享到朋友圈不显示描述
                                ""
                            } else {
                                // 依次取红娘评语、前两个标签、自我介绍
                                when {
                                    !matchmakerComment.isNullOrEmpty() -> matchmakerComment
                                    !getTagList().isNullOrEmpty() -> {
                                        val tagList = getTagList()!!
                                        tagList[0] + tagList.getOrNull(1)?.let { "、$it" }.orEmpty()
                                    }

                                    selfDescription.isNotEmpty() -> selfDescription
                                    else -> null
                                }
                            }
                        } ?: "点击查看详细资料"

                        // figureAlbum items come before lifeAlbum items, so the first figure photo
                        // is used. With no photos, the empty URL is also what getImageType
                        // receives.
                        var imageUrl = cardDetail?.let { card ->
                            buildList {
                                card.figureAlbum?.let { addAll(it) }
                                card.lifeAlbum?.let { addAll(it) }
                            }.takeIf { it.isNotEmpty() }?.let {
                                it[0].resourceUrl
                            }
                        } ?: ""

                        ShareHelper.shareLinkWithImage(
                            title,
                            description,
                            shareLink,
                            imageUrl,
                            item,
                            ShareHelper.getImageType(imageUrl),
                            MyApplication.getInstance()
                        )
                    }

                    6 -> { // 生成海报
                        AppNavigator.getInstance().gotoPosterShare(activity, groupId, cardId, userId)
                    }

                    5 -> { // 复制链接
                        reportShareEvent(item)
                        ImageSaveUtils.copyToClipboard(activity, shareLink)
                        ToastUtils2.show("复制成功")
                    }
                }
            },
            intArrayOf(2, 1, 6, 5)
        )
    }

    /**
     * Maps option types to event names tagged with the current groupId and userId. Any other type,
     * such as 6, records nothing.
     */
    private fun reportShareEvent(item: Int) {
        when (item) {
            2 -> {
                // 分享至微信
                AnalyticsFacade.trackEventWithParams(
                    AppContext.context,
                    "friend_share_wechat",
                    mapOf(
                        "groupId" to groupId,
                        "userId" to userId
                    )
                )
            }
            1 -> {
                // 分享至微信朋友圈
                AnalyticsFacade.trackEventWithParams(
                    AppContext.context,
                    "friend_share_moments",
                    mapOf(
                        "groupId" to groupId,
                        "userId" to userId
                    )
                )
            }
            5 -> {
                // 复制链接
                AnalyticsFacade.trackEventWithParams(
                    AppContext.context,
                    "friend_share_link",
                    mapOf(
                        "groupId" to groupId,
                        "userId" to userId
                    )
                )
            }
        }
    }

    /**
     * The sheet is shown only inside the invite config callback, so it appears after the request
     * finishes, whether or not the request succeeds.
     */
    private fun showInviteDialog(activity: AppCompatActivity) {
        if (shareDialog == null) {
            shareDialog = createShareDialog(activity)
        }

        // islandId follows groupId on every show, so the reward tips are those of the shown
        // card's island.
        if (inviteViewModel == null) {
            inviteViewModel = ViewModelProvider(activity)[IsInviteMgrViewModel::class.java]
        }
        inviteViewModel!!.islandId = groupId

        // 获取邀请奖励的配置
        inviteViewModel!!.getUserInviteInfo() {
            if (it is ApiSuccessResponse) {
                val config = it.data
                if (config != null && config.enableInviteReward()) {
                    // rewardPercent gets a trailing %, e.g. 10 becomes 10% inside
                    // invite_reward_percent_tips.
                    shareDialog?.setTopTips(
                        String.format(
                            activity.getString(R.string.invite_reward_percent_tips),
                            "${config.rewardPercent}%"
                        )
                    )
                } else {
                    // The tip is set to null when the reward is disabled or the request fails, so
                    // the reused dialog does not keep a tip from an earlier show.
                    shareDialog?.setTopTips(null)
                }
            } else {
                shareDialog?.setTopTips(null)
            }

            // 弹出分享框
            shareDialog?.showWithTypes(activity)
        }
    }

    fun setCardDetail(cardDetail: FriendCardDetailEntity?) {
        this.cardDetail = cardDetail
    }

    /**
     * The first call creates the view model and registers one observer on the activity. Later
     * calls skip that block, update the ids and fetch again, and that same observer opens the
     * sheet after each successful load.
     */
    fun showShareDialog(activity: AppCompatActivity, groupId: Long, cardId: Long, userId: Long) {
        if (editViewModel == null) {
            editViewModel = ViewModelProvider(activity)[FriendCardEditViewModel::class.java]
            editViewModel!!.shareMode = true
            activity.lifecycleScope.launch(Dispatchers.Main) {
                editViewModel!!.cardDetailLiveData.observeState(activity) {
                    onSuccess {
                        // A card with nothing filled in gets a deleted toast and no sheet, and the
                        // stored cardDetail stays as it was.
                        if (it.hasNoInputSocialCard()) {
                            ToastUtils2.show("该交友卡已被删除")
                        } else {
                            // 设置编辑页面
                            editViewModel?.originalCardDetail = it.card

                            // 设置分享弹窗
                            setCardDetail(it.card)

                            showInviteDialog(activity)
                        }
                    }
                    onFailed { code, message ->
                        ToastUtils2.show(message)
                    }
                }
            }
        }
        // The ids are stored before the fetch so the observer, the invite lookup and later taps
        // all use this call's values.
        this.groupId = groupId
        this.cardId = cardId
        this.userId = userId
        editViewModel!!.cardId = cardId
        editViewModel!!.myUid = groupId

        // 获取页面数据
        editViewModel?.getSocialCardDetail()
    }

    /**
     * Skips the load and shows the sheet with the given card. A null userId keeps the previously
     * stored one, which is 0 if never set.
     */
    fun showShareCard(activity: AppCompatActivity, groupId: Long, cardId: Long, cardDetail: FriendCardDetailEntity?, userId: Long?) {
        this.groupId = groupId
        this.cardId = cardId
        if (userId != null) {
            this.userId = userId
        }
        this.cardDetail = cardDetail

        showInviteDialog(activity)
    }

}
