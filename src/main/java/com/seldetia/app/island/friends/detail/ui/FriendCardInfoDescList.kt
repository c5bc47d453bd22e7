/*
 * Shows the "关于我" question-and-answer section of a friend card. The list holds four built-in
 * questions with fixed ids "-1" to "-4", each gated by a config flag, followed by the card's
 * customIntroJson entries. updateView rebuilds the list; outside edit state it drops unanswered
 * items and hides the section if none remain. onConfigChanged hides the section whenever
 * config.hasSocialIntro() is false. In edit state, each row's edit icon opens the introduction
 * editor and marks that item id in CardExposureTracker, which removes the row's edit tip.
 */
package com.seldetia.app.island.friends.detail.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.data.R
import com.seldetia.app.data.entity.island.friends.FriendCardCustomInfoEntity
import com.seldetia.app.data.entity.island.friends.SocialCardConfig
import appinfo.AppInfo
import friendcard.CardExposureTracker
import app.ui.binding.IncludedHeaderListBinding
import app.nav.AppNavigator

/**
 * 好友卡的自我介绍描述列表（问答列表）
 */
class FriendCardInfoDescList @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : BaseCardView(context, attrs, defStyleAttr) {

	//================= binding view ===================
	val binding: IncludedHeaderListBinding = IncludedHeaderListBinding.inflate(LayoutInflater.from(context), this, true)

	// 问答列表的adapter
	val mAdapter = DescInfoAdapter()

	init {
		// 标题
		binding.includedHeader.titleText.text = "关于我"

		// 问答列表
		binding.recyclerView.layoutManager = LinearLayoutManager(context)
		binding.recyclerView.adapter = mAdapter
		mAdapter.setEmptyView(R.layout.layout_card_empty)
		// Unlike the basic-info section, the empty layout is enabled from the start.
		mAdapter.isUseEmpty = true
		binding.recyclerView.isNestedScrollingEnabled = false

		// 点击事件
		mAdapter.addChildClickViewIds(R.id.ivEdit)
		// Only ivEdit is registered as a child click target. The lambda forwards the position to
		// onItemChildClick together with this view.
		mAdapter.setOnItemChildClickListener { baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, i: Int -> onItemChildClick(
			this@FriendCardInfoDescList,
			context,
			baseQuickAdapter,
			view,
			i
		) }
	}

	//=========== item child click ===========
	private fun onItemChildClick(
		cardInfoDescList: FriendCardInfoDescList,
		context: Context,
		baseQuickAdapter: BaseQuickAdapter<*, *>,
		view: View,
		i: Int
	) {
		val vo = cardInfoDescList.mAdapter.getItem(i)
		if (view.id == R.id.ivEdit) {
			AppNavigator.getInstance().gotoFriendCardIntroduceEdit(context, vo)

			// 标记该问题的编辑提示已查看
			CardExposureTracker.markExposed(cardInfoDescList.cardData, vo.id)
			cardInfoDescList.mAdapter.notifyItemChanged(i)
		}
	}

	override fun onConfigChanged(config: SocialCardConfig) {
		visibility = if (config.hasSocialIntro()) {
			View.VISIBLE
		}
		else {
			View.GONE
		}
	}

	/**
	 * This rebinds the existing rows so the edit icons and tips follow the current edit state and
	 * card, without rebuilding the data.
	 */
	override fun onCardDataSet() {
		mAdapter.notifyDataSetChanged()
	}

	override fun updateView() {
		// 获得卡片数据
		val cardData = cardData ?: return
		// Both card data and config are required. When hasSocialIntro is false the list is left
		// untouched, and visibility comes from onConfigChanged.
		val config = config ?: return
		if (config.hasSocialIntro()) {
			// 填充问答信息
			mAdapter.data.clear()

			// 添加默认描述信息
			if (config.selfDescription == 1) {
				// The negative ids "-1" to "-4" act as separate exposure keys for the built-in
				// questions.
				mAdapter.data.add(
					FriendCardCustomInfoEntity(
						"-1",
						"自我介绍",
						cardData.selfDescription,
						AppInfo.instance.selfIntroTip()
					)
				)
			}
			if (config.hobby == 1) {
				mAdapter.data.add(
					FriendCardCustomInfoEntity(
						"-2",
						"兴趣爱好",
						cardData.hobby,
						AppInfo.instance.hobbyTip()
					)
				)
			}
			if (config.familyBackground == 1) {
				mAdapter.data.add(
					FriendCardCustomInfoEntity(
						"-3",
						"家庭背景",
						cardData.familyBackground,
						AppInfo.instance.familyTip()
					)
				)
			}
			if (config.idealPartner == 1) {
				mAdapter.data.add(
					FriendCardCustomInfoEntity(
						"-4",
						"理想另一半",
						cardData.idealPartner,
						AppInfo.instance.idealTip()
					)
				)
			}

			// 添加自定义信息
			if (!cardData.customIntroJson.isNullOrEmpty()) {
				// The preceding null-or-empty check guarantees a non-null list here.
				mAdapter.data.addAll(cardData.customIntroJson!!)
			}

			// 非编辑态去掉没有答案的问题
			if (!isEditState) {
				// setNewInstance swaps in a filtered copy. Example: with 5 questions of which 3
				// are answered, 3 rows remain.
				mAdapter.setNewInstance(mAdapter.data.filter {
					it.answer.isNotEmpty()
				}.toMutableList())
			}
			mAdapter.notifyDataSetChanged()

			// 如果非编辑态，且所有问题都没有答案，则隐藏自我介绍卡片
			if (!isEditState && mAdapter.hasNoAnswers()) {
				visibility = GONE
			}
			else {
				visibility = VISIBLE
			}
		}
	}

	//================ adapter ===================
	inner class DescInfoAdapter : BaseQuickAdapter<FriendCardCustomInfoEntity, BaseViewHolder>(R.layout.item_friend_card_q_and_a, null) {
		override fun convert(holder: BaseViewHolder, item: FriendCardCustomInfoEntity) {
			holder.setText(R.id.tvTitle, item.question)
			// The edit icon exists only in edit state.
			holder.setGone(R.id.ivEdit, !isEditState)

			// 查看本卡是否曾经编辑过（没有编辑过则有提示）
			if (isEditState && !CardExposureTracker.isExposed(cardData, item.id)) {
				holder.setVisible(R.id.editTip, true)
			}
			else {
				holder.setGone(R.id.editTip, true)
			}

			// 答案问题
			if (item.answer.isEmpty()) {
				holder.setGone(R.id.tvContent, true)
				holder.setGone(R.id.tvPlaceholder, false)
			}
			else {
				holder.setGone(R.id.tvContent, false)
				holder.setGone(R.id.tvPlaceholder, true)
				holder.setText(R.id.tvContent, item.answer)
			}
		}

		/**
		 * This returns true for an empty list and false as soon as any answer is non-empty.
		 */
		fun hasNoAnswers(): Boolean {
			data.forEach {
				if (it.answer.isNotEmpty()) {
					return false
				}
			}
			return true
		}
	}
}
