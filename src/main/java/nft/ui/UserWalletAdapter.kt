/*
 * Binds UserWalletEntity rows showing a wallet image and its address.
 */
package nft.ui

import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.data.entity.nft.UserWalletEntity
import com.makeramen.roundedimageview.RoundedImageView
import com.seldetia.app.data.R
import image.ImageLoader

class UserWalletAdapter : BaseQuickAdapter<UserWalletEntity, BaseViewHolder>(R.layout.item_user_wallet), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: UserWalletEntity) {
        val img = holder.getView<RoundedImageView>(R.id.img)
        // A null imageUrl is passed as an empty string, and the same gray shape is given for both
        // drawable arguments.
        ImageLoader.loadWithPlaceholders(
            context, item.imageUrl ?: "", img,
            R.drawable.shape_gray_f2_bg,
            R.drawable.shape_gray_f2_bg
        )

        // A null address shows as an empty string, which also clears text left from a reused row.
        item.address.let {
            holder.setText(R.id.tv_address, it ?: "")
        }
    }
}
