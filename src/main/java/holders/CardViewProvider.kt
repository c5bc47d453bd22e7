/*
 * Supplies the title, subtitle, avatar and footer views of a card row from a holder by fixed view
 * ids, and inflates the empty-state layout into a given parent. Together these override the hooks
 * declared by BaseViewProvider.
 */
package holders

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import v4.LayoutIds
import v4.ViewIds
import views.ViewInflater

class CardViewProvider : BaseViewProvider() {

    override fun getTitleView(holder: BaseViewHolder): View {
        return holder.getView(ViewIds.titleView)
    }

    override fun getSubtitleView(holder: BaseViewHolder): View? {
        return holder.getView(ViewIds.subtitleView)
    }

    override fun getAvatarView(holder: BaseViewHolder): View {
        return holder.getView(ViewIds.avatarView)
    }

    override fun getFooterView(holder: BaseViewHolder): View? {
        return holder.getView(ViewIds.footerView)
    }

    override fun createEmptyView(parent: ViewGroup): View {
        return ViewInflater.inflate(parent, LayoutIds.emptyView)
    }
}
