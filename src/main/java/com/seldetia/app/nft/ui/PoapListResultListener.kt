package com.seldetia.app.nft.ui

import com.seldetia.app.data.entity.CommonListResultEntity
import com.seldetia.app.data.entity.nft.PoapDetailHolderItemEntity
import com.seldetia.app.util.ext.setShownByFlag

class PoapListResultListener(private val activity: PoapDetailsActivity) :
    Function1<CommonListResultEntity<PoapDetailHolderItemEntity>, Unit> {
    /**
     * A missing list counts as empty below, the same as a present but empty list.
     */
    override fun invoke(result: CommonListResultEntity<PoapDetailHolderItemEntity>) {
        activity.hasMore = result.hasMore
        activity.label = result.context
        activity.header.tvHolderCount.text = "${result.totalCount}"
        // The load-more spinner is only completed when the server reports another page.
        if (activity.hasMore) {
            activity.adapter.loadMoreModule.loadMoreComplete()
        }
        // A missing list counts as empty, the same as a present but empty list
        if (result.list.isNullOrEmpty()) {
            // On a later page an empty result keeps the rows already shown.
            if (activity.isFetchTop) {
                activity.header.clEmpty.setShownByFlag(true)
                activity.adapter.setList(ArrayList())
            }
            // Load more is turned off after any empty page, whatever hasMore says.
            activity.adapter.loadMoreModule.isEnableLoadMore = false
            return
        }
        // A top fetch replaces the rows; later pages append.
        if (activity.isFetchTop) {
            activity.header.clEmpty.setShownByFlag(false)
            activity.adapter.data.clear()
        }
        activity.adapter.addData(result.list!!)
        activity.adapter.loadMoreModule.isEnableLoadMore = activity.hasMore
        activity.label = result.context
    }
}
