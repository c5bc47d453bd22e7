/*
 * Switches the sort tab: the right button selects index 0 and the left index 1. Both then reload
 * the list, set the publishing flag and re-request the post detail if a post is loaded.
 */
package com.seldetia.app.island.ui.activity.post

import com.seldetia.app.island.ui.view.PostSortButtonView

class SortTypeListener(private val activity: IsPostDetailV2Activity) :
    PostSortButtonView.ActionListener {
    override fun onRightClick() {
        activity.selectedTabIndex = 0
        activity.reloadList()
        activity.setIsPublishing(true)
        activity.postEntity?.let { activity.requestPostDetail(it.id, true) }
    }

    override fun onLeftClick() {
        activity.selectedTabIndex = 1
        activity.reloadList()
        activity.setIsPublishing(true)
        activity.postEntity?.let { activity.requestPostDetail(it.id, true) }
    }
}
