/*
 * Lists live voice participants with an avatar and a formatted nickname. The avatar's selected
 * state mirrors userChecked. The helper methods count, test and flip these flags on the data
 * itself without refreshing any rows, so callers must notify the adapter afterwards.
 */
package app.reward.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.seldetia.app.MyApplication
import com.seldetia.app.R
import com.seldetia.app.data.entity.island.live.IsLiveVoiceStateEntity
import com.seldetia.app.data.net.auth.AuthManager
import com.seldetia.app.nft.widget.MultiImageView
import image.ThumbnailUrlLoader
import text.NameFormatter

class LiveVoiceAdapter : BaseQuickAdapter<IsLiveVoiceStateEntity, BaseViewHolder>(R.layout.item_live_voice){

    override fun convert(holder: BaseViewHolder, item: IsLiveVoiceStateEntity) {
        ThumbnailUrlLoader.loadMultiImageTyped(item.avatarUrl, holder.getView<MultiImageView>(R.id.avatar_view), false, false)
        holder.getView<MultiImageView>(R.id.avatar_view).isSelected = item.userChecked
        // The nickname is resolved relative to the logged-in user's uid.
        holder.setText(R.id.nickname_view, NameFormatter.format(item.getShowNickName(
            AuthManager.getLoginedUserUid(MyApplication.getInstance())
        )))
    }

    fun countChecked() : Int {
        return data.mapNotNull { if (it.userChecked) it else null }.size
    }

    fun isAllChecked(): Boolean {
        // An empty list counts as all checked, because 0 equals 0.
        return countChecked() == data.size
    }

    fun toggleAll() {
        // If every entry is checked, all become unchecked; otherwise all become checked.
        val selected = isAllChecked()
        data.forEach {
            it.userChecked = !selected
        }
    }

}
