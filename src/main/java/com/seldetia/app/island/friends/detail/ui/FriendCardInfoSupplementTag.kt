/*
 * Admin-only section that lists the card's supplementary matchmaker tags as wrapping chips. The
 * header's text view is shown only to admins and opens the supplement tag editor with the island
 * id, the card id and the raw matchmakerTag. updateView hides the whole card for non-admins. For
 * admins it switches between the tag list and the footer's empty layout.
 */
package com.seldetia.app.island.friends.detail.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.data.R
import com.seldetia.app.util.ext.setDebouncedClickListener
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import app.ui.binding.RecyclerPanelBinding
import app.nav.AppNavigator

/**
 * 描述：朋友卡片：补充标签，只有岛主或管理员才能看见的标签。
 */
class FriendCardInfoSupplementTag @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCardView(context, attrs, defStyleAttr) {
    val binding = RecyclerPanelBinding.inflate(LayoutInflater.from(context), this, true)
    val mAdapter = SupplementTagAdapter()

    init {
        binding.header.titleText.text = "补充标签"

        // Flexbox with wrapping rows lets tags of different widths flow left to right and continue
        // on the next line.
        val manager = FlexboxLayoutManager(context)
        manager.flexDirection = FlexDirection.ROW // 主轴方向：水平
        manager.flexWrap = FlexWrap.WRAP // 是否换行：换行
        manager.justifyContent = JustifyContent.FLEX_START // 主轴对齐方式：开头对齐
        binding.recyclerView.layoutManager = manager
        binding.recyclerView.adapter = mAdapter
        // Nested scrolling is off, so the list scrolls with its parent instead of on its own.
        binding.recyclerView.isNestedScrollingEnabled = false

        binding.header.textView.setDebouncedClickListener {
            // When cardData is null, both ids are sent as 0 and the tag as null.
            AppNavigator.getInstance().gotoFriendCardSupplementTagEdit(
                context,
                cardData?.islandId ?: 0,
                cardData?.id ?: 0,
                cardData?.matchmakerTag
            )
        }
    }

    override fun onCardDataSet() {
        binding.header.textView.visibility = if (isAdmin) View.VISIBLE else View.GONE
    }

    override fun updateView() {
        val card = cardData ?: return

        if (isAdmin) {
            visibility = View.VISIBLE

            val tagList = card.getMatchMakerTagList()
            if (!tagList.isNullOrEmpty()) {
                binding.footer.contentLayout.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE

                // Replaces the adapter's backing list in place, then asks for a full refresh.
                mAdapter.data.clear()
                mAdapter.data.addAll(tagList)
                mAdapter.notifyDataSetChanged()
            } else {
                binding.footer.contentLayout.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE
            }
        } else {
            visibility = View.GONE
        }
    }

    /**
     * Draws each tag string with the shared tag layout, with the delete button always gone and a
     * fixed bright purple chip with lilac text.
     */
    class SupplementTagAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_tag_edit) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.text, item)
            holder.setGone(R.id.button, true)
            holder.setBackgroundResource(R.id.container, R.drawable.bg_common_bright_purple_round_4)
            holder.setTextColorRes(R.id.text, R.color.common_lilac_purple)
        }
    }
}
