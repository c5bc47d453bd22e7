/*
 * Shows the card's personality tags as wrapping chips, with matched tags highlighted.
 * onConfigChanged shows or hides the card from config.hasTag. updateView fills the adapter from
 * getTagMatchList and hides the card when the list is empty outside edit state. In edit state, the
 * header's text view opens the tag editor with the current tag strings. It then records exposure
 * under this class's simple name and hides the divider hint that onCardDataSet shows until then.
 */
package com.seldetia.app.island.friends.detail.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.data.R
import com.seldetia.app.data.entity.island.friends.SocialCardConfig
import com.seldetia.app.data.entity.island.friends.TagMatchEntity
import com.seldetia.app.util.ext.setDebouncedClickListener
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import app.ui.binding.ContentListBinding
import friendcard.CardExposureTracker
import app.nav.AppNavigator

/**
 * 描述：朋友卡片：个性标签
 */
class FriendCardInfoTagList @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCardView(context, attrs, defStyleAttr) {
    val binding = ContentListBinding.inflate(LayoutInflater.from(context), this, true)
    val mAdapter = TagListAdapter()

    init {
        binding.header.titleText.text = "个性标签"

        val manager = FlexboxLayoutManager(context)
        manager.flexDirection = FlexDirection.ROW // 主轴方向：水平
        manager.flexWrap = FlexWrap.WRAP // 是否换行：换行
        manager.justifyContent = JustifyContent.FLEX_START // 主轴对齐方式：开头对齐
        binding.list.layoutManager = manager
        binding.list.adapter = mAdapter
        binding.list.isNestedScrollingEnabled = false

        binding.header.textView.setDebouncedClickListener {
            // Built from the adapter's data, so the editor gets whatever updateView last loaded,
            // or an empty list.
            val list = arrayListOf<String>()
            mAdapter.data.forEach {
                list.add(it.tag)
            }

            AppNavigator.getInstance().gotoFriendCardTagEdit(context, list)
            CardExposureTracker.markExposed(cardData, this::class.java.simpleName)
            binding.header.dividerView.visibility = View.GONE
        }
    }

    /**
     * Only the card's own visibility changes here; the list contents are left to updateView.
     */
    override fun onConfigChanged(config: SocialCardConfig) {
        if (config.hasTag()) {
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
        }
    }

    override fun onCardDataSet() {
        binding.header.textView.visibility = if (isEditState) View.VISIBLE else View.GONE // 是否显示编辑按钮

        if (isEditState && !CardExposureTracker.isExposed(cardData, this::class.java.simpleName)) {
            binding.header.dividerView.visibility = View.VISIBLE
        } else {
            binding.header.dividerView.visibility = View.GONE
        }
    }

    override fun updateView() {
        val card = cardData ?: return
        // Returns without any change if either the card or the config is missing.
        val cardConfig = config ?: return

        // When the config has no tag, nothing is touched here, because onConfigChanged has already
        // hidden the card.
        if (cardConfig.hasTag()) {
            val tagList = card.getTagMatchList()
            if (!tagList.isNullOrEmpty()) {
                binding.footer.contentLayout.visibility = View.GONE
                binding.list.visibility = View.VISIBLE

                mAdapter.data.clear()
                mAdapter.data.addAll(tagList)
                mAdapter.notifyDataSetChanged()
            } else {
                // Cleared so that a later header click sends an empty list instead of stale tags.
                mAdapter.data.clear()
                mAdapter.notifyDataSetChanged()
                // A viewer in edit state with no tags sees the empty footer. Any other viewer gets
                // the whole card hidden.
                if (isEditState) {
                    binding.footer.contentLayout.visibility = View.VISIBLE
                    binding.list.visibility = View.GONE
                } else {
                    visibility = View.GONE
                }
            }
        }
    }

    /**
     * Matched tags get the delete button, a solid lilac background and white text. Unmatched tags
     * lose the button and use the bright purple chip with lilac text.
     */
    class TagListAdapter : BaseQuickAdapter<TagMatchEntity, BaseViewHolder>(R.layout.layout_tag_edit) {
        override fun convert(holder: BaseViewHolder, item: TagMatchEntity) {
            holder.setText(R.id.text, item.tag)
            holder.setGone(R.id.button, !item.matched)
            holder.setBackgroundResource(
                R.id.container,
                if (item.matched) R.drawable.bg_common_lilac_purple_round_6 else R.drawable.bg_common_bright_purple_round_4
            )
            holder.setTextColorRes(R.id.text, if (item.matched) R.color.white else R.color.common_lilac_purple)
        }
    }
}
