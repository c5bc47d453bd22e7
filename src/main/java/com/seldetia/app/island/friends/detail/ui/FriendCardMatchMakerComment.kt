/*
 * Shows the matchmaker comment text. Admins always see the section, with an edit entry in the
 * header and the footer's empty layout when there is no comment. Other viewers see it only when
 * the comment is non-empty. The header click opens the extra-info editor with the island id, the
 * card id, the constant 1 and the current text of tipView.
 */
package com.seldetia.app.island.friends.detail.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.seldetia.app.util.ext.setDebouncedClickListener
import app.ui.binding.ActivityHeaderBinding
import app.nav.AppNavigator

/**
 * 描述：朋友卡片：媒婆点评
 */
class FriendCardMatchMakerComment @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCardView(context, attrs, defStyleAttr) {
    val binding = ActivityHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.headerPanel.titleText.text = "红娘评论"

        binding.headerPanel.textView.setDebouncedClickListener {
            // Passes the text that updateView last put in tipView, so the editor starts from the
            // displayed comment. Missing card data sends 0 for both ids.
            AppNavigator.getInstance().gotoFriendCardExtraInfoEdit(
                context,
                cardData?.islandId ?: 0,
                cardData?.id ?: 0,
                1,
                binding.tipView.text.toString(),
            )
        }
    }

    override fun onCardDataSet() {
        binding.headerPanel.textView.visibility = if (isAdmin) View.VISIBLE else View.GONE
    }

    override fun updateView() {
        val card = cardData ?: return

        if (isAdmin) {
            visibility = View.VISIBLE // 岛主可见空态

            if (card.matchmakerComment.isNotEmpty()) {
                binding.tipView.visibility = View.VISIBLE
                binding.footerPanel.root.visibility = View.GONE

                binding.tipView.text = card.matchmakerComment
            } else {
                binding.tipView.visibility = View.GONE
                binding.footerPanel.root.visibility = View.VISIBLE
                // Cleared so that the header click sends an empty string instead of a previous
                // comment.
                binding.tipView.text = ""
            }
        } else {
            // Non-admins get no empty state: the card is hidden when the comment is empty.
            if (card.matchmakerComment.isNotEmpty()) {
                visibility = View.VISIBLE
                binding.tipView.visibility = View.VISIBLE
                binding.footerPanel.root.visibility = View.GONE

                binding.tipView.text = card.matchmakerComment
            } else {
                visibility = View.GONE
            }
        }
    }
}
