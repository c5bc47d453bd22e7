/*
 * Binds filterable users to rows showing the nickname and an avatar loaded into a MultiImageView.
 * The item's NFT flag and a fixed true flag are passed to the thumbnail loader along with the
 * avatar URL.
 */
package com.seldetia.app.island.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.data.R
import com.seldetia.app.data.entity.ac.UserFilterEntity
import com.seldetia.app.nft.widget.MultiImageView
import image.ThumbnailUrlLoader

class UserFilterAdapter : BaseQuickAdapter<UserFilterEntity, BaseViewHolder>(R.layout.layout_island_user_filter_item) {

    override fun convert(holder: BaseViewHolder, item: UserFilterEntity) {
        holder.setText(R.id.tv_name, item.nickName)
        val miv : MultiImageView = holder.getView(R.id.miv)
        ThumbnailUrlLoader.loadMultiImageTyped(item.avatarUrl, miv, item.isNft(), true)
    }

}
