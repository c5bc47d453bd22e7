/*
 * Binds the mic seat grid, where each entity takes one of three looks chosen by micSortStatus and
 * isCome. These are a fixed "在麦上" placeholder, a seated user with avatar, coloured name and seat
 * number, or an empty guest seat showing its number. Seat numbers are the adapter position plus
 * one, with no header adjustment. For seated users, heartbeat and gift views are handed to the
 * live manager's light-on helper when it exists. After the look is chosen, the guest badge is set
 * from status 2 alone.
 */
package com.seldetia.app.island.voicechannel.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.MyApplication
import com.seldetia.app.data.R
import com.seldetia.app.data.entity.island.live.IsLiveVoiceStateEntity
import com.seldetia.app.data.net.auth.AuthManager
import com.seldetia.app.island.live.service.IsLiveManager
import com.seldetia.app.island.util.ColorUtils
import com.seldetia.app.ui.view.custom.FancyColorTextView
import image.ThumbnailUrlLoader
import text.NameFormatter

class MicSeatAdapter(listData: MutableList<IsLiveVoiceStateEntity>) :
    BaseQuickAdapter<IsLiveVoiceStateEntity, BaseViewHolder>(R.layout.item_voice_seat_user, listData) {
    private var dataList: MutableList<IsLiveVoiceStateEntity> = listData

    override fun convert(helper: BaseViewHolder, item: IsLiveVoiceStateEntity) {
        // Status 3 is checked before isCome, so such a row shows the placeholder even if the user
        // is seated.
        when (item.micSortStatus) {
            3 -> { // 在麦上
                helper.setImageResource(R.id.iv_icon, R.drawable.shape_r200_white)
                helper.setBackgroundResource(R.id.iv_icon, R.drawable.bg_default_up)
                helper.setVisible(R.id.iv_light, true)
                helper.setGone(R.id.tv_num, true)
                helper.setText(R.id.tv_name, "在麦上")
                ColorUtils.HELPER.applyFancyColor(helper.getView(R.id.tv_name), null)
                helper.setGone(R.id.tv_efrance, true)
                // 选项按钮隐藏
                helper.setGone(R.id.iv_more, true)
            }
            else -> {
                if (item.isCome()) { // 麦上用户
                    // 头像
                    ThumbnailUrlLoader.loadMultiImageTyped(item.getShowAvatarUrl(
                        AuthManager.getLoginedUserUid(
                            MyApplication.getAppContext())), helper.getView(R.id.iv_icon), item.isNft, true)
                    helper.setBackgroundResource(R.id.iv_icon, R.drawable.shape_r200_white)
                    helper.setVisible(R.id.iv_light, false)
                    // Seat numbers count from 1, so the row at adapter position 0 shows 1.
                    helper.setText(R.id.tv_num, (helper.adapterPosition + 1).toString())
                    helper.setVisible(R.id.tv_num, true)
                    // 用户名
                    helper.setText(R.id.tv_name, NameFormatter.format(item.getShowNickName(
                        AuthManager.getLoginedUserUid(MyApplication.getAppContext()))))

                    // When applyFancyColor returns false, the name colour comes from
                    // parseColorOrRes with item.color and text_primary as the fallback resource.
                    if (!ColorUtils.HELPER.applyFancyColor(helper.getView(R.id.tv_name), item.fancyColor)) {
                        helper.getView<FancyColorTextView>(R.id.tv_name).apply {
                            // 昵称颜色
                            setTextColor(
                                ColorUtils.HELPER.parseColorOrRes(item.color, R.color.text_primary))
                        }
                    }

                    // This runs only when the light-on helper exists.
                    IsLiveManager.getInstance().lightOnHelper?.bindHeartbeatAndGiftUI(helper, item)

                    // 不显示灯牌
                    helper.setGone(R.id.tv_efrance, true)

                } else {
                    // An empty seat shows its number in tv_efrance and hides tv_num. A seated user
                    // does the opposite.
                    helper.setGone(R.id.tv_efrance, false)
                    helper.setText(R.id.tv_efrance, (helper.adapterPosition + 1).toString())
                    helper.setBackgroundResource(R.id.iv_icon, R.drawable.bg_default_up)
                    helper.setImageResource(R.id.iv_icon, R.drawable.shape_r200_white)
                    helper.setVisible(R.id.iv_light, false)
                    helper.setGone(R.id.tv_num, true)
                    helper.setText(R.id.tv_name, "嘉宾位")
                    ColorUtils.HELPER.applyFancyColor(helper.getView(R.id.tv_name), null)

                    // 选项按钮
                    helper.setGone(R.id.iv_more, true)
                }
            }
        }

        // This runs after the look is chosen, so a status 2 row gets the badge whether it is
        // seated or empty. Any other status removes the badge with setGone.
        if (item.micSortStatus == 2) {
            helper.setVisible(R.id.iv_guest, true)
        } else {
            helper.setGone(R.id.iv_guest, true)
        }
    }

}
