/*
 * Binds each DigitalCollectionEntity into an item_digital_collection row. The image is loaded with
 * a fade, and the name and issuer go into two text views. A hidden-state panel is toggled from the
 * hide flag, and LoadMoreModule adds BaseQuickAdapter's paging footer support.
 */
package nft.ui

import com.chad.library.adapter.base.module.LoadMoreModule
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.data.R
import com.seldetia.app.data.entity.nft.DigitalCollectionEntity
import com.seldetia.app.util.ext.nullToEmpty
import image.ImageLoader

class DigitalCollectionAdapter(listData: MutableList<DigitalCollectionEntity>) : BaseQuickAdapter<DigitalCollectionEntity, BaseViewHolder>(R.layout.item_digital_collection, listData), LoadMoreModule {

    private var dataList : List<DigitalCollectionEntity>? = null

    init {
        dataList = listData
    }

    override fun convert(holder: BaseViewHolder, item: DigitalCollectionEntity) {
        val img = holder.getView<ImageView>(R.id.img)
        ImageLoader.loadWithFade(context, item.image, img)

        item.name?.nullToEmpty().let {
            holder.setText(R.id.tv_name, it)
        }

        item.issuer?.nullToEmpty().let {
            holder.setText(R.id.tv_platform, it)
        }

        // setGone hides the view when its flag is true, so ll_hide is visible only for hide == 1.
        // Any other value, such as 0 or 2, makes it gone.
        holder.setGone(R.id.ll_hide, item.hide != 1)
    }

}
