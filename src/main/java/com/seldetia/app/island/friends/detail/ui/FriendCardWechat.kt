/*
 * Shows and edits the WeChat ID on a friend card. The header action marks the card exposed in
 * CardExposureTracker under this class's simple name and opens a bottom input dialog. That dialog
 * is built once and then reused. Confirming a non-empty value writes it to cardData.wechat, calls
 * wechatChangeListener, then calls updateView, in that order. Tapping the value copies it to the
 * clipboard.
 */
package com.seldetia.app.island.friends.detail.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.seldetia.app.R
import com.seldetia.app.island.ui.dialog.CommonBottomTextInputDialog
import com.seldetia.app.util.ext.setDebouncedClickListener
import app.ui.binding.SearchPanelBinding3
import app.helper.AppUtils
import app.helper.TextLengthFilter
import toast.ToastUtils2
import friendcard.CardExposureTracker

class FriendCardWechat @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCardView(
    context, attrs, defStyleAttr
) {
    /**
     * Inflated in the property initializer, which runs before the init block, so the listeners
     * below can use binding.
     */
    val binding: SearchPanelBinding3 = SearchPanelBinding3.inflate(LayoutInflater.from(context), this, true)
    /**
     * Built on first open only, so the title, hint and 32-character limit are fixed from then on.
     */
    private var editDialog: CommonBottomTextInputDialog? = null
    var wechatChangeListener: (() -> Unit)? = null

    init {
        binding.searchBar.titleText.setText("微信号")
        binding.searchBar.textView.setDebouncedClickListener {
            // The divider is hidden at once; marking exposure keeps updateView from showing it
            // again for this card.
            binding.searchBar.dividerView.visibility = GONE
            CardExposureTracker.markExposed(cardData, FriendCardWechat::class.java.simpleName)
            openEditDialog()
        }
        binding.titleView.setDebouncedClickListener {
            // Reads the stored value, not the displayed text, so the placeholder is never copied.
            val content: String = cardData?.wechat ?: ""
            if (content.isNotEmpty()) {
                AppUtils.copyText(context, content)
                ToastUtils2.show(R.string.cp_info_success)
            } else {
                ToastUtils2.show("内容为空")
            }
        }
    }

    private fun openEditDialog() {
        if (null == editDialog) {
            editDialog = CommonBottomTextInputDialog.Builder()
                .setTitle(context.getString(R.string.friend_card_wechat_input_tips))
                .setHint("输入内容")
                .setInputFilter(TextLengthFilter(32, arrayOf("\n", " "), true, false, "", false))
                .setMaxLength(32)
                .setOnConfirm { string, commonBottomTextInputDialog ->
                    if (string.isEmpty()) {
                        ToastUtils2.show(R.string.input_mini_tip)
                        false
                    } else {
                        // If cardData is null the write is skipped, but the listener still fires
                        // and updateView returns early.
                        cardData?.wechat = string
                        if (wechatChangeListener != null) {
                            wechatChangeListener!!()
                        }
                        updateView()
                        true
                    }
                }
                .build(context)
        }
        // Refilled on every open because the reused dialog would otherwise keep the text from the
        // previous edit.
        editDialog!!.setInputText(cardData?.wechat)
        editDialog!!.show()
    }

    override fun onCardDataSet() {
        binding.searchBar.textView.visibility = if (isEditState) VISIBLE else GONE
    }

    override fun updateView() {
        if (cardData == null) return
        // A viewer who is neither editing nor an admin sees the card only if unlockWechat is true;
        // editors and admins always see it.
        if (!isEditState && !isAdmin) {
            if (!cardData!!.unlockWechat) {
                this.visibility = GONE
                return
            }
        }
        this.visibility = VISIBLE
        if (cardData!!.wechat.isNotEmpty()) {
            binding.subtitleView.text = cardData!!.wechat
        } else {
            binding.subtitleView.text = "暂未填写"
            // The divider shows only while the value is empty and the header action has not yet
            // been used for this card.
            if (!CardExposureTracker.isExposed(cardData, FriendCardWechat::class.java.simpleName)) {
                binding.searchBar.dividerView.visibility = VISIBLE
            } else {
                binding.searchBar.dividerView.visibility = GONE
            }
        }
    }
}
