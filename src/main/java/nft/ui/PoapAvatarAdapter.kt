/*
 * Renders PoapItemEntity entries as avatar tiles. The image is loaded twice, plainly and as a
 * blurred, tinted thumbnail, and the tile adds the name, a status badge, a holder count and up to
 * three holder avatars. convert rebuilds the avatar row on each bind because holders are reused,
 * and getStatusIconRes picks the badge background from the status code.
 */
package nft.ui

import com.chad.library.adapter.base.module.LoadMoreModule
import android.widget.ImageView
import android.widget.LinearLayout
import app.transform.BlurTransformation
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.data.R
import com.seldetia.app.data.entity.nft.PoapItemEntity
import com.seldetia.app.util.ext.dpToPx
import com.seldetia.app.util.ext.hideView
import com.seldetia.app.util.ext.loadImageDefault
import com.seldetia.app.util.ext.nullToEmpty
import com.seldetia.app.util.ext.showView
import com.makeramen.roundedimageview.RoundedImageView
import image.ImageLoader

/*
 *@description: poap头像adapter
*/
class PoapAvatarAdapter : BaseQuickAdapter<PoapItemEntity,BaseViewHolder>(R.layout.item_poap_avatar), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: PoapItemEntity) {
        val poapIcon = holder.getView<ImageView>(R.id.poap_icon)
        val poapIcon_blur = holder.getView<ImageView>(R.id.poap_icon_blur)

        poapIcon.loadImageDefault(context, item.imageUrl)
        // Loads the same URL into the blur view through BlurTransformation, tinted with
        // black_trans_ten.
        ImageLoader.loadThumbnail(
            context,
            poapIcon_blur,
            item.imageUrl,
            BlurTransformation(25, 8,context.getColor(R.color.black_trans_ten))
        )

        item.name?.nullToEmpty().let {
            holder.setText(R.id.tv_poap_name, it)
        }

        // The badge is gone when statusText() is empty and otherwise carries that text, on a
        // background chosen from status.
        holder.setGone(R.id.iv_status, item.statusText().isEmpty())
        holder.setText(R.id.iv_status,item.statusText())

        holder.setBackgroundResource(R.id.iv_status,getStatusIconRes(item.status))

        // Shows the count followed by a fixed suffix; for example, a hasCount of 12 shows "12人持有".
        holder.setText(R.id.tv_hold_count,item.hasCount.toString() + "人持有")

        val ll_holders = holder.getView<LinearLayout>(R.id.ll_holders)
        // A null or empty userAvatars list hides ll_holders, and a non-empty list shows it.
        item.userAvatars?.let {
            if (it.isNotEmpty()){
                // Clearing first stops avatars from an earlier bind of this reused holder from
                // piling up.
                ll_holders.removeAllViews()
                ll_holders.showView()

                // Caps the row at three, so a list of five avatars shows only the first three.
                val displayAvatars = if (it.size > 3) {
                    it.take(3)
                } else {
                    it
                }

                for (i in displayAvatars.indices) {
                    val avatarView = RoundedImageView(context).apply {
                        cornerRadius = dpToPx(4f).toFloat()
                        loadImageDefault(context, displayAvatars[i]?.avatarUrl)
                    }

                    // Each avatar is 20dp square with a 2dp gap on its right.
                    val params = LinearLayout.LayoutParams(dpToPx(20f), dpToPx(20f)).apply {
                        setMargins(0, 0, dpToPx(2f), 0)
                    }
                    avatarView.layoutParams = params

                    ll_holders.addView(avatarView)
                }
            }else{
                ll_holders.hideView()
            }
        } ?: run{
            ll_holders.hideView()
        }
    }

    /**
     * Status 2 maps to shape_bg_status; every other value, including 0 and 1, falls back to
     * shape_status_bg.
     */
    private fun getStatusIconRes(status: Int): Int {
        return when (status) {
            2 -> R.drawable.shape_bg_status
            else -> R.drawable.shape_status_bg
        }
    }

}
