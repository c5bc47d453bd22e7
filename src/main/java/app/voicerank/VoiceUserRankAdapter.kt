package app.voicerank

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.helper.NumberFormatUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.R
import com.seldetia.app.data.entity.island.channelvoice.VoiceUserRankEntity
import com.seldetia.app.nft.widget.MultiImageView
import com.seldetia.app.ui.view.custom.FancyColorTextView
import image.ThumbnailUrlLoader

/**
 * The rows of a voice channel's activity rank: position, avatar, name, the friend-card tag and the
 * rank value. giftMode is the rank type (0 heartbeat, any other value gifts); the first three
 * places sit in the list's header when it has one, so the rows below it start at 4.
 */
class VoiceUserRankAdapter :
    BaseQuickAdapter<VoiceUserRankEntity, BaseViewHolder>(R.layout.item_voice_user_rank), LoadMoreModule {

    var giftMode: Int = 0
    var isReceiving: Boolean = false
    var showSocialCard: Boolean = false

    override fun convert(holder: BaseViewHolder, item: VoiceUserRankEntity) {
        val rank = getItemPosition(item) + 1 + if (hasHeaderLayout()) 3 else 0
        val tvPosition = holder.getView<TextView>(R.id.tvPosition)
        tvPosition.text = rank.toString()
        bindItem(
            item, giftMode, isReceiving,
            tvPosition,
            holder.getView(R.id.label_user_name),
            holder.getView(R.id.ivAvatar),
            holder.getView(R.id.icon_friend_card),
            holder.getView(R.id.tvDesc),
            holder.getView(R.id.ivGiftIcon)
        )
        // The social-card group (tag and chat entry) is offered only to channel admins.
        holder.setGone(R.id.group_friend_card, !(showSocialCard && item.isHasSocialCard()))
    }

    companion object {
        /**
         * Fills one rank entry. A heartbeat rank (type 0) shows the plain count; a gift rank shows
         * the amount with at most two decimals and the gift icon. isReceiving names the direction
         * of a gift rank and changes nothing shown here.
         */
        fun bindItem(
            entity: VoiceUserRankEntity,
            rankType: Int,
            isReceiving: Boolean,
            tvPosition: TextView,
            tvNickname: FancyColorTextView,
            ivAvatar: MultiImageView,
            ivFriendCardTag: ImageView,
            tvDesc: TextView,
            ivGiftIcon: ImageView
        ) {
            tvPosition.visibility = View.VISIBLE
            tvNickname.text = entity.nickName.orEmpty()
            ThumbnailUrlLoader.loadMultiImageTyped(entity.avatarUrl, ivAvatar, entity.isNft(), true)
            ivFriendCardTag.visibility = if (entity.isHasSocialCard()) View.VISIBLE else View.GONE
            tvDesc.visibility = View.VISIBLE
            tvDesc.text = if (rankType == 0) entity.amount.toLong().toString() else NumberFormatUtil.formatTrimmed(entity.amount)
            ivGiftIcon.visibility = if (rankType == 0) View.GONE else View.VISIBLE
        }
    }
}
