package adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.R
import image.ImageLoader

/**
 * The avatar strip of a paid channel's subscribers: one round avatar per URL of the list it is given.
 */
class SubscriberAvatarAdapter(avatars: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_subscriber_avatar, avatars) {

    override fun convert(holder: BaseViewHolder, item: String) {
        ImageLoader.loadDefault(context, item, holder.getView<ImageView>(R.id.iv_avatar))
    }
}
