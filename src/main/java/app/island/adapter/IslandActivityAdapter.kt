/*
 * Binds IslandActivityEntity items into the home activity row layout of a BaseQuickAdapter list
 * that supports load-more. For each item it loads the poster URL and sets the status text and
 * topic. A state value from 1 to 4 then picks a matching text color and rounded background for the
 * status label.
 */
package app.island.adapter

import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.data.R
import com.seldetia.app.data.entity.island.IslandActivityEntity
import image.ImageLoader

class IslandActivityAdapter(
    listData: MutableList<IslandActivityEntity>
) : BaseQuickAdapter<IslandActivityEntity, BaseViewHolder>(R.layout.recycle_home_activity_item, listData), LoadMoreModule {


    override fun convert(helper: BaseViewHolder, item: IslandActivityEntity) {
        ImageLoader.loadDefault(context, item.getActivePosterUrl(), helper.getView(R.id.image_poster))
        helper.setText(R.id.tv_status, item.getStateText())
        helper.setText(R.id.tv_subject, item.topic)

        // Any other state leaves the status color and background untouched, so a recycled row
        // keeps the styling it was last given.
        when (item.state) {
            1 -> {
                helper.setTextColor(R.id.tv_status, context!!.getColor(R.color.common_green))
                helper.setBackgroundResource(R.id.tv_status, R.drawable.shape_rounded_green_status)
            }

            2 -> {
                helper.setTextColor(R.id.tv_status, context!!.getColor(R.color.common_orange))
                helper.setBackgroundResource(R.id.tv_status, R.drawable.shape_rounded_orange_status)
            }

            3 -> {
                helper.setTextColor(R.id.tv_status, context!!.getColor(R.color.text_click_enable_not_2))
                helper.setBackgroundResource(R.id.tv_status, R.drawable.shape_rounded_status_not)
            }

            4 -> {
                helper.setTextColor(R.id.tv_status, context!!.getColor(R.color.common_lilac_purple))
                helper.setBackgroundResource(R.id.tv_status, R.drawable.shape_rounded_purple_status)
            }
        }
    }
}
