/*
 * Binds one row per voice-room participant: poap icon, avatar, nickname with fancy or plain color,
 * mic state icon, island level and divider. The mic icon rules depend on micMode, and the level
 * badge uses islandId; both are set through setIslandAndMicMode, which should be called before
 * rows are bound. Taps on the avatar or the poap icon open the user profile or the poap details
 * screen.
 */
package com.seldetia.app.island.ui.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.MyApplication
import com.seldetia.app.data.R
import com.seldetia.app.data.entity.island.live.IsLiveVoiceStateEntity
import com.seldetia.app.data.net.auth.AuthManager
import com.seldetia.app.island.ui.view.IslandLevelView
import com.seldetia.app.island.util.ColorUtils
import com.seldetia.app.nft.widget.MultiImageView
import com.chad.library.adapter.base.module.LoadMoreModule
import views.ViewUtils
import app.nav.AppNavigator
import image.ImageLoader
import image.ThumbnailUrlLoader
import com.seldetia.app.common.util.StringUtils

class IslandVoiceStateAdapter : BaseQuickAdapter<IsLiveVoiceStateEntity, BaseViewHolder>(R.layout.layout_island_live_voice_state_item, null), LoadMoreModule {
    /**
     * Set by setIslandAndMicMode; islandId goes to the level view, and micMode chooses the mic
     * icon rules in convert.
     */
    private var islandId: Long = 0
    private var micMode = 0

    init {
        HashSet<Long>()
    }

    override fun convert(helper: BaseViewHolder, item: IsLiveVoiceStateEntity) {
        val poapInfo = item.inUsePoapInfo
        // The poap icon is shown only when inUsePoapInfo exists; otherwise it is hidden so a
        // recycled row does not keep an old icon.
        if (poapInfo != null) {
            helper.setGone(R.id.iv_poap_icon, false)
            ImageLoader.loadWithCenterOptions(context, poapInfo.poapImageUrl, helper.getView<ImageView>(R.id.iv_poap_icon))
        } else {
            helper.setGone(R.id.iv_poap_icon, true)
        }

        // 头像
        ThumbnailUrlLoader.loadMultiImageTyped(
                item.getShowAvatarUrl(AuthManager.getLoginedUserUid(MyApplication.getAppContext())),
                helper.getView<MultiImageView>(R.id.iv_avatar), item.isNft(),
                true)

        // 昵称
        helper.setText(R.id.tv_nickname, StringUtils.formatNickName(item.getShowNickName(AuthManager.getLoginedUserUid(MyApplication.getAppContext()))))
        // 昵称颜色
        if (!ColorUtils.applyFancyColor(helper.getView<View>(R.id.tv_nickname), item.fancyColor)) {
            // Reached only when applyFancyColor returns false; the plain color falls back to
            // text_primary.
            val textColorRes: Int = ColorUtils.parseColorOrRes(item.color, R.color.text_primary)
            helper.setTextColor(R.id.tv_nickname, textColorRes)
        }

        var imageId = R.drawable.ic_island_voice_mic_off
        // In micMode 2 a user counts as speaking only with the mic open and micSortStatus 3; for
        // example, an open mic with status 1 still shows the forbidden icon.
        if (micMode == 2) {
            // For a speaking user, volumeOccurred true picks mic_off and false picks mic_on.
            if (item.isOpenMic() && item.micSortStatus == 3) {
                imageId = if (item.volumeOccurred()) {
                    R.drawable.ic_island_voice_mic_off
                } else {
                    R.drawable.ic_island_voice_mic_on
                }
            } else {
                imageId = R.drawable.ic_island_forbidden_icon
            }
            helper.setImageResource(R.id.iv_mic, imageId)
        } else {
            // In other modes an open mic uses the same volume rule; a closed mic shows the
            // forbidden icon if canSpeak, otherwise the disabled icon.
            if (item.isOpenMic()) {
                // 开
                imageId = if (item.volumeOccurred()) {
                    R.drawable.ic_island_voice_mic_off
                } else {
                    R.drawable.ic_island_voice_mic_on
                }
            } else {
                if (item.canSpeak) {
                    imageId = R.drawable.ic_island_forbidden_icon
                } else {
                    imageId = R.drawable.ic_island_voice_mic_disabled
                }
            }
            helper.setImageResource(R.id.iv_mic, imageId)
        }

        // 岛屿等级
        val mentorLevel = item.level
        val lv_island_user_level = helper.getView<IslandLevelView>(R.id.lv_island_user_level)
        // A level of 0 or less hides the badge and skips bindLevel.
        ViewUtils.setGone(lv_island_user_level, mentorLevel <= 0)
        if (mentorLevel > 0) {
            lv_island_user_level.bindLevel(islandId, mentorLevel, item.uid)
        }
        // The divider is hidden only on the last row; because this is decided at bind time, a
        // former last row keeps its hidden divider after more data is appended, until it is
        // rebound.
        helper.setGone(R.id.v_list, helper.adapterPosition == data.size - 1)

        // Listeners are set again on every bind, so the captured item always matches the row's
        // current item.
        helper.getView<ImageView>(R.id.iv_avatar).setOnClickListener { v: View? ->
            onMemberClick(this, item, v)
        }
        helper.getView<ImageView>(R.id.iv_poap_icon).setOnClickListener { v: View? ->
            onPoapClick(item, this, v)
        }
    }

    fun setIslandAndMicMode(island: Long, micMode: Int, strange: Boolean) {
        this.islandId = island
        this.micMode = micMode
    }

    private fun onMemberClick(
        adapter: IslandVoiceStateAdapter, user: IsLiveVoiceStateEntity, o: View?) {
        // Uses the user's own islandId, not the adapter's islandId field.
        AppNavigator.getInstance().gotoIsUserProfile(adapter.context, user.islandId, user.uid)
    }

    private fun onPoapClick(user: IsLiveVoiceStateEntity, adapter: IslandVoiceStateAdapter, o: View?) {
        // Does nothing when the user has no poap info.
        user.inUsePoapInfo?.let { AppNavigator.getInstance().gotoPoapDetails(adapter.context, it.poapId) }
    }
}
