/*
 * Shows the "基本信息" section of a friend card as icon-and-text rows in a flexbox list, with config
 * flags choosing which fields appear. updateView rebuilds the adapter list from scratch on each
 * call. onCardDataSet toggles the edit button and its divider. Tapping edit opens the basic-info
 * editor and records in CardExposureTracker, keyed by this class's simple name, that the section
 * was seen. Outside edit state the whole section is gone when no row qualifies.
 */
package com.seldetia.app.island.friends.detail.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.bilibili.magicasakura.widgets.TintImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.data.R
import com.seldetia.app.ui.view.DoFlexboxLayoutManager
import com.seldetia.app.ui.vo.PairVO
import com.seldetia.app.util.ext.setDebouncedClickListener
import com.seldetia.app.util.ext.setImageTint
import friendcard.CardExposureTracker
import app.ui.binding.RecyclerContainerBinding
import app.helper.UserUtils
import app.nav.AppNavigator

/**
 * 好友卡基本信息控件
 */
class FriendCardInfoBasic @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : BaseCardView(context, attrs, defStyleAttr) {

	//================= binding view ===================
	val binding: RecyclerContainerBinding = RecyclerContainerBinding.inflate(LayoutInflater.from(context), this, true)

	// 基本信息列表的adapter
	val mAdapter = BasicInfoAdapter()

	init {
		// 标题
		binding.includedPanel.titleText.text = "基本信息"

		// 基本信息列表
		binding.listView.layoutManager = DoFlexboxLayoutManager(context)
		binding.listView.adapter = mAdapter
		mAdapter.setEmptyView(R.layout.layout_card_empty)
		// The empty layout is registered but stays off until updateView has filled the list once
		// and sets isUseEmpty to true.
		mAdapter.isUseEmpty = false
		// With nested scrolling disabled, the enclosing scroll container handles this list's
		// gestures.
		binding.listView.isNestedScrollingEnabled = false

		// 编辑基本信息
		binding.includedPanel.textView.setDebouncedClickListener {
			// This only acts when card data is loaded. After navigating, it hides the divider and
			// marks the exposure that onCardDataSet checks.
			cardData?.let { cardData ->
				AppNavigator.getInstance().gotoFriendCardBasicEdit(context, cardData, config)

				binding.includedPanel.dividerView.isGone = true
				CardExposureTracker.markExposed(cardData, javaClass.simpleName)
			}
		}
	}

	override fun onCardDataSet() {
		binding.includedPanel.textView.isVisible = isEditState
		// The divider shows only in edit state, and only until markExposed has been recorded for
		// this card and class name.
		if (isEditState && !CardExposureTracker.isExposed(cardData, javaClass.simpleName)) {
			binding.includedPanel.dividerView.isVisible = true
		}
		else {
			binding.includedPanel.dividerView.isGone = true
		}
	}

	/**
	 * This is a no-op without cardData. If config is null, the list is cleared and left empty.
	 */
	override fun updateView() {
		// 获得卡片数据
		val cardData = cardData ?: return

		// 填充基本信息
		mAdapter.data.clear()

		// A config flag equal to 1 enables its row; any other value skips it.
		config?.run {
			// 星座
			if (birth == 1 && cardData.hasBirthday()) {
				mAdapter.data.add(PairVO(
					R.drawable.ic_item_zodiac,
					UserUtils.getZodiacSign(cardData.birthMonth, cardData.birthDay)
				))
			}

			// 身高
			if (height == 1 && cardData.height > 0) {
				mAdapter.data.add(PairVO(R.drawable.ic_item_height, "${cardData.height}cm"))
			}

			// 现居 是否展示现居信息
			if (residence == 1 && cardData.hasResidence()) {
				mAdapter.data.add(PairVO(R.drawable.ic_item_location, "现居 ${cardData.residenceCity}"))
			}

			// 家乡 是否展示家乡信息
			if (hometown == 1 && cardData.hasHometown()) {
				mAdapter.data.add(PairVO(R.drawable.ic_item_hometown, "家乡 ${cardData.hometownCity}"))
			}

			// 院校
			var schoolDesc = ""
			if (education == 1 && cardData.education.isNotEmpty()) {
				// Example: education "A" with institution "B" gives "A B". Institution alone gives
				// " B", which trim turns into "B".
				schoolDesc += cardData.education
			}
			if (graduateInstitution == 1 && cardData.graduateInstitution.isNotEmpty()) {
				schoolDesc += " ${cardData.graduateInstitution}"
			}
			if (schoolDesc.isNotEmpty()) {
				mAdapter.data.add(PairVO(R.drawable.ic_item_school, schoolDesc.trim()))
			}

			// 职位单位
			var jobDesc = ""
			if (job == 1 && cardData.jobPosition.isNotEmpty()) {
				// A job position of "暂不透露" adds nothing, but the company can still fill the row.
				if (cardData.jobPosition != "暂不透露") {
					jobDesc += cardData.jobPosition
				}
			}
			if (company == 1 && cardData.company.isNotEmpty()) {
				jobDesc += " ${cardData.company}"
			}
			if (jobDesc.isNotEmpty()) {
				mAdapter.data.add(PairVO(R.drawable.ic_item_company, jobDesc.trim()))
			}

			// 收入信息
			if (income == 1 && cardData.income.isNotEmpty()) {
				// An income of "暂不透露" drops the income row entirely.
				if (cardData.income != "暂不透露") {
					mAdapter.data.add(PairVO(R.drawable.ic_item_income, "年收入 ${cardData.income}"))
				}
			}
		}

		// notify updated event
		mAdapter.isUseEmpty = true
		mAdapter.notifyDataSetChanged()
		// In edit state the section stays visible even with no rows, and the adapter then shows
		// its empty layout.
		visibility = if (mAdapter.data.isEmpty() && !isEditState) GONE else VISIBLE
	}

	//================ adapter ===================
	class BasicInfoAdapter : BaseQuickAdapter<PairVO<Int, String>, BaseViewHolder>(R.layout.item_info_basic, null) {
		/**
		 * item.first is the drawable resource, tinted text_primary; item.second is the row text.
		 */
		override fun convert(holder: BaseViewHolder, item: PairVO<Int, String>) {
			holder.getView<TintImageView>(R.id.ivImage).apply {
				setImageResource(item.first)
				setImageTint(R.color.text_primary)
			}
			holder.setText(R.id.tvContent, item.second)
		}
	}
}
