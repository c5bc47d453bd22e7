/*
 * Shows two verification entries for a friend card, avatar verification and real-name
 * verification, and only while the card is in edit state. bindVerifyStatus styles each entry on
 * its own: the label, indicator drawable, container background, status colour and check icon all
 * come from isRealManIdentity() or userIdentity. Each click handler does something only when the
 * card exists, edit state is on and that item is still unverified. The avatar entry needs at least
 * one figure-album photo, which it sends to the editor with config and the card id. The real-name
 * entry opens account verification.
 */
package com.seldetia.app.island.friends.detail.ui

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.seldetia.app.R
import com.seldetia.app.data.entity.island.friends.FriendCardDetailEntity
import com.seldetia.app.util.ext.setDebouncedClickListener
import app.ui.binding.LiveRoomPanelBinding
import app.nav.AppNavigator
import toast.ToastUtils2

class FriendCardVerifyInfo @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCardView(context, attrs, defStyleAttr) {
    val binding: LiveRoomPanelBinding

    init {
        binding = LiveRoomPanelBinding.inflate(LayoutInflater.from(context), this, true)
        binding.header.titleText.setText("认证信息")
        binding.layoutSummer.setDebouncedClickListener {
            // Taps before card data arrives are ignored.
            if (cardData == null) return@setDebouncedClickListener
            if (!cardData!!.isRealManIdentity() && isEditState) {
                // A null or empty figure album shows a toast instead of navigating, because the
                // editor is given the first photo.
                if (!cardData!!.figureAlbum.isNullOrEmpty()) {
                    // The host context must be an Activity; otherwise this cast throws
                    // ClassCastException.
                    val context = context as Activity
                    AppNavigator.getInstance()
                        .gotoFriendCardEditWithResource(
                            context,
                            cardData!!.islandId,
                            cardData!!.figureAlbum!!.get(0),
                            this@FriendCardVerifyInfo.config,
                            cardData!!.id
                        )
                } else ToastUtils2.show("请添加照片")
            }
        }
        binding.layoutAc.setDebouncedClickListener {
            if (cardData == null) return@setDebouncedClickListener
            // A user already verified by real name, or a card not in edit state, makes the tap a
            // no-op.
            if (!cardData!!.userIdentity && isEditState) {
                val context = context as Activity
                AppNavigator.getInstance().gotoAccountVerified(context, true)
            }
        }
    }

    /**
     * Both branches set the same six properties, so switching between the verified and unverified
     * state leaves nothing from the previous binding.
     */
    private fun bindVerifyStatus(entity: FriendCardDetailEntity) {
        //头像认证
        if (entity.isRealManIdentity()) {
            binding.tvSummer.text = "头像认证"
            binding.indicatorLeft.setBackgroundResource(R.drawable.mapvery_back)
            // Clearing the background removes the rounded drawable the unverified branch sets.
            binding.layoutSummer.background = null
            binding.tvTemp.text = "已认证"
            binding.tvTemp.setTextColorById(com.seldetia.app.data.R.color.text_click_enable_not_2)
            binding.ivPower.visibility = VISIBLE
        } else {
            binding.tvSummer.text = "头像未认证"
            binding.indicatorLeft.setBackgroundResource(R.drawable.vuan_b_image)
            // Both unverified entries share this rounded background and differ only in indicator
            // drawable and text colour.
            binding.layoutSummer.setBackgroundResource(com.seldetia.app.data.R.drawable.bg_btn_fc_verify_round_6)
            binding.tvTemp.text = "去认证"
            binding.tvTemp.setTextColorById(com.seldetia.app.data.R.color.text_fc_avatar_verify)
            binding.ivPower.visibility = GONE
        }

        //实名认证
        if (entity.userIdentity) {
            // The real-name half mirrors the avatar half, using userIdentity and the right-hand
            // views.
            binding.tvAc.text = "实名认证"
            binding.indicatorRight.setBackgroundResource(R.drawable.mapvery_back)
            binding.layoutAc.background = null
            binding.tvTitle.text = "已认证"
            binding.tvTitle.setTextColorById(com.seldetia.app.data.R.color.text_click_enable_not_2)
            binding.ivBlower.visibility = VISIBLE
        } else {
            binding.tvAc.text = "实名未认证"
            binding.indicatorRight.setBackgroundResource(R.drawable.vuan_g_image)
            binding.layoutAc.setBackgroundResource(com.seldetia.app.data.R.drawable.bg_btn_fc_verify_round_6)
            binding.tvTitle.text = "去认证"
            binding.tvTitle.setTextColorById(com.seldetia.app.data.R.color.text_fc_account_verify)
            binding.ivBlower.visibility = GONE
        }
    }

    override fun updateView() {
        if (cardData == null) return
        // Outside edit state the whole card is hidden and bindVerifyStatus is skipped.
        if (isEditState) {
            this.visibility = VISIBLE
            binding.modeGroup.visibility = VISIBLE
            bindVerifyStatus(cardData!!)
        } else {
            this.visibility = GONE
        }
    }
}
