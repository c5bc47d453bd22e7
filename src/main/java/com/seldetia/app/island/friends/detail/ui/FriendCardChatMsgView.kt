/*
 * Renders a friend card shared as a chat message: cover image, nickname, remaining-image count, a
 * gender-styled age badge and basic-info text. Tapping it opens that card's detail page. bindCard
 * stores the card in mCardData, and the click listener set up in init reads it when tapped. A null
 * card only restores the default look and does not change mCardData.
 */
package com.seldetia.app.island.friends.detail.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.seldetia.app.data.R
import com.seldetia.app.data.entity.chat.ChatCardJson
import com.seldetia.app.island.util.ColorUtils
import com.seldetia.app.util.ext.setDebouncedClickListener
import app.ui.binding.CardCoverBinding
import image.ImageLoader
import app.nav.AppNavigator

/**
 * 好友卡片的聊天消息样式控件
 * 结构：一个封面图 + 昵称 + 年龄与基本信息
 */
@SuppressLint("SetTextI18n")
class FriendCardChatMsgView @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

	//================= binding view ===================
	val binding: CardCoverBinding = CardCoverBinding.inflate(LayoutInflater.from(context), this, true)

	//================= data vo ===================
	var mCardData: ChatCardJson? = null

	init {
		// The card is read at tap time, so the tap follows the last non-null bindCard; before that
		// it does nothing.
		binding.root.setDebouncedClickListener {
			// 进入具体好友卡
			mCardData?.let {
				AppNavigator.getInstance().gotoFriendCardDetail(context, it.sourceIslandId, it.socialCardId)
			}
		}
	}

	//================= 重置为默认样式 =================
	private fun resetViews() {
		// These defaults match the male branch of bindCard: empty texts, male icon and badge
		// drawables, the default cover and a hidden count label.
		binding.colorText.setText("")
		binding.colorText.setTextColor(getContext().getColor(R.color.text_primary))
		binding.icon.setImageResource(R.drawable.dd_ic_male)

		ImageLoader.loadResWithDefaults(context, binding.cover, R.drawable.img_default_paragraph)
		binding.countText.visibility = View.GONE
		binding.infoLayout.setBackgroundResource(R.drawable.dd_bg_male)
		binding.badgeImage.setBackgroundResource(R.drawable.dd_ic_age_male)
		binding.avatarImage.setImageResource(R.drawable.ic_age_badge_male_16)
		binding.nameText.setText("")
		binding.tagText.setText("")
	}

	//=========== method =============
	fun bindCard(cardData: ChatCardJson?) {
		// A null card restores the defaults and returns, keeping whatever mCardData already held.
		if (cardData == null) {
			resetViews()
			return
		}
		else {
			this.mCardData = cardData
		}

		// gender 为 1 表示男，其余按女处理
		val isMale = cardData.gender == 1
		if (isMale) {
			binding.icon.setImageResource(R.drawable.dd_ic_male)
		}
		else {
			binding.icon.setImageResource(R.drawable.dd_ic_female)
		}

		// 用户昵称以及对应的颜色
		binding.colorText.text = cardData.nickName
		// The plain color from cardData.color is applied only when applyFancyColor returns false.
		if (!ColorUtils.applyFancyColor(binding.colorText, cardData.fancyColor)) {
			binding.colorText.setTextColor(ColorUtils.parseColorOrRes(cardData.color, R.color.text_primary))
		}
		binding.colorText.setTextColor(ColorUtils.parseColorOrRes(cardData.color, R.color.text_primary))

		// 封面图
		ImageLoader.loadDefault(context, cardData.imgUrl, binding.cover)

		// 剩余图片数量（有数量才展示）
		if (cardData.imgRemainCount > 0) {
			binding.countText.visibility = View.VISIBLE
			binding.countText.text = "+${cardData.imgRemainCount}"
		}
		else {
			binding.countText.isGone = true
		}

		// 性别为空时隐藏年龄信息，否则按性别展示
		if (cardData.gender == null) {
			binding.infoLayout.isGone = true
		}
		else {
			binding.infoLayout.isVisible = true

			if (isMale) {
				binding.infoLayout.setBackgroundResource(R.drawable.dd_bg_male)
				binding.badgeImage.setBackgroundResource(R.drawable.dd_ic_age_male)
				binding.avatarImage.setImageResource(R.drawable.ic_age_badge_male_16)
			}
			else {
				binding.infoLayout.setBackgroundResource(R.drawable.dd_bg_woman)
				binding.badgeImage.setBackgroundResource(R.drawable.dd_ic_age_female)
				binding.avatarImage.setImageResource(R.drawable.ic_age_badge_female_16)
			}
		}

		// Age and basic info are written even when infoLayout is hidden.
		binding.nameText.text = cardData.age.toString()
		binding.tagText.text = cardData.getBasicInfo()
	}
}
