/*
 * Renders PoapItemEntity entries as cards with an image plus a blurred thumbnail, the name, the
 * receipt date and a wear/cancel-wear button. The button's label and background, the hover overlay
 * and the card margins all follow status == 1. Each branch writes both outcomes, so a reused
 * holder never keeps the previous row's state.
 */
package nft.ui

import com.chad.library.adapter.base.module.LoadMoreModule
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import app.transform.BlurTransformation
import com.seldetia.app.island.util.ColorUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.data.R
import com.seldetia.app.data.entity.nft.PoapItemEntity
import com.seldetia.app.util.ext.dpToPx
import com.seldetia.app.util.ext.loadImageDefault
import com.seldetia.app.util.ext.nullToEmpty
import image.ImageLoader

/*
* 卡片用的poap标识adapter
*/
class PoapCardAdapter : BaseQuickAdapter<PoapItemEntity, BaseViewHolder>(R.layout.item_poap_card), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: PoapItemEntity) {
        val poapIcon = holder.getView<ImageView>(R.id.poap_icon)
        val poapIcon_blur = holder.getView<ImageView>(R.id.poap_icon_blur)

        poapIcon.loadImageDefault(context, item.imageUrl)
        ImageLoader.loadThumbnail(
            context,
            poapIcon_blur,
            item.imageUrl,
            BlurTransformation(25, 8,context.getColor(R.color.black_trans_ten))
        )

        item.name?.nullToEmpty().let {
            holder.setText(R.id.tv_poap_name, it)
        }
        // receiveTime is read as epoch milliseconds and formatted as yyyy-MM-dd with the suffix "
        // 持有". A null value writes an empty string instead.
        item.receiveTime?.let {
            holder.setText(R.id.tv_time,TimeUtils.millis2String(it.toLong(),"yyyy-MM-dd") + " 持有")
        } ?: holder.setText(R.id.tv_time, "")

        // Status 1 gives the label "取消佩戴" with the cancel background, and any other value shows
        // "佩戴" with the normal background.
        holder.setText(R.id.tv_status,if (item.status ==1) "取消佩戴" else "佩戴")
        holder.setBackgroundResource(R.id.tv_status, if (item.status ==1) R.drawable.shape_item_poap_cancel else R.drawable.shape_item_poap_normal)

        // The hover overlay is visible only while status is 1.
        holder.setGone(R.id.ll_poap_hover,item.status != 1)

        val root = holder.getView<CardView>(R.id.root)
        val params = root.layoutParams as ConstraintLayout.LayoutParams
        // Cards with status 1 get a 3dp inset on all four sides, and all others are reset to zero.
        if (item.status == 1){
            params.setMargins(dpToPx(3f), dpToPx(3f), dpToPx(3f), dpToPx(3f))
        }else{
            params.setMargins(0, 0, 0, 0)
        }
        root.setBackgroundColor(com.blankj.utilcode.util.ColorUtils.getColor(R.color.transparent))
        // Reassigning layoutParams makes the new margins take effect.
        root.layoutParams = params
    }

}
