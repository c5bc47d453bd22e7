/*
 * Offers a choice between a top and a bottom panel and reports it as a mode number. Each panel's
 * click handler selects that panel, clears the other and swaps the tints of the two icons.
 */
package com.seldetia.app.island.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.seldetia.app.data.R
import com.seldetia.app.util.ext.setDebouncedClickListener
import app.ui.binding.ActionPanelBinding

class IsChannelIncludeTextCreate @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    val vb: ActionPanelBinding
    /**
     * Returns 2 only when the bottom panel is selected and the top is not; any other combination,
     * including both or neither selected, returns 1.
     */
    fun getSubscriptionMode(): Int {
        if (!vb.topPanel.isSelected() && vb.bottomPanel.isSelected()) {
            return 2
        }
        return 1
    }

    init {
        vb = ActionPanelBinding.inflate(LayoutInflater.from(context), this, true)
        vb.topPanel.setDebouncedClickListener {
            vb.bottomPanel.setSelected(false)
            vb.topPanel.setSelected(true)
            vb.iconRight.setImageTintList(R.color.black_reverse_trans_twenty)
            vb.iconLeft.setImageTintList(R.color.black_reverse)
        }
        vb.bottomPanel.setDebouncedClickListener {
            vb.bottomPanel.setSelected(true)
            vb.topPanel.setSelected(false)
            vb.iconRight.setImageTintList(R.color.black_reverse)
            vb.iconLeft.setImageTintList(R.color.black_reverse_trans_twenty)
        }
        // Applies the top option once at construction.
        vb.topPanel.performClick()
    }
}
