/*
 * Binds gift count rows, showing the count and a gift icon. When the entry carries no icon of its
 * own, the icon comes from the cached gift definition looked up by id.
 */
package app.reward.adapter

import android.text.TextUtils
import com.bilibili.magicasakura.widgets.TintImageView
import com.bilibili.magicasakura.widgets.TintTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.R
import com.seldetia.app.data.entity.reward.GiftCountEntity
import com.seldetia.app.island.control.IslandCacheManager
import image.ImageLoader

class GiftCountAdapter(list: MutableList<GiftCountEntity>? = null) : BaseQuickAdapter<GiftCountEntity, BaseViewHolder>(R.layout.item_gift_count, list){
    override fun convert(holder: BaseViewHolder, item: GiftCountEntity) {
        getItemPosition(item)
        // The row background is cleared on every bind, so the row never shows a background
        // drawable.
        holder.itemView.background = null
        val countView = holder.getView<TintTextView>(R.id.count_view)
        val giftView = holder.getView<TintImageView>(R.id.gift_view)
        countView.text = item.giftCount.toString()
        // An empty or null icon falls back to IslandCacheManager; if that lookup finds no gift, an
        // empty path is passed to the loader.
        if (TextUtils.isEmpty(item.icon)) {
            val gift = IslandCacheManager.getInstance().findGiftById(item.giftId)
            ImageLoader.loadWithViewContext(context, gift?.icon ?: "", giftView)
        }else{
            ImageLoader.loadWithViewContext(context, item.icon, giftView)
        }
    }
}
