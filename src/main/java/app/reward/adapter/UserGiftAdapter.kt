/*
 * Lists users who sent gifts, each with an avatar and nickname. Depending on showTotalPrice, a row
 * shows either the total gift value with a fixed money icon or the gift count with that gift's
 * cached icon.
 */
package app.reward.adapter

import android.widget.ImageView
import app.helper.NumberFormatUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.R
import com.seldetia.app.data.entity.reward.UserGiftsEntity
import com.seldetia.app.island.control.IslandCacheManager
import com.seldetia.app.nft.widget.MultiImageView
import image.ImageLoader
import image.ThumbnailUrlLoader

class UserGiftAdapter : BaseQuickAdapter<UserGiftsEntity, BaseViewHolder>(R.layout.item_user_gift){

    //显示总价值，直接显示打赏礼物数量
    private var showTotalPrice: Boolean = true

    override fun convert(holder: BaseViewHolder, item: UserGiftsEntity) {
        // The NFT flag from userInfo decides how the avatar is loaded.
        ThumbnailUrlLoader.loadMultiImageTyped(item.userInfo.avatarUrl, holder.getView<MultiImageView>(R.id.avatar_view), item.userInfo.isNft(), true)
        holder.setText(R.id.nickname_view,item.userInfo.nickName)
        val imageView = holder.getView<ImageView>(R.id.gift_view)
        if (showTotalPrice) {
            // The total value is formatted with no decimals and always uses the same money icon.
            holder.setText(R.id.count_view, NumberFormatUtil.formatWithWanSuffix(item.giftTotalPrice, "%.0f"))
            ImageLoader.loadResWithDefaults(context, imageView, R.drawable.ic_island_gift_money)
        }else {
            holder.setText(R.id.count_view, item.giftCount.toString())
            // The icon comes from the cached gift looked up by giftId; if none is found, an empty
            // path is loaded.
            val gift = IslandCacheManager.getInstance().findGiftById(item.giftId)
            ImageLoader.loadWithViewContext(context, gift?.icon ?: "", imageView)
        }

    }

    //显示礼物总价值，直接显示打赏礼物数量
    fun setShowTotalPrice(showTotalPrice: Boolean){
        // No rows are refreshed here, so set this before data arrives or notify the adapter
        // afterwards.
        this.showTotalPrice = showTotalPrice
    }

}
