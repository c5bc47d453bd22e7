/*
 * Shows the matchmaker remark card, which only admins see; any other viewer gets the card set to
 * GONE. updateView shows the remark text when there is one and shows the footer panel when it is
 * empty. The header action opens the remark editor and passes it the text currently in tipView, so
 * what updateView displays is also what the editor starts with.
 */
package com.seldetia.app.island.friends.detail.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.seldetia.app.util.ext.setDebouncedClickListener
import app.ui.binding.ActivityHeaderBinding
import app.nav.AppNavigator

class FriendCardMatchMakerRemarks @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCardView(
    context, attrs, defStyleAttr
) {
    val binding: ActivityHeaderBinding

    init {
        binding = ActivityHeaderBinding.inflate(LayoutInflater.from(context), this, true)
        binding.headerPanel.titleText.text = "备注"
        binding.headerPanel.textView.setDebouncedClickListener {
            // A missing cardData makes both the island id and the card id fall back to 0L.
            val islandId = cardData?.islandId ?: 0L
            AppNavigator.getInstance().gotoFriendCardExtraInfoEdit(
                context, islandId, cardData?.id ?: 0L, 0, binding.tipView.text.toString()
            )
        }
    }

    override fun onCardDataSet() {
        // Only admins get the edit action; everyone else has it hidden.
        binding.headerPanel.textView.visibility = if (isAdmin) VISIBLE else GONE
    }

    override fun updateView() {
        // Nothing changes until card data exists, so the view keeps whatever visibility it had.
        if (cardData == null) return
        if (isAdmin) {
            this.visibility = VISIBLE
            if (cardData!!.matchmakerRemark.isNotEmpty()) {
                binding.tipView.visibility = VISIBLE
                binding.footerPanel.root.visibility = GONE
                binding.tipView.text = cardData!!.matchmakerRemark
            } else {
                binding.tipView.visibility = GONE
                binding.footerPanel.root.visibility = VISIBLE
                // The text is cleared because the click handler reads tipView, so an empty remark
                // opens the editor blank.
                binding.tipView.text = ""
            }
        } else {
            this.visibility = GONE
        }
    }
}
