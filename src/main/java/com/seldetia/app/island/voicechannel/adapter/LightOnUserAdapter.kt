/*
 * Binds rows of users who lit a light or sent gifts, with load-more support. giftMode is set per
 * instance and picks the row's action. In gift mode it is a gift action, shown only when the live
 * channel's island has gifts open. Otherwise it is a light or message action, chosen by the row's
 * multi-light state, and the gift total wording also follows the mode. The guest index from the
 * guests list helper fills the second info label. addGiftAmount raises one row's total in place as
 * gift messages arrive, without reloading the list.
 */
package com.seldetia.app.island.voicechannel.adapter

import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.data.R
import com.seldetia.app.data.entity.island.channelvoice.LightOnUserEntity
import com.seldetia.app.island.live.service.IsLiveManager
import com.seldetia.app.island.util.ColorUtils
import com.seldetia.app.message.island.ReceiveGiftMsg
import com.seldetia.app.util.ext.nullToEmpty
import image.ThumbnailUrlLoader
import app.helper.NumberFormatUtil

class LightOnUserAdapter(
    listData: MutableList<LightOnUserEntity>,
    private var giftMode: Boolean
) :
    BaseQuickAdapter<LightOnUserEntity, BaseViewHolder>(R.layout.item_lighton, listData),
    LoadMoreModule {

    private var dataList: MutableList<LightOnUserEntity> = listData

    override fun convert(helper: BaseViewHolder, item: LightOnUserEntity) {
        // 头像
        ThumbnailUrlLoader.loadThumb150(item.avatarUrl, helper.getView(R.id.iv_icon))
        // 昵称
        helper.setText(R.id.tv_name, item.nickName.nullToEmpty())

        ColorUtils.HELPER.setTextColorOrDefault(helper.getView(R.id.tv_name),
            item.fancyColor, item.color)

        var rankNum: Int? = null
        IsLiveManager.getInstance().guestsListHelper?.let {
            // uid must be non-null whenever the guests list helper exists, because the !! throws
            // otherwise.
            rankNum = it.getGuestIndex(item.uid!!)
        }

        // setVisible(false) makes the label invisible but keeps its space in the layout, unlike
        // the setGone calls used elsewhere.
        if (rankNum == null) {
            helper.setVisible(R.id.tv_second_info, false)
        } else {
            helper.setVisible(R.id.tv_second_info, true)
            helper.setText(R.id.tv_second_info, rankNum.toString())
        }

        // 状态： （赠礼，开灯，私信）
        if (giftMode) { // 送礼模式：赠礼
            // 房间开启了可赠送礼物
            val giftFlag =
                IsLiveManager.getInstance().getLiveChannelData()?.island?.isGiftsOpen == true
            // Missing live channel data or island counts as gifts closed, because the safe-call
            // chain yields null, which is not true.
            if (giftFlag) {
                helper.setText(R.id.tv_status, "赠礼")
                helper.setGone(R.id.tv_status, false)
                helper.setBackgroundResource(R.id.tv_status, R.drawable.bg_black_six_round_8)
            } else {
                helper.setGone(R.id.tv_status, true)
            }
        } else {
            // 开灯， 私信
            if (item.isMultiLightOn()) {
                // 私信
                helper.setText(R.id.tv_status, "私信")
                helper.setBackgroundResource(R.id.tv_status, R.drawable.bg_black_six_round_8)
            } else {
                helper.setText(R.id.tv_status, "亮灯")
                helper.setBackgroundResource(R.id.tv_status, R.drawable.bg_lightoff)
            }
        }

        // 送礼分割线
        helper.setGone(R.id.tv_separate, !item.isMultiLightOn())
        // Like the separator, the public-send view shows only when isMultiLightOn is true.
        helper.setGone(R.id.tv_send_public, !item.isMultiLightOn())

        // 赠送礼物总额
        if (item.isHasGiftAmount()) {
            // giftTotalPrice must be non-null whenever isHasGiftAmount is true, because both texts
            // unwrap it.
            helper.setVisible(R.id.tv_send_money, true)
            if (giftMode) {
                helper.setText(R.id.tv_send_money,
                    "已向Ta赠礼 ${NumberFormatUtil.fenToYuanText(item.giftTotalPrice!!)}")
            } else {
                helper.setText(R.id.tv_send_money,
                    "为你赠礼 ${NumberFormatUtil.fenToYuanText(item.giftTotalPrice!!)}")
            }
        } else {
            helper.setGone(R.id.tv_send_money, true)
        }

        // 有社交卡片时显示
        helper.setGone(R.id.tv_first_send, !item.isHasSocialCard())
    }

    fun getGiftMode(): Boolean {
        return giftMode
    }

    /**
     * Adds giftAmount to the first row whose uid matches the gift target, then redraws only that
     * row. The return inside the inline forEach leaves the whole method, so later rows with the
     * same uid stay unchanged. For example, a total of 300 plus a giftAmount of 50 becomes 350.
     * With no match, nothing changes.
     */
    fun addGiftAmount(giftMsg: ReceiveGiftMsg) {
        data.forEachIndexed { index, item ->
            // uid相同时才增加
            if (item.uid == giftMsg.targetUserInfo.uid) {
                item.giftTotalPrice = item.giftTotalPrice!! + giftMsg.giftAmount
                notifyItemChanged(index)
                return
            }
        }
    }
}
