package holders

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Finds the slots of a card item in its holder, and makes the view shown when there are no items.
 */
abstract class BaseViewProvider {
    abstract fun getTitleView(holder: BaseViewHolder): View

    abstract fun getSubtitleView(holder: BaseViewHolder): View?

    abstract fun getAvatarView(holder: BaseViewHolder): View

    abstract fun getFooterView(holder: BaseViewHolder): View?

    abstract fun createEmptyView(parent: ViewGroup): View
}
